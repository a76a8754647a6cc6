package chart.chart3d;

import chart.ChartDataObject;
import chart.data.ChartDataSet;
import chart.properties.ChartCoordinatePaperProperties;

import java.awt.Shape;

/**
 * Base of the graphs drawn in a 3D paper. The paper calls init and locate after its layout,
 * transform with its current matrix, then paint; search records the hit series in
 * selectedSeriesIndex (-1 when nothing is hit).
 */
public abstract class Chart3DObject extends ChartDataObject {

	public Chart3DPaper paper;

	public ChartDataSet dataset;

	public ChartCoordinatePaperProperties properties;

	public int selectedSeriesIndex = -1;

	public Chart3DObject(ChartDataSet dataset, Chart3DPaper paper) {
		this.dataset = dataset;
		this.paper = paper;
		this.properties = paper.getProperties();
	}

	public ChartDataSet getChartDataSet() {
		return dataset;
	}

	/**
	 * Projects the graph's vertices with the paper's matrix.
	 */
	abstract void transform(ChartMatrix matrix);

	public abstract Shape[][] getItemShapes(int index);
}
