package chart.properties;

import java.awt.Color;

/**
 * Holds one node's shape, fill, transparency and border settings. Each fill color, transparency
 * and border setting comes as a group of four fields: the value, a formula name, a change-by flag
 * and a change-by type. Every setter writes one field only, and no setter checks one field of a
 * group against another.
 */
public class ChartNodeProperties {

    // node shape style
    private int shapeStyle;

    // node height and width
    private int shapeWidth;
    /**
     * Width and height default to 0. The setters accept any int, including zero or negative.
     */
    private int shapeHeight;

    // sub component customize fillings
    private boolean cusHFill; // High Color Fill Color
    /**
     * The formula name and change-by fields are kept whatever cusHFill holds. Nothing here clears
     * them when the flag is turned off. The same holds for the low and normal groups below.
     */
    private String cusHFillFormulaN;
    private boolean cusHFillIsChangeby;
    private int cusHFillChangebyType;

    private boolean cusLFill; // Low Color Fill Color
    private String cusLFillFormulaN;
    private boolean cusLFillIsChangeby;
    private int cusLFillChangebyType;

    private boolean cusNFill; // Normal Color Fill Color
    private String cusNFillFormulaN;
    private boolean cusNFillIsChangeby;
    private int cusNFillChangebyType;

    // sub component fill property
    private float hFillClrTrans; // High Color Fill Transparent
    /**
     * Transparency floats default to 0.0f, and the setters enforce no range.
     */
    private String hFillClrTransFormulaN;
    private boolean hFillClrTransIsChangeby;
    private int hFillClrTransChangebyType;

    private float lFillClrTrans; // Low Color Fill Transparent
    private String lFillClrTransFormulaN;
    private boolean lFillClrTransIsChangeby;
    private int lFillClrTransChangebyType;

    private float nFillClrTrans; // Normal Color Fill Transparent
    private String nFillClrTransFormulaN;
    private boolean nFillClrTransIsChangeby;
    private int nFillClrTransChangebyType;

    // sub component fill color property
    private Color hFillClr; // High Fill Color
    /**
     * Color fields start null, so getHFillClr, getLFillClr, getNFillClr, getBorderClr and
     * getHighLightNodeClr return null until set.
     */
    private String hFillClrFormulaN;
    private boolean hFillClrIsChangeby;
    private int hFillClrChangebyType;

    private Color lFillClr; // Low Fill Color
    private String lFillClrFormulaN;
    private boolean lFillClrIsChangeby;
    private int lFillClrChangebyType;

    private Color nFillClr; // Normal Fill Color
    private String nFillClrFormulaN;
    private boolean nFillClrIsChangeby;
    private int nFillClrChangebyType;

    // sub component border
    private Color borderClr; // Border Color
    private String borderClrFormulaN;
    private boolean borderClrIsChangeby;
    private int borderClrChangebyType;

    private float borderClrTrans; // Border Color Transparent
    private String borderClrTransFormulaN;
    private boolean borderClrTransIsChangeby;
    private int borderClrTransChangebyType;

    private int borderStyle; // Border Style
    /**
     * Border thickness is an int here, while ChartLineProperties keeps thickness as a float.
     * Copying between them needs a conversion.
     */
    private int borderThickness; // Border Thickness

    private Color highLightNodeClr; // The background Color of High Light Node
    /**
     * The flag and highLightNodeClr are set independently, so the color may be null while the flag
     * is true.
     */
    private boolean showHighLightNode; // Show High Light Node or not
    // Min Excel xml string
    private String borderStringColor = ""; // Border Color
    /**
     * borderStringColor starts as "" but borderStringTrans starts null. Only the latter needs a
     * null check before string calls in a fresh instance.
     */
    private String borderStringTrans; // Border Transparent

    // Min Excel xml cbt - change by string
    private int borderStringColorChangebyT; // change by type of border color string
    /**
     * These change-by types pair with the two string fields above. They are separate from
     * borderClrChangebyType and borderClrTransChangebyType, which go with the Color and float
     * values.
     */
    private int borderStringTransChangebyT; // change by type of border transparent string

    /**
     * Shape Style
     */
    public void setShapeStyle(int shapeStyle0) {
        this.shapeStyle = shapeStyle0;
    }

    public int getShapeStyle() {
        return shapeStyle;
    }

    /**
     * Shape Width
     */
    public int getShapeWidth() {
        return shapeWidth;
    }

    public void setShapeWidth(int shapeWidth0) {
        this.shapeWidth = shapeWidth0;
    }

    /**
     * Shape Height
     */
    public int getShapeHeight() {
        return shapeHeight;
    }

    public void setShapeHeight(int shapeHeight0) {
        this.shapeHeight = shapeHeight0;
    }

    /**
     * High Color Fill Color
     */
    public boolean getCusHFill() {
        // The custom-fill flags use the get prefix, while the change-by flags use the is prefix.
        // Renaming either changes the property name that bean introspection derives.
        return cusHFill;
    }

    public void setCusHFill(boolean cusHFill0) {
        this.cusHFill = cusHFill0;
    }

    /**
     * Low Color Fill Color
     */
    public boolean getCusLFill() {
        return cusLFill;
    }

    public void setCusLFill(boolean cusLFill0) {
        this.cusLFill = cusLFill0;
    }

    /**
     * Normal Color Fill Color
     */
    public boolean getCusNFill() {
        return cusNFill;
    }

    public void setCusNFill(boolean cusNFill0) {
        this.cusNFill = cusNFill0;
    }

    /**
     * High Fill Color Transparent
     */
    public float getHFillClrTrans() {
        // Returns the stored float as is. No clamping is applied on read or write.
        return hFillClrTrans;
    }

    public void setHFillClrTrans(float hFillClrTrans0) {
        this.hFillClrTrans = hFillClrTrans0;
    }

    /**
     * Low Fill Color Transparent
     */
    public float getLFillClrTrans() {
        return lFillClrTrans;
    }

    public void setLFillClrTrans(float lFillClrTrans0) {
        this.lFillClrTrans = lFillClrTrans0;
    }

    /**
     * Normal Fill Color Transparent
     */
    public float getNFillClrTrans() {
        return nFillClrTrans;
    }

    public void setNFillClrTrans(float nFillClrTrans0) {
        this.nFillClrTrans = nFillClrTrans0;
    }

    /**
     * High Fill Color
     */
    public Color getHFillClr() {
        // May return null until setHFillClr runs.
        return hFillClr;
    }

    public void setHFillClr(Color hFillClr0) {
        this.hFillClr = hFillClr0;
    }

    /**
     * Low Fill Color
     */
    public Color getLFillClr() {
        return lFillClr;
    }

    public void setLFillClr(Color lFillClr0) {
        this.lFillClr = lFillClr0;
    }

    /**
     * Normal Fill Color
     */
    public Color getNFillClr() {
        return nFillClr;
    }

    public void setNFillClr(Color nFillClr0) {
        this.nFillClr = nFillClr0;
    }

    /**
     * Get Border Color
     */
    public Color getBorderClr() {
        return borderClr;
    }

    public void setBorderClr(Color borderClr0) {
        // Accepts null, which the getter then returns.
        this.borderClr = borderClr0;
    }

    /**
     * Border Thickness
     */
    public int getBorderThickness() {
        // Defaults to 0, and any int is accepted.
        return borderThickness;
    }

    public void setBorderThickness(int borderThickness0) {
        this.borderThickness = borderThickness0;
    }

    /**
     * Get Border Style
     */
    public int getBorderStyle() {
        // Defaults to 0. The value is not checked against any set of styles.
        return borderStyle;
    }

    public void setBorderStyle(int borderStyle0) {
        this.borderStyle = borderStyle0;
    }

    /**
     * Border Color Transparent
     */
    public float getBorderClrTrans() {
        return borderClrTrans;
    }

    public void setBorderClrTrans(float borderClrTrans0) {
        this.borderClrTrans = borderClrTrans0;
    }

    /**
     * Show High Light Color Node
     */
    public boolean getShowHighLightNode() {
        // Defaults to false.
        return showHighLightNode;
    }

    public void setShowHighLightNode(boolean showHighLightNode0) {
        this.showHighLightNode = showHighLightNode0;
    }

    public Color getHighLightNodeClr() {
        return highLightNodeClr;
    }

    public void setHighLightNodeClr(Color highLightNodeClr0) {
        this.highLightNodeClr = highLightNodeClr0;
    }

    /**
     * Get High Color Fill Formula
     */
    public String getCusHFillFormulaN() {
        // Formula names default to null, unlike borderStringColor.
        return cusHFillFormulaN;
    }

    public void setCusHFillFormulaN(String cusHFillFormulaN0) {
        this.cusHFillFormulaN = cusHFillFormulaN0;
    }

    /**
     * Get High Color Fill Change by Qualifier
     */
    public boolean isCusHFillIsChangeby() {
        // Defaults to false. It is not tied to cusHFill or to cusHFillChangebyType.
        return cusHFillIsChangeby;
    }

    public void setCusHFillIsChangeby(boolean cusHFillIsChangeby0) {
        this.cusHFillIsChangeby = cusHFillIsChangeby0;
    }

    /**
     * Get Low Color Fill Formula
     */
    public String getCusLFillFormulaN() {
        return cusLFillFormulaN;
    }

    public void setCusLFillFormulaN(String cusLFillFormulaN0) {
        this.cusLFillFormulaN = cusLFillFormulaN0;
    }

    /**
     * Get Low Color Fill Change by Qualifier
     */
    public boolean isCusLFillIsChangeby() {
        return cusLFillIsChangeby;
    }

    public void setCusLFillIsChangeby(boolean cusLFillIsChangeby0) {
        this.cusLFillIsChangeby = cusLFillIsChangeby0;
    }

    /**
     * Get Normal Color Fill Formula
     */
    public String getCusNFillFormulaN() {
        return cusNFillFormulaN;
    }

    public void setCusNFillFormulaN(String cusNFillFormulaN0) {
        this.cusNFillFormulaN = cusNFillFormulaN0;
    }

    /**
     * Get Normal Color Fill Change by Qualifier
     */
    public boolean isCusNFillIsChangeby() {
        return cusNFillIsChangeby;
    }

    public void setCusNFillIsChangeby(boolean cusNFillIsChangeby0) {
        this.cusNFillIsChangeby = cusNFillIsChangeby0;
    }

    /**
     * Get High Color Fill Transparent Formula
     */
    public String getHFillClrTransFormulaN() {
        // Null until set. It is independent of the float stored by setHFillClrTrans.
        return hFillClrTransFormulaN;
    }

    public void setHFillClrTransFormulaN(String hFillClrTransFormulaN0) {
        this.hFillClrTransFormulaN = hFillClrTransFormulaN0;
    }

    /**
     * Get High Color Fill Transparent Change by Qualifier
     */
    public boolean isHFillClrTransIsChangeby() {
        return hFillClrTransIsChangeby;
    }

    public void setHFillClrTransIsChangeby(boolean hFillClrTransIsChangeby0) {
        this.hFillClrTransIsChangeby = hFillClrTransIsChangeby0;
    }

    /**
     * Get Low Color Fill Transparent Formula
     */
    public String getLFillClrTransFormulaN() {
        return lFillClrTransFormulaN;
    }

    public void setLFillClrTransFormulaN(String lFillClrTransFormulaN0) {
        this.lFillClrTransFormulaN = lFillClrTransFormulaN0;
    }

    /**
     * Get Low Color Fill Transparent Change by Qualifier
     */
    public boolean isLFillClrTransIsChangeby() {
        return lFillClrTransIsChangeby;
    }

    public void setLFillClrTransIsChangeby(boolean lFillClrTransIsChangeby0) {
        this.lFillClrTransIsChangeby = lFillClrTransIsChangeby0;
    }

    /**
     * Get Normal Color Fill Transparent Formula
     */
    public String getNFillClrTransFormulaN() {
        return nFillClrTransFormulaN;
    }

    public void setNFillClrTransFormulaN(String nFillClrTransFormulaN0) {
        this.nFillClrTransFormulaN = nFillClrTransFormulaN0;
    }

    /**
     * Get Normal Color Fill Transparent Change by Qualifier
     */
    public boolean isNFillClrTransIsChangeby() {
        return nFillClrTransIsChangeby;
    }

    public void setNFillClrTransIsChangeby(boolean nFillClrTransIsChangeby0) {
        this.nFillClrTransIsChangeby = nFillClrTransIsChangeby0;
    }

    /**
     * Get High Color Fill Color Formula
     */
    public String getHFillClrFormulaN() {
        return hFillClrFormulaN;
    }

    public void setHFillClrFormulaN(String hFillClrFormulaN0) {
        this.hFillClrFormulaN = hFillClrFormulaN0;
    }

    /**
     * Get High Color Fill Color Change by Qualifier
     */
    public boolean isHFillClrIsChangeby() {
        return hFillClrIsChangeby;
    }

    public void setHFillClrIsChangeby(boolean hFillClrIsChangeby0) {
        this.hFillClrIsChangeby = hFillClrIsChangeby0;
    }

    /**
     * Get Low Color Fill Color Formula
     */
    public String getLFillClrFormulaN() {
        return lFillClrFormulaN;
    }

    public void setLFillClrFormulaN(String lFillClrFormulaN0) {
        this.lFillClrFormulaN = lFillClrFormulaN0;
    }

    /**
     * Get Low Color Fill Color Change by Qualifier
     */
    public boolean isLFillClrIsChangeby() {
        return lFillClrIsChangeby;
    }

    public void setLFillClrIsChangeby(boolean lFillClrIsChangeby0) {
        this.lFillClrIsChangeby = lFillClrIsChangeby0;
    }

    /**
     * Get Normal Color Fill Color Formula
     */
    public String getNFillClrFormulaN() {
        return nFillClrFormulaN;
    }

    public void setNFillClrFormulaN(String nFillClrFormulaN0) {
        this.nFillClrFormulaN = nFillClrFormulaN0;
    }

    /**
     * Get Normal Color Fill Color Change by Qualifier
     */
    public boolean isNFillClrIsChangeby() {
        return nFillClrIsChangeby;
    }

    public void setNFillClrIsChangeby(boolean nFillClrIsChangeby0) {
        this.nFillClrIsChangeby = nFillClrIsChangeby0;
    }

    /**
     * Get Border Color Formula
     */
    public String getBorderClrFormulaN() {
        // Null until set. It is separate from borderStringColor, which holds the string form of
        // the border color.
        return borderClrFormulaN;
    }

    public void setBorderClrFormulaN(String borderClrFormulaN0) {
        this.borderClrFormulaN = borderClrFormulaN0;
    }

    /**
     * Get Border Color Change by Qualifier
     */
    public boolean isBorderClrIsChangeby() {
        return borderClrIsChangeby;
    }

    public void setBorderClrIsChangeby(boolean borderClrIsChangeby0) {
        this.borderClrIsChangeby = borderClrIsChangeby0;
    }

    /**
     * Get Border Color Transparent Formula
     */
    public String getBorderClrTransFormulaN() {
        return borderClrTransFormulaN;
    }

    public void setBorderClrTransFormulaN(String borderClrTransFormulaN0) {
        this.borderClrTransFormulaN = borderClrTransFormulaN0;
    }

    /**
     * Get Border Color Transparent Change by Qualifier
     */
    public boolean isBorderClrTransIsChangeby() {
        return borderClrTransIsChangeby;
    }

    public void setBorderClrTransIsChangeby(boolean borderClrTransIsChangeby0) {
        this.borderClrTransIsChangeby = borderClrTransIsChangeby0;
    }

    /**
     * Min Excel Border Color
     */
    public String getBorderStringColor() {
        // Returns "" on a fresh instance. A null passed to the setter replaces that default.
        return borderStringColor;
    }

    public void setBorderStringColor(String borderStringColor0) {
        this.borderStringColor = borderStringColor0;
    }

    /**
     * Min Excel Border Trans
     */
    public String getBorderStringTrans() {
        return borderStringTrans;
    }

    public void setBorderStringTrans(String borderStringTrans0) {
        this.borderStringTrans = borderStringTrans0;
    }

    /**
     * High Color Fill Change By string types
     */
    public int getCusHFillChangebyType() {
        // Change-by type ints all default to 0, and the setters accept any value.
        return cusHFillChangebyType;
    }

    public void setCusHFillChangebyType(int cusHFillChangebyType0) {
        this.cusHFillChangebyType = cusHFillChangebyType0;
    }

    /**
     * Low Color Fill Change By string types
     */
    public int getCusLFillChangebyType() {
        return cusLFillChangebyType;
    }

    public void setCusLFillChangebyType(int cusLFillChangebyType0) {
        this.cusLFillChangebyType = cusLFillChangebyType0;
    }

    /**
     * Normal Color Fill Change By string types
     */
    public int getCusNFillChangebyType() {
        return cusNFillChangebyType;
    }

    public void setCusNFillChangebyType(int cusNFillChangebyType0) {
        this.cusNFillChangebyType = cusNFillChangebyType0;
    }

    /**
     * High Color Fill Trans Change By types
     */
    public int getHFillClrTransChangebyType() {
        return hFillClrTransChangebyType;
    }

    public void setHFillClrTransChangebyType(int hFillClrTransChangebyType0) {
        this.hFillClrTransChangebyType = hFillClrTransChangebyType0;
    }

    /**
     * Low Color Fill Trans Change By types
     */
    public int getLFillClrTransChangebyType() {
        return lFillClrTransChangebyType;
    }

    public void setLFillClrTransChangebyType(int lFillClrTransChangebyType0) {
        this.lFillClrTransChangebyType = lFillClrTransChangebyType0;
    }

    /**
     * Normal Color Fill Trans Change By types
     */
    public int getNFillClrTransChangebyType() {
        return nFillClrTransChangebyType;
    }

    public void setNFillClrTransChangebyType(int nFillClrTransChangebyType0) {
        this.nFillClrTransChangebyType = nFillClrTransChangebyType0;
    }

    /**
     * High Color Fill Color Change By types
     */
    public int getHFillClrChangebyType() {
        return hFillClrChangebyType;
    }

    public void setHFillClrChangebyType(int hFillClrChangebyType0) {
        this.hFillClrChangebyType = hFillClrChangebyType0;
    }

    /**
     * Low Color Fill Color Change By types
     */
    public int getLFillClrChangebyType() {
        return lFillClrChangebyType;
    }

    public void setLFillClrChangebyType(int lFillClrChangebyType0) {
        this.lFillClrChangebyType = lFillClrChangebyType0;
    }

    /**
     * Normal Color Fill Color Change By types
     */
    public int getNFillClrChangebyType() {
        return nFillClrChangebyType;
    }

    public void setNFillClrChangebyType(int nFillClrChangebyType0) {
        this.nFillClrChangebyType = nFillClrChangebyType0;
    }

    /**
     * Border Color Change By types
     */
    public int getBorderClrChangebyType() {
        return borderClrChangebyType;
    }

    public void setBorderClrChangebyType(int borderClrChangebyType0) {
        this.borderClrChangebyType = borderClrChangebyType0;
    }

    /**
     * Border Color Trans Change By types
     */
    public int getBorderClrTransChangebyType() {
        return borderClrTransChangebyType;
    }

    public void setBorderClrTransChangebyType(int borderClrTransChangebyType0) {
        this.borderClrTransChangebyType = borderClrTransChangebyType0;
    }

    /**
     * Border String Color Change By types
     * @return Border String Color Change By types
     */
    public int getBorderStringColorChangebyT() {
        // Pairs with borderStringColor, not with borderClrChangebyType.
        return borderStringColorChangebyT;
    }

    public void setBorderStringColorChangebyT(int borderStringColorChangebyT0) {
        this.borderStringColorChangebyT = borderStringColorChangebyT0;
    }

    /**
     * Border String Trans Change By types
     * @return Border String Trans Change By types
     */
    public int getBorderStringTransChangebyT() {
        // Pairs with borderStringTrans, which starts null while this starts at 0.
        return borderStringTransChangebyT;
    }

    public void setBorderStringTransChangebyT(int borderStringTransChangebyT0) {
        this.borderStringTransChangebyT = borderStringTransChangebyT0;
    }
}
