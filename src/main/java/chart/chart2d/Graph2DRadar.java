/*
 * Lays out and paints a radar chart: init turns each series and category value into a point on a
 * circle, locate maps those points through the layer, and paint joins them into one closed polygon
 * per series with nodes, an optional fill, contours and value hints. Points are kept flat at index
 * categorySize * series + category and are shared by the drawing, segment and hit-test code. Calls
 * must run in the order init, locate, paint, because paint reads pointLocations and rebuilds the
 * series, segment and item shapes that searchSeries, search and searchLinkInfo test against.
 */
package chart.chart2d;

import chart.ChartShowValueCondition;
import chart.axis.ChartNumericAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataUsedInfo;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartPenStyle;
import chart.properties.ChartNumericAxisProperties;
import chart.util.ChartHintLabel;

import com.mirevo.util.JRLog;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.List;

import jet.util.JRInterruptedException;

public class Graph2DRadar extends Chart2DObject {
	private float radius;
	private float range;
	private float minValue;
	/**
	 * Angle between neighbouring category spokes, 2π divided by the category count; with 4
	 * categories it is π/2.
	 */
	private double angleStep;
	private ChartPenStyle linePen;
	private ChartPenStyle contourPen;
	private GeneralPath[][] itemPaths;

	private Graph2DLineNode lineNode = new Graph2DLineNode();
	private double pi;
	private int nodeHalfSize = 5;
	private int seriesSize;
	private int categorySize;
	private float[] paperSize = new float[2];
	private GeneralPath[] seriesPaths;
	private Line2D.Float[][] segmentBounds;
	private float scaled;

	/**
	 * Per-item value after the axis minimum is subtracted and the result is clamped to [0, range],
	 * indexed [series][category]; the linkInfo totals are summed from these.
	 */
	protected float[][] value;

	/**
	 * Untransformed point coordinates, one per item at index categorySize * series + category;
	 * locate turns them into pointLocations, which all drawing and hit testing use.
	 */
	private float[][] pointPositions;
	private float[][] pointLocations;
	private int[] legendIconStyles;

	/**
	 * Hint text per item: a one-element array holding the formatted value, or the array built by
	 * the hint label when category and series are shown. Items whose value is null keep a single
	 * null entry.
	 */
	private String[][][] chartLinks;
	private double[] linkInfo;

	Graph2DRadar(ChartDataSet ds, Chart2DPaper m, Chart2DLayer t) {
		super(ds, m, t);
	}

	public void init() {
		super.init();
		contourPen = paper.getProperties().getGraphProperties().getContourPen();
		pi = Math.PI;
		seriesSize = ((Chart1DDataSet) dataset).getSeriesSize();
		categorySize = ((Chart1DDataSet) dataset).getCategorySize();
		value = new float[seriesSize][categorySize];

		paper.primaryYAxis.setRadarArrowStyle(objectProperties.getRadarArrowStyle());

		seriesPaths = new GeneralPath[seriesSize];
		angleStep = ((float) 2 / (float) categorySize) * pi;
		itemPaths = new GeneralPath[seriesSize][categorySize];
		segmentBounds = new Line2D.Float[seriesSize][categorySize];
		chartLinks = new String[seriesSize][categorySize][1];

		if (paper.platform.getChartLegend() != null) {
			legendIconStyles = paper.platform.getChartLegend().getIconStyleList();
		}

		for (int i = 0; i < seriesSize; i++) {
			seriesPaths[i] = new GeneralPath();
			for (int j = 0; j < categorySize; j++) {
				itemPaths[i][j] = new GeneralPath();
				segmentBounds[i][j] = new Line2D.Float();
			}
		}

		pointPositions = new float[categorySize * seriesSize][2];
		pointLocations = new float[seriesSize * categorySize][2];

		range = (float) ((ChartNumericAxis) (ChartNumericAxis) paper.primaryYAxis).getMax();
		minValue = (float) ((ChartNumericAxis) (ChartNumericAxis) paper.primaryYAxis).getMin();

		paperSize[0] = paper.getBounds().width;
		paperSize[1] = paper.getBounds().height;

		// range becomes the axis span, max minus min, and is the divisor that turns a clamped
		// value into a fraction of the radius.
		range -= minValue;

		radius = (paperSize[1] > paperSize[0] ? paperSize[0] : paperSize[1]);
		radius = ((Chart2DRadarLayer) layer).getRadarAxisLength((int) radius);

		ChartNumericAxisProperties axisProperties = (ChartNumericAxisProperties) layer.axisY.getProperties();

		boolean oneGroup = dataset.getChartDataSetModel().isOneGroup();

		// totals used to turn values into percentages
		float[] sums = null;
		// With percent shown on a single-group model, one grand total is the divisor; otherwise
		// each category gets its own absolute total, with 0 replaced by 1 so a category whose
		// values sum to zero divides by 1.
		if (axisProperties.getIsShowPercent() && oneGroup) {
			sums = new float[1];
			sums[0] = (float) ((Chart1DDataSet) dataset).getAbsoluteValueSum();
		} else {
			sums = new float[categorySize];
			for (int j = 0; j < categorySize; j++) {
				sums[j] = (float) ((Chart1DDataSet) dataset).getAbsoluteValueSumOfCategory(j);
				sums[j] = sums[j] == 0 ? 1 : sums[j];
			}
		}

		for (int i = 0; i < seriesSize; i++) {
			scaled = 0;
			for (int j = 0; j < categorySize; j++) {
				Number value = ((Chart1DDataSet) dataset).getValue(i, j);
				if (value == null) {
					scaled = (float) 0;
				} else {

					if (!axisProperties.getIsShowPercent()) {
						scaled = (float) value.floatValue();
					} else {
						if (!oneGroup) {
							scaled = (float) value.floatValue() / sums[j];
						} else {
							scaled = (float) value.floatValue() / sums[0];
						}
					}

					if (layer.isShowCategoryAndSeries()) {
						ChartHintLabel hintLabel = new ChartHintLabel(this, dataset, paper, 3);
						chartLinks[i][j] = hintLabel.hintLabelShowCategoryAndSeriesFor2d(i, j);
					} else {
						chartLinks[i][j][0] = dataset.getFormatedHintValue((Number) value);
					}
				}

				// Shift by the axis minimum, then clamp into [0, range], so values at or below min
				// land at the centre and values above max land on the rim. A null value is 0
				// before the shift.
				scaled = ((scaled - minValue) > 0 ? (scaled - minValue) : 0);
				scaled = (scaled > range ? range : scaled);

				// Example: paper 400x300, radius 200, min 0, max 100, value 50, category 0: the
				// angle is π/2, so x = 200 + 0.5*200*cos(π/2) = 200 and y = 150 + 100*sin(π/2) =
				// 250.
				pointPositions[categorySize * i + j][0] = (float) paperSize[0] / 2
						+ ((scaled / range) * radius) * (float) Math.cos((angleStep * j) + (0.5 * pi));
				pointPositions[categorySize * i + j][1] = (float) paperSize[1] / 2
						+ ((scaled / range) * radius) * (float) Math.sin((angleStep * j) + (0.5 * pi));

				this.value[i][j] = scaled;
			}
		}

		// linkInfo totals the absolute clamped values per series for a single-group model, or per
		// category otherwise; in percent mode each value is multiplied back by its divisor, and a
		// zero total is replaced by 1.
		if (dataset.getChartDataSetModel().isOneGroup()) {
			linkInfo = new double[seriesSize];
			for (int s = 0; s < seriesSize; s++) {
				for (int c = 0; c < categorySize; c++) {
					if (!axisProperties.getIsShowPercent()) {
						linkInfo[s] += Math.abs(value[s][c]);
					} else {
						linkInfo[s] += Math.abs(value[s][c] * sums[0]);
					}
				}
				if (linkInfo[s] == 0.0) {
					linkInfo[s] = 1;
				}
			}
		} else {
			linkInfo = new double[categorySize];
			for (int c = 0; c < categorySize; c++) {
				for (int s = 0; s < seriesSize; s++) {
					if (!axisProperties.getIsShowPercent()) {
						linkInfo[c] += Math.abs(value[s][c]);
					} else {
						linkInfo[c] += Math.abs(value[s][c] * sums[c]);
					}
				}
				if (linkInfo[c] == 0.0) {
					linkInfo[c] = 1;
				}
			}
		}
	}

	public void locate() {
		// Must run after init and before paint, since paint and every search method read
		// pointLocations rather than pointPositions.
		layer.transformPoints(pointPositions, pointLocations);
	}

	public void paint(Graphics2D g) {
		// Series paths and segments are rebuilt from the current pointLocations on every paint;
		// lines and nodes are drawn before the fill.
		buildSeriesPaths();

		drawSeriesLines(g);

		for (int i = 0; i < categorySize; i++) {
			for (int j = 0; j < seriesSize; j++) {
				if (((Chart1DDataSet) dataset).getValue(j, i) != null) {
					drawNodeAt(g, j, i);
				}
			}
		}

		// Item squares are rebuilt for hit testing; an interruption is passed on to the caller,
		// while any other failure is only logged, so painting continues.
		try {
			buildItemPaths();
		} catch (JRInterruptedException ich) {
			throw ich;
		} catch (Exception ex) {
			if (JRLog.isError(2)) {
				JRLog.error(2, ex);
			}
		}

		if (valueLabelPosition != 0) {
			new Graph2DStaticHint(paper.model, g, dataset, paper, layer, pointLocations, 0, seriesSize, valueLabelPosition, linkInfo).paint();
		}

		// The fill colour is the series colour made partly transparent by the radar fill
		// transparency; afterwards the stored pattern is replaced by a fully transparent one.
		// Patterns that are not plain colours fill unchanged.
		if (objectProperties.isRadarIsFill()) {
			for (int i = 0; i < seriesSize; i++) {
				if (seriesPattern[i] != null) {
					if (seriesPattern[i] instanceof ChartColorPattern) {
						linePen.setPenColor((ChartColorPattern) seriesPattern[i]);
						g.setColor(linePen.getPenColor().getColor());
						seriesPattern[i] = new ChartColorPattern(ChartColorPattern.transparent(g.getColor(), objectProperties.getRadarFillTransparence()));
						seriesPattern[i].fill(g, seriesPaths[i]);
						if (seriesPattern[i] instanceof ChartColorPattern) {
							seriesPattern[i] = new ChartColorPattern(ChartColorPattern.transparent(g.getColor(), 0f));
						}
					} else {
						seriesPattern[i].fill(g, seriesPaths[i]);
					}
				}

				// This check sits inside the series loop, so the contour of every series is drawn
				// once per series.
				if (paper.getProperties().getGraphProperties().isContour()) {
					drawContourPaths(g);
				}
			}
		}
	}

	/**
	 * Uses the contour pen cached in init; nothing is drawn when it is null.
	 */
	private void drawContourPaths(Graphics2D g) {
		for (int i = 0; i < seriesSize; i++) {
			paper.getProperties().getGraphProperties().getContourPen();
			if (contourPen != null) {
				contourPen.draw(g, seriesPaths[i]);
			}
		}
	}

	private void drawSeriesLines(Graphics2D g) {
		for (int i = 0; i < seriesSize; i++) {
			linePen = new ChartPenStyle();
			paper.getProperties().getGraphProperties().getContourPen();

			// Only plain colour patterns get a line, drawn with a new pen at the configured line
			// thickness.
			if (seriesPattern[i] instanceof ChartColorPattern) {
				linePen.setPenColor((ChartColorPattern) seriesPattern[i]);
				linePen.setPenWidth(objectProperties.getLineThickness());
				linePen.draw(g, seriesPaths[i]);
			}
		}
	}

	private void drawNodeAt(Graphics2D g, int seriesIndex, int categoryIndex) {

		// Style stays 0 for a null value unless legend icon styles exist.
		int style = 0;

		if (seriesPattern[seriesIndex] instanceof ChartColorPattern) {
			Object object = null;

			ChartColorPattern colorPattern = (ChartColorPattern) seriesPattern[seriesIndex];

			if (((Chart1DDataSet) dataset).getValue(seriesIndex, categoryIndex) != null) {
				style = objectProperties.getLineNodeStyle();
			}

			// Legend icon styles are cycled by series index; with 3 icon styles, series 4 uses
			// style index 1.
			if (legendIconStyles != null && legendIconStyles.length != 0) {
				style = paper.formatLineNode(objectProperties.getLineNodeStyle(),
						legendIconStyles[seriesIndex % legendIconStyles.length]);
			}
			lineNode.getBorderPen().setPenWidth(1);
			lineNode.getBorderPen().setPenColor(colorPattern);
			lineNode.setFillPattern(colorPattern);

			lineNode.drawNode(g,
					(int) pointLocations[categorySize * seriesIndex + categoryIndex][0],
					(int) pointLocations[categorySize * seriesIndex + categoryIndex][1],
					style,
					paper.getProperties().getGraphProperties().getLineNodeWidth(),
					paper.getProperties().getGraphProperties().getLineNodeHeight());
		}
	}

	Shape[][] getItemShapes() {
		// Works through Java array covariance, so the returned array is the live itemPaths array.
		return (Shape[][]) itemPaths;
	}

	private void buildItemPaths() {
		for (int i = 0; i < seriesSize; i++) {
			for (int j = 0; j < categorySize; j++) {
				itemPaths[i][j].reset();
				// Each item gets a closed square of side 2 * nodeHalfSize around its point; a
				// point at (100, 50) yields the square from (95, 45) to (105, 55).
				itemPaths[i][j].moveTo(pointLocations[i * categorySize + j][0] - nodeHalfSize, pointLocations[i * categorySize + j][1] + nodeHalfSize);
				itemPaths[i][j].lineTo(pointLocations[i * categorySize + j][0] - nodeHalfSize, pointLocations[i * categorySize + j][1] - nodeHalfSize);
				itemPaths[i][j].lineTo(pointLocations[i * categorySize + j][0] + nodeHalfSize, pointLocations[i * categorySize + j][1] - nodeHalfSize);
				itemPaths[i][j].lineTo(pointLocations[i * categorySize + j][0] + nodeHalfSize, pointLocations[i * categorySize + j][1] + nodeHalfSize);
				itemPaths[i][j].lineTo(pointLocations[i * categorySize + j][0] - nodeHalfSize, pointLocations[i * categorySize + j][1] + nodeHalfSize);
			}
		}
	}

	private void buildSeriesPaths() {
		for (int i = 0; i < seriesSize; i++) {
			seriesPaths[i].reset();
			// Each series polygon starts at its first category point, visits the rest in order and
			// ends back at the start; with one category only that point is added, and no segments
			// are built.
			seriesPaths[i].moveTo(pointLocations[i * categorySize][0], pointLocations[i * categorySize][1]);
			if (categorySize > 1) {
				for (int j = 0; j < categorySize; j++) {
					if (j > 0) {
						seriesPaths[i].lineTo(pointLocations[i * categorySize + j][0], pointLocations[i * categorySize + j][1]);
					}
					buildSegment(i, j);
				}
			}
			seriesPaths[i].lineTo(pointLocations[i * categorySize][0], pointLocations[i * categorySize][1]);
		}
	}

	private void buildSegment(int seriesIndex, int categoryIndex) {
		// The last category's segment wraps to the first point; with 5 categories, category 4
		// joins to category 0 of the same series.
		if (categoryIndex == (categorySize - 1)) {
			segmentBounds[seriesIndex][categoryIndex].setLine(pointLocations[seriesIndex * categorySize + categoryIndex][0], pointLocations[seriesIndex * categorySize + categoryIndex][1], pointLocations[seriesIndex * categorySize][0], pointLocations[seriesIndex * categorySize][1]);
		} else {
			segmentBounds[seriesIndex][categoryIndex].setLine(pointLocations[seriesIndex * categorySize + categoryIndex][0], pointLocations[seriesIndex * categorySize + categoryIndex][1], pointLocations[seriesIndex * categorySize + categoryIndex + 1][0], pointLocations[seriesIndex * categorySize + categoryIndex + 1][1]);
		}
	}

	public boolean contains(int x, int y) {
		return false;
	}

	public int searchSeries(int x, int y) {
		for (int i = 0; i < seriesSize; i++) {
			for (int j = 0; j < categorySize; j++) {
				// A 10x10 box centred on (x, y) is tested against every segment, and the first
				// series hit wins; -1 means no segment was near.
				if (segmentBounds[i][j].intersects(x - 5, y - 5, 10, 10)) {
					return i;
				}
			}
		}
		return -1;
	}

	public float[][] getStaticHintLocation() {
		return null;
	}

	public Shape getShapeBySeries(int seriesIndex) {
		return seriesPaths[seriesIndex];
	}

	public Shape getShapeByItem(int seriesIndex, int itemIndex) {
		return null;
	}

	public String[] search(int x, int y) {
		// drilldown is cleared first, so it holds series and category only when an item square
		// contains the point.
		drilldown = null;
		for (int i = 0; i < seriesSize; i++) {
			for (int j = 0; j < categorySize; j++) {
				if (itemPaths[i][j].contains(x, y)) {
					drilldown = new int[2];
					drilldown[0] = i;
					drilldown[1] = j;
					return chartLinks[i][j];

				}
			}
		}
		return null;
	}

	public int[] searchLinkInfo(int xx, int y) {
		int[] linkInfomation = null;

		int show_b = dataset.getShowValueBeginIndex();
		int show_e = dataset.getShowValueEndIndex();
		int shows = show_e - show_b;
		// Series are treated as groups of newSeriesSize, one per shown value; the series index is
		// reduced into the first group before it indexes the chart-link list.
		int newSeriesSize = seriesSize / shows;
		for (int i = 0; i < seriesSize; i++) {
			for (int j = 0; j < categorySize; j++) {
				if (itemPaths[i][j].contains(xx, y)) {
					ChartShowValueCondition condition = dataset.getCondition(i, j);
					int dim = 0;
					// map the series index back into the range of one shown value group
					if ((i + 1) > newSeriesSize) {
						// Example: 6 series with 2 shown values gives newSeriesSize 3, so series 4
						// maps to 4 - (4/3)*3 = 1. The condition above is still looked up with the
						// unreduced index.
						i = i - (i / newSeriesSize) * newSeriesSize;
					}
					if (condition != null && condition.getChartLink() != null) {
						ChartDataUsedInfo cdui = (ChartDataUsedInfo) ((List) condition.getChartLink().get(i)).get(j);
						linkInfomation = cdui.getChartLinkInfo();
					}
					return linkInfomation;
				}
			}
		}
		return null;
	}
}
