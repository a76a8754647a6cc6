package chart.properties.control;

import chart.properties.ChartNodeProperties;

/**
 * Holds fill and line settings for one expression. It does not extend ChartValFillRangeProperty,
 * though the two share many setters.
 */
public class ChartValFillIExpressionProperty {

	int fillColorType;

	String fillColorStr;

	String transpStr;

	int transparencyType;

	String transparencyFieldName;

	/**
	 * Created here with no setter, so it is only changed in place, unlike the range property,
	 * which lets it be replaced.
	 */
	ChartNodeProperties lineNodeProperty = new ChartNodeProperties();

	String conditionLabel;

	boolean isUseConditionLabel;
	
	int lineStyle;
	
	/**
	 * Line width starts at 1. Every int style and type starts at 0, and every string starts at
	 * null.
	 */
	float lineWidth = 1;
	
	int nodeStyle;

	String areaFill; //for Area Chart

	int areaFillChangebyType;

	String areaTrans; //for Area Chart

	int areaTransChangebyType;

	public ChartValFillIExpressionProperty() {
		super();
	}

	public String getFillColorStr() {
		// Stored as raw text; nothing here parses or checks it.
		return this.fillColorStr;
	}

	/**
	 * 
	 * @param fillColorStr
	 */
	public void setFillColorStr(String fillColorStr) {
		this.fillColorStr = fillColorStr;
	}

	public String getTranspStr() {
		return this.transpStr;
	}

	/**
	 * 
	 * @param transpStr
	 */
	public void setTranspStr(String transpStr) {
		this.transpStr = transpStr;
	}

	/**
	 * get the line node property
	 */
	public ChartNodeProperties getLineNodeProperty() {
		return this.lineNodeProperty;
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
	 * @return the fill color type
	 */
	public int getFillColorType() {
		return this.fillColorType;
	}

	/**
	 * @param fillColorType
	 */
	public void setFillColorType(int fillColorType) {
		this.fillColorType = fillColorType;
	}

	/**
	 * @return the transparency type
	 */
	public int getTransparencyType() {
		return this.transparencyType;
	}

	/**
	 * @param transparencyType
	 */
	public void setTransparencyType(int transparencyType) {
		this.transparencyType = transparencyType;
	}

	/**
	 * @return the transparency field name
	 */
	public String getTransparencyFieldName() {
		return this.transparencyFieldName;
	}

	/**
	 * @param transparencyFieldName
	 */
	public void setTransparencyFieldName(String transparencyFieldName) {
		this.transparencyFieldName = transparencyFieldName;
	}

	/**
	 * @return always false
	 */
	public boolean getIsUsePercentValue() {
		return false;
	}

	/**
	 * Ignored.
	 * @param isUsePercentValue
	 */
	public void setIsUsePercentValue(boolean isUsePercentValue) {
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

	/**
	 * Get the node style
	 */
	public int getNodeStyle() {
		return this.nodeStyle;
	}

	/**
	 * Set the node style
	 * @param nodeStyle
	 */
	public void setNodeStyle(int nodeStyle) {
		this.nodeStyle = nodeStyle;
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
		// Stores areaFillChangebyType, which getAreaFillChangebyType reads back. Because the
		// spellings differ, bean introspection does not pair the two as one property.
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
