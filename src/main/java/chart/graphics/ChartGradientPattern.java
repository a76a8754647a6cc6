/*
 * Builds a fresh GradientPaint for each fill by mapping the start and end fractions onto the
 * filled shape's bounds and fading both colours by the pattern's alpha. With cyclic set, the
 * gradient repeats beyond the two points. The style only picks the default points and is reported
 * back by getPattern. clone copies the colours and points, so a copy can be edited without
 * changing the original.
 */
package chart.graphics;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A two-colour linear gradient. The points are fractions of the filled shape's bounds, y growing
 * downwards; the alpha multiplies both colours' alpha by 1 - alpha.
 */
public class ChartGradientPattern extends ChartFillPattern {

	private int style;

	private boolean cyclic;

	private ChartColorPattern startColor = new ChartColorPattern(Color.white);

	private ChartColorPattern endColor = new ChartColorPattern(Color.black);

	private Point2D.Float startPoint;

	private Point2D.Float endPoint;

	/**
	 * Default points by style: 0 left to right, 1 top to bottom, 2 bottom-left to top-right, 3 (and
	 * any other) top-left to bottom-right.
	 */
	public ChartGradientPattern(int style) {
		this.style = style;
		// For example, style 2 gives a start of (0, 1) and an end of (1, 0), and style 0 runs from
		// (0, 0.5) to (1, 0.5).
		startPoint = new Point2D.Float(style == 1 ? 0.5f : 0f, style == 0 ? 0.5f : style == 2 ? 1f : 0f);
		endPoint = new Point2D.Float(style == 1 ? 0.5f : 1f, style == 0 ? 0.5f : style == 2 ? 0f : 1f);
	}

	/**
	 * The colours and points are stored as passed, so later changes to those objects show in this
	 * pattern.
	 */
	public ChartGradientPattern(int style, boolean cyclic, ChartColorPattern startColor, Point2D.Float startPoint,
			ChartColorPattern endColor, Point2D.Float endPoint) {
		this.style = style;
		this.cyclic = cyclic;
		this.startColor = startColor;
		this.startPoint = startPoint;
		this.endColor = endColor;
		this.endPoint = endPoint;
	}

	public Paint getPaint(Graphics2D g, Rectangle2D b) {
		// With bounds x 10, y 20, width 100 and height 50, a start of (0, 0.5) maps to (10, 45).
		// An alpha of 0.25 turns an opaque 255 into round(191.25) = 191.
		return new GradientPaint((float) (b.getX() + startPoint.x * b.getWidth()),
				(float) (b.getY() + startPoint.y * b.getHeight()), fade(startColor.getColor(), alpha),
				(float) (b.getX() + endPoint.x * b.getWidth()), (float) (b.getY() + endPoint.y * b.getHeight()),
				fade(endColor.getColor(), alpha), cyclic);
	}

	public ChartColorPattern getStartColor() {
		return startColor;
	}

	public ChartColorPattern getEndColor() {
		return endColor;
	}

	public void setStartColor(ChartColorPattern startColor) {
		this.startColor = startColor;
	}

	public void setEndColor(ChartColorPattern endColor) {
		this.endColor = endColor;
	}

	public void setStartPoint(Point2D.Float startPoint) {
		this.startPoint = startPoint;
	}

	public void setEndPoint(Point2D.Float endPoint) {
		this.endPoint = endPoint;
	}

	public Point2D.Float getEndPoint() {
		return endPoint;
	}

	public Point2D.Float getStartPoint() {
		return startPoint;
	}

	public int getPattern() {
		return style;
	}

	public Object clone() {
		// super.clone copies fields shallowly, so each mutable colour and point is replaced by its
		// own copy.
		ChartGradientPattern p = (ChartGradientPattern) super.clone();
		p.startColor = (ChartColorPattern) startColor.clone();
		p.endColor = (ChartColorPattern) endColor.clone();
		p.startPoint = (Point2D.Float) startPoint.clone();
		p.endPoint = (Point2D.Float) endPoint.clone();
		return p;
	}
}
