package chart.chart3d;

import chart.data.ChartDataSet;

/**
 * 100% stacked 3D bar (and bench): drawn as Graph3DBarSt, with each value taken as its share of
 * the absolute sum of its category (of all categories for a one-group bar).
 */
public class Graph3DBarP extends Graph3DBarSt {

	public Graph3DBarP(ChartDataSet chartDataSet, Chart3DPaper paper) {
		super(chartDataSet, paper);
	}
}
