/*
 * Extends the shared fill defaults with a list of range entries, a field type, a value name and a
 * percent flag that applies to all ranges.
 */
package chart.properties.control;

import java.util.List;

public class ChartValFillRangeProperties extends ChartValFillProperties {

	/**
	 * Stays null until setValFillRanges runs, unlike the expression subclass, which starts with an
	 * empty list.
	 */
	List valFillRanges;

	int fieldType;

	/**
	 * This flag is stored here, whereas ChartValFillIExpressionProperty ignores its setter and
	 * always returns false.
	 */
	boolean isUsePercentValue;

	String valueName;

	public ChartValFillRangeProperties() {
		super();
	}

	/**
	 * 
	 * @param valFillRanges
	 */
	public void setValFillRanges(List valFillRanges) {
		this.valFillRanges = valFillRanges;
	}

	public List getValFillRanges() {
		return this.valFillRanges;
	}

	public int getFieldType() {
		return this.fieldType;
	}

	/**
	 * 
	 * @param fieldType
	 */
	public void setFieldType(int fieldType) {
		this.fieldType = fieldType;
	}

	/**
	 * get the isUsePercentValue of all range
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

	public void setValueName(String name) {
		this.valueName = name;
	}

	/**
	 * Get the value Name
	 */
	public String getValueName() {
		return this.valueName;
	}
}
