/*
 * Holds chart-wide layout constants, style name lists, a default color table and the built-in font
 * list, plus per-instance resolution and rendering hints, and resolves font names through
 * FontSets. Most static fields are public and not final, so an assignment anywhere changes them
 * for every user of this class in the process.
 */
package chart;

import chart.graphics.ChartColorPattern;
import chart.graphics.ChartPenStyle;

import java.awt.Font;
import java.awt.RenderingHints;

import jet.util.FontSets;

public class ChartEnv {
	    public static    int MARGINE = 10;

	    public static    int OLD_PAPER_MARGINE = 3;

	    public static    int GAP_BETWEEN_COMPNENT = 3;

	    public static    int COMPONENT_MARGIN=6;

	    public static    float PAPER_WEIGHT = 0.75f;

	    public static    float LEGEND_WEIGHT = 0.25f;

	    /**
	     * Spelled with hyphens and ordered differently from TEXT_ALIGNMENT (index 3 is Right-Top
	     * here but CenterTop there), so an index into one list does not match the other.
	     */
	    public static    String[] ICON_ALIGNMENT =  {"Left-Top", "Left-Center", "Left-Bottom",
                "Right-Top", "Right-Center", "Right-Bottom", "Center-Top", "Center-Bottom"};

	    public static    String[] TEXT_ALIGNMENT  = {"LeftTop", "LeftCenter", "LeftBottom",
	        "CenterTop", "CenterCenter", "CenterBottom", "RightTop", "RightCenter", "RightBottom"};

	    public static   final String[] ICON_STYLE = {"No Icon", "Rectangle", "Diamond", "TriangleUp",
	        "TriangleDown", "TriangleLeft", "TriangleRight", "Circle", "Cross1", "Cross2"};

	    public static   final String[] Line_NODE_STYLE = {"Rectangle", "Diamond", "Triangle Up",
	        "Triangle Down", "Triangle Left", "Triangle Right", "Circle", "Cross1", "Cross2",
	        "None", "Star1","Star2"};

	    public static    int PLATFORM_PAPER_MARGINE = 10;

	    public static    int PLATFORM_LEGEND_MARGINE = 3;

	    public static    int WORDWRAPPER_GAP = 2;

	    public static    int TWO_OBJECT_GRAPH_GAP = 0;

	    public static final int SEARCH_GAP = 5;

	    public static    int STATIC_HINT_GAP = 4;
	    public static final int NONE = 9;
	    public static final int[] DEFAULTCOLORS = new int[] {
	        5355007, 3165551, 14704164, 7913578, 16304996, 10716271, 7185856, 16383372, 6509209,
	        12824831, 10895422, 6408122, 16675696, 15616743, 9304457};
	    /**
	     * One shared pen instance; being final only fixes the reference.
	     */
	    public static final ChartPenStyle HighlightPen =
	        new ChartPenStyle(1, new ChartColorPattern("Green"));

	    public static final String ellipsis = "...";

	    public static    int minFontSize = 9;

	    public static    int deafautFontSize = 11;
	    public static int PIESELECTEDICONWIDTH = 4;

	    /**
	     * The mode argument is ignored; a new instance starts with resolutions 0 and null
	     * rendering hints.
	     */
	    public ChartEnv(int mode)
	    {
	    }
	    
	    public int resolutions;
	    public int getResolutions() {
			return resolutions;
		}
		
		public void setResolutions(int resolutions) {
			this.resolutions = resolutions;
		}
	    
	    public RenderingHints renderingHints;
	    public RenderingHints getRenderingHints() {
			return renderingHints;
		}
	    
	    public void setRenderingHints(RenderingHints renderingHints) {
			this.renderingHints = renderingHints;
		}
	    
	    /**
	     * Filled once when the class loads, from FontSets.getAllFonts; getBUILTINFONTS returns
	     * this same shared array.
	     */
	    public static String[] BUILTINFONTS = FontSets.getAllFonts();
	    
	    public String[] getBUILTINFONTS() {
			return BUILTINFONTS;
		}
	    
	    /**
	     * The argument is discarded, so BUILTINFONTS keeps its load-time value.
	     */
	    public void setBUILTINFONTS(String[] bUILTINFONTS) {
	    	// the built-in fonts can't be changed
		}

	    /**
	     * Delegates to FontSets.getFont with the same name, style and size; no fallback or size
	     * clamp happens in this method.
	     */
	    public static Font getRealFont(String s, int style, int fontsize)
	    {
	    	return FontSets.getFont(s, style, fontsize);
	    }

}
