package chart.properties;

import java.awt.Color;

/**
 * Keeps line styling in two forms: a numeric style, a float thickness and a Color, plus string and
 * formula counterparts. The setters never keep one form in step with the other.
 */
public class ChartLineProperties {

	/**
	 * Excel CSS string
	 */
	String cssStyle = ""; 

	/**
	 * Excel CSS Formula string
	 */
	String cssStyleFormula = ""; 
	
	/**
	 * min Excel CSS string
	 */
	String style = ""; 

	/**
	 * min Excel CSS Formula string
	 */
	String styleFormula = ""; 
	
	/**
	 * line style
	 */
	int lineStyle = 0;
	/**
	 * Like the other string fields here, it defaults to "" rather than null. Getters stay non-null
	 * until a setter is passed null.
	 */
	String lineStyleName = "";  // Min Excel Line Style name
	
	/** thickness of line */
	float thickness = 1.0f;
	
	/** color */
	Color lineColor = Color.black;
	
	/**
	 * Excel Line Color Formula name.
	 */
	String lineColorFormula = ""; 
	
	/**
	 * Excel Line Color string. Formula base string.
	 */
	String lineStringColor = ""; 
		
	/**
	 * Gets Min Excel CSS style.
	 * 
	 * @return CSS style
	 */
	public String getCSSStyle() {
		return cssStyle;
	}
	
	/**
	 * Sets Min Excel CSS style.
	 * 
	 * @param wptype CSS style
	 */
	public void setCSSStyle(String wptype) {
		this.cssStyle = wptype;
	}
	
	/**
	 * Gets line style 
	 * 
	 * @return style of line
	 */
	public int getLineStyle() {
		return lineStyle;
	}

	/**
	 * Sets line style 
	 * 
	 * @param i style of line
	 */
	public void setLineStyle(int i) {
		// The int is stored as given and is not checked against lineStyleName.
		lineStyle = i;
	}

	/**
	 * Gets line thickness
	 * 
	 * @return thickness of line
	 */
	public float getThickness() {
		return thickness;
	}

	/**
	 * Sets line thickness
	 * 
	 * @param f thickness of line
	 */
	public void setThickness(float f) {
		thickness = f;
	}
	
    /**
     * Gets line color
     * 
     * @return color of line
     */
    public Color getLineColor() {
        return lineColor;
    }

    public void setLineColor(Color clr){
	    lineColor = clr;
	}
	
    /**
     * Sets CSS style formula
     * 
     * @param wptypeFormula
     *            CSS style formula
     */
    public void setCSSStyleFormula(String wptypeFormula) {
        this.cssStyleFormula = wptypeFormula;
    }

    /**
     * Gets CSS style formula
     * 
     * @return CSS style formula
     */
    public String getCSSStyleFormula() {
        return cssStyleFormula;
    }

    public String getStyleFormula(){
        return styleFormula;
    }

    public void setStyleFormula(String styleFormula0){
        this.styleFormula = styleFormula0;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style0) {
        this.style = style0;
    }
    
	/**
	 * Sets line color formula
	 * 
	 * @param clrFormula color formula of line
	 */
	public void setLineColorFormula(String clrFormula) {
	    this.lineColorFormula = clrFormula;
	}
	
	/**
	 * Gets line color formula
	 * 
	 * @return color formula of line
	 */
	public String getLineColorFormula() {
	    return lineColorFormula;
	}

	/**
	 * Sets Min Excel line style name.
	 * 
	 * @param sName line style name
	 */
	public void setLineStyleName(String sName) {
		lineStyleName = sName;
	}
	
	/**
	 * Gets Min Excel line style name.
	 * 
	 * @return string of line name
	 */
	public String getLineStyleName() {
		return lineStyleName;
	}

	/**
	 * Sets Min Excel line color string. This is the formula version of the
	 * color code.
	 * 
	 * @param sName string of color formula
	 */
	public void setLineStringColor(String sName) {
		lineStringColor = sName;
	}

	/**
	 * Gets Min Excel line color string. This is the formula version of the
	 * color code.
	 * 
	 * @return string of color formula
	 */
	public String getLineStringColor() {
		return lineStringColor;
	}
	
}
