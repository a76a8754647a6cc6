package chart.data;

/**
 * Configuration of one data set: chartType the chart type code (ChartTypeInfo), axisInfo the axis (0
 * primary, 1 secondary), minMaxMode the stack mode (0 plain, 1 stacked:
 * values accumulate over the series, 2 percent of the category total), and cumulativeMode 2 for cumulative
 * stacking (negative values accumulate with the positive ones).
 */
public class ChartDataSetInfo {
    public int chartType;
    public int axisInfo;
    public int minMaxMode;
    public int cumulativeMode;

    public ChartDataSetInfo() {
    }

    public ChartDataSetInfo(int chartType, int axisInfo, int stackMode, boolean cumulative) {
        this.chartType = chartType;
        this.axisInfo = axisInfo;
        this.minMaxMode = stackMode;
        this.cumulativeMode = cumulative ? 2 : 0;
    }

    public int getChartType() {
        return chartType;
    }

    public int getAxisInfo() {
        return axisInfo;
    }
}
