package chart.chart2d;

import chart.data.ChartDataSet;

/**
 * High-low-close stock chart from a Chart3DDataSet (high, low and close as X, Y and Z): the
 * high-low line with a tick to the close on its right.
 */
public class Graph2DStockHLC extends Graph2DStockOHLC {
	public Graph2DStockHLC(ChartDataSet ds, Chart2DPaper paper, Chart2DLayer layer) {
		super(ds, paper, layer);
		kinds = "HLC";
	}
}
