package chart.chart2d;

import chart.data.ChartDataSet;

/**
 * Scatter chart whose points of each series are joined, in category order, by straight lines.
 */
public class Graph2DScatterL extends Graph2DScatterN {
	public Graph2DScatterL(ChartDataSet ds, Chart2DPaper paper, Chart2DLayer layer) {
		super(ds, paper, layer);
		lineType = 1;
	}
}
