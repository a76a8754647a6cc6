package chart.properties;

import chart.graphics.ChartBackground;
import chart.graphics.ChartIcon;
import chart.graphics.ChartTextStyle;

/**
 * ChartLabelProperties is the definitions of various features of labels, It
 * defines all properties of labels.
 */
public class ChartLabelProperties extends ChartComponentProperties implements
		Cloneable {
	/**
	 *The text follows 
	 **/
	private String text;

	/**
	 *The text style follows 
	 * @see ChartTextStyle 
	 **/
	private ChartTextStyle textStyle;

	/**
	 * The alignment of text <br>
	 * The value should be one of the following constants: <br>
	 * ChartConstants.CHART_HALIGN_LEFT <br>
	 * ChartConstants.CHART_HALIGN_CENTER <br>
	 * ChartConstants.CHART_HALIGN_RIGHT <br> 
	 * 
	 */
	private int textAlignment;

	/**
	 * The image follows 
	 * @see ChartIcon 
	 **/
	private ChartIcon icon;

	/**
	 * The alignment of image <br>
	 * The value should be one of top, mid and below in the list below:<br>
	 * ChartConstants.CHART_TOP <br>
	 * ChartConstants.CHART_MIDDLE_LEFT <br>
	 * ChartConstants.CHART_BOTTOM ,<br> 
	 * ChartConstants.CHART_TOP_LEFT <br>
	 * ChartConstants.CHART_MIDDLE_LEFT <br>
	 * ChartConstants.CHART_BOTTOM_LEFT,<br>
	 * ChartConstants.CHART_MIDDLE_MODE_CENTER<br>
	 * ChartConstants.CHART_TOP_MODE_CENTER<br>
	 * ChartConstants.CHART_BOTTOM_MODE_CENTER<br>
	 * 
	 */
	private int iconAlignment;

	/**
	 * 图标和刻度值之间的距离 The value should be a float between
	 * <code>ChartConstants.ICONTEXTGAP_MIN</code> and
	 * <code>ChartConstants.ICONTEXTGAP_MAX</code>.
	 */
	private float iconTextGap;

	/**
	 * 用于区分标签类型，FORM1, FORM2, FOOT.
	 */
	private int titleType = 0;

	/**
	 * 
	 * constructs ChartLabelProperties instance.
	 */
	public ChartLabelProperties() {
		// textStyle starts as null, but getTextStyle never returns null. iconAlignment starts at 1
		// and iconTextGap at 5.
		text = null;
		textStyle = null;
		icon = null;
		textAlignment = 0;
		iconAlignment = 1;
		iconTextGap = 5;
	}

	/**
	 * The gap between the aspect label and the scale value
	 * 
	 * @default value: 5
	 * @return iconTextGap the aspect label to the scale label gap
	 */
	public float getIconTextGap() {
		return iconTextGap;
	}

	/**
	 * Set the gap between the aspect label and the scale value
	 * 
	 * @param iconTextGap
	 *            the aspect label to the scale label gap
	 */
	public void setIconTextGap(float iconTextGap) {
		// Stored without checking ICONTEXTGAP_MIN or ICONTEXTGAP_MAX.
		this.iconTextGap = iconTextGap;
	}

	/**
	 * Get the image follows
	 * 
	 * @return ChartIcon icon, default value is null.
	 * @see ChartIcon
	 */
	public ChartIcon getIcon() {
		return icon;
	}

	/**
	 * Set the image follows
	 * 
	 * @param ChartIcon
	 *            icon
	 * @see ChartIcon
	 */
	public void setIcon(ChartIcon icon) {
		this.icon = icon;
	}

	/**
	 * Get the alignment of image <br>
	 * The value should be one of top, mid and below in the list below:<br>
	 * ChartConstants.CHART_TOP <br>
	 * ChartConstants.CHART_MIDDLE_LEFT <br>
	 * ChartConstants.CHART_BOTTOM ,<br>
	 * ChartConstants.CHART_TOP_LEFT <br>
	 * ChartConstants.CHART_MIDDLE_LEFT <br>
	 * ChartConstants.CHART_BOTTOM_LEFT,<br>
	 * ChartConstants.CHART_MIDDLE_MODE_CENTER<br>
	 * ChartConstants.CHART_TOP_MODE_CENTER<br>
	 * ChartConstants.CHART_BOTTOM_MODE_CENTER<br>
	 * 
	 * @return int iconAlignment, default value is 1
	 */
	public int getIconAlignment() {
		return iconAlignment;
	}

	/**
	 * Set the alignment of image The value should be one of top, mid and below
	 * in the list below: ChartConstants.CHART_TOP ChartConstants.CHART_MID
	 * ChartConstants.CHART_BOTTOM
	 * 
	 * @param int iconAlignment
	 */
	public void setIconAlignment(int iconAlignment) {
		this.iconAlignment = iconAlignment;
	}

	/**
	 * Get the alignment of text <br>
	 * The value should be one of the following constants: <br>
	 * ChartConstants.CHART_HALIGN_LEFT, <br>
	 * ChartConstants.CHART_HALIGN_CENTER <br>
	 * ChartConstants.CHART_HALIGN_RIGHT <br> 
	 * 
	 * @return the alignment of text
	 */
	public int getTextAlignment() {
		return this.textAlignment;
	}

	/**
	 * Set the alignment of text <br>
	 * The value should be one of the following constants: <br>
	 * ChartConstants.CHART_HALIGN_LEFT, <br>
	 * ChartConstants.CHART_HALIGN_CENTER <br>
	 * ChartConstants.CHART_HALIGN_RIGHT <br> 
	 * 
	 * @param textAlignment
	 *            the alignment of text
	 */
	public void setTextAlignment(int textAlignment) {
		this.textAlignment = textAlignment;
	}

	/**
	 * Get text to be rendered
	 * 
	 * @return String text to be rendered
	 */
	public String getText() {
		return this.text;
	}

	/**
	 * Set text to be rendered
	 * 
	 * @param text
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * getter for text style
	 * 
	 * @return the text style
	 */
	public ChartTextStyle getTextStyle() {
		// When no style is set, a new default ChartTextStyle is created on every call and not
		// stored. Changes made to that returned object are lost, and each call returns a different
		// instance. Calling setTextStyle(null) brings this behaviour back.
		if (textStyle != null) {
			return this.textStyle;
		}
		return new ChartTextStyle();
	}

	/**
	 * setter for text style
	 * 
	 * @param textStyle2
	 *            the textStyle to be set
	 * @see ChartTextStyle
	 */
	public void setTextStyle(ChartTextStyle textStyle2) {
		this.textStyle = textStyle2;
	}

	/**
	 * 获取图形标签类别
	 */
	public int getTitleType() {
		return titleType;
	}

	/**
	 * 设置图形标签类别，FORM1, FOOT...
	 * @see ChartConstants
	 * 
	 * @param type
	 */
	public void setTitleType(int type) {
		this.titleType = type;
	}

	@Override
	public Object clone() {
		// Built with the constructor rather than super.clone(), so only the fields assigned below
		// carry over. Every other field holds its constructor default.
		ChartLabelProperties cloned = new ChartLabelProperties();
		// Background, icon and text style are cloned so the copy can be changed without touching
		// the original, and null ones stay null. The text is shared, since Java strings cannot
		// change. Margins are copied as values.
		if (this.background != null) {
			cloned.background = (ChartBackground) this.background.clone();
		}
		cloned.bottomMargin = this.bottomMargin;
		if (this.icon != null) {
			cloned.icon = (ChartIcon) this.icon.clone();
		}
		cloned.iconAlignment = this.iconAlignment;
		cloned.iconTextGap = this.iconTextGap;
		cloned.leftMargin = this.leftMargin;
		cloned.rightMargin = this.rightMargin;
		cloned.text = this.text;
		cloned.textAlignment = this.textAlignment;
		if (this.textStyle != null) {
			cloned.textStyle = (ChartTextStyle) this.textStyle.clone();
		}
		cloned.topMargin = this.topMargin;
		cloned.titleType = this.titleType;
		return cloned;
	}
}
