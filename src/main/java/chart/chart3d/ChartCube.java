package chart.chart3d;

import chart.ChartShowValueCondition;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartGraphicsUtil;
import chart.graphics.ChartPenStyle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

/**
 * One 3D bar. Its vertices come in rings of four, as Chart3DStrip's boxes: the start ring, one
 * ring per threshold crossed (number[1]), the end ring, then one quad per threshold (number[0])
 * across the category, in the bar's growth order; number[2] of them lie at or before the start.
 * Rings r and r+1 make box r, whose faces are numbered as in ChartCompass.
 */
public class ChartCube extends ChartBlock {

	// threshold count, set by the bar graphs
	public int thresholdCount;

	private int[] number = new int[3];

	private Color[] thresholdColors;

	private float transparency;

	private ChartFillPattern pattern;

	private ChartShowValueCondition condition;

	// values at the low and high end of the bar, the bar's value, the sorted thresholds
	private float low, high, value;

	private float[] thresholds;

	private boolean nullValue, selected;

	// draw the quads drawn before the bar, the bar with its crossing quads, the quads after it
	private boolean[] parts = { true, true, true };

	private Shape outline;

	public ChartCube() {
	}

	public void setNumber(int[] number) {
		this.number = number;
	}

	public void setThresholdColor(Color[] colors, float transparency) {
		thresholdColors = colors;
		this.transparency = transparency;
	}

	/**
	 * A bar without a value draws only its threshold quads and is never hit.
	 */
	public void isNullValueBar(boolean nullValue) {
		this.nullValue = nullValue;
	}

	public void setSelectedStatus(boolean selected) {
		this.selected = selected;
	}

	public void setPattern(ChartFillPattern pattern) {
		this.pattern = pattern;
	}

	/**
	 * A condition of type 2 fills the bar by value ranges once setValueScope has given its values.
	 */
	public void setConditionalFill(ChartShowValueCondition condition) {
		this.condition = condition;
	}

	/**
	 * For a bar in a stack whose threshold quads span the whole category: in draw order, whether
	 * to draw the quads before the bar, the bar itself with the quads it crosses, and the quads
	 * after it, so that every quad is drawn once per stack.
	 */
	public void setBVPosition(boolean first, boolean bar, boolean last) {
		parts = new boolean[] { first, bar, last };
	}

	public void setValueScope(float low, float high, float value, float[] thresholds) {
		this.low = low;
		this.high = high;
		this.value = value;
		this.thresholds = thresholds;
	}

	/**
	 * Draws from the start ring to the end ring, with the quads between: the far-to-near order of
	 * a bar that grows toward the viewer. up tells that the bar grows upward.
	 */
	public void draw1(Graphics2D g, int shownFace, boolean contour, boolean up, ChartPenStyle pen) {
		draw(g, shownFace, contour, up, pen, false);
	}

	/**
	 * draw1 in exactly the reverse order.
	 */
	public void draw2(Graphics2D g, int shownFace, boolean contour, boolean up, ChartPenStyle pen) {
		draw(g, shownFace, contour, up, pen, true);
	}

	private void draw(Graphics2D g, int faces, boolean contour, boolean up, ChartPenStyle pen, boolean reverse) {
		int before = number[2], crossed = number[1], count = number[0] + crossed + 1;
		for (int s = 0; s < count; s++) {
			int i = reverse ? count - 1 - s : s;
			if (i < before) {
				if (parts[reverse ? 2 : 0])
					plane(g, i, up);
			} else if (i - before <= 2 * crossed) {
				if (parts[1] && (i - before) % 2 == 1)
					plane(g, before + (i - before) / 2, up);
				else if (parts[1] && !nullValue)
					box(g, faces, (i - before) / 2, contour, up, pen);
			} else if (parts[reverse ? 0 : 2])
				plane(g, i - crossed - 1, up);
		}
	}

	private void plane(Graphics2D g, int q, boolean up) {
		g.setColor(ChartColorPattern.transparent(thresholdColors[up ? q : number[0] - 1 - q], transparency));
		g.fill(quad(4 * (number[1] + 2 + q), new int[] { 0, 1, 2, 3 }));
	}

	/**
	 * The shown faces of box r; of the ring faces only the bar's own ends are drawn.
	 */
	private void box(Graphics2D g, int faces, int r, boolean contour, boolean up, ChartPenStyle pen) {
		for (int f = 0; f < 6; f++) {
			if ((faces >> f & 1) == 0 || f == 2 && r < number[1] || f == 3 && r > 0)
				continue;
			GeneralPath face = quad(4 * r, ChartCompass.FACES[f]);
			if (condition != null && condition.getConditionType() == 2 && thresholds != null)
				fillByRange(g, face, r, f, up);
			else if (pattern != null)
				pattern.fill(g, face);
			if (contour)
				pen.draw(g, face);
			if (selected)
				ChartGraphicsUtil.drawSelectedShape(g, face);
		}
	}

	private GeneralPath quad(int from, int[] index) {
		GeneralPath p = new GeneralPath();
		p.moveTo(tVertex[from + index[0]][0], tVertex[from + index[0]][1]);
		for (int i = 1; i < 4; i++)
			p.lineTo(tVertex[from + index[i]][0], tVertex[from + index[i]][1]);
		p.closePath();
		return p;
	}

	/**
	 * Fills a face of box r by the ranges of the condition. A side face runs from the value of
	 * ring r to that of ring r + 1 along its edges from the first two corners to the last two.
	 */
	private void fillByRange(Graphics2D g, GeneralPath face, int r, int f, boolean up) {
		float a = ringValue(f == 2 ? r + 1 : r, up), b = f < 2 || f > 3 ? ringValue(r + 1, up) : a;
		int[] c = ChartCompass.FACES[f];
		condition.fillByRange(g, face, tVertex[4 * r + c[0]], tVertex[4 * r + c[1]], tVertex[4 * r + c[3]], tVertex[4 * r + c[2]], a, b);
	}

	/**
	 * The value at ring r: the start ring holds the bar's near end (low when it grows upward),
	 * the end ring the bar's value, the rings between the thresholds crossed.
	 */
	private float ringValue(int r, boolean up) {
		if (r == 0)
			return up ? low : high;
		if (r == number[1] + 1)
			return value;
		return thresholds[up ? number[2] + r - 1 : number[0] - number[2] - r];
	}

	/**
	 * Whether (x, y) lies on the bar as last drawn.
	 */
	public boolean inBar(int series, int category, int x, int y) {
		return !nullValue && (outline != null ? outline : toHtml()).contains(x, y);
	}

	/**
	 * Keeps the screen outline of the transformed bar for hit tests.
	 */
	public void updateXUnit() {
		outline = toHtml();
	}

	/**
	 * The screen outline of the bar: the convex hull of its start and end rings.
	 */
	public Shape toHtml() {
		float[][] p = new float[8][], h = new float[16][];
		for (int i = 0; i < 4; i++) {
			p[i] = tVertex[i];
			p[i + 4] = tVertex[4 * (number[1] + 1) + i];
		}
		java.util.Arrays.sort(p, (u, v) -> u[0] != v[0] ? Float.compare(u[0], v[0]) : Float.compare(u[1], v[1]));
		int k = 0;
		for (int i = 0; i < 8; i++) {
			while (k >= 2 && cross(h[k - 2], h[k - 1], p[i]) <= 0)
				k--;
			h[k++] = p[i];
		}
		for (int i = 6, t = k + 1; i >= 0; i--) {
			while (k >= t && cross(h[k - 2], h[k - 1], p[i]) <= 0)
				k--;
			h[k++] = p[i];
		}
		GeneralPath path = new GeneralPath();
		path.moveTo(h[0][0], h[0][1]);
		for (int i = 1; i < k - 1; i++)
			path.lineTo(h[i][0], h[i][1]);
		path.closePath();
		return path;
	}

	private static float cross(float[] o, float[] a, float[] b) {
		return (a[0] - o[0]) * (b[1] - o[1]) - (a[1] - o[1]) * (b[0] - o[0]);
	}
}
