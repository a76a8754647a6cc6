/*
 * Draws motion-chart trails: for each series and category it records the point's plotted position
 * in every motion frame and joins consecutive frames with line segments colored from the series
 * pattern. init reads the series and category counts and the layer's unit scales, then builds
 * scaled points from each frame's Chart3DDataSet; locate maps those points through the layer's
 * transform; paint draws the segments. Points and validity flags are indexed by frame and by the
 * flat slot series * categoryCount + category, so init must run before locate, and locate before
 * paint, for segments to land in screen coordinates.
 */
package chart.chart2d;

import chart.axis.ChartNumericAxis;
import chart.data.Chart3DDataSet;
import chart.data.ChartDataSet;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartGradientPattern;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTexturePattern;
import chart.graphics.RoundGradientPaint;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Line2D;

/**
 * The GraphJoint class used to link line data of motion chart
 */
public class Graph2DJoint extends Chart2DObject{
	int seriesCount;
	int categoryCount;
	float xScale;
	float yScale;
	/**
	 * Must be set true before init, otherwise buildPoints leaves points null and paint draws
	 * nothing.
	 */
	private boolean drawLine = false;
	/**
	 * Indexed [frame][series * categoryCount + category][0 = x, 1 = y]; with 3 categories, series
	 * 1 category 2 is slot 5. Holds layer-unit values after init and transformed values after
	 * locate.
	 */
	private float[][][] points = null;
	/**
	 * A slot counts in a frame only when its x, y and z are all non-null; invalid slots are
	 * bridged over rather than drawn.
	 */
	private boolean[][] valid = null;
	/**
	 * -1 means cover frames 0 through the current motion field index; any other value is used
	 * directly as the frame count.
	 */
	private int joinIndex = -1;
	
	public Graph2DJoint(ChartDataSet data, Chart2DPaper paper,
			Chart2DLayer layer) {
		super(data, paper, layer);
	}

	@Override
	float[][] getStaticHintLocation() {
		return null;
	}

	@Override
	Shape[][] getItemShapes() {
		return null;
	}

	@Override
	public Shape getShapeBySeries(int seriesIndex) {
		return null;
	}

	@Override
	public Shape getShapeByItem(int serie, int item) {
		return null;
	}

	@Override
	public String[] search(int serie, int item) {
		return null;
	}

	@Override
	public int searchSeries(int seriesIndex, int itemIndex) {
		return 0;
	}

	@Override
	public void init() {
		seriesCount = dataset.getSeriesSize();
		categoryCount = dataset.getCategorySize();
		xScale = layer.getUnitX();
		yScale = layer.getUnitY();
		buildPoints();
	}

	@Override
	public void locate() {
		transformPoints();
	}

	@Override
	public void paint(Graphics2D g) {
		drawJoints(g);
	}
	
	public void setDrawLine(boolean drawLine) {
		this.drawLine = drawLine;
	}

	public void setJoinIndex(int joinIndex) {
		this.joinIndex = joinIndex;
	}
	
	void buildPoints() {
		if (drawLine && paper.model.getMotionChartGroupNames() != null) {
			paper.model.getChartDataSets().size();
			// Frames 0 through the current motion frame are covered, e.g. motion field index 4
			// gives five frames; a set joinIndex replaces that count.
			int startIndex = paper.model.getMotionFieldIndex();
			int endIndex = startIndex + 1;
			if (joinIndex != -1) {
				endIndex = joinIndex;
			}

			points = new float[endIndex][seriesCount * categoryCount][2];
			valid = new boolean[endIndex][seriesCount * categoryCount];
			boolean isEmptyXAxis = layer.getAxisX() == null;
			// A missing x axis is treated like a numeric one, so x comes from the data value; only
			// a non-numeric axis spaces points by category index.
			boolean isCategoryXAxis = isEmptyXAxis ? false : !(layer.getAxisX() instanceof ChartNumericAxis);
			Chart3DDataSet set = null;
			for (int motion = 0; motion < endIndex; motion++) {
				// Each frame's dataset must be a Chart3DDataSet or the cast throws
				// ClassCastException.
				set = (Chart3DDataSet) paper.model.getChartDataSets().get(
						motion);
				for (int series = 0; series < seriesCount; series++) {
					for (int category = 0; category < categoryCount; category++) {
						Number x = ((Chart3DDataSet) set).getX(series,
								category);
						if (!isCategoryXAxis) {
							// Null x is stored as 0, but the slot is marked invalid below, so the
							// placeholder is never joined.
							points[motion][series * categoryCount + category][0] = x == null ? 0
									: xScale
											* layer.availableValueX(x.floatValue());
						} else {
							// Category axis: category 2 with xScale 10 lands at 20 whatever x
							// holds.
							points[motion][series * categoryCount + category][0] = xScale * category;
						}
						valid[motion][series * categoryCount + category] = x != null;
						Number y = ((Chart3DDataSet) set).getY(series,
								category);
						valid[motion][series * categoryCount + category] = valid[motion][series
						                                                  * categoryCount + category]
						                                                  && y != null;
						points[motion][series * categoryCount + category][1] = y == null ? 0
								: yScale
										* layer.availableValue(y
												.floatValue());
						// z only gates validity; its value is not plotted.
						Number z = ((Chart3DDataSet) set).getZ(series,
								category);
						valid[motion][series * categoryCount + category] = valid[motion][series
						                                                  * categoryCount + category]
						                                                  && z != null;
					}
				}
			}
		}
	}

	/**
	 * Each frame is copied and mapped through the layer's transform into a fresh array that
	 * replaces the frame, so the layer reads and writes different arrays.
	 */
	void transformPoints() {
		if (points != null) {
			for (int m = 0; m < points.length; m++) {
				float[][] tmpPoints = new float[seriesCount * categoryCount][2];
				float[][] res = new float[seriesCount * categoryCount][2];
				for (int i = 0; i < seriesCount; i++) {
					for (int j = 0; j < categoryCount; j++) {
						tmpPoints[i * categoryCount + j][0] = points[m][i
								* categoryCount + j][0];
						tmpPoints[i * categoryCount + j][1] = points[m][i
								* categoryCount + j][1];
					}
				}
				layer.transformPoints(tmpPoints, res);
				points[m] = res;
			}
		}
	}
	
	void drawJoints(Graphics2D g) {
		// Nothing is drawn unless buildPoints filled the arrays, which needs drawLine on and
		// motion group names present in the model.
		if (points == null || valid == null) {
			return;
		}
		ChartPenStyle pen = new ChartPenStyle();
		pen.setPenWidth(2);
		pen.setPenColor(new ChartColorPattern(Color.black));
		// A series whose pattern is null or of a type not listed below is skipped entirely; the
		// one pen is recolored per series.
		for (int series = 0; series < seriesCount; series++) {
			if (seriesPattern[series] != null) {
				ChartColorPattern penPattern = null;
				if (seriesPattern[series] instanceof ChartColorPattern) {
					penPattern = (ChartColorPattern) seriesPattern[series];
				} else if (seriesPattern[series] instanceof ChartGradientPattern) {
					penPattern = ((ChartGradientPattern) seriesPattern[series])
							.getEndColor();
				} else if (seriesPattern[series] instanceof RoundGradientPaint) {
					penPattern = ((RoundGradientPaint) seriesPattern[series])
							.getBackgroundColor();
				} else if (seriesPattern[series] instanceof ChartTexturePattern) {
					penPattern = ((ChartTexturePattern) seriesPattern[series])
							.getForeground();
				}
				if (penPattern != null) {
					pen.setPenColor(penPattern);
					for (int category = 0; category < categoryCount; category++) {
						// previousIndex tracks the last valid frame, so gaps are bridged: validity
						// [true, false, true] skips frame 1 and joins frame 0 to frame 2. If frame
						// 0 is invalid, no segment appears until a second valid frame follows the
						// first.
						int previousIndex = 0;
						for (int motion = 0; motion < points.length; motion++) {
							if (motion != 0) {
								if (valid[motion][series * categoryCount
										+ category]
										&& valid[previousIndex][series
												* categoryCount + category]) {
									pen.draw(
											g,
											new Line2D.Float(
													points[previousIndex][series
															* categoryCount
															+ category][0],
													points[previousIndex][series
															* categoryCount
															+ category][1],
													points[motion][series
															* categoryCount
															+ category][0],
													points[motion][series
															* categoryCount
															+ category][1]));
								}
								if (valid[motion][series * categoryCount
										+ category]) {
									previousIndex = motion;
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public int[] searchLinkInfo(int i, int j) {
		return null;
	}
}
