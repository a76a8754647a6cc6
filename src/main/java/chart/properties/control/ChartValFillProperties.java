package chart.properties.control;

import chart.graphics.ChartFillPattern;
import chart.properties.ChartNodeProperties;

/**
 * Holds settings shared by range and expression fills. The subclasses add the list of ranges or
 * expressions.
 */
public class ChartValFillProperties {
	/**
	 * color used to replace which outof range of range definition
	 */
	ChartFillPattern otherColor;

	/**
	 * Created here with no setter, so callers change it in place.
	 */
	ChartNodeProperties defaultLineNodeProperty = new ChartNodeProperties();

	boolean isUseCustomizeLabel;

	/**
	 * Starts as an empty string rather than null, unlike the area fill strings below, which start
	 * null.
	 */
	String cutomizeLabel = "";

	/**
	 * default line style of all range
	 */
	private int defaultLineStyle;

	/**
	 * default line width of all range
	 */
	private float defaultLineWidth = 1;

	/**
	 * default node style of all range
	 */
	private int defaultNodeStyle;

	String defaultAreaFill; //for Area Chart

	String defaultAreaTrans; //for Area Chart

	/**
	 * Defaults are line width 1, line and node styles 0, and otherColor null until set.
	 */
	public ChartValFillProperties() {
		super();
	}

	/**
	 * color used to replace which outof range of range definition
	 */
	public ChartFillPattern getOtherColor() {
		return this.otherColor;
	}

	/**
	 * @param otherColor
	 */
	public void setOtherColor(ChartFillPattern otherColor) {
		// Null is accepted and clears the color.
		this.otherColor = otherColor;
	}

	/**
	 * default line node property of all range
	 */
	public ChartNodeProperties getDefaultLineNodeProperty() {
		return this.defaultLineNodeProperty;
	}

	/**
	 * Get the default line style
	 */
	public int getDefaultLineStyle() {
		return this.defaultLineStyle;
	}

	/**
	 * Set the default line style
	 * 
	 * @param defaultLineStyle
	 */
	public void setDefaultLineStyle(int defaultLineStyle) {
		this.defaultLineStyle = defaultLineStyle;
	}

	/**
	 * Get the default line width
	 */
	public float getDefaultLineWidth() {
		return this.defaultLineWidth;
	}

	/**
	 * Set the default line width
	 * 
	 * @param defaultLineWidth
	 */
	public void setDefaultLineWidth(float defaultLineWidth) {
		this.defaultLineWidth = defaultLineWidth;
	}

	/**
	 * get the isUseCustomizeLabel of all range
	 */
	public boolean getIsUseCustomizeLabel() {
		return this.isUseCustomizeLabel;
	}

	/**
	 * 
	 * @param isUseCustomizeLabel
	 */
	public void setIsUseCustomizeLabel(boolean isUseCustomizeLabel) {
		this.isUseCustomizeLabel = isUseCustomizeLabel;
	}

	/**
	 * user defined label text
	 */
	public String getCutomizeLabel() {
		return this.cutomizeLabel;
	}

	/**
	 * 
	 * @param cutomizeLabel
	 */
	public void setCutomizeLabel(String cutomizeLabel) {
		this.cutomizeLabel = cutomizeLabel;
	}

	/**
	 * Get the default node style
	 */
	public int getDefaultNodeStyle() {
		return this.defaultNodeStyle;
	}

	/**
	 * Set the default node style
	 * 
	 * @param defaultNodeStyle
	 */
	public void setDefaultNodeStyle(int defaultNodeStyle) {
		this.defaultNodeStyle = defaultNodeStyle;
	}

	/**
	 * @return the default area fill
	 */
	public String getDefaultAreaFill() {
		return this.defaultAreaFill;
	}

	/**
	 * @param defaultAreaFill
	 */
	public void setDefaultAreaFill(String defaultAreaFill) {
		this.defaultAreaFill = defaultAreaFill;
	}

	/**
	 * @return the default area transparency
	 */
	public String getDefaultAreaTrans() {
		return this.defaultAreaTrans;
	}

	/**
	 * @param defaultAreaTrans
	 */
	public void setDefaultAreaTrans(String defaultAreaTrans) {
		this.defaultAreaTrans = defaultAreaTrans;
	}
}
