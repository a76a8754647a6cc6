package chart.chart2d;

import chart.data.ChartDataSet;

/**
 * Scatter chart whose points of each series are joined, in category order, by a curve (Graph2DScatterCurve).
 */
public class Graph2DScatterS extends Graph2DScatterN {
	public Graph2DScatterS(ChartDataSet ds, Chart2DPaper paper, Chart2DLayer layer) {
		super(ds, paper, layer);
		lineType = 2;
	}
}
