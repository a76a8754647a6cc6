package chart.chart2d;

import chart.ChartLabelBase;
import chart.axis.ChartAxis;
import chart.axis.ChartCategoryAxis;
import chart.data.ChartDataFilter;
import chart.graphics.ChartTextStyle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * The scroll bar of a scrolling chart, drawn by Chart2DSimplePaper over its miniature chart: a
 * track along the bottom (along the left edge on bench charts) with a thumb spanning the visible
 * window of categories, a button at each end of the window to resize it, and the names of the
 * first and last visible categories. ChartPanel drags the buttons and the window with the mouse.
 */
public class Chart2DScrollbar {
	/**
	 * The visible window over the paper, in the order Chart2DSimplePaper.fillScrollPolygon reads
	 * it: on plain charts top start, top end, bottom end, bottom start; on bench charts left
	 * start, left end, right end, right start.
	 */
	public float[][] scrollVertex;
	private Chart2DSimplePaper paper;
	/**
	 * The X axis of the simple paper, whose categories the window runs over.
	 */
	private ChartAxis axis;
	private Rectangle bounds = new Rectangle();
	/**
	 * Buttons inside the start and the end of the window.
	 */
	private Rectangle left = new Rectangle(), right = new Rectangle();
	private boolean bench;
	private int labelCount;
	private ChartDataFilter labelFilter;
	private ChartTextStyle labelStyle;
	/**
	 * Start and end of the window as fractions of the category range; on bench charts the range
	 * runs from the bottom up.
	 */
	private float[] info;
	private Point mouse;

	public Chart2DScrollbar(Object parent, Chart2DSimplePaper paper, ChartAxis axis) {
		this.paper = paper;
		this.axis = axis;
	}

	/**
	 * Forgets the window, so the next locate takes it from the platform.
	 */
	public void init() {
		info = null;
	}

	public void setScrollLabelCount(int count) {
		labelCount = count;
	}

	public void setIsBench(boolean bench) {
		this.bench = bench;
	}

	public void setLabelFilter(ChartDataFilter filter) {
		labelFilter = filter;
	}

	public void setLabelTextStyle(ChartTextStyle style) {
		labelStyle = style;
	}

	public void setBounds(Rectangle r) {
		bounds = r;
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public Rectangle getLeftButtonBounds() {
		return left;
	}

	public Rectangle getRightButtonBounds() {
		return right;
	}

	/**
	 * The track is as thick as the margin Chart2DSimplePaper.fillScrollPolygon leaves unfilled.
	 */
	private int thickness() {
		return bench ? 15 : 12;
	}

	/**
	 * Pixels per whole category range along the track; negative on bench charts, whose range
	 * runs upward.
	 */
	private float length() {
		return bench ? -bounds.height : bounds.width;
	}

	/**
	 * Places the window and its buttons. Without a window yet, the platform's is taken, or else
	 * the first scroll label count of categories.
	 */
	public void locate() {
		if (info == null) {
			float[] p = paper.getChartPlatform().getScrollbarInfo();
			int n = paper.model.getCategoryCount();
			info = p != null ? (float[]) p.clone() : new float[] { 0, n > labelCount ? (float) labelCount / n : 1 };
		}
		int t = thickness();
		if (!bench) {
			float x0 = bounds.x + info[0] * bounds.width, x1 = bounds.x + info[1] * bounds.width;
			float top = bounds.y, bottom = bounds.y + bounds.height;
			scrollVertex = new float[][] { { x0, top }, { x1, top }, { x1, bottom }, { x0, bottom } };
			left.setBounds((int) x0, (int) bottom - t, 8, t);
			right.setBounds((int) x1 - 8, (int) bottom - t, 8, t);
		} else {
			float y0 = bounds.y + (1 - info[0]) * bounds.height, y1 = bounds.y + (1 - info[1]) * bounds.height;
			float l = bounds.x, r = bounds.x + bounds.width;
			scrollVertex = new float[][] { { l, y0 }, { l, y1 }, { r, y1 }, { r, y0 } };
			left.setBounds((int) l, (int) y0 - 8, t, 8);
			right.setBounds((int) l, (int) y1, t, 8);
		}
	}

	/**
	 * Draws the track, the thumb, the buttons (the one under the mouse darker) and the names of
	 * the first and last visible categories next to the buttons, inside the window.
	 */
	public void paint(Graphics2D g) {
		if (scrollVertex == null)
			return;
		int t = thickness();
		Chart2DSimplePaper.getDownLightColor().fill(g, bench ? new Rectangle(bounds.x, bounds.y, t, bounds.height)
				: new Rectangle(bounds.x, bounds.y + bounds.height - t, bounds.width, t));
		Rectangle thumb = left.union(right);
		g.setColor(Color.white);
		g.fill(thumb);
		g.setColor(Color.gray);
		g.draw(thumb);
		g.setColor(mouse != null && left.contains(mouse) ? Color.darkGray : Color.gray);
		g.fill(left);
		g.setColor(mouse != null && right.contains(mouse) ? Color.darkGray : Color.gray);
		g.fill(right);
		if (labelStyle != null && axis instanceof ChartCategoryAxis) {
			List names = ((ChartCategoryAxis) axis).getLabelList();
			int[] shown = paper.getDatePosition();
			paintLabel(g, names.get(shown[0]), left, true);
			paintLabel(g, names.get(shown[1] - 1), right, false);
		}
	}

	private void paintLabel(Graphics2D g, Object value, Rectangle button, boolean start) {
		ChartLabelBase label = new ChartLabelBase(labelFilter != null ? labelFilter.filter(value) : String.valueOf(value));
		label.setChartTextStyle(labelStyle);
		label.locate();
		Dimension d = label.getLabelBaseDimension();
		if (!bench)
			label.paint(g, start ? button.x : button.x + button.width - d.width, button.y - d.height);
		else
			label.paint(g, button.x + button.width + 2, start ? button.y + button.height - d.height : button.y);
	}

	/**
	 * 0 on the start button, 1 on the end button, 2 inside the window, otherwise -1; ChartPanel
	 * then moves the start, the end or both (setMoveLength).
	 */
	public int getPosition(int x, int y) {
		if (left.contains(x, y))
			return 0;
		if (right.contains(x, y))
			return 1;
		Rectangle2D window = new Rectangle2D.Float();
		window.setFrameFromDiagonal(scrollVertex[0][0], scrollVertex[0][1], scrollVertex[2][0], scrollVertex[2][1]);
		return window.contains(x, y) ? 2 : -1;
	}

	/**
	 * Whether moving the start by dStart and the end by dEnd pixels would take the window past the
	 * ends of the track or turn it inside out.
	 */
	public boolean isOutBounds(int dStart, int dEnd) {
		float s = info[0] + dStart / length(), e = info[1] + dEnd / length();
		return s < 0 || e > 1 || e <= s;
	}

	/**
	 * Moves the start of the window by x and its end by y pixels along the track.
	 */
	public void setMoveLength(float x, float y) {
		info[0] += x / length();
		info[1] += y / length();
	}

	/**
	 * The mouse point in ChartPanel coordinates; the button under it is drawn pressed.
	 */
	public void setMouseLoc(int x, int y) {
		mouse = new Point(x - paper.getBounds().x, y - paper.getBounds().y);
	}

	public void setScrollInfo(float[] scroll) {
		info = (float[]) scroll.clone();
	}

	/**
	 * A copy of the window {start, end}, as fractions of the category range.
	 */
	public float[] getStartAndEndP() {
		return new float[] { info[0], info[1] };
	}
}
