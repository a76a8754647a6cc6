/*
 * Holds the settings for one gradient color legend entry: the value range, the end colors, the
 * icon size, the labels, the text styles and optional inner color segments. The static
 * createProperties builds these settings from color-by-summary platform properties and wraps them
 * in a list. The accessors store and return references as given, with no validation.
 */
package chart.properties;

import chart.graphics.ChartTextStyle;

import java.awt.Color;
import java.util.List;
import java.util.Vector;

public class ChartGradientLabelProperty {

	Object startValue;
	Object endValue;
	Color startColor;
	Color endColor;
	
	/**
	 * Copied from the color-by-summary settings in createProperties; nothing in this class reads
	 * it.
	 */
	boolean mapZeroToWhite;

	Color zeroUseColor;       // the zero point use this color
	/**
	 * Both inner arrays stay null until their setters are called, and the setters keep the
	 * caller's array reference rather than a copy.
	 */
	Color[] innerColors;    // the array to store inner segment color
	float[] innerFracts;    // the array to store the inner fract: the color segment fract
	
	int iconWidth;
	int iconHeight;

	int labelPosition;
	String startLabel;
	String endLabel;

	String label;
	
	// label and title style
	ChartTextStyle labelStyle = new ChartTextStyle();
	ChartTextStyle titleStyle = new ChartTextStyle();
	
	boolean wrap;

	public ChartGradientLabelProperty() {
		innerColors = null;
		innerFracts = null;
	}
	
	public void setMapZeroToWhite(boolean v) {
		mapZeroToWhite = v;
	}
	public boolean getMapZeroToWhite() {
		return mapZeroToWhite;
	}
	
	public void setStartValue(Object v) {
		startValue = v;
	}
	public Object getStartValue() {
		return startValue;
	}
	
	public void setEndValue(Object v) {
		endValue = v;
	}
	public Object getEndValue() {
		return endValue;
	}
	
	public void setStartColor(Color v) {
		startColor = v;
	}
	public Color getStartColor() {
		return startColor;
	}
	
	public void setEndColor(Color v) {
		endColor = v;
	}
	public Color getEndColor() {
		return endColor;
	}

	public void setIconWidth(int v) {
		iconWidth = v;
	}
	public int getIconWidth() {
		return iconWidth;
	}

	public void setIconHeight(int v) {
		iconHeight = v;
	}
	public int getIconHeight() {
		return iconHeight;
	}

	public void setLabelPosition(int v) {
		labelPosition = v;
	}
	public int getLabelPosition() {
		return labelPosition;
	}
	
	public void setWrap(boolean v) {
		wrap = v;
	}
	public boolean getWrap() {
		return wrap;
	}

	public void setStartLabel(String v) {
		startLabel = v;
	}
	public String getStartLabel() {
		return startLabel;
	}

	public void setEndLabel(String v) {
		endLabel = v;
	}
	public String getEndLabel() {
		return endLabel;
	}

	/**
	 * Returns a Vector that is empty when either property argument is null or summary coloring is
	 * off. Otherwise it holds exactly one element built from the summary settings. The legend
	 * properties are only null-checked here.
	 */
	public static List createProperties(ChartPlatformProperties plPro, ChartLegendProperties legendPro,
	                                    double legendIconWidth, double legendIconHeight) {
		List ll = new Vector();

		if( legendPro == null )
			return ll;
		if( plPro == null )
			return ll;
		
		if( ! plPro.getUseColorBySummary() )
			return ll;
		
		ChartGradientLabelProperty gradientLabelProperty = new ChartGradientLabelProperty();
		
		ChartColorBySummaryProperties colorBySummaryProperty = plPro.getColorBySummaryProperty();

		// A null start or end color falls back to white, so the gradient never receives a null end
		// color on this path.
		Color startColor = colorBySummaryProperty.getStartColorObject();
		if( startColor == null )
			gradientLabelProperty.setStartColor(new Color(255, 255, 255));
		else 
			gradientLabelProperty.setStartColor(startColor);
		
		Color endColor = colorBySummaryProperty.getEndColorObject();
		if( endColor == null )
			gradientLabelProperty.setEndColor(new Color(255, 255, 255));
		else 
			gradientLabelProperty.setEndColor(endColor);
		
		double startValue = 0;
		
		// The range values are passed through as the same objects the summary properties return,
		// with no conversion to numbers.
		gradientLabelProperty.setStartValue(colorBySummaryProperty.getStartValue());
		gradientLabelProperty.setEndValue(colorBySummaryProperty.getEndValue());
		
		gradientLabelProperty.setMapZeroToWhite(colorBySummaryProperty.getMapZeroToWhite());

		// The int cast truncates toward zero, so an icon width of 12.9 is stored as 12.
		gradientLabelProperty.setIconWidth((int) legendIconWidth);
		gradientLabelProperty.setIconHeight((int) legendIconHeight);

		ll.add(gradientLabelProperty);
		
		return ll;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	public String getLabel() {
		return this.label;
	}

	public void setTitleStyle(ChartTextStyle style) {
		titleStyle = style;
	}
	public ChartTextStyle getTitleStyle() {
		return titleStyle;
	}

	public void setLabelStyle(ChartTextStyle style) {
		labelStyle = style;
	}
	public ChartTextStyle getLabelStyle() {
		return labelStyle;
	}

	public void setZeroUseColor(Color v) {
		zeroUseColor = v;
	}
	public Color getZeroUseColor() {
		return zeroUseColor;
	}

	/**
	 * Nothing here checks that the color and fraction arrays have matching lengths.
	 */
	public void setInnerColors(Color[] v) {
		innerColors = v;
	}
	
	public Color[] getInnerColors() {
		return innerColors;
	}
	
	public void setInnerFracts(float[] v) {
		innerFracts = v;
	}
	
	public float[] getInnerFracts() {
		return innerFracts;
	}

}
