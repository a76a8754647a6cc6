/*
 * Turns each series of a Graph2DLine into screen geometry: init places one unscaled point per
 * visible category in lines, at index j + seriesSize * series, and locate transforms them into
 * tLines and builds line segments, area fills and per-point hit squares from them. X positions are
 * spaced evenly (startX + j * unitX), or, when the X axis reports custommerConstant, come from the
 * category axis's getLineX for the category at j plus the scroll start. init must run before
 * locate, since locate reads lines. locate calls fillAreas once per series in ascending order, and
 * series 0 sets up the baseline that later series reuse.
 */
package chart.chart2d;

import chart.axis.ChartCategoryAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;

import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.List;

/**
 * 2D Graph with lines between data points.
 * 2D 折线图数据处理类，线图
 */
public class Graph2DLineSt extends Graph2DLine {
	
	/**
	 * Value of the point being placed in init; it is 0 when the dataset holds null at that
	 * position, so missing data is plotted at the value-0 level.
	 */
	private float currentValue;
	
	Graph2DLineSt(ChartDataSet _dataset, Chart2DPaper _paper,
			Chart2DLayer _layer) {
		super(_dataset, _paper, _layer);
	}
	
	Graph2DLineSt(ChartDataSet _dataset, Chart2DPaper _paper,
			Chart2DLayer _layer, int graphType) {
		super(_dataset, _paper, _layer, graphType);
	}
	
	/**
	 * 
	 * 2D Graph with lines between data points.
	 */
	@Override
	public void init() {
		super.init();
		// One point per visible category; series s, category j sits at j + seriesSize * s, e.g.
		// seriesSize 4, s 2, j 1 gives index 9.
		int seriesSize = getVisibleColumnCount(); // category.
		// Offset of the first visible category on a scrolling chart; category names are looked up
		// at j + selectedStart.
		int selectedStart = this.paper.platform.showScrollLabelStart();
		if (layer.getAxisX().custommerConstant()) {
			for (int series = 0; series < row; series++) {
					currentValue = 0;
				for (int j = 0; j < seriesSize; j++) {
					if (((Chart1DDataSet) dataset).getValue(series, j) == null) {
						currentValue = 0;
					}
					else {
						currentValue = value[series][j]; 
					}
					Object category = this.getChartDataSet()
							.getChartDataSetModel()
							.getCategoryName(j + selectedStart);
					// Custom axis: X comes from the axis position of the named category, offset by
					// startX, so the spacing need not be even.
					lines[j
							+ seriesSize
							* series][0] = startX
							+ ((ChartCategoryAxis) this.layer.getAxisX())
									.getLineX(category, unitX);
					// Y stays in unscaled units times unitY; layer.transformPoints in locate maps
					// it to the screen.
					lines[j
							+ seriesSize
							* series][1] = unitY * layer.availableValue(currentValue);
				}
			}
		} else {
			for (int series = 0; series < row; series++) {
				currentValue = 0;
				for (int j = 0; j < seriesSize; j++) {
					if (((Chart1DDataSet) dataset).getValue(series, j) == null) {
						currentValue = 0;
					}
					else {
						currentValue = value[series][j]; 
					}
					// Even spacing: with startX 10 and unitX 20, category 2 lands at 10 + 2 * 20 =
					// 50.
					lines[j + seriesSize * series][0] = startX + j * unitX;
					lines[j + seriesSize * series][1] = unitY
							* layer.availableValue(currentValue);
				}
			}
		}
	}

	/** 画线 */
	@Override
	public void locate() {
		super.locate();
		int seriesSize = getVisibleColumnCount();
		// Screen coordinates for every point are produced once here, and every path below reads
		// tLines.
		layer.transformPoints(lines, tLines);
		// filter is an inclusive category range; a negative first entry turns filtering off, so
		// every category gets a hit shape.
		int[] filter = this.paper.getFilterConstant();
		int selectedStart = this.paper.platform.showScrollLabelStart();
		// Scroll offset added to j when checking the dataset for null values below.
		int step_ = getScrollOffset();
		// Both branches build the same segment paths from tLines; the axis type only mattered when
		// init placed the points.
		if (!layer.getAxisX().custommerConstant()) {
			for (int series = 0; series < row; series++) {
				depthPath.reset();
				// seriesSize - 1 segments join neighbouring points, so a series with a single
				// point gets none.
				for (int j = 0; j < seriesSize - 1; j++) {
					noDepthPath.reset();
					if (layer.isDepth()) {
						// Depth mode draws each segment as a ribbon: both endpoints shifted by
						// (-startOffsetW, +startOffsetH), then the same two pushed further back by
						// (-offsetW, +offsetH).
						depthPath.moveTo(
								tLines[j + seriesSize * series][0] - startOffsetW,
								tLines[j + seriesSize * series][1] + startOffsetH);
						depthPath.lineTo(
								tLines[j + 1 + seriesSize * series][0] - startOffsetW,
								tLines[j + 1 + seriesSize * series][1] + startOffsetH);
						depthPath.lineTo(tLines[j + 1 + seriesSize * series][0]
								- startOffsetW - offsetW,
								tLines[j + 1 + seriesSize * series][1]
										+ startOffsetH + offsetH);
						depthPath.lineTo(tLines[j + seriesSize * series][0]
								- startOffsetW - offsetW,
								tLines[j + seriesSize * series][1] + startOffsetH
										+ offsetH);

						((GeneralPath) this.seriesShapes[series]).append(
								depthPath, false);
						((List<GeneralPath>) this.lineShapes.get(series))
								.add(new GeneralPath(depthPath));
						// Reset after copying so the next segment starts a fresh path; the copy
						// kept in lineShapes is unaffected.
						depthPath.reset();
					} else {
						// Without depth each segment is one line from point j to j + 1, appended
						// to the series outline and also kept as its own copy in lineShapes.
						noDepthPath.moveTo(tLines[j + seriesSize * series][0],
								tLines[j + seriesSize * series][1]);
						noDepthPath.lineTo(
								tLines[j + 1 + seriesSize * series][0],
								tLines[j + 1 + seriesSize * series][1]);

						((GeneralPath) this.seriesShapes[series]).append(
								noDepthPath, false);

						((List<GeneralPath>) this.lineShapes.get(series))
								.add(new GeneralPath(noDepthPath));
					}
				}
				// The area fill for this series is built right after its segments, one series at a
				// time in ascending order.
				this.fillAreas(series);
			}
		} else {
			for (int series = 0; series < row; series++) {
				depthPath.reset();
				for (int j = 0; j < seriesSize - 1; j++) {
					noDepthPath.reset();
					if (layer.isDepth()) {
						depthPath.moveTo(
								tLines[j + seriesSize * series][0] - startOffsetW,
								tLines[j + seriesSize * series][1] + startOffsetH);
						depthPath.lineTo(
								tLines[j + 1 + seriesSize * series][0] - startOffsetW,
								tLines[j + 1 + seriesSize * series][1] + startOffsetH);
						depthPath.lineTo(tLines[j + 1 + seriesSize * series][0]
								- startOffsetW - offsetW,
								tLines[j + 1 + seriesSize * series][1]
										+ startOffsetH + offsetH);
						depthPath.lineTo(tLines[j + seriesSize * series][0]
								- startOffsetW - offsetW,
								tLines[j + seriesSize * series][1] + startOffsetH
										+ offsetH);

						((GeneralPath) this.seriesShapes[series]).append(
								depthPath, false);
						((List<GeneralPath>) this.lineShapes.get(series))
								.add(new GeneralPath(depthPath));
						depthPath.reset();
					} else {
						noDepthPath.moveTo(tLines[j + seriesSize * series][0],
								tLines[j + seriesSize * series][1]);
						noDepthPath.lineTo(
								tLines[j + 1 + seriesSize * series][0],
								tLines[j + 1 + seriesSize * series][1]);

						((GeneralPath) this.seriesShapes[series]).append(
								noDepthPath, false);

						((List<GeneralPath>) this.lineShapes.get(series))
								.add(new GeneralPath(noDepthPath));
					}
				}
				this.fillAreas(series);
			}
		}
		for (int series = 0; series < row; series++) {
			for (int j = 0; j < seriesSize; j++) {
				// Skip categories outside the filter; e.g. filter {2, 5} with selectedStart 1
				// keeps j from 1 to 4.
				if (!((filter[0] < 0)
						|| ((j + selectedStart >= filter[0]) && (j
								+ selectedStart <= filter[1])))) {
					continue;
				}
				// No hit shape for a missing value; the lookup is shifted by the scroll offset.
				if(((Chart1DDataSet) dataset).getValue(series, j + step_) == null) {
					continue;
				}
				float x = tLines[j + seriesSize * series][0];
				float y = tLines[j + seriesSize * series][1];
				// Depth mode outlines a box of half-size gap around the point, extruded back by
				// startOffset plus offset, and stores in depthlines the line from the
				// front-shifted point to its back position; otherwise the shape is a plain square
				// 2 * gap wide.
				if (layer.isDepth()) {
					((GeneralPath) itemShapes[series][j]).moveTo(x-gap, y+gap);
					((GeneralPath) itemShapes[series][j]).lineTo(x-gap-startOffsetW-offsetW,
							y+gap+startOffsetH+offsetH);
					((GeneralPath) itemShapes[series][j]).lineTo(x+gap-startOffsetW-offsetW,
							y+gap+startOffsetH+offsetH);
					((GeneralPath) itemShapes[series][j]).lineTo(x+gap, y+gap);
					((GeneralPath) itemShapes[series][j]).lineTo(x+gap, y-gap);
					((GeneralPath) itemShapes[series][j]).lineTo(x+gap-startOffsetW-offsetW,
							y-gap+startOffsetH+offsetH);
					((GeneralPath) itemShapes[series][j]).lineTo(x-gap-startOffsetW-offsetW, 
							y-gap+startOffsetH+offsetH);
					((GeneralPath) itemShapes[series][j]).lineTo(x-gap, y-gap);
					((GeneralPath) itemShapes[series][j]).lineTo(x-gap, y+gap);
					
					depthlines[series][j] = new Line2D.Float();
					depthlines[series][j].setLine(x
							- startOffsetW, y + startOffsetH, x - startOffsetW
							- offsetW, y + startOffsetH + offsetH);
				} else {
					((GeneralPath) itemShapes[series][j]).moveTo(x-gap, y+gap);
					((GeneralPath) itemShapes[series][j]).lineTo(x+gap, y+gap);
					((GeneralPath) itemShapes[series][j]).lineTo(x+gap, y-gap);
					((GeneralPath) itemShapes[series][j]).lineTo(x-gap, y-gap);
					((GeneralPath) itemShapes[series][j]).lineTo(x-gap, y+gap);
				}
			}
		}
	}

	/** 绘制面积图 */
	void fillAreas(int series) {
		// Builds seriesAreaShapes[series] as one outline: back along the baseline in tlastpoint
		// from the last category to the first, forward along this series' points, then back to the
		// last baseline point.
		int seriesSize = getVisibleColumnCount();
		// Only series 0 computes the baseline, the value-0 level at every category; later series
		// reuse tlastpoint as it stands.
		if (series == 0) {
			if (!layer.getAxisX().custommerConstant()) {
				for (int j = 0; j < seriesSize; j++) {
					lastpoint[j][0] = startX + j * unitX;
					lastpoint[j][1] = layer.availableValue(0) * unitY;
				}
			} else {
				int selectedStart = this.paper.platform
						.showScrollLabelStart();

				for (int j = 0; j < getVisibleColumnCount(); j++) {
					Object category = this.getChartDataSet()
							.getChartDataSetModel()
							.getCategoryName(j + selectedStart);
					lastpoint[j][0] = startX
							+ ((ChartCategoryAxis) this.layer.getAxisX())
									.getLineX(category, unitX);
					lastpoint[j][1] = layer.availableValue(0) * unitY;
				}
			}
			layer.transformPoints(lastpoint, tlastpoint);
		}
		// Walking from the last category to the first starts the outline at the right end of the
		// baseline.
		for (int j = seriesSize - 1; j >= 0; j--) {
			if (j == seriesSize - 1) {
				((GeneralPath) seriesAreaShapes[series]).moveTo(
						tlastpoint[j][0], tlastpoint[j][1]);
			} else {
				((GeneralPath) seriesAreaShapes[series]).lineTo(
						tlastpoint[j][0], tlastpoint[j][1]);
			}
		}
		// This series' points are placed the same way init places them, but straight from
		// value[series][j], with no null check.
		if (!layer.getAxisX().custommerConstant()) {
			for (int j = 0; j < getVisibleColumnCount(); j++) {
				point[j][0] = startX + j * unitX;				
					point[j][1] = unitY * layer.availableValue(value[series][j]);
			}
		} else {
			int selectedStart = this.paper.platform
					.showScrollLabelStart();
			for (int j = 0; j < getVisibleColumnCount(); j++) {
				Object category = this.getChartDataSet().getChartDataSetModel()
						.getCategoryName(j + selectedStart);
				point[j][0] = startX
						+ ((ChartCategoryAxis) this.layer.getAxisX())
								.getLineX(category, unitX);
				point[j][1] = layer.availableValue(value[series][j]) * unitY;
			}
		}
		layer.transformPoints(point, tpoint);
		for (int j = 0; j < seriesSize; j++) {
			((GeneralPath) seriesAreaShapes[series]).lineTo(tpoint[j][0],
					tpoint[j][1]);
		}

		// With no categories there is nothing to close and no bands to build.
		if (seriesSize > 0) {
			((GeneralPath) seriesAreaShapes[series]).lineTo(
					tlastpoint[seriesSize - 1][0],
					tlastpoint[seriesSize - 1][1]);

			int showedSeries = getVisibleColumnCount();
			int step_ = getScrollOffset();
			// Bands are rebuilt only when areaShapes already has a list for this series; clearing
			// it first keeps repeated locate calls from piling up shapes.
			if (this.areaShapes.size() > series) {

				((List) this.areaShapes.get(series)).clear();
				GeneralPath econPath = new GeneralPath();
				float[][] econPoints = new float[4][2];
				float[][] econLocate = new float[4][2];
				// Each band between categories j and j + 1 is a quadrilateral with bottom corners
				// at 0 for series 0, or at the previous series' values, and top corners at this
				// series' values; e.g. series 1, j 0 uses value[0][0] and value[0][1] below and
				// value[1][1] and value[1][0] above.
				if (!layer.getAxisX().custommerConstant()) {
					for (int j = 0; j < getVisibleColumnCount() - 1; j++) {
						econPath.reset();
						econPoints[0][0] = startX + j * unitX;
						econPoints[1][0] = startX + (j + 1) * unitX;
						econPoints[2][0] = econPoints[1][0];
						econPoints[3][0] = econPoints[0][0];

						// Raw 0 here, not layer.availableValue(0) as used for the outline's
						// baseline.
						econPoints[0][1] = 0;
						econPoints[1][1] = 0;
						
						// 对于非第一个线，从前一条的值向下画。
						if (series > 0) {
							econPoints[0][1] = layer
									.availableValue(value[series - 1][j])
									* unitY;
							econPoints[1][1] = layer
									.availableValue(value[series - 1][j + 1])
									* unitY;
						}
						econPoints[2][1] = layer
								.availableValue(value[series][j + 1])
								* unitY;
						econPoints[3][1] = layer.availableValue(value[series][j])
								* unitY;

						// The four corners are transformed together, then joined in order 0-1-2-3
						// and closed.
						layer.transformPoints(econPoints, econLocate);
						econPath.moveTo(econLocate[0][0], econLocate[0][1]);
						econPath.lineTo(econLocate[1][0], econLocate[1][1]);
						econPath.lineTo(econLocate[2][0], econLocate[2][1]);
						econPath.lineTo(econLocate[3][0], econLocate[3][1]);
						econPath.lineTo(econLocate[0][0], econLocate[0][1]);
						econPath.closePath();

						((List) this.areaShapes.get(series))
								.add(new GeneralPath(econPath));
					}
				} else {
					// Custom axis: band X positions come from the categories at j + step_ and j +
					// step_ + 1, so they use the scroll offset rather than selectedStart.
					for (int j = 0; j < getVisibleColumnCount() - 1; j++) {
						econPath.reset();

						Object category1 = this.getChartDataSet()
								.getChartDataSetModel()
								.getCategoryName(j + step_);
						Object category2 = this.getChartDataSet()
								.getChartDataSetModel()
								.getCategoryName(j + step_ + 1);
						econPoints[0][0] = startX
								+ ((ChartCategoryAxis) this.layer.getAxisX())
										.getLineX(category1, unitX);
						econPoints[1][0] = startX
								+ ((ChartCategoryAxis) this.layer.getAxisX())
										.getLineX(category2, unitX);
						econPoints[2][0] = econPoints[1][0];
						econPoints[3][0] = econPoints[0][0];

						econPoints[0][1] = 0;
						econPoints[1][1] = 0;

						// 对于非第一个线，从前一条的值向下画。
						if (series > 0) {
							econPoints[0][1] = layer
									.availableValue(value[series - 1][j])
									* unitY;
							econPoints[1][1] = layer
									.availableValue(value[series - 1][j + 1])
									* unitY;
						}
						econPoints[2][1] = layer
								.availableValue(value[series][j + 1])
								* unitY;
						econPoints[3][1] = layer.availableValue(value[series][j])
								* unitY;

						layer.transformPoints(econPoints, econLocate);
						econPath.moveTo(econLocate[0][0], econLocate[0][1]);
						econPath.lineTo(econLocate[1][0], econLocate[1][1]);
						econPath.lineTo(econLocate[2][0], econLocate[2][1]);
						econPath.lineTo(econLocate[3][0], econLocate[3][1]);
						econPath.lineTo(econLocate[0][0], econLocate[0][1]);
						econPath.closePath();

						((List) this.areaShapes.get(series))
								.add(new GeneralPath(econPath));
					}
				}
			}
		}
	}
}
