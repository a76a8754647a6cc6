/*
 * Abstract base for chart objects. Subclasses implement init, locate and paint, while this base
 * class holds a display status code, a relocation flag that relocate sets, and an optional type
 * string.
 */
package chart;

import java.awt.Graphics2D;

/**
 * 图表对象的顶层基类,定义了图表对象的最基本的方法
 */
public abstract class ChartObject {
	protected boolean needRelocate;

	public static final int STATUS_NORMAL = 0;

	public static final int STATUS_SELECTED = 1;

	public static final int STATUS_PRE_SELECT = 2;

	public static final int STATUS_EDITING = 3;

	protected int status = STATUS_NORMAL;

	abstract public void init();

	abstract public void locate();

	abstract public void paint(Graphics2D g2d);

	// 告诉该类需要重新放置
	public void relocate() {
		needRelocate = true;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	private String type = null;

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

}
