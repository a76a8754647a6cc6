/*
 * Computes and lays out an area chart where each value is drawn as its share of the absolute-value
 * sum of its category. init fills sums and the hint positions. locate then builds, row by row, the
 * GeneralPath outline of each series area, the item markers and the drop-line heights, plus the
 * top and right faces when the layer has depth. Each point is first set in local units and then
 * mapped to screen coordinates by layer.transformPoints. In local units, x is startX plus a step
 * of unitX, or a position from the custom x axis, and y is unitY times layer.availableValue of the
 * share. The inherited scratch arrays and the shared topPath and rightPath are reused across
 * calls, and the default layout carries each row's outline to the next one in tlastpoint.
 */
package chart.chart2d;

import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;

import java.awt.geom.GeneralPath;

public class Graph2DAreaP extends Graph2DArea {

	/**
	 * Holds one divisor per category across all col categories, not just the visible window; every
	 * draw method reads it, so init must have run first.
	 */
	float[] sums;

	Graph2DAreaP(ChartDataSet dataset2d, Chart2DPaper paper2d,
			Chart2DLayer layer2d) {
		super(dataset2d, paper2d, layer2d);
	}

	Graph2DAreaP(ChartDataSet dataset2d, Chart2DPaper paper2d,
			Chart2DLayer layer2d, int selectedRow) {
		super(dataset2d, paper2d, layer2d, selectedRow);
	}

	@Override
	public void init() {
		super.init();
		int i, j;
		float currentValue;
		sums = new float[col];
		for (i = 0; i < col; i++) {
			sums[i] = (float) ((Chart1DDataSet) dataset)
					.getAbsoluteValueSumOfCategory(i);

			// A zero sum is replaced by 1 so the division below gives a finite ratio instead of
			// NaN or infinity.
			sums[i] = sums[i] == 0 ? 1f : sums[i];
		}
		int n = itemCount();
		// In a scroll chart the n shown items are a window starting at showScrollLabelStart, so
		// window item j divides by the sum of category j + tmpbegin; a start of 4 with n = 3 reads
		// sums[4] to sums[6].
		int tmpbegin = paper.isScrollChart() ? paper.platform.showScrollLabelStart() : 0;
		for (i = 0; i < row; i++) {
			for (j = 0; j < n; j++) {
				currentValue = value[i][j];
				// hint is flattened row by row with n entries per row, so with n = 4, row 2 item 1
				// is entry 9. For the share, values 2 and -6 in one category give a sum of 8 and
				// ratios 0.25 and -0.75, which then pass through availableValue and are scaled by
				// unitY.
				hint[n * i + j][0] = startX + j * unitX;
				hint[n * i + j][1] = unitY
						* (layer.availableValue(currentValue / sums[j + tmpbegin]));
			}
		}
	}

	@Override
	public void locate() {
		super.locate();
		// Rows must go in increasing order because the default layout of drawSeriesShape starts
		// each row from the outline left in tlastpoint by the row before.
		for (int rowi = 0; rowi < row; rowi++) {
			if (this.layer.isDepth()) {
				// topPath and rightPath are shared and appended whole into each row's face shape,
				// so they are cleared here to keep one row's segments out of the next.
				topPath.reset();
				rightPath.reset();
				this.drawTopFace(rowi, offsetW, offsetH);
				// The area itself is shifted by depthW and depthH, while both faces use offsetW
				// and offsetH.
				this.drawSeriesShape(rowi, depthW, depthH);
				this.drawRightFace(rowi, offsetW, offsetH);
			} else {
				this.drawSeriesShape(rowi, 0, 0);
			}
		}
		// This runs once after the loop, when every row has written its droplinePoints.
		super.construtDroplines();
	}

	/**
	 * Appends to seriesRightFaceShapes[rowIndex] a quadrilateral at the last category. It is built
	 * from a vertical edge between the zero baseline and the row's value there, plus a copy of
	 * that edge shifted by minus offsetW in x and plus offsetH in y.
	 */
	void drawRightFace(int rowIndex, float offsetW, float offsetH) {
		int n = itemCount();
		int tmpbegin = 0;
		// With a custom x axis, each x comes from getX for the category label and not from a fixed
		// step of unitX.
		if (layer.getAxisX() != null && layer.getAxisX().custommerConstant()) {
			tmpbegin = paper.platform.showScrollLabelStart();
			Object label;
			if (!paper.isScrollChart()) {
				for (int i = 0; i < n; i++) {
					label = getChartDataSet().getChartDataSetModel()
							.getCategoryName(i + tmpbegin);
					point[i][0] = this.startX
							+ layer.getAxisX().getX(label, unitX);

					point[i][1] = unitY
							* layer
									.availableValue(value[rowIndex][i] / sums[i]);
				}
			} else {
				for (int i = 0; i < n; i++) {
					label = getChartDataSet().getChartDataSetModel()
							.getCategoryName(i + tmpbegin);
					point[i][0] = this.startX
							+ layer.getAxisX().getX(label, unitX);
					point[i][1] = unitY
							* layer.availableValue(value[rowIndex][i]
									/ sums[i + tmpbegin]);
				}
			}
			layer.transformPoints(point, tpoint);
			float[][] topLinePs = new float[2][2];
			float[][] TopLinePs = new float[2][2];
			// Both ends share the last category's x; end 0 sits at availableValue(0), the zero
			// baseline, and end 1 at the row's value.
			topLinePs[0][0] = topLinePs[1][0] = point[n - 1][0];
			topLinePs[1][1] = point[n - 1][1];
			topLinePs[0][1] = unitY * (layer.availableValue(0));
			layer.transformPoints(topLinePs, TopLinePs);
			// The path runs baseline, value, shifted value, shifted baseline, all moved by the
			// start offsets the other faces use.
			rightPath.moveTo(TopLinePs[0][0] - startOffsetW, TopLinePs[0][1]
					+ startOffsetH);

			rightPath.lineTo(TopLinePs[1][0] - startOffsetW, TopLinePs[1][1]
					+ startOffsetH);
			rightPath.lineTo(TopLinePs[1][0] - startOffsetW - offsetW,
					TopLinePs[1][1] + startOffsetH + offsetH);
			rightPath.lineTo(TopLinePs[0][0] - startOffsetW - offsetW,
					TopLinePs[0][1] + startOffsetH + offsetH);

			((GeneralPath) seriesRightFaceShapes[rowIndex]).append(rightPath,
					false);
		} else {
			// Builds the zero baseline in local arrays so the outline drawSeriesShape carries to
			// the next row in tlastpoint is kept.
			float[][] basepoint = new float[n][2];
			float[][] tbasepoint = new float[n][2];
			// The baseline is built at every category even though only the last one, n - 1, is
			// used for the face.
			for (int i = 0; i < n; i++) {
				basepoint[i][0] = startX + i * unitX;
				basepoint[i][1] = layer.availableValue(0) * unitY;
			}
			layer.transformPoints(basepoint, tbasepoint);

			if (!paper.isScrollChart())
				for (int i = 0; i < n; i++) {
					point[i][0] = startX + i * unitX;
					point[i][1] = unitY
							* (layer.availableValue(value[rowIndex][i] / sums[i]));
				}
			else {
				tmpbegin = paper.platform.showScrollLabelStart();
				for (int i = 0; i < n; i++) {

					point[i][0] = startX + i * unitX;
					point[i][1] = unitY
							* (layer.availableValue(value[rowIndex][i]
									/ sums[i + tmpbegin]));
				}
			}
			layer.transformPoints(point, tpoint);
			// The path runs value, baseline, shifted baseline, shifted value at the last category.
			rightPath.moveTo(tpoint[n - 1][0] - startOffsetW, tpoint[n - 1][1]
					+ startOffsetH);

			rightPath.lineTo(tbasepoint[n - 1][0] - startOffsetW, tbasepoint[n
					- 1][1]
					+ startOffsetH);
			rightPath
					.lineTo(tbasepoint[n - 1][0] - startOffsetW - offsetW,
							tbasepoint[n - 1][1] + startOffsetH + offsetH);
			rightPath.lineTo(tpoint[n - 1][0] - startOffsetW - offsetW,
					tpoint[n - 1][1] + startOffsetH + offsetH);

			((GeneralPath) seriesRightFaceShapes[rowIndex]).append(rightPath,
					false);
		}
	}

	/**
	 * Writes this row's points into dPoint slots n * rowIndex to n * rowIndex + n - 1, then builds
	 * the top face from the last row only, one parallelogram per pair of neighbouring categories.
	 */
	void drawTopFace(int rowIndex, float offsetW, float offsetH) {
		int j;
		int n = itemCount();
		int tmpbegin = 0;
		if (layer.getAxisX() != null && layer.getAxisX().custommerConstant()) {
			// With a custom axis every other row returns before its dPoint slots are filled; the
			// default branch below fills the slots for every row and only draws for the last one.
			if (rowIndex != row - 1) {
				return;
			}
			tmpbegin = paper.platform.showScrollLabelStart();

			Object label;
			if (!paper.isScrollChart()) {
				for (j = 0; j < n; j++) {
					label = getChartDataSet().getChartDataSetModel().getCategoryName(
							j + tmpbegin);
					dPoint[n * rowIndex + j][0] = this.startX
							+ layer.getAxisX().getX(label, unitX);

					dPoint[n * rowIndex + j][1] = unitY
							* layer
									.availableValue(value[rowIndex][j] / sums[j]);
				}
			} else {
				for (j = 0; j < n; j++) {
					label = getChartDataSet().getChartDataSetModel().getCategoryName(
							j + tmpbegin);
					dPoint[n * rowIndex + j][0] = this.startX
							+ layer.getAxisX().getX(label, unitX);
					dPoint[n * rowIndex + j][1] = unitY
							* layer.availableValue(value[rowIndex][j]
									/ sums[j + tmpbegin]);
				}
			}
			// The whole dPoint array, all rows, is transformed into tDPoint, not just this row's
			// slots.
			layer.transformPoints(dPoint, tDPoint);
			// There are n - 1 segments, so a single category adds no top face; each segment is the
			// edge j to j + 1 and its copy shifted by offsetW and offsetH.
			for (j = 0; j < n - 1; j++) {
				topPath.moveTo(tDPoint[n * rowIndex + j][0] - startOffsetW,
						tDPoint[n * (rowIndex) + j][1] + startOffsetH);
				topPath.lineTo(tDPoint[n * rowIndex + (j + 1)][0]
						- startOffsetW,
						tDPoint[n * rowIndex + (j + 1)][1] + startOffsetH);
				topPath.lineTo(tDPoint[n * rowIndex + (j + 1)][0]
						- startOffsetW - offsetW, tDPoint[n * rowIndex
						+ (j + 1)][1]
						+ startOffsetH + offsetH);
				topPath.lineTo(
						tDPoint[n * rowIndex + j][0] - startOffsetW - offsetW,
						tDPoint[n * (rowIndex) + j][1] + startOffsetH
								+ offsetH);

				((GeneralPath) seriesTopFaceShapes[rowIndex]).append(topPath,
						false);
			}
		} else {
			if (!paper.isScrollChart())
				for (j = 0; j < n; j++) {
					dPoint[n * rowIndex + j][0] = this.startX + j * unitX;
					dPoint[n * rowIndex + j][1] = unitY
							* (layer.availableValue(value[rowIndex][j] / sums[j]));
				}
			else {
				tmpbegin = paper.platform.showScrollLabelStart();
				for (j = 0; j < n; j++)

				{
					dPoint[n * rowIndex + j][0] = this.startX + j * unitX;
					dPoint[n * rowIndex + j][1] = unitY
							* (layer.availableValue(value[rowIndex][j]
									/ sums[j + tmpbegin]));
				}
			}
			layer.transformPoints(dPoint, tDPoint);

			if (rowIndex == row - 1)
				for (j = 0; j < n - 1; j++) {
					topPath.moveTo(tDPoint[n * rowIndex + j][0] - startOffsetW,
							tDPoint[n * (rowIndex) + j][1] + startOffsetH);
					topPath.lineTo(tDPoint[n * rowIndex + (j + 1)][0]
							- startOffsetW,
							tDPoint[n * rowIndex + (j + 1)][1] + startOffsetH);
					topPath.lineTo(tDPoint[n * rowIndex + (j + 1)][0]
							- startOffsetW - offsetW, tDPoint[n * rowIndex
							+ (j + 1)][1]
							+ startOffsetH + offsetH);
					topPath.lineTo(tDPoint[n * rowIndex + j][0] - startOffsetW
							- offsetW, tDPoint[n * (rowIndex) + j][1]
							+ startOffsetH + offsetH);

					((GeneralPath) seriesTopFaceShapes[rowIndex]).append(
							topPath, false);
				}
		}
	}

	/**
	 * Adds to seriesShapes[rowIndex] the closed outline of this row's area, then the row's item
	 * marker shapes and the drop-line heights.
	 */
	void drawSeriesShape(int rowIndex, float offsetW, float offsetH) {
		int i, j;
		int n = itemCount();
		int tmpbegin = 0;
		if (layer.getAxisX() != null && layer.getAxisX().custommerConstant()) {
			tmpbegin = paper.platform.showScrollLabelStart();
			Object label;
			if (!paper.isScrollChart()) {
				for (i = 0; i < n; i++) {
					label = getChartDataSet().getChartDataSetModel()
							.getCategoryName(i + tmpbegin);
					point[i][0] = this.startX
							+ layer.getAxisX().getX(label, unitX);

					point[i][1] = unitY
							* layer
									.availableValue(value[rowIndex][i] / sums[i]);
				}
			} else {
				for (i = 0; i < n; i++) {
					label = getChartDataSet().getChartDataSetModel()
							.getCategoryName(i + tmpbegin);
					point[i][0] = this.startX
							+ layer.getAxisX().getX(label, unitX);
					point[i][1] = unitY
							* layer.availableValue(value[rowIndex][i]
									/ sums[i + tmpbegin]);
				}
			}
			layer.transformPoints(point, tpoint);
			float[][] topLinePs = new float[2][2];
			float[][] TopLinePs = new float[2][2];
			// The custom-axis area is closed against the zero baseline: baseline at the first x,
			// each value point, baseline at the last x, then closePath.
			topLinePs[0][0] = point[0][0];
			topLinePs[1][0] = point[n - 1][0];
			topLinePs[0][1] = topLinePs[1][1] = 0 + unitY
					* (layer.availableValue(0));
			layer.transformPoints(topLinePs, TopLinePs);
			((GeneralPath) seriesShapes[rowIndex]).moveTo(
					TopLinePs[0][0] - offsetW, TopLinePs[0][1] + offsetH);

			for (i = 0; i < n; i++) {
				((GeneralPath) seriesShapes[rowIndex]).lineTo(tpoint[i][0]
						- offsetW, tpoint[i][1] + offsetH);
			}
			((GeneralPath) seriesShapes[rowIndex]).lineTo(TopLinePs[1][0]
					- offsetW, TopLinePs[1][1] + offsetH);
			((GeneralPath) seriesShapes[rowIndex]).closePath();

		} else {
			// Row 0 seeds the previous outline with the zero baseline at each category and also
			// stores it as the bottom drop-line points.
			if (rowIndex == 0) {
				for (i = 0; i < n; i++) {
					lastpoint[i][0] = startX + i * unitX;
					lastpoint[i][1] = layer.availableValue(0) * unitY;
				}
				layer.transformPoints(lastpoint, tlastpoint);
				layer.transformPoints(lastpoint, bottomDroplinePoints);
			}

			// The outline starts at the previous row's last point and walks back to its first, so
			// the area lies between the previous row's line and this row's line.
			for (j = n - 1; j >= 0; j--) {
				if (j == (n - 1)) {
					((GeneralPath) seriesShapes[rowIndex]).moveTo(
							tlastpoint[j][0] - offsetW, tlastpoint[j][1]
									+ offsetH);
				} else {
					((GeneralPath) seriesShapes[rowIndex]).lineTo(
							tlastpoint[j][0] - offsetW, tlastpoint[j][1]
									+ offsetH);
				}

			}
			if (!paper.isScrollChart())
				for (j = 0; j < n; j++) {
					point[j][0] = startX + j * unitX;
					point[j][1] = unitY
							* (layer.availableValue(value[rowIndex][j] / sums[j]));
				}
			else {
				tmpbegin = paper.platform.showScrollLabelStart();
				for (j = 0; j < n; j++) {

					point[j][0] = startX + j * unitX;
					point[j][1] = unitY
							* (layer.availableValue(value[rowIndex][j]
									/ sums[j + tmpbegin]));
				}
			}
			layer.transformPoints(point, tpoint);

			// The previous row's last point is kept in tlastpoint2 before tlastpoint is
			// overwritten with this row's points, which the next row then starts from.
			for (j = 0; j < n; j++) {
				if (j == (n - 1)) {
					tlastpoint2[j][0] = tlastpoint[j][0];
					tlastpoint2[j][1] = tlastpoint[j][1];
				}
				tlastpoint[j][0] = tpoint[j][0];
				tlastpoint[j][1] = tpoint[j][1];
			}
			for (j = 0; j < n; j++) {
				((GeneralPath) seriesShapes[rowIndex]).lineTo(tpoint[j][0]
						- offsetW, tpoint[j][1] + offsetH);
			}
			// This joins back to the starting point; with n = 3 the order is prev[2], prev[1],
			// prev[0], cur[0], cur[1], cur[2], prev[2].
			if (n > 0) {
				((GeneralPath) seriesShapes[rowIndex]).lineTo(
						tlastpoint2[n - 1][0] - offsetW, tlastpoint2[n - 1][1]
								+ offsetH);
			}

		}

		// item marker shapes and drop line points
		float a, b;
		// Each marker is a square of half-size gap around the item's screen point; with depth it
		// also gets copies of its top and bottom edges shifted by the start offset plus the depth
		// offset.
		for (j = 0; j < n; j++) {
			a = tpoint[j][0];
			b = tpoint[j][1];
			if (layer.isDepth()) {
				((GeneralPath) itemShapes[rowIndex][j]).moveTo(a - gap, b + gap);
				((GeneralPath) itemShapes[rowIndex][j])
						.lineTo(a - gap - startOffsetW - offsetW, b + gap
								+ startOffsetH + offsetH);
				((GeneralPath) itemShapes[rowIndex][j]).lineTo(a + gap
						- startOffsetW - offsetW, b + gap + startOffsetH
						+ offsetH);
				((GeneralPath) itemShapes[rowIndex][j])
						.lineTo(a + gap, b + gap);
				((GeneralPath) itemShapes[rowIndex][j])
						.lineTo(a + gap, b - gap);
				((GeneralPath) itemShapes[rowIndex][j]).lineTo(
						a + gap - startOffsetW - offsetW, b - gap + startOffsetH
								+ offsetH);
				((GeneralPath) itemShapes[rowIndex][j]).lineTo(
						a - gap - startOffsetW - offsetW, b - gap + startOffsetH
								+ offsetH);
				((GeneralPath) itemShapes[rowIndex][j])
						.lineTo(a - gap, b - gap);
				((GeneralPath) itemShapes[rowIndex][j])
						.lineTo(a - gap, b + gap);
			} else {
				((GeneralPath) itemShapes[rowIndex][j]).moveTo(a - gap, b + gap);
				((GeneralPath) itemShapes[rowIndex][j])
						.lineTo(a + gap, b + gap);
				((GeneralPath) itemShapes[rowIndex][j])
						.lineTo(a + gap, b - gap);
				((GeneralPath) itemShapes[rowIndex][j])
						.lineTo(a - gap, b - gap);
				((GeneralPath) itemShapes[rowIndex][j])
						.lineTo(a - gap, b + gap);
			}
			// Only the screen y of the item's point is stored as its drop-line height.
			droplinePoints[rowIndex][j] = tpoint[j][1];
		}
	}

}
