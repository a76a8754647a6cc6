package chart.graphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.MultipleGradientPaint.CycleMethod;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A radial fill for a 3-D (sphere-like) look: the point colour at a spot up and left of the
 * centre, blending to the background colour at the rim of the circle around the bounds' centre.
 */
public class RoundGradientPaint extends ChartFillPattern {

	private ChartColorPattern pointColor;

	private ChartColorPattern backgroundColor;

	public RoundGradientPaint(ChartColorPattern pointColor, ChartColorPattern backgroundColor) {
		this.pointColor = pointColor;
		this.backgroundColor = backgroundColor;
	}

	/** The spot lies at 30% of the bounds' width and height; the radius is half the larger side. */
	public Paint getPaint(Graphics2D g, Rectangle2D b) {
		return new RadialGradientPaint(new Point2D.Double(b.getCenterX(), b.getCenterY()),
				(float) Math.max(Math.max(b.getWidth(), b.getHeight()) / 2, 0.5),
				new Point2D.Double(b.getX() + b.getWidth() * 0.3, b.getY() + b.getHeight() * 0.3), new float[] { 0, 1 },
				new Color[] { fade(pointColor.getColor(), alpha), fade(backgroundColor.getColor(), alpha) },
				CycleMethod.NO_CYCLE);
	}

	public ChartColorPattern getBackgroundColor() {
		return backgroundColor;
	}

	public ChartColorPattern getPointColor() {
		return pointColor;
	}

	public Object clone() {
		RoundGradientPaint p = (RoundGradientPaint) super.clone();
		p.pointColor = (ChartColorPattern) pointColor.clone();
		p.backgroundColor = (ChartColorPattern) backgroundColor.clone();
		return p;
	}
}
