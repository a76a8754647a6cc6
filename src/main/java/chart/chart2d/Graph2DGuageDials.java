/*
 * Lays out and builds the geometry for a row-and-column set of gauge dials, one dial per category,
 * with one needle per series on each dial. init reads the values, the three threshold bands
 * (normal, alert and error, by their property getters) and the axis and category labels. locate
 * must follow it: it picks a grid of cells and one shared radius, then builds in order the axis
 * arcs, ticks and value-label positions, band boundary lines, category label positions, band
 * areas, dial outline and needles. Angles follow Arc2D, in degrees counterclockwise from three
 * o'clock with screen y flipped, and the axis maximum sits at the start angle while the minimum
 * sits at the stop angle. paint hands each dial to its Graph2DGuageDial, the getters expose the
 * arrays by category and series, and the search methods hit-test the same shapes.
 */
package chart.chart2d;

import chart.ChartLabelBase;
import chart.ChartShowValueCondition;
import chart.axis.ChartNumericAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataUsedInfo;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartTextStyle;
import chart.util.ChartHintLabel;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Every array below is rebuilt by locate and read by index, so category indices must stay below
 * categoryCount and series indices below seriesCount.
 */
public class Graph2DGuageDials extends Chart2DObject {
	/**
	 * Per-band lower and upper bounds, index 0 normal, 1 alert, 2 error; init puts each pair in
	 * order, fills equal thirds of the axis when every upper bound is 0, and clamps all of them to
	 * the axis range.
	 */
	float[] thresholdMin;
	float[] thresholdMax;
	/**
	 * Needle values by [series][category]; a null data value is stored as 0.
	 */
	float[][] values;

	/**
	 * Hint text per [series][category] with three slots, returned by search; the slots stay null
	 * where the data value is null.
	 */
	String[][][] hintLabels;
	Graph2DGuageDial[] dials;

	int categoryCount;
	int seriesCount;
	float radius;
	/**
	 * Top-left corner of each dial's 2*radius square bounding box; the center is always this
	 * corner plus radius on both axes.
	 */
	float[][] boxOrigin;

	float[][] centers;
	/**
	 * [category][major tick][x, y] position of each value label, filled only for major ticks and
	 * only for tick types 0 to 3.
	 */
	float[][][] labelPositions;
	float[][] categoryLabelPos;
	Shape[] curves;
	Shape[] seriesShapes;
	Shape[] arcs;// 坐标轴的弧

	/**
	 * [category][tick] path for each of the 2*n+1 ticks, n being the axis tick count; even indices
	 * are major ticks, odd ones minor.
	 */
	Shape[][] tickPaths;
	/**
	 * [category][4] radial lines across the band at the normal band's lower bound and at each
	 * band's upper bound.
	 */
	Shape[][] gridPaths;
	/**
	 * [category][band] region of the band ring: a pie wedge with the inner disk cut out.
	 */
	Shape[][] areas;
	Shape[][] arrowPaths;
	/**
	 * Needle tip, line and square marker, set only for needle style 2.
	 */
	float[][][] arrowPoints;
	Line2D[][] arrowLines;

	/**
	 * Small circle under each dial center, set only for needle style 2.
	 */
	Arc2D[] categoryArcs;
	Shape[][] itemShapes;
	ChartLabelBase[] categoryLabels;
	ChartLabelBase[] valueLabels;

	/**
	 * curveWidth is the band width, capped at radius; ringWidth is the band's inner radius, radius
	 * minus curveWidth, so it is never negative.
	 */
	private float curveWidth, ringWidth;
	/**
	 * angleSpan is stop minus start in degrees and is negative when stop is below start, which
	 * makes Arc2D sweep clockwise.
	 */
	float angleSpan, startAngle, stopAngle;
	/**
	 * Needle angle in radians per [series][category], stored as 180 degrees minus the on-screen
	 * angle; it stays 0 for values outside the axis range.
	 */
	double[][] valueAngles;
	/**
	 * One row of arcs for tick types 0 to 2, and two rows, outer then inner, for type 3.
	 */
	Shape[][] axisShapes;

	/**
	 * Only stores the inputs through the parent; init and then locate must run before any getter
	 * or search.
	 */
	Graph2DGuageDials(ChartDataSet dataObject, Chart2DPaper chart2DPaper,
			Chart2DLayer chart2DLayer) {
		super(dataObject, chart2DPaper, chart2DLayer);

	}

	/**
	 * Reads the data side: one dial per category sharing the gauge fill patterns, the angle range,
	 * the values, thresholds and labels. initThresholds and initValueLabels read the numeric Y
	 * axis, so its range and labels must be ready before this runs.
	 */
	public void init() {
		super.init();
		seriesCount = dataset.getSeriesSize();
		categoryCount = dataset.getCategorySize();
		dials = new Graph2DGuageDial[categoryCount];
		ChartFillPattern[] patterns = objectProperties.getGuagePatterns();
		for (int i = 0; i < categoryCount; i++) {
			dials[i] = new Graph2DGuageDial(this, i);
			dials[i].setGaugePatterns(patterns);
		}

		valueAngles = new double[seriesCount][categoryCount];
		this.startAngle = objectProperties.getGaugeDialStartAngle();
		this.stopAngle = objectProperties.getGaugeDialStopAngle();
		angleSpan = stopAngle - startAngle;

		// The thresholds and value labels built here are consumed by locate, so init must run
		// first.
		initValues();
		initThresholds();
		initCategoryLabels();
		initValueLabels();
	}

	/**
	 * Copies each value as float. Hint text comes either from ChartHintLabel, with category and
	 * series, when the layer asks for it, or from the dataset's formatted value in slot 0 only.
	 */
	private void initValues() {// 初始化value值
		values = new float[seriesCount][categoryCount];
		hintLabels = new String[seriesCount][categoryCount][3];
		for (int i = 0; i < seriesCount; i++) {
			for (int j = 0; j < categoryCount; j++) {
				Number value = ((Chart1DDataSet) dataset).getValue(i, j);
				// A missing value draws as 0 and gets no hint text; its hint array stays all null.
				if (value == null) {
					values[i][j] = 0;
				} else {
					values[i][j] = value.floatValue();
					if (layer.isShowCategoryAndSeries()) {
						ChartHintLabel chartHintLabel = new ChartHintLabel(
								this, dataset, paper, 3);
						hintLabels[i][j] = chartHintLabel
								.hintLabelShowCategoryAndSeriesFor2d(i, j);
					} else {
						hintLabels[i][j][0] = dataset
								.getFormatedHintValue(value);
					}
				}
			}
		}
	}

	/**
	 * Both angles within 0..180 means the dial fits in the upper half of its circle, so the
	 * half-height layout is used; any other range gets the full-circle layout.
	 */
	public void locate() {

		if (objectProperties.getGaugeDialStartAngle() >= 0
				&& objectProperties.getGaugeDialStartAngle() <= 180
				&& objectProperties.getGaugeDialStopAngle() >= 0
				&& objectProperties.getGaugeDialStopAngle() <= 180) {
			layoutTop();
		} else {
			layoutFull();
		}
		// Every build step reads centers, boxOrigin, radius, curveWidth and ringWidth set by the
		// layout, so the layout must come first.
		buildAxisArcs();
		buildTickLabels();
		buildGridLines();
		buildCategoryLabelPositions();
		buildAreas();
		buildCurves();
		buildCategoryArrows();
	}

	/**
	 * Returns {cells along the height, cells along the width}. It tries growing counts along the
	 * short side and, for each, looks for the fewest square cells along the long side that hold
	 * every category. Example: 800 by 400 with 3 categories: 1 cell of 400 allows only 2 along the
	 * width; 2 cells of 200 allow 4, and j=2 already gives 4, so the result is {2, 2}. With no
	 * categories the loop does not run and {1, 1} comes back.
	 */
	private int[] computeGrid() {
		int[] caxes = new int[2];
		float actualWidth = paper.getBounds().width
				* paper.getProperties().getScaleX();
		float actualHeight = paper.getBounds().height
				* paper.getProperties().getScaleY();
		float minSide = Math.min(actualWidth, actualHeight);
		float maxSide = Math.max(actualWidth, actualHeight);
		int cols = 1;
		int rows = 1;
		boolean breakout = false;
		for (int i = 1; i <= categoryCount; i++) {
			cols = i;
			// The bound is how many cells of side minSide/cols fit along the long side.
			for (int j = 1; j <= (int) (maxSide / (minSide / cols)); j++) {
				if (cols * j >= categoryCount) {// 判断cols列rows行，是否已经超过数据个数
					rows = j;
					breakout = true;
					break;
				}
			}
			if (breakout != false) {
				break;
			}
		}

		// cols counts cells along the short side, so the pair is swapped as needed to keep index 0
		// along the height and index 1 along the width.
		if (actualWidth >= actualHeight) {
			caxes[0] = cols;
			caxes[1] = rows;
		} else {
			caxes[0] = rows;
			caxes[1] = cols;
		}
		return caxes;
	}

	/**
	 * Half-dial layout: a dial needs radius of height and twice radius of width, so the usable
	 * diameter is the smaller of twice the row height and the column width.
	 */
	private void layoutTop() {
		int[] caxes = computeGrid();// 计算行 列数
		centers = new float[categoryCount][2];
		boxOrigin = new float[categoryCount][2];
		float actualWidth = paper.getBounds().width
				* paper.getProperties().getScaleX();
		float actualRowHeight = (paper.getBounds().height * paper
				.getProperties().getScaleY())
				/ caxes[0];
		float actualSize = (actualWidth / caxes[1]);
		float actualRadius = Math.min(actualRowHeight * 2, (actualWidth / caxes[1]));
		float actualCircleRadius = actualRadius / 2;

		// paper为整体画布
		float startX = (paper.getBounds().width
				* (1 - paper.getProperties().getScaleX()) / 2);// 设定图与边界距离
		float startY = (paper.getBounds().height
				* (1 - paper.getProperties().getScaleY()) / 2);
		// The margins are half of the space the scale factors leave, e.g. width 1000 at scale 0.8
		// leaves 100 on the left. The dial is then centered horizontally in its column and its
		// visible half vertically in its row.
		float autoCenterStartX = startX
				+ (actualSize - actualRadius * objectProperties.getRadiusRange()) / 2;
		float autoCenterStartY = startY
				+ (actualRowHeight - actualCircleRadius
						* objectProperties.getRadiusRange()) / 2;

		// The int cast drops the fraction, e.g. 87.6 becomes 87.
		radius = (int) (actualCircleRadius * objectProperties.getRadiusRange());// *2就是dial左右对角点距离
		float labelRadius = computeLabelRadius(actualCircleRadius);
		// With outer ticks and labels, the radius shrinks so the labels fit in the column; moving
		// the origin by the same amount keeps the center where it was, since center = origin +
		// radius.
		if (labelRadius < radius
				&& layer.getAxisY().getProperties().getTickMarkType() == 1) {
			autoCenterStartX += (radius - labelRadius);
			autoCenterStartY += (radius - labelRadius);
			radius = labelRadius;
		}
		// Capping the gap at the radius keeps ringWidth at 0 or above.
		curveWidth = (objectProperties.getGaugeDialOuterInnerGap() > radius) ? radius
				: objectProperties.getGaugeDialOuterInnerGap();

		ringWidth = radius - curveWidth;
		for (int i = 0; i < categoryCount; i++) {
			int row = i / caxes[1];// 第几行
			int col = i % caxes[1];// 第几列
			boxOrigin[i][0] = autoCenterStartX
					+ (col * (actualWidth / caxes[1]));// box起始点x坐标
			boxOrigin[i][1] = autoCenterStartY + (row * (actualRowHeight));
			centers[i][0] = boxOrigin[i][0] + radius;// 圆心坐标 即dial坐标
			centers[i][1] = boxOrigin[i][1] + radius;

		}
	}

	/**
	 * Full-circle layout with square cells: the diameter is the smaller of the row height and
	 * column width, scaled by the radius range, and each dial is centered in its cell.
	 */
	private void layoutFull() {
		boxOrigin = new float[categoryCount][2];
		centers = new float[categoryCount][2];

		int[] caxes = computeGrid();

		float actualWidth = paper.getBounds().width
				* paper.getProperties().getScaleX();
		float actualHeight = paper.getBounds().height
				* paper.getProperties().getScaleY();

		float actualSize = Math.min(
				(actualHeight / caxes[0]),
				(actualWidth / caxes[1]));
		float actualColumnWidth = (actualWidth / caxes[1]);
		float actualRowHeight = (actualHeight / caxes[0]);
		float startX = (paper.getBounds().width
				* (1 - paper.getProperties().getScaleX()) / 2);// 设定图与边界距离
		float startY = (paper.getBounds().height
				* (1 - paper.getProperties().getScaleY()) / 2);

		float autoCenterStartX = startX
				+ (actualColumnWidth - actualSize * objectProperties.getRadiusRange()) / 2;
		float autoCenterStartY = startY
				+ (actualRowHeight - actualSize
						* objectProperties.getRadiusRange()) / 2;

		// The cast applies before the halving, so the radius is a whole number rounded down, e.g.
		// 151.7 becomes 151 and then 75 by integer division.
		radius = (int) (actualSize * objectProperties.getRadiusRange()) / 2;
		float labelRadius = computeLabelRadius(actualSize / 2);
		// Same label-driven shrink as the half-dial layout, with each center kept in place.
		if (labelRadius < radius
				&& layer.getAxisY().getProperties().getTickMarkType() == 1) {
			autoCenterStartX += (radius - labelRadius);
			autoCenterStartY += (radius - labelRadius);
			radius = labelRadius;
		}
		curveWidth = (objectProperties.getGaugeDialOuterInnerGap() > radius) ? radius
				: objectProperties.getGaugeDialOuterInnerGap();

		ringWidth = radius - curveWidth;
		for (int i = 0; i < categoryCount; i++) {
			int row = i / caxes[1];
			int col = i % caxes[1];
			boxOrigin[i][0] = autoCenterStartX + (col * actualColumnWidth);
			boxOrigin[i][1] = autoCenterStartY + (row * actualRowHeight);
			centers[i][0] = boxOrigin[i][0] + radius;
			centers[i][1] = boxOrigin[i][1] + radius;

		}
	}

	/**
	 * Builds one label per filtered category name in the X axis label style; if the model returns
	 * null the array stays null and buildCategoryLabelPositions places no labels.
	 */
	private void initCategoryLabels() {
		String[] categories = dataset.getChartDataSetModel()
				.getFilteredCategoryNames();
		if (categories != null) {
			int count = categories.length;
			categoryLabels = new ChartLabelBase[count];
			for (int i = 0; i < count; i++) {

				categoryLabels[i] = new ChartLabelBase(categories[i]);
				categoryLabels[i].setChartTextStyle(paper.getProperties()
						.getAxisXProperties().getLabelTextStyle());

			}
		}
	}

	private void initThresholds() {// 设置min max
		float high = (float) ((ChartNumericAxis) layer.getAxisY()).getMax();
		float low = (float) ((ChartNumericAxis) layer.getAxisY()).getMin();
		thresholdMin = new float[3];
		thresholdMax = new float[3];
		thresholdMin[0] = (float) objectProperties.getGaugeNormalValueMin();
		thresholdMin[1] = (float) objectProperties.getGaugeAlertValueMin();
		thresholdMin[2] = (float) objectProperties.getGaugeErrorValueMin();
		thresholdMax[0] = (float) objectProperties.getGaugeNormalValueMax();
		thresholdMax[1] = (float) objectProperties.getGaugeAlertValueMax();
		thresholdMax[2] = (float) objectProperties.getGaugeErrorValueMax();
		boolean isZero = true;
		for (int i = 0; i < 3; i++) {
			// 保证min不大于max
			if (thresholdMin[i] > thresholdMax[i]) {
				float swap = thresholdMin[i];
				thresholdMin[i] = thresholdMax[i];
				thresholdMax[i] = swap;
			}

			// isZero stays true only while every band's upper bound is 0, which is taken to mean
			// no bands were set.
			isZero = (thresholdMax[i] == thresholdMax[i]
					&& thresholdMax[i] == 0 && isZero) ? true : false;

		}

		// Default bands are equal thirds of the axis, e.g. an axis of 0..90 gives 0-30, 30-60 and
		// 60-90.
		if (isZero) {
			float gap = (high - low) / 3;
			for (int i = 0; i < 3; i++) {
				thresholdMin[i] = low + i * gap;
				thresholdMax[i] = thresholdMin[i] + gap;
			}
		}

		// Clamping keeps every band angle inside the dial sweep, so buildAreas and buildGridLines
		// stay within the axis ends.
		for (int i = 0; i < 3; i++) {
			if (thresholdMin[i] < low) {
				thresholdMin[i] = low;
			}

			if (thresholdMin[i] > high) {
				thresholdMin[i] = high;
			}
			if (thresholdMax[i] < low) {
				thresholdMax[i] = low;
			}
			if (thresholdMax[i] > high) {
				thresholdMax[i] = high;
			}

		}

	}

	/**
	 * The axis labels are stored in reverse, so valueLabels[0] is the last axis label and sits at
	 * the start angle, where the axis maximum maps; a null label array leaves valueLabels null.
	 */
	private void initValueLabels() {
		String[] labels = ((ChartNumericAxis) layer.axisY).getLabels();
		if (labels == null) {

		} else {
			int count = labels.length;
			valueLabels = new ChartLabelBase[count];
			for (int i = 0; i < count; i++) {
				valueLabels[i] = new ChartLabelBase(labels[count - i - 1]);
				valueLabels[i].setChartTextStyle(paper.getProperties()
						.getAxisYProperties().getLabelTextStyle());
				// Located here, before buildTickLabels reads each label's getLabelBaseDimension.
				valueLabels[i].locate();
			}
		}

	}

	/**
	 * Places each category label centered horizontally on its dial's center. Labels are indexed
	 * against centers, so there must be no more category names than dials.
	 */
	private void buildCategoryLabelPositions() {
		if (categoryLabels == null) {
			return;
		}
		int count = categoryLabels.length;
		ChartTextStyle labelTextStyle = paper.getProperties()
				.getAxisXProperties().getLabelTextStyle();
		categoryLabelPos = new float[count][2];
		for (int i = 0; i < count; i++) {
			Rectangle2D labelRect = labelTextStyle.getDimension(categoryLabels[i]
					.getLabelText());
			// Half-dial layout: the label sits labelAxisGap below the center, under the flat side.
			// Full layout: it is centered on the center and then moved down by the gap.
			if (objectProperties.getGaugeDialStartAngle() >= 0
					&& objectProperties.getGaugeDialStopAngle() <= 180
					&& objectProperties.getGaugeDialStopAngle() >= 0
					&& objectProperties.getGaugeDialStartAngle() <= 180) {
				this.categoryLabelPos[i][0] = (float) (centers[i][0] - (labelRect
						.getWidth() / 2));
				this.categoryLabelPos[i][1] = centers[i][1]
						+ paper.getProperties().getAxisXProperties()
								.getLabelAxisGap();
			} else {
				this.categoryLabelPos[i][0] = (float) (centers[i][0] - (labelRect
						.getWidth() / 2));
				this.categoryLabelPos[i][1] = (float) (centers[i][1] - (labelRect
						.getHeight() / 2))
						+ paper.getProperties().getAxisXProperties()
								.getLabelAxisGap();
			}
		}

	}

	/**
	 * Builds the axis arc for each dial by tick mark type; any other type leaves arcs with null
	 * entries and axisShapes unchanged.
	 */
	private void buildAxisArcs() {
		arcs = new Shape[categoryCount];
		// 刻度类型 0/1: 外弧, 2: 内弧, 3: 内外两条弧
		switch (paper.getProperties().getAxisYProperties().getTickMarkType()) {
		case 0:
		case 1:
			axisShapes = new Shape[1][categoryCount];
			for (int i = 0; i < categoryCount; i++) {
				// The outer arc runs along the full radius from startAngle over angleSpan.
				arcs[i] = new Arc2D.Float(boxOrigin[i][0], boxOrigin[i][1],
						radius * 2, radius * 2, startAngle, angleSpan,
						Arc2D.OPEN);
				axisShapes[0][i] = arcs[i];
			}
			break;
		case 2:
			axisShapes = new Shape[1][categoryCount];

			for (int i = 0; i < categoryCount; i++) {
				// Inset by curveWidth, this arc follows the band's inner edge at radius ringWidth.
				arcs[i] = new Arc2D.Float(boxOrigin[i][0] + curveWidth,
						boxOrigin[i][1] + curveWidth, ringWidth * 2,
						ringWidth * 2, startAngle, angleSpan, Arc2D.OPEN);
				axisShapes[0][i] = arcs[i];
			}
			break;
		case 3:
			axisShapes = new Shape[2][categoryCount];
			for (int i = 0; i < categoryCount; i++) { 
				Arc2D outside = new Arc2D.Float(boxOrigin[i][0], boxOrigin[i][1],
						radius * 2, radius * 2, startAngle, angleSpan,
						Arc2D.OPEN);
				Arc2D inside = new Arc2D.Float(boxOrigin[i][0] + curveWidth,
						boxOrigin[i][1] + curveWidth, ringWidth * 2,
						ringWidth * 2, startAngle, angleSpan, Arc2D.OPEN);
				
				// arcs gets both arcs as one path, while axisShapes keeps them apart.
				GeneralPath gp = new GeneralPath(outside);
				gp.append(inside, false);
				arcs[i] = gp;
				axisShapes[0][i] = outside;
				axisShapes[1][i] = inside;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Divides the sweep into 2*n steps for n axis ticks, giving 2*n+1 ticks; even ones are major
	 * and carry label i/2. Example: n=5 and a 180-degree span give 18-degree steps, 11 ticks and 6
	 * labels, so valueLabels needs at least n+1 entries.
	 */
	private void buildTickLabels() {// 刻度线和刻度标签
		int subtickCount = ((ChartNumericAxis) layer.getAxisY()).getNumOfTick();
		float majorTickLength = paper.getProperties().getAxisYProperties()
				.getTickMarkLength();
		float minorTickLength = paper.getProperties().getAxisYProperties()
				.getMinorTickMarkLength();
		float labelAxisGap = paper.getProperties().getAxisYProperties()
				.getLabelAxisGap();
		float[][] outsideLocations = new float[2][2];
		float[][] insideLocations = new float[2][2];

		this.tickPaths = new Shape[categoryCount][(2 * subtickCount + 1)];
		this.labelPositions = new float[categoryCount][(subtickCount + 1)][2];
		for (int j = 0; j < categoryCount; j++) {
			double angle = angleSpan / (2.0 * subtickCount);
			double ltval = 0;
			double lval = 0;
			for (int i = 0; i < (2 * subtickCount + 1); i++) {

				this.tickPaths[j][i] = new GeneralPath();
				// ltval and lval are minus the cosine and the sine of the on-screen angle
				// startAngle + i*step, so subtracting r times them from the center gives the point
				// at radius r on that angle, with y flipped for the screen.
				ltval = Math.cos((180 - (i * angle) - startAngle) * Math.PI
						/ 180);
				lval = Math.sin((180 - (i * angle) - startAngle) * Math.PI
						/ 180);

				switch (paper.getProperties().getAxisYProperties()
						.getTickMarkType()) {
				// Type 0 draws no tick lines, so these paths stay empty; labels sit labelAxisGap
				// outside the radius.
				case 0:
					if (i % 2 == 0) {
						Dimension labelSize = valueLabels[i / 2].getLabelBaseDimension();
						float dlx = (float) (centers[j][0] - (radius + labelAxisGap)
								* ltval);
						float dly = (float) (centers[j][1] - (radius + labelAxisGap)
								* lval);

						// |ltval| below 0.1 means within about 5.7 degrees of vertical, so the
						// label is shifted left by half its width; on the left side (ltval > 0) it
						// is shifted by its full width, and on the right side not at all.
						if (Math.abs(10 * ltval) < 1) {
							labelPositions[j][i / 2][0] = dlx
									- (labelSize.width / 2);
						} else if (ltval > 0) {
							labelPositions[j][i / 2][0] = dlx
									- (labelSize.width);
						} else {
							labelPositions[j][i / 2][0] = dlx;
						}

						// On the upper half (lval >= 0) the label is moved up by its height.
						if (lval >= 0) {
							labelPositions[j][i / 2][1] = dly
									- (labelSize.height);
						} else {
							labelPositions[j][i / 2][1] = dly;
						}
					}
					break;
				// Type 1: ticks run outward from the radius by the major or minor length, and
				// labels sit beyond the major tick plus the gap.
				case 1:
					if (i % 2 == 0) {
						outsideLocations[0][0] = (float) (centers[j][0] - (radius + majorTickLength)
								* ltval);
						outsideLocations[0][1] = (float) (centers[j][1] - (radius + majorTickLength)
								* lval);
						Dimension labelSize = valueLabels[i / 2].getLabelBaseDimension();
						float dlx = (float) (centers[j][0] - (radius
								+ majorTickLength + labelAxisGap) * ltval);
						float dly = (float) (centers[j][1] - (radius
								+ majorTickLength + labelAxisGap) * lval);

						if (Math.abs(10 * ltval) < 1) {
							labelPositions[j][i / 2][0] = dlx
									- (labelSize.width / 2);
						} else if (ltval > 0) {
							labelPositions[j][i / 2][0] = dlx
									- (labelSize.width);
						} else {
							labelPositions[j][i / 2][0] = dlx;
						}

						if (lval >= 0) {
							labelPositions[j][i / 2][1] = dly
									- (labelSize.height);
						} else {
							labelPositions[j][i / 2][1] = dly;
						}
					} else {
						outsideLocations[0][0] = (float) (centers[j][0] - (radius + minorTickLength)
								* ltval);
						outsideLocations[0][1] = (float) (centers[j][1] - (radius + minorTickLength)
								* lval);
					}
					// The tick's inner end lies on the arc itself.
					outsideLocations[1][0] = (float) (centers[j][0] - (radius)
							* ltval);
					outsideLocations[1][1] = (float) (centers[j][1] - (radius)
							* lval);
					((GeneralPath) this.tickPaths[j][i]).moveTo(
							outsideLocations[0][0], outsideLocations[0][1]);
					((GeneralPath) this.tickPaths[j][i]).lineTo(
							outsideLocations[1][0], outsideLocations[1][1]);
					break;
				// Type 2: ticks and labels lie inside the band's inner edge at ringWidth, so the
				// horizontal shifts are mirrored from the outer cases.
				case 2:
					if (i % 2 == 0) {
						insideLocations[0][0] = (float) (centers[j][0] - (ringWidth - majorTickLength)
								* ltval);
						insideLocations[0][1] = (float) (centers[j][1] - (ringWidth - majorTickLength)
								* lval);
						Dimension labelSize = valueLabels[i / 2].getLabelBaseDimension();
						float dlx = (float) (centers[j][0] - (ringWidth - majorTickLength - labelAxisGap)
								* ltval);
						float dly = (float) (centers[j][1] - (ringWidth - majorTickLength - labelAxisGap)
								* lval);

						if (Math.abs(10 * ltval) < 1) {
							labelPositions[j][i / 2][0] = dlx
									- ((labelSize.width) / 2);
						} else if (ltval > 0) {
							labelPositions[j][i / 2][0] = dlx;
						} else {
							labelPositions[j][i / 2][0] = dlx
									- (labelSize.width);
						}

						// Labels near the horizontal (|lval| < 0.1) or on the lower half move up
						// by their height; on the upper half they stay put.
						if (Math.abs(10 * lval) < 1) {
							labelPositions[j][i / 2][1] = dly
									- (labelSize.height);
						} else if (lval > 0) {
							labelPositions[j][i / 2][1] = dly;
						} else {
							labelPositions[j][i / 2][1] = dly
									- (labelSize.height);
						}
					} else {
						insideLocations[0][0] = (float) (centers[j][0] - (ringWidth - minorTickLength)
								* ltval);
						insideLocations[0][1] = (float) (centers[j][1] - (ringWidth - minorTickLength)
								* lval);
					}
					insideLocations[1][0] = (float) (centers[j][0] - (ringWidth)
							* ltval);
					insideLocations[1][1] = (float) (centers[j][1] - (ringWidth)
							* lval);
					((GeneralPath) this.tickPaths[j][i]).moveTo(
							insideLocations[0][0], insideLocations[0][1]);
					((GeneralPath) this.tickPaths[j][i]).lineTo(
							insideLocations[1][0], insideLocations[1][1]);
					break;
				// Type 3: an outer tick runs inward from the radius and an inner tick outward from
				// ringWidth, and the label is centered midway between the two edges.
				case 3:
					outsideLocations[0][0] = (float) (centers[j][0] - (radius)
							* ltval);
					outsideLocations[0][1] = (float) (centers[j][1] - (radius)
							* lval);

					if (i % 2 == 0) {
						outsideLocations[1][0] = (float) (centers[j][0] - (radius - majorTickLength)
								* ltval);
						outsideLocations[1][1] = (float) (centers[j][1] - (radius - majorTickLength)
								* lval);

					} else {
						outsideLocations[1][0] = (float) (centers[j][0] - (radius - minorTickLength)
								* ltval);
						outsideLocations[1][1] = (float) (centers[j][1] - (radius - minorTickLength)
								* lval);
					}
					insideLocations[0][0] = (float) (centers[j][0] - (ringWidth)
							* ltval);
					insideLocations[0][1] = (float) (centers[j][1] - (ringWidth)
							* lval);
					if (i % 2 == 0) {
						insideLocations[1][0] = (float) (centers[j][0] - (ringWidth + majorTickLength)
								* ltval);
						insideLocations[1][1] = (float) (centers[j][1] - (ringWidth + majorTickLength)
								* lval);

					} else {
						insideLocations[1][0] = (float) (centers[j][0] - (ringWidth + minorTickLength)
								* ltval);
						insideLocations[1][1] = (float) (centers[j][1] - (ringWidth + minorTickLength)
								* lval);
					}
					if (i % 2 == 0) {
						Dimension labelSize = valueLabels[i / 2].getLabelBaseDimension();
						float dlx = (float) (centers[j][0] - ((ringWidth + radius) / 2)
								* ltval);
						float dly = (float) (centers[j][1] - ((ringWidth + radius) / 2)
								* lval);
						// Near the horizontal the label is raised by its full height instead of
						// half.
						if (Math.abs(10 * lval) < 1) {
							labelPositions[j][i / 2][0] = dlx
									- (labelSize.width / 2);
							labelPositions[j][i / 2][1] = dly
									- (labelSize.height);
						} else {
							labelPositions[j][i / 2][0] = dlx
									- (labelSize.width / 2);
							labelPositions[j][i / 2][1] = dly
									- (labelSize.height / 2);
						}
					}

					Line2D.Float tickouter = new Line2D.Float(
							outsideLocations[0][0], outsideLocations[0][1],
							outsideLocations[1][0], outsideLocations[1][1]);

					Line2D.Float tickinner = new Line2D.Float(insideLocations[0][0],
							insideLocations[0][1], insideLocations[1][0],
							insideLocations[1][1]);
					// Each tick path holds both lines, so one path per tick index serves both
					// arcs.
					tickPaths[j][i] = new GeneralPath(tickouter);
					((GeneralPath) tickPaths[j][i]).append(tickinner, false);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Builds one needle per series on each dial, mapping the value linearly so the axis maximum
	 * points at startAngle and the minimum at stopAngle. Example: axis 0..100, start 0, stop 180
	 * and value 25 give rotation (100-25)*180/100 = 135 degrees, pointing up and to the left.
	 * seriesShapes collects every needle of a series for hit-testing.
	 */
	private void buildCategoryArrows() {
		float high = (float) ((ChartNumericAxis) layer.getAxisY()).getMax();
		float low = (float) ((ChartNumericAxis) layer.getAxisY()).getMin();

		int rotation;
		float[] c = new float[2];

		itemShapes = new Shape[seriesCount][categoryCount];
		seriesShapes = new Shape[seriesCount];
		arrowLines = new Line2D[seriesCount][categoryCount];
		categoryArcs = new Arc2D[categoryCount];
		arrowPaths = new Shape[seriesCount][categoryCount];
		arrowPoints = new float[seriesCount][categoryCount][2];

		for (int k = 0; k < seriesCount; k++) {
			seriesShapes[k] = new GeneralPath();
			for (int j = 0; j < categoryCount; j++) {
				itemShapes[k][j] = new GeneralPath();
				// Values outside the axis range get no needle: the item shape stays an empty path
				// and the angle stays 0.
				if (!(values[k][j] > high || values[k][j] < low)) {
					// The int cast truncates to whole degrees, e.g. 135.6 becomes 135.
					rotation = (int) ((high - values[k][j]) * angleSpan / (high - low));
					double tt = (180 - startAngle - rotation) * Math.PI / 180;
					valueAngles[k][j] = tt;
					// The tip computed below stops curveWidth/5 short of the outer radius, inside
					// the band, with offsets truncated to whole units.
					double ltval = Math.cos(tt);
					double lval = Math.sin(tt);
					// 指针端点坐标
					c[0] = (centers[j][0] - (int) ((radius - curveWidth / 5) * ltval));
					c[1] = (centers[j][1] - (int) ((radius - curveWidth / 5) * lval));

					float ss;
					double angle, ssinval, scosval, lx, ly;
					switch (objectProperties.getGaugeDialLineStyle()) {

					case 0:
						// Style 0: a thin triangle whose base, radius/16 to each side of the
						// center, is perpendicular to the needle.
						ss = radius / 16;
						((GeneralPath) itemShapes[k][j])
								.moveTo((float) (centers[j][0] - (ss * lval)),
										(float) (centers[j][1] + (ss * ltval)));
						((GeneralPath) itemShapes[k][j])
								.lineTo((float) (centers[j][0] + (ss * lval)),
										(float) (centers[j][1] - (ss * ltval)));
						((GeneralPath) itemShapes[k][j]).lineTo(c[0], c[1]);
						((GeneralPath) itemShapes[k][j])
								.lineTo((float) (centers[j][0] - (ss * lval)),
										(float) (centers[j][1] + (ss * ltval)));
						break;
					case 1:
						// 指针两侧各偏 7.5 度（弧度值）
						angle = 0.1308996938995747;
						ssinval = Math.cos(tt - 0.1308996938995747);
						scosval = Math.sin(tt - 0.1308996938995747);
						// Dividing by cos 7.5 degrees makes the side points project exactly
						// radius/5 along the needle, e.g. radius 100 gives a side length of about
						// 20.17.
						double sl = radius / (5 * Math.cos(angle));
						lx = (centers[j][0] - (sl * ssinval));
						ly = (centers[j][1] - (sl * scosval));

						((GeneralPath) itemShapes[k][j]).moveTo(centers[j][0],
								centers[j][1]);
						((GeneralPath) itemShapes[k][j]).lineTo((float) lx,
								(float) ly);
						((GeneralPath) itemShapes[k][j]).lineTo(c[0], c[1]);
						ssinval = Math.cos(tt + 0.1308996938995747);
						scosval = Math.sin(tt + 0.1308996938995747);
						lx = (centers[j][0] - (sl * ssinval));
						ly = (centers[j][1] - (sl * scosval));
						((GeneralPath) itemShapes[k][j]).lineTo((float) lx,
								(float) ly);
						((GeneralPath) itemShapes[k][j]).lineTo(
								centers[j][0], centers[j][1]);
						break;
					case 2:
						// Style 2: a line from a tail point radius/6 behind the center to a tip
						// 2*curveWidth/5 inside the outer radius, plus a 10-unit square around the
						// tip.
						float sss, cs;
						cs = (float) (centers[j][0] - (radius - (2 * curveWidth / 5)) * ltval);
						sss = (float) (centers[j][1] - (radius - (2 * curveWidth / 5)) * lval);
						arrowPoints[k][j][0] = cs;
						arrowPoints[k][j][1] = sss;
						arrowLines[k][j] = new Line2D.Float(
								(float) (centers[j][0] + radius * ltval / 6),
								(float) (centers[j][1] + radius * lval / 6), cs,
								sss);
						((GeneralPath) itemShapes[k][j])
								.moveTo((float) (centers[j][0] + radius * ltval / 6),
										(float) (centers[j][1] + radius * lval / 6));

						((GeneralPath) itemShapes[k][j]).lineTo(cs, sss);
						arrowPaths[k][j] = new GeneralPath();
						int halfw = 5;

						// 指针端点处的方块
						((GeneralPath) arrowPaths[k][j]).moveTo(
								arrowPoints[k][j][0] - (halfw),
								arrowPoints[k][j][1] + (halfw));

						((GeneralPath) arrowPaths[k][j]).lineTo(
								arrowPoints[k][j][0] + (halfw),
								arrowPoints[k][j][1] + (halfw));
						((GeneralPath) arrowPaths[k][j]).lineTo(
								arrowPoints[k][j][0] + (halfw),
								arrowPoints[k][j][1] - (halfw));
						((GeneralPath) arrowPaths[k][j]).lineTo(
								arrowPoints[k][j][0] - (halfw),
								arrowPoints[k][j][1] - (halfw));
						((GeneralPath) arrowPaths[k][j]).lineTo(
								arrowPoints[k][j][0] - (halfw),
								arrowPoints[k][j][1] + (halfw));

						((GeneralPath) itemShapes[k][j]).append(
								arrowPaths[k][j], false);
						// A 10-unit circle whose top edge touches the dial center; it is rewritten
						// for each series, so the one from the last in-range series is kept.
						categoryArcs[j] = new Arc2D.Float(centers[j][0]
								- (halfw), centers[j][1], halfw * 2,
								halfw * 2, 0, 360, Arc2D.OPEN);
						break;
					default:
						break;
					}
					((GeneralPath) seriesShapes[k]).append(itemShapes[k][j],
							false);

				}
			}
		}
	}

	/**
	 * Each band becomes a pie wedge from its upper bound's angle sweeping toward its lower bound,
	 * minus the disk of radius ringWidth. Example: axis 0..100, start 0, span 180 and band 0..33.3
	 * give sst about 120 and sa about 60, so the wedge covers about 120 to 180 degrees.
	 */
	private void buildAreas() {
		areas = new Shape[categoryCount][3];
		float high = (float) ((ChartNumericAxis) layer.getAxisY()).getMax();
		float low = (float) ((ChartNumericAxis) layer.getAxisY()).getMin();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < categoryCount; j++) {
				float sa = (thresholdMax[i] - low) * angleSpan / (high - low)
						- (thresholdMin[i] - low) * angleSpan / (high - low);
				float sst = (high - thresholdMax[i]) * angleSpan / (high - low)
						+ startAngle;

				areas[j][i] = new Arc2D.Double(boxOrigin[j][0], boxOrigin[j][1],
						radius * 2, radius * 2, sst, sa, Arc2D.PIE);
				Area carea = new Area(areas[j][i]);
				Arc2D.Double gop = new Arc2D.Double(boxOrigin[j][0] + curveWidth,
						boxOrigin[j][1] + curveWidth, (radius - curveWidth)
								* 2L, (radius - curveWidth) * 2L, -0.0D,
						360.0D, Arc2D.CHORD);
				// Subtracting the whole inner disk leaves only the part of the wedge in the ring,
				// curveWidth thick.
				carea.subtract(new Area(gop));
				areas[j][i] = carea;
			}
		}
	}

	/**
	 * Four radial lines per dial cross the band from radius in to ringWidth: at the normal band's
	 * lower bound and at each band's upper bound. stopAngle minus the value's share of the span
	 * places values the same way as the needles.
	 */
	private void buildGridLines() {
		float high = (float) ((ChartNumericAxis) layer.getAxisY()).getMax();
		float low = (float) ((ChartNumericAxis) layer.getAxisY()).getMin();
		gridPaths = new Shape[categoryCount][4];
		int i = 0;
		while (i < categoryCount) {
			for (int j = 0; j < 4; j++) {
				Line2D.Float normalLine;
				if (j == 0) {
					double angle = (stopAngle - (thresholdMin[j] - low) * angleSpan / (high - low))
							* Math.PI / 180;
					float tX = (float) (centers[i][0] + (radius * Math.cos(angle))), tY = (float) (centers[i][1] - (radius * Math
							.sin(angle))), bX = (float) (centers[i][0] + (ringWidth * Math
							.cos(angle))), bY = (float) (centers[i][1] - (ringWidth * Math
							.sin(angle)));
					normalLine = new Line2D.Float(tX, tY, bX, bY);
					gridPaths[i][j] = normalLine;
				} else {
					double angle = (stopAngle - (thresholdMax[j - 1] - low) * angleSpan / (high - low))
							* Math.PI / 180;
					float tX = (float) (centers[i][0] + (radius * Math.cos(angle))), tY = (float) (centers[i][1] - (radius * Math
							.sin(angle))), bX = (float) (centers[i][0] + (ringWidth * Math
							.cos(angle))), bY = (float) (centers[i][1] - (ringWidth * Math
							.sin(angle)));

					normalLine = new Line2D.Float(tX, tY, bX, bY);
					gridPaths[i][j] = normalLine;
				}

			}
			i++;
		}
	}

	/**
	 * Curve style 0 outlines the band: outer and inner arcs plus the two straight ends at
	 * startAngle and stopAngle. Style 1 is a single arc along the middle of the band; any other
	 * style leaves curves[i] null.
	 */
	private void buildCurves() {
		int i = 0;
		float bri = radius - curveWidth;
		curves = new Shape[categoryCount];
		while (i < categoryCount) {
			float bsX = boxOrigin[i][0] + curveWidth, bsY = boxOrigin[i][1]
					+ curveWidth;
			switch (objectProperties.getGaugeDialCurveStyle()) {
			case 0:
				Arc2D.Float outerCircle = new Arc2D.Float(boxOrigin[i][0],
						boxOrigin[i][1], 2 * radius, 2 * radius, startAngle,
						angleSpan, Arc2D.OPEN);
				Arc2D.Double innerCircle = new Arc2D.Double(bsX, bsY,
						2 * bri, 2 * bri, startAngle, angleSpan, Arc2D.OPEN);

				GeneralPath gp1 = new GeneralPath();
				GeneralPath gp2 = new GeneralPath();
				float x1 = centers[i][0]
						+ (float) (radius * Math.cos((startAngle * Math.PI) / 180)), y1 = centers[i][1]
						- (float) (radius * Math.sin((startAngle * Math.PI) / 180));

				float x2 = centers[i][0]
						+ (float) (bri * Math.cos((startAngle * Math.PI) / 180)), y2 = centers[i][1]
						- (float) (bri * Math.sin((startAngle * Math.PI) / 180));

				float x3 = centers[i][0]
						+ (float) (radius * Math.cos((stopAngle * Math.PI) / 180)), y3 = centers[i][1]
						- (float) (radius * Math.sin((stopAngle * Math.PI) / 180));

				float x4 = centers[i][0]
						+ (float) (bri * Math.cos((stopAngle * Math.PI) / 180)), y4 = centers[i][1]
						- (float) (bri * Math.sin((stopAngle * Math.PI) / 180));

				GeneralPath h1 = new GeneralPath(innerCircle);
				GeneralPath h2 = new GeneralPath(outerCircle);

				gp1.moveTo(x1, y1);
				gp1.lineTo(x2, y2);

				gp2.moveTo(x3, y3);
				gp2.lineTo(x4, y4);

				curves[i] = new GeneralPath();
				((GeneralPath) curves[i]).append(h2, false);
				((GeneralPath) curves[i]).append(h1, false);
				((GeneralPath) curves[i]).append(gp2, false);
				((GeneralPath) curves[i]).append(gp1, false);
				break;
			case 1:
				// The box sits halfway between the outer and inner boxes, inset by curveWidth/2,
				// with radius bri + curveWidth/2, so the arc runs through the middle of the band.
				curves[i] = new Arc2D.Double((boxOrigin[i][0] + bsX) / 2,
						(boxOrigin[i][1] + bsY) / 2, (bri + (curveWidth / 2.0))
								* 2.0, (bri + (curveWidth / 2.0)) * 2.0, startAngle,
						angleSpan, Arc2D.OPEN);
				break;
			}
			++i;
		}
	}

	/**
	 * Each dial paints in category order.
	 */
	public void paint(Graphics2D g2d) {

		for (int i = 0; i < categoryCount; i++) {
			dials[i].paint(g2d);
		}


	}

	/**
	 * No fixed hint location for this chart; callers get null.
	 */
	float[][] getStaticHintLocation() {

		return null;
	}

	Shape[][] getItemShapes() {

		return itemShapes;
	}

	public Shape getShapeBySeries(int series) {

		return seriesShapes[series];
	}

	public Shape getShapeByItem(int series, int category) {

		return itemShapes[series][category];
	}

	/**
	 * Returns the hint text of the first needle under the point, scanning series by series, and
	 * records {series, category} in drilldown; drilldown is reset to null first and stays null on
	 * a miss.
	 */
	public String[] search(int x, int y) {

		drilldown = null;
		for (int series = 0; series < seriesCount; series++) {
			for (int index = 0; index < categoryCount; index++) {

				if (itemShapes[series][index] != null
						&& (itemShapes[series][index]).contains((double) x,
								(double) y)) {
					drilldown = new int[2];
					drilldown[0] = series;
					drilldown[1] = index;
					return hintLabels[series][index];
				}
			}
		}
		return null;

	}

	/**
	 * Returns the first series whose combined needles contain the point, or -1.
	 */
	public int searchSeries(int x, int y) {
		int series = 0;
		while (series < seriesCount) {
			if ((seriesShapes[series]).contains((double) x, (double) y)) {
				return series;
			}
			++series;
		}
		return -1;
	}

	/**
	 * True when any grid line crosses the 5 by 5 square starting 2 units up and left of the point,
	 * a small hit tolerance.
	 */
	public boolean searchGrid(int x, int y) {
		int series = 0;
		while (series < categoryCount) {
			int index = 0;
			while (index < gridPaths[0].length) {
				if (gridPaths[series][index].intersects((double) (x - 2),
						(double) (y - 2), 5.0D, 5.0D)) {
					return true;
				}
				++index;
			}
			++series;
		}
		return false;
	}

	/**
	 * Hit-tests the axis arcs with a 5-unit tolerance: a point hits when it lies inside an arc 5
	 * units larger but not inside one 5 units smaller. Type 2 tests the inner edge at radius -
	 * curveWidth, type 3 tests both edges, and other types never hit.
	 */
	public boolean searchAxis(int x, int y) {
		switch (paper.getProperties().getAxisYProperties().getTickMarkType()) {
		case 0:
		case 1:
			for (int i = 0; i < categoryCount; i++) {
				Shape arcinside = new Arc2D.Float(boxOrigin[i][0] + 5,
						boxOrigin[i][1] + 5, 2 * (radius - 5), 2 * (radius - 5),
						startAngle, angleSpan, Arc2D.OPEN);
				Shape arcoutside = new Arc2D.Float(boxOrigin[i][0] - 5,
						boxOrigin[i][1] - 5, 2 * (radius + 5), 2 * (radius + 5),
						startAngle, angleSpan, Arc2D.OPEN);
				if (!arcinside.contains(x, y) && arcoutside.contains(x, y)) {
					return true;
				}
			}
			return false;
		case 2:
			for (int i = 0; i < categoryCount; i++) {
				Shape arcinside = new Arc2D.Float(boxOrigin[i][0] + 5
						+ curveWidth, boxOrigin[i][1] + 5 + curveWidth, 2
						* (radius - 5 - curveWidth), 2
						* (radius - 5 - curveWidth), startAngle, angleSpan,
						Arc2D.OPEN);
				Shape arcoutside = new Arc2D.Float(boxOrigin[i][0] - 5
						+ curveWidth, boxOrigin[i][1] - 5 + curveWidth, 2
						* (radius + 5 - curveWidth), 2
						* (radius + 5 - curveWidth), startAngle, angleSpan,
						Arc2D.OPEN);
				if (!arcinside.contains(x, y) && arcoutside.contains(x, y)) {
					return true;
				}
			}
			return false;
		case 3:
			for (int i = 0; i < categoryCount; i++) {
				Shape arcinsideInside = new Arc2D.Float(boxOrigin[i][0] + 5
						+ curveWidth, boxOrigin[i][1] + 5 + curveWidth, 2
						* (radius - 5 - curveWidth), 2
						* (radius - 5 - curveWidth), startAngle, angleSpan,
						Arc2D.OPEN);
				Shape arcoutsideInside = new Arc2D.Float(boxOrigin[i][0] - 5
						+ curveWidth, boxOrigin[i][1] - 5 + curveWidth, 2
						* (radius + 5 - curveWidth), 2
						* (radius + 5 - curveWidth), startAngle, angleSpan,
						Arc2D.OPEN);
				Shape arcinsideOutside = new Arc2D.Float(boxOrigin[i][0] + 5,
						boxOrigin[i][1] + 5, 2 * (radius - 5), 2 * (radius - 5),
						startAngle, angleSpan, Arc2D.OPEN);
				Shape arcoutsideOutside = new Arc2D.Float(boxOrigin[i][0] - 5,
						boxOrigin[i][1] - 5, 2 * (radius + 5), 2 * (radius + 5),
						startAngle, angleSpan, Arc2D.OPEN);
				if ((!arcinsideInside.contains(x, y) && arcoutsideInside
						.contains(x, y))
						|| (!arcinsideOutside.contains(x, y) && arcoutsideOutside
								.contains(x, y))) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Band regions at index 0, 1 and 2, as built by buildAreas.
	 */
	public Shape getNormalArea(int category) {

		return areas[category][0];
	}

	public Shape getAlertArea(int category) {

		return areas[category][1];
	}

	public Shape getErrorArea(int category) {

		return areas[category][2];
	}

	/**
	 * For tick type 3 this is the combined outer and inner path.
	 */
	public Shape getAxisPaths(int category) {

		return arcs[category];
	}

	public Shape[][] getAxisPaths() {

		return this.axisShapes;
	}

	public Shape[] getTickPath(int index) {

		return tickPaths[index];
	}

	public Shape[] getGridPath(int category) {
		return gridPaths[category];
	}

	public Shape[][] getGridPath() {
		return gridPaths;
	}

	public ChartLabelBase[] getLabels() {

		return valueLabels;
	}

	public float[][] getAxisLabelsPos(int category) {

		return labelPositions[category];
	}

	public Shape getCurvePath(int category) {

		return curves[category];
	}

	public ChartLabelBase getCategoryLabel(int category) {

		return categoryLabels[category];
	}

	public float getCategoryLabelsX(int category) {

		return categoryLabelPos[category][0];
	}

	public float getCategoryLabelsY(int category) {

		return categoryLabelPos[category][1];
	}

	public float getCenterX(int category) {

		return centers[category][0];
	}

	public float getCenterY(int category) {

		return centers[category][1];
	}

	/**
	 * These needle parts are non-null only for needle style 2 and values in the axis range.
	 */
	public Line2D getArrowLine(int series, int category) {

		return this.arrowLines[series][category];
	}

	public Shape getArrowPath(int series, int category) {

		return this.arrowPaths[series][category];
	}

	public float[] getArrowPoint(int series, int category) {

		return this.arrowPoints[series][category];
	}

	/**
	 * Radians as stored by buildCategoryArrows, 0 for values outside the axis range.
	 */
	public double getValueAngle(int series, int category) {

		return valueAngles[series][category];
	}

	/**
	 * Returns the band width: the configured gap, capped at the radius.
	 */
	public float getOuterInnerGap() {

		return curveWidth;
	}

	/**
	 * Shrinks the candidate radius until every major label, placed past the tick and gap, fits
	 * within half a column width. For each label it adds |cos| times (tick length + gap), plus any
	 * horizontal overflow divided by |cos|; it keeps the largest total, subtracts it and 3 more,
	 * and never returns less than 10. Example: radius 100, tick 5, gap 3 and a 30-wide label at 0
	 * degrees with half column 120: the label reaches 138, 18 too far, so the shrink is 8+18=26
	 * and the result 71.
	 */
	private float computeLabelRadius(float absoluteRaduis) {
		boolean isFullLayout = !(objectProperties.getGaugeDialStartAngle() >= 0
				&& objectProperties.getGaugeDialStartAngle() <= 180
				&& objectProperties.getGaugeDialStopAngle() >= 0 && objectProperties
				.getGaugeDialStopAngle() <= 180);

		int[] caxes = computeGrid();

		float halfColumnWidth = paper.getBounds().width
				* paper.getProperties().getScaleX() / caxes[1] / 2;

		float radioAbsolute = absoluteRaduis;

		int tickcount = ((ChartNumericAxis) layer.getAxisY()).getNumOfTick();
		float majortick = paper.getProperties().getAxisYProperties()
				.getTickMarkLength();
		float gap = paper.getProperties().getAxisYProperties()
				.getLabelAxisGap();
		ChartTextStyle textstyle = (ChartTextStyle) paper.getProperties()
				.getAxisYProperties().getLabelTextStyle().clone();
		float sst = objectProperties.getGaugeDialStartAngle(), se = objectProperties
				.getGaugeDialStopAngle();
		// Orders the two angles so the label angles step upward from the smaller one.
		if (sst > se) {
			float sum = sst + se;
			sst = sum - sst;
			se = sum - sst;
		}
		float spanAngle = se - sst;
		String[] labels = ((ChartNumericAxis) layer.getAxisY()).getLabels();
		int count = 0;
		if (labels != null) {
			// Only the first min(tick count, label count) labels are measured.
			count = tickcount < labels.length ? tickcount : labels.length;
		}
		float max_majorlabelLength = 0, max_minorlabelLength = 0;
		for (int i = 0; i < count; i++) {
			if (tickcount <= 0) {
				break;
			}
			float labelidxA = 0;
			if (labels != null) {

				// Label i sits at sst + span*i/tickcount degrees, measured from three o'clock.
				float labelCos = (float) Math.cos(2D * Math.PI
						* (sst + spanAngle * i / tickcount) / 360);
				labelidxA += Math.abs((labelCos * (majortick + gap)));
				Rectangle2D labelDimension = textstyle.getDimension(labels[i]);
				if (labelCos > 0) {
					float tt = (float) ((labelCos
							* (majortick + gap + radioAbsolute) + labelDimension
							.getWidth()));
					if (tt > halfColumnWidth && labelCos != 0) {
						labelidxA += Math.abs((tt - halfColumnWidth)
								/ labelCos);
					}
				} else if (labelCos < 0) {
					float tt = (float) ((labelCos * (majortick + gap + radioAbsolute) - labelDimension
							.getWidth()));
					if (tt < -halfColumnWidth && labelCos != 0) {
						labelidxA += Math.abs((tt + halfColumnWidth)
								/ labelCos);
					}
				}

				max_majorlabelLength = max_majorlabelLength < labelidxA ? labelidxA
						: max_majorlabelLength;
			}
		}
		radioAbsolute -= (max_majorlabelLength);
		radioAbsolute = radioAbsolute - (float) (3);

		return (float) (radioAbsolute < 10 ? 10 : radioAbsolute);
	}

	/**
	 * Finds the needle under the point and returns the link info for that series and category from
	 * its show-value condition, or null when nothing is hit or no link is set. The series index is
	 * folded by rate, the series count divided by the shown value range, before the link lists are
	 * indexed.
	 */
	@Override
	public int[] searchLinkInfo(int x, int y) {
		int[] linkInfo = null;

		int currentBeginIndex = dataset.getShowValueBeginIndex();
		int currentEndIndex = dataset.getShowValueEndIndex();
		int showLength = currentEndIndex - currentBeginIndex;
		int rate = this.seriesCount / (showLength);
		for (int series = 0; series < seriesCount; series++) {
			for (int category = 0; category < categoryCount; category++) {
				Shape s = itemShapes[series][category];
				if (s != null && s.contains(x, y)) {
					ChartShowValueCondition cvc = dataset.getCondition(series,
							category);
					if (cvc != null && cvc.getChartLink() != null) {
						int actualSeriesIndex = 0;
						// From rate upward this subtracts whole multiples of rate, and below rate
						// the index is already in range, so the result is series % rate; e.g. rate
						// 3 and series 7 give 1.
						if (series + 1 > rate) {
							actualSeriesIndex = (series)
									- ((series) / rate) * rate;
						} else {
							actualSeriesIndex = series;
						}
						linkInfo = ((ChartDataUsedInfo) ((List) cvc.getChartLink()
								.get(actualSeriesIndex)).get(category)).getChartLinkInfo();
					} else {
						linkInfo = null;
					}

					return linkInfo;
				}
			}
		}
		return null;
	}
}
