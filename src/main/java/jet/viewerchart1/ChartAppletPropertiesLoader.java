/*
 * Turns a nested map of applet parameters into chart property objects, and then into a
 * ChartPlatform that is ready to draw. init reads the top-level map and its legend, paper, label,
 * line-node and conditional entries into the public property fields, the bounds rectangles and the
 * scroll settings. getChartPlatform runs init when needed, parses the chart definition, builds the
 * data-set model from the same map, and adds the paper, legend and labels to the platform. Small
 * helpers turn a key prefix into a pen, fill pattern, text style or background, so most keys are a
 * prefix plus a fixed suffix. The rounding mode and time zone read in init feed the legend filters
 * and the data-set filters built later.
 */
package jet.viewerchart1;

import chart.ChartCoordinatePaper;
import chart.ChartDefinition;
import chart.ChartLabel;
import chart.ChartLegend;
import chart.ChartPlatform;
import chart.ChartPropertyValues;
import chart.ChartShowValueConditionControl;
import chart.chart2d.Chart2DPaper;
import chart.chart3d.Chart3DPaper;
import chart.chart3d.ChartMatrix;
import chart.data.ChartDataFilter;
import chart.data.ChartDataSetInfo;
import chart.data.ChartDataSetModel;
import chart.data.ChartDefaultValueMap;
import chart.data.ChartTypeInfo;
import chart.graphics.ChartBackground;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartCustomizedPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartGradientPattern;
import chart.graphics.ChartIcon;
import chart.graphics.ChartLineStyle;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTextStyle;
import chart.graphics.ChartTexturePattern;
import chart.properties.ChartAxisProperties;
import chart.properties.ChartCoordinatePaperProperties;
import chart.properties.ChartGraphProperties;
import chart.properties.ChartLabelProperties;
import chart.properties.ChartLegendProperties;
import chart.properties.ChartNodeProperties;
import chart.properties.ChartNumericAxisProperties;
import chart.properties.ChartPlatformProperties;
import chart.properties.ChartWallProperties;
import chart.util.ChartRenderTools;

import guitools.toolkit.Unit;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

/**
 * An instance can be reused: getChartPlatform clears the initialized flag after each build, so the
 * next call reads the whole map again and creates fresh property objects.
 */
public class ChartAppletPropertiesLoader {
	/**
	 * Replaced on every init. getChartPlatform may switch its legend flag off for some chart
	 * definitions before the platform is created.
	 */
	public ChartPlatformProperties platformP;
	/**
	 * Also handed to platformP in init. Its graph properties receive the line-node list, so later
	 * changes to paperP are seen through the platform properties as well.
	 */
	public ChartCoordinatePaperProperties paperP;
	public ChartLegendProperties legendP;
	/**
	 * Becomes true only when init reaches its last line. getChartPlatform sets it back to false,
	 * so each platform is built from a fresh read of the map.
	 */
	private boolean initialized = false;
	/**
	 * Holds one ChartLabelProperties per entry of the label list, at the same index as
	 * seriesLabelBounds. Both are null when the map has no label list.
	 */
	private List labelProperties;
	/**
	 * categoryBounds comes from X, Y, Width and Height of the top-level map itself. paperBounds
	 * and legendBounds come from the sub-maps stored under the paper and legend keys.
	 */
	private Rectangle categoryBounds, paperBounds, legendBounds;
	private List seriesLabelBounds;
	/**
	 * The single source read by init, createChartDataSetModel and the hyperlink getters. This
	 * class only reads from it and never puts values into it.
	 */
	protected HashMap appletProperties;
	protected final String NO_COLOR = "No_Color";
	/**
	 * Prepended to the axis name in getChartAxisProperties, so axis keys look like AxisXShowGrid
	 * or AxisY2TickMarkLength.
	 */
	protected final String AXIS_PREFIX = "Axis";
	protected final String WALL_PREFIX = "Wall";
	protected final String BACKGROUND_PREFIX = "Background";
	protected final String TEXTSTYLE_PREFIX = "Text";
	protected final String PENSTYLE_PREFIX = "Pen";
	protected final String FILLPATTERN_PREFIX = "Pattern";
	boolean valueKey = false; 
	protected ChartDefinition def;
	/**
	 * Holds start then end, parsed from the ScrollInfoStart and ScrollInfoEnd strings. It stays
	 * null unless both keys are present, and only a non-null array is passed to the platform.
	 */
	float[] scrollRange = null;
	/**
	 * Defaults to 0 and is passed to setLegendLabelStart on every build, whether or not the map
	 * supplied LegendScrollLabelIndex.
	 */
	int legendScrollLabelIndex = 0;
	/**
	 * Default 6, replaced when RoundingMode holds an Integer. It is applied to the legend value
	 * and percent filters and to every data-set filter.
	 */
	int roundMode = 6;
	/**
	 * Default 96, replaced by an Integer Resolution value. It is copied onto the built platform
	 * and used to convert MinSpaceInTickMarks from pixels.
	 */
	int resolution = 96;
	/**
	 * When set, the legend value filter and the data-set filters receive TimeZone.getTimeZone of
	 * this id. The legend percent filter does not.
	 */
	String timeZoneId = null;
	String conditionalKey = null;
	/**
	 * Taken from the paper sub-map's Interactive entry when present; otherwise stays true.
	 */
	public boolean interactive = true;
	/**
	 * Null when the map has no conditional sub-map; otherwise built from that sub-map by
	 * getConditionalControl.
	 */
	public ChartShowValueConditionControl control;

	/**
	 * The map is cast to HashMap, so any other Map implementation throws ClassCastException here.
	 * The definition starts empty and is filled in getChartPlatform only when the map has no
	 * Version key.
	 */
	public ChartAppletPropertiesLoader( Map p ) {
		appletProperties = (HashMap) p;
		def = new ChartDefinition( );
	}

	/**
	 * The legend and paper sub-maps and the line-node list must all be present, because they are
	 * dereferenced without null checks. A missing required key or a value of the wrong type ends
	 * in NullPointerException or ClassCastException, and initialized then stays false.
	 */
	public void init( ) {
		HashMap platformProperty = (HashMap) appletProperties.get( ChartRenderTools.platformKey );
		Object temp = appletProperties.get( ChartRenderTools.labelKey );
		ArrayList labelArray = ( temp == null ) ? null : (ArrayList) temp;
		HashMap legendProperty = (HashMap) appletProperties.get( ChartRenderTools.legendKey );
		HashMap paperProperty = (HashMap) appletProperties.get( ChartRenderTools.paperKey );

		// A null key makes getObjectBounds read X, Y, Width and Height straight from the top-level
		// map.
		categoryBounds = getObjectBounds( appletProperties, null );
		// Margins, background, patterns and binded styles for the platform are read from the
		// top-level map.
		this.platformP = getChartPlatformProperties( appletProperties );
		// RoundingMode and TimeZoneID are read before the legend is built, so its value filter
		// picks them up. RoundingMode must hold an Integer, because it is cast to Integer and not
		// to Number.
		if ( appletProperties.get( "RoundingMode" ) != null )
		{
			this.roundMode = ((Integer)appletProperties.get( "RoundingMode" )).intValue( );
		}
		if ( appletProperties.get( "Resolution" ) != null )
		{
			this.resolution = ((Integer)appletProperties.get( "Resolution" )).intValue( );
		}
		if ( appletProperties.get( "TimeZoneID" ) != null )
			this.timeZoneId = appletProperties.get( "TimeZoneID" ).toString( );

		// Each label map yields one bounds rectangle and one property object at the same index.
		// getChartPlatform relies on this when it pairs them.
		if ( labelArray != null ) {
			labelProperties = new ArrayList( );
			seriesLabelBounds = new ArrayList( );
			for ( int i = 0; i < labelArray.size( ); i++ ) {
				HashMap label = (HashMap) labelArray.get( i );
				seriesLabelBounds.add( getObjectBounds( label, ChartRenderTools.labelKey ) );
				labelProperties.add( getChartLabelProperties( label ) );
			}
		}
		else {
			seriesLabelBounds = null;
			labelProperties = null;
		}
		// Legend and paper bounds come from the sub-maps under their keys, while the legend and
		// paper properties are read from the local variables taken from the same entries.
		legendBounds = getObjectBounds( appletProperties, ChartRenderTools.legendKey );
		this.legendP = getChartLegendProperties( legendProperty );
		paperBounds = getObjectBounds( appletProperties, ChartRenderTools.paperKey );
		this.paperP = getChartPaperProperties( paperProperty );
		// Links the paper properties into the platform properties, so the platform can reach the
		// axes and graph settings through one object.
		platformP.setChartPaperProperties( paperP );
		
		// The line-node entries are stored in the graph properties owned by paperP, so paperP must
		// be built first. A missing list throws NullPointerException in getLineNodeProperties.
		ArrayList nodeprop = getLineNodeProperties( (ArrayList)appletProperties.get( ChartRenderTools.lineNodeKey ) );
		paperP.getGraphProperties( ).setLineNodeList( nodeprop );
		//scroll info
		if(appletProperties.get( "ScrollInfoStart" )!= null&&appletProperties.get( "ScrollInfoEnd" )!= null)
		{
			// Both values must be strings that Float.parseFloat accepts. For example, "0.2" and
			// "0.6" give {0.2f, 0.6f}.
			scrollRange = new float[2];
			scrollRange[0] = Float.parseFloat( (String )appletProperties.get( "ScrollInfoStart" ));
			scrollRange[1] = Float.parseFloat((String) appletProperties.get( "ScrollInfoEnd" ));
		}
		if( appletProperties.get( "LegendScrollLabelIndex" )!= null)
		{
			// The value is parsed as a decimal string, so a non-numeric value throws
			// NumberFormatException.
			legendScrollLabelIndex =  Integer.parseInt((String) appletProperties.get( "LegendScrollLabelIndex" ));
		}
		// When the conditional sub-map is absent, control becomes null.
		control = getConditionalControl((HashMap)appletProperties.get( ChartRenderTools.conditionalKey ));
		// The value is cast to Boolean and unboxed. A missing key keeps the default true.
		if(paperProperty.get( "Interactive" )!= null)
			this.interactive = (Boolean) paperProperty.get( "Interactive" );
		// Set last, so an exception earlier in init leaves the flag false and the next
		// getChartPlatform call runs init again.
		initialized = true;
	}
	
	/**
	 * Builds one ChartNodeProperties per map, in list order. Every key read without a null check
	 * is required. ShowHighLightNode and HighLightNodeColor are optional, and a null color string
	 * becomes a null Color through mapStringToColor.
	 */
	private ArrayList getLineNodeProperties( List listnp )
	{
		ArrayList rnp = new ArrayList( );
		for( int i=0;i<listnp.size( );i++ )
		{
			HashMap hm = (HashMap) listnp.get( i );
			ChartNodeProperties prop = new ChartNodeProperties( );
			prop.setShapeStyle( (( Number )hm.get( "LineNodeStyle" )).intValue( ) );
			prop.setShapeWidth( (( Number )hm.get( "LineNodeWidth" )).intValue( ) );
			prop.setShapeHeight( (( Number )hm.get( "LineNodeHeight" )).intValue( ) );
			prop.setCusNFill( (( Boolean )hm.get( "CusNormalPointFillColor" )).booleanValue( ) );
			prop.setNFillClr( mapStringToColor( (( String )hm.get( "NormalPointFillColor" )) ) );
			// The normal fill transparency keeps its fraction as a float, while the border
			// transparency below is truncated to int. For example, 12.5 gives 12.5f here but 12
			// for the border.
			prop.setNFillClrTrans( (( Number )hm.get( "NormalFillColorTransparency" )).floatValue( ) );
			prop.setCusLFill( (( Boolean )hm.get( "CusLowestPointFillColor" )).booleanValue( ) );
			prop.setLFillClr( mapStringToColor( (( String )hm.get( "LowestPointFillColor" )) ) );
			prop.setCusHFill( (( Boolean )hm.get( "CusHighestPointFillColor" )).booleanValue( ) );
			prop.setHFillClr( mapStringToColor( (( String )hm.get( "HighestPointFillColor" )) ) );
			prop.setBorderClr( mapStringToColor( (( String )hm.get( "LineNodeBorderPenColor" )) ) );
			prop.setBorderClrTrans( (( Number )hm.get( "LineNodeBorderPenTransparency" )).intValue( ) );
			prop.setBorderStyle( (( Number )hm.get( "LineNodeBorderPenStyle" )).intValue( ) );
			prop.setBorderThickness( (( Number )hm.get( "LineNodeBorderPenThickness" )).intValue( ) );
			if(hm.get( "ShowHighLightNode" ) != null)
				prop.setShowHighLightNode( isTrue(hm.get( "ShowHighLightNode" ).toString( )) );
			if( hm.get( "HighLightNodeColor" ) != null)
				prop.setHighLightNodeClr( mapStringToColor( hm.get( "HighLightNodeColor" ).toString( ) )  );
			rnp.add( prop );
		}
		return rnp;
	}

	/**
	 * A null key uses hm itself. Passing the very labelKey constant also uses hm itself, because
	 * the comparison is by reference; any other key looks up a sub-map. All four numbers are
	 * required and truncated, so an X of 10.7 becomes 10.
	 */
	protected Rectangle getObjectBounds( HashMap hm, String key ) {
		HashMap properties;
		if ( key == null ) {
			properties = hm;
		}
		else if ( key == ChartRenderTools.labelKey ) {
			properties = (HashMap) hm;
		}
		else
			properties = (HashMap) hm.get( key );

		int x = ( (Number) properties.get( "X" ) ).intValue( );
		int y = ( (Number) properties.get( "Y" ) ).intValue( );
		int width = ( (Number) properties.get( "Width" ) ).intValue( );
		int height = ( (Number) properties.get( "Height" ) ).intValue( );
		Rectangle result = new Rectangle( x, y, width, height );
		return result;
	}

	/**
	 * Boolean entries are cast to Boolean, so a flag stored as a string throws ClassCastException.
	 * The four margins are required numbers truncated to int.
	 */
	protected ChartPlatformProperties getChartPlatformProperties( HashMap properties ) {
		ChartPlatformProperties platformP = new ChartPlatformProperties( );
		platformP.setTopMargin( ( (Number) properties.get( "TopMargin" ) ).intValue( ) );
		platformP.setLeftMargin( ( (Number) properties.get( "LeftMargin" ) ).intValue( ) );
		platformP.setRightMargin( ( (Number) properties.get( "RightMargin" ) ).intValue( ) );
		platformP.setBottomMargin( ( (Number) properties.get( "BottomMargin" ) ).intValue( ) );
		platformP.setBackground( getBackground( "Platform", properties ) );
		platformP.setAutoLayout( (Boolean) properties.get( "AutoLayout" ) );
		platformP.setShowLegend( (Boolean) properties.get( "ShowLegend" ) );
		// The whole PatternList string goes to ChartRenderTools.mapPatterns, which turns it into
		// the platform's pattern array.
		platformP.setPatterns( ChartRenderTools.mapPatterns( (String) properties.get( "PatternList" ) ) );
		platformP.setAntiAliasing( (Boolean) properties.get( "AntiAliasing" ) );
		platformP.setBindedPatterns( getBindedPatterns( properties ) );
		platformP.setBindedLineStyles( getBindedLineStyles( properties ) );
		// Optional. It is converted from pixels using the resolution field as it stands when this
		// method runs.
		if ( properties.get( "MinSpaceInTickMarks" ) != null )
			platformP.setMinTickMarkerSpace( ChartRenderTools.convertPixelToUnit( ((Number)properties.get( "MinSpaceInTickMarks" ) ).intValue( ), resolution ) );
		return platformP;
	}

	/**
	 * Splits BindedValues on the character with code 7 and pairs each token by position with the
	 * pattern array from BindedPatterns. A null pattern is replaced by a no-fill color pattern, so
	 * every value gets an entry. For example, "A\7B" with patterns [p, null] gives A to p and B to
	 * no-fill. More values than patterns throws ArrayIndexOutOfBoundsException.
	 */
	private Map getBindedPatterns( HashMap properties ) {
		Map result = new Hashtable( );
		StringTokenizer tokens1 = new StringTokenizer( (String) properties.get( "BindedValues" ), "\7" );
		ChartFillPattern[] patterns = ChartRenderTools.mapPatterns( (String) properties.get( "BindedPatterns" ) );
		int index = 0;
		while ( tokens1.hasMoreElements( ) ) {
			if ( patterns[index] != null )
				result.put( tokens1.nextElement( ), patterns[index] );
			else {
				ChartColorPattern temp = new ChartColorPattern( );
				temp.setNoFill( true );
				result.put( tokens1.nextElement( ), temp );
			}
			index++;
		}

		return result;
	}

	/**
	 * Pairs value tokens with style tokens by position and stops at the shorter list. For example,
	 * three values and two styles give two entries. Each style is parsed by parseLineStyle, so a
	 * malformed style throws.
	 */
	private static Map getBindedLineStyles( Map properties ) {
		Map result = new Hashtable( );
		StringTokenizer tokens = new StringTokenizer( (String) properties.get( "BindedLineValues" ), "\7" );
		StringTokenizer styles = new StringTokenizer( (String) properties.get( "BindedLineStyles" ), "\7" );
		Object temp1 = null;
		Object temp2 = null;
		while ( tokens.hasMoreTokens( ) && styles.hasMoreElements( ) ) {
			temp1 = tokens.nextElement( );
			temp2 = styles.nextElement( );
			if ( temp1 != null && temp2 != null )
				result.put( temp1, parseLineStyle( (String) temp2 ) );
		}
		return result;
	}

	/**
	 * The style string is "curveType,penStyle" with an optional third width field, converted with
	 * Unit.convertUnitToPixel, as in a LineStyleList item. For example "1,2" gives curve type 1,
	 * pen style 2 and width 0. A null string gives null.
	 */
	static ChartLineStyle parseLineStyle( String value )
	{
		if( value == null )
			return null;
		// A style string without a comma fails at index 1 with ArrayIndexOutOfBoundsException, and
		// non-numeric fields throw NumberFormatException.
		String[ ] styleAttr = value.split( "," );
		int pattern = Integer.parseInt( styleAttr[0] );
		int thickness = Integer.parseInt( styleAttr[1] );
		int gapspaceMM = 0;
		if( styleAttr.length > 2 )
			gapspaceMM = Unit.convertUnitToPixel( Integer.parseInt( styleAttr[2] ) );
		return new ChartLineStyle( pattern, thickness, gapspaceMM );
	}

	/**
	 * Reads paper layout, 3D view, hint text, walls and axes. It then fills the graph properties
	 * object owned by the new paper properties in place, so every graph setter below lands on the
	 * returned object.
	 */
	protected ChartCoordinatePaperProperties getChartPaperProperties( HashMap properties ) {
		ChartCoordinatePaperProperties paperP = new ChartCoordinatePaperProperties( );
		paperP.setTopMargin( ( (Number) properties.get( "TopMargin" ) ).intValue( ) );
		paperP.setLeftMargin( ( (Number) properties.get( "LeftMargin" ) ).intValue( ) );
		paperP.setRightMargin( ( (Number) properties.get( "RightMargin" ) ).intValue( ) );
		paperP.setBottomMargin( ( (Number) properties.get( "BottomMargin" ) ).intValue( ) );
		paperP.setBackground( getBackground( "Paper", properties ) );
		// Scales are stored as percentages. For example, ScaleX 150 becomes 1.5f; integer values
		// are divided by 100f, so no integer truncation happens.
		paperP.setScaleX( ( (Number) properties.get( "ScaleX" ) ).intValue( ) / 100f );
		paperP.setScaleY( ( (Number) properties.get( "ScaleY" ) ).intValue( ) / 100f );
		paperP.setScaleZ( ( (Number) properties.get( "ScaleZ" ) ).intValue( ) / 100f );
		paperP.setAngleX( ( (Number) properties.get( "AngleX" ) ).intValue( ) );
		paperP.setAngleY( ( (Number) properties.get( "AngleY" ) ).intValue( ) );
		paperP.setAngleZ( ( (Number) properties.get( "AngleZ" ) ).intValue( ) );
		// The rotation matrix is built by applying the X, then Y, then Z rotation with the angles
		// just stored, and the resulting raw matrix is saved on the paper.
		ChartMatrix chartmatrix = new ChartMatrix( );
		chartmatrix._xrot( paperP.getAngleX( ) );
		chartmatrix.yrot( paperP.getAngleY( ) );
		chartmatrix.zrot( paperP.getAngleZ( ) );
		paperP.setRotationMatrix( chartmatrix.getMatrix( ) );
		paperP.setGraphPosition( ( (Number) properties.get( "GraphPosition" ) ).intValue( ) );
		paperP.setReversePaintingOrder( (Boolean) properties.get( "ReversePaintingOrder" ) );
		paperP.setPerspective( ( (Number) properties.get( "Perspective" ) ).intValue( ) );
		// ValueLabelPositionList is required and mapped through the value-label position
		// enumeration by mapValueLabelPositions.
		paperP.setValueLabelPositionList( mapValueLabelPositions( (String) properties.get( "ValueLabelPositionList" ) ) );
		paperP.setHintTextStyle( getTextStyle( "Hint", properties ) );
		paperP.setShowTips( (Boolean) properties.get( "ShowTips" ) );
		paperP.setShadowContents( (Boolean) properties.get( "ShadowContents" ) );
		paperP.setShowWall( (Boolean) properties.get( "ShowWall" ) );
		// The prefixes Wall and Floor give keys such as WallBorderPenStyle and
		// FloorFillPatternType through getWallProperties.
		paperP.setWallProperties( getWallProperties( "Wall", properties ) );
		paperP.setShowFloor( (Boolean) properties.get( "ShowFloor" ) );
		paperP.setFloorProperties( getWallProperties( "Floor", properties ) );
		paperP.setShowAxisX( (Boolean) properties.get( "ShowAxisX" ) );
		// X, Y and Y2 are built as numeric axes, which is why the Y and Y2 results can be cast to
		// ChartNumericAxisProperties. Z is built as a plain axis.
		paperP.setAxisXProperties( getChartAxisProperties( properties, "X", true ) );
		paperP.setShowAxisY( (Boolean) properties.get( "ShowAxisY" ) );
		paperP.setAxisYProperties( (ChartNumericAxisProperties)getChartAxisProperties( properties, "Y", true ) );
		paperP.setShowAxisY2( (Boolean) properties.get( "ShowAxisY2" ) );
		paperP.setAxisY2Properties( (ChartNumericAxisProperties)getChartAxisProperties( properties, "Y2", true ) );
		paperP.setShowAxisZ( (Boolean) properties.get( "ShowAxisZ" ) );
		paperP.setAxisZProperties( getChartAxisProperties( properties, "Z", false ) );
		paperP.setShowCategoryAndSeries( (Boolean) properties.get( "ShowCategoryAndSeries" ) );
		// Optional list of digits separated by any non-digit characters. For example, "1,0,2"
		// gives {1, 0, 2}.
		if ( properties.get( "ValueLabelSmartShowList" ) != null )
			paperP.setValueLabelSmartShow( mapStringToIntArray( (String) properties.get( "ValueLabelSmartShowList" ) ) );

		// This object belongs to paperP, so nothing needs to be stored back after the setters
		// below.
		ChartGraphProperties graphP = paperP.getGraphProperties( );
		graphP.setContour( (Boolean) properties.get( "Contour" ) );
		graphP.setContourPen( getPen( "Contour", properties ) );
		// Percent to fraction: BarWidth 80 gives 0.8f, and BarGap is converted the same way
		// further down.
		graphP.setBarWidth( ( (Number) properties.get( "BarWidth" ) ).intValue( ) / 100f );
		graphP.setDepth( ( (Number) properties.get( "BarDepth" ) ).intValue( ) );
		graphP.setUseDepth( (Boolean) properties.get( "UseDepth" ) );
		graphP.setDepthDirection( ( (Number) properties.get( "BarDepthDirection" ) ).intValue( ) );
		graphP.setVaryColorbyValues( (Boolean) properties.get( "VaryColorByValues" ) );
		graphP.setBarGap( ( (Number) properties.get( "BarGap" ) ).intValue( ) / 100f );
		graphP.setBarStyle( ( (Number) properties.get( "BarStyle" ) ).intValue( ) );
		graphP.setUseDropline( (Boolean) properties.get( "UseDropline" ) );
		graphP.setLineThickness( ( (Number) properties.get( "LineThickness" ) ).intValue( ) );
		graphP.setLineNodeStyle( ( (Number) properties.get( "LineNodeStyle" ) ).intValue( ) );
		graphP.setLineNodeWidth( ( (Number) properties.get( "LineNodeWidth" ) ).intValue( ) );
		graphP.setLineNodeHeight( ( (Number) properties.get( "LineNodeHeight" ) ).intValue( ) );
		graphP.setLineNodePen( getPen( "LineNodeBorder", properties ) );
		graphP.setLineNodeColor( mapStringToColor( (String) properties.get( "LineNodeFillColor" ) ) );
		graphP.setLineNodeFillTransparency( ( (Number) properties.get( "LineNodeFillColorTransparency" ) ).floatValue( ) );
		graphP.setRadarIsFill( (Boolean) properties.get( "RadarIsFill" ) );
		// RadarFillTransparence 30 gives 0.3f.
		graphP.setRadarFillTransparence( ( (Number) properties.get( "RadarFillTransparence" ) ).intValue( ) / 100f );
		graphP.setRadarIsShowColumnName( (Boolean) properties.get( "RadarIsShowColumnName" ) );
		graphP.setRadarArrowStyle( ( (Number) properties.get( "RadarArrowStyle" ) ).intValue( ) );
		graphP.setValueLabelType( ( (Number) properties.get( "ValueLabelType" ) ).intValue( ) );
		graphP.setPieGap( ( (Number) properties.get( "PieGap" ) ).intValue( ) );
		graphP.setPieExplodeDistance( ( (Number) properties.get( "SectionExplodeGap" ) ).intValue( ) );
		graphP.setShowPieName( (Boolean) properties.get( "ShowPieName" ) );
		graphP.setSuppressZeroLabel( (Boolean) properties.get( "SuppressZeroLabel" ) );
		graphP.setDonutWidth( ( (Number) properties.get( "PieDoughnutPercent" ) ).intValue( ) );
		if(properties.get( "MotionSpeedControl" )!=null)
		    graphP.setMotionControlSpeed( ( (Number) properties.get( "MotionSpeedControl" ) ).intValue( ) );
		graphP.setStockUpBarColor( mapStringToColor( (String) properties.get( "StockUpBarColor" ) ) );
		graphP.setStockDownBarColor( mapStringToColor( (String) properties.get( "StockDownBarColor" ) ) );
		graphP.setStockLineColor( mapStringToColor( (String) properties.get( "StockLineColor" ) ) );
		// CutBubbleBasedOnXYArea is required and unboxed, so a missing key throws
		// NullPointerException.
		graphP.setCutBubble( ( (Boolean) properties.get( "CutBubbleBasedOnXYArea" ) ).booleanValue( ) );
		graphP.setGaugeNormalValueMin( ( (Number) properties.get( "GaugeNormalValueMin" ) ).doubleValue( ) );
		graphP.setGaugeNormalValueMax( ( (Number) properties.get( "GaugeNormalValueMax" ) ).doubleValue( ) );
		graphP.setGaugeAlertValueMin( ( (Number) properties.get( "GaugeAlertValueMin" ) ).doubleValue( ) );
		graphP.setGaugeAlertValueMax( ( (Number) properties.get( "GaugeAlertValueMax" ) ).doubleValue( ) );
		graphP.setGaugeErrorValueMin( ( (Number) properties.get( "GaugeErrorValueMin" ) ).doubleValue( ) );
		graphP.setGaugeErrorValueMax( ( (Number) properties.get( "GaugeErrorValueMax" ) ).doubleValue( ) );
		// The gauge patterns use getFillPatternNoFill, which does not append "Pattern". Their keys
		// are therefore GaugeNormalType, GaugeAlertColor and so on.
		graphP.setGuagePatterns( getFillPatternNoFill( "GaugeNormal", properties ),
				getFillPatternNoFill( "GaugeAlert", properties ),
				getFillPatternNoFill( "GaugeError", properties ) );
		graphP.setGaugeDialStartAngle( ( (Number) properties.get( "GaugeDialStartAngle" ) ).intValue( ) );
		graphP.setGaugeDialStopAngle( ( (Number) properties.get( "GaugeDialStopAngle" ) ).intValue( ) );
		graphP.setGaugeDialLineStyle( ( (Number) properties.get( "GaugeDialLineStyle" ) ).intValue( ) );
		graphP.setGaugeDialLineArrowStyle( ( (Number) properties.get( "GaugeDialLineArrowStyle" ) ).intValue( ) );
		graphP.setGaugeDialCurveIsFill( ( (Boolean) properties.get( "GaugeDialCurveIsFill" ) ).booleanValue( ) );
		graphP.setGaugeDialOuterInnerGap( ( (Number) properties.get( "GaugeDialOuterInnerGap" ) ).intValue( ) );
		graphP.setGaugeDialCurveStyle( ( (Number) properties.get( "GaugeDialCurveStyle" ) ).intValue( ) );
		// RadiusRange is read as a float before dividing, so 75.5 gives 0.755f.
		graphP.setRadiusRange( ( (Number) properties.get( "RadiusRange" ) ).floatValue( ) / 100f );
		graphP.setHorizonalMargin( ( (Number) properties.get( "HorizontalMargin" ) ).intValue( ) );
		graphP.setVerticalMargin( ( (Number) properties.get( "VerticalMargin" ) ).intValue( ) );
		graphP.setGaugeBarLayout( ( (Number) properties.get( "GaugeBarLayout" ) ).intValue( ) );
		graphP.setGaugeBarPen( getPen( "GaugeBar", properties ) );

		graphP.setShowThresholdLine( (Boolean) properties.get( "ShowThresholdLine" ) );
		graphP.setThresholdValue( ( (Number) properties.get( "ThresholdValue" ) ).doubleValue( ) );
		graphP.setThresholdLineColor( mapStringToColor( (String) properties.get( "ThresholdLineColor" ) ) );
		graphP.setFillThreshold( (Boolean) properties.get( "FillThreshold" ) );

		graphP.setShowThresholdLine2( (Boolean) properties.get( "ShowThresholdLine2" ) );
		graphP.setThresholdValue2( ( (Number) properties.get( "ThresholdValue2" ) ).doubleValue( ) );
		graphP.setThresholdLineColor2( mapStringToColor( (String) properties.get( "ThresholdLineColor2" ) ) );
		graphP.setFillThreshold2( (Boolean) properties.get( "FillThreshold2" ) );
		graphP.setThresholdLineStyle( ( (Number) properties.get( "ThresholdLineStyle" ) ).intValue( ) );
		// FillTransparent 25 gives a threshold fill transparency of 0.25f.
		graphP.setThresholdFillTransparency( ( (Number) properties.get( "FillTransparent" ) ).intValue( ) / 100f );

		graphP.setShowMeanLine( (Boolean) properties.get( "ShowMeanLine" ) );
		graphP.setMeanLineColor( mapStringToColor( (String) properties.get( "MeanLineColor" ) ) );
		graphP.setMeanLineNodeStyle( ( (Number) properties.get( "MeanLineNodeStyle" ) ).intValue( ) );
		graphP.setMeanLineType( ( (Number) properties.get( "MeanLineType" ) ).intValue( ) );

		graphP.setUse3DEffect( (Boolean) properties.get( "Use3DEffect" ) );
		graphP.setAreaPatternList( ChartRenderTools.mapPatterns( (String) properties.get( "AreaPatternList" ) ) );
		// Any non-null value is accepted through toString, but the key must exist. The same string
		// is set again after the LED block.
		String strLineStyleList = properties.get( "LineStyleList" ).toString( );
		graphP.setLineStyleList( strLineStyleList );
		
		// BulletData is required and passed on as text.
		graphP.setBulletDataSize( properties.get( "BulletData" ).toString( ));	
		graphP.setIsHorizontal( (Boolean) properties.get("IsHorizontal"));
		
		graphP.setSpecialFeatureMeasureType( ( (Number) properties.get( "SpecialFeatureMeasureType" ) ).intValue( ) );
		graphP.setSpecialFeatureMeasureWidth( ( (Number) properties.get( "FeatureMeasureWidth" ) ).intValue( ) );
		graphP.setFeatureMeasureColor( mapStringToColor( (String) properties.get( "FeatureMeasureColor" ) ) );
		graphP.setComparativeMeasureWidth( ( (Number) properties.get( "ComparativeMeasureWidth" ) ).intValue( ) );
		graphP.setQualitativeRangesColorList( ChartRenderTools.mapPatterns( (String) properties.get( "QualitativeRangesColorList" ) ) );
		graphP.setComparativeMeasureColorList( ChartRenderTools.mapPatterns( (String) properties.get( "ComparativeMeasureColorList" ) ) );
		graphP.setQualitativeRangesWidth( ( (Number) properties.get( "QualitativeRangesWidth" ) ).intValue( ) );
		// From here through the LED block, each key is optional; an absent key leaves the graph
		// default in place.
		if(properties.get( "PieSlimLegPatternColor" ) != null)
			graphP.setPieSlimLegColor( ChartRenderTools.mapStringToColor( properties.get( "PieSlimLegPatternColor" ).toString( ) ) );
		if(properties.get( "PieAngleX" ) != null)
			graphP.setPieXRotation( ((Number)properties.get( "PieAngleX" )).floatValue( ) );
		if(properties.get( "PieAngleY" ) != null)
			graphP.setPieYRotation( ((Number)properties.get( "PieAngleY" )).floatValue( ) );
		if(properties.get( "LEDChartMaxValues" ) != null )
			graphP.setIndicatorMaxValues( toStringVector( (String) properties.get( "LEDChartMaxValues" ) ) );
		if(properties.get( "LEDChartMinValues" ) != null )
			graphP.setIndicatorMinValues( toStringVector( (String) properties.get( "LEDChartMinValues" ) ) );
		if(properties.get( "LEDChartColorItems" ) != null )
			graphP.setIndicatorColors( mapStringToPatterns( (String) properties.get( "LEDChartColorItems" ) ) );
		if(properties.get( "LEDChartImageItems" ) != null )
			graphP.setIndicatorImages( toStringVector( (String) properties.get( "LEDChartImageItems" ) ) );
		if(properties.get( "LEDChartNameItems" ) != null )
			graphP.setIndicatorRangeNames( toStringVector( (String) properties.get( "LEDChartNameItems" ) ) );
		if(properties.get( "LEDChartOtherColor" ) != null )
			graphP.setIndicatorOtherColor( ChartRenderTools.mapFillPattern( (String) properties.get( "LEDChartOtherColor" ) ) );
		if(properties.get( "LEDChartOtherImage" ) != null )
			graphP.setIndicatorOtherImage( (String) properties.get( "LEDChartOtherImage" ) );
		if(properties.get( "LEDChartOtherName" ) != null )
			graphP.setIndicatorOtherName( (String) properties.get( "LEDChartOtherName" ) );
		if(properties.get( "LEDChartUseImage" ) != null )
			graphP.setLEDUsedImage( (Boolean) properties.get( "LEDChartUseImage" ) );
		if(properties.get( "LEDChartBorderStyle" ) != null )
			graphP.setLEDStyle( ( (Number) properties.get( "LEDChartBorderStyle" ) ).intValue( ) );
		graphP.setLineStyleList( strLineStyleList );
		//ignore null value
		if(properties.get( "IgnoreNullValue" )!=null&&properties.get( "IgnoreNullValue" ) instanceof Boolean)
			graphP.setIgnoreNullValue( (Boolean)properties.get( "IgnoreNullValue" ) );
		return paperP;
	}

	/**
	 * Reads the legend's margins, layout, filters, value and percent formats, and the label style
	 * with its icon. It draws on the roundMode and timeZoneId fields set earlier in init.
	 */
	protected ChartLegendProperties getChartLegendProperties( HashMap properties ) {
		ChartLegendProperties legendP = new ChartLegendProperties( );
		legendP.setTopMargin( ( (Number) properties.get( "TopMargin" ) ).intValue( ) );
		legendP.setLeftMargin( ( (Number) properties.get( "LeftMargin" ) ).intValue( ) );
		legendP.setRightMargin( ( (Number) properties.get( "RightMargin" ) ).intValue( ) );
		legendP.setBottomMargin( ( (Number) properties.get( "BottomMargin" ) ).intValue( ) );
		legendP.setBackground( getBackground( "Legend", properties ) );
		legendP.setAutoSize( (Boolean) properties.get( "AutoSize" ) );
		legendP.setPlacement( ( (Number) properties.get( "Placement" ) ).intValue( ) );
		legendP.setLabelFilterSource( ( (Number) properties.get( "LabelFilterSource" ) ).intValue( ) );
		// LegendFilter is mapped by ChartRenderTools.mapChartDataFilter, not by the static
		// mapChartDataFilter of this class.
		legendP.setLegendFilter( ChartRenderTools.mapChartDataFilter( (String) ( properties.get( "LegendFilter" ) ) ) );
		legendP.setLabelVSpacing( ( (Number) properties.get( "LabelVSpacing" ) ).intValue( ) );
		legendP.setLabelHSpacing( ( (Number) properties.get( "LabelHSpacing" ) ).intValue( ) );
		legendP.setSubPlacement( ( (Number) properties.get( "SubPlacement" ) ).intValue( ) );
		legendP.setIconStyleList( mapIconStyles( (String) properties.get( "IconStyleList" ) ) );
		legendP.setReverseLabels( (Boolean) properties.get( "ReverseLabels" ) );
		legendP.setShowTips( (Boolean) properties.get( "ShowTips" ) );
		legendP.setShowValues( (Boolean) properties.get( "ShowValues" ) );

		String format = null;
		ChartDataFilter filter = null;
		// When ValueFormat is absent, the legend's value format is left untouched. When the
		// mapping returns null, that null is still set.
		if ( properties.get( "ValueFormat" ) != null )
			format = (String) properties.get( "ValueFormat" );
		if ( format != null )
		{
			filter = ChartRenderTools.mapChartDataFilter( format );
			if ( filter != null )
			{
				filter.setRoundMode( roundMode );
				if ( this.timeZoneId != null )
					filter.setTimeZone( TimeZone.getTimeZone( timeZoneId ) );
			}
			legendP.setValueFormat( filter );
		}

		// ShowPercent is required. PercentFormat is read only when it is true, and its filter gets
		// the rounding mode but no time zone.
		boolean showPercent = ( (Boolean) properties.get( "ShowPercent" ) ).booleanValue( );
		legendP.setShowPercent( showPercent );
		if ( showPercent )
		{
			format = null;
			filter = null;
			if ( properties.get( "PercentFormat" ) != null )
				format = (String) properties.get( "PercentFormat" );
			if ( format != null )
			{
				filter = ChartRenderTools.mapChartDataFilter( format );
				if ( filter != null )
					filter.setRoundMode( roundMode );
			}
			legendP.setPercentFormat( filter );
		}
		// Value 0 turns both flags off, 1 shows the line for line charts, and 2 inherits the node
		// shape. Any other value, or an absent key, leaves both flags as they were.
		if (properties.get( "MarkNodeUsage" ) != null )
			switch ( ((Number)properties.get( "MarkNodeUsage" )).intValue( ) )
			{
				case 0 : 
					legendP.setShowLineForLineChart( false );
					legendP.setInheritShapeFromNode( false );
					break;
				case 1 :
					legendP.setShowLineForLineChart( true );
					legendP.setInheritShapeFromNode( false );
					break;
				case 2 : 
					legendP.setShowLineForLineChart( false );
					legendP.setInheritShapeFromNode( true );
					break;
			}
		// The label style belongs to legendP and is filled in place, so its text, alignment and
		// icon reach the legend without a further setter.
		ChartLabelProperties labelStyle = legendP.getLabelStyle( );
		labelStyle.setTextStyle( getTextStyle( "Label", properties ) );
		labelStyle.setTextAlignment( ( (Number) properties.get( "TextAlignment" ) ).intValue( ) );
		labelStyle.setIconAlignment( ( (Number) properties.get( "IconAlignment" ) ).intValue( ) );
		labelStyle.setIconTextGap( ( (Number) properties.get( "IconTextGap" ) ).intValue( ) );
		// The legend icon gets size, border pen and fill, but no icon style, unlike the label icon
		// below.
		ChartIcon icon = new ChartIcon( );
		icon.setIconWidth( ( (Number) properties.get( "IconWidth" ) ).intValue( ) );
		icon.setIconHeight( ( (Number) properties.get( "IconHeight" ) ).intValue( ) );
		icon.setPen( getPen( "IconBorder", properties ) );
		icon.setColor( getFillPattern( "IconFill", properties ) );
		labelStyle.setIcon( icon );
		if(properties.get( "ShowScrollbar" ) != null)
			legendP.setIsScroll( (Boolean) properties.get( "ShowScrollbar" ) );
		if(properties.get( "Truncate" ) != null)
			legendP.setIsTruncate( (Boolean) properties.get( "Truncate" ) );
		//total display
		if(properties.get( "TotalValueText" ) != null)
			legendP.setCustomerTotalLabel( properties.get( "TotalValueText" ).toString( ) );
		return legendP;
	}

	/**
	 * Builds the properties of one free label from its own map. The Label prefix forms keys such
	 * as LabelBackgroundBorderStyle, LabelTextFontName and LabelTextPenStyle.
	 */
	protected ChartLabelProperties getChartLabelProperties( HashMap properties ) {
		ChartLabelProperties labelP = new ChartLabelProperties( );
		labelP.setTopMargin( ( (Number) properties.get( "TopMargin" ) ).intValue( ) );
		labelP.setLeftMargin( ( (Number) properties.get( "LeftMargin" ) ).intValue( ) );
		labelP.setRightMargin( ( (Number) properties.get( "RightMargin" ) ).intValue( ) );
		labelP.setBottomMargin( ( (Number) properties.get( "BottomMargin" ) ).intValue( ) );
		labelP.setBackground( getBackground( "Label", properties ) );
		labelP.setText( (String) properties.get( "Text" ) );
		labelP.setTextStyle( getTextStyle( "Label", properties ) );
		labelP.setTextAlignment( ( (Number) properties.get( "TextAlignment" ) ).intValue( ) );
		labelP.setIconAlignment( ( (Number) properties.get( "IconAlignment" ) ).intValue( ) );
		labelP.setIconTextGap( ( (Number) properties.get( "IconTextGap" ) ).intValue( ) );
		ChartIcon icon = new ChartIcon( );
		int iconStyle = ( (Number) properties.get( "IconStyle" ) ).intValue( );
		// IconStyle 0 maps to BUILTINICON.length, one past the last built-in index, and any other
		// n maps to n-1. For example, 3 gives 2.
		icon.setIconStyle( ( iconStyle == 0 ) ? ChartIcon.BUILTINICON.length : iconStyle - 1 );
		icon.setIconWidth( ( (Number) properties.get( "IconWidth" ) ).intValue( ) );
		icon.setIconHeight( ( (Number) properties.get( "IconHeight" ) ).intValue( ) );
		icon.setPen( getPen( "IconBorder", properties ) );
		icon.setColor( getFillPattern( "IconFill", properties ) );
		labelP.setIcon( icon );
		labelP.setTitleType( ( (Number) properties.get( "TitleType" ) ).intValue( ) );
		return labelP;
	}

	/**
	 * The IsNumericAxis flag picks ChartNumericAxisProperties or the plain class. All keys start
	 * with the prefix, for example AxisY2TickMarkType.
	 */
	protected ChartAxisProperties getChartAxisProperties( HashMap properties, String axisName, boolean IsNumericAxis ) {
		String prefix = AXIS_PREFIX + axisName;
		ChartAxisProperties axisP = null;
		if ( IsNumericAxis )
		{
			axisP = new ChartNumericAxisProperties( );
		}
		else
		{
			axisP = new ChartAxisProperties( );
		}
		// getPen with the bare prefix reads keys such as AxisXPenStyle and AxisXPenThickness.
		axisP.setAxisPen( getPen( prefix, properties ) );

		axisP.setShowGrid( (Boolean) properties.get( prefix + "ShowGrid" ) );
		axisP.setGridPen( getPen( prefix + "Grid", properties ) );

		axisP.setShowTickMarkLabels( (Boolean) properties.get( prefix + "ShowTickMarkLabels" ) );
		axisP.setTickMarkPen( getPen( prefix + "TickMark", properties ) );
		axisP.setTickMarkType( ( (Number) properties.get( prefix + "TickMarkType" ) ).intValue( ) );
		axisP.setTickMarkLength( ( (Number) properties.get( prefix + "TickMarkLength" ) ).intValue( ) );
		axisP.setMinorTickMarkType( ( (Number) properties.get( prefix + "MinorTickMarkType" ) ).intValue( ) );
		axisP.setMinorTickMarkLength( ( (Number) properties.get( prefix + "MinorTickMarkLength" ) ).intValue( ) );

		axisP.setLabelTextStyle( getTextStyle( prefix + "Label", properties ) );
		axisP.setLabelEveryNTickMarks( ( (Number) properties.get( prefix + "LabelEveryNTickMarks" ) ).intValue( ) );
		axisP.setNumOfLabels( ( (Number) properties.get( prefix + "NumOfLabels" ) ).intValue( ) );
		axisP.setBestEffort( (Boolean) properties.get( prefix + "IsBestEffort" ) );
		axisP.setLabelAxisGap( ( (Number) properties.get( prefix + "LabelAxisGap" ) ).intValue( ) );
		axisP.setPlacement( ( (Number) properties.get( prefix + "Placement" ) ).intValue( ) );
		axisP.setLabelPosition( ( (Number) properties.get( prefix + "LabelPosition" ) ).intValue( ) );
		axisP.setLabelFontAutomaticOrientation( (Boolean) properties.get( prefix + "LabelFontAutomaticOrientation" ) );
		axisP.setShowLabelTips( (Boolean) properties.get( prefix + "ShowLabelTips" ) );
		axisP.setPositionAxis( ( (Number) properties.get( prefix + "Position" ) ).intValue( ) );

		// The keys from here on are optional and leave the axis defaults when absent, except the
		// minor label text style, which is always read.
		if(properties.get( prefix + "ScrollableChart" )!=null)
		    axisP.setScrollableChart( (Boolean) properties.get( prefix + "ScrollableChart" ) );
		if(properties.get( prefix + "ScrollableVisibleValue" )!=null)
		    axisP.setScrollableVisibleValue(((Number) properties.get( prefix + "ScrollableVisibleValue" )).intValue( ) );
		if(properties.get( prefix + "DisplayAreaPercentage" )!=null)
		    axisP.setDisplayAreaPercent(((Number) properties.get( prefix + "DisplayAreaPercentage" )).intValue( ) );
		
		if(properties.get( prefix + "CorrelateAxisInMajorTickMark" )!=null)
			axisP.getMajorTickMarkProperties( ).setCorrelateTickMark( (Boolean) properties.get( prefix + "CorrelateAxisInMajorTickMark" ));
		if(properties.get( prefix + "CorrelateAxisInMinorTickMark" )!=null)
			axisP.getMinorTickMarkProperties( ).setCorrelateTickMark( (Boolean) properties.get( prefix + "CorrelateAxisInMinorTickMark" ));
		if(properties.get( prefix + "CorrelateFontInMinorTickMark" )!=null)
			axisP.getMinorTickMarkProperties( ).setCorrelateLabel( (Boolean) properties.get( prefix + "CorrelateFontInMinorTickMark" ));
		//minor tick mark pen
		if(properties.get( prefix + "MinorTickMarkPenStyle" )!=null)
			axisP.getMinorTickMarkProperties( ).setTickMarkPen( getPen(prefix + "MinorTickMark", properties) );
		if(properties.get( prefix + "ShowMinorTickMarkLabels" )!=null)
			axisP.getMinorTickMarkProperties( ).setShowTickMarkLabels( (Boolean) properties.get( prefix + "ShowMinorTickMarkLabels" ));
		if(properties.get( prefix + "NumOfMinorTickMarkLabels" )!=null)
			axisP.getMinorTickMarkProperties( ).setLabelNumber( ( (Number) properties.get( prefix + "NumOfMinorTickMarkLabels" ) ).intValue( ) );
		if(properties.get( prefix + "LabelEveryNMinorTickMarks" )!=null)
			axisP.getMinorTickMarkProperties( ).setLabelEveryTickMark( ( (Number) properties.get( prefix + "LabelEveryNMinorTickMarks" ) ).intValue( ) );
		// Read without a presence check, so keys such as AxisZMinorLabelTextFontName must exist
		// for every axis built from the map.
		axisP.getMinorTickMarkProperties( ).setTickMarkLabel( getTextStyle( prefix + "MinorLabel", properties ) );
		if(properties.get( prefix + "MinorLabelFontAutomaticOrientation" )!=null)
			axisP.getMinorTickMarkProperties( ).setAutoRotate( (Boolean) properties.get( prefix + "MinorLabelFontAutomaticOrientation" ));
		if(properties.get( prefix + "ScaleUseConstant" )!=null)
			axisP.getUnitProperties( ).setUseConstantInterval((Boolean) properties.get( prefix + "ScaleUseConstant" ));
		// Each scale bound or interval is applied only when its value key exists. The value goes
		// in as text, and the auto flag comes from the matching Auto key.
		if(properties.get( prefix + "ScaleMinValue" )!=null)
			axisP.getUnitProperties( ).setStart( (Boolean) properties.get( prefix + "ScaleMinValueAuto" ), 
					properties.get( prefix + "ScaleMinValue" ).toString( ) );
		if(properties.get( prefix + "ScaleMaxValue" )!=null)
			axisP.getUnitProperties( ).setEnd( (Boolean) properties.get( prefix + "ScaleMaxValueAuto" ), 
					properties.get( prefix + "ScaleMaxValue" ).toString( ) );
		if(properties.get( prefix + "ScaleMajorInterval" )!=null)
			axisP.getUnitProperties( ).setMajorUnit((Boolean) properties.get( prefix + "ScaleMajorUnitAuto" ), 
				properties.get( prefix + "ScaleMajorInterval" ).toString( ));
		if(properties.get( prefix + "ScaleMinorInterval" )!=null)
			axisP.getUnitProperties( ).setMinorUnit((Boolean) properties.get( prefix + "ScaleMinorUnitAuto" ), 
					properties.get( prefix + "ScaleMinorInterval" ).toString( ));
		if(properties.get( prefix + "ScaleValueSQLType" )!=null)
			axisP.getUnitProperties( ).setDataType( ( (Number) properties.get( prefix + "ScaleValueSQLType" ) ).intValue( ) );
		if ( properties.get( prefix + "ScaleMajorIntervalUnit" ) != null )
			axisP.getUnitProperties( ).setMajorUnitDateType( ( (Number) properties.get( prefix + "ScaleMajorIntervalUnit" ) ).intValue( ) );
		if ( properties.get( prefix + "ScaleMinorIntervalUnit" ) != null )
			axisP.getUnitProperties( ).setMinorUnitDateType( ( (Number) properties.get( prefix + "ScaleMinorIntervalUnit" ) ).intValue( ) );
		if( properties.get( prefix + "DataFilterInMinorTickMark" )!=null)
		{
			// Uses the static mapChartDataFilter of this class, where each field's first character
			// gives the filter type.
			axisP.setMinorDataFilter(mapChartDataFilter (properties.get( prefix + "DataFilterInMinorTickMark" ).toString( )));
		}
		if( properties.get( prefix + "CorrelateDataFilterInMinorTickMark" )!=null)
			axisP.getMinorTickMarkProperties( ).setCorelateLabelFormat( (Boolean) properties.get( prefix + "CorrelateDataFilterInMinorTickMark" ));
		if( properties.get( prefix + "ShowChartInScroll" )!=null)
			axisP.setIsShowChartInScroll( (Boolean) properties.get( prefix + "ShowChartInScroll" ));
		if( properties.get( prefix + "AutoNumOfMinorTickMarkLabels" )!=null)
			axisP.getMinorTickMarkProperties( ).setAutoLabelNumber( (Boolean) properties.get( prefix + "AutoNumOfMinorTickMarkLabels" ));
		// Only numeric axes read these keys, so MaxValue, MinValue, NumOfTickMarks, Increment and
		// LabelStartValue are required for X, Y and Y2.
		if ( IsNumericAxis )
		{
			( (ChartNumericAxisProperties) axisP ).setMaxValue( ( (Number) properties.get( prefix + "MaxValue" ) ).doubleValue( ) );
			( (ChartNumericAxisProperties) axisP ).setMinValue( ( (Number) properties.get( prefix + "MinValue" ) ).doubleValue( ) );
			( (ChartNumericAxisProperties) axisP ).setNumOfTickMarks( ( (Number) properties.get( prefix + "NumOfTickMarks" ) ).intValue( ) );
			( (ChartNumericAxisProperties) axisP ).setAxisIncrement( ( (Number) properties.get( prefix + "Increment" ) ).doubleValue( ) );
			( (ChartNumericAxisProperties) axisP ).setLabelStartValue( ( (Number) properties.get( prefix + "LabelStartValue" ) ).doubleValue( ) );
			( (ChartNumericAxisProperties) axisP ).setUseLabelStartValue( (Boolean) properties.get( prefix + "UseLabelStartValue" ) );
			( (ChartNumericAxisProperties) axisP ).setIsShowPercent( (Boolean) properties.get( prefix + "ShowPercent" ) );
		}
		// AutoScaleYAxis is read without the axis prefix, so every axis built from the same map
		// gets the same value. Non-Boolean values are ignored.
		if( properties.get( "AutoScaleYAxis" )!=null&&properties.get( "AutoScaleYAxis" ) instanceof Boolean)
			axisP.setAutoScaleYAxis( (Boolean)properties.get( "AutoScaleYAxis" ) );
		return axisP;
	}

	/**
	 * The string parameter is a key prefix. For example, Wall gives WallBorderPen...,
	 * WallFillPattern... and WallBoundFillPattern... keys.
	 */
	protected ChartWallProperties getWallProperties( String properties, HashMap h ) {
		ChartWallProperties wallP = new ChartWallProperties( );
		wallP.setBorder( getPen( properties + "Border", h ) );
		wallP.setPattern1( getFillPattern( properties + "Fill", h ) );
		wallP.setPattern2( getFillPattern( properties + "BoundFill", h ) );
		return wallP;
	}

	/**
	 * The type key chooses the pattern: 1 solid color, 2 texture, 3 gradient, 4 image file. Any
	 * other type, or an empty or missing file name, returns null. Transparency is a percentage, so
	 * 40 gives alpha 0.4f.
	 */
	protected ChartFillPattern getFillPattern( String str, HashMap h ) {
		str += "Pattern";
		ChartFillPattern pattern = null;
		switch ( ( (Number) h.get( str + "Type" ) ).intValue( ) ) {
			case 1 :
				pattern = new ChartColorPattern( mapStringToColor( (String) h.get( str + "Color" ) ) );
				( (ChartColorPattern) pattern ).setAlpha( ( ( (Number) h.get( str + "Transparency" ) ).intValue( ) ) / 100f );
				break;
			case 2 :
				pattern = new ChartTexturePattern( ( (Number) h.get( str + "TextureStyle" ) ).intValue( ),
						new ChartColorPattern( mapStringToColor( (String) h.get( str + "TextureForeColor" ) ) ),
						new ChartColorPattern( mapStringToColor( (String) h.get( str + "TextureBackColor" ) ) ) );
				( (ChartTexturePattern) pattern ).setAlpha( ( ( (Number) h.get( str + "Transparency" ) ).intValue( ) ) / 100f );
				break;
			case 3 :
				pattern = new ChartGradientPattern( ( (Number) h.get( str + "GradientStyle" ) ).intValue( ) );
				( (ChartGradientPattern) pattern ).setStartColor( new ChartColorPattern( mapStringToColor( (String) h.get( str + "GradientStartColor" ) ) ) );
				( (ChartGradientPattern) pattern ).setEndColor( new ChartColorPattern( mapStringToColor( (String) h.get( str + "GradientEndColor" ) ) ) );
				( (ChartGradientPattern) pattern ).setStartPoint( new Point2D.Float( ( (Number) h.get( str + "GradientStartX" ) ).intValue( ) / 100f,
						1 - ( (Number) h.get( str + "GradientStartY" ) ).intValue( ) / 100f ) );
				( (ChartGradientPattern) pattern ).setEndPoint( new Point2D.Float( ( (Number) h.get( str + "GradientEndX" ) ).intValue( ) / 100f,
						1 - ( (Number) h.get( str + "GradientEndY" ) ).intValue( ) / 100f ) );
				( (ChartGradientPattern) pattern ).setAlpha( ( ( (Number) h.get( str + "Transparency" ) ).intValue( ) ) / 100f );
				break;
			case 4 :
				String fileName = (String) h.get( str + "ImageFile" );
				if ( fileName != null && fileName.length( ) > 0 )
					pattern = new ChartCustomizedPattern( fileName );
				break;
		}
		return pattern;
	}

	/**
	 * Appends Pen to the prefix, so AxisX reads AxisXPenStyle, AxisXPenThickness, AxisXPenColor
	 * and so on. The color is wrapped in a ChartColorPattern whose alpha is the transparency
	 * divided by 100.
	 */
	protected ChartPenStyle getPen( String str, HashMap h ) {
		str += "Pen";
		ChartPenStyle pen = new ChartPenStyle( );
		pen.setDashPattern( ( (Number) h.get( str + "Style" ) ).intValue( ) );
		pen.setPenWidth( ( (Number) h.get( str + "Thickness" ) ).intValue( ) );
		pen.setEndCaps( ( (Number) h.get( str + "EndCaps" ) ).intValue( ) );
		pen.setLineJoints( ( (Number) h.get( str + "LineJoint" ) ).intValue( ) );
		pen.setOutlined( (Boolean) h.get( str + "Outlined" ) );
		pen.setVariabledDash( (Boolean) h.get( str + "VariabledDash" ) );
		ChartColorPattern cp = new ChartColorPattern( );
		cp.setColor( mapStringToColor( (String) h.get( str + "Color" ) ) );
		cp.setAlpha( ( ( (Number) h.get( str + "Transparency" ) ).intValue( ) ) / 100f );
		pen.setPenColor( cp );
		// Only getBackground("Platform") produces this name, through PlatformBackground plus
		// Border plus Pen. Only that pen reads a LineJointRadius key.
		if(str.equals( "PlatformBackgroundBorderPen" ))
			pen.setJointRadiusPixel( ((Number)h.get( str + "LineJointRadius" )).intValue( ) );
		return pen;
	}

	/**
	 * Appends Text to the prefix. For example, Hint reads HintTextFontName, and getPen and
	 * getFillPattern then use HintText as their prefix, giving HintTextPenStyle and
	 * HintTextPatternType.
	 */
	protected ChartTextStyle getTextStyle( String str, HashMap h ) {
		str += "Text";
		ChartTextStyle textStyle = new ChartTextStyle( );
		textStyle.setFontName( (String) h.get( str + "FontName" ) );
		textStyle.setFontSize( ( (Number) h.get( str + "FontSize" ) ).intValue( ) );
		textStyle.setFontStyle( ( (Number) h.get( str + "FontStyle" ) ).intValue( ) );
		textStyle.setUnderline( ( (Number) h.get( str + "Underline" ) ).intValue( ) );
		textStyle.setStrikethrough( ( (Number) h.get( str + "Strikethrough" ) ).intValue( ) );
		// Shearing is a percentage, so 20 gives 0.2f.
		textStyle.setShearing( ( (Number) h.get( str + "Shearing" ) ).intValue( ) / 100f );
		// Degrees to radians: a Rotation of 90 gives about 1.5708.
		textStyle.setRotation( ( (Number) h.get( str + "Rotation" ) ).doubleValue( ) * Math.PI / 180.0 );
		textStyle.setFontPen( getPen( str, h ) );
		textStyle.setFontColor( getFillPattern( str, h ) );
		// special effects
		ChartRenderTools.setFontSpecialEffect1( textStyle, ( (Number) h.get( str + "SpecialEffect1" ) ).intValue( ) );
		ChartRenderTools.setFontSpecialEffect2( textStyle, ( (Number) h.get( str + "SpecialEffect2" ) ).intValue( ) );
		// word wrap
		textStyle.setWordWrapper( (Boolean) h.get( str + "WordWrap" ) );
		return textStyle;
	}

	/**
	 * Appends Background to the prefix, for example LegendBackgroundBorderStyle. The four inset
	 * values are percentages, so Top 5 gives 0.05f.
	 */
	protected ChartBackground getBackground( String str, HashMap h ) {
		str += "Background";
		ChartBackground background = new ChartBackground( );
		background.setBorderStyle( ( (Number) h.get( str + "BorderStyle" ) ).intValue( ) );
		background.setPen( getPen( str + "Border", h ) );
		background.setPattern( getFillPattern( str + "Fill", h ) );
		background.setTop( ( (Number) h.get( str + "Top" ) ).intValue( ) / 100f );
		background.setLeft( ( (Number) h.get( str + "Left" ) ).intValue( ) / 100f );
		background.setRight( ( (Number) h.get( str + "Right" ) ).intValue( ) / 100f );
		background.setBottom( ( (Number) h.get( str + "Bottom" ) ).intValue( ) / 100f );
		return background;
	}

	/**
	 * Builds a new platform on each call. The order is init, then definition parsing, then the
	 * data set, which reads data-set infos and value types from the parsed definition.
	 */
	public ChartPlatform getChartPlatform( ) {
		if ( !initialized )
			init( );
		// The definition is parsed from ChartDefinition only when no Version key exists; otherwise
		// def is used as it stands.
		if(appletProperties.get( "Version" )== null)
			def.readFromString( (String) appletProperties.get( "ChartDefinition" ) );
		// The legend is hidden when every data-set info has primary type 10. An empty info array
		// also counts as all matching.
		if ( allPrimTypesAre10( def ) )
		{
			this.platformP.setShowLegend( false );
		}
		// sparkline charts show no legend, axes or grids
		if ( def.isSparklineChart( ) )
		{
			this.platformP.setShowLegend( false );
			if ( paperBounds != null && paperP.getAxisXProperties( ) != null )
			{
				paperP.getAxisXProperties( ).setShowGrid( false );
				paperP.setShowAxisX( false );
			}
			if ( paperBounds != null && paperP.getAxisYProperties( ) != null )
			{
				paperP.getAxisYProperties( ).setShowGrid( false );
				paperP.setShowAxisY( false );
			}
		}
		// Reads pools, offsets, names and filters from the same map that init used.
		ChartDataSetModel dataSet = createChartDataSetModel( def, appletProperties );
		ChartPlatform platform = new ChartPlatform( def, dataSet, platformP );
		platform.setBounds( categoryBounds );
		ChartCoordinatePaper paper;
		// A definition with 3D effect gets a Chart3DPaper; all others get a Chart2DPaper, both
		// built from the same paper properties.
		if ( def.is3DEffect( ) ) {
			paper = new Chart3DPaper( platform, paperP );
		}
		else {
			paper = new Chart2DPaper( platform, paperP );
		}
		paper.setBounds( paperBounds );
		if ( legendP != null ) {
			ChartLegend legend = new ChartLegend( platform, legendP );
			legend.setBounds( legendBounds );
			platform.add( legend );
		}
		platform.add( paper );
		// Labels are paired with bounds by index and each is added at position 1 of the platform.
		if ( labelProperties != null ) {
			for ( int i = 0; i < labelProperties.size( ); i++ ) {
				ChartLabel label = new ChartLabel( (ChartLabelProperties) labelProperties.get( i ) );
				label.setBounds( (Rectangle) seriesLabelBounds.get( i ) );
				platform.add( label, 1 );
			}
		}
		if(scrollRange!=null)
			platform.setScrollbarInfo(scrollRange);
		platform.setLegendLabelStart(legendScrollLabelIndex);
		platform.resolution = resolution;
		// Cleared so the next call re-runs init and builds fresh property objects, instead of
		// handing this platform's objects to another one.
		initialized = false;
		return platform;
	}

	/**
	 * Builds the data-set model from the category, series and value pools plus the definition's
	 * data-set infos. It then applies window, value names, ordering, filters and display names,
	 * and calls init last.
	 */
	protected ChartDataSetModel createChartDataSetModel( ChartDefinition be, HashMap ap ) {
		ArrayList cPool = (ArrayList)ap.get( ChartRenderTools.CategoryKey );
		ArrayList sPool = (ArrayList)ap.get( ChartRenderTools.SeriesKey );
		ArrayList vPool = (ArrayList)ap.get( ChartRenderTools.ValueKey );
		ChartDefaultValueMap dm = new ChartDefaultValueMap( );
		ChartDataSetModel dataSet = new ChartDataSetModel( cPool, sPool, vPool, dm, be.getChartDataSetInfos( ), be.getSeparatingIndex( ) );
		int catS = -1, catE = -1, serS = -1, serE = -1;
		// All four offsets are required numbers. setDataWindow takes them in the order category
		// start, series start, category end, series end.
		int catStartOffset = ((Number)ap.get( "CategoryStartOffset" )).intValue( ),
			catEndOffset = ((Number)ap.get( "CategoryEndOffset" )).intValue( ),
			serStartOffset = ((Number)ap.get( "SeriesStartOffset" )).intValue( ),
			serEndOffset = ((Number)ap.get( "SeriesEndOffset" )).intValue( );
		// The same version check also guards the addValueNames step further down.
		int version = ChartDefinition.version;
		if ( version >= 0x0101 )
		{
			dataSet.setIndexValueTypes( be.getIndexedValueTypes( ) );
			dataSet.setAllShowValue( be.getAllShowValues( ) );
			dataSet.initSpecialValue( );
		}
		dataSet.setDataWindow( catStartOffset, serStartOffset, catEndOffset, serEndOffset );
		String[] valuesName;
		// IsBVData is required. In that case ValueName must be a list of strings; otherwise an
		// empty or missing list falls back to the definition's indexed value names.
		boolean isBVData = ( (Boolean)ap.get( "IsBVData" ) ).booleanValue( );
		if(isBVData)
		{
			List list = (List)ap.get( "ValueName" );
			valuesName = new String[list.size( )];
			for(int i=0;i<valuesName.length;i++)
		    {
			  valuesName[i]= (String)list.get( i );
		    }
			dataSet.setValuesName(valuesName);
		}
		else
		{
			List list = (List)ap.get( "ValueName" );
			if(list!= null && list.size()>0)
			{
				valuesName = new String[list.size( )];
				for(int i=0;i<valuesName.length;i++)
			    {
				  valuesName[i]= (String)list.get( i );
			    }
				dataSet.setValuesName(valuesName);
			}
			else
				dataSet.setValuesName(be.getIndexedValueNames( ));
		} 
		
		if ( version >= 0x0101 )
		{
			dataSet.addValueNames( );
			if(isBVData)
				dataSet.replaceShowValueNames( );
		}
		dataSet.setReverseSeries( (Boolean)ap.get( "ReverseSeries" ) );
		dataSet.setReverseCategory( (Boolean)ap.get( "ReverseCategory" ) );
		// Read again because this method takes its own map, whose RoundingMode sets the filters
		// below.
		if ( ap.get( "RoundingMode" ) != null )
		{
			this.roundMode = ((Integer)ap.get( "RoundingMode" )).intValue( );
		}
		// Any exception in this block skips the remaining filters, while the filters already set
		// stay on the data set.
		try
		{
			ChartDataFilter f;
			f = ChartRenderTools.mapChartDataFilter( (String) ap.get( "CategoryFilter" ) );
			if ( f != null )
			{
				f.setRoundMode( roundMode );
				if ( this.timeZoneId != null )
					f.setTimeZone( TimeZone.getTimeZone( this.timeZoneId ) );
			}
			dataSet.setCategoryFilter( f );
			f = ChartRenderTools.mapChartDataFilter( (String) ap.get( "SeriesFilter" ) );
			if ( f != null )
			{
				f.setRoundMode( roundMode );
				if ( this.timeZoneId != null )
					f.setTimeZone( TimeZone.getTimeZone( this.timeZoneId ) );
			}
			dataSet.setSeriesFilter( f );
			f = ChartRenderTools.mapChartDataFilter( (String) ap.get( "PrimaryDataFilter" ) );
			if ( f != null )
			{
				f.setRoundMode( roundMode );
				if ( this.timeZoneId != null )
					f.setTimeZone( TimeZone.getTimeZone( this.timeZoneId ) );
			}
			dataSet.setPrimFilter( f );
			f = ChartRenderTools.mapChartDataFilter( (String) ap.get( "SecondaryDataFilter" ) );
			if ( f != null )
			{
				f.setRoundMode( roundMode );
				if ( this.timeZoneId != null )
					f.setTimeZone( TimeZone.getTimeZone( this.timeZoneId ) );
			}
			dataSet.setSecFilter( f );
			// With no HintFilter, a new filter with the default number format is used, so the hint
			// always gets a filter. The rounding mode and time zone are then applied in either
			// case.
			f = ChartRenderTools.mapChartDataFilter( (String) ap.get( "HintFilter" ) );
			if ( f != null )
			{
				f.setRoundMode( roundMode );
				if ( this.timeZoneId != null )
					f.setTimeZone( TimeZone.getTimeZone( this.timeZoneId ) );
			}
			else
			{
				f = new ChartDataFilter( );
				ChartDataFilter.setDefaultNumberFormat( f );

			}
			if ( f != null )
			{
				f.setRoundMode( roundMode );
				if ( this.timeZoneId != null )
					f.setTimeZone( TimeZone.getTimeZone( this.timeZoneId ) );
			}
			dataSet.setHintFilter( f );
			f = ChartRenderTools.mapChartDataFilter( (String) ap.get( "HintPercentFilter" ) );
			if ( f != null )
			{
				f.setRoundMode( roundMode );
				if ( this.timeZoneId != null )
					f.setTimeZone( TimeZone.getTimeZone( this.timeZoneId ) );
			}
			dataSet.setHintPercentFilter( f );
		}
		catch ( Exception e )
		{
		}
		// SwapGroup is required and cast to Boolean.
		dataSet.setSwapGroup( (Boolean)ap.get( "SwapGroup" ) );
		String catName=null, serName=null;
		// For BV data, display names come only from the map and may stay null. Otherwise the
		// definition's category and series names fill in for missing keys.
		if( isBVData)
		{
			if(ap.get( "CategoryDisplayName" )!=null)
				catName = (String)ap.get( "CategoryDisplayName" );
			if(ap.get( "SeriesDisplayName" )!= null)
				serName = (String)ap.get( "SeriesDisplayName" );
		}
		else
		{
			if(ap.get( "CategoryDisplayName" )!=null)
				catName = (String)ap.get( "CategoryDisplayName" );
			else
				catName = be.getCategory();
			if(ap.get( "SeriesDisplayName" )!= null)
				serName = (String)ap.get( "SeriesDisplayName" );
			else
				serName = be.getSeries();
		}
		// A swapped group on a non-detail definition exchanges the two names, so the category
		// takes the series name and the series takes the category name.
		if(dataSet.isSwapGroup( ) && !be.isDetail())//flipping
		{
			dataSet.setCategoryNmae( serName );
			dataSet.setSeriesN( catName );
		}
		else
		{
			dataSet.setCategoryNmae( catName );
			dataSet.setSeriesN( serName );
		}
		// Called after every setting above, so it sees the window, names, filters and ordering.
		dataSet.init( );
		return dataSet;
	}

	/**
	 * A string starting with 0x is parsed as hex, for example "0xFF8000" gives 16744448; other
	 * strings are decimal, so "255" is pure blue. Color(int) uses the low 24 bits and is opaque. A
	 * bare "0x" is parsed as decimal and throws NumberFormatException.
	 */
	public static Color mapStringToColor( String temp ) {
		if ( temp == null )
			return null;
		if ( temp.length( ) > 2 && temp.substring( 0, 2 ).equals( "0x" ) )
			return new Color( Integer.parseInt( temp.substring( 2 ), 16 ) );
		return new Color( Integer.parseInt( temp ) );
	}

	/**
	 * Splits on the character with code 7. Each item that ChartRenderTools.mapFillPattern rejects
	 * becomes null at its index, so positions still match the input. A null string throws
	 * NullPointerException.
	 */
	public static ChartFillPattern[] mapStringToPatterns( String temp ) {
		String[] strPatterns = temp.split( "\7" );
		ChartFillPattern[] patterns = new ChartFillPattern[strPatterns.length];

		for ( int i = 0; i < patterns.length; i++ ) {
			try {
				patterns[i] = ChartRenderTools.mapFillPattern( strPatterns[i] );
			}
			catch ( Exception e ) {
				patterns[i] = null;
			}
		}
		return patterns;
	}

	/**
	 * Each token is looked up in VALUELABEL_POSITION_ENUMERATIONS. A token missing from that map
	 * makes intValue throw NullPointerException, and an empty string gives an empty array.
	 */
	protected int[] mapValueLabelPositions( String t ) {
		StringTokenizer tokens = new StringTokenizer( t, "\7" );
		int count = tokens.countTokens( );
		int[] result = new int[count];
		if ( t != null && count > 0 ) {
			for ( int i = 0; i < count; i++ ) {
				result[i] = ( (Integer) ChartPropertyValues.VALUELABEL_POSITION_ENUMERATIONS.get( tokens.nextToken( ) ) ).intValue( );
			}
		}
		return result;
	}

	/**
	 * Parses each element's text as a decimal int, in list order; a non-numeric element throws
	 * NumberFormatException.
	 */
	protected int[] mapListToIntArray( List a ) {
		int[] result = new int[a.size( )];
		for ( int i = 0; i < a.size( ); i++ ) {
			result[i] = Integer.parseInt( a.get( i ).toString( ) );
		}
		return result;
	}

	/**
	 * Reads fixed two-character fields, so "0312" gives {3, 12}. An odd trailing character is
	 * dropped, and a string shorter than two characters gives null instead of an empty array.
	 */
	protected int[] mapIconStyles( String str ) {
		int count = str.length( ) / 2;
		int[] result = null;
		if ( count > 0 )
			result = new int[count];
		for ( int i = 0; i < count; i++ ) {
			result[i] = Integer.valueOf( str.substring( i * 2, i * 2 + 2 ) ).intValue( );
		}
		return result;
	}

	/**
	 * Returns the raw HyperLink value, which must be a String or absent. The X and Z variants
	 * below read XHyperLink and ZHyperLink the same way.
	 */
	public String getHyperLink( ) {
		return (String) appletProperties.get( "HyperLink" );
	}

	public String getXHyperLink( ) {
		return (String) appletProperties.get( "XHyperLink" );
	}

	public String getZHyperLink( ) {
		return (String) appletProperties.get( "ZHyperLink" );
	}

	private boolean allPrimTypesAre10( ChartDefinition def ) {
		ChartDataSetInfo[] infos = def.getChartDataSetInfos( );
		for ( ChartDataSetInfo info : infos ) {
			if ( ChartTypeInfo.getPrimType( info.getChartType( ) ) != 10 )
				return false;
		}
		return true;
	}

	/**
	 * Works like getFillPattern but uses the prefix as given, without the Pattern suffix, so
	 * GaugeNormal reads GaugeNormalType and GaugeNormalColor. Unknown types and empty image names
	 * give null.
	 */
	protected ChartFillPattern getFillPatternNoFill( String str, HashMap h ) {
		ChartFillPattern pattern = null;
		switch ( ( (Number) h.get( str + "Type" ) ).intValue( ) ) {
			case 1 :
				pattern = new ChartColorPattern( mapStringToColor( (String) h.get( str + "Color" )) );
				((ChartColorPattern)pattern).setAlpha( (((Number) h.get( str + "Transparency" )).intValue( ))/100f );
				break;
			case 2 :
				pattern = new ChartTexturePattern( ( (Number) h.get( str + "TextureStyle" ) ).intValue( ), 
						new ChartColorPattern( mapStringToColor( (String) h.get( str + "TextureForeColor" ) ) ), 
						new ChartColorPattern( mapStringToColor( (String) h.get( str + "TextureBackColor" ) ) ) );
				((ChartTexturePattern)pattern).setAlpha( (((Number) h.get( str + "Transparency" )).intValue( ))/100f );
				break;
			case 3 :
				pattern = new ChartGradientPattern( ( (Number) h.get( str + "GradientStyle" ) ).intValue( ) );
				( (ChartGradientPattern) pattern ).setStartColor( new ChartColorPattern( 
						mapStringToColor( (String) h.get( str + "GradientStartColor" ) ) ) );
				( (ChartGradientPattern) pattern ).setEndColor( new ChartColorPattern( mapStringToColor( 
						(String) h.get( str + "GradientEndColor" ) ) ) );
				( (ChartGradientPattern) pattern ).setStartPoint( new Point2D.Float( 
						( (Number) h.get( str + "GradientStartX" ) ).intValue( )/100f, 
						1- ((Number) h.get( str + "GradientStartY" )).intValue( )/100f ) );
				( (ChartGradientPattern) pattern ).setEndPoint( new Point2D.Float( 
						( (Number) h.get( str + "GradientEndX" ) ).intValue( )/100f, 
						1- ((Number)h.get( str + "GradientEndY" ) ).intValue( )/100f ) );
				((ChartGradientPattern)pattern).setAlpha( (((Number) h.get( str + "Transparency" )).intValue( ))/100f );
				break;
			case 4 :
				String fileName = (String) h.get( str + "ImageFile" );
				if( fileName != null && fileName.length( ) > 0)
					pattern = new ChartCustomizedPattern( fileName );
				break;
		}
		return pattern;
	}
	
	/**
	 * A null map gives a null control. Otherwise the new control reads its settings from the map
	 * through initAppletP.
	 */
	public ChartShowValueConditionControl getConditionalControl( HashMap hm )
	{
		ChartShowValueConditionControl control = null;
		if(hm!=null)
		{
			control = new ChartShowValueConditionControl( );
			control.initAppletP(hm);
		}
		return control ;
	}
	
	/**
	 * Splits on every single non-digit character, so "1,5,10" gives {1, 5, 10}. Two separators in
	 * a row produce an empty field that throws NumberFormatException, while trailing separators
	 * are dropped by split.
	 */
	protected int[] mapStringToIntArray( String str)
	{
		String[] values = str.split( "[^0-9]" );
		int[] result = new int[values.length];
		for(int i=0;i<result.length;i++)
			result[i]= Integer.parseInt( values[i] );
		return result;
		
	}

	/**
	 * Splits on the character with code 7. Each field's first character must be a digit giving the
	 * filter type and the rest is kept as text, so "3#.##" gives {3, "#.##"}. Fields shorter than
	 * two characters add a null to keep positions. A null input returns null.
	 */
	public static ChartDataFilter mapChartDataFilter( String str )
	{
		ChartDataFilter filters = null;
		if ( str != null )
		{
			String[] filterStrs = str.split( "\7" );
			filters = new ChartDataFilter( );
			Vector vec = new Vector( );
			for ( int i = 0; i < filterStrs.length; i++ )
			{
				String filter = filterStrs[i];
				Object[] re = new Object[2];
				if ( filter.length( ) < 2 )
					vec.add( null );
				else
				{
					re[0] = new Integer( Integer.valueOf( filter.substring( 0,
							1 ) )
							.intValue( ) );
					re[1] = filter.substring( 1 );
					vec.add( re );
				}
			}
			filters.setFilters( vec );
		}
		return filters;
	}

	/**
	 * Splits on the character with code 7 and keeps empty middle fields, so "a\7\7b" gives [a, "",
	 * b]; trailing empty fields are dropped by split.
	 */
	protected Vector toStringVector( String temp ) {
		Vector result = new Vector( );
		String[] strVector = temp.split( "\7" );

		for ( int i = 0; i < strVector.length; i++ ) {
			result.add( strVector[i] );
		}
		return result;
	}
	
	/**
	 * Case-insensitive match on "true"; any other text gives false.
	 */
	private boolean isTrue( String attr )
	{
		if(attr.equalsIgnoreCase( "true" ))
			return true;
		return false;
	}
}
