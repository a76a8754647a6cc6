package chart;

import chart.graphics.ChartFillPattern;
import chart.properties.ChartNodeProperties;
import chart.util.ChartRenderTools;

import java.util.HashMap;

/**
 * One value band of a show-value condition: a value matches when it lies in the range from
 * startValue to endValue, both ends included. The band also carries legend text, fill and node
 * colors, and line and node styling.
 */
public class ChartShowValueSubCondition{
	ChartFillPattern fillColor;
	ChartFillPattern areaFillColor;
	ChartFillPattern nodeColor;
	
    String legendText;		
	boolean defaultCondition;
	float startValue;
	float endValue;
	int startValueType;
	int endValueType;
	/**
	 * Stays -2 until setExpressionIndex is called or initAppletP finds an "ExpressionIndex" key.
	 */
	int expressionIndex = -2;
	boolean usePercentage;
	boolean customLabel ;
	
	public int nodeSty;
	public int linepenstyle = 0;
	public int pencuretype;
	public float linepenwidth = 2.0f;
	boolean showNode = true;
	
	int borderStyle = -2;
	ChartNodeProperties nodeProperties = new ChartNodeProperties();
	
	/**
	 * @param fillColor
	 * @param nodeColor
	 * @param legendText
	 */
	public ChartShowValueSubCondition(ChartFillPattern fillColor, ChartFillPattern nodeColor, String legendText) {
		this.fillColor = fillColor;
		this.nodeColor = nodeColor;
		this.legendText = legendText;
	}
	
	public ChartShowValueSubCondition() {
	}

	/**
	 * @param fillColor The fillColor to set.
	 */
	public void setFillColor(ChartFillPattern fillColor) {
		this.fillColor = fillColor;
	}
	/**
	 * @return Returns the fillColor.
	 */
	public ChartFillPattern getFillColor() {
		return fillColor;
	}
	/**
	 * @param areaFillColor The areaFillColor to set.
	 */
	public void setAreaFillColor(ChartFillPattern areaFillColor) {
		this.areaFillColor = areaFillColor;
	}
	/**
	 * @return Returns the areaFillColor.
	 */
	public ChartFillPattern getAreaFillColor() {
		return areaFillColor;
	}
	/**
	 * @param nodeColor The nodeColor to set.
	 */
	public void setNodeColor(ChartFillPattern nodeColor) {
		this.nodeColor = nodeColor;
	}
	/**
	 * @return Returns the nodeColor.
	 */
	public ChartFillPattern getNodeColor() {
		return nodeColor;
	}
	/**
	 * @param legendText The legendText to set.
	 */
	public void setLegendText(String legendText) {
		this.legendText = legendText;
	}
	/**
	 * @return Returns the legendText.
	 */
	public String getLegendText() {
		return legendText;
	}
	/**
	 * @return Returns the defaultCondition.
	 */
	public boolean isDefaultCondition() {
		return defaultCondition;
	}
	/**
	 * @param defaultCondition The defaultCondition to set.
	 */
	public void setIsDefaultCondition(boolean defaultCondition) {
		this.defaultCondition = defaultCondition;
	}
	
	/**
	 * @param startValue The startValue to set.
	 */
	public void setStartValue(float startValue) {
		this.startValue = startValue;
	}
	/**
	 * @param endValue The endValue to set.
	 */
	public void setEndValue(float endValue) {
		this.endValue = endValue;
	}
	/**
	 * @return Returns the startValueType.
	 */
	public int getStartValueType() {
		return startValueType;
	}
	/**
	 * @param startValueType The startValueType to set.
	 */
	public void setStartValueType(int startValueType) {
		this.startValueType = startValueType;
	}
	
	/**
	 * @return Returns the endValueType.
	 */
	public int getEndValueType() {
		return endValueType;
	}
	/**
	 * @param endValueType The endValueType to set.
	 */
	public void setEndValueType(int endValueType) {
		this.endValueType = endValueType;
	}
	/**
	 * Both bounds are inclusive. With start 10 and end 20, both 10 and 20 match but 20.5 does not.
	 * If startValue is greater than endValue, nothing matches, and NaN never matches. With both
	 * bounds left at their default of 0, only 0 matches.
	 */
	public boolean valueInRange(float value)
	{
		if(value >= startValue && value <= endValue)
			return true;
		return false;
	}

	/**
	 * @return Returns the startValue.
	 */
	public float getStartValue() {
		return startValue;
	}

	/**
	 * @return Returns the endValue.
	 */
	public float getEndValue() {
		return endValue;
	}

	public void setExpressionIndex(int expressionIndex) {
		this.expressionIndex = expressionIndex;
	}

	public int getExpressionIndex() {
		return expressionIndex;
	}
	
	/**
	 * Only keys whose value is non-null overwrite a field; absent keys keep the current value. Any
	 * value type is accepted, because it is read through toString. A malformed number throws
	 * NumberFormatException partway through, and fields assigned earlier in the call stay changed.
	 */
	public void initAppletP(HashMap applet)
	{
		if(applet.get("Expression") != null)
		{
			this.legendText = applet.get("Expression").toString();
		}
		if(applet.get("Color") != null)
		{
			 // "FillColor" is read later and replaces this when both keys are present.
			 this.fillColor = ChartRenderTools.mapFillPattern(applet.get("Color").toString());
		}
		if(applet.get("ExpressionIndex") != null)
		{
			this.expressionIndex = Integer.parseInt(applet.get("ExpressionIndex").toString());
		}
//start
		if(applet.get("StartValueType") != null)
		{
			startValueType = Integer.parseInt(applet.get("StartValueType").toString());
		}
		
		if(applet.get("StartValue") != null)
		{
			startValue = Float.parseFloat(applet.get("StartValue").toString());
		}
//end
		if(applet.get("EndValueType") != null)
		{
			endValueType = Integer.parseInt(applet.get("EndValueType").toString());
		}
		
		if(applet.get("EndValue") != null)
		{
			endValue = Float.parseFloat(applet.get("EndValue").toString());
		}
//fillColor
		if(applet.get("FillColor") != null)
		{
			 // Overrides any fill set from "Color" above.
			 this.fillColor = ChartRenderTools.mapFillPattern(applet.get("FillColor").toString());
		}

		if(applet.get("ShowLabel") != null)
		{
			// Overrides any legend text set from "Expression" above.
			this.legendText = applet.get("ShowLabel").toString();
		}
		
	}
	
	public void setIsUsePercentage(boolean t)
	{
		this.usePercentage = t;
	}
	
	public boolean getIsUsetPercentage()
	{
		return this.usePercentage;
	}
	
	public void setIsCustomLabel(boolean t)
	{
		this.customLabel = t;
	}
	
	public boolean getIsCustomLabel()
	{
		return this.customLabel;
	}
	
	/**
	 * @return Returns the nodeStyle.
	 */
	public int getNodeStyle() {
		return nodeSty;
	}

	/**
	 * @param nodeStyle The nodeStyle to set.
	 */
	public void setNodeStyle(int nodeStyle) {
		this.nodeSty = nodeStyle;
	}

	/**
	 * @return Returns the lineStyle.
	 */
	public int getLineStyle() {
		return linepenstyle;
	}

	/**
	 * @param lineStyle The lineStyle to set.
	 */
	public void setLineStyle(int lineStyle) {
		this.linepenstyle = lineStyle;
	}

	/**
	 * @return Returns the lineWidth.
	 */
	public float getLineWidth() {
		return linepenwidth;
	}

	/**
	 * @param lineWidth The lineWidth to set.
	 */
	public void setLineWidth(float lineWidth) {
		this.linepenwidth = lineWidth;
	}
	public void setShowNode(boolean showNode) {
		this.showNode = showNode;
	}
	public boolean getShowNode() {
		return this.showNode ;
	}

	/**
	 * @return Returns the nodeProperties.
	 */
	public ChartNodeProperties getNodeProperties() {
		return nodeProperties;
	}

	/**
	 * @param nodeProperties The node properties to copy from.
	 */
	public void setNodeProperties(ChartNodeProperties nodeProperties) {
		// Copies the seven values into this object's own nodeProperties instead of keeping the
		// argument. Later edits to the argument do not reach this band, and a null argument throws
		// NullPointerException.
		this.nodeProperties.setCusNFill(nodeProperties.getCusNFill());
		this.nodeProperties.setShapeStyle(nodeProperties.getShapeStyle());
		this.nodeProperties.setShapeWidth(nodeProperties.getShapeWidth());
		this.nodeProperties.setShapeHeight(nodeProperties.getShapeHeight());
		this.nodeProperties.setBorderStyle(nodeProperties.getBorderStyle());
		this.nodeProperties.setBorderThickness(nodeProperties.getBorderThickness());
		this.nodeProperties.setBorderStringColor(nodeProperties.getBorderStringColor());
	}
}
