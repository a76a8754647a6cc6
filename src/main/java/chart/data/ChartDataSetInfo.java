package chart.data;

/**
 * Configuration of one data set. I and chartType hold the same chart type code (ChartTypeInfo),
 * C the axis (0 primary, 1 secondary), Z and minMaxMode the same stack mode (0 plain, 1 stacked:
 * values accumulate over the series, 2 percent of the category total), and B 2 for cumulative
 * stacking (negative values accumulate with the positive ones).
 */
public class ChartDataSetInfo {
    public int I;
    public int chartType;
    public int C;
    public int Z;
    public int minMaxMode;
    public int B;

    public ChartDataSetInfo() {
    }

    public ChartDataSetInfo(int chartType, int axisInfo, int stackMode, boolean cumulative) {
        this.I = this.chartType = chartType;
        this.C = axisInfo;
        this.Z = this.minMaxMode = stackMode;
        this.B = cumulative ? 2 : 0;
    }

    public int getChartType() {
        return chartType;
    }

    public int getAxisInfo() {
        return C;
    }
}
