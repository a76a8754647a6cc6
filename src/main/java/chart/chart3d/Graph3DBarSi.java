/*
 * Builds and draws a 3D bar chart in which each series/category value becomes a ChartCube that up
 * to two horizontal threshold levels can cut. init reads the data set and the paper settings and
 * turns values into bar heights, either raw or as fractions of a category total. It then stores
 * each cube's vertices, together with flat threshold plates. transform moves every cube by a view
 * matrix and refreshes the direction flags, and both paint and the hit-testing methods read those
 * flags. paint picks each bar's fill from its series, its category or a display condition, and
 * search and searchLinkInfo walk the bars in the opposite order to paint to find the bar under a
 * point.
 */
package chart.chart3d;

import chart.ChartShowValueCondition;
import chart.axis.ChartCategoryAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataUsedInfo;
import chart.data.ChartTypeInfo;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;
import chart.properties.ChartNumericAxisProperties;
import chart.util.ChartHintLabel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.util.List;

public class Graph3DBarSi extends Chart3DObject {

	ChartDataSet chartDataSet;
	protected int[] grpIdx; // 各グループのbar数
	protected int[][] barIdx; // barのオブジェクトのためのポインタ
	protected boolean contour; // 棒に縁線を付けるかどうか
	private ChartPenStyle contourPen; // 縁線の太さ,色,
	private ChartCompass compass;

	/**
	 * Indexed [series][category] and rebuilt by each init call; transform, paint and search expect
	 * every cell to be filled.
	 */
	ChartCube[][] bars;
	/**
	 * Set only for non-null values below zero. These bars are drawn with their face mask mirrored
	 * and the other draw routine.
	 */
	boolean[][] negative;

	/**
	 * Six-bit face mask used as scratch for the bar currently being drawn or tested; each bar
	 * overwrites it, and rotateShownFaces edits it in place.
	 */
	int shownFaces;
	protected ChartMatrix tempM = new ChartMatrix();

	private boolean bit5Set;
	private boolean forward; // 奥行軸の後ろから前に描けばtrue
	/**
	 * Copied from bit 3 of the paper's shown-face mask by updateBit3. It chooses whether positive
	 * bars use draw1 and negative bars draw2, or the reverse.
	 */
	private boolean bit3Set;

	int angles[]; // 画面が 0-7のどの区間にあるかを入れる

	protected ChartMatrix matrix;
	// 棒ｘ軸方向の個数.
	protected int col;
	// 系列の個数
	protected int row;
	// 軸の目盛の個数
	protected int numofTicks;

	// 上記のpattern配列の中身は単純にpaper.getFillPatternByArarry();で決まる
	protected ChartFillPattern[] pattern;

	float[] unit;

	/**
	 * Value per [series][category] that becomes the bar height: 0 for null entries, and the value
	 * divided by its category total when the y axis shows percentages.
	 */
	float[][] values;

	/**
	 * Number of active threshold levels (0, 1 or 2); init sets it from the graph properties.
	 */
	int thresholdCount = 2;

	/**
	 * After init these are in ascending order, and thresholdColors is kept in the same order so
	 * that each color stays with its value.
	 */
	float[] thresholdValues;

	Color[] thresholdColors;

	/**
	 * The constructor replaces this default with the configured threshold fill transparency.
	 */
	float fillTransparency = 0.6f;

	private boolean bench;

	/**
	 * Holds the first display condition from the platform. paint refreshes it, and each bar
	 * receives it for conditional fills.
	 */
	private ChartShowValueCondition showValueCondition = null;

	/**
	 * col counts categories and row counts series, so every per-bar array here is sized
	 * [row][col].
	 */
	Graph3DBarSi(ChartDataSet chartDataSet, Chart3DPaper paper) {
		super(chartDataSet, paper);
		this.chartDataSet = chartDataSet;
		this.angles = paper.getIntType();

		this.paper = paper;
		this.col = chartDataSet.getCategorySize();
		this.row = chartDataSet.getSeriesSize();

		this.pattern = paper.getChartPlatform().getFillPatternByArarry(0);
		fillTransparency = paper.getProperties().getGraphProperties()
				.getThresholdFillTransparency();
	}

	public void init() {
		/*
		 * 3D家式描画に必要な基本設定をすべて行う。 ex. numofBars bars
		 * patternなど。
		 */
        bench=(ChartTypeInfo.getPrimType(dataset.getChartDataSetInfo().getChartType())==1);
		/* 見ている方向に従ってbarの座標を変える */
		setCompass(paper.getCompass());
		
		contour = paper.getProperties().getGraphProperties().isContour();
		contourPen = properties.getGraphProperties().getContourPen();

		// init rebuilds these arrays on each call, so every bar, value and sign flag is recomputed
		// from the current data set.
		bars = new ChartCube[row][col];
		values = new float[row][col];
		negative=new boolean [row][col];
		unit = paper.getUnit();
		// The depth unit is set to half the depth length, and the cube depth (barZ) takes this
		// value.
		unit[2] = paper.getLength()[2] / 2.0f;
		float barX = 0f;
		// Each series gets an equal share of the configured fraction of a category slot. With
		// unit[0]=60, row=3 and width ratio 0.8, barWidth is 16.
		float barWidth = unit[0] / row
				* paper.getProperties().getGraphProperties().getBarWidth();

		// This is the right edge of series 0's bar, with the group of bars centered in the slot.
		// Continuing the example, 16 + (60 - 48) / 2 = 22, so the group spans 6 to 54.
		float startX = barWidth
				+ (unit[0] - barWidth * row) / 2.0f;/* 描画の開始位置 */
		float baseX = 0f;

		float barZ = unit[2];

		// This is the slot width left beside the bars, which is 60 * 0.2 = 12 in the example.
		// Threshold plates use it to reach the slot edges.
		float remainderXunit = unit[0]
				* (1.0f - paper.getProperties().getGraphProperties()
						.getBarWidth());/* x軸の余白の割合 */

		// 使わない
		float remainderXLength = 0f;
		float remainderZLength = 0f;

		float bottom = 0f;
		float indent = 0f;
		float boundaryXunit__ = 0f;
		float remainderYLength = 0f;

		
		float barHeight;
		float originY = paper.getOriginY();

		// The front z of every bar. With depth length 40, barZ is 20 and this is 30, so each bar
		// spans z 10 to 30, centered in the depth.
		float boundaryZLength__ = paper.getLength()[2] / 2.0f + barZ / 2.0f;

		float barCount;
		float[] sum = new float[col];

		// find out the sum of every X.
		float tempSum;
		int i, j;
		// In the single-group case every entry of sum ends up holding the grand total of absolute
		// values across all categories. Otherwise each entry holds the total of its own category.
		if (dataset.getChartDataSetModel().isOneGroupForBar()) {
			for (barCount = 0; barCount < col; barCount++) {
				for (tempSum = 0, i = 0; i < col; i++)
					tempSum += (float) ((Chart1DDataSet) dataset)
							.getAbsoluteValueSumOfCategory(i);
				sum[(int) barCount] += tempSum;
			}
		} else
			for (int k = 0; k < col; k++) {
				sum[k] = (float) ((Chart1DDataSet) dataset)
						.getAbsoluteValueSumOfCategory(k);
				// A zero category total becomes 1, so the percentage division below leaves those
				// values unchanged and does not divide by zero.
				sum[k] = sum[k] == 0 ? 1 : sum[k];
			}

		for (j = 0; j < row; j++)
			for (i = 0; i < col; i++) {
				Number value = ((Chart1DDataSet) dataset).getValue(j, i);
				// A missing value gives a zero-height bar, and the end of this method marks that
				// cube as a null bar.
				if (value == null)
					values[j][i] = 0;
				else {
					// In percent mode a value of 30 in a category whose absolute total is 120 is
					// stored as 0.25.
					if (((ChartNumericAxisProperties) (ChartNumericAxisProperties) paper.yAxis
							.getProperties()).getIsShowPercent())
						values[j][i] = value.floatValue() / sum[i];
					else
						values[j][i] = value.floatValue();
					if (values[j][i] < 0)
						negative[j][i] = true;
				}
			}

		// Picks the threshold levels from the two line switches: both switches give two levels,
		// one switch gives its own level, and neither gives none.
		if (paper.getProperties().getGraphProperties().isShowThresholdLine()
				&& paper.getProperties().getGraphProperties()
						.isShowThresholdLine2()) {
			thresholdCount = 2;
			thresholdValues = new float[thresholdCount];
			thresholdColors = new Color[thresholdCount];
			thresholdValues[0] = (float) paper.getProperties()
					.getGraphProperties().getThresholdValue();

			thresholdValues[1] = (float) paper.getProperties()
					.getGraphProperties().getThresholdValue2();
			thresholdColors[0] = paper.getProperties().getGraphProperties()
					.getThresholdLineColor(); // guiding line color

			thresholdColors[1] = paper.getProperties().getGraphProperties()
					.getThresholdLineColor2(); // guiding line color

		} else if (paper.getProperties().getGraphProperties()
				.isShowThresholdLine()) {
			thresholdCount = 1;
			thresholdValues = new float[thresholdCount];
			thresholdColors = new Color[thresholdCount];
			thresholdValues[0] = (float) paper.getProperties()
					.getGraphProperties().getThresholdValue();
			thresholdColors[0] = paper.getProperties().getGraphProperties()
					.getThresholdLineColor();

		} else if (paper.getProperties().getGraphProperties()
				.isShowThresholdLine2()) {
			thresholdCount = 1;
			thresholdValues = new float[thresholdCount];
			thresholdColors = new Color[thresholdCount];
			thresholdValues[0] = (float) paper.getProperties()
					.getGraphProperties().getThresholdValue2();

			thresholdColors[0] = paper.getProperties().getGraphProperties()
					.getThresholdLineColor2(); // guiding line color

		} else {
			thresholdCount = 0;
			thresholdValues = new float[thresholdCount];
			thresholdColors = new Color[thresholdCount];
		}

		// order the thresholdValues in ascending order.
		for (int index = 0; index < thresholdCount; index++)
			for (float temp = 0f, j2 = index; j2 < thresholdCount; j2++) {
				// Compares each slot with every later one and swaps when it is larger, with the
				// colors moving too; [50, 20] becomes [20, 50].
				if (thresholdValues[index] > thresholdValues[(int) j2]) {
					temp = thresholdValues[(int) j2];
					thresholdValues[(int) j2] = thresholdValues[index];
					thresholdValues[index] = temp;
					Color color = thresholdColors[(int) j2];
					thresholdColors[(int) j2] = thresholdColors[index];
					thresholdColors[index] = color;
				}
			}
		float thresholdBarHeight[] = new float[thresholdCount];
		for (int i1 = 0; i1 < thresholdCount; i1++) {
			// Converts each threshold to a screen height in the same way as the bar heights. Any
			// non-zero height below 2 gets 3 added, so 1.5 becomes 4.5.
			thresholdBarHeight[i1] = paper
					.availableLength((thresholdValues[i1]) * unit[1]);
			// lift very low non-zero thresholds a little
			if (thresholdBarHeight[i1] < 2 && thresholdBarHeight[i1] != 0)
				thresholdBarHeight[i1] += 3;
		}
		 ChartCategoryAxis ___hAxis=(ChartCategoryAxis)(paper.getAxisX1());
		float barContent__=properties.getGraphProperties().getBarWidth();
		// Used only on a custom category axis: the smallest category spacing scaled by the bar
		// width ratio, shared by the series of one category.
		float xPitch=___hAxis.getMinUnit(unit[0])*barContent__;
		for (j = 0; j < row; j++) {
			if (!paper.getAxisX1().custommerConstant()) {
				// On a regular axis, series j sits j bar widths to the right of series 0. In the
				// example j=1 gives barX 38 and baseX 22, so baseX is always the bar's left edge.
				baseX = startX - barWidth;
				barX = startX;
				for (i = 0; i < j; i++) {
					barX += barWidth;
					baseX += barWidth;
				}
			}
			// 各stack Barの値;
			for (i = 0; i < col; i++) {

				if (paper.getAxisX1().custommerConstant()) {

					// On a custom axis the bar is placed from the category's axis position plus a
					// series offset of xPitch/row each, and its width is recomputed for every
					// category.
					barX = ___hAxis.getX(getChartDataSet().getChartDataSetModel().getCategoryName(i), unit[0])+xPitch/row*j;
					barWidth=xPitch/row;
					baseX = barX-barWidth;
				}
				bars[j][i] = new ChartCube();
				bars[j][i].thresholdCount = thresholdCount;
				bars[j][i].setPattern(pattern[j]);
				barHeight = paper
						.availableLength(values[j][i] * unit[1]);
				// The bar starts at the paper's adjusted origin height, so bars above this rise up
				// and bars below it hang down.
				float base__ = paper.availableOriginY(originY);
				// Holds the three counts passed to setNumber: the number of thresholds, how many
				// cut through the bar, and how many lie beyond the base on the side away from the
				// bar.
				int thresholdsSet[] = new int[3];
				thresholdsSet[0] = thresholdCount;
				thresholdsSet[1] = 0;
				thresholdsSet[2] = 0;
				// Vertices are added in groups of four corners: the base face first, then one ring
				// per crossed threshold, then the top face, then one plate per threshold.
				bars[j][i].addVertex(barX - barWidth, base__, boundaryZLength__
						- barZ);
				bars[j][i].addVertex(barX, base__, boundaryZLength__ - barZ);
				bars[j][i].addVertex(barX, base__, boundaryZLength__);
				bars[j][i].addVertex(barX - barWidth, base__, boundaryZLength__);
				// A rising bar adds threshold rings in ascending order and a hanging bar in
				// descending order, so the rings always run from the base outward. Only thresholds
				// strictly between the base and the top make a ring.
				if (base__ <= barHeight) {
					for (int i1 = 0; i1 < thresholdCount; i1++)
						if ((thresholdBarHeight[i1] < barHeight)
								&& (thresholdBarHeight[i1] > base__)) {
							bars[j][i].addVertex(barX - barWidth,
									thresholdBarHeight[i1], boundaryZLength__
											- barZ);
							bars[j][i].addVertex(barX, thresholdBarHeight[i1],
									boundaryZLength__ - barZ);
							bars[j][i].addVertex(barX, thresholdBarHeight[i1],
									boundaryZLength__);
							bars[j][i].addVertex(barX - barWidth,
									thresholdBarHeight[i1], boundaryZLength__);
							thresholdsSet[1]++;
						} else if (thresholdBarHeight[i1] <= base__)
							thresholdsSet[2]++;
				} else {
						for (int i1 = thresholdCount - 1; i1 >= 0; i1--)
							if ((thresholdBarHeight[i1] > barHeight)
									&& (thresholdBarHeight[i1] < base__)) {
								bars[j][i].addVertex(barX - barWidth,
										thresholdBarHeight[i1],
										boundaryZLength__ - barZ);
								bars[j][i].addVertex(barX,
										thresholdBarHeight[i1],
										boundaryZLength__ - barZ);
								bars[j][i].addVertex(barX,
										thresholdBarHeight[i1],
										boundaryZLength__);
								bars[j][i].addVertex(barX - barWidth,
										thresholdBarHeight[i1],
										boundaryZLength__);
								thresholdsSet[1]++;
							} else if (thresholdBarHeight[i1] >= base__)
								thresholdsSet[2]++;
				}

				// The top face at the bar's full height closes the stack of rings.
				bars[j][i].addVertex(barX - barWidth, barHeight, boundaryZLength__
						- barZ);
				bars[j][i].addVertex(barX, barHeight, boundaryZLength__ - barZ);
				bars[j][i].addVertex(barX, barHeight, boundaryZLength__);
				bars[j][i].addVertex(barX - barWidth, barHeight, boundaryZLength__);
				float x = 0, z = 0;

				// Works out the plate's horizontal extent: x is an offset from baseX and z is the
				// width. On a custom axis the last series stretches the plate toward the next
				// category or toward the end of the paper length.
				if (paper.getAxisX1().custommerConstant()) {
					x = 0;
					z = barWidth;
					if ((i != col - 1) && (j == row - 1)) {
						z = ___hAxis.getX(getChartDataSet().getChartDataSetModel().getCategoryName(i+1), unit[0])-barX;
					} else if ((i == col - 1) && (j == row - 1)) {
						float x1 = ___hAxis.getX(getChartDataSet().getChartDataSetModel().getCategoryName(i), unit[0]);
						z = paper.getLength()[0] - x1;
					}
				} else {
					// On a regular axis the outer series stretch their plates by half the free
					// space so that the plates tile the slot. With row=1 the plate runs from baseX
					// - 6 = 0 to 60, the whole slot in the example.
					if ((j == 0) || (j == row - 1)) {
						if (j == 0) {
							z = remainderXunit/2 + barWidth;
							x = -remainderXunit / 2;
							if (j == row - 1) {
								x = -remainderXunit / 2;
								z = remainderXunit;
							}
							if (row == 1) {
								z = remainderXunit + barWidth;
								x = -remainderXunit / 2;
							}
						} else {
							x = 0;
							z = remainderXunit/2 + barWidth;

						}
					} else {
						x = 0;
						z = barWidth;
					}
				}

				// Each plate spans the full depth, from z 0 to 2*unit[2]. Plates are added in the
				// same direction as the rings above.
				if (base__ <= barHeight)
					for (int i1 = 0; i1 < thresholdCount; i1++) {
						bars[j][i].addVertex(baseX + x, thresholdBarHeight[i1],
								bottom);
						bars[j][i].addVertex(baseX + x + z,
								thresholdBarHeight[i1], bottom);
						bars[j][i].addVertex(baseX + x + z,
								thresholdBarHeight[i1], bottom + unit[2] * 2);
						bars[j][i].addVertex(baseX + x,
								thresholdBarHeight[i1], bottom + unit[2]
										* 2);
					}
				else
					for (int i1 = thresholdCount - 1; i1 >= 0; i1--) {
						bars[j][i].addVertex(baseX + x, thresholdBarHeight[i1],
								bottom);
						bars[j][i].addVertex(baseX + x + z,
								thresholdBarHeight[i1], bottom);
						bars[j][i].addVertex(baseX + x + z,
								thresholdBarHeight[i1], bottom + unit[2] * 2);
						bars[j][i].addVertex(baseX + x,
								thresholdBarHeight[i1], bottom + unit[2]
										* 2);
					}
				// The cube receives the three counts so that it can tell the ring vertices from
				// the plate vertices.
				bars[j][i].setNumber(thresholdsSet);
				bars[j][i].setThresholdColor(thresholdColors, fillTransparency);

				if (!(paper.getAxisX1().custommerConstant())) {

					if ((((Chart1DDataSet) dataset).getValue(j, i)) == null) {
						bars[j][i].isNullValueBar(true);
					}
					// On a regular axis, moving one category slot right puts this series at the
					// same place in the next category.
					barX += unit[0];
					baseX += unit[0];

				}
				else
					if((((Chart1DDataSet) dataset).getValue(j, i)) == null){
						bars[j][i].isNullValueBar(true);
					}
				
			}
		}

	}

	public void paint(Graphics2D g) {
		// Only the first configured display condition is used for conditional fills.
		if ((paper.platform.getShowValueConditions() != null)
				&& (paper.platform.getShowValueConditions().getConditions() != null)
				&& (paper.platform.getShowValueConditions().getConditions().size() > 0))
			showValueCondition = ((ChartShowValueCondition) paper.platform
					.getShowValueConditions().getConditions().get(0));

		double thetaY = ChartMatrix.getAngle(paper.rm)[1];
		
		// An inclusive range of category indices to draw. It defaults to all categories, and the
		// paper's filter replaces it when one is set.
		int itemFilterConstant[] = new int[] { 0, col - 1 };
		if(paper.getFilterConstant()!=null)
			itemFilterConstant = paper.getFilterConstant();
		
		// Java's % keeps the sign of thetaY, so 181 gives 1 and uses the center-out path, while
		// 179 gives 179 and does not.
		if ((row == 1) && (thetaY % 180 <= 2) && (thetaY % 180 >= -2))
			paintFromCenter(g);
		else 
			for (int indexofCategory = 0; indexofCategory < col; indexofCategory++) {
				// here, we reversed the painting oder for col.
				int reversedCategory = (forward) ? indexofCategory : (col
						- indexofCategory - 1);
				// Categories outside the filter range are skipped, but the series loop still
				// covers every series.
				if ((reversedCategory < itemFilterConstant[0])
						|| (reversedCategory > itemFilterConstant[1]))
					continue;
				for (int indexofSeries = 0; indexofSeries < row; indexofSeries++) {

					int reversedSeries = (forward) ? indexofSeries : (row
							- indexofSeries - 1);

						// The face mask comes from the cube's transformed vertices. A negative bar
						// hangs the other way, so its face mask is mirrored.
						shownFaces = compass.shownFace(
							bars[reversedSeries][reversedCategory].tVertex, 0);
						if (negative[reversedSeries][reversedCategory]) {
							rotateShownFaces();
						}
						// set color of fill pattern.
						if (dataset.getChartDataSetModel().isOneGroupForBar()) {

							// In the single-group case the fill follows the series when the axes
							// are turned. Otherwise it follows the category when varying colors by
							// value, or uses the first pattern.
							if (dataset.getChartDataSetModel().isTurnedXZ())
								bars[reversedSeries][reversedCategory]
										.setPattern(pattern[reversedSeries]);
							else {
								if (paper.getProperties().getGraphProperties()
										.isVaryColorbyValues())
									bars[reversedSeries][reversedCategory]
										.setPattern(pattern[reversedCategory]);
								else
									bars[reversedSeries][reversedCategory]
										.setPattern(pattern[0]);
							}

						} else {
							bars[reversedSeries][reversedCategory]
									.setPattern(pattern[reversedSeries]);

						}

						// A bar shows as selected only when status is 1 and its series matches the
						// one recorded by the last successful search.
						if ((status == 1)
								&& (reversedSeries == selectedSeriesIndex))
							bars[reversedSeries][reversedCategory]
									.setSelectedStatus(true);
						else
							bars[reversedSeries][reversedCategory]
									.setSelectedStatus(false);

						float VV = 0f;
						if (((Chart1DDataSet) dataset).getValue(reversedSeries,
								reversedCategory) != null) {
							VV = ((Chart1DDataSet) dataset).getValue(
									reversedSeries, reversedCategory)
									.floatValue();
						}

						float startVV = paper.getMinAxisValue(), endVV = paper
								.getMaxAxisValue();
						// Clips the value to the visible axis range on its side of zero. On an
						// axis from -10 to 50, a value of 70 gives the scope 0..50 with VV=50, and
						// -30 gives -10..0 with VV=-10.
						if (VV >= 0) {
							if (startVV < 0)
								startVV = 0;

							if (endVV > VV)
								endVV = VV;
							VV = endVV;
						} else if (paper.getMaxAxisValue() >= 0) {
							endVV = 0;
							if (startVV < VV)
								startVV = VV;
							else
								VV = startVV;
						} else {
								endVV = paper
										.getMaxAxisValue();
							if (startVV < VV)
									startVV = VV;
								else
									VV = startVV;
						}

						bars[reversedSeries][reversedCategory].setValueScope(
								startVV, endVV, VV, this.thresholdValues);

						// **********************************************************************
						// 下面的设置跟条件显示有关,由于条件显示可能会改变bar的缺省颜色,故要传递。
						bars[reversedSeries][reversedCategory].setConditionalFill(showValueCondition);

						// Condition types 1 and 5 override the fill: the matching sub-condition's
						// color is used, or the condition's other color when getExpressionIndex
						// returns -1. The draw call that follows then picks draw1 or draw2 from
						// bit3Set and the bar's sign.
						if (showValueCondition != null)
							switch (showValueCondition.getConditionType()) {
							case 1:
							case 5: {
								int tempIndex;
								ChartFillPattern fillpattern;
								tempIndex = showValueCondition.getExpressionIndex(
										reversedSeries, reversedCategory);
	
								// 获取条件中符合的颜色值

								if (tempIndex != -1) {
									fillpattern = showValueCondition
											.getSubCondition(tempIndex)
											.getFillColor();
								} else {
									// 其他情况就用default的颜色值
									fillpattern = showValueCondition.getOtherColor();
								}
								bars[reversedSeries][reversedCategory]
										.setPattern(fillpattern);
								break;
							}
							}
	
						// ****************************************************************************
						if (bit3Set)
							if (!negative[reversedSeries][reversedCategory])
								bars[reversedSeries][reversedCategory].draw1(g,
										shownFaces, contour, true, contourPen);
							else
								bars[reversedSeries][reversedCategory].draw2(g,
										shownFaces, contour, false, contourPen);
						else if (!negative[reversedSeries][reversedCategory])
							bars[reversedSeries][reversedCategory].draw2(g,
									shownFaces, contour, true, contourPen);
						else
							bars[reversedSeries][reversedCategory].draw1(g,
									shownFaces, contour, false, contourPen);
	
				}
			}
		
	}

	/**
	 * Draws from both ends toward the middle, so the central category is painted last. It draws
	 * series 0 only and clamps indices into the range 0..col-1.
	 */
	private void paintFromCenter(Graphics2D g) {
		int itemFilterConstant[] = new int[] { 0, col - 1 };
		if(paper.getFilterConstant()!=null)
			itemFilterConstant = paper.getFilterConstant();
		int centralCategory = col / 2;
		// Starting one step past the center makes the first pass cover index 0 and col-1 even when
		// col is odd.
		for (int i = centralCategory + 1; i >= 0; i--) {
			int left = centralCategory - i >= 0 ? (centralCategory - i) : 0;
			int right = centralCategory + i < col ? (centralCategory + i)
					: (col - 1);
			if ((left >= itemFilterConstant[0])
					&& (left <= itemFilterConstant[1]))
				paintBar(g, 0, left);
			if ((right >= itemFilterConstant[0])
					&& (right <= itemFilterConstant[1]))
				paintBar(g, 0, right);
		}

	}

	/**
	 * Repeats the body of paint's inner loop for one bar: face mask, fill pattern, selection,
	 * value scope, conditional fill, and the draw1 or draw2 choice. Any change made there needs
	 * the same change here.
	 */
	private void paintBar(Graphics2D g, int reversedSeries, int reversedCategory) {
		shownFaces = compass.shownFace(
				bars[reversedSeries][reversedCategory].tVertex, 0);
		if (negative[reversedSeries][reversedCategory]) {
			rotateShownFaces();
		}
		// set color of fill pattern.
		if (dataset.getChartDataSetModel().isOneGroupForBar()) {

			if (dataset.getChartDataSetModel().isTurnedXZ())
				bars[reversedSeries][reversedCategory]
						.setPattern(pattern[reversedSeries]);
			else {
				if (paper.getProperties().getGraphProperties()
						.isVaryColorbyValues())
					bars[reversedSeries][reversedCategory]
						.setPattern(pattern[reversedCategory]);
				else
					bars[reversedSeries][reversedCategory].setPattern(pattern[0]);
			}

		} else {
			bars[reversedSeries][reversedCategory]
					.setPattern(pattern[reversedSeries]);

		}

		if ((status == 1) && (reversedSeries == selectedSeriesIndex))
			bars[reversedSeries][reversedCategory].setSelectedStatus(true);
		else
			bars[reversedSeries][reversedCategory].setSelectedStatus(false);

		float VV = 0f;
		if (((Chart1DDataSet) dataset).getValue(reversedSeries,
				reversedCategory) != null) {
			VV = ((Chart1DDataSet) dataset).getValue(reversedSeries,
					reversedCategory).floatValue();
		}

		float startVV = paper.getMinAxisValue(), endVV = paper
				.getMaxAxisValue();
		if (VV >= 0) {
			if (startVV < 0)
				startVV = 0;

			if (endVV > VV)
				endVV = VV;
			VV = endVV;
		} else if (paper.getMaxAxisValue() >= 0) {
			endVV = 0;
			if (startVV < VV)
				startVV = VV;
			else
				VV = startVV;
		} else {
			endVV = paper.getMaxAxisValue();
			if (startVV < VV)
				startVV = VV;
			else
				VV = startVV;
		}

		bars[reversedSeries][reversedCategory].setValueScope(startVV, endVV,
				VV, this.thresholdValues);

		// **********************************************************************
		// 下面的设置跟条件显示有关,由于条件显示可能会改变bar的缺省颜色,故要传递。
		bars[reversedSeries][reversedCategory].setConditionalFill(showValueCondition);

		if (showValueCondition != null)
			switch (showValueCondition.getConditionType()) {
			case 1:
			case 5: {
				int tempIndex;
				ChartFillPattern fillpattern;
				tempIndex = showValueCondition.getExpressionIndex(
						reversedSeries, reversedCategory);

				// 获取条件中符合的颜色值

				if (tempIndex != -1) {
					fillpattern = showValueCondition
							.getSubCondition(tempIndex).getFillColor();
				} else {
					// 其他情况就用default的颜色值
					fillpattern = showValueCondition.getOtherColor();
				}
				bars[reversedSeries][reversedCategory].setPattern(fillpattern);
				break;
			}
			}

		// ****************************************************************************
		if (bit3Set)
			if (!negative[reversedSeries][reversedCategory])
				bars[reversedSeries][reversedCategory].draw1(g, shownFaces,
						contour, true, contourPen);
			else
				bars[reversedSeries][reversedCategory].draw2(g, shownFaces,
						contour, false, contourPen);
		else if (!negative[reversedSeries][reversedCategory])
			bars[reversedSeries][reversedCategory].draw2(g, shownFaces,
					contour, true, contourPen);
		else
			bars[reversedSeries][reversedCategory].draw1(g, shownFaces,
					contour, false, contourPen);

	}

	public void locate() {
	}

	/**
	 * Swaps each pair of opposite-face bits (0 with 1, 2 with 3, 4 with 5) and drops any bits
	 * above 5. For example, 0b000101 becomes 0b001010.
	 */
	private void rotateShownFaces() {
		int tempBits[] = new int[6];
		int temp = 0;

		// shownFacesをビットに展開
		for (int i = 0; i < 6; i++) {
			tempBits[i] = (shownFaces >> i) & 1;
		}

		shownFaces = 0;
		// Builds the result from the top bit down, shifting left after every bit except the last,
		// so that bit i receives its partner's old bit.
		for (int i = 5; i >= 0; i--) {
			// 向かい合う面のビットを入れ替える
			if (i % 2 == 0) {
				temp = tempBits[i + 1];
			} else {
				temp = tempBits[i - 1];
			}

			shownFaces += temp;
			if (i != 0) {
				shownFaces = shownFaces << 1;
			}
		}

	}

	/**
	 * Every cube must exist, so init has to run first. The flags are refreshed after the cubes
	 * move, so paint and search see the current view.
	 */
	void transform(ChartMatrix matrix) {
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				bars[i][j].transform(matrix);
				bars[i][j].updateXUnit();
			}
		}
		updateFlags();
	}

	private void updateFlags() {
		updateDirection();
		updateBit5();
		updateBit3();
	}

	private void updateBit5() {
		if (((paper.getShownFace() >> 5) & 1) == 1) {
			bit5Set = true;
		} else {
			bit5Set = false;
		}
	}

	/**
	 * Bit 0 of the paper's shown-face mask turns off forward ordering. paint then walks categories
	 * and series from the last index down, and the search methods walk from the first index up.
	 */
	private void updateDirection() {
		if (((paper.getShownFace()) & 1) == 1) {
			forward = false;
		} else {
			forward = true;
		}
	}

	private void updateBit3() {
		if (((paper.getShownFace() >> 3) & 1) == 1) {
			bit3Set = true;
		} else {
			bit3Set = false;
		}
	}

	public void setCompass(ChartCompass compass) {

		this.compass = compass;
	}

	/**
	 * No shape covers a whole series.
	 */
	public Shape getShapeBySeries(int i) {
		return null;
	}

	public Shape getShapeByItem(int i, int j) {
		return bars[i][j].toHtml();
	}

	/**
	 * Builds one shape per series and category from the cubes' outlines; the index argument does
	 * not affect the result.
	 */
	public Shape[][] getItemShapes(int i) {
		Shape shapes[][] = new Shape[row][col];
		for (int indexofSeries = 0; indexofSeries < row; indexofSeries++)
			for (int ss = 0; ss < col; ss++)
				shapes[indexofSeries][ss] = getShapeByItem(indexofSeries, ss);
		return shapes;
	}

	/**
	 * Tests bars in the opposite order to paint, so a bar drawn later, which lies over earlier
	 * ones, is found first.
	 */
	public String[] search(int searchX, int searchY) {
		String hint[] = null;
		ChartHintLabel showHintLable;
		int itemFilterConstant[] = paper.getFilterConstant() != null ? paper.getFilterConstant() : new int[] { 0, col - 1 };
		for (int indexofCategory = 0; indexofCategory < col; indexofCategory++) {
			// search in the reverse of the painting order for col.
			int reversedCategory = (forward) ? (col - indexofCategory - 1)
					: indexofCategory;
			// Categories outside the filter range are not tested, so a click on a filtered-out bar
			// finds nothing.
			if ((reversedCategory < itemFilterConstant[0])
					|| (reversedCategory > itemFilterConstant[1]))
				continue;
			for (int indexofSeries = 0; indexofSeries < row; indexofSeries++) {

				int reversedSeries = (forward) ? (row - indexofSeries - 1)
						: indexofSeries;
				// Here the face mask comes from the paper rather than from the cube's vertices,
				// and it is mirrored for negative bars just as in painting.
				shownFaces = paper.getShownFace();

				if (negative[reversedSeries][reversedCategory]) {
					rotateShownFaces();
				}
				if (bars[reversedSeries][reversedCategory].inBar(
						reversedSeries, reversedCategory, searchX, searchY)) {
					// The hint holds three labels when category and series display is on;
					// otherwise it holds just the formatted value.
					if (paper.getProperties().isShowCategoryAndSeries()) {
						hint = new String[3];// initializing.
						showHintLable = new ChartHintLabel(this, dataset, paper,
								3);

						hint = showHintLable.hintLabelShowCategoryAndSeries(
								reversedSeries, reversedCategory);
					} else {
						hint = new String[1];
						hint[0] = dataset.getFormatedHintValue(
								((Chart1DDataSet) dataset).getValue(
										reversedSeries, reversedCategory));
					}
					// A hit records the series for selection highlighting and stores the series
					// and category as drilldown indices.
					selectedSeriesIndex = reversedSeries;

					drilldown = new int[2];
					drilldown[0] = reversedSeries;
					drilldown[1] = reversedCategory;
					return hint;
				}
			}
		}
		// A miss clears the selection, so the next paint draws no bar as selected.
		selectedSeriesIndex = -1;
		
		return null;
	}

	/**
	 * Series-level hit testing is not done for this chart; the result is always -1.
	 */
	public int searchSeries(int searchX,int searchY){
		return -1;
	}
	/**
	 * True when init found that the chart type's primary type is 1.
	 */
	public boolean isBench(){
		return bench;

	}
    /**
     * Uses the same hit order as search and returns at the first bar hit. It returns null if that
     * bar has no condition or link, and it leaves the selection unchanged.
     */
    public int[] searchLinkInfo(final int searchX, final int searchY){
		  int[] indexes = null;
		  int itemFilterConstant[] = paper.getFilterConstant() != null ? paper.getFilterConstant() : new int[] { 0, col - 1 };
		  for(int indexofCategory=0;indexofCategory<col;indexofCategory++){
				// search in the reverse of the painting order for col.
				int reversedCategory = (forward) ? (col - indexofCategory - 1) : indexofCategory;
				if (reversedCategory < itemFilterConstant[0] || reversedCategory > itemFilterConstant[1])
					continue;
				for (int indexofSeries = 0; indexofSeries < row; indexofSeries++)
				{
					int reversedSeries = (forward) ? (row - indexofSeries - 1) : indexofSeries;
					shownFaces = paper.getShownFace();

					if (negative[reversedSeries][reversedCategory])
						rotateShownFaces();
					if(bars[reversedSeries][reversedCategory].inBar(reversedSeries,reversedCategory,searchX,searchY))
					{
						ChartShowValueCondition tempShowValueCondition= dataset.getCondition(reversedSeries,reversedCategory);
						if ( tempShowValueCondition!=null)
						{
							if(tempShowValueCondition.getChartLink()!=null){
								// The chart link is read as a list of per-series lists, indexed by
								// series and then by category.
								ChartDataUsedInfo dataUsedInfo = (ChartDataUsedInfo)((List) tempShowValueCondition.getChartLink().get(reversedSeries)).get(reversedCategory);
								indexes = dataUsedInfo.getChartLinkInfo();
							}
						}

						return indexes;
						}
				}
		 	} 
		
		  
		return indexes;
		
	}
}
