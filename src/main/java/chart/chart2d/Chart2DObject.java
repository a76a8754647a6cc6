package chart.chart2d;

import chart.ChartDataObject;
import chart.ChartShowValueCondition;
import chart.data.ChartDataSet;
import chart.graphics.ChartFillPattern;
import chart.properties.ChartGraphProperties;

import java.awt.Shape;

/**
 * Base of every 2D graph: the data set it draws, the paper and the layer (axis pair and value to
 * pixel transform) it draws on, the graph properties and the series fill patterns.
 */
public abstract class Chart2DObject extends ChartDataObject {
	public ChartDataSet dataset;
	public Chart2DPaper paper;
	public Chart2DLayer layer;
	public ChartGraphProperties objectProperties;
	public ChartFillPattern[] seriesPattern;
	public int valueLabelPosition;
	private int valueLabelSmartPosition;
	private int scrollLabelCount;

	/**
	 * Any argument may be null (the motion control has no data set and no layer).
	 */
	public Chart2DObject(ChartDataSet dataset, Chart2DPaper paper, Chart2DLayer layer) {
		this.dataset = dataset;
		this.paper = paper;
		this.layer = layer;
	}

	abstract Shape[][] getItemShapes();

	abstract float[][] getStaticHintLocation();

	public ChartFillPattern[] getSeriesPattern() {
		return seriesPattern;
	}

	public void setChartFillPatters(ChartFillPattern[] patterns) {
		seriesPattern = patterns;
	}

	/**
	 * Number of categories shown at once on a scroll chart.
	 */
	public int getScrollLabelCount() {
		return scrollLabelCount;
	}

	public void setScrollLabelCount(int count) {
		scrollLabelCount = count;
	}

	/**
	 * True when the item (series, visible column col) has a fill condition; types 0 and 2 do not
	 * fill.
	 */
	public boolean isConditionFill(int series, int col) {
		int start = paper.isScrollChart() ? paper.platform.showScrollLabelStart() : 0;
		ChartShowValueCondition cond = dataset.getCondition(series, col + start);
		return cond != null && cond.getConditionType() != 0 && cond.getConditionType() != 2;
	}

	public void setValueLabelPosition(int position) {
		valueLabelPosition = position;
	}

	public void setValueLabelSmartPosition(int smart) {
		valueLabelSmartPosition = smart;
	}

	public void init() {
		objectProperties = paper.getProperties().getGraphProperties();
	}

	public ChartDataSet getChartDataSet() {
		return dataset;
	}
}
