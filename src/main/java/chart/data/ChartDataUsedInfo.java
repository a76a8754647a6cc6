package chart.data;

/**
 * Link (drill-down) info of a conditional data item; {-1, -1, -1} means no link.
 */
public class ChartDataUsedInfo {
    int[] chartLinkInfo;

    public ChartDataUsedInfo(int[] chartLinkInfo) {
        this.chartLinkInfo = chartLinkInfo;
    }

    public int[] getChartLinkInfo() {
        return chartLinkInfo;
    }
}
