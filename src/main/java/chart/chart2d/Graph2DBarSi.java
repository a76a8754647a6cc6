/*
 * Fills the inherited vertex array with four corners per bar for a bar chart whose series are laid
 * out independently. The bar for series j and category i owns slots j*4*m + 4*i to +3, in the
 * order bottom-left, bottom-right, top-right, top-left. Their y values are the layer's scaled zero
 * value and scaled data value. When the x axis uses custom constants, bars are centred on each
 * category's axis position from the scroll start and clipped to the axis; otherwise the series of
 * a category sit side by side inside its slot.
 */
package chart.chart2d;

import chart.axis.ChartCategoryAxis;
import chart.data.ChartDataSet;

/**
 * 
 * 此类是Independence模式下得BarGraph绘制器 它继承于Graph2DBar 重写方法init调用父类的构造方法
 * 
 * 子类实现父类创建模型所需要的数据:绘制模型所需要的顶点坐标
 * 
 */
public class Graph2DBarSi extends Graph2DBar
{
	/**
	 * 此构造方法只提供数据集和图层世界以及Grapher所在的图层 而没提供Grapher所对应的数据集的下标
	 * 
	 * @param chartDataSet
	 *            图表数据集
	 * @param paper
	 *            坐标转换器世界
	 * @param layer
	 *            图层
	 */
	Graph2DBarSi(ChartDataSet chartDataSet, Chart2DPaper paper,
			Chart2DLayer layer)
	{

		super(chartDataSet, paper, layer);

	}

	/**
	 * 
	 * 
	 * 
	 * @param chartDataSet
	 *            图表数据集
	 * @param paper
	 *            坐标转换器世界
	 * @param layer
	 *            图层
	 * @param rowIndex
	 *            此graph对应的数据集的下标
	 */

	Graph2DBarSi(ChartDataSet chartDataSet, Chart2DPaper paper,
			Chart2DLayer layer, int rowIndex)
	{

		super(chartDataSet, paper, layer, rowIndex);

	}

	/**
	 * 初始化方法 先调用父类的init方法 再计算每个条形的顶点坐标
	 */
	@Override
	public void init()
	{

		super.init();

		float barInterval = objectProperties.getBarGap();

		float barWidth = unitX * percentBarWidth;

		// w is one bar's width when row bars and row - 1 gaps, each barInterval bar widths wide,
		// fill barWidth; e.g. unitX 100, percentBarWidth 0.6, row 3 and gap 0.5 give barWidth 60
		// and w = 60 / 4 = 15, so the gap is 7.5 and 3*15 + 2*7.5 = 60.
		float w = barWidth / ((row - 1) * barInterval + row);

		// 条形之间的间隔宽度
		float interval = barInterval * w;

		int m = getCategoryCount();

		if (layer.getAxisX().custommerConstant())
		{
			int start = paper.platform.showScrollLabelStart();

			// 根据paper得到可以画柱形图的最小分段长度
			float barColWidth = ((ChartCategoryAxis) layer.getAxisX())
					.getMinUnit(unitX)
					* percentBarWidth;

			// Bars are never narrower than 4, however small the minimum unit gets.
			if (barColWidth < 4)
			{
				barColWidth = 4;
			}
			// barWidthN is one field for all bars: it starts at the full width, and the last bar
			// whose left edge is partly cut off narrows it; e.g. width 10 at left edge -3 leaves
			// 7.
			this.barWidthN = barColWidth;

			int[] filterConstant = paper.getFilterConstant();
			// 获取X轴的长度
			float axisLength = ((ChartCategoryAxis) layer.getAxisX())
					.getAxisLength(unitX);

			float xpos = 0;

			// In this mode all series of a category share one x span, so they overlap instead of
			// standing side by side.
			for (int j = 0; j < row; j++)
			{

				for (int i = 0; i < m; i++)
				{
					Object categoryIndex = this.getChartDataSet()
							.getChartDataSetModel().getCategoryName(start + i);

					float x = ((ChartCategoryAxis) layer.getAxisX()).getX(
							categoryIndex, unitX);

					// 画第一个点的坐标
					vertex[j * 4 * m + 4 * i][0] = x - barColWidth / 2;

					// A bar at either axis end is shifted fully inside, either flush at 0 or
					// ending exactly at axisLength.
					if (x == 0)
					{
						vertex[j * 4 * m + 4 * i][0] = 0;
					}
					if (x == axisLength)
					{
						vertex[j * 4 * m + 4 * i][0] = axisLength - barColWidth;
					}

					if (filterConstant != null)
					{
						// Categories whose absolute index start + i lies outside
						// filterConstant[0]..filterConstant[1], ends included, collapse to four
						// vertices at the origin and skip the rest of the loop body.
						if (i + start < filterConstant[0]
								|| i + start > filterConstant[1])
						{
							vertex[j * 4 * m + 4 * i][0] = 0;
							vertex[j * 4 * m + 4 * i][1] = 0;

							vertex[j * 4 * m + 4 * i + 1][0] = 0;
							vertex[j * 4 * m + 4 * i + 1][1] = 0;

							vertex[j * 4 * m + 4 * i + 2][0] = 0;
							vertex[j * 4 * m + 4 * i + 2][1] = 0;

							vertex[j * 4 * m + 4 * i + 3][0] = 0;
							vertex[j * 4 * m + 4 * i + 3][1] = 0;

							continue;
						}
						else
						{
							vertex[j * 4 * m + 4 * i + 1][0] = vertex[j * 4 * m
									+ 4 * i][0]
									+ barColWidth;

							if (vertex[j * 4 * m + 4 * i][0] < 0
									&& vertex[j * 4 * m + 4 * i][0] > -barColWidth)
							{
								barWidthN = barColWidth
										- Math.abs(vertex[j * 4 * m + 4 * i][0]);
							}
						}
					}
					else
					{
						// Without a filter, a left edge more than one width left of 0 or past the
						// axis end gives zero width, one at or below 0 is clamped to 0, and a bar
						// crossing the right end keeps only its half from axisLength -
						// barColWidth/2.
						if (vertex[j * 4 * m + 4 * i][0] < -barColWidth
								|| vertex[j * 4 * m + 4 * i][0] > axisLength)
						{
							vertex[j * 4 * m + 4 * i + 1][0] = vertex[j * 4
									* m + 4 * i][0]
									+ 0;
						}
						else
						{

							if (vertex[j * 4 * m + 4 * i][0] <= 0)
							{
								vertex[j * 4 * m + 4 * i][0] = 0;
								vertex[j * 4 * m + 4 * i + 1][0] = vertex[j * 4
										* m + 4 * i][0]
										+ barColWidth;
								if (vertex[j * 4 * m + 4 * i][0] < 0
										&& vertex[j * 4 * m + 4 * i][0] > -barColWidth)
								{
									barWidthN = barColWidth
											- Math.abs(vertex[j * 4 * m + 4
													* i][0]);
								}
							}
							else if (vertex[j * 4 * m + 4 * i][0] > axisLength
									- barColWidth)
							{
								vertex[j * 4 * m + 4 * i][0] = axisLength
										- barColWidth / 2;
								vertex[j * 4 * m + 4 * i + 1][0] = vertex[j * 4
										* m + 4 * i][0]
										+ barColWidth / 2;
							}
							else
							{
								vertex[j * 4 * m + 4 * i + 1][0] = vertex[j * 4
										* m + 4 * i][0]
										+ barColWidth;
							}
						}
					}

					// Clamps both x values into [0, axisLength] with right never below left; e.g.
					// left -15 with width 10 ends as a zero-width bar at 0.
					if (vertex[j * 4 * m + 4 * i][0] < 0)
					{
						vertex[j * 4 * m + 4 * i][0] = 0;
					}
					if (vertex[j * 4 * m + 4 * i + 1][0] > axisLength)
					{
						vertex[j * 4 * m + 4 * i + 1][0] = axisLength;
					}

					if (vertex[j * 4 * m + 4 * i + 1][0] < vertex[j * 4 * m
							+ 4 * i][0])
					{
						vertex[j * 4 * m + 4 * i + 1][0] = vertex[j * 4 * m + 4
								* i][0];
					}

					vertex[j * 4 * m + 4 * i + 2][0] = vertex[j * 4 * m + 4
							* i + 1][0];

					vertex[j * 4 * m + 4 * i + 3][0] = vertex[j * 4 * m + 4
							* i][0];

					vertex[j * 4 * m + 4 * i][1] = layer.availableValue(0)
							* unitY;

					vertex[j * 4 * m + 4 * i + 1][1] = vertex[j * 4 * m + 4
							* i][1];

					vertex[j * 4 * m + 4 * i + 2][1] = layer
							.availableValue(value[j][i])
							* unitY;

					vertex[j * 4 * m + 4 * i + 3][1] = vertex[j * 4 * m + 4
							* i + 2][1];

				}

			}
		}
		else
		{

			for (int j = 0; j < row; j++)
			{

				for (int i = 0; i < m; i++)
				{

					// The left edge is the centring margin (unitX - barWidth)/2, plus i category
					// slots, plus j bar-and-gap steps; with the numbers above, category 1 and
					// series 2 give 20 + 100 + 45 = 165, and the right edge is 180.
					vertex[j * 4 * m + 4 * i][0] = ((unitX - barWidth) / 2)
							+ i * unitX + j * (w + interval);

					vertex[j * 4 * m + 4 * i + 1][0] = vertex[j * 4 * m + 4
							* i][0]
							+ w;

					vertex[j * 4 * m + 4 * i + 2][0] = vertex[j * 4 * m + 4
							* i + 1][0];

					vertex[j * 4 * m + 4 * i + 3][0] = vertex[j * 4 * m + 4
							* i][0];

					vertex[j * 4 * m + 4 * i][1] = layer.availableValue(0)
							* unitY;

					vertex[j * 4 * m + 4 * i + 1][1] = vertex[j * 4 * m + 4
							* i][1];

					vertex[j * 4 * m + 4 * i + 2][1] = layer
							.availableValue(value[j][i])
							* unitY;

					vertex[j * 4 * m + 4 * i + 3][1] = vertex[j * 4 * m + 4
							* i + 2][1];

				}

			}
		}

	}

}
