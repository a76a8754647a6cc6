/*
 * Describes a chart wall's look: a border pen, two fill patterns, and a boundFill flag that
 * setPattern2 keeps in step with whether a second pattern is present.
 */
package chart.properties;

import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;

import java.awt.Color;

public class ChartWallProperties implements Cloneable,ChartPropertiesable{
	private boolean boundFill;
	private ChartPenStyle border;
	private ChartFillPattern pattern1;
	private ChartFillPattern pattern2;

	public ChartWallProperties() {
		// Starts false even though pattern2 gets a default below, so only setPattern2 or
		// setBoundFill turn it on.
		this.boundFill = false;
		this.border = new ChartPenStyle();
		this.pattern1 = new ChartColorPattern(new Color(0xffffff));
		this.pattern2 = new ChartColorPattern(new Color(0xd2d2da));
	}

	public ChartPenStyle getBorder() {
		return border;
	}
	public void setBorder(ChartPenStyle border) {
		this.border = border;
	}
	public boolean isBoundFill() {
		return boundFill;
	}
	public void setBoundFill(boolean boundFill) {
		this.boundFill = boundFill;
	}
	public ChartFillPattern getPattern1() {
		return pattern1;
	}
	public void setPattern1(ChartFillPattern pattern1) {
		this.pattern1 = pattern1;
	}
	public ChartFillPattern getPattern2() {
		return pattern2;
	}
	public void setPattern2(ChartFillPattern pattern2) {
		this.pattern2 = pattern2;
		// A later setBoundFill call can override this, but calling setPattern2 afterwards resets
		// it; for example, setPattern2(null) forces false.
		if(pattern2 == null)
			this.boundFill = false;
		else
			this.boundFill = true;
	}
}
