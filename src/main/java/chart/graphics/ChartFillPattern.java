package chart.graphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * A fill (colour, gradient, texture, image) for shapes. The alpha is a transparency: 0 is opaque,
 * 1 invisible.
 */
public abstract class ChartFillPattern implements Cloneable {

	protected float alpha;

	/**
	 * Fills the shape with getPaint over its bounds and restores the paint of g. A null paint fills
	 * nothing.
	 */
	public void fill(Graphics2D g, Shape s) {
		Paint paint = getPaint(g, s.getBounds2D());
		if (paint == null)
			return;
		Paint old = g.getPaint();
		g.setPaint(paint);
		g.fill(s);
		g.setPaint(old);
	}

	/** The paint this pattern uses over the given bounds, or null when it has none. */
	public Paint getPaint(Graphics2D g, Rectangle2D bounds) {
		return null;
	}

	/** Fills with a copy lightened (percent > 0) or darkened (< 0); kinds ChartShading cannot copy fill plainly. */
	public void highLightFill(Graphics2D g, Shape s, int percent) {
		ChartFillPattern p = ChartShading.HighLightPattern(this, percent);
		(p == null ? this : p).fill(g, s);
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/** The colour with its alpha multiplied by 1 - transparency. */
	static Color fade(Color c, float transparency) {
		return new Color(c.getRed(), c.getGreen(), c.getBlue(), Math.round(c.getAlpha() * (1 - transparency)));
	}
}
