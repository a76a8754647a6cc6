/*
 * Fills the inherited vertex array for a stacked bar chart. Every series of a category shares one
 * x span, and each bar's y span runs from the previous running total of the same sign up to its
 * own total. Vertices use four slots per bar, j*4*m + 4*i to +3, in the order bottom-left,
 * bottom-right, top-right, top-left. Per-category bases for the positive and negative stacks live
 * in y1 and y2, which the outer loop updates as it walks the series in order. With custom axis
 * constants, bars are centred on category positions from the scroll start and clipped to the axis;
 * otherwise they are centred in equal category slots.
 */
package chart.chart2d;

import chart.axis.ChartCategoryAxis;
import chart.data.ChartDataSet;

/**
 * 此类是图表的堆积条形图绘制器 它的父类是图表的柱形图绘制器 此类继承自Graph2DBar 构造方法调用父类的构造方法
 * 重写父类的虚方法init以实现对自己的初始化 此类特有的一些顶点坐标方法
 */

public class Graph2DBarSt extends Graph2DBar
{
	/**
	 * 在数据为正数列中保存每列起始位置的y数值数组
	 */
	private float[] y1 = null;
	/**
	 * 在数据为负数列中保存每列起始位置的y数值数组
	 */
	private float[] y2 = null;

	/**
	 * 构造方法调用父类的构造方法
	 */
	Graph2DBarSt(ChartDataSet chartDataSet, Chart2DPaper paper,
			Chart2DLayer layer)
	{
		super(chartDataSet, paper, layer);

	}

	/**
	 * @param chartDataSet
	 *            图表数据集
	 * @param paper
	 *            坐标转换器世界
	 * @param layer
	 *            图层
	 * @param rowIndex
	 *            此graph对应的图表数据集中的下标index
	 */
	Graph2DBarSt(ChartDataSet chartDataSet, Chart2DPaper paper,
			Chart2DLayer layer, int rowIndex)
	{
		super(chartDataSet, paper, layer, rowIndex);

	}

	@Override
	public void init()
	{
		super.init();

		/**
		 * 调用父类中的init方法,并计算一下值 根据条形图图所占的百分比的宽度计算出w的大小通过设定的比例 进行计算，W的值是单元宽度的一个百分比
		 */
		barWidth = unitX * percentBarWidth;

		// 在数据为正数列中保存每列上的Y数组
		y1 = new float[col];

		// 在数据为负数列中保存每列上的Y数组
		y2 = new float[col];

		// 获取X轴的长度

		float axisLength = ((ChartCategoryAxis) layer.getAxisX())
				.getAxisLength(unitX);

		int m = getCategoryCount();

		if (layer.getAxisX().custommerConstant())
		{
			int start = paper.platform.showScrollLabelStart();

			int[] filterConstant = paper.getFilterConstant();

			// 根据paper得到可以画柱形图的最小分段长度
			float barColWidth = ((ChartCategoryAxis) layer.getAxisX())
					.getMinUnit(unitX)
					* percentBarWidth;

			// Bars are never narrower than 4; barWidthN starts at this width, and the last bar
			// with a partly cut left edge narrows it to the visible part.
			if (barColWidth < 4)
			{
				barColWidth = 4;
			}
			this.barWidthN = barColWidth;

			float xpos = 0;

			for (int j = 0; j < row; j++)
			{
				for (int i = 0; i < m; i++)
				{
					Object x = this.getChartDataSet().getChartDataSetModel()
							.getCategoryName(start + i);

					float m1 = ((ChartCategoryAxis) layer.getAxisX()).getX(x,
							unitX);

					vertex[j * 4 * m + 4 * i][0] = m1 - barColWidth / 2;

					if (m1 == 0)
					{
						vertex[j * 4 * m + 4 * i][0] = 0;
					}
					if (m1 == axisLength)
					{
						vertex[j * 4 * m + 4 * i][0] = axisLength - barColWidth;
					}

					if (filterConstant != null)
					{

						// Categories outside the inclusive index range
						// filterConstant[0]..filterConstant[1] collapse to the origin and skip
						// stacking, so they leave y1 and y2 untouched.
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
							vertex[j * 4 * m + 4 * i + 1][0] = vertex[j * 4
									* m + 4 * i][0]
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
						// Without a filter, far off-axis bars get zero width, bars at or left of 0
						// start at 0, and bars crossing the right end keep only the half from
						// axisLength - barColWidth/2.
						if (vertex[j * 4 * m + 4 * i][0] < -barColWidth
								|| vertex[j * 4 * m + 4 * i][0] > axisLength)
						{
							vertex[j * 4 * m + 4 * i + 1][0] = vertex[j * 4
									* m + 4 * i][0]
									+ 0;
						}
						else if (vertex[j * 4 * m + 4 * i][0] <= 0)
						{
							vertex[j * 4 * m + 4 * i][0] = 0;

							vertex[j * 4 * m + 4 * i + 1][0] = barColWidth;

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

					// The final clamp keeps both x values inside [0, axisLength] with right never
					// below left.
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

					/**
					 * 按数据正负分别向上或向下堆积
					 */
					if (value[j][i] >= 0)
					{
						// 正数从该列已堆积的正数高度向上画
						vertex[j * 4 * m + 4 * i][1] = layer
								.availableValue(y1[i])
								* unitY;
						// The values are running totals per sign (the data set stacks them), so the
						// base is the previous total. E.g. totals 3, -2, 7 (values 3, -2, 4) give
						// spans 0 to 3, 0 to -2 and 3 to 7. A zero value joins the positive stack.
						y1[i] = value[j][i];
						vertex[j * 4 * m + 4 * i + 2][1] = unitY
								* layer.availableValue(y1[i]);

					}
					else
					{
						// 负数从该列已堆积的负数高度向下画
						vertex[j * 4 * m + 4 * i][1] = layer
								.availableValue(y2[i])
								* unitY;
						// Negative bars mirror the positive case on y2; e.g. totals -2 then -5
						// give spans from 0 to -2 and from -2 to -5.
						y2[i] = value[j][i];
						vertex[j * 4 * m + 4 * i + 2][1] = unitY
								* layer.availableValue(y2[i]);
					}

					// Bottom-right copies the bottom-left y and top-left copies the top-right y,
					// which closes the rectangle.
					vertex[j * 4 * m + 4 * i + 1][1] = vertex[j * 4 * m + 4
							* i][1];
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
					// One bar per category is centred in its slot; e.g. unitX 100 and
					// percentBarWidth 0.6 give left 20 + 100i and right 80 + 100i for every
					// series.
					vertex[j * 4 * m + 4 * i][0] = (unitX * (1 - percentBarWidth))
							/ 2 + i * unitX;
					vertex[j * 4 * m + 4 * i + 1][0] = vertex[j * 4 * m + 4
							* i][0]
							+ barWidth;
					vertex[j * 4 * m + 4 * i + 2][0] = vertex[j * 4 * m + 4
							* i + 1][0];
					vertex[j * 4 * m + 4 * i + 3][0] = vertex[j * 4 * m + 4
							* i][0];

					/**
					 * 按数据正负分别向上或向下堆积
					 */
					if (value[j][i] >= 0)
					{
						// 正数从该列已堆积的正数高度向上画
						vertex[j * 4 * m + 4 * i][1] = layer
								.availableValue(y1[i])
								* unitY;
						y1[i] = value[j][i];
						vertex[j * 4 * m + 4 * i + 2][1] = unitY
								* layer.availableValue(y1[i]);

					}
					else
					{
						// 负数从该列已堆积的负数高度向下画
						vertex[j * 4 * m + 4 * i][1] = layer
								.availableValue(y2[i])
								* unitY;
						y2[i] = value[j][i];
						vertex[j * 4 * m + 4 * i + 2][1] = unitY
								* layer.availableValue(y2[i]);
					}

					vertex[j * 4 * m + 4 * i + 1][1] = vertex[j * 4 * m + 4
							* i][1];
					vertex[j * 4 * m + 4 * i + 3][1] = vertex[j * 4 * m + 4
							* i + 2][1];

				}

			}

		}

	}

}
