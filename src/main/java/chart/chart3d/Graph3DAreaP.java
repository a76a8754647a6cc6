/*
 * Builds and paints a 3D area chart in which each series point's height comes from its share of
 * its category's absolute-value total, plus up to two horizontal threshold planes. init reads the
 * dataset and paper settings. It creates Chart3DStrip pieces for each segment between neighbouring
 * categories and for the threshold slabs. When the X axis reports custommerConstant, it also
 * creates threshold extensions outside the category range. transform projects all of them with a
 * matrix and rereads the paper's shown-face bits into three ordering flags. paint, the face and
 * cover helpers and the hit tests read the projected tVertex coordinates, so init and transform
 * must run first; paint, search, searchLinkInfo, drawSelectedOutlines and getItemShapes return
 * early with fewer than two categories.
 */
package chart.chart3d;

import chart.ChartShowValueCondition;
import chart.axis.ChartCategoryAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataUsedInfo;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartGraphicsUtil;
import chart.graphics.ChartPenStyle;
import chart.util.ChartHintLabel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.util.List;

public class Graph3DAreaP extends Chart3DObject {
	int[] intType;
	/**
	 * Per [series][segment] flag that bottomCover reads to choose the order in which strip and
	 * bottom surfaces are added; init allocates it with every entry false.
	 */
	boolean[][] areaSurface;
	/**
	 * Top surface of each segment, indexed [series][segment], where segment k joins category k to
	 * k + 1; the face builders and hit tests treat tVertex 0 and 3 as the ends at category k and
	 * tVertex 1 and 2 as the ends at category k + 1.
	 */
	protected Chart3DStrip[][] strip;
	/**
	 * Base piece matching each strip, laid at the paper's origin height and built with the same
	 * [series][segment] shape.
	 */
	protected Chart3DStrip[][] bottom;
	/**
	 * Threshold slabs indexed [threshold][slot]; slot 0 starts at depth 0 and ends where the
	 * strips' band begins, slot 1 runs from the band's far edge to the full depth, so paint draws
	 * one before the series and one after.
	 */
	protected Chart3DStrip[][] areas;
	/**
	 * Fill patterns indexed by series; slot 0 also fills every threshold piece.
	 */
	protected ChartFillPattern[] pattern;
	protected ChartCompass compass;
	/**
	 * Category count from the dataset; each series has one fewer segment.
	 */
	int availableLength;
	/**
	 * Series count from the dataset.
	 */
	int availableOriginY;
	/**
	 * Whether contour outlines are drawn, read from the graph properties in init.
	 */
	boolean custommerConstant;
	private ChartPenStyle draw;
	/**
	 * Reusable path shared by the face painters and cover builders; each resets it first, so its
	 * content holds only until the next such call.
	 */
	GeneralPath drawArea;
	/**
	 * Set from bit 5 of the shown-face mask; picks which long side of each series is painted and
	 * which threshold slab goes down before the series.
	 */
	protected boolean outerAscending;
	/**
	 * False when bit 0 of the shown-face mask is set; picks the end-cap face, the direction
	 * segments are drawn in, and which side extension is painted first.
	 */
	protected boolean innerAscending;
	/**
	 * Set from bit 3 of the shown-face mask; when true, thresholds are painted from the lowest
	 * value up, otherwise from the highest down.
	 */
	protected boolean toUpAscending;
	/**
	 * Per-axis unit sizes from the paper, with index 2 replaced in init by half the paper depth.
	 */
	float drawAreaSurface[];
	Rectangle drawSelectedOutLine = new Rectangle();
	/**
	 * Absolute data value per [series][category], with null values stored as 0.
	 */
	float drawSelectedShape[][];
	/**
	 * Starts at 2 so that init sizes areas with two rows before it recomputes the count from the
	 * settings; the count must never exceed those rows, since transform and paint index areas up
	 * to it.
	 */
	int thresholdCount = 2;
	/**
	 * Threshold values and their colors in parallel arrays, sorted together by ascending value in
	 * init.
	 */
	float[] thresholdValues;
	java.awt.Color[] thresholdColors;
	float thresholdFillTransparency;
	/**
	 * Threshold pieces outside the category range, [threshold][0 for left, 1 for right]; built
	 * only when the X axis reports custommerConstant.
	 */
	protected Chart3DStrip[][] sideArea;

	/**
	 * Caches the category and series counts, the first fill-pattern set and the threshold
	 * transparency; geometry is built later by init.
	 */
	Graph3DAreaP(ChartDataSet dataset, Chart3DPaper paper) {
		super(dataset, paper);
		this.dataset = dataset;
		intType = paper.getIntType();
		this.paper = paper;
		this.availableLength = dataset.getCategorySize();
		this.availableOriginY = dataset.getSeriesSize();
		this.pattern = paper.getChartPlatform().getFillPatternByArarry(0);
		this.thresholdFillTransparency = paper.getProperties()
				.getGraphProperties().getThresholdFillTransparency();		
	}

	public void locate() {

	}

	/*
	 * 转值
	 */
	void transform(ChartMatrix matrix) {
		// Nothing is built for fewer than two categories, so there is nothing to project.
		if (this.availableLength < 2) {
			return;
		}
		for (int i = 0; i < availableOriginY; i++) {
			// bottom is allocated with the same shape as strip, so one index pair serves both.
			if (this.strip[i] != null) {
				for (int k2 = 0; k2 < strip[i].length; k2++) {
					strip[i][k2].transform(matrix);
					bottom[i][k2].transform(matrix);
				}
			}
		}
		// Only the first thresholdCount rows of areas hold pieces.
		for (int i = 0; i < this.thresholdCount; i++) {
			for (int k = 0; k < this.areas[i].length; k++) {
				areas[i][k].transform(matrix);
			}
		}
		if (this.sideArea != null && this.sideArea.length > 0) {
			for (int i = 0; i < this.thresholdCount; i++) {
				for (int k = 0; k < this.sideArea[i].length; k++) {
					sideArea[i][k].transform(matrix);
				}
			}
		}
		// The ordering flags are refreshed after every projection, so paint always uses the
		// current shown-face mask.
		updateFaceFlags();
	}

	/*
	 * 初始化
	 */
	public void init() {

		// The path and contour settings are set even with fewer than two categories; everything
		// after the check below is skipped in that case.
		drawArea = new GeneralPath();

		custommerConstant = paper.getProperties().getGraphProperties()
				.isContour();
		draw = properties.getGraphProperties().getContourPen();
		if (this.availableLength < 2) {
			return;
		}
		setCompass(paper.getCompass());
		// One strip and one bottom per pair of neighbouring categories, so 5 categories give 4
		// segments per series.
		strip = new Chart3DStrip[availableOriginY][availableLength - 1];
		bottom = new Chart3DStrip[availableOriginY][availableLength - 1];
		areas = new Chart3DStrip[this.thresholdCount][2];
		drawAreaSurface = paper.getUnit();
		// This writes into the array returned by getUnit, replacing its depth entry with half the
		// paper depth.
		drawAreaSurface[2] = paper.getLength()[2] / 2;
		// The strips' band depth is 30, capped at half the paper depth, and lineZ2 centres it:
		// depth 100 gives half 50, lineZ 30 and lineZ2 35.
		float lineZ = 30;
		if (lineZ > drawAreaSurface[2]) {
			lineZ = drawAreaSurface[2];
		}
		float originY = paper.getOriginY();
		float unitX = drawAreaSurface[0];
		float lineX = 0;
		float lineX2;
		float lineZ2 = drawAreaSurface[2] - lineZ / 2;
		float lineZ3;
		drawSelectedShape = new float[availableOriginY][availableLength];
		areaSurface = new boolean[availableOriginY][availableLength - 1];
		float value = 0;
		float[] totalValue = new float[availableLength];

		// Up to two thresholds come from the graph properties; with only the second enabled it
		// becomes the single entry, and with none the arrays are empty.
		if (paper.getProperties().getGraphProperties().isShowThresholdLine()
				&& paper.getProperties().getGraphProperties()
						.isShowThresholdLine2()) {
			this.thresholdCount = 2;
			this.thresholdValues = new float[thresholdCount];
			this.thresholdColors = new java.awt.Color[thresholdCount];
			this.thresholdValues[0] = (float) paper.getProperties()
					.getGraphProperties().getThresholdValue();
			this.thresholdValues[1] = (float) paper.getProperties()
					.getGraphProperties().getThresholdValue2();
			this.thresholdColors[0] = paper.getProperties()
					.getGraphProperties().getThresholdLineColor();
			this.thresholdColors[1] = paper.getProperties()
					.getGraphProperties().getThresholdLineColor2();
		} else if (paper.getProperties().getGraphProperties()
				.isShowThresholdLine()) {
			this.thresholdCount = 1;
			this.thresholdValues = new float[thresholdCount];
			this.thresholdColors = new java.awt.Color[thresholdCount];
			this.thresholdValues[0] = (float) paper.getProperties()
					.getGraphProperties().getThresholdValue();
			this.thresholdColors[0] = paper.getProperties()
					.getGraphProperties().getThresholdLineColor();
		} else if (paper.getProperties().getGraphProperties()
				.isShowThresholdLine2()) {
			this.thresholdCount = 1;
			this.thresholdValues = new float[thresholdCount];
			this.thresholdColors = new java.awt.Color[thresholdCount];
			this.thresholdValues[0] = (float) paper.getProperties()
					.getGraphProperties().getThresholdValue2();
			this.thresholdColors[0] = paper.getProperties()
					.getGraphProperties().getThresholdLineColor2();
		} else {
			this.thresholdCount = 0;
			this.thresholdValues = new float[thresholdCount];
			this.thresholdColors = new java.awt.Color[thresholdCount];
		}
		// Exchange sort by ascending value that moves each color with its value; values 80 and 20
		// become 20 and 80 with their colors swapped, and equal values keep their order.
		for (int i = 0; i < thresholdCount; i++) {
			float temp2 = 0;
			for (int ii = i; ii < thresholdCount; ii++) {
				if (this.thresholdValues[i] > this.thresholdValues[ii]) {
					temp2 = this.thresholdValues[ii];
					this.thresholdValues[ii] = this.thresholdValues[i];
					this.thresholdValues[i] = temp2;

					Color color = this.thresholdColors[ii];
					this.thresholdColors[ii] = this.thresholdColors[i];
					this.thresholdColors[i] = color;
				}
			}
		}

		// Screen height of each threshold; any nonzero result below 2 is raised by 3, so 1.5
		// becomes 4.5.
		float[] lineY = new float[this.thresholdCount];
		for (int i = 0; i < this.thresholdCount; i++) {
			lineY[i] = paper
					.availableLength(this.thresholdValues[i] * drawAreaSurface[1]);
			if ((lineY[i] < 2) && (lineY[i] != 0)) {
				lineY[i] = lineY[i] + 3;
			}
		}

		// Gathers absolute values per point and each category's absolute total, which divides the
		// point values below.
		for (int i = 0; i < availableLength; i++) {
			for (int k1 = 0; k1 < availableOriginY; k1++) {
				if (((Chart1DDataSet) dataset).getValue(k1, i) == null) {
					drawSelectedShape[k1][i] = 0;
				} else {
					value = ((Chart1DDataSet) dataset).getValue(k1, i)
							.floatValue();
					drawSelectedShape[k1][i] = Math.abs(value);
				}
			}
			totalValue[i] = (float) ((Chart1DDataSet) dataset)
					.getAbsoluteValueSumOfCategory(i);
		}

		lineZ3 = lineZ2;
		float lvalue = 0;
		float rvalue = 0;

		float swapLX = 0;
		float swapRX = 0;

		float[][] pair = new float[availableLength - 1][2];
		for (int i = 0; i < availableLength - 1; i++) {
			pair[i][0] = 0;
			pair[i][1] = 0;
		}

		// Each side extension gets a left and right piece tinted with its threshold's color and
		// transparency.
		if (paper.getAxisX1().custommerConstant()) {
			this.sideArea = new Chart3DStrip[thresholdCount][2];
			for (int i = 0; i < thresholdCount; i++) {
				this.sideArea[i][0] = new Chart3DStrip(pattern[0],
						custommerConstant, draw);
				this.sideArea[i][1] = new Chart3DStrip(pattern[0],
						custommerConstant, draw);

				this.sideArea[i][0].setThresholdColor(thresholdColors[i],
						thresholdFillTransparency);
				this.sideArea[i][1].setThresholdColor(thresholdColors[i],
						thresholdFillTransparency);
			}
		}
		ChartCategoryAxis x = (ChartCategoryAxis) paper.getAxisX1();
		if (paper.getAxisX1().custommerConstant()) {
			for (int i = 0; i < this.thresholdCount; i++) {
				// The left piece spans x from 0 to the first category's position and the right
				// piece from the last category's position to the paper's full X length, both
				// across twice the half depth.
				Object obj = this.getChartDataSet().getChartDataSetModel()
						.getCategoryName(0);
				float lx = x.getX(obj, drawAreaSurface[0]);
				x.getX(obj, drawAreaSurface[0]);
				this.sideArea[i][0].setLineVertex1(0, lineY[i], 0, 0,
						drawAreaSurface[2] * 2, lx);
				obj = this.getChartDataSet().getChartDataSetModel()
						.getCategoryName(availableLength - 1);
				float rx = x.getX(obj, drawAreaSurface[0]);
				this.sideArea[i][1].setLineVertex1(rx, lineY[i], 0, 0,
						drawAreaSurface[2] * 2, paper.getLength()[0] - rx);
			}
		}
		for (int i = 0; i < availableOriginY; i++) {
			lineZ3 = lineZ2;
			for (int k1 = 0; k1 < availableLength - 1; k1++) {
				// Height is the point's share of its category's absolute total times the Y unit:
				// unit 200 with values 30 and 10 gives 150 and 50. A zero total gives 0 instead of
				// dividing by zero.
				if (totalValue[k1] != 0) {
					lvalue = drawAreaSurface[1] * drawSelectedShape[i][k1]
							/ totalValue[k1];
				} else {
					lvalue = 0;
				}
				if (totalValue[k1 + 1] != 0) {
					rvalue = drawAreaSurface[1] * drawSelectedShape[i][k1 + 1]
							/ totalValue[k1 + 1];
				} else {
					rvalue = 0;
				}

				swapLX = paper.availableLength(lvalue);
				swapRX = paper.availableLength(rvalue);
				// Segments are evenly spaced by the X unit unless the category axis supplies
				// positions.
				lineX2 = lineX + unitX;
				if (paper.getAxisX1().custommerConstant()) {
					Object obj = this.getChartDataSet().getChartDataSetModel()
							.getCategoryName(k1);
					lineX = x.getX(obj, drawAreaSurface[0]);
					obj = this.getChartDataSet().getChartDataSetModel()
							.getCategoryName(k1 + 1);
					lineX2 = x.getX(obj, drawAreaSurface[0]);
				}
				originY = paper.availableOriginY(originY);

				strip[i][k1] = new Chart3DStrip(pattern[i], custommerConstant,
						draw);
				strip[i][k1].setAreaSurfaceVertex(lineX, swapLX, lineZ2, lineX2,
						swapRX, lineZ3, lineZ);

				bottom[i][k1] = new Chart3DStrip(pattern[i], custommerConstant,
						draw);
				bottom[i][k1].setAreaSurfaceVertex(lineX, originY, lineZ2,
						lineX2, originY, lineZ3, lineZ);

				// The next segment starts where this one ended; lineX returns to 0 for each new
				// series.
				lineX = lineX2;

				pair[k1][0] = lvalue;
				pair[k1][1] = rvalue;
			}
			lineX = 0;
		}
		// Threshold slabs start at lx and run width rx: first-to-last category distance with axis
		// positions, otherwise from 0 across (n - 1) units, so 5 categories at unit 40 give 160.
		float lx = 0;
		float rx = 0;

		if (paper.getAxisX1().custommerConstant()) {

			lx = x.getX(this.getChartDataSet().getChartDataSetModel()
					.getCategoryName(0), drawAreaSurface[0]);
			Object obj = this.getChartDataSet().getChartDataSetModel()
					.getCategoryName(availableLength - 1);
			rx = x.getX(obj, drawAreaSurface[0]);
			rx = rx - lx;
		} else {
			rx = availableLength - 1;
			rx = rx * drawAreaSurface[0];
		}
		for (int i = 0; i < this.thresholdCount; i++) {
			areas[i][0] = new Chart3DStrip(pattern[0], custommerConstant, draw);

			// Slot 0 starts at depth 0 and slot 1 at half depth plus half the band, both with
			// length lineZ2; with depth 100 they cover 0 to 35 and 65 to 100, leaving the strips'
			// band between them.
			areas[i][0].setLineVertex1(lx, lineY[i], 0, 0, drawAreaSurface[2]
					- lineZ / 2, rx);

			areas[i][1] = new Chart3DStrip(pattern[0], custommerConstant, draw);

			areas[i][1].setLineVertex1(lx, lineY[i], drawAreaSurface[2]
					+ lineZ / 2, 0, drawAreaSurface[2] - lineZ / 2, rx);

			areas[i][0].setThresholdColor(thresholdColors[i],
					thresholdFillTransparency);
			areas[i][1].setThresholdColor(thresholdColors[i],
					thresholdFillTransparency);
		}
	}

	/**
	 * Paints back to front: far side extensions, far threshold slabs, strip and bottom surfaces,
	 * each series' end cap and long side, near slabs, near extensions, then selection outlines on
	 * top.
	 */
	public void paint(Graphics2D d) {
		if (this.availableLength < 2) {
			return;
		}
		if (paper.getAxisX1().custommerConstant()) {
			int index = 0;
			// The first side extension drawn uses the opposite index from the one drawn last, so
			// the two ends of each threshold frame the series.
			if (!this.innerAscending) {
				index = 1;
			}
			if (this.toUpAscending) {
				for (int i = 0; i < thresholdCount; i++) {
					sideArea[i][index].drawArea(d, 0);
				}
			} else {
				for (int i = thresholdCount - 1; i >= 0; i--) {
					sideArea[i][index].drawArea(d, 0);
				}
			}
		}
		for (int i = 0; i < this.thresholdCount; i++) {
			if (outerAscending == false) {
				areas[i][1].drawArea(d, 0);
			} else {
				areas[i][0].drawArea(d, 0);
				continue;
			}
		}
		// Only the last series' strips and the first series' bottoms are drawn as surfaces; k2
		// runs in reverse when innerAscending is false, so 4 segments go 3, 2, 1, 0.
		int i = this.availableOriginY - 1;
		for (int k = 0; k < availableLength - 1; k++) {
			int k2 = k;
			if (!innerAscending) {
				k2 = availableLength - k - 1 - 1;
			}
			// With bit 3 of the shown-face mask set the bottom goes down before the top surface,
			// otherwise after it.
			if (((paper.getShownFace() >> 3) & 1) == 1) {
				bottom[0][k2].drawAreaSurface(d, custommerConstant);
				strip[i][k2].drawAreaSurface(d, custommerConstant);
			} else {
				strip[i][k2].drawAreaSurface(d, custommerConstant);
				bottom[0][k2].drawAreaSurface(d, custommerConstant);
			}
		}

		// Side faces are painted from the last series to the first.
		for (int k1 = availableOriginY - 1; k1 >= 0; k1--) {
			paintInnerFace(d, k1);
			paintOuterFace(d, k1);
		}
		for (int j = 0; j < this.thresholdCount; j++) {
			if (outerAscending == false) {
				areas[j][0].drawArea(d, 0);
			} else {
				areas[j][1].drawArea(d, 0);
				continue;
			}
		}
		if (paper.getAxisX1().custommerConstant()) {
			int index = 0;
			if (this.innerAscending) {
				index = 1;
			}
			if (this.toUpAscending) {
				for (int j = 0; j < thresholdCount; j++) {
					sideArea[j][index].drawArea(d, 0);
				}
			} else {
				for (int j = thresholdCount - 1; j >= 0; j--) {
					sideArea[j][index].drawArea(d, 0);
				}
			}
		}
		drawSelectedOutlines(d);
	}
	
	public Shape getShapeBySeries(int seriesIndex){
		return null;
	}
	
	/**
	 * categoryIndex selects a segment, so it must be below availableLength - 1.
	 */
	public Shape getShapeByItem(int seriesIndex, int categoryIndex) {
		return strip[seriesIndex][categoryIndex].toHtml();
	}

	/**
	 * The first hit sets selectedSeriesIndex and drilldown to [series, category] and returns hint
	 * text: the category-and-series label, or only the formatted value. A miss, or fewer than two
	 * categories, returns null with selection -1.
	 */
	public String[] search(int x, int y) {
		drilldown = null;
		if (this.availableLength < 2) {
			selectedSeriesIndex = -1;
			return null;
		}
		String[] names = null;
		for (int i = 0; i < availableOriginY; i++) {
			for (int k1 = 0; k1 < availableLength - 1; k1++) {
				if (inSide(i, k1, x, y)) {
					selectedSeriesIndex = i;
					ChartHintLabel label = null;
					if (paper.getProperties().isShowCategoryAndSeries()) {
						names = new String[3];
						label = new ChartHintLabel(this, dataset, paper, 3);
						names = label
								.hintLabelShowCategoryAndSeries(i, k1);
					} else {
						names = new String[1];
						names[0] = dataset
								.getFormatedHintValue(((Chart1DDataSet) dataset)
										.getValue(i, k1));
					}
					selectedSeriesIndex = i;
					drilldown = new int[2];
					drilldown[0] = i;
					drilldown[1] = k1;
					return names;
				}
				// the last category point has no strip of its own, so test the end of the last strip
				if (k1 == availableLength - 2) {
					// The last category has no strip of its own, so the box is built around the
					// last segment's end: x from vertex 1 to vertex 2 widened by 5, y from vertex
					// 1's y minus 5 to plus 10.
					float lx = strip[i][k1].tVertex[1][0];
					float rx = strip[i][k1].tVertex[2][0];
					float ly = strip[i][k1].tVertex[1][1];
					float ry = strip[i][k1].tVertex[1][1] + 5;
					float margin = 5;
					if (x >= lx - margin && x <= rx + margin
							&& y <= Math.max(ly + margin, ry + margin)
							&& y >= Math.min(ly - margin, ry - margin)) {
						ChartHintLabel label = null;
						if (paper.getProperties().isShowCategoryAndSeries()) {
							names = new String[3];
							label = new ChartHintLabel(this, dataset, paper, 3);
							names = label
									.hintLabelShowCategoryAndSeries(i,
											k1 + 1);
						} else {
							names = new String[1];
							names[0] = dataset
									.getFormatedHintValue(((Chart1DDataSet) dataset)
											.getValue(i, k1 + 1));
						}
						selectedSeriesIndex = i;
						drilldown = new int[2];
						drilldown[0] = i;
						drilldown[1] = k1 + 1;
						return names;
					}
				}
			}
		}
		selectedSeriesIndex = -1;
		return null;
	}

	/**
	 * Box around the segment's starting point: x from vertex 0 to vertex 3 widened by 5 on each
	 * side, y from vertex 0's y minus 5 to plus 10, so y 100 accepts 95 to 110.
	 */
	public boolean inSide(int i, int k, int x, int y) {
		float margin = 5;
		float lx = strip[i][k].tVertex[0][0];
		float rx = strip[i][k].tVertex[3][0];
		float ly = strip[i][k].tVertex[0][1];
		float ry = strip[i][k].tVertex[0][1] + margin;
		if (x >= lx - margin && x <= rx + margin
				&& y <= Math.max(ry + margin, ly - margin)
				&& y >= Math.min(ry + margin, ly - margin)) {
			return true;
		}
		return false;
	}

	/**
	 * Fills one series' end cap, the quad between strip and bottom at the first category when
	 * innerAscending is false and at the last otherwise. It is filled with the series pattern when
	 * present and outlined when contours are on. It is marked when the series is selected and
	 * status is 1.
	 */
	protected void paintInnerFace(Graphics2D d, int series) { // 绘制内面
		int k = strip[series].length - 1;
		drawArea.reset();
		if (!innerAscending) {
			drawArea.moveTo(bottom[series][0].tVertex[0][0],
					bottom[series][0].tVertex[0][1]);
			drawArea.lineTo(strip[series][0].tVertex[0][0],
					strip[series][0].tVertex[0][1]);
			drawArea.lineTo(strip[series][0].tVertex[3][0],
					strip[series][0].tVertex[3][1]);
			drawArea.lineTo(bottom[series][0].tVertex[3][0],
					bottom[series][0].tVertex[3][1]);
			drawArea.lineTo(bottom[series][0].tVertex[0][0],
					bottom[series][0].tVertex[0][1]);
		} else {
			drawArea.moveTo(bottom[series][k].tVertex[1][0],
					bottom[series][k].tVertex[1][1]);
			drawArea.lineTo(strip[series][k].tVertex[1][0],
					strip[series][k].tVertex[1][1]);
			drawArea.lineTo(strip[series][k].tVertex[2][0],
					strip[series][k].tVertex[2][1]);
			drawArea.lineTo(bottom[series][k].tVertex[2][0],
					bottom[series][k].tVertex[2][1]);
			drawArea.lineTo(bottom[series][k].tVertex[1][0],
					bottom[series][k].tVertex[1][1]);
		}
		if (pattern[series] != null) {
			pattern[series].fill(d, drawArea);
		}
		if (custommerConstant) {
			draw.draw(d, drawArea);
		}
		// 选中时画选中的轮廓
		if ((series == selectedSeriesIndex) && (status == 1)) {
			ChartGraphicsUtil.drawSelectedShape(d, drawArea);
		}

	}

	/**
	 * Fills one long side of a series: from the base at the first category up through each strip's
	 * starting vertex, then the last strip's ending vertex, down to the base and back.
	 * outerAscending picks the vertex 0 and 1 side or the vertex 3 and 2 side.
	 */
	protected void paintOuterFace(Graphics2D d, int series) {// 绘制外面
		int k = strip[series].length - 1;
		drawArea.reset();

		if (!outerAscending) {
			drawArea.moveTo(bottom[series][0].tVertex[0][0],
					bottom[series][0].tVertex[0][1]);
			for (int i = 0; i <= k; i++) {
				drawArea.lineTo(strip[series][i].tVertex[0][0],
						strip[series][i].tVertex[0][1]);
			}
			drawArea.lineTo(strip[series][k].tVertex[1][0],
					strip[series][k].tVertex[1][1]);
			drawArea.lineTo(bottom[series][k].tVertex[1][0],
					bottom[series][k].tVertex[1][1]);
			drawArea.lineTo(bottom[series][0].tVertex[0][0],
					bottom[series][0].tVertex[0][1]);
		} else {
			drawArea.moveTo(bottom[series][0].tVertex[3][0],
					bottom[series][0].tVertex[3][1]);
			for (int i = 0; i <= k; i++) {
				drawArea.lineTo(strip[series][i].tVertex[3][0],
						strip[series][i].tVertex[3][1]);
			}
			drawArea.lineTo(strip[series][k].tVertex[2][0],
					strip[series][k].tVertex[2][1]);
			drawArea.lineTo(bottom[series][k].tVertex[2][0],
					bottom[series][k].tVertex[2][1]);
			drawArea.lineTo(bottom[series][0].tVertex[3][0],
					bottom[series][0].tVertex[3][1]);

		}
		if (pattern[series] != null) {
			pattern[series].fill(d, drawArea);
		}
		if (custommerConstant) {
			draw.draw(d, drawArea);
		}
		// 选中时画选中的轮廓
		if ((series == selectedSeriesIndex) && (status == 1)) {
			ChartGraphicsUtil.drawSelectedShape(d, drawArea);
		}
	}

	/**
	 * Reads the paper's shown-face mask; called from transform after projection.
	 */
	private void updateFaceFlags() {
		updateInnerAscending();
		updateOuterAscending();
		updateToUpAscending();
	}

	private void updateOuterAscending() {
		if (((paper.getShownFace() >> 5) & 1) == 1) {
			outerAscending = true;
		} else {
			outerAscending = false;
		}
	}

	private void updateInnerAscending() {// 内面
		if (((paper.getShownFace() >> 0) & 1) == 1) {
			innerAscending = false;
		} else {
			innerAscending = true;
		}
	}

	private void updateToUpAscending() {
		if (((paper.getShownFace() >> 3) & 1) == 1) {
			toUpAscending = true;
		} else {
			toUpAscending = false;
		}
	}

	public void setCompass(ChartCompass compass) {
		this.compass = compass;
	}

	/**
	 * Builds the same outline as paintInnerFace and returns it as an Area without drawing;
	 * drawArea is overwritten in the process.
	 */
	protected Area innerFaceCover(int series) { // 内面区域
		int k = strip[series].length - 1;
		drawArea.reset();
		if (!innerAscending) {
			drawArea.moveTo(bottom[series][0].tVertex[0][0],
					bottom[series][0].tVertex[0][1]);
			drawArea.lineTo(strip[series][0].tVertex[0][0],
					strip[series][0].tVertex[0][1]);
			drawArea.lineTo(strip[series][0].tVertex[3][0],
					strip[series][0].tVertex[3][1]);
			drawArea.lineTo(bottom[series][0].tVertex[3][0],
					bottom[series][0].tVertex[3][1]);
			drawArea.lineTo(bottom[series][0].tVertex[0][0],
					bottom[series][0].tVertex[0][1]);
		} else {
			drawArea.moveTo(bottom[series][k].tVertex[1][0],
					bottom[series][k].tVertex[1][1]);
			drawArea.lineTo(strip[series][k].tVertex[1][0],
					strip[series][k].tVertex[1][1]);
			drawArea.lineTo(strip[series][k].tVertex[2][0],
					strip[series][k].tVertex[2][1]);
			drawArea.lineTo(bottom[series][k].tVertex[2][0],
					bottom[series][k].tVertex[2][1]);
			drawArea.lineTo(bottom[series][k].tVertex[1][0],
					bottom[series][k].tVertex[1][1]);
		}
		return new Area(drawArea);
	}

	/**
	 * Builds the same outline as paintOuterFace and returns it as an Area without drawing.
	 */
	protected Area outerFaceCover(int series) {// 外面区域
		int k = strip[series].length - 1;
		drawArea.reset();

		if (!outerAscending) {
			drawArea.moveTo(bottom[series][0].tVertex[0][0],
					bottom[series][0].tVertex[0][1]);
			for (int i = 0; i <= k; i++) {
				drawArea.lineTo(strip[series][i].tVertex[0][0],
						strip[series][i].tVertex[0][1]);
			}
			drawArea.lineTo(strip[series][k].tVertex[1][0],
					strip[series][k].tVertex[1][1]);
			drawArea.lineTo(bottom[series][k].tVertex[1][0],
					bottom[series][k].tVertex[1][1]);
			drawArea.lineTo(bottom[series][0].tVertex[0][0],
					bottom[series][0].tVertex[0][1]);
		} else {
			drawArea.moveTo(bottom[series][0].tVertex[3][0],
					bottom[series][0].tVertex[3][1]);
			for (int i = 0; i <= k; i++) {
				drawArea.lineTo(strip[series][i].tVertex[3][0],
						strip[series][i].tVertex[3][1]);
			}
			drawArea.lineTo(strip[series][k].tVertex[2][0],
					strip[series][k].tVertex[2][1]);
			drawArea.lineTo(bottom[series][k].tVertex[2][0],
					bottom[series][k].tVertex[2][1]);
			drawArea.lineTo(bottom[series][0].tVertex[3][0],
					bottom[series][0].tVertex[3][1]);
		}
		return new Area(drawArea);
	}

	/**
	 * Union of every strip and bottom surface of one series, walked in the same direction as
	 * paint, with the adding order chosen by bit 3 and areaSurface.
	 */
	protected Area bottomCover(int series) {
		Area areas = new Area();
		for (int i = 0; i < strip[series].length; i++) {
			int k = i;
			if (!innerAscending) {
				k = strip[series].length - i - 1;
			}
			if (((paper.getShownFace() >> 3) & 1) == 1) {
				if (areaSurface[series][k]) {
					areas.add(strip[series][k].areaSurface());
					areas.add(bottom[series][k].areaSurface());
				} else {
					areas.add(bottom[series][k].areaSurface());
					areas.add(strip[series][k].areaSurface());
				}
			} else {
				if (areaSurface[series][k]) {
					areas.add(bottom[series][k].areaSurface());
					areas.add(strip[series][k].areaSurface());
				} else {
					areas.add(strip[series][k].areaSurface());
					areas.add(bottom[series][k].areaSurface());
				}
			}
		}
		return areas;
	}

	/**
	 * One rectangle per category point for each series: point k uses segment k's start vertices
	 * and the last point uses the last segment's end vertices. Each spans the x range widened by 5
	 * and the vertex y plus or minus 5, so x 40 to 60 at y 100 gives 35 to 65 by 95 to 105.
	 */
	public Shape[][] getItemShapes(int tick) {
		if (this.availableLength < 2) {
			return null;
		}
		Shape[][] shape = new Shape[availableOriginY][availableLength];

		float minX, maxX, lineY, maxY;
		float margin = 5;
		for (int i = 0; i < availableOriginY; i++) {
			for (int k = 0; k < availableLength; k++) {
				if (k == availableLength - 1) {
					minX = Math.min(strip[i][k - 1].tVertex[1][0],
							strip[i][k - 1].tVertex[2][0]);
					maxX = Math.max(strip[i][k - 1].tVertex[2][0],
							strip[i][k - 1].tVertex[1][0]);
					maxY = Math.max(strip[i][k - 1].tVertex[1][1],
							strip[i][k - 1].tVertex[1][1]);
					lineY = Math.min(strip[i][k - 1].tVertex[1][1],
							strip[i][k - 1].tVertex[1][1]);
				} else {
					minX = Math.min(strip[i][k].tVertex[0][0],
							strip[i][k].tVertex[3][0]);
					maxX = Math.max(strip[i][k].tVertex[3][0],
							strip[i][k].tVertex[0][0]);
					lineY = Math.min(strip[i][k].tVertex[0][1],
							strip[i][k].tVertex[0][1]);
					maxY = Math.max(strip[i][k].tVertex[0][1],
							strip[i][k].tVertex[0][1]);
				}
				shape[i][k] = new GeneralPath();
				((GeneralPath) shape[i][k]).moveTo(minX - margin, maxY + margin);
				((GeneralPath) shape[i][k]).lineTo(maxX + margin, maxY + margin);
				((GeneralPath) shape[i][k]).lineTo(maxX + margin, lineY - margin);
				((GeneralPath) shape[i][k]).lineTo(minX - margin, lineY - margin);
				((GeneralPath) shape[i][k]).lineTo(minX - margin, maxY + margin);

			}
		}
		return shape;
	}

	public boolean contains(int x, int y) {
		return false;
	}

	public int searchSeries(int x, int y) {
		return 0;
	}

	/**
	 * Outlines every strip of the selected series while status is 1.
	 */
	private void drawSelectedOutlines(Graphics2D d) {
		if (this.availableLength < 2) {
			return;
		}
		for (int i = 0; i < availableOriginY; i++) {
			if (this.strip[i] != null) {
				for (int k = 0; k < strip[i].length; k++) {
					if ((selectedSeriesIndex == i) && (status == 1)) {
						strip[i][k].drawSelectedOutLine(d);
					}
				}
			}
		}
	}

	/**
	 * Uses the same hit boxes as search but returns the link info stored for the hit point, found
	 * in the condition's link list by [series][category]. The first hit decides; if it has no
	 * condition or link, null is returned without testing further segments.
	 */
	public int[] searchLinkInfo(int x, int y) {
		if (this.availableLength < 2) {
			return null;
		}
		ChartShowValueCondition condition = null;
		int[] index = null;
		for (int i = 0; i < availableOriginY; i++) {
			for (int k1 = 0; k1 < availableLength - 1; k1++) {
				if (inSide(i, k1, x, y)) {
					condition = dataset.getCondition(i, k1);
					if (condition == null || condition.getChartLink() == null) {
						return null;
					}
					index = ((ChartDataUsedInfo) ((List) condition.getChartLink()
							.get(i)).get(k1)).getChartLinkInfo();
					return index;
				}
				if (k1 == availableLength - 2) {
					float lx = strip[i][k1].tVertex[1][0];
					float rx = strip[i][k1].tVertex[2][0];
					float ly = strip[i][k1].tVertex[1][1];
					float ry = strip[i][k1].tVertex[1][1] + 5;
					float margin = 5;
					if (x >= lx - margin && x <= rx + margin
							&& y <= Math.max(ly + margin, ry + margin)
							&& y >= Math.min(ly - margin, ry - margin)) {

						condition = dataset.getCondition(i, k1 + 1);
						if (condition == null || condition.getChartLink() == null) {
							return null;
						}
						index = ((ChartDataUsedInfo) ((List) condition.getChartLink()
								.get(i)).get(k1 + 1)).getChartLinkInfo();
						return index;
					}
				}
			}
		}
		return null;
	}

}
