package chart.chart2d;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * Draws smooth curves through points on the paper, with the stroke and colour of the graphics:
 * curved lines of line and scatter charts, and curved mean lines.
 */
public class Graph2DScatterCurve {
	/**
	 * Number of points of tpoint1 that paint(Graphics2D, int) uses.
	 */
	public int col;
	/**
	 * Keeps the control points of each segment within the segment's y span instead of its x
	 * span, so the curve never turns back along that direction.
	 */
	public boolean isBench;
	/**
	 * Points for paint(Graphics2D, int).
	 */
	public float[][] tpoint1;

	public Graph2DScatterCurve() {
	}

	/**
	 * Draws a curve through every given point.
	 */
	public void drawCurve(Graphics2D g, float[][] points) {
		if (points.length > 1)
			g.draw(curve(points, points.length));
	}

	/**
	 * Draws the first col points of tpoint1: mean line type 2 as a curve through every point,
	 * type 3 as a smoothed curve that runs through the midpoints between them.
	 */
	public void paint(Graphics2D g, int meanLineType) {
		if (tpoint1 == null || col < 2)
			return;
		if (meanLineType == 2) {
			g.draw(curve(tpoint1, col));
			return;
		}
		GeneralPath path = new GeneralPath();
		path.moveTo(tpoint1[0][0], tpoint1[0][1]);
		for (int i = 1; i < col - 1; i++)
			path.quadTo(tpoint1[i][0], tpoint1[i][1], (tpoint1[i][0] + tpoint1[i + 1][0]) / 2,
					(tpoint1[i][1] + tpoint1[i + 1][1]) / 2);
		path.lineTo(tpoint1[col - 1][0], tpoint1[col - 1][1]);
		g.draw(path);
	}

	/**
	 * Cubic Bezier segments through the first n points, with Catmull-Rom tangents (a sixth of the
	 * distance between the two neighbours).
	 */
	private GeneralPath curve(float[][] p, int n) {
		GeneralPath path = new GeneralPath();
		path.moveTo(p[0][0], p[0][1]);
		int k = isBench ? 1 : 0;
		for (int i = 0; i < n - 1; i++) {
			float[] a = p[i > 0 ? i - 1 : i], b = p[i], c = p[i + 1], d = p[i + 2 < n ? i + 2 : i + 1];
			float[] c1 = { b[0] + (c[0] - a[0]) / 6, b[1] + (c[1] - a[1]) / 6 };
			float[] c2 = { c[0] - (d[0] - b[0]) / 6, c[1] - (d[1] - b[1]) / 6 };
			c1[k] = Math.max(Math.min(b[k], c[k]), Math.min(Math.max(b[k], c[k]), c1[k]));
			c2[k] = Math.max(Math.min(b[k], c[k]), Math.min(Math.max(b[k], c[k]), c2[k]));
			path.curveTo(c1[0], c1[1], c2[0], c2[1], c[0], c[1]);
		}
		return path;
	}
}
