package chart.properties;

import chart.data.ChartDataFilter;

/**
 * This class represents the legend properties of a chart.
 */
public class ChartLegendProperties extends ChartComponentProperties implements Cloneable {

	// flag for turning autosize on and off
	private boolean autoSize = true;

	// see also getSubPlacement
	private int placement = 2;

	// source used to filter labels
	private int labelFilterSource = 0;
	/**
	 * Null until setLegendFilter is called, and the setter also accepts null, so callers must
	 * check before use.
	 */
	private ChartDataFilter legendFilter = null;

	// the spacing between labels
	private float labelVSpacing = -1.0f;
	/**
	 * Both spacings start at -1.0f rather than 0, so a check for positive spacing treats them as
	 * unset until a setter runs.
	 */
	private float labelHSpacing = -1.0f;

	/**
	 * Null until set. The array is stored and returned by reference, so later changes to it by any
	 * holder show up here.
	 */
	private int[] iconStyleList = null;

	// are labels in reverse order
	private boolean reverseLabels = false;

	/**
	 * A fresh label style is created per legend, so the getter is non-null by default.
	 * setLabelStyle accepts null, which removes that guarantee.
	 */
	private ChartLabelProperties labelStyle = new ChartLabelProperties();

	// Allows more fine tuning of placement
	private int subPlacement = 1;
	
	private boolean showValues = false;
	/**
	 * The format is set independently of showValues; it may stay null while showValues is true.
	 */
	private ChartDataFilter valueFormat = null;
	
	private boolean showPercent = false;
	/**
	 * As with the value format, percentFormat may be null while showPercent is true.
	 */
	private ChartDataFilter percentFormat = null;
	
	/**
	 * Both flags are public, so they can change without going through setShowTips or
	 * setShowLineForLineChart. The getters read the same fields.
	 */
	public boolean showTips;  // flag indicates if need to display tips for long legend items
	public boolean showLineForLineChart; // flag indicates if need to display line for line chart when there is no shape use.
	
	/**
	 * Stores only on or off. It does not hold one of the three MARKNODE modes declared below.
	 */
	private boolean inheritShapeFromNode;
	/**
	 * Marker-node modes numbered 0 to 2. Keep the values distinct if a mode is added.
	 */
	public static final int MARKNODE_CUSTOMISIZED = 0;
	public static final int MARKNODE_LINENODEASMARK = 1;
	public static final int MARKNODE_INHERITFROMSHAPE = 2;

	// message shown in the legend
	protected ChartMessageProperties message;


	// defined link Properties
	private ChartLinkProperty linkProperty;

	// for scroll
	private int scrollButtonWidth=16;
	/**
	 * isScroll and isTruncate both default to false. Their accessors use the get prefix, so the
	 * derived bean property names keep the "is" in them.
	 */
	private boolean isScroll;

	// for truncate legend item
	private boolean isTruncate;

	private String customerTotalLabel;
	private String customerTotalLabelFormula;

    /**
     * Created eagerly and has no setter, so getColorByProperty never returns null. Callers change
     * this object in place.
     */
    private ChartLegendColorByProperties colorByProperty = new ChartLegendColorByProperties();
    private boolean useColorByLegend;

    // path of the data mapping file
    private String dataMappingFile;

	public ChartLegendProperties() {
		super();
	}

	public boolean isAutoSize() {
		return autoSize;
	}

	public void setAutoSize(boolean autoSize0) {
		this.autoSize = autoSize0;
	}

	/**
	 * Returns the internal array itself, not a copy.
	 */
	public int[] getIconStyleList() {
		return iconStyleList;
	}

	public void setIconStyleList(int[] iconStyleList0) {
		this.iconStyleList = iconStyleList0;
	}

	public int getLabelFilterSource() {
		return labelFilterSource;
	}

	public void setLabelFilterSource(int labelFilterSource0) {
		this.labelFilterSource = labelFilterSource0;
	}

	public float getLabelHSpacing() {
		return labelHSpacing;
	}

	public void setLabelHSpacing(float labelHSpacing0) {
		this.labelHSpacing = labelHSpacing0;
	}

	public ChartLabelProperties getLabelStyle() {
		return labelStyle;
	}

	public void setLabelStyle(ChartLabelProperties labelStyle0) {
		this.labelStyle = labelStyle0;
	}

	public float getLabelVSpacing() {
		return labelVSpacing;
	}

	public void setLabelVSpacing(float labelVSpacing0) {
		this.labelVSpacing = labelVSpacing0;
	}

	public ChartDataFilter getLegendFilter() {
		return legendFilter;
	}

	public void setLegendFilter(ChartDataFilter legendFilter0) {
		this.legendFilter = legendFilter0;
	}

	public int getPlacement() {
		return placement;
	}

	public void setPlacement(int placement0) {
		this.placement = placement0;
	}

	public boolean isReverseLabels() {
		return reverseLabels;
	}

	public void setReverseLabels(boolean reverseLabels0) {
		this.reverseLabels = reverseLabels0;
	}

	public int getSubPlacement() {
		return subPlacement;
	}

	public void setSubPlacement(int subPlacement0) {
		this.subPlacement = subPlacement0;
	}
	
	public void setShowTips(boolean b) {
		showTips = b;
	}
	
	/**
	 * Sets the percent format  
	 * 
	 * @param df
	 */
	public void setPercentFormat(ChartDataFilter df) {
		percentFormat = df;
	}
	
	/**
	 * Sets whether percents show up in the legend
	 * 
	 * @param b
	 */
	public void setShowPercent(boolean b) {
		showPercent = b;
	}
	
	/**
	 * Sets the value format  
	 * 
	 * @param df
	 */
	public void setValueFormat(ChartDataFilter df) {
		valueFormat = df;
	}
	
	/**
	 * Sets whether values show up in the legend
	 * 
	 * @param b
	 */
	public void setShowValues(boolean b) {
		showValues = b;
	}
	
	/**
	 * returns whether values show up in the legend
	 */
	public boolean isShowValues() {
		return showValues;
	}
	
	/**
	 * Gets the format of values
	 */
	public ChartDataFilter getValueFormat() {
		return valueFormat;
	}

	/**
	 * returns whether percents show up in the legend
	 */
	public boolean isShowPercent() {
		return showPercent;
	}
	
	public ChartDataFilter getPercentFormat() {
		return percentFormat;
	}
	
	public boolean isShowTips() {
		return showTips;
	}
	
	public boolean isShowLineForLineChart() {
		return showLineForLineChart;
	}
	
	public void setShowLineForLineChart(boolean showLineForLineChart) {
		 this.showLineForLineChart = showLineForLineChart;
	}

	public boolean getInheritShapeFromNode() {
		return inheritShapeFromNode;
	}

	public void setInheritShapeFromNode(boolean b) {
		inheritShapeFromNode = b;
	}

	public ChartMessageProperties getLegendMessage() {
		return message;
	}

	public void setLegendMessage(ChartMessageProperties message0) {
		this.message = message0;
	}

	public void setLinkProperty(ChartLinkProperty linkProperty0){
		this.linkProperty = linkProperty0;
	}

	public ChartLinkProperty getLinkProperty(){
		return linkProperty;
	}

	/**
	 * Defaults to 16. The setter accepts any int, including zero or negative.
	 */
	public void setScrollButtonWidth(int scrollButtonWidth0){
		this.scrollButtonWidth = scrollButtonWidth0;
	}

	public int getScrollButtonWidth(){
		return this.scrollButtonWidth;
	}

	public void setIsScroll(boolean isScroll0){
		this.isScroll = isScroll0;
	}

	public boolean getIsScroll(){
		return this.isScroll;
	}

	public void setIsTruncate(boolean isTruncate0){
		this.isTruncate = isTruncate0;
	}

	public boolean getIsTruncate(){
		return this.isTruncate;
	}

	public void setCustomerTotalLabel(String customerTotalLabel0){
		this.customerTotalLabel = customerTotalLabel0;
	}

	public String getCustomerTotalLabel(){
		return this.customerTotalLabel;
	}

	public void setCustomerTotalLabelFormula(String customerTotalLabelFormula0){
		this.customerTotalLabelFormula = customerTotalLabelFormula0;
	}

	public String getCustomerTotalLabelFormula(){
		return this.customerTotalLabelFormula;
	}
	
	public ChartLegendColorByProperties getColorByProperty(){
		return this.colorByProperty;
	}
	
	public boolean getUseColorByLegend(){
		return useColorByLegend;
	}
	
	public void setUseColorByLegend(boolean b){
		this.useColorByLegend = b;
	}

	public void setDataMappingFile(String dataMappingFile0){
		this.dataMappingFile = dataMappingFile0;
	}

	public String getDataMappingFile(){
		return this.dataMappingFile;
	}
}
