package chart.chart2d;

import chart.ChartWall;
import chart.axis.ChartAxis;
import chart.axis.ChartCategoryAxis;
import chart.axis.ChartNumericAxis;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartPenStyle;
import chart.properties.ChartGraphProperties;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * One pair of axes and the transform from value space to paper pixels. In value space x is
 * category * unitX (or x value * unitX on a numeric X axis) and y is value * unitY, y up. The
 * transform maps the value rectangle onto the scaled graph area, which is the back plane when the
 * layer has depth; the front plane lies (depthLeft, depthDown) to the left and down.
 */
public class Chart2DLayer extends Chart2DMatrix {
	public ChartAxis axisX;
	public ChartAxis axisY;
	/**
	 * Depth offset of the front plane: depthLeft to the left, depthDown down.
	 */
	public float depthLeft;
	public float depthDown;
	protected Chart2DPaper paper;
	protected Rectangle bounds = new Rectangle();
	protected Rectangle area = new Rectangle();
	protected float scaleX = 1, scaleY = 1;
	protected Line2D[] gridX = new Line2D[0];
	protected Line2D[] gridY = new Line2D[0];
	private float unitX, unitY, lenX, lenY, xLo, xHi, yLo, yHi;
	private boolean horizontal, combo, showCategoryAndSeries, useDepth;
	private int depth, depthDirection, placeX, placeY, chartCount = 1, kind;
	private float[][] wallPoints = new float[4][2];
	private ChartWall wall;

	public Chart2DLayer(Chart2DPaper paper) {
		this.paper = paper;
	}

	public void init() {
		unit();
	}

	public void setAxisX(ChartAxis axis) {
		axisX = axis;
	}

	public void setAxisY(ChartAxis axis) {
		axisY = axis;
	}

	public ChartAxis getAxisX() {
		return axisX;
	}

	public ChartAxis getAxisY() {
		return axisY;
	}

	/**
	 * Lays the layer on the graph area scaled about its centre, as the paper's scaled graph area.
	 */
	public void setGraphArea(Rectangle paperBounds, Rectangle graphArea, float scaleX, float scaleY) {
		bounds = paperBounds;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		int dx = (int) ((1 - scaleX) * graphArea.width / 2), dy = (int) ((1 - scaleY) * graphArea.height / 2);
		area = new Rectangle(graphArea.x + dx, graphArea.y + dy, graphArea.width - 2 * dx, graphArea.height - 2 * dy);
	}

	/**
	 * Placement of the X axis line: 0 at the value origin, otherwise on its side.
	 */
	public void setAxisXPlacement(int placement) {
		placeX = placement;
	}

	/**
	 * Placement of the Y axis line: 0 at the x origin of a numeric X axis, otherwise on its side.
	 */
	public void setAxisYPlacement(int placement) {
		placeY = placement;
	}

	/**
	 * Pixels per category (or per x value on a numeric X axis).
	 */
	public float getUnitX() {
		return unitX;
	}

	/**
	 * Pixels per y value.
	 */
	public float getUnitY() {
		return unitY;
	}

	public void transformNormal() {
		map(0);
	}

	/**
	 * Single horizontal layer: categories upward from the bottom, values to the right.
	 */
	public void transformBench0() {
		map(1);
	}

	public void transformBench1() {
		map(1);
	}

	/**
	 * Secondary horizontal layer: categories downward from the top, values to the left.
	 */
	public void transformBench2() {
		map(2);
	}

	/**
	 * Radar points are built around the paper centre with y down; they are mirrored so that
	 * category 0 points up.
	 */
	public void transformRadar() {
		xmirror();
		shift(0, bounds.height);
	}

	private void map(int kind) {
		this.kind = kind;
		horizontal = kind != 0;
		lenX = horizontal ? area.height : area.width;
		lenY = horizontal ? area.width : area.height;
		unitX = axisX == null ? 0 : axisX.getUnit(lenX);
		unitY = axisY == null ? 0 : axisY.getUnit(lenY);
		float zx = axisX == null ? 0 : axisX.getZeroPosition(lenX), zy = axisY == null ? 0 : axisY.getZeroPosition(lenY);
		xLo = -zx;
		xHi = lenX - zx;
		yLo = -zy;
		yHi = lenY - zy;
		if (kind == 0) {
			xmirror();
			shift(area.x + zx, area.y + area.height - zy);
		} else if (kind == 1) {
			bench1();
			shift(area.x + zy, area.y + area.height - zx);
		} else {
			bench2();
			shift(area.x + area.width - zy, area.y + zx);
		}
	}

	public void transformPoints(float[][] src, float[][] dst) {
		transform(src, dst);
	}

	public float availableValue(float value) {
		return clamp(axisY, value);
	}

	public float availableValueX(float value) {
		return clamp(axisX, value);
	}

	private static float clamp(ChartAxis axis, float v) {
		if (!(axis instanceof ChartNumericAxis))
			return v;
		ChartNumericAxis a = (ChartNumericAxis) axis;
		return v < a.getMin() ? (float) a.getMin() : v > a.getMax() ? (float) a.getMax() : v;
	}

	/**
	 * Transform again (the axes may have changed their units since), then depth offsets, wall
	 * corners and grid lines.
	 */
	public void locate() {
		map(kind);
		double a = Math.PI / 180 * depthDirection;
		depthLeft = isDepth() ? Math.max(0, (float) (depth * Math.cos(a))) : 0;
		depthDown = isDepth() ? Math.max(0, (float) (depth * Math.sin(a))) : 0;
		wallPoints = new float[][] { { xLo, yLo }, { xHi, yLo }, { xHi, yHi }, { xLo, yHi } };
		transform(wallPoints, wallPoints);
		gridX = grid(axisX, true);
		gridY = grid(axisY, false);
	}

	/**
	 * Value-space positions of the major ticks (or of the labels) along an axis.
	 */
	private float[] ticks(ChartAxis axis, boolean isX, boolean labels) {
		float u = isX ? unitX : unitY;
		if (axis instanceof ChartNumericAxis) {
			ChartNumericAxis a = (ChartNumericAxis) axis;
			float[] t = new float[a.getNumOfTick() + 1];
			for (int i = 0; i < t.length; i++)
				t[i] = (float) (a.getLabelStartValue() + i * a.getTickPace()) * u;
			return t;
		}
		ChartCategoryAxis c = (ChartCategoryAxis) axis;
		if (c.custommerConstant()) {
			// a constant scale puts ticks and labels at the values of its labels
			float[] t = new float[c.getLabelList().size()];
			for (int i = 0; i < t.length; i++)
				t[i] = c.getX(c.getLabelList().get(i), u);
			return t;
		}
		boolean line = c.isLineUnit();
		int n = axis.getLabels().length;
		float[] t = new float[labels || line ? n : n + 1];
		for (int i = 0; i < t.length; i++)
			t[i] = i * u + (labels && !line ? u / 2 : 0);
		return t;
	}

	private Line2D[] grid(ChartAxis axis, boolean isX) {
		if (axis == null || !axis.getProperties().isShowGrid())
			return new Line2D[0];
		float[] t = ticks(axis, isX, false);
		Line2D[] l = new Line2D[isDepth() ? 2 * t.length : t.length];
		for (int i = 0; i < t.length; i++) {
			float[][] p = isX ? new float[][] { { t[i], yLo }, { t[i], yHi } } : new float[][] { { xLo, t[i] }, { xHi, t[i] } };
			transform(p, p);
			l[i] = new Line2D.Float(p[0][0], p[0][1], p[1][0], p[1][1]);
			// with depth the line runs on along the floor or the side wall to the front plane
			if (isDepth())
				l[t.length + i] = new Line2D.Float(p[0][0], p[0][1], p[0][0] - depthLeft, p[0][1] + depthDown);
		}
		return l;
	}

	/**
	 * The value-space line (y for the X axis, x for the Y axis) of the edge on the given side.
	 */
	private float side(int position, boolean isX) {
		float[][] c = isX ? new float[][] { { xLo, yLo }, { xLo, yHi } } : new float[][] { { xLo, yLo }, { xHi, yLo } };
		transform(c, c);
		int k = position == ChartAxis.POSITION_LEFT || position == ChartAxis.POSITION_RIGHT ? 0 : 1;
		boolean low = position == ChartAxis.POSITION_TOP || position == ChartAxis.POSITION_LEFT;
		return (c[0][k] < c[1][k]) == low ? (isX ? yLo : xLo) : (isX ? yHi : xHi);
	}

	/**
	 * Screen points of value-space positions along an axis line, moved to the front plane.
	 */
	private float[][] points(float[] t, boolean isX, float cross) {
		float[][] p = new float[t.length][2];
		for (int i = 0; i < t.length; i++) {
			p[i][isX ? 0 : 1] = t[i];
			p[i][isX ? 1 : 0] = cross;
		}
		transform(p, p);
		for (int i = 0; i < t.length; i++) {
			p[i][0] -= depthLeft;
			p[i][1] += depthDown;
		}
		return p;
	}

	public void paintAxis(Graphics2D g) {
		paintAxis(g, axisX, true);
		paintAxis(g, axisY, false);
	}

	private void paintAxis(Graphics2D g, ChartAxis axis, boolean isX) {
		if (axis == null || !axis.isShow() || axis.getAxisPosition() == ChartAxis.POSITION_NONE)
			return;
		boolean origin = isX ? placeX == 0 && yLo <= 0 && yHi >= 0
				: placeY == 0 && axisX instanceof ChartNumericAxis && xLo <= 0 && xHi >= 0;
		float cross = origin ? 0 : side(axis.getAxisPosition(), isX);
		float[] t = ticks(axis, isX, false);
		float[] minor = new float[Math.max(0, t.length - 1)];
		for (int i = 0; i < minor.length; i++)
			minor[i] = (t[i] + t[i + 1]) / 2;
		axis.setAxisPoint(points(isX ? new float[] { xLo, xHi } : new float[] { yLo, yHi }, isX, cross));
		axis.setMajorTickMarkPoint(points(t, isX, cross));
		axis.setMinorTickMarkPoint(points(minor, isX, cross));
		axis.setLabelPoint(points(ticks(axis, isX, true), isX, cross));
		axis.paint(g);
	}

	public void paintGrid(Graphics2D g) {
		for (int i = 0; i < gridX.length; i++)
			axisX.getProperties().getGridPen().draw(g, gridX[i]);
		for (int i = 0; i < gridY.length; i++)
			axisY.getProperties().getGridPen().draw(g, gridY[i]);
	}

	/**
	 * Back wall; with depth and a bound fill pattern also the side wall and the floor.
	 */
	public void paintWall(Graphics2D g, ChartWall wall) {
		this.wall = wall;
		Point2D.Float[] p = new Point2D.Float[4];
		for (int i = 0; i < 4; i++)
			p[i] = new Point2D.Float(wallPoints[i][0], wallPoints[i][1]);
		wall.setPoint(p);
		wall.draw(g);
		if (isDepth() && wall.getProperties().isBoundFill()) {
			float x0 = area.x, x1 = area.x + area.width, y0 = area.y, y1 = area.y + area.height;
			wall.setBoundFillPoint(new Point2D.Float[][] {
					{ new Point2D.Float(x0, y0), new Point2D.Float(x0, y1), new Point2D.Float(x0 - depthLeft, y1 + depthDown), new Point2D.Float(x0 - depthLeft, y0 + depthDown) },
					{ new Point2D.Float(x0, y1), new Point2D.Float(x1, y1), new Point2D.Float(x1 - depthLeft, y1 + depthDown), new Point2D.Float(x0 - depthLeft, y1 + depthDown) } });
			wall.setPattern(wall.getProperties().getPattern2());
			wall.boundFill(g);
		}
	}

	public void paintThresholdLine(Graphics2D g) {
		ChartGraphProperties p = paper.getProperties().getGraphProperties();
		if (p.isShowThresholdLine())
			paintThresholdLine(g, p.getThresholdValue(), p.getThresholdLineColor(), p.getThresholdLineStyle());
		if (p.isShowThresholdLine2())
			paintThresholdLine(g, p.getThresholdValue2(), p.getThresholdLineColor2(), p.getThresholdLineStyle());
	}

	private void paintThresholdLine(Graphics2D g, double value, Color color, int style) {
		float y = (float) value * unitY;
		if (axisY == null || y < yLo || y > yHi)
			return;
		// drawn on the front plane, where the axes read
		float[][] p = points(new float[] { xLo, xHi }, true, y);
		new ChartPenStyle(style, new ChartColorPattern(color)).draw(g, new Line2D.Float(p[0][0], p[0][1], p[1][0], p[1][1]));
	}

	/**
	 * Label auto rotation: labels wider (or, on a vertical axis, taller) than their cell.
	 */
	public boolean getAutoOritention(boolean isX) {
		ChartAxis a = isX ? axisX : axisY;
		if (a == null)
			return false;
		float cell = a instanceof ChartNumericAxis ? a.getLabelUnit(isX ? lenX : lenY) : unitX;
		return isX == horizontal ? a.getYAutoOritention(cell) : a.getAutoOritention(cell);
	}

	public boolean IsShowAxisYLabelTips() {
		return axisY != null && axisY.isShowLabelTips();
	}

	public Line2D[] getGridXPath() {
		return gridX;
	}

	public Line2D[] getGridYPath() {
		return gridY;
	}

	/**
	 * Corners of the plot: value origin corner, end of the X axis, far corner, end of the Y axis.
	 */
	public float[][] getWallCoordinate() {
		return wallPoints;
	}

	public Shape getWallPath() {
		return wall.getSelectedAreaPath();
	}

	public boolean searchAxisX(int x, int y) {
		return searchAxis(axisX, x, y);
	}

	public boolean searchAxisY(int x, int y) {
		return searchAxis(axisY, x, y);
	}

	private boolean searchAxis(ChartAxis a, int x, int y) {
		return a != null && a.isShow() && (a.searchSelectedAxis(x, y) || a.searchAxisLabelIndex(x, y) != -1);
	}

	public boolean searchGridX(int x, int y) {
		return hit(gridX, x, y);
	}

	public boolean searchGridY(int x, int y) {
		return hit(gridY, x, y);
	}

	private boolean hit(Line2D[] l, int x, int y) {
		for (int i = 0; i < l.length; i++)
			if (l[i].intersects(x - 3, y - 3, 6, 6))
				return true;
		return false;
	}

	public boolean searchWall(int x, int y) {
		return wall != null && wall.searchSelectedWall(x, y);
	}

	public void setChartCount(int count) {
		chartCount = count;
	}

	public int getChartCount() {
		return chartCount;
	}

	public void setCombo(boolean combo) {
		this.combo = combo;
	}

	public void setShowCategoryAndSeries(boolean show) {
		showCategoryAndSeries = show;
	}

	public boolean isShowCategoryAndSeries() {
		return showCategoryAndSeries;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public void setDepthDirection(int degree) {
		depthDirection = degree;
	}

	public void setUseDepth(boolean use) {
		useDepth = use;
	}

	public boolean useDepth() {
		return useDepth;
	}

	public boolean isDepth() {
		return useDepth && depth > 0;
	}

	public void resetDepthPos(int x, int y) {
		depthLeft = x;
		depthDown = y;
	}
}
