/*
 * Lays out a percentage stacked bar chart as four vertices per bar in the inherited vertex array,
 * with bar i, j starting at index i * 4 * c + 4 * j. init divides each value by its category's sum
 * of absolute values, and layer.availableValue and unitY then turn the fraction into a height.
 * Bars sit in even slots, or at axis positions when the x axis places categories itself, clipped
 * to the axis length and an optional filter range. positiveSum and negativeSum give each bar its
 * base.
 */
package chart.chart2d;

import chart.axis.ChartCategoryAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;

/**
 * 百分比堆积
 *
 */
public class Graph2DBarP extends Graph2DBar {

    /**
     * Holds, per visible category, the latest negative value from an earlier row. It is assigned,
     * not added to, and becomes the base of the next negative bar.
     */
    private float[] negativeSum;
    /**
     * Holds, per visible category, the latest non-negative value from an earlier row, used as the
     * base of the next non-negative bar.
     */
    private float[] positiveSum;
    /**
     * Indexed by full category index 0..col-1, so lookups add the scroll offset to the visible
     * index.
     */
    private float[] absSums = null;

    Graph2DBarP(ChartDataSet dataset, Chart2DPaper paper, Chart2DLayer layer) {
        super(dataset, paper, layer);
    }

    Graph2DBarP(ChartDataSet dataset, Chart2DPaper paper, Chart2DLayer layer, int dstype) {
        super(dataset, paper, layer, dstype);
    }

    public void init() {
        super.init();

        // 所有列绝对值之和 , 百分比用
        absSums = new float[col];
        // For example, category values 30, -10 and 60 give a sum of 100, so 30 becomes 0.3 and -10
        // becomes -0.1.
        for (int i = 0; i < col; i++) {
            absSums[i] = (float) ((Chart1DDataSet) dataset).getAbsoluteValueSumOfCategory(i);

            // An all-zero category gets a divisor of 1 instead of 0, so its fractions come out as
            // 0 rather than NaN.
            absSums[i] = absSums[i] == 0.0f ? 1.0f : absSums[i];
        }

        float availableD = 0;

        int c = getCategoryCount();
        negativeSum = new float[c];
        positiveSum = new float[c];

        // This offset applies to absSums only for scroll charts, while category names below always
        // use the platform's scroll start.
        int showscroll = 0;
        if (paper.isScrollChart()) {
            showscroll = paper.platform.showScrollLabelStart();
        }

        // For example, unitX 50 and percentBarWidth 0.6 give a bar width of 30.
        barWidth = unitX * percentBarWidth;

        if (layer.getAxisX().custommerConstant()) {
            int showScroll = paper.platform.showScrollLabelStart();
            int[] filterRange = paper.getFilterConstant();

            // In this branch the bar width comes from the axis's minimum unit scaled by
            // percentBarWidth, with a floor of 4.0.
            float custMinUnit = ((ChartCategoryAxis) layer.getAxisX()).getMinUnit(unitX);
            custMinUnit = custMinUnit * percentBarWidth;
            custMinUnit = custMinUnit < 4.0f ? 4.0f : custMinUnit;
            barWidthN = custMinUnit;
            float cal_axis_length = ((ChartCategoryAxis) layer.getAxisX()).getAxisLength(unitX);

            for (int i = 0; i < row; i++) {
                for (int j = 0; j < c; j++) {
                    Object category = getChartDataSet().getChartDataSetModel().getCategoryName(showScroll + j);
                    // 横坐标
                    float x = ((ChartCategoryAxis) layer.getAxisX()).getX(category, unitX);

                    vertex[i * 4 * c + 4 * j][0] = x - custMinUnit / 2;

                    // At the axis start or end the bar moves inside instead of being centred; e.g.
                    // width 10 at x 0 spans 0 to 10.
                    if (x == 0) {
                        vertex[i * 4 * c + 4 * j][0] = 0;
                    }

                    if (x == cal_axis_length) {
                        vertex[i * 4 * c + 4 * j][0] = cal_axis_length - custMinUnit;
                    }

                    if (filterRange != null) {
                        // Categories outside the filter range, by absolute index, collapse to the
                        // origin and skip updating the base sums.
                        if ((j + showScroll) < filterRange[0] || (j + showScroll) > filterRange[1]) {
                            vertex[i * 4 * c + 4 * j][0] = 0.0f;
                            vertex[i * 4 * c + 4 * j][1] = 0.0f;

                            vertex[i * 4 * c + 4 * j + 1][0] = 0.0f;
                            vertex[i * 4 * c + 4 * j + 1][1] = 0.0f;

                            vertex[i * 4 * c + 4 * j + 2][0] = 0.0f;
                            vertex[i * 4 * c + 4 * j + 2][1] = 0.0f;

                            vertex[i * 4 * c + 4 * j + 3][0] = 0.0f;
                            vertex[i * 4 * c + 4 * j + 3][1] = 0.0f;
                            continue;
                        } else {
                            vertex[i * 4 * c + 4 * j + 1][0] = vertex[i * 4 * c + 4 * j][0] + custMinUnit;

                            // 柱子部分超出左端时缩小宽度
                            if (vertex[i * 4 * c + 4 * j][0] < 0.0f) {
                                if (vertex[i * 4 * c + 4 * j][0] > -custMinUnit) {

                                    // barWidthN shrinks by the overhang, e.g. width 10 and left
                                    // edge -3 give 7. It is a single field, so each such bar
                                    // overwrites it.
                                    barWidthN = custMinUnit - Math.abs(vertex[i * 4 * c + 4 * j][0]);
                                }
                            }
                        }
                    } else {
                        // Bars more than a full width left of the axis, or starting past its end,
                        // get zero width. For example, with length 300, width 10 and left edge
                        // 295, the bar becomes 295 to 300.
                        if (vertex[i * 4 * c + 4 * j][0] < -custMinUnit) {
                            vertex[i * 4 * c + 4 * j + 1][0] = vertex[i * 4 * c + 4 * j][0] + 0;
                        } else if (vertex[i * 4 * c + 4 * j][0] > cal_axis_length) {
                            vertex[i * 4 * c + 4 * j + 1][0] = vertex[i * 4 * c + 4 * j][0] + 0;
                        } else {
                            if (vertex[i * 4 * c + 4 * j][0] <= 0) {
                                vertex[i * 4 * c + 4 * j][0] = 0;
                                vertex[i * 4 * c + 4 * j + 1][0] = custMinUnit;
                            } else if (vertex[i * 4 * c + 4 * j][0] > cal_axis_length - custMinUnit) {
                                vertex[i * 4 * c + 4 * j][0] = cal_axis_length - custMinUnit / 2;
                                vertex[i * 4 * c + 4 * j + 1][0] = vertex[i * 4 * c + 4 * j][0] + custMinUnit / 2;
                            } else {
                                vertex[i * 4 * c + 4 * j + 1][0] = vertex[i * 4 * c + 4 * j][0] + custMinUnit;
                            }
                        }
                    }

                    // These final clamps keep the left edge at or above 0, the right edge at or
                    // below the axis length, and the right edge at or after the left edge.
                    if (vertex[i * 4 * c + 4 * j][0] < 0) {
                        vertex[i * 4 * c + 4 * j][0] = 0;
                    }

                    if (vertex[i * 4 * c + 4 * j + 1][0] > cal_axis_length) {
                        vertex[i * 4 * c + 4 * j + 1][0] = cal_axis_length;
                    }

                    if (vertex[i * 4 * c + 4 * j + 1][0] < vertex[i * 4 * c + 4 * j][0]) {
                        vertex[i * 4 * c + 4 * j + 1][0] = vertex[i * 4 * c + 4 * j][0];
                    }

                    // Vertex order is base-left, base-right, value-right, value-left.
                    vertex[i * 4 * c + 4 * j + 2][0] = vertex[i * 4 * c + 4 * j + 1][0];
                    vertex[i * 4 * c + 4 * j + 3][0] = vertex[i * 4 * c + 4 * j][0];

                    // The base is the fraction of the latest same-sign value in this category and
                    // the top is this value's fraction. For example, with 30, -10, 60 over a sum
                    // of 100, the bars span 0 to 0.3, 0 to -0.1 and 0.3 to 0.6.
                    if (value[i][j] >= 0) {
                        availableD = layer.availableValue(positiveSum[j] / absSums[j + showscroll]);
                        vertex[i * 4 * c + 4 * j][1] = availableD * unitY;
                    } else {
                        availableD = layer.availableValue(negativeSum[j] / absSums[j + showscroll]);
                        vertex[i * 4 * c + 4 * j][1] = availableD * unitY;
                    }

                    vertex[i * 4 * c + 4 * j + 1][1] = vertex[i * 4 * c + 4 * j][1];

                    availableD = layer.availableValue(value[i][j] / absSums[j + showscroll]);
                    vertex[i * 4 * c + 4 * j + 2][1] = availableD * unitY;
                    vertex[i * 4 * c + 4 * j + 3][1] = vertex[i * 4 * c + 4 * j + 2][1];

                    if (value[i][j] >= 0) {
                        positiveSum[j] = value[i][j];
                    } else {
                        negativeSum[j] = value[i][j];
                    }
                }
            }
        } else {
            for (int i = 0; i < row; i++) {
                for (int j = 0; j < c; j++) {
                    // The bar is centred in its slot; e.g. unitX 50 and percentBarWidth 0.6 give
                    // edges 10 + 50j and 40 + 50j.
                    vertex[i * 4 * c + 4 * j][0] = ((1 - percentBarWidth) * unitX) / 2 + j * unitX;
                    vertex[i * 4 * c + 4 * j + 1][0] = vertex[i * 4 * c + 4 * j][0] + barWidth;
                    vertex[i * 4 * c + 4 * j + 2][0] = vertex[i * 4 * c + 4 * j + 1][0];
                    vertex[i * 4 * c + 4 * j + 3][0] = vertex[i * 4 * c + 4 * j][0];

                    if (value[i][j] >= 0) {
                        availableD = layer.availableValue(positiveSum[j] / absSums[j + showscroll]);
                        vertex[i * 4 * c + 4 * j][1] = availableD * unitY;
                    } else {
                        availableD = layer.availableValue(negativeSum[j] / absSums[j + showscroll]);
                        vertex[i * 4 * c + 4 * j][1] = availableD * unitY;
                    }

                    vertex[i * 4 * c + 4 * j + 1][1] = vertex[i * 4 * c + 4 * j][1];

                    availableD = layer.availableValue(value[i][j] / absSums[j + showscroll]);
                    vertex[i * 4 * c + 4 * j + 2][1] = availableD * unitY;
                    vertex[i * 4 * c + 4 * j + 3][1] = vertex[i * 4 * c + 4 * j + 2][1];

                    if (value[i][j] >= 0) {
                        positiveSum[j] = value[i][j];
                    } else {
                        negativeSum[j] = value[i][j];
                    }
                }
            }
        }
    }
}
