package chart.properties;

import chart.graphics.ChartFillPattern;
import chart.properties.control.ChartValProperties;

import java.util.Map;
import java.util.Vector;

/**
 * Contains platform properties of a chart.
 */
public class ChartPlatformProperties extends ChartComponentProperties implements
		Cloneable {
	// used to store the colors that chart exclusive used.
	private ChartFillPattern[] patterns;

	private boolean showLegend;

	private boolean autoLayout;

	private boolean antiAliasing;
	
	/**
	 * stored the value column bind to the color
	 */
	private Map bindedPatterns;
	
	/**
	 * stored the value column bind to the line Style
	 */
	private Map bindedLineStyles;
		
	/**
	 * Null until setValueMessage is called, so getValueMessages may return null. The Vector is
	 * kept by reference, not copied.
	 */
	private Vector valueMessages;

	private ChartValProperties chartValProperties;

	private ChartCoordinatePaperProperties chartPaperProperties;
	
	private int minTickMarkerSpace;
	
	/**
	 * Both summary objects are created here and this class has no setter for them, so callers
	 * change the returned objects in place.
	 */
	ChartColorBySummaryProperties colorBySummaryProperty = 
		new ChartColorBySummaryProperties();
	
	ChartSizeBySummaryProperties sizeBySummaryProperty =
		new ChartSizeBySummaryProperties();
	
	int sizeByLogarithm;

	int colorByLogarithm;

	boolean useColorBySummary;

	/**
	 * if this is a overall series.
	 */
	boolean isOverallSeries;

	/**
	 * Contructor
	 */
	public ChartPlatformProperties() {
		// Only chartValProperties is created here. patterns, bindedPatterns, bindedLineStyles,
		// valueMessages and chartPaperProperties stay null until set, so their getters may return
		// null.
		super();
		chartValProperties = new ChartValProperties();
		// Anti-aliasing, auto layout and the legend start on. Every other flag starts false and
		// every int starts at 0.
		this.antiAliasing = true;
		this.autoLayout = true;
		this.showLegend = true;
		patterns = null;
	}

	/**
	 * @return Returns the antiAliasing.
	 */
	public boolean isAntiAliasing() {
		return this.antiAliasing;
	}

	/**
	 * @param antiAliasing
	 *            The antiAliasing to set.
	 */
	public void setAntiAliasing(boolean antiAliasing) {
		this.antiAliasing = antiAliasing;
	}

	/**
	 * @return Returns the autoLayout.
	 */
	public boolean isAutoLayout() {
		return this.autoLayout;
	}

	/**
	 * @param autoLayout
	 *            The autoLayout to set.
	 */
	public void setAutoLayout(boolean autoLayout) {
		this.autoLayout = autoLayout;
	}

	/**
	 * @return Returns the showLegend.
	 */
	public boolean isShowLegend() {
		return this.showLegend;
	}

	/**
	 * @param showLegend
	 *            The showLegend to set.
	 */
	public void setShowLegend(boolean showLegend) {
		this.showLegend = showLegend;
	}

	public ChartFillPattern[] getPatterns() {
		return this.patterns;
	}

	public void setBindedPatterns(Map bindedPatterns) {
		this.bindedPatterns = bindedPatterns;
	}
	
	public Map getBindedPatterns() {
		return this.bindedPatterns;
	}
	
	/**
	 * @param patterns
	 *            The patterns to set.
	 */
	public void setPatterns(ChartFillPattern[] patterns) {
		// The array is stored as given, not copied, so later changes by the caller show through
		// getPatterns.
		this.patterns = patterns;
	}

	/**
	 * 
	 * @param i
	 * @param pattern
	 */
	public void setPattern(int i, ChartFillPattern pattern) {
		// setPatterns must have been called first with an array longer than i. Otherwise this
		// throws NullPointerException or ArrayIndexOutOfBoundsException.
		this.patterns[i] = pattern;
	}

	public void setBindedLineStyles(Map bindedLineStyles) {
		this.bindedLineStyles = bindedLineStyles;
	}

	public Map getBindedLineStyles() {
		return this.bindedLineStyles;
	}
	
	/**
	 * @return Returns the valueMessages.
	 */
	public Vector getValueMessages() {
		return this.valueMessages;
	}

	/**
	 * @param valueMessages
	 *            The valueMessages to set.
	 */
	public void setValueMessage(Vector valueMessages) {
		this.valueMessages = valueMessages;
	}

	public ChartValProperties getChartValProperties() {
		return this.chartValProperties;
	}

	/**
	 * @param chartValProperties
	 *            The chartValProperties to set.
	 */
	public void setChartValProperties(ChartValProperties chartValProperties) {
		// Null is accepted and replaces the instance the constructor created.
		this.chartValProperties = chartValProperties;
	}

	public void setChartPaperProperties(ChartCoordinatePaperProperties props)
	{
		this.chartPaperProperties = props;
	}
	
	public ChartCoordinatePaperProperties getChartPaperProperties()
	{
		return this.chartPaperProperties;
	}

	/**
	 * @param minTickMarkerSpace
	 */
	public void setMinTickMarkerSpace(int minTickMarkerSpace) {
		this.minTickMarkerSpace = minTickMarkerSpace;
	}

	/**
	 * @return the min tick marker space.
	 */
	public int getMinTickMarkerSpace() {
		return this.minTickMarkerSpace;
	}

	public ChartColorBySummaryProperties getColorBySummaryProperty()
	{
		return this.colorBySummaryProperty;
	}
	
	public ChartSizeBySummaryProperties getSizeBySummaryProperty()
	{
		return this.sizeBySummaryProperty;
	}

	public void setSizeByLogarithm(int logarithm) {
		this.sizeByLogarithm = logarithm;
	}

	public int getSizeByLogarithm() {
		return this.sizeByLogarithm;
	}

	public void setColorByLogarithm(int logarithm) {
		this.colorByLogarithm = logarithm;
	}

	public int getColorByLogarithm() {
		return this.colorByLogarithm;
	}

	public void setUseColorBySummary(boolean useBySum) {
		this.useColorBySummary = useBySum;
	}

	public boolean getUseColorBySummary() {
		return this.useColorBySummary;
	}

	public boolean getIsOverallSeries() {
		return this.isOverallSeries;
	}

	/**
	 * 
	 * @param isOverall
	 */
	public void setIsOverallSeries(boolean isOverall) {
		this.isOverallSeries = isOverall;
	}
}
