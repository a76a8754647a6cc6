package chart.chart2d;

import chart.ChartShowValueCondition;
import chart.ChartShowValueSubCondition;
import chart.axis.ChartNumericAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataUsedInfo;
import chart.data.ChartTypeInfo;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartShading;
import chart.properties.ChartNumericAxisProperties;
import chart.util.ChartHintLabel;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.util.List;

/**
 * Base of the 2D bar graphs. init reads the values of the shown categories and allocates four
 * vertices per bar at (series * m + category) * 4 (m shown categories): 0 and 1 at the base, 2
 * and 3 at the value end. Subclasses fill vertex after super.init(); locate maps it to tVertex
 * and builds the bar shapes, paint fills them.
 */
public class Graph2DBar extends Chart2DObject {
	public int row;
	public int col;
	public float unitX;
	public float unitY;
	public float barWidth;
	public float barWidthN;
	public float percentBarWidth;
	public float[][] value;
	public float[][] vertex;
	public float[][] tVertex;
	public Shape[][] itemShapes;
	public String[][][] hintLabel;
	public boolean labelOnTickmark;
	/**
	 * This graph's slice of the layer depth: 1 for the first graph of the layer.
	 */
	protected int offsetN = 1;
	private GeneralPath[][] depthShapes;

	public Graph2DBar(ChartDataSet dataset, Chart2DPaper paper, Chart2DLayer layer) {
		super(dataset, paper, layer);
	}

	public Graph2DBar(ChartDataSet dataset, Chart2DPaper paper, Chart2DLayer layer, int offsetN) {
		super(dataset, paper, layer);
		this.offsetN = offsetN;
	}

	/**
	 * Shown categories: the scroll window on a scroll chart, else all.
	 */
	public int getCategoryCount() {
		return paper.isScrollChart() ? getScrollLabelCount() : col;
	}

	int scrollStart() {
		return paper.isScrollChart() && !layer.getAxisX().custommerConstant() ? paper.platform.showScrollLabelStart() : 0;
	}

	public void setBarWidth(float width) {
		percentBarWidth = width;
	}

	public void init() {
		super.init();
		row = dataset.getSeriesSize();
		col = dataset.getCategorySize();
		int m = getCategoryCount(), start = scrollStart();
		unitX = layer.getUnitX();
		unitY = layer.getUnitY();
		labelOnTickmark = layer.getAxisX().getProperties().getPositionAxis() == 0 && paper.isSupportLabelOnTickmark() && !layer.useDepth();
		value = new float[row][col];
		vertex = new float[row * m * 4][2];
		tVertex = new float[row * m * 4][2];
		itemShapes = new Shape[row][m];
		hintLabel = new String[row][m][];
		// With percent display the values are shares of their category, as the Y axis range.
		boolean percent = ((ChartNumericAxisProperties) layer.getAxisY().getProperties()).getIsShowPercent() && !(this instanceof Graph2DBarP);
		Chart1DDataSet data = (Chart1DDataSet) dataset;
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < m; j++) {
				itemShapes[i][j] = new GeneralPath();
				Number v = data.getValue(i, j + start);
				if (v == null)
					continue;
				double sum = percent ? data.getAbsoluteValueSumOfCategory(j + start) : 1;
				value[i][j] = (float) (v.floatValue() / (sum == 0 ? 1 : sum));
				hintLabel[i][j] = layer.isShowCategoryAndSeries() ? new ChartHintLabel(this, dataset, paper, 3).hintLabelShowCategoryAndSeriesFor2d(i, j + start)
						: new String[] { dataset.getFormatedHintValue(data.getOriginValue(i, j + start)) };
			}
		}
	}

	/**
	 * With labels on the tick marks every bar moves left by half a unit, so that its category
	 * centre is on a tick; the half bars beyond the axis ends are cut off.
	 */
	protected void locateOnTickMark() {
		if (!labelOnTickmark || layer.getAxisX().custommerConstant())
			return;
		float end = (getCategoryCount() - 1) * unitX;
		for (int i = 0; i < vertex.length; i++)
			vertex[i][0] = Math.max(0, Math.min(end, vertex[i][0] - unitX / 2));
	}

	public void locate() {
		int m = getCategoryCount();
		locateOnTickMark();
		layer.transformPoints(vertex, tVertex);
		// With depth the bar front lies at the front of this graph's slice and its top and right
		// faces reach back one slice (sx, sy).
		float sx = 0, sy = 0, fx = 0, fy = 0;
		depthShapes = layer.isDepth() ? new GeneralPath[row][m] : null;
		if (depthShapes != null) {
			double a = Math.PI / 180 * objectProperties.getDepthDirection();
			float d = objectProperties.getDepth() / layer.getChartCount();
			sx = Math.max(0, (float) (d * Math.cos(a)));
			sy = Math.max(0, (float) (d * Math.sin(a)));
			fx = sx * offsetN;
			fy = sy * offsetN;
		}
		for (int i = 0; i < tVertex.length; i++) {
			tVertex[i][0] -= fx;
			tVertex[i][1] += fy;
		}
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < m; j++) {
				float[][] t = tVertex;
				int k = (i * m + j) * 4;
				GeneralPath p = (GeneralPath) itemShapes[i][j];
				p.reset();
				p.moveTo(t[k][0], t[k][1]);
				for (int n = 1; n < 4; n++)
					p.lineTo(t[k + n][0], t[k + n][1]);
				p.closePath();
				if (depthShapes == null)
					continue;
				p = depthShapes[i][j] = new GeneralPath();
				for (int n = 1; n < 4; n += 2) {
					p.moveTo(t[k + n][0], t[k + n][1]);
					p.lineTo(t[k + 2][0], t[k + 2][1]);
					p.lineTo(t[k + 2][0] + sx, t[k + 2][1] - sy);
					p.lineTo(t[k + n][0] + sx, t[k + n][1] - sy);
					p.closePath();
				}
			}
		}
	}

	/**
	 * Series pattern, per category when colours vary by value, or the condition's fill.
	 */
	ChartFillPattern getPattern(int i, int j) {
		int c = j + scrollStart();
		if (isConditionFill(i, j)) {
			ChartShowValueSubCondition sub = dataset.getSubCondition(i, c);
			return sub != null ? sub.getFillColor() : dataset.getCondition(i, c).getOtherColor();
		}
		return seriesPattern[(objectProperties.isVaryColorbyValues() ? j : i) % seriesPattern.length];
	}

	/**
	 * The condition of bar (i, j) when it splits the fill into value ranges, else null: type 2 on
	 * the bar kinds whose legend shows the ranges (Chart1DDataSet.getAllShowValue).
	 */
	ChartShowValueCondition rangeCondition(int i, int j) {
		ChartShowValueCondition cond = dataset.getCondition(i, j + scrollStart());
		int type = dataset.getChartDataSetInfo().getChartType();
		return cond != null && cond.getConditionType() == 2
				&& ((Chart1DDataSet) dataset).getAllShowValue(ChartTypeInfo.getPrimType(type), ChartTypeInfo.getSubType(type), cond) ? cond : null;
	}

	public void paint(Graphics2D g) {
		int m = getCategoryCount();
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < m; j++) {
				ChartFillPattern p = getPattern(i, j);
				if (p == null)
					continue;
				ChartFillPattern dark = depthShapes == null ? null : ChartShading.HighLightPattern(p);
				if (dark != null)
					dark.fill(g, depthShapes[i][j]);
				ChartShowValueCondition ranges = rangeCondition(i, j);
				// The bar runs from its base (vertices 0, 1) to its value end (3, 2).
				int k = (i * m + j) * 4;
				if (ranges != null)
					ranges.fillByRange(g, itemShapes[i][j], tVertex[k], tVertex[k + 1], tVertex[k + 3], tVertex[k + 2],
							layer.availableValue(0), layer.availableValue(value[i][j]));
				else
					p.fill(g, itemShapes[i][j]);
				if (objectProperties.isContour())
					objectProperties.getContourPen().draw(g, itemShapes[i][j]);
			}
		}
		if (valueLabelPosition == 0)
			return;
		// Labels go at the middle of the value end; the extent is the bar length in pixels.
		float[][] points = new float[row * m][2];
		float[][] extents = new float[row][m];
		double[] totals = new double[Math.max(1, m)];
		Chart1DDataSet data = (Chart1DDataSet) dataset;
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < m; j++) {
				int k = (i * m + j) * 4;
				points[i * m + j][0] = (tVertex[k + 2][0] + tVertex[k + 3][0]) / 2;
				points[i * m + j][1] = (tVertex[k + 2][1] + tVertex[k + 3][1]) / 2;
				extents[i][j] = (float) Math.hypot(tVertex[k + 3][0] - tVertex[k][0], tVertex[k + 3][1] - tVertex[k][1]);
				totals[j] = data.getAbsoluteValueSumOfCategory(j + scrollStart());
			}
		}
		if (dataset.getChartDataSetModel().isOneGroup() && (row == 1 || m == 1))
			totals[0] = data.getAbsoluteValueSum();
		Graph2DStaticHint hint = new Graph2DStaticHint(paper.model, g, dataset, paper, layer, points, 0, extents, 0, row, valueLabelPosition, totals, false);
		hint.setColumnNumber(m);
		hint.paint();
	}

	/**
	 * {series, shown category} of the topmost bar at (x, y), or null.
	 */
	private int[] hit(int x, int y) {
		for (int i = row - 1; i >= 0; i--)
			for (int j = 0; j < itemShapes[i].length; j++)
				if (itemShapes[i][j].contains(x, y))
					return new int[] { i, j };
		return null;
	}

	public String[] search(int x, int y) {
		int[] h = hit(x, y);
		drilldown = h == null ? null : new int[] { h[0], h[1] + scrollStart() };
		return h == null ? null : hintLabel[h[0]][h[1]];
	}

	public int searchSeries(int x, int y) {
		int[] h = hit(x, y);
		return h == null ? -1 : h[0];
	}

	public int[] searchLinkInfo(int x, int y) {
		int[] h = hit(x, y);
		if (h == null)
			return null;
		int c = h[1] + scrollStart();
		ChartShowValueCondition cond = dataset.getCondition(h[0], c);
		if (cond == null || cond.getChartLink() == null)
			return null;
		// Links are listed per series of one value block.
		int n = row / (dataset.getShowValueEndIndex() - dataset.getShowValueBeginIndex());
		return ((ChartDataUsedInfo) ((List) cond.getChartLink().get(h[0] % n)).get(c)).getChartLinkInfo();
	}

	/**
	 * One path per series joining its bars.
	 */
	public GeneralPath[] getSeriesShapes() {
		GeneralPath[] gp = new GeneralPath[row];
		for (int i = 0; i < row; i++) {
			gp[i] = new GeneralPath();
			for (int j = 0; j < itemShapes[i].length; j++)
				gp[i].append(itemShapes[i][j], false);
		}
		return gp;
	}

	public Shape getShapeBySeries(int series) {
		return getSeriesShapes()[series];
	}

	public Shape getShapeByItem(int series, int item) {
		return itemShapes[series][item];
	}

	Shape[][] getItemShapes() {
		return itemShapes;
	}

	float[][] getStaticHintLocation() {
		return null;
	}
}
