package chart.chart2d;

import chart.data.ChartDataSet;

/**
 * Two-value stock chart from a Chart2DDataSet (open and close as X and Y): the body from open to
 * close in the stock up or down colour.
 */
public class Graph2DStockOC extends Graph2DStockOHLC {
	public Graph2DStockOC(ChartDataSet ds, Chart2DPaper paper, Chart2DLayer layer) {
		super(ds, paper, layer);
		kinds = "OC";
	}
}
