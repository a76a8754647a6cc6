package chart.properties;

import chart.graphics.ChartBackground;
import chart.graphics.ChartPenStyle;

/**
 * Properties every chart component shares: a background and four margins in pixels. The default
 * background fills nothing and has a zero-width pen, so it paints nothing and takes no room.
 */
public class ChartComponentProperties {
	public ChartBackground background = new ChartBackground(0, new ChartPenStyle(0f), null, false, 0f, 0f, 0f, 0f);
	public int topMargin;
	public int leftMargin;
	public int bottomMargin;
	public int rightMargin;

	public ChartComponentProperties() {
	}

	public ChartBackground getBackground() {
		return background;
	}

	public void setBackground(ChartBackground background) {
		this.background = background;
	}

	public int getTopMargin() {
		return topMargin;
	}

	public void setTopMargin(int topMargin) {
		this.topMargin = topMargin;
	}

	public int getLeftMargin() {
		return leftMargin;
	}

	public void setLeftMargin(int leftMargin) {
		this.leftMargin = leftMargin;
	}

	public int getBottomMargin() {
		return bottomMargin;
	}

	public void setBottomMargin(int bottomMargin) {
		this.bottomMargin = bottomMargin;
	}

	public int getRightMargin() {
		return rightMargin;
	}

	public void setRightMargin(int rightMargin) {
		this.rightMargin = rightMargin;
	}
}
