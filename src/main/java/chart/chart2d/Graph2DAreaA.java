/*
 * Builds and paints an area-series graph on a 2D chart, with an optional depth look. init first
 * fills null values when crossNullPoint is set: it replaces each one with a value from ChartMath,
 * computed from the nearest non-null neighbours on both sides. locate then turns each series into
 * GeneralPath outlines (front shape, top face and right face) in screen coordinates via
 * layer.transformPoints. paint fills them with the series pattern or with value-band conditions,
 * then draws contours, value hints and droplines. The builders share the inherited scratch arrays
 * point/tpoint/lastpoint/tlastpoint and the startPoint/endPoint fields, so each must recompute
 * what it reads. When the X axis reports custommerConstant, x positions come from category names;
 * otherwise they come from startX + c * unitX.
 */
package chart.chart2d;

import chart.ChartShowValueCondition;
import chart.ChartShowValueSubCondition;
import chart.axis.ChartCategoryAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartShading;
import chart.util.ChartMath;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.util.Vector;

public class Graph2DAreaA extends Graph2DArea {

	/**
	 * Holds the last result of offsetPoint; every builder reassigns it, so its value is only
	 * meaningful right after the assignment.
	 */
	float[] startPoint = new float[2];

	float[] endPoint = new float[2];

	Graph2DAreaA(ChartDataSet dataset, Chart2DPaper paper, Chart2DLayer layer) {
		super(dataset, paper, layer);
	}

	/**
	 * Same as the three-argument constructor, but passes statState on to Graph2DArea.
	 */
	Graph2DAreaA(ChartDataSet dataset, Chart2DPaper paper, Chart2DLayer layer,
			int statState) {
		super(dataset, paper, layer, statState);
	}

	/**
	 * Runs super.init first so that value, startX and unitX are set before null gaps are bridged;
	 * columns with a neighbour missing on either side keep their original value.
	 */
	@Override
	public void init() {

		super.init();

		int columnNumber = itemCount();

		int beginIndex = getBeginIndex();

		// Without crossNullPoint the null values are left as they are.
		if (crossNullPoint) {

			if (layer.getAxisX().custommerConstant()) {

				// Index of the first category shown on a scrolled axis; category names are looked
				// up at visible column + showNum.
				int showNum = paper.platform.showScrollLabelStart();

				for (int r = 0; r < row; r++) {

					for (int c = 0; c < columnNumber; c++) {

						// Maps the visible column c onto the dataset column; beginIndex is 0 in
						// this branch, as getBeginIndex returns 0 for a custommerConstant axis.
						int dataC = c + beginIndex;

						Number number = ((Chart1DDataSet) dataset).getValue(r,
								dataC);

						Object cate = getChartDataSet().getChartDataSetModel()
								.getCategoryName(c + showNum);

						if (number == null) {

							float[] preP = new float[2];
							float[] lastP = new float[2];
							// Element 0 is the nearest non-null index before dataC and element 1
							// the nearest after it; -1 means there is none on that side.
							int[] survivePoints = ((Chart1DDataSet) dataset)
									.getNotNullBeforeAndAfterIndex(r, dataC);
							if (survivePoints[0] != -1) {

								Object pC = getChartDataSet()
										.getChartDataSetModel()
										.getCategoryName(survivePoints[0] + showNum);

								// x is the pixel position of the neighbour's category, while y
								// stays a data value, so the line is taken in pixel-x versus value
								// space.
								preP[0] = this.startX
										+ ((ChartCategoryAxis) layer.getAxisX())
												.getLineX(pC, unitX);

								preP[1] = this.value[r][survivePoints[0]];

							}

							if (survivePoints[1] != -1) {

								Object pC = getChartDataSet()
										.getChartDataSetModel()
										.getCategoryName(survivePoints[1] + showNum);

								lastP[0] = this.startX
										+ ((ChartCategoryAxis) layer.getAxisX())
												.getLineX(pC, unitX);

								lastP[1] = this.value[r][survivePoints[1]];
							}

							// construct line across the null point c

							if (survivePoints[0] != -1 && survivePoints[1] != -1) {

								this.value[r][dataC] = ChartMath
										.getYforUsedStartAndEndPoint(preP,
												lastP, this.startX
														+ ((ChartCategoryAxis) layer
																.getAxisX())
																.getLineX(cate,
																		unitX));

							}
						}
					}
				}
			} else {

				// Index-based axis: x is derived from the distance between a data index and
				// beginIndex in units of unitX.
				for (int r = 0; r < row; r++) {

					for (int c = 0; c < columnNumber; c++) {

						int dataC = c + beginIndex;

						if (((Chart1DDataSet) dataset).getValue(r, dataC) == null) {

							float[] preP = new float[2];
							float[] lastP = new float[2];
							int[] survivePoints = ((Chart1DDataSet) dataset)
									.getNotNullBeforeAndAfterIndex(r, dataC);
							if (survivePoints[0] != -1) {

								// A neighbour that has scrolled off to the left gets an x left of
								// startX, e.g. beginIndex 5, neighbour 3, unitX 20 gives startX -
								// 40.
								if (survivePoints[0] < beginIndex) {
									preP[0] = this.startX
											- (beginIndex - survivePoints[0])
											* unitX;

								} else {
									// A neighbour at or after beginIndex lies right of startX,
									// e.g. beginIndex 5, neighbour 8, unitX 20 gives startX + 60.
									preP[0] = this.startX
											+ (survivePoints[0] - beginIndex)
											* unitX;
								}

								preP[1] = this.value[r][survivePoints[0]];

							}
							if (survivePoints[1] != -1) {

								if (survivePoints[1] < beginIndex) {
									lastP[0] = this.startX
											- (beginIndex - survivePoints[1])
											* unitX;

								} else {
									lastP[0] = this.startX
											+ (survivePoints[1] - beginIndex)
											* unitX;
								}

								lastP[1] = this.value[r][survivePoints[1]];

							}

							// construct line across the null point c

							if (survivePoints[0] != -1 && survivePoints[1] != -1) {

								// The null column's own x is startX + c * unitX, since c counts
								// from the first visible column.
								this.value[r][dataC] = ChartMath
										.getYforUsedStartAndEndPoint(preP,
												lastP, this.startX
														+ c * unitX);

							}

						}

					}

				}

			}
		}

	}

	/**
	 * Runs super.locate first, then builds each series' geometry; droplines are built last because
	 * they read droplinePoints, which buildSeriesShape fills.
	 */
	@Override
	public void locate() {

		super.locate();

		for (int row = 0; row < this.row; row++) {

			if (layer.isDepth()) {

				// topPath and rightPath are reused for every series and appended into per-series
				// shapes, so they are cleared here to keep the previous series' segments out.
				topPath.reset();

				rightPath.reset();

				// With depth, the faces use offsetW/offsetH while the front outline uses
				// depthW/depthH.
				buildTopFace(row, offsetW, offsetH);

				buildSeriesShape(row, depthW, depthH);

				buildRightFace(row, offsetW, offsetH);

			} else {
				buildSeriesShape(row, 0, 0);

			}

		}

		super.construtDroplines();

	}

	/**
	 * Builds the side face at the last column: a quadrilateral from that column's value point down
	 * to the zero baseline. Its back edge is shifted by one series' share of the depth (W / row, H
	 * / row). The result is appended to seriesRightFaceShapes[index].
	 */
	void buildRightFace(int index, float W, float H) {

		int column = itemCount();

		if (this.paper.getAxisX1() != null
				&& paper.getAxisX1().custommerConstant()) {

			// Baseline (value 0) points at the first and last column; only the last one is used
			// for this face.
			float[][] zeroPoint = new float[2][2];

			float[][] zeroTempPoint = new float[2][2];

			int newRowNum = paper.platform.showScrollLabelStart();

			for (int c = 0; c < column; c++) {

				Object cate = getChartDataSet().getChartDataSetModel()
						.getCategoryName(c + newRowNum);

				lastpoint[c][0] = this.startX
						+ layer.getAxisX().getX(cate, unitX);

				lastpoint[c][1] = this.layer.availableValue(this.value[index][c])
						* unitY;

				if (c == 0) {

					zeroPoint[0][0] = lastpoint[c][0];

					zeroPoint[0][1] = this.layer.availableValue(0) * unitY;

				}

				if (c == column - 1) {

					zeroPoint[1][0] = lastpoint[c][0];

					zeroPoint[1][1] = this.layer.availableValue(0) * unitY;

				}

			}

			// Converts the chart-space points into screen coordinates before any depth offsets are
			// applied.
			layer.transformPoints(lastpoint, tlastpoint);

			layer.transformPoints(zeroPoint, zeroTempPoint);

			// Needs at least one column; with column 0 the index column - 1 is out of range.
			startPoint = offsetPoint(index, tlastpoint[column - 1][0]
					- startOffsetW, tlastpoint[column - 1][1] + startOffsetH, W,
					H);

			endPoint = offsetPoint(index, zeroTempPoint[1][0] - startOffsetW,
					zeroTempPoint[1][1] + startOffsetH, W, H);

			rightPath.moveTo(startPoint[0], startPoint[1]);

			rightPath.lineTo(endPoint[0], endPoint[1]);

			// The back corners move left by W / row and down by H / row, e.g. W 30 with 3 series
			// gives a 10 pixel slice.
			rightPath.lineTo(endPoint[0] - W / row, endPoint[1] + H / row);

			rightPath.lineTo(startPoint[0] - W / row, startPoint[1] + H / row);

			((GeneralPath) seriesRightFaceShapes[index]).append(rightPath,
					false);

		} else {

			// Index-based axis: lastpoint holds the baseline and point the values; only the last
			// column of each ends up in the face.
			for (int c = 0; c < column; c++) {

				lastpoint[c][0] = this.startX + c * unitX;

				lastpoint[c][1] = this.layer.availableValue(0) * unitY;

			}

			layer.transformPoints(lastpoint, tlastpoint);

			for (int c = 0; c < column; c++) {

				point[c][0] = this.startX + c * unitX;

				point[c][1] = unitY
						* this.layer.availableValue(this.value[index][c]);

			}

			layer.transformPoints(point, tpoint);

			startPoint = offsetPoint(index, tpoint[column - 1][0]
					- startOffsetW, tpoint[column - 1][1] + startOffsetH, W, H);

			endPoint = offsetPoint(index, tlastpoint[column - 1][0]
					- startOffsetW, tlastpoint[column - 1][1] + startOffsetH, W,
					H);

			rightPath.moveTo(startPoint[0], startPoint[1]);

			rightPath.lineTo(endPoint[0], endPoint[1]);

			rightPath.lineTo(endPoint[0] - W / row, endPoint[1] + H / row);

			rightPath.lineTo(startPoint[0] - W / row, startPoint[1] + H / row);

			((GeneralPath) seriesRightFaceShapes[index]).append(rightPath,
					false);

		}

	}

	/**
	 * Builds the top face as one parallelogram per pair of adjacent columns. Each runs along the
	 * segment between their value points, and its back edge is shifted by W / row and H / row. The
	 * parallelograms are appended to seriesTopFaceShapes[index].
	 */
	void buildTopFace(int index, float W, float H) {

		int column = itemCount();

		if (this.paper.getAxisX1() != null
				&& paper.getAxisX1().custommerConstant()) {
			int newRowNum = paper.platform.showScrollLabelStart();

			for (int c = 0; c < column; c++) {

				Object cate = getChartDataSet().getChartDataSetModel()
						.getCategoryName(c + newRowNum);

				// dPoint is flat across all series: series index uses rows column * index to
				// column * index + column - 1, e.g. 4 columns and index 2 gives rows 8 to 11.
				dPoint[column * index + c][0] = this.startX
						+ layer.getAxisX().getX(cate, unitX);

				dPoint[column * index + c][1] = unitY
						* this.layer.availableValue(this.value[index][c]);

			}

			// Transforms the whole dPoint array, so rows of the other series are converted again
			// on each call.
			layer.transformPoints(dPoint, tDPoint);

			// Loops to column - 2 because each step joins column c with column c + 1; one column
			// gives no top face.
			for (int c = 0; c < column - 1; c++) {

				startPoint = offsetPoint(index, tDPoint[column * index + c][0]
						- startOffsetW, tDPoint[column * index + c][1]
						+ startOffsetH, W, H);

				endPoint = offsetPoint(index, tDPoint[column * index + c + 1][0]
						- startOffsetW, tDPoint[column * index + c + 1][1]
						+ startOffsetH, W, H);

				topPath.moveTo(startPoint[0], startPoint[1]);

				topPath.lineTo(endPoint[0], endPoint[1]);

				topPath.lineTo(endPoint[0] - W / row, endPoint[1] + H / row);

				topPath.lineTo(startPoint[0] - W / row, startPoint[1] + H / row);

				((GeneralPath) seriesTopFaceShapes[index]).append(topPath,
						false);

			}
		} else {

			// Index-based axis: same parallelograms, with x taken as startX + c * unitX.
			for (int c = 0; c < column; c++) {

				dPoint[column * index + c][0] = this.startX + c * unitX;

				dPoint[column * index + c][1] = unitY
						* this.layer.availableValue(this.value[index][c]);

			}

			layer.transformPoints(dPoint, tDPoint);

			for (int c = 0; c < column - 1; c++) {

				startPoint = offsetPoint(index, tDPoint[column * index + c][0]
						- startOffsetW, tDPoint[column * index + c][1]
						+ startOffsetH, W, H);

				endPoint = offsetPoint(index, tDPoint[column * index + c + 1][0]
						- startOffsetW, tDPoint[column * index + c + 1][1]
						+ startOffsetH, W, H);

				topPath.moveTo(startPoint[0], startPoint[1]);

				topPath.lineTo(endPoint[0], endPoint[1]);

				topPath.lineTo(endPoint[0] - W / row, endPoint[1] + H / row);

				topPath.lineTo(startPoint[0] - W / row, startPoint[1] + H / row);

				((GeneralPath) seriesTopFaceShapes[index]).append(topPath,
						false);

			}
		}
		
	}

	/**
	 * Builds the outline of one series and the item shapes of its points.
	 */
	void buildSeriesShape(int index, float W, float H) {

		int column = itemCount();

		// With a custommerConstant axis the outline follows the value points left to right, then
		// drops to the baseline at the last column, runs back to the baseline at the first column
		// and closes.
		if (this.paper.getAxisX1() != null
				&& paper.getAxisX1().custommerConstant()) {

			float[][] zeroPoint = new float[2][2];

			float[][] zeroTempPoint = new float[2][2];

			int newNum = paper.platform.showScrollLabelStart();

			for (int c = 0; c < column; c++) {

				Object cate = getChartDataSet().getChartDataSetModel()
						.getCategoryName(c + newNum);

				lastpoint[c][0] = this.startX
						+ layer.getAxisX().getX(cate, unitX);

				lastpoint[c][1] = this.layer.availableValue(this.value[index][c])
						* unitY;

				if (c == 0) {

					zeroPoint[0][0] = lastpoint[c][0];

					zeroPoint[0][1] = this.layer.availableValue(0) * unitY;

				}

				if (c == column - 1) {

					zeroPoint[1][0] = lastpoint[c][0];

					zeroPoint[1][1] = this.layer.availableValue(0) * unitY;

				}

			}

			layer.transformPoints(lastpoint, tlastpoint);

			layer.transformPoints(zeroPoint, zeroTempPoint);

			for (int c = 0; c < column; c++) {

				int pC = c;

				// offsetPoint shifts by index shares, and the extra - W / row, + H / row below
				// adds one more. For example, W 30, row 3, index 1 moves the point 20 pixels left.
				startPoint = offsetPoint(index, tlastpoint[pC][0],
						tlastpoint[pC][1], W, H);

				if (c == 0) {

					((GeneralPath) seriesShapes[index]).moveTo(startPoint[0]
							- W / row, startPoint[1] + H / row);

				} else {

					((GeneralPath) seriesShapes[index]).lineTo(startPoint[0]
							- W / row, startPoint[1] + H / row);

				}

			}

			startPoint = offsetPoint(index, zeroTempPoint[1][0],
					zeroTempPoint[1][1], W, H);

			((GeneralPath) seriesShapes[index]).lineTo(startPoint[0] - W / row,
					startPoint[1] + H / row);

			startPoint = offsetPoint(index, zeroTempPoint[0][0],
					zeroTempPoint[0][1], W, H);

			((GeneralPath) seriesShapes[index]).lineTo(startPoint[0] - W / row,
					startPoint[1] + H / row);

			((GeneralPath) seriesShapes[index]).closePath();

			// point/tpoint are rebuilt here because the item shapes and droplinePoints below read
			// tpoint.
			for (int c = 0; c < column; c++) {

				Object cate = getChartDataSet().getChartDataSetModel()
						.getCategoryName(c + newNum);

				point[c][0] = this.startX + layer.getAxisX().getX(cate, unitX);

				point[c][1] = unitY
						* this.layer.availableValue(this.value[index][c]);

			}

			layer.transformPoints(point, tpoint);

		} else {

			// The baseline is computed only for series 0 and then kept in tlastpoint and
			// bottomDroplinePoints. Later series therefore depend on series 0 having been built
			// first in the same pass.
			if (index == 0) {

				for (int c = 0; c < column; c++) {

					lastpoint[c][0] = this.startX + c * unitX;

					lastpoint[c][1] = this.layer.availableValue(0) * unitY;

				}

				layer.transformPoints(lastpoint, tlastpoint);

				layer.transformPoints(lastpoint, bottomDroplinePoints);

			}

			// The outline starts at the baseline of the last column and walks the baseline right
			// to left.
			for (int c = column - 1; c >= 0; c--) {

				startPoint = offsetPoint(index, tlastpoint[c][0],
						tlastpoint[c][1], W, H);

				if (c == column - 1) {

					((GeneralPath) seriesShapes[index]).moveTo(startPoint[0]
							- W / row, startPoint[1] + H / row);

				} else {

					((GeneralPath) seriesShapes[index]).lineTo(startPoint[0]
							- W / row, startPoint[1] + H / row);

				}

			}

			for (int c = 0; c < column; c++) {

				point[c][0] = this.startX + c * unitX;

				point[c][1] = unitY
						* this.layer.availableValue(this.value[index][c]);

			}

			layer.transformPoints(point, tpoint);

			// After the baseline the outline climbs to the first value point and follows the
			// values left to right.
			for (int c = 0; c < column; c++) {

				startPoint = offsetPoint(index, tpoint[c][0], tpoint[c][1], W, H);

				((GeneralPath) seriesShapes[index]).lineTo(startPoint[0] - W
						/ row, startPoint[1] + H / row);

			}

			// Returns to the baseline of the last column; the path is left open, and Graphics2D
			// fill closes it when filling.
			if (column > 0) {

				startPoint = offsetPoint(index, tlastpoint[column - 1][0],
						tlastpoint[column - 1][1], W, H);

				((GeneralPath) seriesShapes[index]).lineTo(startPoint[0] - W
						/ row, startPoint[1] + H / row);

			}

		}

		// This local startX shadows the field this.startX for the rest of the method.
		float startX = 0f;

		float startY = 0f;

		// Each item shape is a square with half-size gap around the screen point. With depth it is
		// extended back by startOffsetW + W and startOffsetH + H, so it covers the side of the
		// slice.
		for (int c = 0; c < column; c++) {

			startX = tpoint[c][0];

			startY = tpoint[c][1];

			if (layer.isDepth()) {

				((GeneralPath) itemShapes[index][c]).moveTo(startX - gap,
						startY + gap);

				((GeneralPath) itemShapes[index][c]).lineTo(startX - gap
						- startOffsetW - W, startY + gap + startOffsetH + H);

				((GeneralPath) itemShapes[index][c]).lineTo(startX + gap
						- startOffsetW - W, startY + gap + startOffsetH + H);

				((GeneralPath) itemShapes[index][c]).lineTo(startX + gap, startY
						+ gap);

				((GeneralPath) itemShapes[index][c]).lineTo(startX + gap, startY
						- gap);

				((GeneralPath) itemShapes[index][c]).lineTo(startX + gap
						- startOffsetW - W, startY - gap + startOffsetH + H);

				((GeneralPath) itemShapes[index][c]).lineTo(startX - gap
						- startOffsetW - W, startY - gap + startOffsetH + H);

				((GeneralPath) itemShapes[index][c]).lineTo(startX - gap, startY
						- gap);

				((GeneralPath) itemShapes[index][c]).lineTo(startX - gap, startY
						+ gap);

			} else {

				((GeneralPath) itemShapes[index][c]).moveTo(startX - gap,
						startY + gap);

				((GeneralPath) itemShapes[index][c]).lineTo(startX + gap,
						startY + gap);

				((GeneralPath) itemShapes[index][c]).lineTo(startX + gap, startY
						- gap);

				((GeneralPath) itemShapes[index][c]).lineTo(startX - gap, startY
						- gap);

				((GeneralPath) itemShapes[index][c]).lineTo(startX - gap, startY
						+ gap);

			}

			// The screen y of each point is kept for the droplines that locate builds afterwards.
			droplinePoints[index][c] = tpoint[c][1];

		}

	}

	// shifts a point by the depth share of the series at index
	float[] offsetPoint(int index, float startX, float startY, float W, float H) {

		float[] result = new float[2];

		// Example: W 30, row 3, index 2 moves x left by 20 and y down by 2 * H / 3; series 0 stays
		// in place.
		result[0] = startX - W / row * index;

		result[1] = startY + H / row * index;

		return result;
	}

	/**
	 * Fills every series that has a pattern, then draws its contour and value hints; droplines
	 * follow for flat charts.
	 */
	@Override
	public void paint(Graphics2D g) {

		Graphics2D g_h = g;

		if (layer.getAxisX() != null
				&& layer.getAxisX().custommerConstant()) {
			// A custommerConstant axis can place points outside the graph area, so painting goes
			// through a clipped copy of g. Working on a copy keeps the caller's clip unchanged.
			Rectangle graphRectangle = paper.getScaledGraphArea();

			g_h = (Graphics2D) g.create();

			g_h.clipRect(graphRectangle.x, graphRectangle.y,
					graphRectangle.width, graphRectangle.height);
		}

		boolean flag = paper.isScrollChart();

		int column = itemCount();

		for (int i = 0; i < row; i++) {

			if (this.seriesPattern[i] != null) {

				if (layer.isDepth()) {

					drawDepthArea(g_h, i);

				} else {

					// Condition type 2 fills the series by value bands instead of a single
					// pattern.
					if (dataset.getCondition(i, 0) != null
							&& dataset.getCondition(i, 0).getConditionType() == 2) {

						drawFlatConditionArea(g_h, i, 0, dataset.getCondition(i, 0),
								seriesShapes[i]);

					} else {

						this.seriesPattern[i].fill(g_h, seriesShapes[i]);

					}

				}

			}

			if (objectProperties.isContour()) {

				objectProperties.getContourPen().draw(g_h, seriesShapes[i]);

			}

			if (this.valueLabelPosition != 0) {

				// The hint is given the original g, so value labels are not clipped to the graph
				// area.
				Graph2DStaticHint dHint = new Graph2DStaticHint(paper.model, g,
						dataset, paper, layer, tHint, i, i + 1,
						valueLabelPosition, SumOfRows);

				if (paper.getAxisX1() != null
						&& paper.getAxisX1().custommerConstant()) {
					dHint.setFilteredPaintColumn(paper.getFilterConstant());
				}

				if (!flag) {

					dHint.paint();

				} else {

					// On a scroll chart, the hint also gets itemCount() as its column number.
					dHint.setColumnNumber(itemCount());

					dHint.paint();

				}

			}

		}

		// Droplines are drawn only without depth, one per column, with the contour pen.
		if (!layer.isDepth()) {

			if (useDropline) {

				for (int i = 0; i < column; i++) {

					objectProperties.getContourPen().draw(g_h, droplines[i]);

				}

			}

		}

		// Only the copy made for clipping is disposed; the caller's g stays usable.
		if (g_h != g) {

			g_h.dispose();

		}

	}

	/**
	 * For each sub-condition, fills the part of rightShape that falls within its value band using
	 * the sub's fill colour. What no band covers is then filled with the condition's other colour,
	 * if one is set. Where bands overlap, the later sub paints over the earlier one.
	 */
	void drawFlatConditionArea(Graphics2D g, int index, int rowIndex,
			ChartShowValueCondition condition, Shape rightShape) {

		Vector showValue = new Vector();

		float[] maxAndMin = this.axisYRange();

		ChartFillPattern tempColor = null;

		for (int i = 0; i < condition.getSubConditons().size(); i++) {

			ChartShowValueSubCondition sub = (ChartShowValueSubCondition) condition
					.getSubConditons().get(i);

			// The band spans the whole graph width, so intersecting it with the series shape keeps
			// only the area between the two values.
			GeneralPath curvePath = getUsedShape(maxAndMin[0], maxAndMin[1],
					sub.getStartValue(), sub.getEndValue(), false);

			showValue.add(curvePath);

			if (sub.getFillColor() != null) {

				tempColor = sub.getFillColor();

				Area temp = new Area(rightShape);

				temp.intersect(new Area(curvePath));

				tempColor.fill(g, temp);

			}

		}

		Area rightAreaTemp = new Area(rightShape);

		for (int i = 0; i < showValue.size(); i++) {

			rightAreaTemp.subtract(new Area((Shape) showValue.get(i)));

		}

		if (condition.getOtherColor() != null) {

			condition.getOtherColor().fill(g, rightAreaTemp);

		}

	}

	/**
	 * Paints the top face, then the front, then the right face, so the front covers the top face's
	 * overlap and the right face is painted last. Both faces use the series pattern shaded by -20.
	 */
	@Override
	public void drawDepthArea(Graphics2D g, int index) {

		if (this.seriesPattern[index] != null) {

			if (dataset.getCondition(index, 0) != null
					&& dataset.getCondition(index, 0).getConditionType() == 2) {

				drawConditionArea(g, index, 0, dataset.getCondition(index, 0),
						seriesShapes[index]);

			} else {

				ChartFillPattern highPainter = ChartShading.HighLightPattern(
						seriesPattern[index], -20);

				highPainter.fill((Graphics2D) g, seriesTopFaceShapes[index]);

				this.seriesPattern[index].fill((Graphics2D) g,
						seriesShapes[index]);

				highPainter.fill((Graphics2D) g, seriesRightFaceShapes[index]);

			}

		}

	}

	/**
	 * Depth version of the banded fill: for each sub-condition it cuts a matching slice from the
	 * top face, the front shape and the right face. Slices are painted with the sub's colour and
	 * remainders with the other colour. The top is highlighted by 20, the front painted plain and
	 * the right face by -20.
	 */
	void drawConditionArea(Graphics2D g, int index, int rowIndex,
			ChartShowValueCondition condition, Shape rightShape) {

		// Refills point and tpoint for this series; calculateConditionTopFace and
		// calculateConditionRightFace read point, so this must come first.
		resetPoints(index);

		float[] maxAndMin = this.axisYRange();

		ChartFillPattern tempColor = null;

		GeneralPath topTemp = new GeneralPath();

		GeneralPath seriesTemp = new GeneralPath();

		GeneralPath rightTemp = new GeneralPath();

		Vector topFaceShape = new Vector();

		Vector seriesShape = new Vector();

		Vector rightFaceShape = new Vector();

		Vector colorVec = new Vector();

		for (int i = 0; i < condition.getSubConditons().size(); i++) {

			ChartShowValueSubCondition sub = (ChartShowValueSubCondition) condition
					.getSubConditons().get(i);

			if (sub != null) {

				GeneralPath showPath = calculateConditionTopFace(g, index, sub
						.getStartValue(), sub.getEndValue());

				topTemp.append(showPath, false);

				topFaceShape.add(showPath);

				GeneralPath curvePath = getUsedShape(maxAndMin[0],
						maxAndMin[1], sub.getStartValue(), sub.getEndValue(),
						true);

				seriesTemp.append(curvePath, false);

				// The front slice is the series shape intersected with the band shifted by
				// depthW/depthH.
				Area colorPath = new Area(rightShape);

				colorPath.intersect(new Area(curvePath));

				seriesShape.add(colorPath);

				GeneralPath rightPath = calculateConditionRightFace(g, index,
						sub.getStartValue(), sub.getEndValue());

				rightTemp.append(rightPath, false);

				// The right-face strip is clipped to the series' right face so it does not extend
				// past the area.
				Area colorPath2 = new Area(seriesRightFaceShapes[index]);

				colorPath2.intersect(new Area(rightPath));

				rightFaceShape.add(colorPath2);

				tempColor = sub.getFillColor();

				colorVec.add(tempColor);

			}

		}

		// The remainders start from the full shapes and have every slice subtracted, leaving what
		// no sub-condition covers.
		Area rightAreaTemp = new Area(rightShape);

		Area topAreaTemp = new Area(seriesTopFaceShapes[index]);

		Area rightFaceAreaTemp = new Area(seriesRightFaceShapes[index]);

		if (topTemp != null) {

			topAreaTemp.subtract(new Area(topTemp));

		}

		for (int i = 0; i < seriesShape.size(); i++) {

			rightAreaTemp.subtract((Area) seriesShape.get(i));

		}

		if (rightTemp != null) {

			rightFaceAreaTemp.subtract(new Area(rightTemp));

		}

		// Slices and colours were added in matching order, so entry i of each vector belongs to
		// the same sub-condition.
		for (int i = 0; i < colorVec.size() && i < topFaceShape.size(); i++) {

			tempColor = (ChartFillPattern) colorVec.get(i);

			if (tempColor != null) {

				tempColor.highLightFill((Graphics2D) g,
						(Shape) topFaceShape.get(i), 20);

			}

		}

		if (condition.getOtherColor() != null) {

			condition.getOtherColor().highLightFill((Graphics2D) g,
					topAreaTemp, 20);

		}

		for (int i = 0; i < colorVec.size() && i < seriesShape.size(); i++) {

			tempColor = (ChartFillPattern) colorVec.get(i);

			if (tempColor != null) {

				tempColor.fill((Graphics2D) g, (Shape) seriesShape.get(i));

			}

		}

		if (condition.getOtherColor() != null) {

			condition.getOtherColor().fill((Graphics2D) g, rightAreaTemp);

		}

		for (int i = 0; i < colorVec.size() && i < rightFaceShape.size(); i++) {

			tempColor = (ChartFillPattern) colorVec.get(i);

			if (tempColor != null) {

				tempColor.highLightFill((Graphics2D) g,
						(Shape) rightFaceShape.get(i), -20);

			}

		}

		if (condition.getOtherColor() != null) {

			condition.getOtherColor()
					.highLightFill((Graphics2D) g, rightFaceAreaTemp, -20);

		}

	}

	// band across the graph area that covers the values from start to end
	protected GeneralPath getUsedShape(float min, float max, float start,
			float end, boolean hasDepth) {

		// Span of the Y axis; a zero span is set to 1 so the fractions below do not divide by
		// zero.
		float delta = Math.abs(max - min);

		if (delta == 0) {

			delta = 1;

		}

		float zeroScalePos = min;

		// When min is greater than max, fractions are measured down from the top of the graph area
		// instead of up from its bottom.
		boolean inverta = min > max;

		zeroScalePos = min < max ? min : max;

		float[] usedHeight = new float[2];

		float deltaUsedHeight = Math.abs(start - zeroScalePos);

		// Fraction of the axis span from the lower end, e.g. min 0, max 100, start 20 gives 0.2.
		usedHeight[0] = deltaUsedHeight / delta;

		deltaUsedHeight = Math.abs(end - zeroScalePos);

		usedHeight[1] = deltaUsedHeight / delta;

		Rectangle r = new Rectangle(paper.getGraphArea());

		// The band is wider than the graph area by two units of unitX.
		float w = r.width + unitX * 2;

		float h = r.height;

		float ch = 0;

		// Example: area y 50, height 200, fractions 0.2 and 0.6 give ch = 210 and h = 130, so the
		// band covers pixel rows 130 to 210.
		if (!inverta) {

			ch = r.y + h - h * usedHeight[0];

			h = r.y + h - h * usedHeight[1];

		} else {

			ch = r.y + h * usedHeight[0];

			h = r.y + h * usedHeight[1];

		}

		GeneralPath currenShape = new GeneralPath();

		if (!hasDepth) {

			currenShape.moveTo(r.x, ch);

			currenShape.lineTo(r.x, h);

			currenShape.lineTo(r.x + w, h);

			currenShape.lineTo(r.x + w, ch);

		} else {

			// With depth the band is shifted left by depthW and down by depthH to line up with the
			// front shape.
			currenShape.moveTo(r.x - depthW, ch + depthH);

			currenShape.lineTo(r.x - depthW, h + depthH);

			currenShape.lineTo(r.x + w - depthW, h + depthH);

			currenShape.lineTo(r.x + w - depthW, ch + depthH);

		}

		currenShape.closePath();

		return currenShape;

	}

	/**
	 * Recomputes the untransformed point of each column for series index and its transformed
	 * tpoint. tpoint is then shifted by depthW/depthH, the same shift the front shape gets.
	 */
	protected void resetPoints(int index) {

		if (this.paper.getAxisX1() != null
				&& paper.getAxisX1().custommerConstant()) {

			int column = itemCount();

			int newRowNum = paper.platform.showScrollLabelStart();

			Object[] objs = new Object[column];

			for (int i = 0; i < column; i++) {

				objs[i] = getChartDataSet().getChartDataSetModel()
						.getCategoryName(i + newRowNum);

			}

			for (int i = 0; i < column; i++) {

				Object cate = objs[i];

				point[i][0] = this.startX
						+ layer.getAxisX().getX(cate, unitX);

				point[i][1] = unitY
						* this.layer.availableValue(this.value[index][i]);

			}

			layer.transformPoints(point, tpoint);

			for (int i = 0; i < column; i++) {

				tpoint[i][0] = tpoint[i][0] - depthW;

				tpoint[i][1] = tpoint[i][1] + depthH;

			}

		} else {

			int column = itemCount();

			for (int i = 0; i < column; i++) {

				point[i][0] = this.startX + i * unitX;

				point[i][1] = unitY
						* this.layer.availableValue(this.value[index][i]);

			}

			layer.transformPoints(point, tpoint);

			for (int i = 0; i < column; i++) {

				tpoint[i][0] = tpoint[i][0] - depthW;

				tpoint[i][1] = tpoint[i][1] + depthH;

			}

		}

	}

	/**
	 * For each segment between adjacent columns whose value range overlaps [start, end], finds
	 * where the overlapping values are reached on the segment. It then builds a parallelogram
	 * along that part, extended back by offsetW / row and offsetH / row. The pieces are collected
	 * in one path.
	 */
	protected GeneralPath calculateConditionTopFace(Graphics2D g, int index,
			float start, float end) {

		GeneralPath showPath = new GeneralPath();

		float tempStart = start <= end ? start : end;

		float tempEnd = start <= end ? end : start;

		float temp = 0;

		float baseLinePixel = 0;

		float temp1 = 0;

		Rectangle r = new Rectangle(paper.getGraphArea());

		r.x = (int) (r.x - depthW);

		r.y = (int) (r.y + depthH);

		float[][] startPointTemp = new float[1][2];

		float[][] endPointTemp = new float[1][2];

		float[][] startTransPointTemp = new float[1][2];

		float[][] endTransPointTemp = new float[1][2];

		int column = itemCount();

		for (int i = 0; i < column - 1; i++) {

			float tempStart1 = this.value[index][i] <= this.value[index][i + 1] ? this.value[index][i]
					: this.value[index][i + 1];

			float tempEnd1 = this.value[index][i] <= this.value[index][i + 1] ? this.value[index][i + 1]
					: this.value[index][i];

			// Overlap means start or end lies strictly inside the segment's range, or the segment
			// lies inside [start, end]; touching at a single value does not count.
			if ((tempStart > tempStart1 && tempStart < tempEnd1)
					|| (tempEnd > tempStart1 && tempEnd < tempEnd1)
					|| (tempStart1 >= tempStart && tempEnd1 <= tempEnd)) {

				// temp and baseLinePixel are the smaller and larger x of the segment, used to
				// clamp the computed x values.
				temp = point[i][0] < point[i + 1][0] ? point[i][0]
						: point[i + 1][0];

				baseLinePixel = point[i][0] < point[i + 1][0] ? point[i + 1][0]
						: point[i][0];

				float stV = tempStart1 > tempStart ? tempStart1 : tempStart;

				float enV = tempEnd1 < tempEnd ? tempEnd1 : tempEnd;

				startPointTemp[0][1] = unitY * this.layer.availableValue(stV);

				endPointTemp[0][1] = unitY * this.layer.availableValue(enV);

				temp1 = point[i + 1][1] - point[i][1];

				// A flat segment has no single x for a value, so the whole segment is used.
				if (temp1 == 0) {

					startPointTemp[0][0] = (temp);

					endPointTemp[0][0] = (baseLinePixel);

				} else {

					temp1 = temp1 == 0 ? 1 : temp1;

					// x changes by ratio per unit of y along the segment. Example: points (0, 10)
					// and (40, 30) give ratio 2, so y 20 maps to x 20.
					float ratio = (point[i + 1][0] - point[i][0]) / temp1;

					startPointTemp[0][0] = point[i][0]
							+ (startPointTemp[0][1] - point[i][1]) * ratio;

					endPointTemp[0][0] = point[i][0]
							+ (endPointTemp[0][1] - point[i][1]) * ratio;

					// Clamping keeps both ends on the segment when the computed x falls outside
					// it.
					startPointTemp[0][0] = startPointTemp[0][0] < temp ? temp
							: startPointTemp[0][0];

					startPointTemp[0][0] = startPointTemp[0][0] > baseLinePixel ? baseLinePixel
							: startPointTemp[0][0];

					endPointTemp[0][0] = endPointTemp[0][0] < temp ? temp
							: endPointTemp[0][0];

					endPointTemp[0][0] = endPointTemp[0][0] > baseLinePixel ? baseLinePixel
							: endPointTemp[0][0];

				}

				layer.transformPoints(startPointTemp, startTransPointTemp);

				layer.transformPoints(endPointTemp, endTransPointTemp);

				// Shifts by depthW/depthH after transforming, the same shift resetPoints applies
				// to tpoint.
				startTransPointTemp[0][0] = (startTransPointTemp[0][0] - depthW);

				startTransPointTemp[0][1] = (startTransPointTemp[0][1] + depthH);

				endTransPointTemp[0][0] = (endTransPointTemp[0][0] - depthW);

				endTransPointTemp[0][1] = (endTransPointTemp[0][1] + depthH);

				GeneralPath path = new GeneralPath();

				path.moveTo(startTransPointTemp[0][0],
						startTransPointTemp[0][1]);

				path.lineTo(endTransPointTemp[0][0], endTransPointTemp[0][1]);

				path
						.lineTo(endTransPointTemp[0][0] + offsetW / row,
								endTransPointTemp[0][1] - offsetH / row);

				path
						.lineTo(startTransPointTemp[0][0] + offsetW / row,
								startTransPointTemp[0][1] - offsetH / row);

				path.closePath();

				showPath.append(path, false);

			}

		}
		return showPath;

	}

	/**
	 * Builds a vertical strip at the last column from value start to value end, extended back by
	 * offsetW / row and offsetH / row. drawConditionArea clips it to the right face.
	 */
	protected GeneralPath calculateConditionRightFace(Graphics2D g, int index,
			float start, float end) {

		GeneralPath showPath = new GeneralPath();

		float tempStart = start <= end ? start : end;

		float tempEnd = start <= end ? end : start;

		float temp = 0;

		float baseLinePixel = 0;

		float temp1 = 0;

		Rectangle r = new Rectangle(paper.getGraphArea());

		r.x = (int) (r.x - depthW);

		r.y = (int) (r.y + depthH);

		float[][] startPointTemp = new float[1][2];

		float[][] endPointTemp = new float[1][2];

		float[][] startTransPointTemp = new float[1][2];

		float[][] endTransPointTemp = new float[1][2];

		int column = itemCount();

		// Needs at least one column; if the last value is 0, the path stays empty and no
		// right-face slice is painted.
		if (this.value[index][column - 1] != 0) {

			startPointTemp[0][0] = temp = point[column - 1][0];

			endPointTemp[0][0] = baseLinePixel = point[column - 1][0];

			startPointTemp[0][1] = unitY * this.layer.availableValue(tempStart);

			endPointTemp[0][1] = unitY * this.layer.availableValue(tempEnd);

			layer.transformPoints(startPointTemp, startTransPointTemp);

			layer.transformPoints(endPointTemp, endTransPointTemp);

			startTransPointTemp[0][0] = (startTransPointTemp[0][0] - depthW);

			startTransPointTemp[0][1] = (startTransPointTemp[0][1] + depthH);

			endTransPointTemp[0][0] = (endTransPointTemp[0][0] - depthW);

			endTransPointTemp[0][1] = (endTransPointTemp[0][1] + depthH);

			GeneralPath path = new GeneralPath();

			path.moveTo(startTransPointTemp[0][0], startTransPointTemp[0][1]);

			path.lineTo(endTransPointTemp[0][0], endTransPointTemp[0][1]);

			path.lineTo(endTransPointTemp[0][0] + offsetW / row,
					endTransPointTemp[0][1] - offsetH / row);

			path.lineTo(startTransPointTemp[0][0] + offsetW / row,
					startTransPointTemp[0][1] - offsetH / row);

			path.closePath();

			showPath.append(path, false);

		}

		return showPath;

	}

	/**
	 * The dataset column that visible column 0 maps to in init: 0 for a simple paper or a
	 * custommerConstant axis, otherwise the scroll start, so column c reads dataset column c +
	 * start.
	 */
	public int getBeginIndex() {

		if (paper instanceof Chart2DSimplePaper) {
			return 0;
		}

		if (this.layer.getAxisX() != null
				&& this.layer.getAxisX().custommerConstant()) {
			return 0;
		} else {

			return paper.platform.showScrollLabelStart();

		}

	}

}
