/*
 * Abstract base for a chart's plotting paper. Subclasses supply the axes, the item and axis
 * shapes, the axis label texts, hit testing and link lookup. This class keeps the shared
 * properties, selection index, link data and hint text, and gives neutral defaults for optional
 * queries such as drill-down, dimensions and label step. getProperties returns null until
 * setProperties has run, and setProperties also copies the properties' background into the
 * component.
 */
package chart;

import chart.axis.ChartAxis;
import chart.axis.ChartNumericAxis;
import chart.properties.ChartCoordinatePaperProperties;

import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Vector;

public abstract class ChartCoordinatePaper extends ChartComponent {

	/** property of this chart **/
	public ChartCoordinatePaperProperties properties;

	/**
	 * Starts at -1 until a series is chosen.
	 */
	public int selectedSeriesIndex = -1;

	public int[] linkInfo;

    public abstract ChartNumericAxis getAxisY1();

    public abstract ChartAxis getAxisX1();

	public abstract Shape[][] getItemShapes(int keyIndex);

	public abstract Shape[] getAxisXShapes();

	public abstract Shape[] getAxisZShapes();

	public abstract Shape[] getAxisYShapes();

	public abstract Shape[] getAxisY2Shapes();

	public Rectangle getGraphArea() {
		return null;
	}

	public abstract String[] getXLabels();

	public abstract String[] getZLabels();

	public abstract String[] getYLabels();

	public abstract String[] getY2Labels();

	public abstract void setXDimValue(Vector v);

	public abstract void setZDimValue(Vector v);

	public int[] getDrilldown() {
		return null;
	}

	public String getXDim() {
		return null;
	}

	public String getZDim() {
		return null;
	}

	public String[] getDrilldownGroup() {
		return null;
	}

	/**
	 * Builds a fresh two-slot array set to -1, -1 on each call, so a caller may change it without
	 * affecting later calls.
	 */
	public int[] getFilterConstant() {
		int[] filterStamp = new int[2];
		filterStamp[0] = -1;
		filterStamp[1] = -1;
		return filterStamp;
	}

	public Vector getLineChartSizeInfo() {
		return null;
	}

	public abstract void init();

	public void setProperties(ChartCoordinatePaperProperties properties) {
		this.properties = properties;
		this.background = properties.getBackground();
	}

	public ChartCoordinatePaperProperties getProperties() {
		return properties;
	}

	/**
	 * Default of 1; subclasses may return a larger step.
	 */
	public int getAxisXLabelStep() {
		return 1;
	}

	public abstract Vector getChartObjects();

	public abstract String[] getHintValue(int x, int y);

	/**
	 * Default of 0 for every series and line unless a subclass overrides it.
	 */
	public int getSelectShowValueAxisType(int seriesIndex, int lineIndex) {
		return 0;
	}

	public abstract void searchSelectedSeriesIndex(int x, int y);

	public abstract int[] getLinkInfo(int x, int y);

	public String[] hintText;

}
