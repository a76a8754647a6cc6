/*
 * Holds the chart property vocabularies as pairs of lookup tables, plus shared constant codes, a
 * default color palette and a few conversion helpers. Each *_ENUMERATIONS table maps a display
 * name to an Integer code and is filled by hand in the static block. Each *_INTEGERS twin holds
 * the reverse mapping and is derived from it through copyReversedMapping at the end of that block,
 * so the twins are complete only once class initialization finishes. The chart type codes are read
 * from ChartTypeInfo.BUILTINTYPES, which ties this class's initialization to that table. The
 * static helpers convert chart type names and codes, turn rotation matrices to and from string
 * vectors, and append index/value pairs to a ChartDataFilter.
 */
package chart;

import chart.data.ChartDataFilter;
import chart.data.ChartTypeInfo;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Everything is static, and Java runs static field initializers and the static block in textual
 * order. So each table created by a field initializer already exists, empty, before the block
 * starts filling it.
 */
public class ChartPropertyValues {

	/**
	 * Pattern for every *_ENUMERATIONS field: display name to Integer code, raw Hashtable, so
	 * callers cast values to Integer. Being final fixes only the reference; entries can still be
	 * changed, and a later change is not carried over to the matching *_INTEGERS table.
	 */
	public final static Hashtable PEN_STYLE_ENUMERATIONS = new Hashtable();

	public final static Hashtable PEN_ENDCAPS_ENUMERATIONS = new Hashtable();

	public final static Hashtable PEN_LINEJOINT_ENUMERATIONS = new Hashtable();

	public final static Hashtable TEXT_STYLE_ENUMERATIONS = new Hashtable();

	public final static Hashtable TEXT_UNDERLINE_ENUMERATIONS = new Hashtable();

	public final static Hashtable TEXT_STRIKETHROUGH_ENUMERATIONS = new Hashtable();

	public final static Hashtable TEXT_SPECIALEFFECT1_ENUMERATIONS = new Hashtable();

	public final static Hashtable TEXT_SPECIALEFFECT2_ENUMERATIONS = new Hashtable();

	public final static Hashtable PATTERN_TYPE_ENUMERATIONS = new Hashtable();

	public final static Hashtable PATTERN_TEXTURESTYLE_ENUMERATIONS = new Hashtable();

	public final static Hashtable PATTERN_GRADIENTSTYLE_ENUMERATIONS = new Hashtable();

	public final static Hashtable PATTERN_IMAGELAYOUT_ENUMERATIONS = new Hashtable();

	public final static Hashtable BACKGROUND_BORDERSTYLE_ENUMERATIONS = new Hashtable();

	public final static Hashtable AXIS_TICKMARKTYPE_ENUMERATIONS = new Hashtable();

	public final static Hashtable AXIS_PLACEMENT_ENUMERATIONS = new Hashtable();

	public final static Hashtable GRAPH_POSITION_ENUMERATIONS = new Hashtable();

	public final static Hashtable GAUGE_DIAL_LINESTYLE_ENUMERATIONS = new Hashtable();

	public final static Hashtable GAUGE_DIAL_CURVESTYLE_ENUMERATIONS = new Hashtable();

	public final static Hashtable THRESHOLDLINE_STYLE_ENUMERATIONS = new Hashtable();

	public final static Hashtable MEANLINE_TYPE_ENUMERATIONS = new Hashtable();

	public final static Hashtable ARROW_STYLE_ENUMERATIONS = new Hashtable();

	public final static Hashtable ALIGNMENT_9_POSITION_ENUMERATIONS = new Hashtable();

	public final static Hashtable ALIGNMENT_8_POSITION_ENUMERATIONS = new Hashtable();

	public final static Hashtable LEGEND_PLACEMENT_ENUMERATIONS = new Hashtable();

	public final static Hashtable LEGEND_FILTERSOURCE_ENUMERATIONS = new Hashtable();

	public final static Hashtable SORT_TYPE_ENUMERATIONS = new Hashtable();

	public final static Hashtable VALUELABEL_POSITION_ENUMERATIONS = new Hashtable();

	public final static Hashtable VALUELABEL_TYPE_ENUMERATIONS = new Hashtable();

	public final static Hashtable CHART_TYPE_ENUMERATIONS = new Hashtable();

	/**
	 * A blank final with no initializer. Java requires it to be assigned exactly once in the
	 * static block, which happens before its entries are added.
	 */
	public final static Hashtable ICON_STYLE_ENUMERATIONS;

	/**
	 * Also a blank final, assigned and filled in the static block. Its codes are offset from
	 * ICON_STYLE_ENUMERATIONS: the same shape names sit one code lower, and "None" takes 9.
	 */
	public final static Hashtable LINENODE_STYLE_ENUMERATIONS;

	public final static Hashtable PIE_CATEGORYNAMEPOSITION_ENUMERATIONS = new Hashtable();

	public final static Hashtable LEGEND_SUBPLACEMENT_ENUMERATIONS = new Hashtable();

	public final static Hashtable LABEL_TYPE_ENUMERATIONS = new Hashtable();

	public final static Hashtable GAUGE_BAR_LAYOUT_ENUMERATIONS = new Hashtable();

	/**
	 * Pattern for every *_INTEGERS field: Integer code to display name, the reverse of the
	 * same-named *_ENUMERATIONS table. It is empty until the matching copyReversedMapping call
	 * near the end of the static block runs.
	 */
	public final static Hashtable PEN_STYLE_INTEGERS = new Hashtable();

	public final static Hashtable PEN_ENDCAPS_INTEGERS = new Hashtable();

	public final static Hashtable PEN_LINEJOINT_INTEGERS = new Hashtable();

	public final static Hashtable TEXT_STYLE_INTEGERS = new Hashtable();

	public final static Hashtable TEXT_UNDERLINE_INTEGERS = new Hashtable();

	public final static Hashtable TEXT_STRIKETHROUGH_INTEGERS = new Hashtable();

	public final static Hashtable TEXT_SPECIALEFFECT1_INTEGERS = new Hashtable();

	public final static Hashtable TEXT_SPECIALEFFECT2_INTEGERS = new Hashtable();

	public final static Hashtable PATTERN_TYPE_INTEGERS = new Hashtable();

	public final static Hashtable PATTERN_TEXTURESTYLE_INTEGERS = new Hashtable();

	public final static Hashtable PATTERN_GRADIENTSTYLE_INTEGERS = new Hashtable();

	public final static Hashtable PATTERN_IMAGELAYOUT_INTEGERS = new Hashtable();

	public final static Hashtable BACKGROUND_BORDERSTYLE_INTEGERS = new Hashtable();

	public final static Hashtable AXIS_TICKMARKTYPE_INTEGERS = new Hashtable();

	public final static Hashtable AXIS_PLACEMENT_INTEGERS = new Hashtable();

	public final static Hashtable GRAPH_POSITION_INTEGERS = new Hashtable();

	public final static Hashtable GAUGE_DIAL_LINESTYLE_INTEGERS = new Hashtable();

	public final static Hashtable GAUGE_DIAL_CURVESTYLE_INTEGERS = new Hashtable();

	public final static Hashtable THRESHOLDLINE_STYLE_INTEGERS = new Hashtable();

	public final static Hashtable MEANLINE_TYPE_INTEGERS = new Hashtable();

	public final static Hashtable ARROW_STYLE_INTEGERS = new Hashtable();

	public final static Hashtable ALIGNMENT_9_POSITION_INTEGERS = new Hashtable();

	public final static Hashtable ALIGNMENT_8_POSITION_INTEGERS = new Hashtable();

	public final static Hashtable LEGEND_PLACEMENT_INTEGERS = new Hashtable();

	public final static Hashtable LEGEND_FILTERSOURCE_INTEGERS = new Hashtable();

	public final static Hashtable SORT_TYPE_INTEGERS = new Hashtable();

	public final static Hashtable VALUELABEL_POSITION_INTEGERS = new Hashtable();

	public final static Hashtable VALUELABEL_TYPE_INTEGERS = new Hashtable();

	public final static Hashtable CHART_TYPE_INTEGERS = new Hashtable();

	/**
	 * Blank final, created in the static block just before it is filled. It must be filled before
	 * LINENODE_STYLE_INTEGERS is built, because that table starts as a copy of it.
	 */
	public final static Hashtable ICON_STYLE_INTEGERS;

	/**
	 * Blank final, built as a copy of ICON_STYLE_INTEGERS and then overwritten with the line-node
	 * reverse mapping. Its final contents therefore depend on both tables.
	 */
	public final static Hashtable LINENODE_STYLE_INTEGERS;

	public final static Hashtable PIE_CATEGORYNAMEPOSITION_INTEGERS = new Hashtable();

	public final static Hashtable LEGEND_SUBPLACEMENT_INTEGERS = new Hashtable();

	public final static Hashtable LABEL_TYPE_INTEGERS = new Hashtable();

	public final static Hashtable GAUGE_BAR_LAYOUT_INTEGERS = new Hashtable();

	/**
	 * Maps a chart type display name, using the same keys as CHART_TYPE_ENUMERATIONS, to a
	 * camel-case string. The sparkline names have no entry here, so get returns null for them.
	 */
	public final static Hashtable CSS_CHART_TYPE = new Hashtable();

	/**
	 * Fifteen packed 24-bit RGB values written as 0xRRGGBB; the top byte is always zero, so no
	 * alpha is encoded.
	 */
	public final static int[] DEFAULTCOLORS = { 0x51B5FF, 0x304D6F, 0xE05E24, 0x78C06A, 0xF8CB64, 0xA3846F, 0x6DA5C0,
			0xF9FD8C, 0x635299, 0xC3B0FF, 0xA6403E, 0x61C7BA, 0xFE7370, 0xEE4AE7, 0x8DF989 };

	/**
	 * Derived from the array rather than written out, so it stays 15 and tracks the array if
	 * colors are added or removed.
	 */
	public final static int COLORLENGTH = ChartPropertyValues.DEFAULTCOLORS.length;

	/**
	 * A fixed negative value shared as a constant; its sign and magnitude are set only here.
	 */
	public final static int autoLabelRotationAngle = -30;

	/**
	 * The fill type codes skip 3, so a stored 3 matches none of these names.
	 */
	public static final int CONDITION_FILL_TYPE_NORMAL = 0,
			CONDITION_FILL_TYPE_SINGLE_COLOR = 1,
			CONDITION_FILL_TYPE_MULTIPLE_COLOR = 2,
			CONDITION_FILL_TYPE_EXPRESSION = 4,
			CONDITION_FILL_TYPE_EXPRESSION_ON_QUERY = 5;

	/**
	 * The Y and Y2 axes are told apart only by these codes, 0 and 1.
	 */
	public static final int AXIS_TYPE_Y = 0, AXIS_TYPE_Y2 = 1;

	/**
	 * Three value kinds numbered 0 to 2; MIN and MAX are the non-zero cases.
	 */
	public static final int VALUE_TYPE_NORMAL = 0, VALUE_TYPE_MIN = 1,
			VALUE_TYPE_MAX = 2;

	/**
	 * Seven single-color condition kinds, numbered consecutively from 0 to 6.
	 */
	public static final int CONDITION_SINGLE_COLOR_VALUE = 0,
			CONDITION_SINGLE_COLOR_CATEGORY = 1,
			CONDITION_SINGLE_COLOR_SERIES = 2,
			CONDITION_SINGLE_COLOR_SPECIALVALUE = 3,
			CONDITION_SINGLE_COLOR_SPECIALGROUP = 4,
			CONDITION_SINGLE_COLOR_OTHERFIELD_NUMBER = 5,
			CONDITION_SINGLE_COLOR_OTHERFIELD_STRING = 6;

	/**
	 * Three color-source codes 0 to 2. VALUE_CHANGEBY_TYPE_* below uses the same three numbers.
	 */
	public static final int CONDITION_COLOR_TYPE_VALUE = 0,
			CONDITION_COLOR_TYPE_BV = 1, CONDITION_COLOR_TYPE_QUERY = 2;

	/**
	 * Three SQL value kinds numbered 0 to 2.
	 */
	public static final int LED_VALUESQLTYPE_NUMBER = 0,
			LED_VALUESQLTYPE_BOOLEAN = 1, LED_VALUESQLTYPE_STRING = 2;

	/**
	 * Each name is defined as an offset from AXIS_CUSTOM_UNKNOW, so moving the base shifts the
	 * whole group together. Here DATE = 1, TIME = 2, DATETIME = 3 and NUMBER = 4.
	 */
	public static final int AXIS_CUSTOM_UNKNOW = 0,
			AXIS_CUSTOM_DATE = AXIS_CUSTOM_UNKNOW + 1,
			AXIS_CUSTOM_TIME = AXIS_CUSTOM_UNKNOW + 2,
			AXIS_CUSTOM_DATETIME = AXIS_CUSTOM_UNKNOW + 3,
			AXIS_CUSTOM_NUMBER = AXIS_CUSTOM_UNKNOW + 4;

	/**
	 * A second code space that also starts at 0: AXIS_CUSTOM_YEAR and AXIS_CUSTOM_UNKNOW are both
	 * 0. A bare int therefore cannot say which group it belongs to, and the caller must know the
	 * context. SECOND = 0 + 7 = 7.
	 */
	public static final int AXIS_CUSTOM_YEAR = 0,
			AXIS_CUSTOM_QUATER = AXIS_CUSTOM_YEAR + 1,
			AXIS_CUSTOM_MONTH = AXIS_CUSTOM_YEAR + 2,
			AXIS_CUSTOM_WEEK = AXIS_CUSTOM_YEAR + 3,
			AXIS_CUSTOM_DAY = AXIS_CUSTOM_YEAR + 4,
			AXIS_CUSTOM_HOUR = AXIS_CUSTOM_YEAR + 5,
			AXIS_CUSTOM_MINUTE = AXIS_CUSTOM_YEAR + 6,
			AXIS_CUSTOM_SECOND = AXIS_CUSTOM_YEAR + 7;

	/**
	 * Three layout codes expressed as offsets from ORG_LAYOUT_TOPDOWN: 0, 1 and 2.
	 */
	public static final int ORG_LAYOUT_TOPDOWN = 0,
			ORG_LAYOUT_BOTTOMUP = ORG_LAYOUT_TOPDOWN + 1,
			ORG_LAYOUT_LEFTRIGHT = ORG_LAYOUT_TOPDOWN + 2;

	/**
	 * The color-by codes 0, 1 and 2 use the same numbers as the size-by codes below, so the two
	 * can only be told apart by the field they are stored in.
	 */
	public static final int HEADMAP_COLOR_BY_NORMAL = 0,
			HEADMAP_COLOR_BY_LOG = 1, HEADMAP_COLOR_BY_LN = 2;

	public static final int HEADMAP_SIZE_BY_NORMAL = 0,
			HEADMAP_SIZE_BY_LOG = 1, HEADMAP_SIZE_BY_LN = 2;

	/**
	 * Only two show-field modes exist, 0 and 1.
	 */
	public static final int HEADMAP_SHOW_FIELD_TYPE_AUTO = 0,
			HEADMAP_SHOW_FIELD_TYPE_CUSTMIZE = 1;

	/**
	 * Declared short rather than int, so assigning them to an int widens without a cast. Going the
	 * other way needs an explicit cast.
	 */
	public static final short NLS_CATEGORY = 0, NLS_SERIES = 1,
			NLS_SHOWVALUE = 2, NLS_OTHERFIELD = 3;

	/**
	 * Two codes, 0 and 1, that separate graph conditions from line conditions.
	 */
	public static final int CONDITION_GRAPH = 0, CONDITION_LINE = 1;

	/**
	 * Reuses the numbers 0, 1 and 2 of CONDITION_COLOR_TYPE_* in the same order.
	 */
	public static final int VALUE_CHANGEBY_TYPE_VALUE = 0,
			VALUE_CHANGEBY_TYPE__BV = 1, VALUE_CHANGEBY_TYPE__QUERY = 2;

	static {
		// Each put boxes its code with new Integer. Hashtable compares keys by equals, so a lookup
		// with any Integer of equal value finds the entry. Pen style codes run 0 to 9 with no
		// gaps.
		ChartPropertyValues.PEN_STYLE_ENUMERATIONS.put("Solid Line",
				new Integer(0));
		ChartPropertyValues.PEN_STYLE_ENUMERATIONS.put("Dotted",
				new Integer(1));
		ChartPropertyValues.PEN_STYLE_ENUMERATIONS.put("Dashed",
				new Integer(2));
		ChartPropertyValues.PEN_STYLE_ENUMERATIONS.put("Long Dashed",
				new Integer(3));
		ChartPropertyValues.PEN_STYLE_ENUMERATIONS.put("Dash-Dotted",
				new Integer(4));
		ChartPropertyValues.PEN_STYLE_ENUMERATIONS.put("2Dots,3Dashes",
				new Integer(5));
		ChartPropertyValues.PEN_STYLE_ENUMERATIONS.put("Fine Dotted",
				new Integer(6));
		ChartPropertyValues.PEN_STYLE_ENUMERATIONS.put("Line Dots",
				new Integer(7));
		ChartPropertyValues.PEN_STYLE_ENUMERATIONS.put("2Dots,2Dashes",
				new Integer(8));
		// "Invisible" takes the highest pen style code, 9.
		ChartPropertyValues.PEN_STYLE_ENUMERATIONS.put("Invisible",
				new Integer(9));

		// The end-cap and line-joint tables both use the key "Round" (code 1). They are separate
		// Hashtables, so neither entry replaces the other.
		ChartPropertyValues.PEN_ENDCAPS_ENUMERATIONS.put("Butt",
				new Integer(0));
		ChartPropertyValues.PEN_ENDCAPS_ENUMERATIONS.put("Round", new Integer(
				1));
		ChartPropertyValues.PEN_ENDCAPS_ENUMERATIONS.put("Square", new Integer(
				2));

		ChartPropertyValues.PEN_LINEJOINT_ENUMERATIONS.put("Miter", new Integer(0));
		ChartPropertyValues.PEN_LINEJOINT_ENUMERATIONS.put("Round", new Integer(1));
		ChartPropertyValues.PEN_LINEJOINT_ENUMERATIONS.put("Bevel", new Integer(2));
		ChartPropertyValues.PEN_LINEJOINT_ENUMERATIONS.put("RoundBox", new Integer(3));

		// Text style codes 0 to 3. Bold Italic is 3, the sum of Bold (1) and Italic (2).
		ChartPropertyValues.TEXT_STYLE_ENUMERATIONS.put("Plain", new Integer(0));
		ChartPropertyValues.TEXT_STYLE_ENUMERATIONS.put("Bold", new Integer(1));
		ChartPropertyValues.TEXT_STYLE_ENUMERATIONS.put("Italic", new Integer(2));
		ChartPropertyValues.TEXT_STYLE_ENUMERATIONS.put("Bold Italic",
				new Integer(3));

		// The underline, strikethrough and both special-effect tables each start with a "None"
		// entry at code 0.
		ChartPropertyValues.TEXT_UNDERLINE_ENUMERATIONS.put("None", new Integer(0));
		ChartPropertyValues.TEXT_UNDERLINE_ENUMERATIONS.put("Single", new Integer(1));
		ChartPropertyValues.TEXT_UNDERLINE_ENUMERATIONS.put("Single Lower",
				new Integer(2));
		ChartPropertyValues.TEXT_UNDERLINE_ENUMERATIONS.put("Bold Line",
				new Integer(3));
		ChartPropertyValues.TEXT_UNDERLINE_ENUMERATIONS.put("Bold Lower",
				new Integer(4));
		ChartPropertyValues.TEXT_UNDERLINE_ENUMERATIONS.put("Double Lines",
				new Integer(5));
		ChartPropertyValues.TEXT_UNDERLINE_ENUMERATIONS.put("Bold Double",
				new Integer(6));
		ChartPropertyValues.TEXT_UNDERLINE_ENUMERATIONS.put("Patterned Line",
				new Integer(7));
		ChartPropertyValues.TEXT_UNDERLINE_ENUMERATIONS.put("Bold Patterned",
				new Integer(8));

		ChartPropertyValues.TEXT_STRIKETHROUGH_ENUMERATIONS.put("None",
				new Integer(0));
		ChartPropertyValues.TEXT_STRIKETHROUGH_ENUMERATIONS.put("Thin Line",
				new Integer(1));
		ChartPropertyValues.TEXT_STRIKETHROUGH_ENUMERATIONS.put("Bold Line",
				new Integer(2));
		ChartPropertyValues.TEXT_STRIKETHROUGH_ENUMERATIONS.put("Double Lines",
				new Integer(3));

		ChartPropertyValues.TEXT_SPECIALEFFECT1_ENUMERATIONS.put("None",
				new Integer(0));
		ChartPropertyValues.TEXT_SPECIALEFFECT1_ENUMERATIONS.put("Embossed",
				new Integer(1));
		ChartPropertyValues.TEXT_SPECIALEFFECT1_ENUMERATIONS.put("Engraved",
				new Integer(2));
		ChartPropertyValues.TEXT_SPECIALEFFECT1_ENUMERATIONS.put("Shadowed",
				new Integer(3));
		ChartPropertyValues.TEXT_SPECIALEFFECT1_ENUMERATIONS.put("Outlined",
				new Integer(4));
		ChartPropertyValues.TEXT_SPECIALEFFECT1_ENUMERATIONS.put(
				"Shadowed & Outlined", new Integer(5));

		ChartPropertyValues.TEXT_SPECIALEFFECT2_ENUMERATIONS
				.put("None", new Integer(0));
		ChartPropertyValues.TEXT_SPECIALEFFECT2_ENUMERATIONS.put("Superscript",
				new Integer(1));
		ChartPropertyValues.TEXT_SPECIALEFFECT2_ENUMERATIONS.put("Subscript",
				new Integer(2));

		// Pattern type codes 0 to 4. The texture, gradient and image-layout tables that follow
		// each have their own code space that starts again at 0.
		ChartPropertyValues.PATTERN_TYPE_ENUMERATIONS.put("None", new Integer(0));
		ChartPropertyValues.PATTERN_TYPE_ENUMERATIONS.put("Color", new Integer(1));
		ChartPropertyValues.PATTERN_TYPE_ENUMERATIONS.put("Texture",
				new Integer(2));
		ChartPropertyValues.PATTERN_TYPE_ENUMERATIONS.put("Gradient",
				new Integer(3));
		ChartPropertyValues.PATTERN_TYPE_ENUMERATIONS.put("Image", new Integer(4));

		// Texture style codes run 0 to 11 in insertion order. "None" is placed last here, at 11,
		// instead of at 0 as in most other tables.
		ChartPropertyValues.PATTERN_TEXTURESTYLE_ENUMERATIONS.put("Small Dot",
				new Integer(0));
		ChartPropertyValues.PATTERN_TEXTURESTYLE_ENUMERATIONS.put("Big Dot",
				new Integer(1));
		ChartPropertyValues.PATTERN_TEXTURESTYLE_ENUMERATIONS.put("Horizontal Line",
				new Integer(2));
		ChartPropertyValues.PATTERN_TEXTURESTYLE_ENUMERATIONS.put("Vertical Line",
				new Integer(3));
		ChartPropertyValues.PATTERN_TEXTURESTYLE_ENUMERATIONS.put("Grid",
				new Integer(4));
		ChartPropertyValues.PATTERN_TEXTURESTYLE_ENUMERATIONS.put("Diagonal Up",
				new Integer(5));
		ChartPropertyValues.PATTERN_TEXTURESTYLE_ENUMERATIONS.put("Diagonal Down",
				new Integer(6));
		ChartPropertyValues.PATTERN_TEXTURESTYLE_ENUMERATIONS.put("Diamond Grid",
				new Integer(7));
		ChartPropertyValues.PATTERN_TEXTURESTYLE_ENUMERATIONS.put("Triangle",
				new Integer(8));
		ChartPropertyValues.PATTERN_TEXTURESTYLE_ENUMERATIONS.put("Raised Rectangle",
				new Integer(9));
		ChartPropertyValues.PATTERN_TEXTURESTYLE_ENUMERATIONS.put("Blurred Diamond",
				new Integer(10));
		ChartPropertyValues.PATTERN_TEXTURESTYLE_ENUMERATIONS.put("None",
				new Integer(11));
		// Gradient style codes 0 to 3.
		ChartPropertyValues.PATTERN_GRADIENTSTYLE_ENUMERATIONS.put("Linear",
				new Integer(0));
		ChartPropertyValues.PATTERN_GRADIENTSTYLE_ENUMERATIONS.put(
				"Cyclic Linear", new Integer(1));
		ChartPropertyValues.PATTERN_GRADIENTSTYLE_ENUMERATIONS.put("Square Radial",
				new Integer(2));
		ChartPropertyValues.PATTERN_GRADIENTSTYLE_ENUMERATIONS.put("Round Radial",
				new Integer(3));

		ChartPropertyValues.PATTERN_IMAGELAYOUT_ENUMERATIONS.put("Tile",
				new Integer(0));
		ChartPropertyValues.PATTERN_IMAGELAYOUT_ENUMERATIONS.put("Center",
				new Integer(1));
		ChartPropertyValues.PATTERN_IMAGELAYOUT_ENUMERATIONS.put("Scaled",
				new Integer(2));

		// Border style codes 0 to 4, with "None" at 0.
		ChartPropertyValues.BACKGROUND_BORDERSTYLE_ENUMERATIONS.put("None",
				new Integer(0));
		ChartPropertyValues.BACKGROUND_BORDERSTYLE_ENUMERATIONS.put("Raised",
				new Integer(1));
		ChartPropertyValues.BACKGROUND_BORDERSTYLE_ENUMERATIONS.put("Recess",
				new Integer(2));
		ChartPropertyValues.BACKGROUND_BORDERSTYLE_ENUMERATIONS.put("Shadow",
				new Integer(3));
		ChartPropertyValues.BACKGROUND_BORDERSTYLE_ENUMERATIONS.put("Solid",
				new Integer(4));

		ChartPropertyValues.AXIS_TICKMARKTYPE_ENUMERATIONS.put("None", new Integer(
				0));
		ChartPropertyValues.AXIS_TICKMARKTYPE_ENUMERATIONS.put("Outside",
				new Integer(1));
		ChartPropertyValues.AXIS_TICKMARKTYPE_ENUMERATIONS.put("Inside",
				new Integer(2));
		ChartPropertyValues.AXIS_TICKMARKTYPE_ENUMERATIONS.put("Cross",
				new Integer(3));

		// Both the axis placement and graph position tables hold just two entries, codes 0 and 1.
		ChartPropertyValues.AXIS_PLACEMENT_ENUMERATIONS.put("Origin", new Integer(0));
		ChartPropertyValues.AXIS_PLACEMENT_ENUMERATIONS.put("Bottom", new Integer(1));

		ChartPropertyValues.GRAPH_POSITION_ENUMERATIONS.put("FitSize", new Integer(0));
		ChartPropertyValues.GRAPH_POSITION_ENUMERATIONS.put("Center", new Integer(1));

		ChartPropertyValues.GAUGE_DIAL_LINESTYLE_ENUMERATIONS.put("Triangle",
				new Integer(0));
		ChartPropertyValues.GAUGE_DIAL_LINESTYLE_ENUMERATIONS.put("Diamond",
				new Integer(1));
		ChartPropertyValues.GAUGE_DIAL_LINESTYLE_ENUMERATIONS.put("Arrow",
				new Integer(2));

		// Curve style codes are 0, 1 and 3. Nothing is mapped to 2, so the reverse table returns
		// null for 2.
		ChartPropertyValues.GAUGE_DIAL_CURVESTYLE_ENUMERATIONS.put("OutIn",
				new Integer(0));
		ChartPropertyValues.GAUGE_DIAL_CURVESTYLE_ENUMERATIONS.put("Middle",
				new Integer(1));
		ChartPropertyValues.GAUGE_DIAL_CURVESTYLE_ENUMERATIONS.put("None",
				new Integer(3));

		ChartPropertyValues.THRESHOLDLINE_STYLE_ENUMERATIONS.put("Style1",
				new Integer(0));
		ChartPropertyValues.THRESHOLDLINE_STYLE_ENUMERATIONS.put("Style2",
				new Integer(1));

		// Mean line type and arrow style each use codes 0 to 3, with "None" at 0.
		ChartPropertyValues.MEANLINE_TYPE_ENUMERATIONS.put("None", new Integer(0));
		ChartPropertyValues.MEANLINE_TYPE_ENUMERATIONS.put("Line", new Integer(1));
		ChartPropertyValues.MEANLINE_TYPE_ENUMERATIONS.put("Curve2", new Integer(2));
		ChartPropertyValues.MEANLINE_TYPE_ENUMERATIONS.put("Curve3", new Integer(3));

		ChartPropertyValues.ARROW_STYLE_ENUMERATIONS.put("None", new Integer(0));
		ChartPropertyValues.ARROW_STYLE_ENUMERATIONS.put("Arrow1", new Integer(1));
		ChartPropertyValues.ARROW_STYLE_ENUMERATIONS.put("Arrow2", new Integer(2));
		ChartPropertyValues.ARROW_STYLE_ENUMERATIONS.put("Arrow3", new Integer(3));

		// Nine-position codes run column by column: all Left positions (0 to 2), then Center (3 to
		// 5), then Right (6 to 8). Within each column the order is Top, Center, Bottom.
		ChartPropertyValues.ALIGNMENT_9_POSITION_ENUMERATIONS.put("LeftTop",
				new Integer(0));
		ChartPropertyValues.ALIGNMENT_9_POSITION_ENUMERATIONS.put("LeftCenter",
				new Integer(1));
		ChartPropertyValues.ALIGNMENT_9_POSITION_ENUMERATIONS.put("LeftBottom",
				new Integer(2));
		ChartPropertyValues.ALIGNMENT_9_POSITION_ENUMERATIONS.put("CenterTop",
				new Integer(3));
		ChartPropertyValues.ALIGNMENT_9_POSITION_ENUMERATIONS.put("CenterCenter",
				new Integer(4));
		ChartPropertyValues.ALIGNMENT_9_POSITION_ENUMERATIONS.put(
				"CenterBottom", new Integer(5));
		ChartPropertyValues.ALIGNMENT_9_POSITION_ENUMERATIONS.put("RightTop",
				new Integer(6));
		ChartPropertyValues.ALIGNMENT_9_POSITION_ENUMERATIONS.put("RightCenter",
				new Integer(7));
		ChartPropertyValues.ALIGNMENT_9_POSITION_ENUMERATIONS.put("RightBottom",
				new Integer(8));

		// The eight-position table uses hyphenated keys, unlike the nine-position table. It orders
		// Left (0 to 2), Right (3 to 5), then Center-Top (6) and Center-Bottom (7), with no
		// centre-centre entry.
		ChartPropertyValues.ALIGNMENT_8_POSITION_ENUMERATIONS.put("Left-Top",
				new Integer(0));
		ChartPropertyValues.ALIGNMENT_8_POSITION_ENUMERATIONS.put("Left-Center",
				new Integer(1));
		ChartPropertyValues.ALIGNMENT_8_POSITION_ENUMERATIONS.put("Left-Bottom",
				new Integer(2));
		ChartPropertyValues.ALIGNMENT_8_POSITION_ENUMERATIONS.put("Right-Top",
				new Integer(3));
		ChartPropertyValues.ALIGNMENT_8_POSITION_ENUMERATIONS.put("Right-Center",
				new Integer(4));
		ChartPropertyValues.ALIGNMENT_8_POSITION_ENUMERATIONS.put("Right-Bottom",
				new Integer(5));
		ChartPropertyValues.ALIGNMENT_8_POSITION_ENUMERATIONS.put("Center-Top",
				new Integer(6));
		ChartPropertyValues.ALIGNMENT_8_POSITION_ENUMERATIONS.put("Center-Bottom",
				new Integer(7));

		// Legend placement codes 0 to 4, with Auto at 0.
		ChartPropertyValues.LEGEND_PLACEMENT_ENUMERATIONS.put("Auto", new Integer(0));
		ChartPropertyValues.LEGEND_PLACEMENT_ENUMERATIONS.put("Top", new Integer(1));
		ChartPropertyValues.LEGEND_PLACEMENT_ENUMERATIONS.put("Right", new Integer(2));
		ChartPropertyValues.LEGEND_PLACEMENT_ENUMERATIONS.put("Bottom",
				new Integer(3));
		ChartPropertyValues.LEGEND_PLACEMENT_ENUMERATIONS.put("Left", new Integer(4));

		// Two filter sources, 0 and 1.
		ChartPropertyValues.LEGEND_FILTERSOURCE_ENUMERATIONS.put("AxisDataFilter",
				new Integer(0));
		ChartPropertyValues.LEGEND_FILTERSOURCE_ENUMERATIONS.put(
				"LegendDataFilter", new Integer(1));

		// Sort type codes 0 to 2, with "None" at 0.
		ChartPropertyValues.SORT_TYPE_ENUMERATIONS.put("None", new Integer(0));
		ChartPropertyValues.SORT_TYPE_ENUMERATIONS.put("Ascent", new Integer(1));
		ChartPropertyValues.SORT_TYPE_ENUMERATIONS.put("Descent", new Integer(2));

		// Value label position codes are grouped in blocks of 16. None is 0 and All_AutoFit is -1;
		// Bar entries use 16 to 19, Line entries 32 to 37, and Pie entries 48 to 51. Integer
		// division by 16 gives 1, 2 and 3 for the three groups.
		ChartPropertyValues.VALUELABEL_POSITION_ENUMERATIONS.put("None",
				new Integer(0));
		ChartPropertyValues.VALUELABEL_POSITION_ENUMERATIONS.put("All_AutoFit",
				new Integer(-1));
		ChartPropertyValues.VALUELABEL_POSITION_ENUMERATIONS.put("Bar_OutSideTop",
				new Integer(16));
		ChartPropertyValues.VALUELABEL_POSITION_ENUMERATIONS.put("Bar_InSideTop",
				new Integer(17));
		ChartPropertyValues.VALUELABEL_POSITION_ENUMERATIONS.put(
				"Bar_InSideCenter", new Integer(18));
		ChartPropertyValues.VALUELABEL_POSITION_ENUMERATIONS.put(
				"Bar_InSideBottom", new Integer(19));
		// Line positions take consecutive codes in insertion order: TopCenter 32, TopLeft 33,
		// TopRight 34, BottomLeft 35, BottomCenter 36, BottomRight 37.
		ChartPropertyValues.VALUELABEL_POSITION_ENUMERATIONS.put("Line_TopCenter",
				new Integer(32));
		ChartPropertyValues.VALUELABEL_POSITION_ENUMERATIONS.put("Line_TopLeft",
				new Integer(33));
		ChartPropertyValues.VALUELABEL_POSITION_ENUMERATIONS.put("Line_TopRight",
				new Integer(34));
		ChartPropertyValues.VALUELABEL_POSITION_ENUMERATIONS.put("Line_BottomLeft",
				new Integer(35));
		ChartPropertyValues.VALUELABEL_POSITION_ENUMERATIONS.put(
				"Line_BottomCenter", new Integer(36));
		ChartPropertyValues.VALUELABEL_POSITION_ENUMERATIONS.put(
				"Line_BottomRight", new Integer(37));
		// Pie_OnSlices takes code 51, the same number that PIE_CATEGORYNAMEPOSITION_ENUMERATIONS
		// uses below for its on-slices key.
		ChartPropertyValues.VALUELABEL_POSITION_ENUMERATIONS.put("Pie_Sticker",
				new Integer(48));
		ChartPropertyValues.VALUELABEL_POSITION_ENUMERATIONS.put("Pie_SlimLeg",
				new Integer(49));
		ChartPropertyValues.VALUELABEL_POSITION_ENUMERATIONS.put("Pie_BestFit",
				new Integer(50));
		ChartPropertyValues.VALUELABEL_POSITION_ENUMERATIONS.put("Pie_OnSlices",
				new Integer(51));

		// Value label type codes 0 to 3.
		ChartPropertyValues.VALUELABEL_TYPE_ENUMERATIONS.put("Value", new Integer(0));
		ChartPropertyValues.VALUELABEL_TYPE_ENUMERATIONS.put("CategoryName",
				new Integer(1));
		ChartPropertyValues.VALUELABEL_TYPE_ENUMERATIONS.put("Percent",
				new Integer(2));
		ChartPropertyValues.VALUELABEL_TYPE_ENUMERATIONS.put("ValuePercent",
				new Integer(3));

		// The chart type codes are not literals; each is read from
		// ChartTypeInfo.BUILTINTYPES[row][column]. Touching that array here starts initialization
		// of ChartTypeInfo. An index beyond its bounds would throw during this static block, and
		// the class would then fail with ExceptionInInitializerError.
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Clustered Bar 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[0][0]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Stacked Bar 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[0][1]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("100% Stacked Bar 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[0][2]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Clustered Bar 3-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[0][3]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Stacked Bar 3-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[0][4]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("100% Stacked Bar 3-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[0][5]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Bar 3-D", new Integer(
				ChartTypeInfo.BUILTINTYPES[0][6]));

		// Bench rows use row 1 of BUILTINTYPES with the same column layout as row 0 for bars:
		// columns 0 to 2 for the 2-D forms, 3 to 5 for the 3-D forms, and 6 for the plain 3-D
		// form.
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Clustered Bench 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[1][0]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Stacked Bench 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[1][1]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("100% Stacked Bench 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[1][2]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Clustered Bench 3-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[1][3]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Stacked Bench 3-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[1][4]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("100% Stacked Bench 3-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[1][5]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Bench 3-D", new Integer(
				ChartTypeInfo.BUILTINTYPES[1][6]));

		// Line names use row 2, columns 0 to 3. Area names use row 3, columns 0 to 5.
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Line 2-D", new Integer(
				ChartTypeInfo.BUILTINTYPES[2][0]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Stacked Line 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[2][1]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("100% Stacked Line 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[2][2]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Line 3-D", new Integer(
				ChartTypeInfo.BUILTINTYPES[2][3]));

		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Area 2-D", new Integer(
				ChartTypeInfo.BUILTINTYPES[3][0]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Stacked Area 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[3][1]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("100% Stacked Area 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[3][2]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Area 3-D", new Integer(
				ChartTypeInfo.BUILTINTYPES[3][3]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Stacked Area 3-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[3][4]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("100% Stacked Area 3-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[3][5]));

		// Only columns 0 and 2 of row 4 are given names, so no name maps to column 1 of that row.
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Clustered Pie", new Integer(
				ChartTypeInfo.BUILTINTYPES[4][0]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Clustered Donut",
				new Integer(ChartTypeInfo.BUILTINTYPES[4][2]));

		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Radar 2-D", new Integer(
				ChartTypeInfo.BUILTINTYPES[5][0]));

		// The three gauge names take columns 0 to 2 of row 6.
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Gauge Dial 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[6][0]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Gauge Bar 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[6][1]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Gauge Bubble 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[6][2]));

		// Rows 7 to 10 each supply one to three names: surface, scatter, bubble and the stock
		// variants.
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Surface 3-D", new Integer(
				ChartTypeInfo.BUILTINTYPES[7][0]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Scatter 2-D", new Integer(
				ChartTypeInfo.BUILTINTYPES[8][0]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Scatter Straight Line 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[8][1]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Scatter Curved Line 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[8][2]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Bubble 2-D", new Integer(
				ChartTypeInfo.BUILTINTYPES[9][0]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("High-Low 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[10][0]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("High-Low-Close 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[10][1]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Open-High-Low-Close 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[10][2]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Bullet 2-D", new Integer(
				ChartTypeInfo.BUILTINTYPES[11][0]));
		// Indicator 2-D reads row 13, and no name here reads row 12.
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Indicator 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[13][0]));
		// ORG 2-D uses row 14. The sparkline entries that follow use rows 15 to 18.
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("ORG 2-D", new Integer(
				ChartTypeInfo.BUILTINTYPES[14][0]));

		// spark line chart
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put(
				"Sparkline-Clustered Bar 2-D", new Integer(
						ChartTypeInfo.BUILTINTYPES[15][0]));
		// Sparkline names repeat the bar, line and pie patterns on rows 15, 16 and 17. The pie row
		// again skips column 1 and uses columns 0 and 2.
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Sparkline-Stacked Bar 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[15][1]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put(
				"Sparkline-100% Stacked Bar 2-D", new Integer(
						ChartTypeInfo.BUILTINTYPES[15][2]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Sparkline-Line 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[16][0]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put(
				"Sparkline-Stacked Line 2-D", new Integer(
						ChartTypeInfo.BUILTINTYPES[16][1]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put(
				"Sparkline-100% Stacked Line 2-D", new Integer(
						ChartTypeInfo.BUILTINTYPES[16][2]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Sparkline-Clustered Pie",
				new Integer(ChartTypeInfo.BUILTINTYPES[17][0]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Sparkline-Clustered Donut",
				new Integer(ChartTypeInfo.BUILTINTYPES[17][2]));
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("Sparkline-Bullet 2-D",
				new Integer(ChartTypeInfo.BUILTINTYPES[18][0]));
		// HeatMap 2-D reads row 19, the last row used here.
		ChartPropertyValues.CHART_TYPE_ENUMERATIONS.put("HeatMap 2-D", new Integer(
				ChartTypeInfo.BUILTINTYPES[19][0]));

		// Created here rather than at its declaration because the field is a blank final. Icon
		// codes run 0 to 9, with "No Icon" at 0.
		ICON_STYLE_ENUMERATIONS = new Hashtable();
		ICON_STYLE_ENUMERATIONS.put("No Icon", new Integer(0));
		ICON_STYLE_ENUMERATIONS.put("Rectangle", new Integer(1));
		ICON_STYLE_ENUMERATIONS.put("Diamond", new Integer(2));
		ICON_STYLE_ENUMERATIONS.put("TriangleUp", new Integer(3));
		ICON_STYLE_ENUMERATIONS.put("TriangleDown", new Integer(4));
		ICON_STYLE_ENUMERATIONS.put("TriangleLeft", new Integer(5));
		ICON_STYLE_ENUMERATIONS.put("TriangleRight", new Integer(6));
		ICON_STYLE_ENUMERATIONS.put("Circle", new Integer(7));
		ICON_STYLE_ENUMERATIONS.put("Cross1", new Integer(8));
		ICON_STYLE_ENUMERATIONS.put("Cross2", new Integer(9));

		// The same shape keys as the icon table, but shifted: Rectangle is 0 here instead of 1,
		// and "None" is 9 instead of 0.
		LINENODE_STYLE_ENUMERATIONS = new Hashtable();
		LINENODE_STYLE_ENUMERATIONS.put("None", new Integer(9));
		LINENODE_STYLE_ENUMERATIONS.put("Rectangle", new Integer(0));
		LINENODE_STYLE_ENUMERATIONS.put("Diamond", new Integer(1));
		LINENODE_STYLE_ENUMERATIONS.put("TriangleUp", new Integer(2));
		LINENODE_STYLE_ENUMERATIONS.put("TriangleDown", new Integer(3));
		LINENODE_STYLE_ENUMERATIONS.put("TriangleLeft", new Integer(4));
		LINENODE_STYLE_ENUMERATIONS.put("TriangleRight", new Integer(5));
		LINENODE_STYLE_ENUMERATIONS.put("Circle", new Integer(6));
		LINENODE_STYLE_ENUMERATIONS.put("Cross1", new Integer(7));
		LINENODE_STYLE_ENUMERATIONS.put("Cross2", new Integer(8));

		// add star1 and star2 icon
		LINENODE_STYLE_ENUMERATIONS.put("Star1", new Integer(10));
		// Star2 (11) and Star1 (10) extend the codes past the icon table's highest value, 9.
		LINENODE_STYLE_ENUMERATIONS.put("Star2", new Integer(11));

		// These keys must be matched exactly as written; a lookup spelled any other way returns
		// null. The on-slices code 51 matches Pie_OnSlices in the value label position table, and
		// the outside code is 64.
		PIE_CATEGORYNAMEPOSITION_ENUMERATIONS.put("Pie_CategoryName_None",
				new Integer(0));
		PIE_CATEGORYNAMEPOSITION_ENUMERATIONS.put("Pie_CategoruName_OnSlices",
				new Integer(51));
		PIE_CATEGORYNAMEPOSITION_ENUMERATIONS.put(
				"Pie_CategoruName_OutsideSlices", new Integer(64));

		// Sub-placement codes 0 to 2.
		LEGEND_SUBPLACEMENT_ENUMERATIONS.put("Left_Top", new Integer(0));
		LEGEND_SUBPLACEMENT_ENUMERATIONS.put("Center", new Integer(1));
		LEGEND_SUBPLACEMENT_ENUMERATIONS.put("Right_Bottom", new Integer(2));

		// Label type codes 0 to 4, with Default at 0.
		LABEL_TYPE_ENUMERATIONS.put("Default", new Integer(0));
		LABEL_TYPE_ENUMERATIONS.put("ChartTitle", new Integer(1));
		LABEL_TYPE_ENUMERATIONS.put("AxisXTitle", new Integer(2));
		LABEL_TYPE_ENUMERATIONS.put("AxisYTitle", new Integer(3));
		LABEL_TYPE_ENUMERATIONS.put("AxisY2Title", new Integer(4));

		// Two gauge bar layouts, 0 and 1.
		GAUGE_BAR_LAYOUT_ENUMERATIONS.put("Horizontal", new Integer(0));
		GAUGE_BAR_LAYOUT_ENUMERATIONS.put("Vertical", new Integer(1));

		// These reverse copies run only after every forward table above is filled. Moving a copy
		// before its table's puts would leave that *_INTEGERS table missing entries. If two names
		// in one table shared a code, only one name would survive in the reverse table.
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.PEN_STYLE_ENUMERATIONS,
				ChartPropertyValues.PEN_STYLE_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.PEN_ENDCAPS_ENUMERATIONS,
				ChartPropertyValues.PEN_ENDCAPS_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.PEN_LINEJOINT_ENUMERATIONS,
				ChartPropertyValues.PEN_LINEJOINT_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.TEXT_STYLE_ENUMERATIONS,
				ChartPropertyValues.TEXT_STYLE_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.TEXT_UNDERLINE_ENUMERATIONS,
				ChartPropertyValues.TEXT_UNDERLINE_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.TEXT_STRIKETHROUGH_ENUMERATIONS,
				ChartPropertyValues.TEXT_STRIKETHROUGH_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.TEXT_SPECIALEFFECT1_ENUMERATIONS,
				ChartPropertyValues.TEXT_SPECIALEFFECT1_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.TEXT_SPECIALEFFECT2_ENUMERATIONS,
				ChartPropertyValues.TEXT_SPECIALEFFECT2_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.PATTERN_TYPE_ENUMERATIONS,
				ChartPropertyValues.PATTERN_TYPE_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.PATTERN_TEXTURESTYLE_ENUMERATIONS,
				ChartPropertyValues.PATTERN_TEXTURESTYLE_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.PATTERN_GRADIENTSTYLE_ENUMERATIONS,
				ChartPropertyValues.PATTERN_GRADIENTSTYLE_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.PATTERN_IMAGELAYOUT_ENUMERATIONS,
				ChartPropertyValues.PATTERN_IMAGELAYOUT_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.BACKGROUND_BORDERSTYLE_ENUMERATIONS,
				ChartPropertyValues.BACKGROUND_BORDERSTYLE_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.AXIS_TICKMARKTYPE_ENUMERATIONS,
				ChartPropertyValues.AXIS_TICKMARKTYPE_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.AXIS_PLACEMENT_ENUMERATIONS,
				ChartPropertyValues.AXIS_PLACEMENT_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.GRAPH_POSITION_ENUMERATIONS,
				ChartPropertyValues.GRAPH_POSITION_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.GAUGE_DIAL_LINESTYLE_ENUMERATIONS,
				ChartPropertyValues.GAUGE_DIAL_LINESTYLE_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.GAUGE_DIAL_CURVESTYLE_ENUMERATIONS,
				ChartPropertyValues.GAUGE_DIAL_CURVESTYLE_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.THRESHOLDLINE_STYLE_ENUMERATIONS,
				ChartPropertyValues.THRESHOLDLINE_STYLE_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.MEANLINE_TYPE_ENUMERATIONS,
				ChartPropertyValues.MEANLINE_TYPE_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.ARROW_STYLE_ENUMERATIONS,
				ChartPropertyValues.ARROW_STYLE_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.ALIGNMENT_9_POSITION_ENUMERATIONS,
				ChartPropertyValues.ALIGNMENT_9_POSITION_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.ALIGNMENT_8_POSITION_ENUMERATIONS,
				ChartPropertyValues.ALIGNMENT_8_POSITION_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.LEGEND_PLACEMENT_ENUMERATIONS,
				ChartPropertyValues.LEGEND_PLACEMENT_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.LEGEND_FILTERSOURCE_ENUMERATIONS,
				ChartPropertyValues.LEGEND_FILTERSOURCE_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.SORT_TYPE_ENUMERATIONS,
				ChartPropertyValues.SORT_TYPE_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.VALUELABEL_POSITION_ENUMERATIONS,
				ChartPropertyValues.VALUELABEL_POSITION_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.VALUELABEL_TYPE_ENUMERATIONS,
				ChartPropertyValues.VALUELABEL_TYPE_INTEGERS);
		// Chart type names whose BUILTINTYPES values were equal would collapse to a single reverse
		// entry here. mapTypeFromIntToStr would then return only one of those names.
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.CHART_TYPE_ENUMERATIONS,
				ChartPropertyValues.CHART_TYPE_INTEGERS);
		// Must be created before the copy that follows, since the blank final is still unassigned
		// at this point.
		ICON_STYLE_INTEGERS = new Hashtable();
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.ICON_STYLE_ENUMERATIONS,
				ChartPropertyValues.ICON_STYLE_INTEGERS);
		// Starts as a copy of the icon reverse table, then the next call overwrites entries by
		// code. The line-node table covers codes 0 to 11, so every copied code 0 to 9 is replaced.
		// For example, 0 first maps to "No Icon" and ends up mapped to "Rectangle".
		LINENODE_STYLE_INTEGERS = new Hashtable(
				ChartPropertyValues.ICON_STYLE_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.LINENODE_STYLE_ENUMERATIONS,
				ChartPropertyValues.LINENODE_STYLE_INTEGERS);
		ChartPropertyValues
				.copyReversedMapping(
						ChartPropertyValues.PIE_CATEGORYNAMEPOSITION_ENUMERATIONS,
						ChartPropertyValues.PIE_CATEGORYNAMEPOSITION_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.LEGEND_SUBPLACEMENT_ENUMERATIONS,
				ChartPropertyValues.LEGEND_SUBPLACEMENT_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.LABEL_TYPE_ENUMERATIONS,
				ChartPropertyValues.LABEL_TYPE_INTEGERS);
		ChartPropertyValues.copyReversedMapping(
				ChartPropertyValues.GAUGE_BAR_LAYOUT_ENUMERATIONS,
				ChartPropertyValues.GAUGE_BAR_LAYOUT_INTEGERS);

		// The keys mirror the chart type names above, so each name converts to both a code and a
		// camel-case string. The "100%" names map to strings that begin with "fullStacked".
		ChartPropertyValues.CSS_CHART_TYPE.put("Clustered Bar 2-D",
				"clusteredBar2D");
		ChartPropertyValues.CSS_CHART_TYPE.put("Stacked Bar 2-D", "stackedBar2D");
		ChartPropertyValues.CSS_CHART_TYPE.put("100% Stacked Bar 2-D",
				"fullStackedBar2D");
		ChartPropertyValues.CSS_CHART_TYPE.put("Clustered Bar 3-D",
				"clusteredBar3D");
		ChartPropertyValues.CSS_CHART_TYPE.put("Stacked Bar 3-D", "stackedBar3D");
		ChartPropertyValues.CSS_CHART_TYPE.put("100% Stacked Bar 3-D",
				"fullStackedBar3D");
		ChartPropertyValues.CSS_CHART_TYPE.put("Bar 3-D", "bar3D");

		ChartPropertyValues.CSS_CHART_TYPE.put("Clustered Bench 2-D",
				"clusteredBench2D");
		ChartPropertyValues.CSS_CHART_TYPE.put("Stacked Bench 2-D",
				"stackedBench2D");
		ChartPropertyValues.CSS_CHART_TYPE.put("100% Stacked Bench 2-D",
				"fullStackedBench2D");
		ChartPropertyValues.CSS_CHART_TYPE.put("Clustered Bench 3-D",
				"clusteredBench3D");
		ChartPropertyValues.CSS_CHART_TYPE.put("Stacked Bench 3-D",
				"stackedBench3D");
		ChartPropertyValues.CSS_CHART_TYPE.put("100% Stacked Bench 3-D",
				"fullStackedBench3D");
		ChartPropertyValues.CSS_CHART_TYPE.put("Bench 3-D", "bench3D");

		ChartPropertyValues.CSS_CHART_TYPE.put("Line 2-D", "line2D");
		ChartPropertyValues.CSS_CHART_TYPE.put("Stacked Line 2-D", "stackedLine2D");
		ChartPropertyValues.CSS_CHART_TYPE.put("100% Stacked Line 2-D",
				"fullStackedLine2D");
		ChartPropertyValues.CSS_CHART_TYPE.put("Line 3-D", "line3D");

		ChartPropertyValues.CSS_CHART_TYPE.put("Area 2-D", "area2D");
		ChartPropertyValues.CSS_CHART_TYPE.put("Stacked Area 2-D", "stackedArea2D");
		ChartPropertyValues.CSS_CHART_TYPE.put("100% Stacked Area 2-D",
				"fullStackedArea2D");
		ChartPropertyValues.CSS_CHART_TYPE.put("Area 3-D", "area3D");
		ChartPropertyValues.CSS_CHART_TYPE.put("Stacked Area 3-D", "stackedArea3D");
		ChartPropertyValues.CSS_CHART_TYPE.put("100% Stacked Area 3-D",
				"fullStackedArea3D");

		ChartPropertyValues.CSS_CHART_TYPE.put("Clustered Pie", "clusteredPie");
		// The donut value differs in pattern from the other pie entry: it is "dountPie", not a
		// "clustered" form.
		ChartPropertyValues.CSS_CHART_TYPE.put("Clustered Donut", "dountPie");

		ChartPropertyValues.CSS_CHART_TYPE.put("Radar 2-D", "radar2D");

		ChartPropertyValues.CSS_CHART_TYPE.put("Gauge Dial 2-D", "gaugeDial2D");
		ChartPropertyValues.CSS_CHART_TYPE.put("Gauge Bar 2-D", "gaugeBar2D");
		ChartPropertyValues.CSS_CHART_TYPE.put("Gauge Bubble 2-D", "gaugeBubble2D");

		ChartPropertyValues.CSS_CHART_TYPE.put("Surface 3-D", "surface3D");

		ChartPropertyValues.CSS_CHART_TYPE.put("Scatter 2-D", "scatter2D");
		ChartPropertyValues.CSS_CHART_TYPE.put("Scatter Straight Line 2-D",
				"scatterStraightLine2D");
		ChartPropertyValues.CSS_CHART_TYPE.put("Scatter Curved Line 2-D",
				"scatterCurvedLine2D");
		ChartPropertyValues.CSS_CHART_TYPE.put("Bubble 2-D", "bubble2D");

		ChartPropertyValues.CSS_CHART_TYPE
				.put("High-Low 2-D", "stockHighLow2D");
		ChartPropertyValues.CSS_CHART_TYPE.put("High-Low-Close 2-D",
				"stockHighLowClose2D");
		ChartPropertyValues.CSS_CHART_TYPE.put("Open-High-Low-Close 2-D",
				"stockOpenHighLowClose2D");

		ChartPropertyValues.CSS_CHART_TYPE.put("Bullet 2-D", "bullet2D");
		ChartPropertyValues.CSS_CHART_TYPE.put("Indicator 2-D", "indicator2D");

		ChartPropertyValues.CSS_CHART_TYPE.put("ORG 2-D", "org2D");

		// HeatMap 2-D is the last entry. Like the other names that appear here, it also has a code
		// in CHART_TYPE_ENUMERATIONS.
		ChartPropertyValues.CSS_CHART_TYPE.put("HeatMap 2-D", "heatMap2D");

	}

	// Fills target with the value -> key mapping of source.
	private static void copyReversedMapping(Hashtable source, Hashtable target)
	{
		// It only adds or replaces entries; keys already in target that no source value matches
		// are kept. LINENODE_STYLE_INTEGERS relies on this when it is built on top of the icon
		// entries.
		Object key = null;
		// Hashtable iteration order is not insertion order. So when two keys share a value, which
		// key ends up in target is not fixed by the order of the puts.
		for (Iterator i = source.keySet().iterator(); i.hasNext();)
		{
			key = i.next();
			// Neither side can be null, because Hashtable rejects null keys and values. Every
			// entry in source is therefore non-null and safe to reverse.
			target.put(source.get(key), key);
		}
	}

	public static int mapTypeFromStrToInt(String type)
	{
		// An unknown name makes get return null, and calling intValue on null throws
		// NullPointerException. A null name throws from Hashtable.get itself. The name must match
		// a key exactly, including case and spacing.
		return ((Integer) ChartPropertyValues.CHART_TYPE_ENUMERATIONS.get(type))
				.intValue();
	}

	/**
	 * Converts a code back to its display name through CHART_TYPE_INTEGERS. It is the inverse of
	 * mapTypeFromStrToInt for every name whose code is unique.
	 */
	public static String mapTypeFromIntToStr(int type)
	{
		// A code with no entry returns null instead of throwing, unlike the string-to-int
		// direction.
		return (String) ChartPropertyValues.CHART_TYPE_INTEGERS.get(new Integer(
				type));
	}

	/**
	 * Parses a Vector of numeric strings into a 12-element float array. Slots that receive no
	 * value stay at 0.0.
	 */
	public static float[] mapRotationMatrix(Vector v)
	{
		// The length is fixed at 12 whatever the input size. An input of ["1", "0.5"] gives [1.0,
		// 0.5, 0.0, ... 0.0].
		float[] rotationMatrix = new float[12];

		// A null Vector is not an error; the all-zero array is returned.
		if (v != null)
		{
			// Nothing limits the loop to 12, so a Vector with more than 12 elements throws
			// ArrayIndexOutOfBoundsException at index 12.
			for (int i = 0; i < v.size(); i++)
			{
				// Each element must be a String: anything else throws ClassCastException, and text
				// that is not a float throws NumberFormatException.
				rotationMatrix[i] = Float.parseFloat((String) v.get(i));
			}
		}

		return rotationMatrix;
	}

	/**
	 * The inverse of mapRotationMatrix: it turns each float into its String form, one entry per
	 * array slot. A null array throws NullPointerException when its length is read.
	 */
	public static Vector mapRotationMatrixList(float[] m)
	{
		Vector m1 = new Vector();
		// The output size follows m.length rather than 12, so any array length is accepted.
		for (int i = 0; i < m.length; i++)
		{
			// String.valueOf writes 1.0f as "1.0". Float.parseFloat reads that back to the same
			// float, so a round trip through both methods keeps the values.
			m1.add(String.valueOf(m[i]));
		}
		return m1;
	}

	/**
	 * Appends one (index, value) pair to the filter's list. Repeated calls with the same arguments
	 * add duplicate entries, because nothing is checked first.
	 */
	public static void addFilter(ChartDataFilter filter, int index, String value)
	{
		// The pair is added to whatever list getFilters returns. The filter changes only if that
		// list is the filter's own, not a copy.
		List list = filter.getFilters();

		// Each entry is a two-slot Object array, with the Integer index in slot 0 and the string
		// in slot 1. Code that reads these entries must cast by slot.
		Object[] obj = new Object[2];

		obj[0] = new Integer(index);
		obj[1] = value;

		// A null value is stored as is; nothing here rejects it.
		list.add(obj);
	}

}
