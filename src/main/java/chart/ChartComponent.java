package chart;

import chart.graphics.ChartBackground;
import chart.graphics.ChartFillPattern;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * A rectangular chart component with bounds in its parent's coordinates, a background and child
 * components. paint paints the background and then the children from the last to the first, each
 * in a copy of the graphics translated to its bounds and clipped to them. paintBorder draws the
 * border alone once more, so subclasses call it after their own content to keep the border on top.
 */
public abstract class ChartComponent extends ChartObject {
	public int x;
	public int y;
	public int width;
	public int height;
	public ChartBackground background;
	public List children = new ArrayList();

	public ChartComponent() {
	}

	public void add(ChartComponent c) {
		children.add(c);
	}

	public void add(ChartComponent c, int index) {
		children.add(index, c);
	}

	public void remove(int index) {
		children.remove(index);
	}

	public ChartComponent getComponent(int index) {
		return (ChartComponent) children.get(index);
	}

	public int getComponentCount() {
		return children.size();
	}

	public Rectangle getBounds() {
		return new Rectangle(x, y, width, height);
	}

	public void setBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}

	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public Dimension getSize() {
		return new Dimension(width, height);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setBackground(ChartBackground background) {
		this.background = background;
	}

	/**
	 * The area inside the background's border and margins, in this component's own coordinates.
	 */
	public Rectangle getCoreArea() {
		Rectangle r = new Rectangle(0, 0, width, height);
		return background == null ? r : background.getCoreArea(r).getBounds();
	}

	public ChartObject getChartObject(int x, int y) {
		return new Rectangle(0, 0, width, height).contains(x, y) ? this : null;
	}

	public void paint(Graphics2D g) {
		if (width == 0 || height == 0) {
			return;
		}
		if (needRelocate) {
			needRelocate = false;
			locate();
		}
		if (background != null) {
			background.paintBackground(g, new Rectangle(0, 0, width, height));
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			ChartComponent c = (ChartComponent) children.get(i);
			Rectangle r = c.getBounds();
			Graphics2D cg = (Graphics2D) g.create(r.x, r.y, r.width, r.height);
			try {
				c.paint(cg);
			} finally {
				cg.dispose();
			}
		}
	}

	/** Draws the border without the fill; a bullet background, whose panels carry it, is skipped. */
	protected void paintBorder(Graphics2D g) {
		if (background == null || isBullet()) {
			return;
		}
		ChartFillPattern fill = background.getPattern();
		background.setPattern(null);
		try {
			background.paintBackground(g, new Rectangle(0, 0, width, height));
		} finally {
			background.setPattern(fill);
		}
	}

	private boolean isBullet() {
		return background.getBulletQualitativeRangesPattern() != null
				|| background.getBulletComparativeMeasurePattern() != null;
	}
}
