/*
 * Builds and draws a 3D line chart as one strip per series for each pair of neighbouring
 * categories. Each strip carries its line segment, the points where it crosses up to two threshold
 * lines, and one threshold plane per line. init turns the dataset into strip vertices, scaling
 * values optionally to percentages and drawing nulls as zero or bridging them by interpolation.
 * transform applies a view matrix to every strip and recomputes drawing-order flags from the
 * paper's shown face, and paint walks the strips in that order. search, searchLinkInfo and
 * getItemShapes hit-test the transformed vertices through the shared strip and chartLink arrays,
 * so they need init and transform to have run first.
 */
package chart.chart3d;

import chart.ChartShowValueCondition;
import chart.axis.ChartCategoryAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataUsedInfo;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;
import chart.properties.ChartNumericAxisProperties;
import chart.util.ChartHintLabel;
import chart.util.ChartMath;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.util.List;

import jet.util.JRInterruptedException;

public class Graph3DLineA extends Chart3DObject
{

	ChartDataSet chartDataSet;

	int[] intType;

	/**
	 * One strip per series and segment. A series with n categories has n - 1 segments, so init
	 * leaves the last column of each row null.
	 */
	protected Chart3DStrip[][] strip;

	/**
	 * Fill patterns from the platform; init indexes them by series, so there must be at least
	 * seriesCount of them.
	 */
	protected ChartFillPattern[] pattern;

	private ChartCompass chartCompass;

	/**
	 * Read once in the constructor, so init and every query use the sizes the dataset had at
	 * construction time.
	 */
	int categoryCount, seriesCount;

	/**
	 * Scratch value holding the face code of the strip currently being painted.
	 */
	int faceValue;

	protected boolean hasLogY1;

	/**
	 * Drawing-order flags that transform recomputes from bits of the paper's shown face. paint
	 * reverses series or segments when the matching forward flag is false, and drawFirst picks
	 * draw1 over draw2.
	 */
	private boolean forwardSeries, forwardCategories, drawFirst;

	/**
	 * Set from paper.getUnit in init. Index 0 is the x step per category, index 1 scales values to
	 * screen length, and index 2 is the z depth given to each series.
	 */
	float[] unit = new float[3];

	/**
	 * Number of active threshold lines, from 0 to 2; init overwrites this default.
	 */
	int thresholdCount = 2;

	/**
	 * Sorted ascending by init. thresholdColors is permuted in the same steps, so each color stays
	 * paired with its value.
	 */
	float[] thresholdValues;

	Color[] thresholdColors;

	/**
	 * True for a segment whose start Y was greater than its end Y, so that init swapped its ends.
	 * The hit tests use it to find which vertex block holds category j.
	 */
	boolean[][] chartLink;

	boolean contour;
	private ChartPenStyle contourPen;
	/**
	 * Threshold fill transparency passed to each strip along with the threshold colors; the
	 * constructor replaces the 0.6 default.
	 */
	float compass = 0.6f;
	/**
	 * True when null values are not ignored; init then plots a null as zero instead of
	 * interpolating across it.
	 */
	boolean plainNulls = false;

	public Graph3DLineA(ChartDataSet chartDataSet, Chart3DPaper paper)
	{
		super(chartDataSet, paper);
		this.chartDataSet = chartDataSet;
		this.intType = paper.getIntType();
		this.paper = paper;
		categoryCount = chartDataSet.getCategorySize();
		seriesCount = chartDataSet.getSeriesSize();
		pattern = paper.getChartPlatform().getFillPatternByArarry(0);
		// This float is reused as the threshold fill transparency; it is unrelated to the
		// ChartCompass set later.
		compass = paper.getProperties().getGraphProperties().getThresholdFillTransparency();
	}

	/**
	 * Builds every strip in model space. Each strip joins category j to j + 1, so at least two
	 * categories are needed. With fewer, init returns and leaves strip null, and paint, transform
	 * and getItemShapes skip their work through the same count check.
	 */
	public void init()
	{
		if(categoryCount < 2)
			return;

		plainNulls = !paper.getProperties().isIgnoreNullValue();
		setCompass(paper.getCompass());
		contour = paper.getProperties().getGraphProperties().isContour();
		contourPen = properties.getGraphProperties().getContourPen();
		strip = new Chart3DStrip[seriesCount][categoryCount];
		unit = paper.getUnit();
		// A negative line thickness is clamped to 0.
		float lineWidth = (float) Math.max(paper.getProperties().getGraphProperties().getLineThickness(), 0);
		float barWidth = unit[2] / 5;
		if(barWidth > unit[2])
		{
			barWidth = unit[2];
		}
		float startX = 0, startY = 0, oX = 0, oY = 0;
		// On a plain category axis each category step is unit[0] wide.
		float width = unit[0] / 1;
		startX = 0;
		// The line takes one fifth of a series' depth: with unit[2] = 10, barWidth is 2 and startY
		// is 5 - 1 = 4.
		startY = unit[2] / 2 - barWidth / 2;
		float h = unit[2];
		oX = 0;
		oY = 0;
		// d holds the value plotted for each series and category. A null becomes 0 here, and the
		// branch for ignored nulls later bridges over it.
		float[][] d = new float[seriesCount][categoryCount];
		chartLink = new boolean[seriesCount][categoryCount - 1];
		float[] originY = new float[categoryCount];
		// These are the denominators for percent mode. In one-group mode every entry holds the
		// same grand total of all categories' absolute sums, and a zero total becomes 1 so the
		// division stays finite. Otherwise each category divides by its own absolute sum, where a
		// zero sum also becomes 1.
		if(dataset.getChartDataSetModel().isOneGroupForBar())
		{
			for(int i = 0; i < categoryCount; i++)
			{
				for(int j = 0; j < categoryCount; j++)
				{
					originY[i] += ((Chart1DDataSet) dataset).getAbsoluteValueSumOfCategory(j);
				}
				// For example, category absolute sums of 3 and 5 put 8 into every entry.
				originY[i] = originY[i] == 0 ? 1 : originY[i];
			}
		}
		else
		{
			for(int i = 0; i < categoryCount; i++)
			{
				originY[i] = (float) ((Chart1DDataSet) dataset).getAbsoluteValueSumOfCategory(i);
				originY[i] = originY[i] == 0 ? 1 : originY[i];
			}
		}
		for(int i = 0; i < seriesCount; i++)
		{
			for(int j = 0; j < categoryCount; j++)
			{
				// data
				Number temp = ((Chart1DDataSet) dataset).getValue(i, j);
				if(temp == null)
				{
					d[i][j] = 0;
				}
				else
				{
					// Percent mode is read from the y-axis properties. Values 2 and -6 in a
					// category whose absolute sum is 8 plot as 0.25 and -0.75.
					if(!((ChartNumericAxisProperties) (ChartNumericAxisProperties) paper.yAxis.getProperties())
							.getIsShowPercent())
					{
						d[i][j] = (float) temp.floatValue();
					}
					else
					{
						d[i][j] = ((float) temp.floatValue() / originY[j]);
					}
				}
			}
		}

		// fy is the baseline added to every scaled value, fx walks along x for the current series,
		// and fl is the z of the current series.
		float fy = paper.getOriginY();
		float fx = 0F;
		float fl = startY;
		// 设置threshold
		if(paper.getProperties().getGraphProperties().isShowThresholdLine()
				&& paper.getProperties().getGraphProperties().isShowThresholdLine2())
		{
			thresholdCount = 2;
			thresholdValues = new float[thresholdCount];
			thresholdColors = new Color[thresholdCount];
			thresholdValues[0] = (float) paper.getProperties().getGraphProperties().getThresholdValue();
			thresholdValues[1] = (float) paper.getProperties().getGraphProperties().getThresholdValue2();
			thresholdColors[0] = paper.getProperties().getGraphProperties().getThresholdLineColor();
			thresholdColors[1] = paper.getProperties().getGraphProperties().getThresholdLineColor2();
		}
		else if(paper.getProperties().getGraphProperties().isShowThresholdLine())
		{
			thresholdCount = 1;
			thresholdValues = new float[thresholdCount];
			thresholdColors = new Color[thresholdCount];
			thresholdValues[0] = (float) paper.getProperties().getGraphProperties().getThresholdValue();
			thresholdColors[0] = paper.getProperties().getGraphProperties().getThresholdLineColor();
		}
		else if(paper.getProperties().getGraphProperties().isShowThresholdLine2())
		{
			thresholdCount = 1;
			thresholdValues = new float[thresholdCount];
			thresholdColors = new Color[thresholdCount];
			thresholdValues[0] = (float) paper.getProperties().getGraphProperties().getThresholdValue2();
			thresholdColors[0] = paper.getProperties().getGraphProperties().getThresholdLineColor2();
		}
		else
		{
			// With no thresholds the arrays have zero length, so the later threshold loops do not
			// run and k[0] is 0.
			thresholdCount = 0;
			thresholdValues = new float[thresholdCount];
			thresholdColors = new Color[thresholdCount];
		}
		// Sorts the values ascending and swaps the colors with them. Thresholds 80 and 20 become
		// 20 and 80, and their colors follow.
		for(int i = 0; i < thresholdCount; i++)
		{
			float temp = 0;
			for(int j = i; j < thresholdCount; j++)
			{
				if(thresholdValues[i] > thresholdValues[j])
				{
					temp = thresholdValues[j];
					thresholdValues[j] = thresholdValues[i];
					thresholdValues[i] = temp;
					Color tempColor = thresholdColors[j];
					thresholdColors[j] = thresholdColors[i];
					thresholdColors[i] = tempColor;
				}
			}
		}
		float[] thresholdPosition = new float[thresholdCount];
		for(int i = 0; i < thresholdCount; i++)
		{
			// Threshold values are scaled by unit[1] like data, but they go through
			// availableLength and get no fy baseline.
			thresholdPosition[i] = paper.availableLength(thresholdValues[i] * unit[1]);
			// Any nonzero position below 2 is raised by 3, so 1.5 becomes 4.5 while exactly 0
			// stays 0.
			if(thresholdPosition[i] < 2 && thresholdPosition[i] != 0)
			{
				thresholdPosition[i] += 3;
			}
		}
		ChartCategoryAxis axisX1 = (ChartCategoryAxis) paper.getAxisX1();
		for(int i = 0; i < seriesCount; i++)
		{
			float beginZ = fl;
			for(int j = 0; j < categoryCount - 1; j++)
			{
				// Each strip takes its series' fill pattern and the shared contour settings.
				strip[i][j] = new Chart3DStrip(pattern[i], contour, contourPen);
				float beginY;
				float endY;
				float endX;
				// Plain nulls: a null was stored as 0 in d, so the segment drops to the scaled
				// zero value.
				if(plainNulls)
				{
					beginY = (float) (paper.availableValue(d[i][j]) * unit[1] + fy);
					endY = (float) (paper.availableValue(d[i][j + 1]) * unit[1] + fy);
					endX = fx + width;
					// On a custom category axis, x comes from the axis position of each category
					// name rather than from the running fx, so the steps between categories can
					// differ.
					if(paper.getAxisX1().custommerConstant())
					{
						fx = axisX1.getX(getChartDataSet().getChartDataSetModel().getCategoryName(j), unit[0]);
						endX = axisX1.getX(getChartDataSet().getChartDataSetModel().getCategoryName(j + 1), unit[0]);
					}
				}
				else
				{
					// Ignoring nulls: a null end is moved onto the straight line between the
					// nearest non-null values before and after it, so the line bridges the gap.
					if(((Chart1DDataSet) dataset).getValue(i, j) == null)
					{
						if(paper.getAxisX1().custommerConstant())
							fx = axisX1.getX(getChartDataSet().getChartDataSetModel().getCategoryName(j), unit[0]);

						float[] begin = new float[2];
						float[] end = new float[2];
						// Nums holds the previous and next non-null category indexes, with -1
						// where there is none.
						int[] Nums = ((Chart1DDataSet) dataset).getNotNullBeforeAndAfterIndex(i, j);
						if(Nums[0] != -1)
						{
							if(!paper.getAxisX1().custommerConstant())
								begin[0] = Nums[0] * width;
							else
								begin[0] = axisX1.getX(getChartDataSet().getChartDataSetModel().getCategoryName(Nums[0]),
										unit[0]);
							begin[1] = (float) (paper.availableValue(d[i][Nums[0]]) * unit[1] + fy);
						}
						if(Nums[1] != -1)
						{
							if(!paper.getAxisX1().custommerConstant())
								end[0] = Nums[1] * width;
							else
								end[0] = axisX1.getX(getChartDataSet().getChartDataSetModel().getCategoryName(Nums[1]),
										unit[0]);
							end[1] = (float) (paper.availableValue(d[i][Nums[1]]) * unit[1] + fy);
						}
						// Without a neighbour on one side there is nothing to interpolate, so the
						// stored 0 is plotted. For values 10, null, 30 on a plain axis with width
						// 50, the null sits at x = 100, halfway between x = 50 and x = 150, so it
						// takes the midpoint of the two screen Ys.
						if(Nums[0] == -1 || Nums[1] == -1)
						{
							beginY = (float) (paper.availableValue(d[i][j]) * unit[1] + fy);
						}
						else
						{
							beginY = ChartMath.getYforUsedStartAndEndPoint(begin, end, fx);
						}
					}
					else
					{
						beginY = (float) (paper.availableValue(d[i][j]) * unit[1] + fy);
						if(paper.getAxisX1().custommerConstant())
							fx = axisX1.getX(getChartDataSet().getChartDataSetModel().getCategoryName(j), unit[0]);
					}

					// The same bridging applies to the far end, evaluated at endX.
					if(((Chart1DDataSet) dataset).getValue(i, j + 1) == null)
					{
						if(paper.getAxisX1().custommerConstant())
							endX = axisX1.getX(getChartDataSet().getChartDataSetModel().getCategoryName(j + 1), unit[0]);
						else
							endX = fx + width;
						float[] begin = new float[2];
						float[] end = new float[2];
						int[] Nums = ((Chart1DDataSet) dataset).getNotNullBeforeAndAfterIndex(i, j + 1);
						if(Nums[0] != -1)
						{
							if(!paper.getAxisX1().custommerConstant())
								begin[0] = Nums[0] * width;
							else
								begin[0] = axisX1.getX(getChartDataSet().getChartDataSetModel().getCategoryName(Nums[0]),
										unit[0]);
							begin[1] = (float) (paper.availableValue(d[i][Nums[0]]) * unit[1] + fy);
						}
						if(Nums[1] != -1)
						{
							if(!paper.getAxisX1().custommerConstant())
								end[0] = Nums[1] * width;
							else
								end[0] = axisX1.getX(getChartDataSet().getChartDataSetModel().getCategoryName(Nums[1]),
										unit[0]);
							end[1] = (float) (paper.availableValue(d[i][Nums[1]]) * unit[1] + fy);
						}
						if(Nums[0] == -1 || Nums[1] == -1)
						{
							endY = (float) (paper.availableValue(d[i][j + 1]) * unit[1] + fy);
						}
						else
						{
							endY = ChartMath.getYforUsedStartAndEndPoint(begin, end, endX);
						}
					}
					else
					{
						endY = (float) (paper.availableValue(d[i][j + 1]) * unit[1] + fy);
						if(paper.getAxisX1().custommerConstant())
							endX = axisX1.getX(getChartDataSet().getChartDataSetModel().getCategoryName(j + 1), unit[0]);
						else
							endX = fx + width;
					}
				}
				// k passes three counts to the strip: the thresholds in use, the thresholds
				// crossed strictly inside the segment, and the thresholds at or below the
				// segment's lower end.
				int[] k = new int[3];
				k[0] = thresholdCount;
				k[1] = 0;
				k[2] = 0;
				chartLink[i][j] = false;
				// Each strip is built from its lower Y upward. chartLink records the swap so it
				// can be undone below, and so the hit tests know that category j's point is now
				// the last vertex block.
				if(beginY > endY)
				{
					oY = oX = 0;
					// swap the end points so the strip always runs from the lower Y
					float temp = fx;
					fx = endX;
					endX = temp;
					temp = beginY;
					beginY = endY;
					endY = temp;
					chartLink[i][j] = true;
				}
				// Vertices go in this order: the start, then each crossing in ascending threshold
				// order, then the end. The hit tests rely on the end block following the
				// crossings.
				strip[i][j].setLineVertex1(fx, beginY, fl, lineWidth, barWidth, 0);
				for(int m = 0; m < thresholdCount; m++)
				{
					if((thresholdPosition[m] < beginY && thresholdPosition[m] > endY)
							|| (thresholdPosition[m] > beginY && thresholdPosition[m] < endY))
					{
						// The crossing x is linear in Y: from (0, 10) to (50, 30), a threshold at
						// 20 crosses at x = 25. The strict comparisons keep endY - beginY from
						// being zero here.
						strip[i][j].setLineVertex1(
								fx + (thresholdPosition[m] - beginY) / (endY - beginY) * (endX - fx),
								thresholdPosition[m],
								beginZ,
								lineWidth,
								barWidth,
								0);
						k[1]++;
					}
					else if(thresholdPosition[m] <= beginY)
					{
						if(thresholdPosition[m] <= endY)
							k[2]++;
					}
				}
				strip[i][j].setLineVertex1(endX, endY, beginZ, lineWidth, barWidth, 0);
				// Swaps fx and endX back so the next segment still starts at this segment's
				// right-hand x.
				if(chartLink[i][j])
				{
					oX = oY = 0;
					float temp = fx;
					fx = endX;
					endX = temp;
				}
				oX = oY = 0;
				float beginX = 0;
				float endLength = 0;
				// Sets the x range of the threshold planes. On a custom axis the first segment
				// starts at 0, the last runs to the paper's full length, and the others run from
				// this category to the next. With only two categories the first-segment rule wins.
				if(paper.getAxisX1().custommerConstant())
				{
					beginX = 0;
					endLength = width;
					if(j == categoryCount - 2 || j == 0)
					{
						if(j == 0)
						{
							beginX = 0;
							endLength = axisX1.getX(getChartDataSet().getChartDataSetModel().getCategoryName(j + 1),
									unit[0])
									- beginX;
						}
						else
						{
							if(j == categoryCount - 2)
							{
								beginX = fx;
								axisX1.getX(getChartDataSet().getChartDataSetModel().getCategoryName(j + 1), unit[0]);
								endLength = paper.getLength()[0] - fx;
							}
						}
					}
					else
					{
						beginX = fx;
						endLength = axisX1.getX(getChartDataSet().getChartDataSetModel().getCategoryName(j + 1), unit[0])
								- fx;
					}
				}
				else
				{
					// On a plain axis each plane covers one category step from fx.
					beginX = fx;
					endLength = unit[0];
				}
				for(int m = 0; m < thresholdCount; m++)
				{
					// One plane vertex per threshold. Its z starts half a depth before the line's
					// z, its line width is 0, and unit[2] takes the barWidth slot.
					strip[i][j].setLineVertex1(beginX, thresholdPosition[m], fl - unit[2] / 2, 0, unit[2], endLength);
				}
				strip[i][j].setK(k);
				strip[i][j].setThresholdColor(thresholdColors, compass);
				// On a plain axis the next segment starts where this one ended, which gives fx = j
				// * width.
				if(!paper.getAxisX1().custommerConstant())
				{
					fx = endX;
				}
			}
			// Each series restarts at x = 0 and moves one depth unit further along z.
			if(!paper.getAxisX1().custommerConstant())
			{
				fx = 0;
			}
			fl = fl + h;
		}
	}

	/**
	 * Draws the strips in the order set by the last transform. A strip is marked selected when
	 * status is 1 and its series equals selectedSeriesIndex. It needs init, which also installs
	 * the compass used to choose faces.
	 */
	public void paint(Graphics2D g)
	{
		if(categoryCount < 2)
			return;
		for(int i = 0; i < seriesCount; i++)
		{
			int is = i;
			if(!forwardSeries)
			{
				is = seriesCount - i - 1;
			}
			for(int j = 0; j < categoryCount - 1; j++)
			{
				int js = j;
				if(!forwardCategories)
				{
					// The reversed segment index runs from categoryCount - 2 down to 0, matching
					// the number of segments.
					js = categoryCount - j - 1 - 1;
				}
				
				if(strip[is][js] == null)
					continue;
				
				// The face comes from the strip's transformed vertices, so transform must have run
				// since init.
				faceValue = chartCompass.shownFace(strip[is][js].tVertex, 0);
				if((status == 1) && is == selectedSeriesIndex)
				{
					strip[is][js].setSelectedStatus(true);
				}
				else
				{
					strip[is][js].setSelectedStatus(false);
				}
				if(drawFirst)
					strip[is][js].draw1(g, faceValue, contour);
				else
					strip[is][js].draw2(g, faceValue, contour);
			}
		}
	}

	/**
	 * Moves every strip's tVertex into view space and then refreshes the drawing-order flags.
	 * search, getItemShapes and searchLinkInfo all read the tVertex positions produced here.
	 */
	public void transform(ChartMatrix matrix)
	{
		if(categoryCount < 2)
			return;
		for(int i = 0; i < seriesCount; i++)
		{
			for(int j = 0; j < categoryCount - 1; j++)
			{
				if(strip[i][j] == null)
					continue;
				strip[i][j].transform(matrix);
			}
		}
		updateFlags();
	}

	// derive the drawing order from the faces currently shown
	private void updateFlags()
	{
		// With a single segment or a single series that order cannot matter, so the flag keeps its
		// previous value.
		if(categoryCount - 1 != 1)
			updateCategoryOrder();
		if(seriesCount != 1)
			updateSeriesOrder();
		updateDrawMode();
	}

	private void updateSeriesOrder()
	{
		// Tests bit 5 of the shown face. 41 (binary 101001) has it set, so series paint forward.
		int faceValue = paper.getShownFace();
		faceValue >>= 5;
		faceValue &= 1;
		if(faceValue == 1)
			forwardSeries = true;
		else
			forwardSeries = false;
	}

	private void updateCategoryOrder()
	{
		// Bit 0 set reverses the categories; 41 has it set, so segments paint from the last one
		// back.
		if((paper.getShownFace() & 1) == 1)
			forwardCategories = false;
		else
			forwardCategories = true;
	}

	private void updateDrawMode()
	{
		// Tests bit 3. 41 >> 3 is 5 and 5 & 1 is 1, so drawFirst is true and paint uses draw1.
		int faceValue = paper.getShownFace();
		faceValue >>= 3;
		faceValue &= 1;
		if(faceValue == 1)
			drawFirst = true;
		else
			drawFirst = false;
	}

	/**
	 * paint uses this compass to pick the shown face of each strip; init sets it from the paper.
	 */
	public void setCompass(ChartCompass chartCompass)
	{
		this.chartCompass = chartCompass;
	}

	/**
	 * Returns hint text for a hit and records it in selectedSeriesIndex and in drilldown as
	 * {series, category}. With no hit it returns null, sets selectedSeriesIndex to -1 and leaves
	 * drilldown null. Each category point is tested against the bounding box of one transformed
	 * vertex block, widened by 5 pixels on every side, and the first hit in series-then-segment
	 * order wins.
	 */
	public String[] search(int x, int y)
	{
		drilldown = null;
		if(categoryCount < 1)
		{
			selectedSeriesIndex = -1;
			return null;
		}
		float extra = 5;
		float s, l, k, h;
		String[] temp = null;
		for(int i = 0; i < seriesCount; i++)
		{
			for(int j = 0; j < categoryCount - 1; j++)
			{
				if(strip[i][j] == null)
					continue;
				try
				{
					// The last segment also owns the final category, so its far end is tested
					// first and a hit there reports j + 1. That far end is block 0 to 3 when the
					// ends were swapped; otherwise it is the block after the crossing vertices, 4
					// + counts[1] * 4 to 7 + counts[1] * 4.
					if(j == categoryCount - 2)
					{
						if(chartLink[i][j])
						{
							s = Math.min(Math.min(strip[i][j].tVertex[0][0], strip[i][j].tVertex[2][0]), Math.min(
									strip[i][j].tVertex[1][0],
									strip[i][j].tVertex[3][0]));
							l = Math.max(Math.max(strip[i][j].tVertex[0][0], strip[i][j].tVertex[2][0]), Math.max(
									strip[i][j].tVertex[1][0],
									strip[i][j].tVertex[3][0]));
							k = Math.min(Math.min(strip[i][j].tVertex[0][1], strip[i][j].tVertex[2][1]), Math.min(
									strip[i][j].tVertex[1][1],
									strip[i][j].tVertex[3][1]));
							h = Math.max(Math.max(strip[i][j].tVertex[0][1], strip[i][j].tVertex[2][1]), Math.max(
									strip[i][j].tVertex[1][1],
									strip[i][j].tVertex[3][1]));
						}
						else
						{
							s = Math.min(Math.min(
									strip[i][j].tVertex[6 + strip[i][j].counts[1] * 4][0],
									strip[i][j].tVertex[4 + strip[i][j].counts[1] * 4][0]), Math.min(
									strip[i][j].tVertex[5 + strip[i][j].counts[1] * 4][0],
									strip[i][j].tVertex[7 + strip[i][j].counts[1] * 4][0]));
							l = Math.max(Math.max(
									strip[i][j].tVertex[6 + strip[i][j].counts[1] * 4][0],
									strip[i][j].tVertex[4 + strip[i][j].counts[1] * 4][0]), Math.max(
									strip[i][j].tVertex[5 + strip[i][j].counts[1] * 4][0],
									strip[i][j].tVertex[7 + strip[i][j].counts[1] * 4][0]));
							k = Math.min(Math.min(
									strip[i][j].tVertex[6 + strip[i][j].counts[1] * 4][1],
									strip[i][j].tVertex[4 + strip[i][j].counts[1] * 4][1]), Math.min(
									strip[i][j].tVertex[5 + strip[i][j].counts[1] * 4][1],
									strip[i][j].tVertex[7 + strip[i][j].counts[1] * 4][1]));
							h = Math.max(Math.max(
									strip[i][j].tVertex[6 + strip[i][j].counts[1] * 4][1],
									strip[i][j].tVertex[4 + strip[i][j].counts[1] * 4][1]), Math.max(
									strip[i][j].tVertex[5 + strip[i][j].counts[1] * 4][1],
									strip[i][j].tVertex[7 + strip[i][j].counts[1] * 4][1]));
						}
						if(x >= s - extra && x <= l + extra && y <= h + extra && y >= k - extra)
						{
							// The hint is either the category-and-series label or only the
							// formatted value of the hit category.
							if(paper.getProperties().isShowCategoryAndSeries())
							{
								String[] s1 = new String[3];
								temp = new ChartHintLabel(this, dataset, paper, 3).hintLabelShowCategoryAndSeries(
										i,
										j + 1);
							}
							else
							{
								temp = new String[1];
								temp[0] = dataset.getFormatedHintValue(((Chart1DDataSet) dataset).getValue(i, j
										+ 1));
							}
							selectedSeriesIndex = i;
							drilldown = new int[2];
							drilldown[0] = i;
							drilldown[1] = j + 1;
							return temp;
						}
					}
					// For every other category the near end is tested. That is block 0 to 3
					// normally, or the block after the crossings when the ends were swapped,
					// because category j's point was then added last.
					if(chartLink[i][j])
					{
						s = Math.min(Math.min(strip[i][j].tVertex[4 + strip[i][j].counts[1] * 4][0], strip[i][j].tVertex[6
								+ strip[i][j].counts[1] * 4][0]), Math.min(
								strip[i][j].tVertex[5 + strip[i][j].counts[1] * 4][0],
								strip[i][j].tVertex[7 + strip[i][j].counts[1] * 4][0]));
						l = Math.max(Math.max(strip[i][j].tVertex[4 + strip[i][j].counts[1] * 4][0], strip[i][j].tVertex[6
								+ strip[i][j].counts[1] * 4][0]), Math.max(
								strip[i][j].tVertex[5 + strip[i][j].counts[1] * 4][0],
								strip[i][j].tVertex[7 + strip[i][j].counts[1] * 4][0]));
						k = Math.min(Math.min(strip[i][j].tVertex[4 + strip[i][j].counts[1] * 4][1], strip[i][j].tVertex[6
								+ strip[i][j].counts[1] * 4][1]), Math.min(
								strip[i][j].tVertex[5 + strip[i][j].counts[1] * 4][1],
								strip[i][j].tVertex[7 + strip[i][j].counts[1] * 4][1]));
						h = Math.max(Math.max(strip[i][j].tVertex[4 + strip[i][j].counts[1] * 4][1], strip[i][j].tVertex[6
								+ strip[i][j].counts[1] * 4][1]), Math.max(
								strip[i][j].tVertex[5 + strip[i][j].counts[1] * 4][1],
								strip[i][j].tVertex[7 + strip[i][j].counts[1] * 4][1]));
					}
					else
					{
						s = Math.min(Math.min(strip[i][j].tVertex[1][0], strip[i][j].tVertex[3][0]), Math.min(
								strip[i][j].tVertex[2][0],
								strip[i][j].tVertex[0][0]));
						l = Math.max(Math.max(strip[i][j].tVertex[1][0], strip[i][j].tVertex[3][0]), Math.max(
								strip[i][j].tVertex[2][0],
								strip[i][j].tVertex[0][0]));
						k = Math.min(Math.min(strip[i][j].tVertex[1][1], strip[i][j].tVertex[3][1]), Math.min(
								strip[i][j].tVertex[2][1],
								strip[i][j].tVertex[0][1]));
						h = Math.max(Math.max(strip[i][j].tVertex[1][1], strip[i][j].tVertex[3][1]), Math.max(
								strip[i][j].tVertex[2][1],
								strip[i][j].tVertex[0][1]));
					}
					// A miss moves on to the next segment of the same series.
					if(!(x >= s - extra) || !(x <= l + extra) || !(y <= h + extra) || !(y >= k - extra))
					{
						continue;
					}
					else
					{
						if(paper.getProperties().isShowCategoryAndSeries())
						{
							String[] s1 = new String[3];
							temp = new ChartHintLabel(this, dataset, paper, 3).hintLabelShowCategoryAndSeries(i, j);
						}
						else
						{
							temp = new String[1];
							temp[0] = dataset.getFormatedHintValue(((Chart1DDataSet) dataset).getValue(i, j));
						}
						selectedSeriesIndex = i;
						drilldown = new int[2];
						drilldown[0] = i;
						drilldown[1] = j;
						return temp;
					}
				}
				catch(JRInterruptedException je)
				{
					throw je;
				}
				catch(Exception e)
				{
					break;
				}
			}
		}
		selectedSeriesIndex = -1;
		return null;
	}

	public boolean contains(int x, int y)
	{
		return false;
	}

	public Shape getShapeBySeries(int series)
	{
		return null;
	}

	/**
	 * Delegates to segment k of the series, so k must lie in 0 to categoryCount - 2.
	 */
	public Shape getShapeByItem(int series, int k)
	{
		return strip[series][k].toHtml();
	}

	/**
	 * Builds one padded rectangle per series and category from the same vertex blocks that search
	 * uses. Category j below the last takes the near end of segment j, and the last category takes
	 * the far end of the final segment. Where a strip is missing, the path stays empty.
	 */
	public Shape[][] getItemShapes(int series)
	{
		if(categoryCount < 2)
			return null;
		float extra = 5;
		float s, l, k, h;
		Shape[][] temp = new Shape[this.seriesCount][categoryCount];
		for(int i = 0; i < this.seriesCount; i++)
		{
			for(int j = 0; j < categoryCount; j++)
			{
				temp[i][j] = new GeneralPath();
				((GeneralPath) temp[i][j]).reset();
				if(j < categoryCount - 1)
				{
					if(strip[i][j] == null)
						continue;
					if(chartLink[i][j])
					{
						s = Math.min(Math.min(strip[i][j].tVertex[4 + strip[i][j].counts[1] * 4][0], strip[i][j].tVertex[6
								+ strip[i][j].counts[1] * 4][0]), Math.min(
								strip[i][j].tVertex[5 + strip[i][j].counts[1] * 4][0],
								strip[i][j].tVertex[7 + strip[i][j].counts[1] * 4][0]));
						l = Math.max(Math.max(strip[i][j].tVertex[4 + strip[i][j].counts[1] * 4][0], strip[i][j].tVertex[6
								+ strip[i][j].counts[1] * 4][0]), Math.max(
								strip[i][j].tVertex[5 + strip[i][j].counts[1] * 4][0],
								strip[i][j].tVertex[7 + strip[i][j].counts[1] * 4][0]));
						k = Math.min(Math.min(strip[i][j].tVertex[4 + strip[i][j].counts[1] * 4][1], strip[i][j].tVertex[6
								+ strip[i][j].counts[1] * 4][1]), Math.min(
								strip[i][j].tVertex[5 + strip[i][j].counts[1] * 4][1],
								strip[i][j].tVertex[7 + strip[i][j].counts[1] * 4][1]));
						h = Math.max(Math.max(strip[i][j].tVertex[4 + strip[i][j].counts[1] * 4][1], strip[i][j].tVertex[6
								+ strip[i][j].counts[1] * 4][1]), Math.max(
								strip[i][j].tVertex[5 + strip[i][j].counts[1] * 4][1],
								strip[i][j].tVertex[7 + strip[i][j].counts[1] * 4][1]));
					}
					else
					{
						s = Math.min(Math.min(strip[i][j].tVertex[1][0], strip[i][j].tVertex[3][0]), Math.min(
								strip[i][j].tVertex[2][0],
								strip[i][j].tVertex[0][0]));
						l = Math.max(Math.max(strip[i][j].tVertex[1][0], strip[i][j].tVertex[3][0]), Math.max(
								strip[i][j].tVertex[2][0],
								strip[i][j].tVertex[0][0]));
						k = Math.min(Math.min(strip[i][j].tVertex[1][1], strip[i][j].tVertex[3][1]), Math.min(
								strip[i][j].tVertex[2][1],
								strip[i][j].tVertex[0][1]));
						h = Math.max(Math.max(strip[i][j].tVertex[1][1], strip[i][j].tVertex[3][1]), Math.max(
								strip[i][j].tVertex[2][1],
								strip[i][j].tVertex[0][1]));
					}
				}
				else
				{
					// The last category has no segment of its own, so it borrows the far end of
					// the segment before it.
					if(strip[i][j - 1] == null)
						continue;
					if(chartLink[i][j - 1])
					{
						s = Math.min(Math.min(strip[i][j - 1].tVertex[0][0], strip[i][j - 1].tVertex[2][0]), Math.min(
								strip[i][j - 1].tVertex[1][0],
								strip[i][j - 1].tVertex[3][0]));
						l = Math.max(Math.max(strip[i][j - 1].tVertex[0][0], strip[i][j - 1].tVertex[2][0]), Math.max(
								strip[i][j - 1].tVertex[1][0],
								strip[i][j - 1].tVertex[3][0]));
						k = Math.min(Math.min(strip[i][j - 1].tVertex[0][1], strip[i][j - 1].tVertex[2][1]), Math.min(
								strip[i][j - 1].tVertex[1][1],
								strip[i][j - 1].tVertex[3][1]));
						h = Math.max(Math.max(strip[i][j - 1].tVertex[0][1], strip[i][j - 1].tVertex[2][1]), Math.max(
								strip[i][j - 1].tVertex[1][1],
								strip[i][j - 1].tVertex[3][1]));
					}
					else
					{
						s = Math.min(Math.min(strip[i][j - 1].tVertex[6 + strip[i][j - 1].counts[1] * 4][0],
								strip[i][j - 1].tVertex[4 + strip[i][j - 1].counts[1] * 4][0]), Math.min(
								strip[i][j - 1].tVertex[5 + strip[i][j - 1].counts[1] * 4][0],
								strip[i][j - 1].tVertex[7 + strip[i][j - 1].counts[1] * 4][0]));
						l = Math.max(Math.max(strip[i][j - 1].tVertex[6 + strip[i][j - 1].counts[1] * 4][0],
								strip[i][j - 1].tVertex[4 + strip[i][j - 1].counts[1] * 4][0]), Math.max(
								strip[i][j - 1].tVertex[5 + strip[i][j - 1].counts[1] * 4][0],
								strip[i][j - 1].tVertex[7 + strip[i][j - 1].counts[1] * 4][0]));
						k = Math.min(Math.min(strip[i][j - 1].tVertex[6 + strip[i][j - 1].counts[1] * 4][1],
								strip[i][j - 1].tVertex[4 + strip[i][j - 1].counts[1] * 4][1]), Math.min(
								strip[i][j - 1].tVertex[5 + strip[i][j - 1].counts[1] * 4][1],
								strip[i][j - 1].tVertex[7 + strip[i][j - 1].counts[1] * 4][1]));
						h = Math.max(Math.max(strip[i][j - 1].tVertex[6 + strip[i][j - 1].counts[1] * 4][1],
								strip[i][j - 1].tVertex[4 + strip[i][j - 1].counts[1] * 4][1]), Math.max(
								strip[i][j - 1].tVertex[5 + strip[i][j - 1].counts[1] * 4][1],
								strip[i][j - 1].tVertex[7 + strip[i][j - 1].counts[1] * 4][1]));
					}
				}
				((GeneralPath) temp[i][j]).moveTo(s - extra, h + extra);
				((GeneralPath) temp[i][j]).lineTo(l + extra, h + extra);
				((GeneralPath) temp[i][j]).lineTo(l + extra, k - extra);
				((GeneralPath) temp[i][j]).lineTo(s - extra, k - extra);
				((GeneralPath) temp[i][j]).lineTo(s - extra, h + extra);
			}
		}
		return temp;
	}

	public void locate()
	{}

	public int searchSeries(int x, int y)
	{
		return 0;
	}

	/**
	 * Hit-tests exactly as search does but returns the link info stored in the dataset's condition
	 * for the hit series and category. It returns null when nothing is hit or when no condition or
	 * link exists, and it leaves the selection state untouched.
	 */
	public int[] searchLinkInfo(int x, int y)
	{
		if(categoryCount < 1)
			return null;
		float extra = 5;
		float s, l, k, h;
		int[] temp = null;
		for(int i = 0; i < seriesCount; i++)
		{
			for(int j = 0; j < categoryCount - 1; j++)
			{
				if(strip[i][j] == null)
					continue;
				try
				{
					if(j == categoryCount - 2)
					{
						if(chartLink[i][j])
						{
							s = Math.min(Math.min(strip[i][j].tVertex[0][0], strip[i][j].tVertex[2][0]), Math.min(
									strip[i][j].tVertex[1][0],
									strip[i][j].tVertex[3][0]));
							l = Math.max(Math.max(strip[i][j].tVertex[0][0], strip[i][j].tVertex[2][0]), Math.max(
									strip[i][j].tVertex[1][0],
									strip[i][j].tVertex[3][0]));
							k = Math.min(Math.min(strip[i][j].tVertex[0][1], strip[i][j].tVertex[2][1]), Math.min(
									strip[i][j].tVertex[1][1],
									strip[i][j].tVertex[3][1]));
							h = Math.max(Math.max(strip[i][j].tVertex[0][1], strip[i][j].tVertex[2][1]), Math.max(
									strip[i][j].tVertex[1][1],
									strip[i][j].tVertex[3][1]));
						}
						else
						{
							s = Math.min(Math.min(
									strip[i][j].tVertex[6 + strip[i][j].counts[1] * 4][0],
									strip[i][j].tVertex[4 + strip[i][j].counts[1] * 4][0]), Math.min(
									strip[i][j].tVertex[5 + strip[i][j].counts[1] * 4][0],
									strip[i][j].tVertex[7 + strip[i][j].counts[1] * 4][0]));
							l = Math.max(Math.max(
									strip[i][j].tVertex[6 + strip[i][j].counts[1] * 4][0],
									strip[i][j].tVertex[4 + strip[i][j].counts[1] * 4][0]), Math.max(
									strip[i][j].tVertex[5 + strip[i][j].counts[1] * 4][0],
									strip[i][j].tVertex[7 + strip[i][j].counts[1] * 4][0]));
							k = Math.min(Math.min(
									strip[i][j].tVertex[6 + strip[i][j].counts[1] * 4][1],
									strip[i][j].tVertex[4 + strip[i][j].counts[1] * 4][1]), Math.min(
									strip[i][j].tVertex[5 + strip[i][j].counts[1] * 4][1],
									strip[i][j].tVertex[7 + strip[i][j].counts[1] * 4][1]));
							h = Math.max(Math.max(
									strip[i][j].tVertex[6 + strip[i][j].counts[1] * 4][1],
									strip[i][j].tVertex[4 + strip[i][j].counts[1] * 4][1]), Math.max(
									strip[i][j].tVertex[5 + strip[i][j].counts[1] * 4][1],
									strip[i][j].tVertex[7 + strip[i][j].counts[1] * 4][1]));
						}
						if(x >= s - extra && x <= l + extra && y <= h + extra && y >= k - extra)
						{
							// A hit on the final segment's far end reports category j + 1, as in
							// search.
							ChartShowValueCondition cond = dataset.getCondition(i, j + 1);
							if(cond != null && cond.getChartLink() != null)
								temp = ((ChartDataUsedInfo) ((List) cond.getChartLink().get(i)).get(j + 1))
										.getChartLinkInfo();
							return temp;
						}
					}
					if(chartLink[i][j])
					{
						s = Math.min(Math.min(strip[i][j].tVertex[4 + strip[i][j].counts[1] * 4][0], strip[i][j].tVertex[6
								+ strip[i][j].counts[1] * 4][0]), Math.min(
								strip[i][j].tVertex[5 + strip[i][j].counts[1] * 4][0],
								strip[i][j].tVertex[7 + strip[i][j].counts[1] * 4][0]));
						l = Math.max(Math.max(strip[i][j].tVertex[4 + strip[i][j].counts[1] * 4][0], strip[i][j].tVertex[6
								+ strip[i][j].counts[1] * 4][0]), Math.max(
								strip[i][j].tVertex[5 + strip[i][j].counts[1] * 4][0],
								strip[i][j].tVertex[7 + strip[i][j].counts[1] * 4][0]));
						k = Math.min(Math.min(strip[i][j].tVertex[4 + strip[i][j].counts[1] * 4][1], strip[i][j].tVertex[6
								+ strip[i][j].counts[1] * 4][1]), Math.min(
								strip[i][j].tVertex[5 + strip[i][j].counts[1] * 4][1],
								strip[i][j].tVertex[7 + strip[i][j].counts[1] * 4][1]));
						h = Math.max(Math.max(strip[i][j].tVertex[4 + strip[i][j].counts[1] * 4][1], strip[i][j].tVertex[6
								+ strip[i][j].counts[1] * 4][1]), Math.max(
								strip[i][j].tVertex[5 + strip[i][j].counts[1] * 4][1],
								strip[i][j].tVertex[7 + strip[i][j].counts[1] * 4][1]));
					}
					else
					{
						s = Math.min(Math.min(strip[i][j].tVertex[1][0], strip[i][j].tVertex[3][0]), Math.min(
								strip[i][j].tVertex[2][0],
								strip[i][j].tVertex[0][0]));
						l = Math.max(Math.max(strip[i][j].tVertex[1][0], strip[i][j].tVertex[3][0]), Math.max(
								strip[i][j].tVertex[2][0],
								strip[i][j].tVertex[0][0]));
						k = Math.min(Math.min(strip[i][j].tVertex[1][1], strip[i][j].tVertex[3][1]), Math.min(
								strip[i][j].tVertex[2][1],
								strip[i][j].tVertex[0][1]));
						h = Math.max(Math.max(strip[i][j].tVertex[1][1], strip[i][j].tVertex[3][1]), Math.max(
								strip[i][j].tVertex[2][1],
								strip[i][j].tVertex[0][1]));
					}
					if(!(x >= s - extra) || !(x <= l + extra) || !(y <= h + extra) || !(y >= k - extra))
					{
						continue;
					}
					else
					{
						// The link list is indexed first by series and then by category.
						ChartShowValueCondition cond = dataset.getCondition(i, j);
						if(cond != null && cond.getChartLink() != null)
							temp = ((ChartDataUsedInfo) ((List) cond.getChartLink().get(i)).get(j)).getChartLinkInfo();
						return temp;
					}
				}
				catch(JRInterruptedException je)
				{
					throw je;
				}
				catch(Exception e)
				{
					// Any other exception abandons the rest of that series and continues with the
					// next one.
					break;
				}
			}
		}
		return null;
	}
}
