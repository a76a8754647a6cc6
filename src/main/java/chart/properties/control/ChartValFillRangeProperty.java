package chart.properties.control;

import chart.graphics.ChartFillPattern;
import chart.properties.ChartNodeProperties;

/**
 * Holds one range: its start and end bounds, its fill and its line settings.
 */
public class ChartValFillRangeProperty {

	int startValueType;

	int endValueType;

	String startValueStr;

	String endValueStr;

	ChartFillPattern fillColor;

	ChartNodeProperties lineNodeProperty = new ChartNodeProperties();

	boolean isUsePercentValue;

	String fieldText;

	String conditionLabel;

	boolean isUseConditionLabel;

	int lineStyle;
	
	/**
	 * Line width starts at 1. The ints start at 0, and the strings and fillColor start at null.
	 */
	float lineWidth = 1;
	
	String areaFill; //for Area Chart
	
	int areaFillChangebyType;
	
	String areaTrans; //for Area Chart
	
	int areaTransChangebyType;
	
	public ChartValFillRangeProperty() {
		super();
	}

	// The start and end values are stored as strings and converted
	// into float values when they are read through getStartValue/getEndValue.
	public int getStartValueType() {
		return this.startValueType;
	}

	/**
	 * @param startType
	 */
	public void setStartValueType(int startType) {
		this.startValueType = startType;
	}

	public int getEndValueType() {
		return this.endValueType;
	}

	/**
	 * @param endType
	 */
	public void setEndValueType(int endType) {
		this.endValueType = endType;
	}

	/**
	 * get the float value of startValue used in runtime
	 */
	public float getStartValue() {
		// A null string reads as 0. Text that is not a float throws NumberFormatException, so
		// anything stored through setStartValueStr must be numeric before this is called.
		if (this.startValueStr != null) {
			return Float.parseFloat(this.startValueStr);
		} else {
			return 0;
		}
	}

	/**
	 * get the stored String value
	 */
	public String getStartValueStr() {
		return this.startValueStr;
	}

	/**
	 * store float value
	 * 
	 * @param startValue
	 */
	public void setStartValue(float startValue) {
		// Stored through float-to-string conversion. For example, 2.5f becomes "2.5" and 3f
		// becomes "3.0", and getStartValue parses either back to the same float.
		this.startValueStr = startValue + "";
	}

	/**
	 * store String value
	 * 
	 * @param startValueStr
	 */
	public void setStartValueStr(String startValueStr) {
		this.startValueStr = startValueStr;
	}

	/**
	 * get the float value of endValueStr used in runtime
	 */
	public float getEndValue() {
		// Same rule as getStartValue: null reads as 0, and non-numeric text throws
		// NumberFormatException.
		if (this.endValueStr != null) {
			return Float.parseFloat(this.endValueStr);
		} else {
			return 0;
		}
	}

	/**
	 * get the stored String value
	 */
	public String getEndValueStr() {
		return this.endValueStr;
	}

	/**
	 * store float value
	 * 
	 * @param endValue
	 */
	public void setEndValue(float endValue) {
		// Same conversion as setStartValue; for example, 10f is stored as "10.0".
		this.endValueStr = endValue + "";
	}

	/**
	 * store String value
	 * 
	 * @param endValueStr
	 */
	public void setEndValueStr(String endValueStr) {
		this.endValueStr = endValueStr;
	}

	public ChartFillPattern getFillColor() {
		return this.fillColor;
	}

	/**
	 * 
	 * @param fillColor
	 */
	public void setFillColor(ChartFillPattern fillColor) {
		this.fillColor = fillColor;
	}

	/**
	 * set the line node property
	 * 
	 * @param lineNodeProperty
	 */
	public void setLineNodeProperty(ChartNodeProperties lineNodeProperty) {
		// Null is accepted, after which getLineNodeProperty returns null.
		this.lineNodeProperty = lineNodeProperty;
	}

	/**
	 * get the line node property
	 */
	public ChartNodeProperties getLineNodeProperty() {
		return this.lineNodeProperty;
	}

	/**
	 * get the isUsePercentValue
	 */
	public boolean getIsUsePercentValue() {
		return this.isUsePercentValue;
	}

	/**
	 * 
	 * @param isUsePercentValue
	 */
	public void setIsUsePercentValue(boolean isUsePercentValue) {
		this.isUsePercentValue = isUsePercentValue;
	}

	/**
	 * get the field text
	 */
	public String getFieldText() {
		return this.fieldText;
	}

	/**
	 * 
	 * @param fieldText
	 */
	public void setFieldText(String fieldText) {
		this.fieldText = fieldText;
	}

	/**
	 * get the condition label
	 */
	public String getConditionLabel() {
		return this.conditionLabel;
	}

	/**
	 * 
	 * @param label
	 */
	public void setConditionLabel(String label) {
		this.conditionLabel = label;
	}

	/**
	 * get the isUseConditionLabel
	 */
	public boolean getIsUseConditionLabel() {
		return this.isUseConditionLabel;
	}

	/**
	 * 
	 * @param useLabel
	 */
	public void setIsUseConditionLabel(boolean useLabel) {
		this.isUseConditionLabel = useLabel;
	}

	/**
	 * Get the line style
	 */
	public int getLineStyle() {
		return this.lineStyle;
	}

	/**
	 * Set the line style
	 * @param lineStyle
	 */
	public void setLineStyle(int lineStyle) {
		this.lineStyle = lineStyle;
	}

	/**
	 * Get the line width
	 */
	public float getLineWidth() {
		return this.lineWidth;
	}

	/**
	 * Set the line width
	 * @param lineWidth
	 */
	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}
	
	public String getAreaFill() {
		return this.areaFill;
	}

	/**
	 * @param areaFill
	 */
	public void setAreaFill(String areaFill) {
		this.areaFill = areaFill;
	}
	
	public String getAreaTrans() {
		return this.areaTrans;
	}

	/**
	 *
	 * @param areaTrans
	 */
	public void setAreaTrans(String areaTrans) {
		this.areaTrans = areaTrans;
	}
	
	/**
	 *
	 * @param areaFillChangebyType
	 */
	public void setAraeFillChangebyType(int areaFillChangebyType) {
		// The setter is spelled differently from getAreaFillChangebyType, but both use
		// areaFillChangebyType.
		this.areaFillChangebyType = areaFillChangebyType;
	}

	public int getAreaFillChangebyType() {
		return this.areaFillChangebyType;
	}

	/**
	 *
	 * @param areaTransChangebyType
	 */
	public void setAreaTransChangebyType(int areaTransChangebyType) {
		this.areaTransChangebyType = areaTransChangebyType;
	}

	public int getAreaTransChangebyType() {
		return this.areaTransChangebyType;
	}
	}
