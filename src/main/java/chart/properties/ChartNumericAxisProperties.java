/*
 * Holds numeric axis settings on top of the inherited axis properties: a value range, tick count,
 * increment, label start value and a percent flag. Each value has one getter and one setter, and
 * the setters store their argument unchanged. No setter checks or links values, so min can exceed
 * max and changing one value recomputes nothing.
 */
package chart.properties;

/**
 * This class represents the properties for an axis with numeric intervals
 */
public class ChartNumericAxisProperties extends ChartAxisProperties implements Cloneable, ChartPropertiesable {

	private double maxValue = 0d;
	private double minValue = 0d;
	/**
	 * Tick count and increment start at -1, while the range and label start begin at 0.
	 */
	private int numOfTickMarks = -1;
	private double axisIncrement = -1d;
	/**
	 * labelStartValue is stored apart from this flag, and setting it leaves the flag unchanged.
	 */
	private boolean useLabelStartValue = false;
	private double labelStartValue = 0d;
	private boolean isShowPercent = false; // for percent value axis

	public ChartNumericAxisProperties() {

	}

	public double getAxisIncrement() {
		return axisIncrement;
	}

	public void setAxisIncrement(double axisIncrement0) {
		this.axisIncrement = axisIncrement0;
	}

	public double getLabelStartValue() {
		return labelStartValue;
	}

	public void setLabelStartValue(double startValue) {
		this.labelStartValue = startValue;
	}

	public double getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(double maxValue0) {
		this.maxValue = maxValue0;
	}

	public double getMinValue() {
		return minValue;
	}

	public void setMinValue(double minValue0) {
		this.minValue = minValue0;
	}

	public int getNumOfTickMarks() {
		return numOfTickMarks;
	}

	public void setNumOfTickMarks(int numOfTickMarks0) {
		this.numOfTickMarks = numOfTickMarks0;
	}

	public boolean isUseLabelStartValue() {
		return useLabelStartValue;
	}

	public void setUseLabelStartValue(boolean useLabelStartValue0) {
		this.useLabelStartValue = useLabelStartValue0;
	}

	public void setIsShowPercent(boolean isShowPercent0){
		this.isShowPercent = isShowPercent0;
	}

	public boolean getIsShowPercent(){
		return isShowPercent;
	}
}
