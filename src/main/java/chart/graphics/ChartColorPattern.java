package chart.graphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;

/**
 * A solid colour fill. The transparency is kept in the colour's alpha channel, so getColor gives
 * the colour as painted.
 */
public class ChartColorPattern extends ChartFillPattern {

	private Color color;

	private boolean noFill;

	public ChartColorPattern() {
		this(Color.black);
	}

	public ChartColorPattern(Color color) {
		this.color = color;
	}

	/** A colour name as the code uses them (web colour values); an unknown name gives black. */
	public ChartColorPattern(String name) {
		this("SlateGray".equalsIgnoreCase(name) ? new Color(112, 128, 144)
				: "Grey".equalsIgnoreCase(name) || "Gray".equalsIgnoreCase(name) ? new Color(128, 128, 128)
				: "Green".equalsIgnoreCase(name) ? new Color(0, 128, 0)
				: "Red".equalsIgnoreCase(name) ? Color.red : Color.black);
	}

	public Color getColor() {
		return color;
	}

	/** Changes this pattern in place; the colour's own alpha is kept. */
	public void setColor(Color color) {
		this.color = color;
	}

	/** True after setNoFill(true) or with no colour; such a pattern paints nothing. */
	public boolean isNoColor() {
		return noFill || color == null;
	}

	public void setNoFill(boolean noFill) {
		this.noFill = noFill;
	}

	/** Replaces (not multiplies) the colour's alpha, so repeated calls do not compound. */
	public void setAlpha(float alpha) {
		if (color != null)
			color = transparent(color, alpha);
	}

	public float getAlpha() {
		return color == null ? 0 : 1 - color.getAlpha() / 255f;
	}

	public Paint getPaint(Graphics2D g, Rectangle2D bounds) {
		return isNoColor() ? null : color;
	}

	/** The colour with alpha round(255 * (1 - transparency)); 0 gives an opaque colour. */
	public static Color transparent(Color c, float transparency) {
		return new Color(c.getRed(), c.getGreen(), c.getBlue(), Math.round(255 * (1 - transparency)));
	}
}
