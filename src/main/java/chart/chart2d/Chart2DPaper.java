/*
 * Lays out and paints a two-dimensional chart plot and answers mouse hit tests on it. init takes
 * the data set model from the platform and sorts data sets onto a primary or secondary layer by
 * their axis info. It then computes value ranges into a ChartRenderInfo, builds axes and layers
 * for each layer's coordinate type, and creates the Chart2DObject drawables. locate sizes the
 * graph area from margins and axis label extents, positions layers and axes, and readies mean
 * lines and chart objects. paint and the hit-test methods reuse those located shapes, so init must
 * run before locate, and locate before paint or any search.
 */
package chart.chart2d;

import chart.ChartCoordinatePaper;
import chart.ChartEnv;
import chart.ChartObject;
import chart.ChartPlatform;
import chart.ChartRenderInfo;
import chart.ChartWall;
import chart.GridLine;
import chart.axis.ChartAxis;
import chart.axis.ChartCategoryAxis;
import chart.axis.ChartNumericAxis;
import chart.axis.ChartNumericRadarAxis;
import chart.data.Chart1DDataSet;
import chart.data.Chart2DDataSet;
import chart.data.Chart3DDataSet;
import chart.data.ChartDataFilter;
import chart.data.ChartDataSet;
import chart.data.ChartDataSetInfo;
import chart.data.ChartDataSetModel;
import chart.data.ChartDataUsedInfo;
import chart.data.ChartTypeInfo;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartGraphicsUtil;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartShadow;
import chart.properties.ChartCoordinatePaperProperties;
import chart.util.ChartRenderTools;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 二维图纸
 */
public class Chart2DPaper extends ChartCoordinatePaper
{
	/**
	 * calculateGraphArea compares getGraphPosition() with the literal 1, which matches
	 * GRAPH_POSITION_KEEPCENTER, and then makes opposite margins equal. Any other value, AUTO
	 * included, takes the per-side margin path.
	 */
	public static final int GRAPH_POSITION_AUTO = 0;//自动的绘图位置
	public static final int GRAPH_POSITION_KEEPCENTER = 1;//保持中心的绘图位置
	/**
	 * Source of the data set model, chart definition, scroll window, fill patterns and show-value
	 * link conditions used throughout init, locate and the hit tests.
	 */
	ChartPlatform platform;
	public ChartDataSetModel model;

	/**
	 * Data sets from the model in model order. In the non-motion path chartObjects[i] is built
	 * from dataSets.get(i), and several methods (updateShadowFlag, getSelectShowValueAxisType,
	 * getLineLegendIconDescent) rely on that index match.
	 */
	List dataSets;
	/**
	 * The primary axes belong to primaryLayer and the secondary axes to secondaryLayer.
	 * createAxesAndLayers builds them, and layoutLayers may later set secondaryXAxis to null for
	 * some layer combinations, so every reader checks for null.
	 */
	ChartAxis primaryXAxis;
	ChartAxis secondaryXAxis;
	ChartAxis primaryYAxis;
	ChartAxis secondaryYAxis;

	/**
	 * Created only when one of the layers reports a wall. paint hands it to wallLayer, and
	 * getChartObject or append use it for selection.
	 */
	protected ChartWall wall = null;

	/**
	 * createAxesAndLayers rebuilds all five grid objects. getChartObject and getChartObjects tag
	 * them with the type strings "x1", "y1", "x2", "y2" or "z" before handing them out, and append
	 * checks their status to outline the matching grid paths.
	 */
	protected GridLine gridX1 = null;
	protected GridLine gridY1 = null;
	protected GridLine gridX2 = null;
	protected GridLine gridY2 = null;
	protected GridLine gridZ = null; //表盘

	/**
	 * wallLayer is not a third layer: it aliases primaryLayer when the primary layer has a wall,
	 * otherwise secondaryLayer, or it stays null.
	 */
	Chart2DLayer primaryLayer;
	Chart2DLayer secondaryLayer;
	Chart2DLayer wallLayer;
	/**
	 * Holds one object per data set in normal mode, motionIndex + 1 objects for a type-9 motion
	 * chart with history, and a single object in the other motion modes. Paint and the searches
	 * walk it in mirrored orders.
	 */
	Chart2DObject[] chartObjects;
	/**
	 * Parallel to the first data sets. An entry stays null when that data set's primary type is
	 * not 0, 1, 2 or 3, so readers skip null slots.
	 */
	Chart2DObject[] meanLines;
	/**
	 * Plot rectangle in coordinates relative to the paper bounds, recomputed by calculateGraphArea
	 * several times during layout; getScaledGraphArea derives a shrunk copy from it.
	 */
	protected Rectangle graphArea;//绘图区域
	/**
	 * The four side axes are set only when a wall exists. calculateGraphArea reserves margin for
	 * them and layoutAxes sets their lengths.
	 */
	private ChartAxis topAxis = null;
	private ChartAxis bottomAxis = null;
	private ChartAxis leftAxis = null;
	private ChartAxis rightAxis = null;
	private float meanLineStartX;//标志均值线开始绘制
	/**
	 * Set by getHintValue from the hit object's drilldown array and read by getDrilldownGroup as
	 * [series, category]; it is null when nothing was hit.
	 */
	private int[] drilldownIndex;//记录钻取的系列号和分类号
	/**
	 * Last x-axis label text found under the mouse by searchAxisLabelText. It is cleared when the
	 * x axis of a searched layer yields no label.
	 */
	private String xDimValue = null;
	/**
	 * Filled in init from axis info 0 and 1; a data set with any other axis info lands in neither
	 * list, so computeRange and isCustommerConstantAxis never see it.
	 */
	private List primaryDataSets;
	private List secondaryDataSets;
	private ChartRenderInfo renderInfo;
	/**
	 * Written only when searchSelectedSeriesIndex hits, so it is meaningful only while
	 * selectedSeriesIndex is not -1.
	 */
	private int selectedObjectIndex = -1;
	/**
	 * Allocated in locate when shadowing is on. paintShadow reuses it on every paint, so it is
	 * cleared before each redraw.
	 */
	private BufferedImage shadowImage = null;
	/**
	 * Running count of data sets placed on a layer, passed to each new chart object as its
	 * ordinal; for example, the third object created on either layer receives 3.
	 */
	private int layerCount = 0;
	/**
	 * Taken from the last Chart3DDataSet in init and forced false for combo charts. When true, a
	 * bubble layer gets a category X axis instead of a numeric one, and that axis is set to line
	 * units.
	 */
	private boolean categoryAsX = false;//category is used as axis x
	/**
	 * Inclusive [start, end] category indices derived from a custom x-axis start and end, or null
	 * when no custom range or no matching category exists. init uses it as a scroll index, and
	 * getFilterConstant prefers it over the inherited value.
	 */
	int[] constantRange;
	String[] valuesName;
	/**
	 * Start indexes handed from one line chart object to the next during locate. A second line
	 * chart continues the area pattern and line style sequences where the first stopped instead of
	 * starting again; both are reset at the start of locate.
	 */
	private int areaPatternIndex = 0;
	private int lineStyleIndex = 0;
	/**
	 * Built by createChartObject for primary type 2 data sets, so init resets it to null before
	 * creating objects.
	 */
	public Vector lineChartSizeInfo;
	/**
	 * Sum of series sizes of the data sets processed before the current one, skipping primary type
	 * 10. Example: a 3-series bar set followed by a 2-series line set gives the line entry {3, 2}.
	 */
	public int lineChartStartIndex = 0;
	/**
	 * Index returned by the first line object that matches the mouse, or -1 when no line matched.
	 */
	public int selectedLineIndex = -1;
	/**
	 * Holds whatever the last Graph2DBullet in chartObjects returned from searchBulletBar.
	 */
	public int[] selectedBulletIndex;

	/**
	 * Paper-wide depth flag computed across the two computeRange passes. initRenderInfo copies it
	 * into both layer infos, and canUseDepth exposes it.
	 */
	private boolean depthEnable = true;
	/**
	 * Remembers whether the primary pass left categoryAxis at 1, so the secondary pass can match
	 * its depth decision to the primary.
	 */
	private boolean depthDrawn = false;
	/**
	 * Set by initScrollChart at the start of init and returned by isScrollChart.
	 */
	private boolean scrollChart = false;
	/**
	 * True when any data set paired with a chart object has primary type 0, 1, 2, 3 or 11. It is
	 * returned by isSupportLabelOnTickmark, which decides line-unit X axes in layoutLayers.
	 */
	private boolean shadowEnabled = false;
	/**
	 * Extra joint object created only for motion charts that show a motion line. paint draws it
	 * before the chart objects, and locate readies it after them.
	 */
	private Chart2DObject drilldown = null;//钻取图形
	/**
	 * True when any data set has primary type 1; hasBench returns it.
	 */
	private boolean fill;

	private boolean labelOnTickMark;//定义轴标签是否在标尺线上
	/**
	 * When true, paint draws only the last chart object, so only the current motion frame is
	 * visible.
	 */
	private boolean showMotionLine = false; //motion chart
	
	/**
	 * Only stores references. chartObjects, layers and axes stay null until init runs, so calling
	 * paint or locate first fails.
	 */
	public Chart2DPaper(ChartPlatform platform, ChartCoordinatePaperProperties properties)
	{
		this.platform = platform;
		this.properties = properties;
	}

	/**
	 * Paints in layer order: background and base paper, wall, shadow, grids, drilldown joint,
	 * chart objects, axes, then mean and threshold lines, the selection outline and the border.
	 * Later steps draw over earlier ones.
	 */
	public void paint(Graphics2D g)
	{
		// Re-read on every paint so property edits take effect without running init again.
		background = properties.getBackground();
		super.paint(g);

		if (wallLayer != null)
		{
			wallLayer.paintWall(g, wall);
		}
		// The shadow is drawn before grids and chart objects so they cover it; paintShadow must
		// refill the image first because the same image is reused.
		if (shadowImage != null)
		{
			paintShadow(g);
			ChartShadow.drawShadow(g, shadowImage, 3, 2);
		}
		if (primaryLayer != null)
		{
			primaryLayer.paintGrid(g);
		}
		if (secondaryLayer != null)
		{
			secondaryLayer.paintGrid(g);
		}

		if(drilldown != null){
			drilldown.paint(g);
		}

		// Reversed order draws data set 0 last, on top. The searches walk the array in the
		// opposite direction to paint so that the object drawn on top is the one hit first.
		if (properties.isReversePaintingOrder())
		{
			for (int i = chartObjects.length - 1; i >= 0; --i){
				// With a motion line the loop skips every object except the last index.
				if(!showMotionLine || i == chartObjects.length - 1)
				chartObjects[i].paint(g);
			}
			// Axes are painted after the chart objects so axis lines stay visible over filled bars
			// and areas.
			if (primaryLayer != null)
			{
				primaryLayer.paintAxis(g);
			}
			if (secondaryLayer != null)
			{
				secondaryLayer.paintAxis(g);
			}
		}
		else
		{
			for (int i = 0; i < chartObjects.length; i++){
				if(!showMotionLine || i == chartObjects.length - 1)
				chartObjects[i].paint(g);
			}
			if (primaryLayer != null)
			{
				primaryLayer.paintAxis(g);
			}
			if (secondaryLayer != null)
			{
				secondaryLayer.paintAxis(g);
			}
		}
		// Process custom constant situation
		int custommerConstant = 0;
		// A custom constant range on the primary X axis suppresses both mean lines and threshold
		// lines below.
		if (primaryXAxis != null && primaryXAxis.custommerConstant())
		{
			custommerConstant = 1;
		}

		// only some chart types are drawn with mean lines and threshold lines
		if (allowsAxisY() && custommerConstant == 0)
		{
			// Mean lines need both a non-null array and the show flag, since init builds the array
			// only when the flag was on at init time.
			if (meanLines != null
					&& properties.getGraphProperties().isShowMeanLine())
				for (int i = 0; i < meanLines.length; i++)
				{
					if (meanLines[i] != null)
						meanLines[i].paint(g);
				}
			if (wallLayer != null)
			{
				wallLayer.paintThresholdLine(g);
			}
		}
		// The selection outline is drawn after everything else so the highlight is not covered,
		// and the border comes last.
		append(g);
		super.paintBorder(g);
	}

	/**
	 * Unions the shape of every series of every chart object into one path and paints it
	 * translucent black into shadowImage; paint then composites that image with ChartShadow.
	 */
	private void paintShadow(Graphics2D g)
	{
		GeneralPath shadowShape = new GeneralPath();
		// 0 is GeneralPath.WIND_EVEN_ODD, so an area covered by an even number of series shapes
		// stays unfilled; the append order does not change the filled region.
		shadowShape.setWindingRule(0);
		int i;
		if (properties.isReversePaintingOrder())
		{
			for (i = chartObjects.length - 1; i >= 0; i--)
			{
				for (int j = 0; j < model.getSeriesCount(); j++)
				{
					shadowShape.append(chartObjects[i].getShapeBySeries(j),	false);
				}
			}
		}
		else
		{
			for (i = 0; i < chartObjects.length; i++)
			{
				for (int j = 0; j < model.getSeriesCount(); j++)
				{
					shadowShape.append(chartObjects[i].getShapeBySeries(j), false);
				}
			}
		}
		// AlphaComposite.Clear wipes the previous frame's pixels to transparent, then SrcOver
		// restores normal blending before the 0.55-alpha fill and outline.
		Graphics2D shadowG = shadowImage.createGraphics();
		shadowG.setComposite(AlphaComposite.Clear);
		shadowG.fillRect(0, 0, shadowImage.getWidth(), shadowImage.getHeight());
		shadowG.setComposite(AlphaComposite.SrcOver);
		shadowG.setColor(new Color(0.0F, 0.0F, 0.0F, 0.55F));
		shadowG.fill(shadowShape);
		shadowG.draw(shadowShape);
		shadowG.dispose();
	}

	/**
	 * 有些图形类型(散点图、气泡图等)不支持Scroll
	 */
	void initScrollChart(){
		// Scrolling needs platform support and a paper that is not a Chart2DSimplePaper; the next
		// line also requires the platform to have scrollbar info.
		scrollChart =  platform.isSupportScrollChart()
				&& !(this instanceof Chart2DSimplePaper) && this instanceof Chart2DPaper;
		scrollChart = scrollChart && platform.getScrollbarInfo() != null;
	}
	/**
	 * Rebuilds all derived state from the platform model. Steps run in dependency order: sort data
	 * sets, apply the scroll window, compute ranges, build axes and layers, build chart objects
	 * and mean lines, then set flags and the motion joint.
	 */
	public void init()
	{
		model = platform.getDataSetModel();
		// The model list is used directly; the index of each data set in it becomes the chart
		// object index in the non-motion path.
		dataSets = model.getChartDataSets();
		valuesName = model.getValuesName();
		ChartDataSet dataSet = null;

		initScrollChart();
		// createChartObject appends to lineChartSizeInfo and reads lineChartStartIndex, so both
		// restart here to avoid entries from a previous init.
		lineChartStartIndex = 0;
		lineChartSizeInfo = null;
		// primary and secondary data sets.
		primaryDataSets = new ArrayList();
		secondaryDataSets = new ArrayList();

		fill = false;
		// Single pass that fills the primary and secondary lists, picks up categoryAsX and sets
		// fill.
		for (int i = 0; i < dataSets.size(); i++)
		{
			dataSet = (ChartDataSet) dataSets.get(i);
			// Axis info 0 goes to the primary list and 1 to the secondary list; other values are
			// ignored.
			switch (dataSet.getChartDataSetInfo().getAxisInfo())
			{
				case 0:
					primaryDataSets.add(dataSet);
					break;
				case 1:
					secondaryDataSets.add(dataSet);
					break;
			}

			// Update the categoryAsX in 3D data sets.
			if ( dataSet instanceof Chart3DDataSet )
	        {
	        	// Each Chart3DDataSet overwrites the flag, so the last one in the list decides.
	        	categoryAsX = ((Chart3DDataSet)dataSet).isUseCategoryAsX( );
	        }

			// Set when any data set has primary type 1 and never cleared inside the loop.
			if ( 1 == ChartTypeInfo.getPrimType(((ChartDataSet)dataSets.get(i)).getChartDataSetInfo( ).getChartType( )))
			{
				fill = true;
			}
		}

		if(categoryAsX )
        {
			// A combo chart always ends with categoryAsX false.
			categoryAsX = !platform.getChartDefinition( ).isComboChart( );
        }

		// Update the scroll index of the data set for the auto-scaled y axis.
		if ( isScrollChart( )
				&& getProperties().getAxisYProperties().isAutoScaleYAxis()
				&& getProperties().getAxisXProperties().getScrollableChart() )
		{
			// Visible scroll window as [start, end] category indexes from the platform.
			int[] indexArray = new int[2];
			indexArray[0] = platform.showScrollLabelStart();
			indexArray[1] = platform.showScrollLabelEnd();

			// if custom constant is used, override the index
			if ( constantRange != null )
			{
				// dataSet still holds the last data set from the loop above.
				// constantRange is whatever an earlier updateConstantRange left; on the first init
				// it is null, so the visible scroll window is used.
				dataSet.setScrollIndex( constantRange );
			}
			else
			{
				dataSet.setScrollIndex( indexArray );
			}

			// The Chart1DDataSet min and max are recomputed after the scroll index changes, so
			// initRenderInfo, which runs next, sees the windowed range instead of the full data.
			if ( dataSet instanceof Chart1DDataSet )
			{
				((Chart1DDataSet) dataSet).calculateMinMax();
			}
		}

		// Order matters: computeRange needs the primary and secondary lists, createAxesAndLayers
		// needs renderInfo, updateConstantRange needs the axes, and chart objects need the layers.
		initRenderInfo();
		createAxesAndLayers();
		updateConstantRange();
		Chart2DLayer layer = null;

		boolean useMotionBubble = false;


		// Normal mode: one chart object per data set.
		if(model.getMotionChartGroupNames() == null){
			chartObjects = new Chart2DObject[dataSets.size()];
			layerCount = 0;

			// Building from the last index down changes what lineChartStartIndex and layerCount
			// hold when each object is made. Example: with data sets of 2 and 3 series, the line
			// info of set 0 starts at 3 instead of 0.
			if (properties.isReversePaintingOrder())
			{
				for (int i = chartObjects.length - 1; i >= 0; --i){
					dataSet = (ChartDataSet) dataSets.get(i);
					if(platform.getChartDefinition( ).supportRealtimeChart() ){
					}

					// Axis info other than 0 or 1 leaves layer at the previous data set's layer
					// (null for the first one) and does not bump layerCount.
					switch (dataSet.getChartDataSetInfo().getAxisInfo()){
						case 0:
							layer = primaryLayer;
							layerCount++;
							break;
						case 1:
							layer = secondaryLayer;
							layerCount++;
					}

					chartObjects[i] = createChartObject(dataSet, layer, layerCount);

					// Primary type 10 series are excluded from the running start index used for
					// line chart entries.
					if ( ChartTypeInfo.getPrimType( dataSet.getChartDataSetInfo( ).getChartType( ) ) != 10 )
					{
						lineChartStartIndex += dataSet.getSeriesSize( );
					}

					// Set the default Color Patterns
					chartObjects[i].setChartFillPatters(platform.getFillPatternByArarry(i));
				}
			}
			else
			{
				for (int i = 0; i < chartObjects.length; i++)
				{
					dataSet = (ChartDataSet) dataSets.get(i);
					if(platform.getChartDefinition( ).supportRealtimeChart() ){
					}

					switch (dataSet.getChartDataSetInfo().getAxisInfo()){
						case 0:
							layer = primaryLayer;
							layerCount++;
							break;
						case 1:
							layer = secondaryLayer;
							layerCount++;
					}
					chartObjects[i] = createChartObject(dataSet,	layer, layerCount);

					if ( ChartTypeInfo.getPrimType( dataSet.getChartDataSetInfo( ).getChartType( ) ) != 10 )
					{
						lineChartStartIndex += dataSet.getSeriesSize( );
					}

					// Set the default Color Patterns
					chartObjects[i].setChartFillPatters(platform.getFillPatternByArarry(i));
				}
			}

			// Indexes are assigned after all objects exist, and they always match array positions
			// whatever the build order.
			for(int i = 0; i < chartObjects.length; i++ )
			{
				chartObjects[i].setDataSetIndex(i);
			}
		}else{
			// Motion mode chooses its layout from the first data set's type alone.
			ChartDataSet sdata = (ChartDataSet) dataSets.get(0);
			int sdt = sdata.getChartDataSetInfo().getChartType();
			int chartType = ChartTypeInfo.getPrimType( sdt );
			ChartTypeInfo.getSubType( sdt );


			//motion chart
			if(chartType == 9 && model.getShowMotionHistory()){
				useMotionBubble = true;
				showMotionLine = properties.getGraphProperties().getShowMotionLine() && !properties.getGraphProperties().getShowMotionBubble();

				int motionIndex = model.getMotionFieldIndex();

				// Sized by the model's motion field index, not by the data set count; dataSets
				// must hold at least motionIndex + 1 entries.
				chartObjects = new Chart2DObject[motionIndex + 1];

				for (int i = 0; i <= motionIndex; i++)
				{
					dataSet = (ChartDataSet) dataSets.get(i);
					if(platform.getChartDefinition( ).supportRealtimeChart() ){
					}
					switch (dataSet.getChartDataSetInfo().getAxisInfo()){
						case 0:
							layer = primaryLayer;
							layerCount++;
							break;
						case 1:
							layer = secondaryLayer;
							layerCount++;
					}
					chartObjects[i] = createChartObject(dataSet,	layer, layerCount);

					if ( ChartTypeInfo.getPrimType( dataSet.getChartDataSetInfo( ).getChartType( ) ) != 10 )
					{
						lineChartStartIndex += dataSet.getSeriesSize( );
					}

					// Set the default Color Patterns
					chartObjects[i].setChartFillPatters(platform.getFillPatternByArarry(i));
				}
			}
			else if (chartType != 0 && chartType != 9)
			{
				// Any motion chart type other than 0 and 9 gets a single object from data set 0.
				chartObjects = new Chart2DObject[1];
				dataSet = (ChartDataSet) dataSets.get(0);
				if(platform.getChartDefinition( ).supportRealtimeChart() ){
				}
				switch (dataSet.getChartDataSetInfo().getAxisInfo()){
					case 0:
						layer = primaryLayer;
						layerCount++;
						break;
					case 1:
						layer = secondaryLayer;
						layerCount++;
				}
				chartObjects[0] = createChartObject(dataSet,	layer, layerCount);

				if ( ChartTypeInfo.getPrimType( dataSet.getChartDataSetInfo( ).getChartType( ) ) != 10 )
				{
					lineChartStartIndex += dataSet.getSeriesSize( );
				}

				// Set the default Color Patterns
				chartObjects[0].setChartFillPatters(platform.getFillPatternByArarry(0));
			}
			else
			{
				// Types 0 and 9 without history also get a single object from data set 0.
				chartObjects = new Chart2DObject[1];
				dataSet = (ChartDataSet) dataSets.get(0);
				if(platform.getChartDefinition( ).supportRealtimeChart() ){
				}

				switch (dataSet.getChartDataSetInfo().getAxisInfo()){
					case 0:
						layer = primaryLayer;
						layerCount++;
						break;
					case 1:
						layer = secondaryLayer;
						layerCount++;
				}
				chartObjects[0] = createChartObject(dataSet,	layer, layerCount);

				if ( ChartTypeInfo.getPrimType( dataSet.getChartDataSetInfo( ).getChartType( ) ) != 10 )
				{
					lineChartStartIndex += dataSet.getSeriesSize( );
				}

				// Set the default Color Patterns
				chartObjects[0].setChartFillPatters(platform.getFillPatternByArarry(0));

				// A type-9 motion chart without history still counts as a motion bubble when the
				// bubble option is on, which enables the joint built at the end of init.
				if( getProperties( ).getGraphProperties( ).getShowMotionBubble( ) && chartType == 9 )
				{
					useMotionBubble = true;
				}
			}

			// Motion mode only ever has index 0 assigned here.
			if (chartObjects!= null && chartObjects.length > 0) {
				chartObjects[0].setDataSetIndex(0);
			}
		}

		// Built only for data sets whose primary type is 0, 1, 2 or 3; any other type leaves a
		// null slot.
		if (properties.getGraphProperties().isShowMeanLine())
		{
			// Motion mode keeps a single mean line for data set 0. Otherwise the count is capped
			// by both the object and data set counts.
			int lineCount = 1;
			if(model.getMotionChartGroupNames() == null){
				lineCount = Math.min(chartObjects.length, dataSets.size());
			}
			meanLines = new Chart2DObject[lineCount];
				for (int i = 0; i < lineCount; i++)
				{
					dataSet = (ChartDataSet) dataSets.get(i);
					int chartType = dataSet.getChartDataSetInfo()
							.getChartType();
					int seriesAxis = 0;
					int drawOrder = dataSet.getChartDataSetInfo()
					.getAxisInfo();

					if (drawOrder == 1){
						seriesAxis = 1;
					}

					// Only line, bar, column and area will support mean line.
					if (ChartTypeInfo.getPrimType(chartType) == 3
							|| ChartTypeInfo.getPrimType(chartType) == 0
							|| ChartTypeInfo.getPrimType(chartType) == 1
							|| ChartTypeInfo.getPrimType(chartType) == 2)
					{
						// alphaWidth is 0.5 whenever more than one mean line exists or the type is
						// 0 or 1. Example: one type-2 data set alone gets 0, but two type-2 sets
						// both get 0.5.
						float alphaWidth = 0;
						if (lineCount > 1 || ChartTypeInfo.getPrimType(chartType) == 0
								|| ChartTypeInfo.getPrimType(chartType) == 1
							   )
						{
							alphaWidth = 0.5f;
						}

						// Only primary type 1 passes lineBase true.
						boolean lineBase = false;
						if ( ChartTypeInfo.getPrimType( chartType ) == 1 )
						{
							lineBase = true;
						}
						// Axis info 1 binds the line to the secondary layer with false as the
						// fifth argument; every other value binds it to the primary layer with
						// true.
						if ( seriesAxis != 0 )
						{
							meanLines[i] = new Graph2DMeanLine(dataSet,
									this, secondaryLayer, lineBase, false,
									alphaWidth);
						}
						else
						{
							meanLines[i] = new Graph2DMeanLine(dataSet,
									this, primaryLayer, lineBase, true,
									alphaWidth);
						}
					}
				}
			}

		// Must run after chartObjects exists because it iterates chartObjects.length.
		updateShadowFlag();

		// The joint uses data set 0 and the layer of the last processed data set. The last chart
		// object is cast to Graph2DBubble, which holds on the type-9 paths above.
		if ( model.getMotionChartGroupNames() != null && useMotionBubble && getProperties()
				.getGraphProperties().getShowMotionLine() )
		{
			// layer is the layer of the last data set processed above. The cast below
			// expects the last chart object to be a Graph2DBubble.
			drilldown = new Graph2DJoint((ChartDataSet) dataSets.get(0), this, layer);
			drilldown.setChartFillPatters(platform.getFillPatternByArarry(0));
			((Graph2DJoint)drilldown).setDrawLine(true);
			((Graph2DBubble)chartObjects[chartObjects.length-1]).setIsDarkFill(true);
		}
	}

	/**
	 * Fills renderInfo from the chart definition, then computes ranges for the primary pass and
	 * then the secondary pass; depth decisions of the secondary pass depend on depthDrawn from the
	 * primary pass.
	 */
	private void initRenderInfo()
	{
		renderInfo = new ChartRenderInfo();
		// getCoordinateInfo decides which layer infos exist; a null layer info makes computeRange
		// skip that layer.
		platform.getChartDefinition().getCoordinateInfo(renderInfo);

		// The same ChartRenderInfo is passed twice, so x and z ranges accumulate across both
		// calls.
		computeRange(renderInfo, renderInfo.primLayer, primaryDataSets, false);
		computeRange(renderInfo, renderInfo.secLayer, secondaryDataSets, true);

		// Both layers receive the same paper-wide depthEnable, replacing the per-layer value
		// computeRange stored.
		if (renderInfo.primLayer != null)
		{
			renderInfo.primLayer.depthEnable = depthEnable;
		}
		if (renderInfo.secLayer != null){
			renderInfo.secLayer.depthEnable = depthEnable;
		}
		//line unit in xAxis when the only layer holds line and area charts only
		renderInfo.xAxisLineUnit = ( renderInfo.primLayer != null && renderInfo.secLayer == null
				&& renderInfo.primLayer.allLineArea )
				|| ( renderInfo.secLayer != null && renderInfo.primLayer == null
						&& renderInfo.secLayer.allLineArea );
	}

	/**
	 * Walks one layer's data sets to derive its y range, the shared x and z ranges, and flags for
	 * integers, percent, bubbles, line/area only and depth. Ranges start at 0, so they always
	 * include zero unless a type-10 or motion override replaces them.
	 */
	private void computeRange(ChartRenderInfo info,	ChartRenderInfo.ChartLayerRenderInfo layerInfo,List dataSetList, boolean secondary)
	{
		boolean categorySCoord = false;
		// Starts from info's current x range, so the merge at the end never narrows a range set by
		// an earlier layer.
		double xMin = info.xMin, xMax = info.xMax;

		if (layerInfo != null){
			// Starting at 0 means data spanning 5 to 20 yields yMin 0 and yMax 20, and data
			// spanning -3 to -1 yields -3 and 0.
			double minYPrimary = 0, maxYPrimary = 0, minZ = 0, maxZ = 0;
			boolean integerData = true;

			// Both flags start at 1 and most types clear one or both. A flag still at 1 after the
			// loop means no data set cleared it; that feeds the layer depth flag and depthDrawn.
			int numericAxis = 1;
			int categoryAxis = 1;

			boolean motionchart = false;
			boolean allLineArea = true;
			boolean hasBubble = false;
			boolean hasPercent = false;
			boolean bar = false;

			// An empty list leaves the y range at 0 to 0 and all flags at their starting values.
			for (int k = 0; k < dataSetList.size(); k++)
			{
				ChartDataSet dataSet = (ChartDataSet) dataSetList.get(k);
				if (integerData && !dataSet.isIntegerData())
				{
					integerData = false;
				}

				int chartType = dataSet.getChartDataSetInfo()
						.getChartType();
				int primType = ChartTypeInfo.getPrimType(chartType);
				int subType = ChartTypeInfo.getSubType(chartType);
				int dataType = ChartTypeInfo.getSeriesType(chartType);

				// categorySCoord is never reset inside the loop, so once a type 0, 1, 2, 3, 5 or
				// 11 data set sets it, later data sets also take the percentage branch.
				switch (primType)
				{
					case 0:
						categoryAxis = 0;
						allLineArea = false;
						categorySCoord = true;
						break;
					case 1:
						numericAxis = 0;
						allLineArea = false;
						categorySCoord = true;
						break;
					case 2:
					case 3:
						numericAxis = 0;
						categoryAxis = 0;
						categorySCoord = true;
						break;
					case 5:
						numericAxis = 0;
						categoryAxis = 0;
						allLineArea = false;
						categorySCoord = true;
						break;
					case 9:
						numericAxis = 0;
						categoryAxis = 0;
						allLineArea = false;
						hasBubble = true;
						break;
					case 11:
						if ( properties.getGraphProperties( ).getIsHorizontal( ) )
						{
							numericAxis = 0;
							allLineArea = false;
						}
						else
						{
							categoryAxis = 0;
							allLineArea = false;
						}
						bar = true;
						categorySCoord = true;
						break;
					default:
						numericAxis = 0;
						categoryAxis = 0;
						allLineArea = false;
				}

				// Subtype 256 marks the layer as percent, which later stops the numeric Y axis
				// from auto-expanding.
				switch (subType)
				{
					case 256:
						hasPercent = true;
				}

				// Series type picks the data set view: 0 and 196608 use the generic min and max,
				// 65536 reads it as a Chart2DDataSet, and 131072 as a Chart3DDataSet with an extra
				// z range.
				switch (dataType)
				{
					case 0:
					case 196608:
						boolean showAsPercentage;
						double minY;
						double maxY;
						if ( secondary )
						{
							showAsPercentage = properties.getAxisY2Properties()
									.getIsShowPercent();
						}
						else
						{
							showAsPercentage = properties.getAxisYProperties()
									.getIsShowPercent();
						}
						// The percentage range comes from the Chart1DDataSet category percentages,
						// so this cast requires such a data set whenever the axis shows percent.
						if ( showAsPercentage && categorySCoord )
						{
							minY = ( (Chart1DDataSet) dataSet ).calculatePercentMinMaxPercentOfCategory()[0];
							maxY = ( (Chart1DDataSet) dataSet ).calculatePercentMinMaxPercentOfCategory()[1];
							hasPercent = true;
						}
						else
						{
							minY = dataSet.getMin();
							maxY = dataSet.getMax();
						}
						// Running union with the layer range; for example, a set spanning -2 to 8
						// after one spanning 0 to 5 gives -2 to 8.
						minYPrimary = minYPrimary < minY ? minYPrimary : minY;
						maxYPrimary = maxYPrimary > maxY ? maxYPrimary : maxY;
						break;
					case 65536:
						double minX = ( (Chart2DDataSet) dataSet ).getXMin();
						double maxX = ( (Chart2DDataSet) dataSet ).getXMax();
						xMin = ( xMin < minX ) ? xMin : minX;
						xMax = ( xMax > maxX ) ? xMax : maxX;
						minY = ( (Chart2DDataSet) dataSet ).getYMin();
						maxY = ( (Chart2DDataSet) dataSet ).getYMax();
						minYPrimary = minYPrimary < minY ? minYPrimary : minY;
						maxYPrimary = maxYPrimary > maxY ? maxYPrimary : maxY;
						// For primary type 10 the union is discarded and the data set's own min
						// and max replace it, so the last type-10 set wins and zero is not forced
						// in.
						if ( primType == 10 )
						{
							minYPrimary = dataSet.getMin();
							maxYPrimary = dataSet.getMax();
						}
						break;
					case 131072:
						minX = ( (Chart3DDataSet) dataSet ).getXMin();
						maxX = ( (Chart3DDataSet) dataSet ).getXMax();
						xMin = ( xMin < minX ) ? xMin : minX;
						xMax = ( xMax > maxX ) ? xMax : maxX;
						minY = ( (Chart3DDataSet) dataSet ).getYMin();
						maxY = ( (Chart3DDataSet) dataSet ).getYMax();
						minYPrimary = minYPrimary < minY ? minYPrimary : minY;
						maxYPrimary = maxYPrimary > maxY ? maxYPrimary : maxY;
						double zMin = ( (Chart3DDataSet) dataSet ).getZMin();
						double zMax = ( (Chart3DDataSet) dataSet ).getZMax();
						minZ = ( minZ < zMin ) ? minZ : zMin;
						maxZ = ( maxZ > zMax ) ? maxZ : zMax;
						if ( primType == 10 )
						{
							minYPrimary = dataSet.getMin();
							maxYPrimary = dataSet.getMax();
						}
						break;
				}
			}
			// set chart coordinate info
			layerInfo.yMin = minYPrimary;
			layerInfo.yMax = maxYPrimary;

			// Clamped to the float range because the axes work in float; a double value of 1e40
			// becomes Float.MAX_VALUE.
			if ( layerInfo.yMin < -Float.MAX_VALUE )
				layerInfo.yMin = -Float.MAX_VALUE;
			if ( layerInfo.yMax > Float.MAX_VALUE )
				layerInfo.yMax = Float.MAX_VALUE;
			// y max is never below y min
			if ( layerInfo.yMax < layerInfo.yMin )
				layerInfo.yMax = layerInfo.yMin;

			// Overwritten on each call, so when both layers exist the secondary layer's z range
			// replaces the primary's.
			info.zMin = minZ;
			info.zMax = maxZ;

			// Becomes false as soon as any data set reports non-integer data; the numeric Y axis
			// then uses non-integer increments.
			layerInfo.allIsIntegerData = integerData;
			// The bullet type (11) skips this, keeping the layer's previous depth flag.
			if ( !bar )
			{
				layerInfo.depthEnable = numericAxis != 0 || categoryAxis != 0;
			}
			
			// The primary pass allows depth unless a type-11 data set appeared. The secondary pass
			// allows depth only when its categoryAxis flag agrees with depthDrawn; for example, a
			// primary with only type 0 and a secondary with only type 1 disagree, giving false.
			if ( !secondary )
			{
				if ( !bar )
				depthEnable = true;
				else
					depthEnable = false;
				if ( categoryAxis != 0 )
				{
					depthDrawn = true;
				}
				else
				{
					depthDrawn = false;
				}
			}
			else
			{
				if ( categoryAxis != 0 )
				{
					if ( depthDrawn )
					{
						depthEnable = true;
					}
					else
					{
						depthEnable = false;
					}
				}
				else
				{
					if ( depthDrawn )
					{
						depthEnable = false;
					}
					else
					{
						depthEnable = true;
					}
				}
			}

			layerInfo.allLineArea = allLineArea;
			layerInfo.hasBubble = hasBubble;
			layerInfo.hasPercent = hasPercent;

			// For motion charts the model's global x, y and z extents widen the ranges, so every
			// frame shares one scale.
			motionchart = platform.getChartDefinition().isMotionChart() && model.getMotionChartDataCubeList() != null;//motion chart

			if(motionchart){
				double minX = model.getMinX();
				double maxX = model.getMaxX();
				double minY = model.getMinY();
				double maxY = model.getMaxY();
				double minZ1 = model.getMinZ();
				double maxZ1 = model.getMaxZ();

				info.xMax = info.xMax < maxX ? maxX : info.xMax;
				info.zMax = info.zMax < maxZ1 ? maxZ1 : info.zMax;
				layerInfo.yMax = layerInfo.yMax < maxY ? maxY : layerInfo.yMax;

				info.xMin = info.xMin > minX ? minX : info.xMin;
				info.zMin = info.zMin > minZ1 ? minZ1 : info.zMin;
				layerInfo.yMin = layerInfo.yMin > minY ? minY : layerInfo.yMin;
			}
		}

		// set chart coordinate info
		info.xMin = info.xMin < xMin ? info.xMin
				: xMin;
		info.xMax = info.xMax > xMax ? info.xMax
				: xMax;
	}

	/**
	 * Rebuilds grids, axes and layers for each layer's coordinate type and chooses which axes sit
	 * on which side of the wall. The primary layer is fully set up before the secondary one.
	 */
	private void createAxesAndLayers()
	{
		primaryLayer = null;
		secondaryLayer = null;

		// Fresh grid objects drop any selection status kept from a previous init.
		gridX1 = new GridLine();
		gridX2 = new GridLine();
		gridY1 = new GridLine();
		gridY2 = new GridLine();
		gridZ = new GridLine();

		boolean prim = false;
		// A local that shadows the field: here it only records whether the primary X axis was
		// built for scrolling, which decides the setScrollInfo call below.
		boolean scrollChart = false;
		if (renderInfo.primLayer != null)
		{
			// Coordinate types 0, 8, 9 and 14 get no axes on the primary layer.
			switch (renderInfo.primLayer.getCoordinateType()){
				case 0:
				case 8:
				case 9:
				case 14:
					primaryXAxis = null;
					primaryYAxis = null;
					break;

			case 1:
			case 2:
			case 6:
				// A scrolling category axis keeps the full category list when constant intervals
				// are on and the first category is a Number or Date. Otherwise it takes only the
				// visible window.
				if ( !(this instanceof Chart2DSimplePaper) && isScrollChart()
						)
				{
					if ( !(this instanceof Chart2DSimplePaper)
							&& platform.isSupportScrollChart()
							&& properties.getAxisXProperties()
									.getUnitProperties()
									.getUseConstantInterva()
							&& isNumericOrDateCategory( model.getCategoryNames()))
					{
						primaryXAxis = new ChartCategoryAxis(
								properties.getAxisXProperties(), model.getCategoryNames( ));
						scrollChart = true;
					}
					else
					{
						// subList excludes the end index, so a window from 10 to 20 shows 10
						// categories.
						List subList = model.getCategoryNames().subList(
								platform.showScrollLabelStart(),
								platform.showScrollLabelEnd());
						primaryXAxis = new ChartCategoryAxis(
								properties.getAxisXProperties(), subList);
						scrollChart = true;
					}
				}
				else
				{
					List categoryNames = model.getCategoryNames();
					primaryXAxis = new ChartCategoryAxis(
							properties.getAxisXProperties(), categoryNames);
				}
				// A Chart2DSimplePaper axis has unScroll set to false.
				if ( this instanceof Chart2DSimplePaper )
				{
					primaryXAxis.unScroll = false;
				}

				// The Y axis range is the layer's computed range; with 0 to 20 the axis starts
				// from those bounds before any auto-expansion.
				primaryYAxis = new ChartNumericAxis(
						properties.getAxisYProperties(), renderInfo.primLayer.yMin,	renderInfo.primLayer.yMax);
				prim = true;

				// Percent layers keep the exact range; other layers may auto-expand and use
				// whole-number steps when all data are integers.
				if(!renderInfo.primLayer.hasPercent){
					((ChartNumericAxis)primaryYAxis).setAutoExpand(true);
					((ChartNumericAxis)primaryYAxis).setIntegerIncrement(renderInfo.primLayer.allIsIntegerData);
				}
				break;
			// Coordinate type 3 has numeric axes on both directions sharing the paper-wide x
			// range.
			case 3:
					primaryXAxis = new ChartNumericAxis(properties.getAxisXProperties(), renderInfo.xMin, renderInfo.xMax);
					primaryYAxis = new ChartNumericAxis(properties.getAxisYProperties(),renderInfo.primLayer.yMin, renderInfo.primLayer.yMax);
				    ((ChartNumericAxis)primaryXAxis).setAutoExpand(true);
				    ((ChartNumericAxis)primaryYAxis).setAutoExpand(true);
				    // A bubble on either layer turns off auto-expansion on both primary axes.
				    if(renderInfo.primLayer.hasBubble || (renderInfo.secLayer!=null&&renderInfo.secLayer.hasBubble)){
				    	((ChartNumericAxis)primaryXAxis).setIsBubble(true);
				   		((ChartNumericAxis)primaryYAxis).setIsBubble(true);
				    	((ChartNumericAxis)primaryXAxis).setAutoExpand(false);
				    	((ChartNumericAxis)primaryYAxis).setAutoExpand(false);
				    }
				    // With categoryAsX the numeric X axis just configured is replaced by a
				    // category axis over all category names.
				    if(renderInfo.primLayer.hasBubble && categoryAsX)
				    {
				    	primaryXAxis = new ChartCategoryAxis(properties.getAxisXProperties(),
																	model.getCategoryNames( ));
				    }
					break;
				// Type 4 builds only a radar Y axis that also carries category names and the X
				// label text style.
				case 4:
					primaryYAxis = new ChartNumericRadarAxis(properties.getAxisYProperties(), renderInfo.primLayer.yMin, renderInfo.primLayer.yMax, model.getCategoryNames( ), properties.getAxisXProperties( ).getLabelTextStyle( ));
					((ChartNumericRadarAxis) primaryYAxis).setIsShowRadarColumnName( properties.getGraphProperties( ).isRadarIsShowColumnName( ) );
					prim = true;
					break;
				case 5:
					primaryXAxis = null;
					primaryYAxis = new ChartNumericAxis( properties.getAxisYProperties( ), renderInfo.primLayer.yMin, renderInfo.primLayer.yMax );
					break;
				default:
					break;
			}

			// Setters run before init so the axis initializes with filter, visibility, scroll
			// info, bounds and minimum tick spacing in place.
			if (primaryXAxis != null)
			{
				primaryXAxis.setFilter(model.getCategoryFilter());

		    	// Swapped groups make the category filter apply to series instead of categories.
		    	if(model.isSwapGroup() && primaryXAxis.getFilter() != null){
		    		primaryXAxis.getFilter().setUsedCategory(false);
		    		primaryXAxis.getFilter().setUsedSeries(true);
		    	}
				primaryXAxis.setShow(properties.isShowAxisX());
				primaryXAxis.setUseCustommerConstant(isCustommerConstantAxis(primaryDataSets));
				// Scroll info is attached only when this axis was built for scrolling and the
				// paper is not a Chart2DSimplePaper.
				if ( scrollChart && !(this instanceof Chart2DSimplePaper) )
				{
					primaryXAxis.setScrollInfo( platform.getScrollbarInfo( ) );
				}
				primaryXAxis.setMaxRange(getBounds());
				// The minimum tick mark spacing is stored in units and converted to pixels at the
				// platform resolution.
				primaryXAxis.setMinTickmarkDis( ChartRenderTools.convertUnitToPixel(
						platform.getProperties( ).getMinTickMarkerSpace( ), platform.resolution ) );
				primaryXAxis.init();
			}

			// The Y axis gets the primary value filter and, when the model's filter carries no
			// format, a percent format.
			if(primaryYAxis != null){
				primaryYAxis.setFilter(model.getPrimFilter());
				primaryYAxis.setShow(properties.isShowAxisY());
				if (primaryYAxis instanceof ChartNumericRadarAxis)
					((ChartNumericRadarAxis) primaryYAxis).setCategoryFilter( model.getCategoryFilter( ) );

			    // add percent format to numeric axis
				boolean bUsedFormat = false;
			    // A filter that already has its own format takes priority over the percent
			    // default.
			    if(model.getPrimFilter( ) != null && model.getPrimFilter( ).usedFormat( ) )
			    {
			    	bUsedFormat = true;
			    }

			    // Only axes from the 1, 2, 6 and 4 cases set prim, so types 3 and 5 never get the
			    // percent format.
			    if ( !bUsedFormat
			    		&& properties.getAxisYProperties().getIsShowPercent()
			    		&& prim )
			    {
			    	// The format string is split into a leading digit and the rest: "10.00%" gives
			    	// the entry {Integer 1, "0.00%"}.
			    	Vector vFilter = new Vector( );
			    	String sNumberFormat = "10.00%";

			    	ChartDataFilter filter = new ChartDataFilter( );
				    vFilter.add( new Object[]{
				    		new Integer(Integer.valueOf( sNumberFormat.substring( 0, 1 ) ).intValue( )),
				    		sNumberFormat.substring( 1 )} );
				    filter.setFilters( vFilter );
			    	primaryYAxis.setFilter(filter);
			    }
				primaryYAxis.setMinTickmarkDis( ChartRenderTools.convertUnitToPixel(
						platform.getProperties( ).getMinTickMarkerSpace( ), platform.resolution ) );
				primaryYAxis.init();
			}

			// The layer class follows the coordinate type: pie layer for 0, 5, 8, 9 and 14, plain
			// layer for 1, 2, 3 and 6, radar layer for 4.
			switch (renderInfo.primLayer.getCoordinateType()){
			case 0:
			case 5:
			case 8:
			case 9:
			case 14:
					primaryLayer = new Chart2DPieLayer(this);
					break;
				case 1:
				case 2:
				case 3:
				case 6:
					primaryLayer = new Chart2DLayer(this);
					break;
				case 4:
					primaryLayer = new Chart2DRadarLayer(this);
					break;
				default:
					break;
			}

			// Axes are attached before init so the layer initializes with them; the chart count is
			// the total number of data sets, not only this layer's.
			primaryLayer.setAxisX(primaryXAxis);
			primaryLayer.setAxisY(primaryYAxis);
			primaryLayer.init();
			primaryLayer.setChartCount(dataSets.size());
		}

		 boolean second = false;
		 boolean secondScrollChart = false;
		// The secondary layer mirrors the primary setup with the Y2 properties and filter.
		if (renderInfo.secLayer != null)
		{
			switch (renderInfo.secLayer.getCoordinateType())
			{
				case 0:
				case 8:
					secondaryXAxis = null;
					secondaryYAxis = null;
					break;
				case 1:
				case 2:
				case 6:
					// Here scrolling also applies when the platform itself reports a scroll chart.
					if ( !(this instanceof Chart2DSimplePaper) && (isScrollChart() || platform.isScrollChart( )))
					{
						// Only this constant-interval branch sets secondScrollChart, so a window
						// sub-list axis below gets no scroll info.
						if ( !(this instanceof Chart2DSimplePaper) && platform.isSupportScrollChart() && properties.getAxisXProperties().getUnitProperties().getUseConstantInterva() &&  
								isNumericOrDateCategory( model.getCategoryNames( )) )
						{
							secondaryXAxis = new ChartCategoryAxis(
									properties.getAxisXProperties(), model.getCategoryNames( ));
							secondScrollChart = true;
						}
						else
						{
							List subList = model.getCategoryNames().subList(
									platform.showScrollLabelStart(),
									platform.showScrollLabelEnd());
							secondaryXAxis = new ChartCategoryAxis(
									properties.getAxisXProperties(), subList);
						}
					}
					else
					{
						secondaryXAxis = new ChartCategoryAxis(
								properties.getAxisXProperties(), model.getCategoryNames( ));
					}

					// Y2 properties and the secondary range drive this axis.
					secondaryYAxis = new ChartNumericAxis(
							properties.getAxisY2Properties(), renderInfo.secLayer.yMin,	renderInfo.secLayer.yMax);

					if(!renderInfo.secLayer.hasPercent){
						((ChartNumericAxis)secondaryYAxis).setAutoExpand(true);
						((ChartNumericAxis)secondaryYAxis).setIntegerIncrement(renderInfo.secLayer.allIsIntegerData);
					}

					second = true;
					break;
				case 3:
					secondaryXAxis = new ChartNumericAxis(properties.getAxisXProperties(),renderInfo.xMin, renderInfo.xMax);
					secondaryYAxis = new ChartNumericAxis(properties.getAxisY2Properties(),	renderInfo.secLayer.yMin, renderInfo.secLayer.yMax);
					((ChartNumericAxis)secondaryXAxis).setAutoExpand(true);
					((ChartNumericAxis)secondaryYAxis).setAutoExpand(true);
					// The secondary X and Y axes become bubble axes if either layer has bubbles,
					// but auto-expansion is turned off only when the secondary layer itself has
					// bubbles.
					if(renderInfo.secLayer.hasBubble){
						((ChartNumericAxis)secondaryXAxis).setIsBubble(true);
						((ChartNumericAxis)secondaryYAxis).setIsBubble(true);
						((ChartNumericAxis)secondaryXAxis).setAutoExpand(false);
						((ChartNumericAxis)secondaryYAxis).setAutoExpand(false);
					}
				    if(primaryLayer != null && renderInfo.primLayer.hasBubble){
				    	((ChartNumericAxis)secondaryXAxis).setIsBubble(true);
				    	((ChartNumericAxis)secondaryYAxis).setIsBubble(true);
				    }
					break;
				case 4:
					secondaryXAxis = null;
					secondaryYAxis = new ChartNumericAxis( properties.getAxisYProperties( ), renderInfo.secLayer.yMin, renderInfo.secLayer.yMax );
					second = true;
					break;
				default:
					break;
			}
			// Same setup order as the primary X axis, without setMaxRange or the swap-group filter
			// change.
			if (secondaryXAxis != null)
			{
				secondaryXAxis.setFilter(model.getCategoryFilter());
				secondaryXAxis.setShow(properties.isShowAxisX());
				secondaryXAxis.setUseCustommerConstant(isCustommerConstantAxis(secondaryDataSets ));
				if ( secondScrollChart && !(this instanceof Chart2DSimplePaper) )
				{
					secondaryXAxis.setScrollInfo( platform.getScrollbarInfo( ) );
				}
				secondaryXAxis.setMinTickmarkDis( ChartRenderTools.convertUnitToPixel(
						platform.getProperties( ).getMinTickMarkerSpace( ), platform.resolution ) );
				secondaryXAxis.init();
			}
			if (secondaryYAxis != null)
			{
				secondaryYAxis.setFilter(model.getSecFilter());
				secondaryYAxis.setShow(properties.isShowAxisY2());

				// add percent format to secondary numeric axis
				boolean bUsedFormat = false;
			    if(model.getSecFilter() != null && model.getSecFilter( ).usedFormat( ) )
			    {
			    	bUsedFormat = true;
			    }

			    if ( !bUsedFormat
			    		&& properties.getAxisY2Properties().getIsShowPercent()
			    		&& second )
			    {
			    	Vector vFilter = new Vector( );
			    	String sNumberFormat = "10.00%";

			    	ChartDataFilter filter = new ChartDataFilter( );
				    vFilter.add( new Object[]{
				    		new Integer(Integer.valueOf( sNumberFormat.substring( 0, 1 ) ).intValue( )),
				    		sNumberFormat.substring( 1 )} );
				    filter.setFilters( vFilter );
				    secondaryYAxis.setFilter(filter);
			    }
				secondaryYAxis.setMinTickmarkDis( ChartRenderTools.convertUnitToPixel(
						platform.getProperties( ).getMinTickMarkerSpace( ), platform.resolution ) );
				secondaryYAxis.init();
			}
			// The secondary layer is always a plain Chart2DLayer, whatever its coordinate type.
			secondaryLayer = new Chart2DLayer(this);
			secondaryLayer.setAxisX(secondaryXAxis);
			secondaryLayer.setAxisY(secondaryYAxis);
			secondaryLayer.init();
			secondaryLayer.setChartCount(dataSets.size());
		}

		// Cleared first so a chart without a wall keeps no old side axes from the wall objects.
		wallLayer = null;
		wall = null;
		// The primary layer wins when both layers have walls.
		if (renderInfo.primLayer != null && renderInfo.primLayer.isHasWall()){
			wallLayer = primaryLayer;
		}else
			if (renderInfo.secLayer != null && renderInfo.secLayer.isHasWall()){
			wallLayer = secondaryLayer;
		}
		// Maps axes to top, bottom, left and right. A layer with coordinate type 2 puts its X axis
		// on a vertical side and its Y axis on a horizontal side.
		if (wallLayer != null)
		{
			wall = new ChartWall();
			wall.setProperties(properties.getWallProperties( ));
			// Example: both layers of type 2 give primary X on the left, primary Y on top and
			// secondary Y at the bottom, with no right axis.
			if (primaryLayer != null && secondaryLayer != null)
			{
				if (renderInfo.primLayer.getCoordinateType() == 2)
				{
					if (renderInfo.secLayer.getCoordinateType() == 2)
					{
						topAxis = primaryYAxis;
						leftAxis = primaryXAxis;
						bottomAxis = secondaryYAxis;
						rightAxis = null;
					}
					else
					{
						topAxis = primaryYAxis;
						leftAxis = primaryXAxis;
						bottomAxis = secondaryXAxis;
						rightAxis = secondaryYAxis;
					}
				}
				else
				{
					if (renderInfo.secLayer.getCoordinateType() == 2)
					{
						topAxis = secondaryYAxis;
						leftAxis = primaryYAxis;
						bottomAxis = primaryXAxis;
						rightAxis = secondaryXAxis;
					}
					else
					{
						topAxis = null;
						leftAxis = primaryYAxis;
						bottomAxis = primaryXAxis;
						rightAxis = secondaryYAxis;
					}

				}
			}
			else if (primaryLayer != null)
			{
				// Coordinate type 6 follows the type 2 layout when the graph is horizontal and the
				// type 1 layout otherwise.
				if (renderInfo.primLayer.getCoordinateType() == 2 ||
						( renderInfo.primLayer.getCoordinateType() == 6
						&& properties.getGraphProperties( ).getIsHorizontal( ) ) )
				{
					topAxis = null;
					leftAxis = primaryXAxis;
					bottomAxis = primaryYAxis;
					rightAxis = null;
				}
				else if (renderInfo.primLayer.getCoordinateType() == 1 ||
						renderInfo.primLayer.getCoordinateType() == 3 ||
						( renderInfo.primLayer.getCoordinateType() == 6
						&& !properties.getGraphProperties( ).getIsHorizontal( ) ) )
				{
					topAxis = null;
					leftAxis = primaryYAxis;
					bottomAxis = primaryXAxis;
					rightAxis = null;
				}
			}
			else{
				// With only a secondary layer, the left and top sides stay empty.
				if (renderInfo.secLayer.getCoordinateType() == 2)
				{
					topAxis = null;
					leftAxis = null;
					bottomAxis = secondaryYAxis;
					rightAxis = secondaryXAxis;
				}
				else
				{
					topAxis = null;
					leftAxis = null;
					bottomAxis = secondaryXAxis;
					rightAxis = secondaryYAxis;
				}
			}
		}
	}

	/**
	 * Derives graphArea from the outer margins around the core area, the property margins and, for
	 * wall charts, the space the side axes need; then clamps it and expands it to full bounds for
	 * sparkline charts.
	 */
	public void calculateGraphArea()
	{
		Rectangle bounds = super.getBounds();
		Rectangle coreArea = super.getCoreArea();

		// Outer margins are the gaps between the paper bounds and the core area; for example,
		// bounds 500 wide with core x 20 and width 440 leave a right margin of 40.
		int topOuterMargin = coreArea.y;
		int leftOuterMargin = coreArea.x;
		int rightOuterMargin = bounds.width - coreArea.x- coreArea.width;
		int bottomOuterMargin = bounds.height - coreArea.y	- coreArea.height;
		int graphTopMargin = (int)(topOuterMargin + properties.getTopMargin());
		int graphLeftMargin = (int)(leftOuterMargin + properties.getLeftMargin());
		int graphRightMargin = (int)(rightOuterMargin + properties.getRightMargin());
		int graphBottomMargin = (int)(bottomOuterMargin + properties.getBottomMargin());

		// A Chart2DSimplePaper adds no axis space.
		if( this instanceof Chart2DSimplePaper)
		{}
		else if (wallLayer != null)
		{
			boolean isUseOverlayAxes = true;
			double yExtLeft = 0.0D;
			double yExtRight = 0.0D;

			// Half the widths of the first and last bottom labels, which hang past the plot's left
			// and right edges; a 40-pixel first label needs 20 pixels.
			if (isUseOverlayAxes && bottomAxis != null && bottomAxis.isShow()
					&& bottomAxis.getProperties( ).isShowTickMarkLabels( ) )
			{
				yExtLeft = bottomAxis.getBottomAxisFristLabelWidht() / 2.0D;
				yExtRight = bottomAxis.getBottomAxisLastLabelWidht() / 2.0D;

				boolean combo = false;

				int len = 0;
				if ( chartObjects != null )
				{
					len = chartObjects.length;
				}

				// combo is set when the primary coordinate type is 2 or 3, or any Graph2DBullet is
				// drawn horizontally; those cases keep the right overhang.
				for ( int i = 0; i < len; i++ )
				{
					if ( ( renderInfo.primLayer != null && renderInfo.primLayer.getCoordinateType( ) == 2 )
						 || ( chartObjects[i] instanceof Graph2DBullet && properties.getGraphProperties( )
								.getIsHorizontal( ) )
						 || ( renderInfo.primLayer != null && renderInfo.primLayer.getCoordinateType( ) == 3 ) )
					{
						combo = true;
					}
				}
				// Some X label settings keep the last label from reaching past the right edge, so
				// the right overhang drops to 0.
				if ( primaryXAxis != null && !combo )
				{
					double axisLabelRotagion = primaryXAxis.getProperties().getLabelTextStyle()
							.getRotation();
					// Rotation is stored in radians; -π/4 becomes -45 degrees, which lies between
					// -90 and 0 and so clears the right overhang.
					double axisAngle = axisLabelRotagion * 180 / Math.PI;
					boolean onTickMark = primaryXAxis.getProperties()
							.labelOnTickmark();

					// the last bottom label does not stick out on the right in these cases
					if ( primaryXAxis.getProperties( )
							.IsLabelFontAutomaticOrientation( )
							&& autoLabelRotate )
					{
						yExtRight = 0;
					}
					else if ( -90 < axisAngle && axisAngle < 0 )
					{
						yExtRight = 0;
					}

					// Labels placed between ticks with automatic orientation also need no right
					// overhang.
					if ( !onTickMark
							&& primaryXAxis.getProperties( )
									.IsLabelFontAutomaticOrientation( ) )
					{
						yExtRight = 0;
					}
				}

			}
			// KEEPCENTER adds each axis's size plus a fixed gap, then copies the larger of each
			// opposite pair to both sides; top 30 and bottom 50 both become 50, and left 60 with
			// right 20 both become 60.
			if ( properties.getGraphPosition() == 1 )
			{
				if (topAxis != null && topAxis.isShow())
				{
					topAxis.setAxisPosition(1);
					if ( topAxis.getProperties( ).isShowTickMarkLabels( ) )
					{
						graphTopMargin = (int) (graphTopMargin
								+ topAxis.getAxisWithTickLength() + topAxis.getMaxDimensionOfLabels().height + ChartEnv.OLD_PAPER_MARGINE);
					}
				}
				if (bottomAxis != null && bottomAxis.isShow())
				{
					bottomAxis.setAxisPosition(3);
					if ( bottomAxis.getProperties( ).isShowTickMarkLabels( ) )
					{
						graphBottomMargin = (int) (graphBottomMargin
								+ bottomAxis.getAxisWithTickLength() + bottomAxis.getMaxDimensionOfLabels().height +ChartEnv.OLD_PAPER_MARGINE);
					}
				}
				if (leftAxis != null)
				{
					leftAxis.setAxisPosition(2);
					if ( leftAxis.isShow() && leftAxis.getProperties( ).isShowTickMarkLabels( ) )
					{
						double dis = leftAxis.getAxisWithTickLength()	+ leftAxis.getMaxDimensionOfLabels().width;
						dis = dis < yExtLeft ? yExtLeft : dis;
						graphLeftMargin = (int) (graphLeftMargin
								+ dis + ChartEnv.OLD_PAPER_MARGINE);

					}
				}
				else
				{
					graphLeftMargin = (int) (graphLeftMargin + yExtLeft);
				}

				if (rightAxis != null)
				{
					rightAxis.setAxisPosition(4);

					if ( rightAxis.isShow() && rightAxis.getProperties( ).isShowTickMarkLabels( ) )
					{
						double dis = rightAxis.getAxisWithTickLength()+ rightAxis.getMaxDimensionOfLabels().width;

						dis = dis < yExtRight ? yExtRight : dis;

						graphRightMargin = (int) (graphRightMargin + dis	+ ChartEnv.OLD_PAPER_MARGINE);
					}

				}
				else
				{
					graphRightMargin = (int) (graphRightMargin + yExtRight);
				}
				// Equal opposite margins keep the plot centred in the paper.
				if (graphTopMargin > graphBottomMargin)
				{
					graphBottomMargin = graphTopMargin;
				}
				else
				{
					graphTopMargin = graphBottomMargin;
				}

				if (graphLeftMargin > graphRightMargin)
				{
					graphRightMargin = graphLeftMargin;
				}
				else
				{
					graphLeftMargin = graphRightMargin;
				}
			}
			else
			{
				// In the per-side path each side grows independently and no extra gap is added.
				if (topAxis != null)
				{
					if (topAxis.isShow())
					{
						topAxis.setAxisPosition(1);

						if ( topAxis.getProperties( ).isShowTickMarkLabels( ) )
						{
							graphTopMargin += topAxis.getAxisWithTickLength()
									+ topAxis.getMaxDimensionOfLabels().height;
						}

					}
					// The depth offset goes to the top only when there is no primary layer and the
					// secondary layer allows depth.
					if (properties.getGraphProperties().getDepth() > 0
							&& primaryLayer == null
							&& renderInfo.secLayer.depthEnable
							&& properties.getGraphProperties().isUseDepth())
					{
						graphTopMargin += properties.getGraphProperties()
								.getDepth();
					}
				}

				if (leftAxis != null)
				{
					if (leftAxis.isShow())
					{
						leftAxis.setAxisPosition(2);

						double dis = 0.0d;
						if ( leftAxis.getProperties( ).isShowTickMarkLabels( ) )
						{
							dis = leftAxis.getAxisWithTickLength()	+ leftAxis.getMaxDimensionOfLabels().width;
						}

						dis = dis < yExtLeft ? yExtLeft : dis;

						graphLeftMargin = (int) (graphLeftMargin + dis);

						// The top margin is at least what the left axis needs above its end, for
						// example to fit half a label.
						int dval = (int) leftAxis.getAxisTopMargin();

						if (((renderInfo.primLayer.getCoordinateType() == 2)
								|| (renderInfo.primLayer.getCoordinateType() == 6))
								&& primaryXAxis != null )
						{

							float margin = 0;
							double axisLabelRotagion = primaryXAxis.getProperties()
									.getLabelTextStyle().getRotation();
							double axisAngle = axisLabelRotagion * 180 / Math.PI;
							boolean onTickMark = primaryXAxis.getProperties()
									.labelOnTickmark();

							// X labels on tick marks at exactly -90 degrees without auto-rotation
							// need half a label height more at the top.
							if ( onTickMark && !autoLabelRotate && -90 == axisAngle )
							{
								margin = leftAxis.getMaxDimensionOfLabels().height / 2.0F;

							}
							dval += margin;
						}

						if (graphTopMargin < dval)
						{
							graphTopMargin = dval;
						}

						dval = (int) leftAxis.getAxisBottomMargin();

						if (graphBottomMargin < dval)
						{
							graphBottomMargin = dval;
						}

					}
					else
					{
						graphLeftMargin = (int) (graphLeftMargin + yExtLeft);
					}
					// Depth adds its full size to the left margin when either layer allows it.
					if (properties.getGraphProperties().getDepth() > 0
							&& (renderInfo.primLayer.depthEnable
									&& properties.getGraphProperties()
											.isUseDepth() || (secondaryLayer != null && renderInfo.secLayer.depthEnable)))
					{
						graphLeftMargin += properties.getGraphProperties()
								.getDepth();
					}
				}
				else
				{
					graphLeftMargin = (int) (graphLeftMargin + yExtLeft);
				}

				if (bottomAxis != null)
				{
					if (bottomAxis.isShow())
					{
						bottomAxis.setAxisPosition(3);

						if ( bottomAxis.getProperties( ).isShowTickMarkLabels( ) )
						{
							graphBottomMargin += bottomAxis.getAxisWithTickLength()
									+ bottomAxis.getMaxDimensionOfLabels().height;
						}

					}
					// The bottom margin grows by the depth when depth is in use and either layer
					// allows it.
					if (properties.getGraphProperties().getDepth() > 0
							&& properties.getGraphProperties().isUseDepth()
							&& (primaryLayer != null
									&& renderInfo.primLayer.depthEnable || (secondaryLayer != null && renderInfo.secLayer.depthEnable)))
					{
						graphBottomMargin += properties.getGraphProperties()	.getDepth();
					}
				}
				if (rightAxis != null)
				{
					if (rightAxis.isShow())
					{
						rightAxis.setAxisPosition(4);
						double dis = 0.0d;
						if ( rightAxis.getProperties( ).isShowTickMarkLabels( ) )
						{
							dis = rightAxis.getAxisWithTickLength()
									+ rightAxis.getMaxDimensionOfLabels().width;
						}

						dis = dis < yExtRight ? yExtRight : dis;
						graphRightMargin += dis;

						int dval = (int) rightAxis.getAxisTopMargin();
						if (graphTopMargin < dval)
						{
							graphTopMargin = dval;
						}

						dval = (int) rightAxis.getAxisBottomMargin();
						if (graphBottomMargin < dval)
						{
							graphBottomMargin = dval;
						}
					}
					else
					{
						graphRightMargin += yExtRight;
					}
					// Like the top, the right side gets depth only for a secondary-only chart.
					if (properties.getGraphProperties().getDepth() > 0
							&& primaryLayer == null
							&& renderInfo.secLayer.depthEnable
							&& properties.getGraphProperties().isUseDepth())
					{
						graphRightMargin += properties.getGraphProperties()
								.getDepth();
					}
				}
				else
				{
					graphRightMargin += yExtRight;
				}
			}
		}else if(chartObjects!=null&&chartObjects.length>0&&chartObjects[0] instanceof Graph2DRadar){
			// A radar chart drops the property margins and uses the core area as is.
			graphTopMargin = coreArea.y;
			graphLeftMargin = coreArea.x;
			graphRightMargin = bounds.width - coreArea.x- coreArea.width;
			graphBottomMargin = bounds.height - coreArea.y - coreArea.height;
			((ChartNumericRadarAxis) primaryYAxis).setIsShowRadarColumnName(properties.getGraphProperties().isRadarIsShowColumnName());
		}
		// Width and height are computed from the raw margins before clamping, and negative results
		// become 0.
		int tmpLeft = graphLeftMargin;
		int tmpTop = graphTopMargin;
		int tmpWidth = bounds.width - tmpLeft - graphRightMargin;
		int tmpHeight = bounds.height - tmpTop	- graphBottomMargin;
		tmpLeft = tmpLeft > 0 ? tmpLeft : 0;
		// A left edge beyond the paper width is pulled back to the width minus the paper margin
		// constant.
		tmpLeft = tmpLeft > bounds.width ? (bounds.width - ChartEnv.PLATFORM_PAPER_MARGINE): tmpLeft;
		tmpTop = tmpTop > 0 ? tmpTop : 0;
		tmpWidth = tmpWidth > 0 ? tmpWidth : 0;
		tmpHeight = tmpHeight > 0 ? tmpHeight : 0;

		// Any sparkline data set makes the plot cover the whole paper, ignoring all margins.
		boolean isHaveSparkline = false;
		for ( Iterator it = dataSets.iterator( ); it.hasNext( ); )
		{
			ChartDataSet dataSet = (ChartDataSet) it.next( );
			// graph area needn't using insets if there is sparkline chart
			if ( ChartTypeInfo.isSparkLineChart( dataSet
					.getChartDataSetInfo( )
					.getChartType( ) ) )
			{
				isHaveSparkline = true;
				break;
			}
		}
		if ( isHaveSparkline )
		{
			tmpLeft = 0;
			tmpTop = 0;
			tmpWidth = bounds.width;
			tmpHeight = bounds.height;
		}

		// A new Rectangle each time, so a reference obtained earlier through getGraphArea is not
		// updated.
		graphArea = new Rectangle(tmpLeft, tmpTop, tmpWidth, tmpHeight);
	}

	/**
	 * Runs the layout pipeline: axis sizing, constant range, graph area, layers, a second pass
	 * when label orientation or wrapping can change sizes, then mean lines and chart objects.
	 * Chart objects are initialized and located last because they depend on final axes and layers.
	 */
	public void locate()
	{
		// layoutAxes computes a first graph area and the axis lengths, so the graph area can then
		// account for label sizes based on them.
		layoutAxes();
		updateConstantRange();
		areaPatternIndex = 0;
		calculateGraphArea();
		layoutLayers();
		// Type 2 is BufferedImage.TYPE_INT_ARGB, giving the shadow an alpha channel; the image
		// matches the paper size.
		if (properties.isShadowContents())
		{
			shadowImage = new BufferedImage(getWidth(), getHeight(), 2);
		}

		// Automatic rotation, automatic orientation or word wrapping can change label sizes, so
		// any of them forces a second area and layer pass.
		boolean needFurtherAdjust = false;

		if (this.primaryLayer != null
				|| (this.secondaryLayer != null))
		{
			if (primaryLayer != null)
			{
				if (primaryLayer.axisX != null)
				{
					if (this.primaryLayer.getAutoOritention(true))
					{
						this.primaryLayer.axisX.setLabelAutoRotate(true);
						needFurtherAdjust = true;
						autoLabelRotate = true;
					}
					else
					{
						this.primaryLayer.axisX.setLabelAutoRotate(false);
						autoLabelRotate = false;
					}
					if ( primaryLayer.axisX.getProperties( ).IsLabelFontAutomaticOrientation( ) )
					{
						needFurtherAdjust = true;
					}
					else if ( primaryLayer.axisX.getProperties( )
							.getLabelTextStyle( )
							.getWordWrapper( ) )
					{
						needFurtherAdjust = true;
					}
				}
				if (primaryLayer.axisY != null)
				{
					if (this.primaryLayer.getAutoOritention(false))
					{
						this.primaryLayer.axisY.setLabelAutoRotate(true);
						needFurtherAdjust = true;
					}
					else
					{
						this.primaryLayer.axisY.setLabelAutoRotate(false);
					}
					if ( primaryLayer.axisY.getProperties( ).IsLabelFontAutomaticOrientation( ) )
					{
						needFurtherAdjust = true;
					}		
					else if ( primaryLayer.axisY.getProperties( )
							.getLabelTextStyle( )
							.getWordWrapper( ) )
					{
						needFurtherAdjust = true;
					}
				}
			}
			if (secondaryLayer != null)
			{
					if (this.secondaryLayer.axisX != null)
					{
						if (this.secondaryLayer.getAutoOritention(true))
						{
							this.secondaryLayer.axisX.setLabelAutoRotate(true);
							needFurtherAdjust = true;
						}
						else
						{
							this.secondaryLayer.axisX.setLabelAutoRotate(false);
						}
						if ( secondaryLayer.axisX.getProperties( )
								.IsLabelFontAutomaticOrientation( ) )
						{
							needFurtherAdjust = true;
						}
						else if ( secondaryLayer.axisX.getProperties( )
								.getLabelTextStyle( )
								.getWordWrapper( ) )
						{
							needFurtherAdjust = true;
						}
					}
					if(secondaryLayer.axisY != null)
					{
						if (this.secondaryLayer.getAutoOritention(false))
						{
							needFurtherAdjust = true;
						}
						if ( secondaryLayer.axisY.getProperties( )
								.IsLabelFontAutomaticOrientation( ) )
						{
							needFurtherAdjust = true;
						}
						else if ( secondaryLayer.axisY.getProperties( )
								.getLabelTextStyle( )
								.getWordWrapper( ) )
						{
							needFurtherAdjust = true;
						}
					}
			}
		}

		if (needFurtherAdjust)
		{
			// layout bounds and graph area
			calculateGraphArea();
			layoutLayers();
		}
		// Mean lines are readied after the layers, and data set subtype 256 switches them to
		// percent mode.
		if (meanLines != null){
			for (int i = 0; i < meanLines.length; i++){
				if (meanLines[i] != null){
					((Graph2DMeanLine)meanLines[i]).setPercent(ChartTypeInfo.getSubType(model.getChartDataSet(i).getChartDataSetInfo().getChartType()) == 256);
					meanLines[i].init();
					meanLines[i].locate();
				}
			}
		}
		// Position lists are indexed by chart object; shorter lists leave later objects at their
		// defaults.
		int[] valueLabelPositionList = properties.getValueLabelPositionList( );
		int[] smartPositionList = properties.getValueLabelSmartShow( ); 
		int index = 0;
		lineStyleIndex = 0;
		for (int i = 0; i < chartObjects.length; i++)
		{
			if (valueLabelPositionList != null && valueLabelPositionList.length > 0 && i < valueLabelPositionList.length )
			{
				chartObjects[i].setValueLabelPosition(valueLabelPositionList[i]);
			}
			
			if ( smartPositionList != null && i < smartPositionList.length)
			{
				chartObjects[i].setValueLabelSmartPosition(smartPositionList[i]);
			}
			
			//shrink the bar width for each further single-series bar chart
			if (chartObjects[i] instanceof Graph2DBar)
			{
				// Each single-series bar chart after the first is narrowed by 0.8 per earlier one:
				// with width 0.5, three such charts get 0.5, 0.4 and 0.32.
				float barWidth = properties.getGraphProperties().getBarWidth();
				if (hasSingleSeries((Graph2DBar) chartObjects[i])){
					for (int k = 0; k < index; k++){
						barWidth *= 0.8F;
					}
					// In motion mode the counter does not advance, so all motion bars keep full
					// width.
					if(model.getMotionChartGroupNames() == null)
						index++;
				}
				((Graph2DBar) chartObjects[i]).setBarWidth(barWidth);
			}
			// With a custom constant x axis all categories count; otherwise only the visible
			// scroll window does, for example 10 for a window from 10 to 20.
			if (isScrollChart( ))
			{
				// with a custom constant axis, all categories are counted
				if ( primaryXAxis != null && primaryXAxis.custommerConstant( ) )
				{
					chartObjects[i].setScrollLabelCount( platform.getDataSetModel( )
							.getCategoryCount( ) );
				}
				else if ( secondaryXAxis != null && secondaryXAxis.custommerConstant( ) )
				{
					chartObjects[i].setScrollLabelCount( platform.getDataSetModel( )
							.getCategoryCount( ) );
				}
				else
				{
					chartObjects[i].setScrollLabelCount( platform.showScrollLabelEnd( )
							- platform.showScrollLabelStart( ) );
				}
			}

			// init must precede the pattern and style setters and locate, since the setters read
			// state that init prepares.
			chartObjects[i].init();

			if(chartObjects[i] instanceof Graph2DLine)
			{
				( (Graph2DLine) chartObjects[i] ).setAreaPatterns( properties.getGraphProperties( )
						.getAreaPatternList( ), areaPatternIndex );
				// The returned start index carries the pattern sequence into the next line chart.
				areaPatternIndex = ( (Graph2DLine) chartObjects[i] ).getStartIndex( );

				( (Graph2DLine) chartObjects[i] ).setLineStyleList( properties.getGraphProperties( )
						.getLineStyles( ), lineStyleIndex, properties.getGraphProperties( )
								.getBindedLineStyle( ) );
				lineStyleIndex = ( (Graph2DLine) chartObjects[i] ).getLineStyleStartIndex( );
			}
			chartObjects[i].locate();
		}
		
		// The joint is readied last because it follows the located bubbles.
		if(drilldown != null){
			drilldown.init();
			drilldown.locate();
		}
	}
	
	/**
	 * Set during layout when the primary X axis auto-rotates and read by calculateGraphArea to
	 * decide right overhang and top margin.
	 */
	private boolean autoLabelRotate = false;
	/**
	 * Gives the layers a first graph area, lets them decide label auto-rotation, recomputes the
	 * area if label sizes can change, then sets each side axis length from the area.
	 */
	void layoutAxes()
	{
		calculateGraphArea();
		boolean needFurtherAdjust = false;
		if (primaryLayer != null)
		{
			// The graph area must be set on the layers before getAutoOritention is asked.
			primaryLayer.setGraphArea(super.getBounds( ), graphArea,
					properties.getScaleX(), properties.getScaleY());
		}
		if (secondaryLayer != null)
		{
			secondaryLayer.setGraphArea(super.getBounds( ), graphArea,
					properties.getScaleX(), properties.getScaleY());
		}
		if (this.primaryLayer != null
				|| (this.secondaryLayer != null))
		{
			if (primaryLayer != null)
			{
				if (primaryLayer.axisX != null)
				{
					if (this.primaryLayer.getAutoOritention(true))
					{
						this.primaryLayer.axisX.setLabelAutoRotate(true);
						needFurtherAdjust = true;
						autoLabelRotate = true;
					}
					else
					{
						this.primaryLayer.axisX.setLabelAutoRotate(false);
						autoLabelRotate = false;
					}
					if ( primaryLayer.axisX.getProperties( ).IsLabelFontAutomaticOrientation( ) )
					{
						needFurtherAdjust = true;
					}
					else if ( primaryLayer.axisX.getProperties( )
							.getLabelTextStyle( )
							.getWordWrapper( ) )
					{
						needFurtherAdjust = true;
					}
				}
				if (primaryLayer.axisY != null)
				{
					if (this.primaryLayer.getAutoOritention(false))
					{
						this.primaryLayer.axisY.setLabelAutoRotate(true);
						needFurtherAdjust = true;
					}
					else
					{
						this.primaryLayer.axisY.setLabelAutoRotate(false);
					}
					if ( primaryLayer.axisY.getProperties( ).IsLabelFontAutomaticOrientation( ) )
					{
						needFurtherAdjust = true;
					}
					else if ( primaryLayer.axisY.getProperties( )
							.getLabelTextStyle( )
							.getWordWrapper( ) )
					{
						needFurtherAdjust = true;
					}
				}
			}
			if (secondaryLayer != null)
			{
					if (this.secondaryLayer.axisX != null)
					{
						if (this.secondaryLayer.getAutoOritention(true))
						{
							this.secondaryLayer.axisX.setLabelAutoRotate(true);
							needFurtherAdjust = true;
						}
						else
						{
							this.secondaryLayer.axisX.setLabelAutoRotate(false);
						}
						if ( secondaryLayer.axisX.getProperties( )
								.IsLabelFontAutomaticOrientation( ) )
						{
							needFurtherAdjust = true;
						}
						else if ( secondaryLayer.axisX.getProperties( )
								.getLabelTextStyle( )
								.getWordWrapper( ) )
						{
							needFurtherAdjust = true;
						}
					}
					if(secondaryLayer.axisY != null)
					{
						if (this.secondaryLayer.getAutoOritention(false))
						{
							needFurtherAdjust = true;
						}
						if ( secondaryLayer.axisY.getProperties( )
								.IsLabelFontAutomaticOrientation( ) )
						{
							needFurtherAdjust = true;
						}
						else if ( secondaryLayer.axisY.getProperties( )
								.getLabelTextStyle( )
								.getWordWrapper( ) )
						{
							needFurtherAdjust = true;
						}
					}
			}
		}

		// autoLabelRotate may have changed, and calculateGraphArea reads it, so the area is
		// recomputed.
		if (needFurtherAdjust)
		{
			// layout bounds and graph area
			calculateGraphArea();
		}

		// Only wall side axes get lengths here; tick skipping is computed after each length.
		if (topAxis != null)
		{
			topAxis.setLength(axisLength(topAxis, graphArea));
			topAxis.setTickSkipNum();
		}
		if (bottomAxis != null)
		{
			bottomAxis.setLength(axisLength(bottomAxis, graphArea));
			bottomAxis.setTickSkipNum();
		}
		if (leftAxis != null)
		{
			leftAxis.setLength(axisLength(leftAxis, graphArea));
			leftAxis.setTickSkipNum();
		}
		if (rightAxis != null)
		{
			rightAxis.setLength(axisLength(rightAxis, graphArea));
			rightAxis.setTickSkipNum();
		}
	}

	/**
	 * Returns the on-screen length for an axis on a side: width times scaleX for top or bottom,
	 * height times scaleY for left or right, or -1 for a null input or other position. Example:
	 * width 400 with scaleX 0.9 gives 360.
	 */
	float axisLength(ChartAxis axis, Rectangle area)
	{
		if (axis == null || area == null)
			return -1;

		float result = -1;
		switch (axis.getAxisPosition())
		{
			case 1:
			case 3:
				result = area.width * properties.getScaleX();
				break;
			case 2:
			case 4:
				result = area.height * properties.getScaleY();
				break;
		}
		return result;
	}

	/**
	 * Places layers and axes for either a two-layer or a single-layer chart, choosing transforms
	 * and axis positions from the coordinate types, then applies depth and locates the layers.
	 */
	private void layoutLayers()
	{
		if (primaryLayer != null && secondaryLayer != null)
		{
			primaryLayer.setShowCategoryAndSeries(properties.isShowCategoryAndSeries());
			secondaryLayer.setShowCategoryAndSeries(properties.isShowCategoryAndSeries());

			// Line units for the X axis need a label-on-tickmark chart type, axis position setting
			// 0 and depth turned off.
			if (primaryXAxis != null && isSupportLabelOnTickmark() &&
					primaryXAxis.getProperties().getPositionAxis() == 0 &&
					!properties.getGraphProperties().isUseDepth() && primaryXAxis != null)
			{
					primaryXAxis.setIsLineUnit(true);
			}

			if (secondaryXAxis != null &&
					isSupportLabelOnTickmark() &&
					secondaryXAxis.getProperties().getPositionAxis() == 0 &&
					!properties.getGraphProperties().isUseDepth() && secondaryXAxis != null)
			{
					secondaryXAxis.setIsLineUnit(true);
			}

			primaryLayer.setGraphArea(super.getBounds( ), graphArea, properties
					.getScaleX(),
					properties.getScaleY());
			secondaryLayer.setGraphArea(super.getBounds( ), graphArea, properties
					.getScaleX(),
					properties.getScaleY());

			// Primary type 2 puts primary X at position 2 (left) and primary Y at 1 (top).
			if (renderInfo.primLayer.getCoordinateType() == 2)
			{
				primaryLayer.setCombo(true);
				primaryLayer.transformBench1();
				((ChartCategoryAxis)primaryXAxis).setAxisPosition(2);
				((ChartNumericAxis)primaryYAxis).setAxisPosition(1);
				// Both layers of type 2 share the category axis, so the secondary X axis is
				// dropped and secondary Y goes to the bottom.
				if (renderInfo.secLayer.getCoordinateType() == 2)
				{
					secondaryLayer.setCombo(true);
					secondaryLayer.setAxisYPlacement(2);
					secondaryLayer.transformBench1();
					// Later code and getters see no secondary X axis after this.
					secondaryXAxis = null;
					((ChartNumericAxis)secondaryYAxis).setAxisPosition(3);
				}
				else
				{
					secondaryLayer.setAxisYPlacement(2);
					secondaryLayer.transformNormal();
					if(secondaryXAxis != null)
					{
						if (
								(renderInfo.secLayer.getCoordinateType() == 3 ||renderInfo.secLayer.hasBubble))
						{
							((ChartNumericAxis)secondaryXAxis).setAxisPosition(3);
						}
						else
						{
							((ChartCategoryAxis)secondaryXAxis).setAxisPosition(3);
						}
					}

					((ChartNumericAxis)secondaryYAxis).setAxisPosition(4);
				}
			}
			else
			{
				// A non-type-2 primary puts X at the bottom and Y on the left; a numeric X is used
				// for type 3 or bubbles.
				primaryLayer.transformNormal();
				if ((renderInfo.primLayer.getCoordinateType() == 3 || renderInfo.primLayer.hasBubble))
				{
					((ChartNumericAxis)primaryXAxis).setAxisPosition(3);
				}
				else
				{
					((ChartCategoryAxis)primaryXAxis).setAxisPosition(3);
				}

				((ChartNumericAxis)primaryYAxis).setAxisPosition(2);

				// A type-2 secondary over a normal primary puts its X on the right and its Y on
				// top.
				if (renderInfo.secLayer.getCoordinateType() == 2)
				{
					secondaryLayer.setAxisYPlacement(2);
					secondaryLayer.transformBench2();
					((ChartCategoryAxis)secondaryXAxis).setAxisPosition(4);
					((ChartNumericAxis)secondaryYAxis).setAxisPosition(1);
				}
				else
				{
					primaryLayer.setAxisXPlacement(properties.getAxisXProperties().getPlacement());
					primaryLayer.setAxisYPlacement(properties.getAxisYProperties().getPlacement());

					secondaryLayer.setAxisYPlacement(2);
					secondaryLayer.transformNormal();
					if (
							(renderInfo.secLayer.getCoordinateType() == 3 ||renderInfo.secLayer.hasBubble))
					{
						((ChartNumericAxis)secondaryXAxis).setAxisPosition(3);
						secondaryLayer.setAxisXPlacement(properties.getAxisXProperties().getPlacement());
					}
					else
					{
						// A secondary category X axis would duplicate the primary's bottom axis,
						// so it is dropped; only a numeric one is kept.
						secondaryXAxis = null;
					}
					((ChartNumericAxis)secondaryYAxis).setAxisPosition(4);
				}
			}

			// With a type-3 primary, the secondary numeric X axis is kept but hidden.
			if (secondaryXAxis != null && renderInfo.primLayer.getCoordinateType() == 3)
			{
				secondaryXAxis.setShow(false);
			}

			// Depth settings are applied only to layers whose render info allows depth.
			if( renderInfo.primLayer.depthEnable)
			{
				primaryLayer.setDepth ((int)properties.getGraphProperties().getDepth());
				primaryLayer.setDepthDirection(properties.getGraphProperties().getDepthDirection());
				primaryLayer.setUseDepth(properties.getGraphProperties().isUseDepth());
			}

			if( renderInfo.secLayer.depthEnable)
			{
				secondaryLayer.setDepth ((int)properties.getGraphProperties().getDepth());
				secondaryLayer.setDepthDirection(properties.getGraphProperties().getDepthDirection());
				secondaryLayer.setUseDepth(properties.getGraphProperties().isUseDepth());
			}

			primaryLayer.locate();
			secondaryLayer.locate();

			// One layer's depth position is reset to the origin: the primary when both are type 2,
			// otherwise the secondary.
			if (renderInfo.secLayer.getCoordinateType() == 2
					&& renderInfo.primLayer.getCoordinateType() == 2)
			{
				if (primaryLayer.isDepth() || secondaryLayer.isDepth())
				{
					primaryLayer.resetDepthPos(0, 0);
				}
			}
			else
			{
				if (primaryLayer.isDepth() || secondaryLayer.isDepth())
				{
					secondaryLayer.resetDepthPos(0, 0);
				}
			}

			// All axes take the primary layer's depth state, even when only the secondary layer
			// has depth.
			if (primaryLayer.isDepth() || secondaryLayer.isDepth())
			{
				if (primaryXAxis != null)
					primaryXAxis.setDepth(primaryLayer.isDepth());
				if (secondaryXAxis != null)
					secondaryXAxis.setDepth(primaryLayer.isDepth());
				if (primaryYAxis != null)
					primaryYAxis.setDepth(primaryLayer.isDepth());
				if (secondaryYAxis != null)
					secondaryYAxis.setDepth(primaryLayer.isDepth());
			}
		}
		else
		{
			// Single-layer path: the primary layer is used when present, otherwise the secondary
			// layer.
			boolean supportLabelOnTickmark = isSupportLabelOnTickmark();
			if (primaryLayer != null && renderInfo != null
					&& renderInfo.primLayer != null)
			{
				primaryLayer.setGraphArea(super.getBounds( ), graphArea, properties
						.getScaleX(),
						properties.getScaleY());
				// Type 4 uses the radar transform with the radar axis at position 4; other types
				// except 2 and horizontal 6 use the normal transform.
				if ( renderInfo.primLayer.getCoordinateType( ) != 2
						&& !( renderInfo.primLayer.getCoordinateType( ) == 6
								&& properties.getGraphProperties( )
										.getIsHorizontal( ) ) )
				{
					if ( renderInfo.primLayer.getCoordinateType( ) == 4 )
					{
						primaryLayer.transformRadar( );
						( (ChartNumericAxis) primaryYAxis ).setAxisPosition( 4 );
					}
					else
					{
						primaryLayer.transformNormal( );

						if ( primaryXAxis != null )
						{
							if ( ( renderInfo.primLayer.getCoordinateType( ) == 3 || renderInfo.primLayer.hasBubble ) )
							{
								primaryXAxis.setAxisPosition( 3 );
							}
							else
							{
								( (ChartCategoryAxis) primaryXAxis ).setAxisPosition( 3 );
							}
						}
						if ( primaryYAxis != null )
						{
							( (ChartNumericAxis) primaryYAxis ).setAxisPosition( 2 );
						}
					}
				}
				else
				{
					// Type 2 and horizontal type 6 put X on the left and Y at the bottom.
					primaryLayer.setAxisYPlacement( 0 );
					primaryLayer.transformBench0( );
					( (ChartCategoryAxis) primaryXAxis ).setAxisPosition( 2 );
					( (ChartNumericAxis) primaryYAxis ).setAxisPosition( 3 );
				}
				// An all line and area layer with depth uses line units on the X axis.
				boolean lineUnit = renderInfo.primLayer.allLineArea
						&& (primaryLayer.useDepth() );
				if (lineUnit && primaryXAxis != null)
					primaryXAxis.setIsLineUnit(true);

				// The line-unit condition repeats the two-layer rule for the single primary layer.
				if (supportLabelOnTickmark && primaryXAxis != null &&
						primaryXAxis.getProperties().getPositionAxis() == 0 &&
						!properties.getGraphProperties().isUseDepth() && primaryXAxis != null)
				{
						primaryXAxis.setIsLineUnit(true);

				}

				// A bubble layer with a category X axis also uses line units.
				if(primaryXAxis != null && renderInfo.primLayer.hasBubble && categoryAsX)
					primaryXAxis.setIsLineUnit(true);

				if( renderInfo.primLayer.depthEnable)
				{
					primaryLayer.setDepth ((int)properties.getGraphProperties().getDepth());
					primaryLayer.setDepthDirection(properties.getGraphProperties().getDepthDirection());
					primaryLayer.setUseDepth(properties.getGraphProperties().isUseDepth());
				}

				// The axis placements from properties are applied only after the transform has set
				// positions.
				primaryLayer.setAxisYPlacement(properties.getAxisYProperties().getPlacement());
				primaryLayer.setAxisXPlacement(properties.getAxisXProperties().getPlacement());
				primaryLayer.setShowCategoryAndSeries(properties.isShowCategoryAndSeries());

				primaryLayer.locate();
				if (primaryLayer.isDepth())
				{
					if (primaryXAxis != null)
						{
							primaryXAxis.setDepth( primaryLayer.isDepth( ) );
						}

					if (primaryYAxis != null)
						{
							primaryYAxis.setDepth(primaryLayer.isDepth());
						}
				}
			}
			else
			{
				// Secondary-only: type 2 gives X on the right and Y at the bottom, otherwise X at
				// the bottom and Y on the right.
				secondaryLayer.setGraphArea(super.getBounds( ), graphArea, properties
						.getScaleX(),
						properties.getScaleY());
				secondaryLayer.setShowCategoryAndSeries(properties.isShowCategoryAndSeries());
				if (renderInfo.secLayer.getCoordinateType() == 2)
				{
					secondaryLayer.transformBench2();
					((ChartCategoryAxis)secondaryXAxis).setAxisPosition(4);
					((ChartNumericAxis)secondaryYAxis).setAxisPosition(3);
				}
				else
				{
					secondaryLayer.setAxisYPlacement( 2 );
					secondaryLayer.transformNormal();
					if(secondaryXAxis != null)
					{
						if (
								(renderInfo.secLayer.getCoordinateType() == 3 ||renderInfo.secLayer.hasBubble))
						{
							((ChartNumericAxis)secondaryXAxis).setAxisPosition(3);
						}
						else
						{
							((ChartCategoryAxis)secondaryXAxis).setAxisPosition(3);
						}
					}
					((ChartNumericAxis)secondaryYAxis).setAxisPosition(4);
				}

				// The secondary path dereferences secondaryXAxis for line units, so it assumes
				// that axis exists.
				boolean lineUnit = renderInfo.secLayer.allLineArea
						&& secondaryLayer.useDepth();

				if ( lineUnit )
				{
					secondaryXAxis.setIsLineUnit( true );
				}

				// Line units need no depth on the layer and depth turned off in properties.
				if (supportLabelOnTickmark &&
						secondaryXAxis.getProperties().getPositionAxis() == 0 &&
						!secondaryLayer.isDepth() &&
						!properties.getGraphProperties().isUseDepth())
				{
						secondaryXAxis.setIsLineUnit(true);
				}
				if( renderInfo.secLayer.depthEnable)
				{
					secondaryLayer.setDepth ((int)properties.getGraphProperties().getDepth());
					secondaryLayer.setDepthDirection(properties.getGraphProperties().getDepthDirection());
					secondaryLayer.setUseDepth(properties.getGraphProperties().isUseDepth());
				}

				secondaryLayer.locate();
				if (secondaryLayer.isDepth()){
					if (secondaryXAxis != null)
					{
						secondaryXAxis.setDepth(secondaryLayer.isDepth());
					}

					secondaryYAxis.setDepth(secondaryLayer.isDepth());
				}
			}

		}
	}

	/**
	 * Maps a data set's primary and sub type to a chart object bound to the given layer. It
	 * returns null for an unlisted primary type or subtype.
	 */
	private Chart2DObject createChartObject(ChartDataSet dataSet,	Chart2DLayer layer, int layerCount)
	{
		Chart2DObject result = null;

		int chartType = dataSet.getChartDataSetInfo().getChartType();
		int primType = ChartTypeInfo.getPrimType(chartType);
		int subType = ChartTypeInfo.getSubType(chartType);

		switch (primType)
		{
			// Types 0 and 1 map to the same three bar classes, chosen by subtype 0, 256 or 512.
			case 0:
				switch (subType)
				{
					case 0:
						result = new Graph2DBarSt(dataSet, this,	layer, layerCount);
						break;
					case 256:
						result = new Graph2DBarP(dataSet, this,	layer, layerCount);
						break;
					case 512:
						result = new Graph2DBarSi(dataSet, this,	layer, layerCount);
						break;
				}
				break;
			case 1:
				switch (subType)
				{
					case 0:
						result = new Graph2DBarSt(dataSet, this,layer, layerCount);
						break;
					case 256:
						result = new Graph2DBarP(dataSet, this,layer, layerCount);
						break;
					case 512:
						result = new Graph2DBarSi(dataSet, this,layer, layerCount);
						break;
				}
				break;
			// Type 2 records {start index, series size} in lineChartSizeInfo before building the
			// object, even for an unlisted subtype.
			case 2:
				int seriesSize = dataSet.getSeriesSize( );
				int line[] = new int[2];
				line[0] = lineChartStartIndex;
				line[1] = seriesSize;
				// The vector is created lazily, so it stays null when no type-2 data set exists.
				if ( lineChartSizeInfo == null )
				{
					lineChartSizeInfo = new Vector( );
				}
				lineChartSizeInfo.add( line );

				switch (subType)
				{
					case 0:
						result = new Graph2DLineSt(dataSet, this,	layer, layerCount);
						break;
					case 256:
						result = new Graph2DLineP(dataSet, this, layer, layerCount);
						break;
					case 768:
						result = new Graph2DLineA(dataSet, this, layer, layerCount);
						break;
				}
				break;
			case 3:
				switch (subType)
				{
					case 0:
						result = new Graph2DAreaSt(dataSet, this,	layer, layerCount);
						break;
					case 256:
						result = new Graph2DAreaP(dataSet, this,	layer, layerCount);
						break;
					case 768:
						result = new Graph2DAreaA(dataSet, this,	layer, layerCount);
						break;
				}
				break;
			// Subtype 256 builds a pie with the donut flag set.
			case 4:
				switch (subType)
				{
					case 0:
						result = new Graph2DPie(dataSet, this,	layer);
						break;
					case 256:
						result = new Graph2DPie(dataSet, this,	layer);
						((Graph2DPie) result).setIsDonut(true);
						break;
				}
				break;
			case 5:
				result = new Graph2DRadar(dataSet, this,	layer);
				break;
			case 9:
				result = new Graph2DBubble(dataSet, this, layer);
				break;
			case 8:
				switch (subType)
				{
					case 0:
						result = new Graph2DScatterN(dataSet, this, layer);
						break;
					case 256:
						result = new Graph2DScatterL(dataSet, this, layer);
						break;
					case 512:
						result = new Graph2DScatterS(dataSet, this, layer);
						break;
				}
				break;
			case 10:
				switch (subType)
				{
					case 0:
						result = new Graph2DStockOHLC(dataSet, this, layer);
						break;
					case 256:
						result = new Graph2DStockHLC(dataSet, this, layer);
						break;
					case 512:
						result = new Graph2DStockOC(dataSet, this, layer);
						break;
				}
				break;
			case 11 :
				result = new Graph2DBullet (dataSet, this, layer);
				break;
			case 6:
				switch ( subType )
				{
					case 0 : // gauge dials
						result = new Graph2DGuageDials (dataSet, this, layer);
						break;
					case 256 : // gauge bars
						result = new Graph2DGuageBars (dataSet, this, layer);
						break;
					case 512 : // gauge balls
						result = new Graph2DGuageBalls (dataSet, this, layer);
						break;
				}
				break;

			case 13 :
				result = new Graph2DLED ( dataSet, this, layer );
				break;

			// Other primary types return null.
			default:
				break;
		}
		return result;
	}

	/**
	 * Looks for an axis label under the point in order: primary X, primary Y, secondary X,
	 * secondary Y. X labels are recorded in xDimValue.
	 */
	private String searchAxisLabelText(int x, int y)
	{
		String str = null;
		// Each layer's axes are checked only when that layer exists and the axis has label tips
		// turned on.
		if (primaryLayer != null)
		{
			str = primaryXAxis != null
					&& primaryXAxis.getProperties( ).IsShowLabelTips( )
					? primaryXAxis.searchAxisLabel(x, y) : null;

			if (str != null)
			{
				xDimValue = str;
				return str;
			}
			// Cleared whenever the X axis of a searched layer finds nothing, so a later miss on
			// the secondary X erases nothing useful but keeps the value null.
			xDimValue = null;

			str = primaryYAxis != null
					&& primaryYAxis.getProperties( ).IsShowLabelTips( )
					? primaryYAxis.searchAxisLabel(x, y) : null;

			// A primary Y label counts only when the layer shows Y label tips; otherwise the
			// search falls through to the secondary layer.
			if ((str != null)
					&& primaryLayer.IsShowAxisYLabelTips())
				return str;

		}
		if (secondaryLayer != null)
		{
			str = secondaryXAxis != null
					&& secondaryXAxis.getProperties( ).IsShowLabelTips( )
					? secondaryXAxis.searchAxisLabel(x, y) : null;

			if (str != null)
			{
				xDimValue = str;
				return str;
			}
			xDimValue = null;

			str = secondaryYAxis != null
					&& secondaryYAxis.getProperties( ).IsShowLabelTips( )
					? secondaryYAxis.searchAxisLabel(x, y) : null;
			
			if (str != null)
				return str;
		}
		return null;
	}

	/**
	 * 根据鼠标 坐标， 得到 chartObject项 的 显示值
	 */
	public String[] getHintValue(int x, int y)
	{
		// Reset first so a miss leaves no stale drilldown from an earlier hover.
		drilldownIndex = null;
		String[] result = null;
		int len = chartObjects.length;
		// 鼠标 坐标值 x, y
		if (properties.isReversePaintingOrder())
		{
			// Search direction is the reverse of paint order, so the object drawn on top answers
			// first.
			for (int i = 0; i < len; i++) // 从 0 到 (chartObjects.length -1)
			{
				// 鼠标坐标  赋给  chartObject 系列，  分别 搜索系列中的 每一项，
				// 是否 match若有一项match, 则返回 结果，  否则,  next系列
				result = chartObjects[i].search(x, y);
				if (result != null)
				{
					drilldownIndex = chartObjects[i].drilldown;
					break;
				}
			}
		}
		else
		{
			for (int i = len - 1; i >= 0; i--)
			{
				result = chartObjects[i].search(x, y);
				if (result != null)
				{
					drilldownIndex = chartObjects[i].drilldown;
					break;
				}
			}
		}

		// With tips off the drilldown index is still recorded, but the object's tip is discarded
		// and only an axis label can be returned.
		if (properties.isShowTips())
		{
			if (result != null)
				return result;
		}
		else
			result = null;

		String axesLable;
		// Axis labels are tried only when no tip is returned, wrapped as a one-element array.
		if ((axesLable = searchAxisLabelText(x, y)) != null)
		{

			String[] axesLabels = new String[1];
			axesLabels[0] = axesLable;
			return axesLabels;
		}

		// given tip
		return result;
	}


	/**
	 * Check mouse in which line.
	 *
	 * @param x
	 *            x of mouse position.
	 * @param y
	 *            y of mouse position.
	 */
	public void searchSelectedLineIndex(int x, int y)
	{
		// -1 also results when chartObjects is null or no line object matches.
		selectedLineIndex = -1;
		if ( chartObjects == null )
		{
			return;
		}
		int index = -1;
		if ( properties.isReversePaintingOrder( ) )
		{
			for (int i = 0; i < chartObjects.length; i++)
			{
				if ( chartObjects[i] instanceof Graph2DLine )
				{
					index = ( (Graph2DLine) chartObjects[i] ).searchIndex( x, y );
					if ( index != -1 )
					{
						selectedLineIndex = index;
						return;
					}
				}
			}
		}
		else
		{
			for (int i = chartObjects.length - 1; i >= 0; i--)
			{
				if ( chartObjects[i] instanceof Graph2DLine )
				{
					index = ( (Graph2DLine) chartObjects[i] ).searchIndex( x, y );
					if ( index != -1 )
					{
						selectedLineIndex = index;
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Each Graph2DBullet overwrites the result, so the last bullet in the array determines
	 * selectedBulletIndex.
	 */
	private void updateSelectedBullet(int x, int y)
	{
		if(chartObjects == null)
		{
			return ;
		}
		for ( int i = 0; i < chartObjects.length; i++ )
		{
			if ( chartObjects[i] instanceof Graph2DBullet )
			{
				selectedBulletIndex = new int[3];
				selectedBulletIndex = ((Graph2DBullet)chartObjects[i]).searchBulletBar(x,y);
			}
		}
		
	}
	/**
	 * 获得选中的series区域(line chart, area chart, marker position)
	 */
	public void searchSelectedSeriesIndex(int x, int y)
	{
		// Resets the series selection, then updates the selected line and bullet before searching
		// series in top-first order.
		selectedSeriesIndex = -1;
		searchSelectedLineIndex(x, y);
		updateSelectedBullet(x, y);
		int index = -1;
		if (chartObjects != null)
		{
			if (properties.isReversePaintingOrder())
			{
				for (int i = 0; i < chartObjects.length; i++){
					index = chartObjects[i].searchSeries(x, y);
					if (index != -1){
						selectedSeriesIndex = index;
						selectedObjectIndex = i;
						return;
					}
				}
			}else{
				for (int i = chartObjects.length - 1; i >= 0; --i){
					index = chartObjects[i].searchSeries(x, y);
					if (index != -1){
						selectedSeriesIndex = index;
						selectedObjectIndex = i;
						return;
					}
				}
			}
		}
	}

	/**
	 * Maps the hit series to a value name. Example: 3 series names, hit series 7 on object 1 gives
	 * 7/3 = 2, plus 1 is 3, modulo 4 value names is 3.
	 */
	public String getSelectShowValue(int mouseX, int mouseY){

		if ( !contains( mouseX, mouseY ) )
		{
			return null;
		}

		searchSelectedSeriesIndex(
				mouseX - getBounds().x,
				mouseY - getBounds().y);
		if (selectedSeriesIndex != -1 && model.getValuesName() != null){
			if (model.getSeriesNames() != null){
				int index = selectedSeriesIndex / model.getSeriesNames().size();
				if(selectedObjectIndex > 0){
					index += selectedObjectIndex;
				}
				return model.getValuesName()[index % model.getValuesName().length];
			}
			return model.getValuesName()[selectedSeriesIndex % model.getValuesName().length];
		}
		return null;
	}

	/**
	 * Like getSelectShowValue, but offsets the index by the number of shown values of every
	 * earlier object. Example: series index 4 with 2 series names on object 2, whose earlier
	 * objects span 3 and 2 values, gives 2 + 5 = 7.
	 */
	public String[] getSelectOrginShowValue( int mouseX, int mouseY )
	{

		if ( !contains( mouseX, mouseY ) )
		{
			return null;
		}

		searchSelectedSeriesIndex(
				mouseX - getBounds().x,
				mouseY - getBounds().y);
		if (selectedSeriesIndex != -1 && model.getValuesName() != null)
		{
			if ( model.getSeriesNames() != null )
			{
				int index = selectedSeriesIndex / model.getSeriesNames().size();
				if(selectedObjectIndex > 0){
					for(int i=0;i<selectedObjectIndex;i++)
					{
						index += chartObjects[i].getChartDataSet()
							.getShowValueEndIndex()
							- chartObjects[i].getChartDataSet()
									.getShowValueBeginIndex();
					}
				}

				return model.getOrignValuesName( index );
			}

			return model.getOrignValuesName(selectedSeriesIndex);
		}
		return null;
	}

	/**
	 * 得到平台实例
	 * @return 返回  ChartPlatform 实例。
	 */
	public ChartPlatform getChartPlatform()
	{
		return platform;
	}

	public ChartDataSetInfo[] getDataSetInfos()
	{
		return model.getDatasetInfos();
	}

	/**
	 * The cast assumes the primary Y axis is numeric or null.
	 */
	public ChartNumericAxis getAxisY1()
	{
		return (ChartNumericAxis)primaryYAxis ;
	}

	public ChartAxis getAxisX1()
	{
		return (ChartAxis) primaryXAxis;
	}

	/**
	 * Returns null when the index is outside chartObjects.
	 */
	public Shape[][] getItemShapes(int i) {
		if(i >= 0 && i < chartObjects.length)
			return chartObjects[i].getItemShapes();
		return null;
	}

	/**
	 * Assumes a ChartCategoryAxis; a numeric primary X axis makes the cast throw
	 * ClassCastException.
	 */
	public void setXDimValue(Vector v)
	{
		((ChartCategoryAxis) primaryXAxis).setDimValue(v);
	}

	public void setZDimValue(Vector v)
	{
	}

	public String[] getXLabels()
	{
		if (primaryXAxis == null)
			return null;
		return ((ChartCategoryAxis) primaryXAxis).getLabelsForHtml();
	}

	public String[] getYLabels()
	{
		if (primaryYAxis == null)
			return null;
		return ((ChartNumericAxis)primaryYAxis).getLabelsForHtml();
	}

	public String[] getY2Labels(){
		if(secondaryYAxis == null)
			return null;
		return ((ChartNumericAxis) secondaryYAxis).getLabelsForHtml();
	}

	public String[] getZLabels()
	{
		return null;
	}

	public Shape[] getAxisYShapes()
	{
		if (primaryYAxis == null)
			return null;
		return primaryYAxis.getAxisShapes();
	}

	public Shape[] getAxisY2Shapes(){
		if(secondaryYAxis == null)
			return null;
		return secondaryYAxis.getAxisShapes();
	}

	public Shape[] getAxisXShapes()
	{
		if (primaryXAxis == null)
			return null;
		return primaryXAxis.getAxisShapes();
	}

	/**
	 * Defaults to a step of 1 when there is no primary X axis.
	 */
	public int getAxisXLabelStep()
	{
		if (primaryXAxis == null)
			return 1;
		return primaryXAxis.getAixsLabelStep();
	}

	public Shape[] getAxisZShapes()
	{
		return null;
	}

	public String getXDim()
	{
		return xDimValue;
	}

	public int[] getDrilldown()
	{
		return drilldownIndex;
	}

	public float getMeanLineStartX(){
		return this.meanLineStartX;
	}

	/**
	 * Converts the last drilldown hit into [series name, category name]; turned XZ puts the series
	 * in slot 1 and leaves slot 0 null. Example: index {5, 2} with 3 series uses series 2 and
	 * category 2.
	 */
	public String[] getDrilldownGroup()
	{
		String tmp[] = new String[2];
		if (drilldownIndex != null)
		{
			if (model.isTurnedXZ()){
				tmp[0] = null;
				tmp[1] = model.getSeriesName( drilldownIndex[0] % model.getSeriesCount( ) ) == null ? null : model.mapRowName(model.getSeriesName(drilldownIndex[0] % model.getSeriesCount()).toString());
			}else{
				tmp[0] =  model.getSeriesName( drilldownIndex[0] % model.getSeriesCount( ) ) == null ? null : model.mapRowName(model.getSeriesName( drilldownIndex[0] % model.getSeriesCount() ).toString());
				tmp[1] = model.getCategoryName(drilldownIndex[1]) == null ? null : model.getCategoryName(drilldownIndex[1]).toString();
			}
		}
		return tmp;
	}

	/**
	 * Format the LineNode index.
	 */
	public int formatLineNode( int i, int j )
	{
		// Returns i when j is 0, else j; (4, 0) gives 4 and (4, 2) gives 2.
		int result = 9;
		if ( j == 0 )
		{
			result = i;
		}
		else
		{
			result = j;
		}

		return result;

	}

	/**
	 * Return if the point is included in paper bounds or not.
	 */
	public boolean contains( int x, int y )
	{
		// The point is in the same coordinates as getBounds; callers subtract the bounds origin
		// afterwards for searches.
		return getBounds( ).contains( x, y );
	}

	/**
	 * Outlines the first element found with status 1, checking axes, then grids, wall and finally
	 * the selected series. Grids and the wall qualify only while no series is selected.
	 */
	private void append(Graphics2D g)
	{
		// X axes come before Y axes, so only one axis is outlined even if several have status 1.
		if (primaryXAxis != null && primaryXAxis.getStatus() == 1)
			ChartGraphicsUtil.drawSelectedShape(g, primaryXAxis.getAxisAreaPath());
		else if (secondaryXAxis != null && secondaryXAxis.getStatus() == 1)
			ChartGraphicsUtil.drawSelectedShape(g, secondaryXAxis.getAxisAreaPath());
		else if (primaryYAxis != null && primaryYAxis.getStatus() == 1)
		{

			// Reads the first primary data set, so this branch expects the primary list to be
			// non-empty.
			int chartType = ( (ChartDataSet) primaryDataSets.get( 0 ) ).getChartDataSetInfo( )
					.getChartType( );
			int charType = ChartTypeInfo.getPrimType( chartType );
			int subType = ChartTypeInfo.getSubType( chartType );

			// Radar (type 5) outlines each radar axis line; type 6 asks the first gauge object for
			// its paths.
			if ( charType == 5 )
			{
				Line2D[] paths = ( (ChartNumericRadarAxis) primaryYAxis ).getRadarAxisAreaPath( );
				for ( int i = 0; i < paths.length; i++ )
				{
					ChartGraphicsUtil.drawSelectedShape( g,
							paths[i] );
				}
			}
			else if ( charType == 6 )
			{
				if ( subType == 256)
				{
					Line2D[] paths = ( (Graph2DGuageBars) chartObjects[0] ).getAxisYShape( );
					for ( int i = 0; i < paths.length; i++ )
					{
						ChartGraphicsUtil.drawSelectedShape( g,
								paths[i] );
					}
				}
				else if ( subType == 0 )
				{
					Shape[][] paths = ( (Graph2DGuageDials) chartObjects[0] ).getAxisPaths( );
					for ( int i = 0; i < paths.length; i++ )
					{
						for ( int j = 0; j < paths[0].length; j++ )
						{
							ChartGraphicsUtil.drawSelectedShape( g,
									paths[i][j] );
						}
					}
				}
			}
			else
			{
				ChartGraphicsUtil.drawSelectedShape( g, primaryYAxis.getAxisAreaPath( ) );
			}

		}
		else if (secondaryYAxis != null && secondaryYAxis.getStatus() == 1)
			ChartGraphicsUtil.drawSelectedShape(g, secondaryYAxis.getAxisAreaPath());
		else if (gridX1 != null && gridX1.getStatus() == 1 && this.selectedSeriesIndex == -1)
		{
			// A Graph2DGuageBalls object supplies its own vertical grid; other charts use the
			// primary layer's X grid.
			Shape[] paths = null;
			if ( chartObjects[0] instanceof Graph2DGuageBalls )
			{
				paths = ( (Graph2DGuageBalls) chartObjects[0] ).getVerticalGrid( );
			}
			else
			{
				paths = primaryLayer.getGridXPath();
			}

			for (int i = 0; i < paths.length; i++)
			{
				ChartGraphicsUtil.drawSelectedShape(g,
						paths[i]);
			}
		}
		else if (this.gridZ != null && this.gridZ.getStatus( ) == 1 && this.selectedSeriesIndex == -1 )
		{
			// Only Graph2DGuageBalls provides paths for the z grid; otherwise nothing is drawn.
			Shape[] paths = null;
			if ( chartObjects[0] instanceof Graph2DGuageBalls )
			{
				paths = ( (Graph2DGuageBalls) chartObjects[0] ).getHorizonalGrid( );
			}

			int count = 0;
			if ( paths != null )
			{
				count = paths.length;
			}

			for (int i = 0; i < count; i++)
			{
				ChartGraphicsUtil.drawSelectedShape( g,
						paths[i]);
			}
		}
		else if (this.gridY1 != null && this.gridY1.getStatus( ) == 1 && this.selectedSeriesIndex == -1 )
		{
			// For type 6 only subtype 0 outlines dial grids; other charts use the primary layer's
			// Y grid lines.
			int chartType = ( (ChartDataSet) primaryDataSets.get( 0 ) ).getChartDataSetInfo( )
					.getChartType( );

			int chartCat = ChartTypeInfo.getPrimType( chartType );
			int subType = ChartTypeInfo.getSubType( chartType );

			if ( chartCat == 6 )
			{
				if ( subType == 0 )
				{
					Shape[][] paths = ( (Graph2DGuageDials) chartObjects[0] ).getGridPath( );
					for ( int i = 0; i < paths.length; i++ )
					{
						for ( int j = 0; j < paths[0].length; j++ )
						{
							ChartGraphicsUtil.drawSelectedShape( g,
									paths[i][j] );
						}
					}
				}
			}
			else
			{
				Line2D[] paths = primaryLayer.getGridYPath();
				for (int i = 0; i < paths.length; i++)
				{
					ChartGraphicsUtil.drawSelectedShape(g, paths[i]);
				}
			}
		}
		else if (this.gridX2 != null && this.gridX2.getStatus( ) == 1 && this.selectedSeriesIndex == -1 )
		{
			gridX2.getAxis( ).getProperties( ).getGridPen( );
			Line2D[] paths = secondaryLayer.getGridXPath();
			for (int i = 0; i < paths.length; i++)
			{
				ChartGraphicsUtil.drawSelectedShape(g, paths[i]);
			}
		}
		else if (this.gridY2 != null && this.gridY2.getStatus( ) == 1 && this.selectedSeriesIndex == -1 )
		{
			gridY2.getAxis( ).getProperties( ).getGridPen( );
			Line2D[] paths = secondaryLayer.getGridYPath();
			for (int i = 0; i < paths.length; i++)
			{
				ChartGraphicsUtil.drawSelectedShape(g, paths[i]);
			}
		}
		else if (this.wall != null && this.wall.getStatus( ) == 1 && this.selectedSeriesIndex == -1 )
		{
			new ChartPenStyle(0, new ChartColorPattern(Color.black));
			ChartGraphicsUtil.drawSelectedShape(g,
					this.wallLayer.getWallPath());
		}
		else if (this.selectedSeriesIndex != -1 && chartObjects[selectedObjectIndex].getStatus() == 1)
		{
			// A pie outlines the chosen slice in each ring of arc shapes.
			if ( this.chartObjects[this.selectedObjectIndex] instanceof Graph2DPie){
				Shape[][] slices = ((Graph2DPie)this.chartObjects[this.selectedObjectIndex]).createArcShapes();
				for(int i = 0; i < slices.length; i++ )
			    {
					ChartGraphicsUtil.drawSelectedShape(g, slices[i][selectedSeriesIndex]);
			    }
			}
			else
			{
				ChartGraphicsUtil.drawSelectedShape(g,
						this.chartObjects[this.selectedObjectIndex].getShapeBySeries(this.selectedSeriesIndex));
			}
		}
	}

	/**
	 * Returns the selectable element under a paper-relative point: primary axes, selected series,
	 * gauge parts, primary grids, then the secondary equivalents, the wall, and finally the paper
	 * itself. It returns null outside the bounds.
	 */
	public ChartObject getChartObject(int x, int y)
	{

		// Cleared before the search so a miss is not mistaken for an earlier hit.
		selectedSeriesIndex = -1;

		int mouseX;
		int mouseY;
		// Points are converted to coordinates relative to the paper origin before layer and object
		// searches.
		if (contains(x, y))
    	{
    		mouseX = x - getBounds( ).x;
    		mouseY = y	- getBounds( ).y;
    	}
		else
			return null;

		searchSelectedSeriesIndex(mouseX, mouseY);
		if (primaryLayer != null)
		{
			// Axes win over series, so clicking an axis line over a bar selects the axis.
			if ((primaryXAxis != null) && (primaryLayer.searchAxisX(mouseX, mouseY)))
			{
				primaryXAxis.setType("x1");
				return primaryXAxis;
			}
			if (primaryYAxis != null && primaryLayer.searchAxisY(mouseX, mouseY))
			{
				primaryYAxis.setType("y1");
				return primaryYAxis;
			}
			// A pie selection is recorded on chartObjects[0] before the hit object is returned.
			if (selectedObjectIndex != -1 && selectedSeriesIndex != -1)
			{
				if ( this.chartObjects[this.selectedObjectIndex] instanceof Graph2DPie){
					((Graph2DPie)this.chartObjects[0]).setSelectedObjectIndex(selectedObjectIndex);
					((Graph2DPie)this.chartObjects[0]).setSelectedSeriesIndex(selectedSeriesIndex);

				}
				return this.chartObjects[this.selectedObjectIndex];
			}
			else
			{
				// With no series hit, gauge objects get a chance to report their own axes and
				// grids.
				if ( this.chartObjects[0] instanceof Graph2DPie){
					((Graph2DPie)this.chartObjects[0]).setSelectedObjectIndex(-1);
				}else if ( this.chartObjects[0] instanceof Graph2DGuageBars )
				{
					if ( ( (Graph2DGuageBars) chartObjects[0] ).searchAxisY( mouseX, mouseY ) )
					{
						primaryYAxis.setType( "y1" );
						return primaryYAxis;
					}
				}
				else if ( this.chartObjects[0] instanceof Graph2DGuageDials )
				{
					if ( ( (Graph2DGuageDials) chartObjects[0] ).searchGrid( mouseX, mouseY ) )
					{
						gridY1.setType("y1");
						return gridY1;
					}
					else if ( ( (Graph2DGuageDials) chartObjects[0] ).searchAxis( mouseX,
							mouseY ) )
					{
						primaryYAxis.setType( "y1" );
						return primaryYAxis;
					}

				}
				else if ( this.chartObjects[0] instanceof Graph2DGuageBalls )
				{
					if ( ( (Graph2DGuageBalls) chartObjects[0] ).searchHorizonalGrid( mouseX,
							mouseY ) )
					{
						gridZ.setType( "z" );
						return gridZ;
					}
					else if ( ( (Graph2DGuageBalls) chartObjects[0] ).searchVerticalGrid( mouseX,
							mouseY ) )
					{
						gridX1.setType("x1");
						return gridX1;
					}
				}
			}
			// Grids come last on the primary layer, so series and axes take precedence over them.
			if ((gridX1 != null) && primaryLayer.searchGridX(mouseX, mouseY))
			{
				gridX1.setType("x1");
				gridX1.setAxis(primaryXAxis);
				return gridX1;
			}
			if ((gridY1 != null) && primaryLayer.searchGridY(mouseX, mouseY))
			{
				gridY1.setType("y1");
				gridY1.setAxis(primaryYAxis);
				return gridY1;
			}
		}
		// Reached only when nothing on the primary layer matched.
		if (secondaryLayer != null)
		{
			if ((secondaryXAxis != null) && secondaryLayer.searchAxisX(mouseX, mouseY))
			{
				secondaryXAxis.setType("x2");
				return secondaryXAxis;
			}
			if ((secondaryYAxis != null) && secondaryLayer.searchAxisY(mouseX, mouseY))
			{
				secondaryYAxis.setType("y2");
				return secondaryYAxis;
			}
			// The selected series also checks here when there is no primary layer.
			if (this.selectedObjectIndex != -1 && this.selectedSeriesIndex != -1)
			{
				return this.chartObjects[this.selectedObjectIndex];
			}
			if ((this.gridX2 != null) && (this.secondaryLayer.searchGridX(mouseX, mouseY)))
			{
				this.gridX2.setType("x2");
				this.gridX2.setAxis(this.secondaryXAxis);
				return this.gridX2;
			}
			if ((this.gridY2 != null) && (this.secondaryLayer.searchGridY(mouseX, mouseY)))
			{
				this.gridY2.setType("y2");
				this.gridY2.setAxis(this.secondaryYAxis);
				return this.gridY2;
			}
		}
		// The wall is the last element tested; a point matching nothing selects the paper.
		if (this.wallLayer != null && this.wallLayer.searchWall(mouseX, mouseY))
		{
			return this.wall;
		}
		return this;
	}

	/**
	 * Lists the paper, axes, grids, gauge grids and wall, tagging each with its type string. It
	 * returns null when there are no chart objects.
	 */
	public Vector getChartObjects()
	{
		// This also guards the chartObjects[0] checks below.
		if (this.chartObjects.length == 0)
		{
			return null;
		}
		
		Vector objects = new Vector();

		//paper图
		objects.add(this);

		//坐标轴线
		if (primaryXAxis != null)
		{
			this.primaryXAxis.setType("x1");
			objects.add(this.primaryXAxis);
		}
		if (secondaryXAxis != null)
		{
			this.secondaryXAxis.setType("x2");
			objects.add(this.secondaryXAxis);
		}
		// Gauge balls charts hide the primary Y axis, and both gauge balls and gauge bars charts
		// hide the primary Y grid.
		if (this.primaryYAxis != null &&  !(chartObjects[0] instanceof Graph2DGuageBalls) )
		{
			this.primaryYAxis.setType("y1");
			objects.add(this.primaryYAxis);
		}
		if (this.secondaryYAxis != null)
		{
			this.secondaryYAxis.setType("y2");
			objects.add(this.secondaryYAxis);
		}

		//坐标轴网格线
		if (this.primaryXAxis != null && this.gridX1 != null)
		{
			this.gridX1.setType("x1");
			objects.add(this.gridX1);
		}
		if (this.secondaryXAxis != null && this.gridX2 != null)
		{
			this.gridX2.setType("x2");
			objects.add(this.gridX2);
		}
		if (this.primaryYAxis != null && this.gridY1 != null && !(chartObjects[0] instanceof Graph2DGuageBalls) && !(chartObjects[0] instanceof Graph2DGuageBars) )
		{
			this.gridY1.setType("y1");
			objects.add(this.gridY1);
		}
		if (this.secondaryYAxis != null && this.gridY2 != null)
		{
			this.gridY2.setType("y2");
			objects.add(this.gridY2);
		}

		//gauge X轴网络、仪表盘
		if(chartObjects[0] instanceof Graph2DGuageBalls && this.gridX1 != null)
		{
			// Gauge balls charts list the X grid again after the regular grids.
			this.gridX1.setType("x1");
			objects.add(this.gridX1);
		}
		
		if(chartObjects[0] instanceof Graph2DGuageBalls && this.gridZ != null)
		{
			this.gridZ.setType("z");
			objects.add(this.gridZ);
		}
		
		//Wall
		if (this.wall != null )
		{
			this.wall.setType("xy");
			objects.add(this.wall);
		}
		
		return objects;
	}
	/**
	 * Returns the live field; callers should not change the rectangle.
	 */
	public Rectangle getGraphArea() {
		return graphArea;
	}

	/**
	 * Sums the legend label counts of all data sets before this one. Example: earlier sets with 2
	 * and 3 labels give 5.
	 */
	public int getLineLegendIconDescent( ChartDataSet dataSet )
    {
		int index = dataSet.getDataSetIndex();
		int value = 0;
        for (int i = 0; i < index; i++) {
            value += ((ChartDataSet) dataSets.get(i)).getLegendSeriesLabels()
                    .size();
        }
        return value;
    }
	/**
	 * True only for a bar chart whose data set has exactly one series.
	 */
	private boolean hasSingleSeries(Graph2DBar bar )
	{
        if (bar.getChartDataSet().getSeriesSize() == 1)
        {
            return true;
        }
        else
        {
        	return false;
        }
	}
	/**
	 * Mean and threshold lines are allowed unless any data set has primary type 8, 9, 10 or 11.
	 */
	private boolean allowsAxisY(){
		for (int i = 0; i < dataSets.size(); i++){
			int primType = ChartTypeInfo.getPrimType(((ChartDataSet) dataSets.get(i)).getChartDataSetInfo().getChartType());
			if(primType == 9 || primType == 8
					|| primType == 10 || primType == 11)
				return false;
		}
		return true;
	}
	/**
	 * Scans only as many data sets as there are chart objects, so in motion mode just the first
	 * few decide.
	 */
	private void updateShadowFlag(){
		int len = chartObjects.length;
		for(int i = 0; i < len; i++){
			int primType = ChartTypeInfo.getPrimType(((ChartDataSet)dataSets.get(i)).getChartDataSetInfo().getChartType());
			if(primType == 3
					|| primType == 0
					|| primType == 1
					|| primType == 2
					|| primType == 11){
				this.shadowEnabled = true;
				return;
			}
		}
		this.shadowEnabled = false;
	}
	/**
	 * Reflects the depth flag decided across the primary and secondary computeRange passes.
	 */
	public boolean canUseDepth(){
		return this.depthEnable;
	}

	/**
	 * Returns the line chart size info. The size info is vector collection. The
	 * item is array size 2. The first element is the start index of each line.
	 * The second element is the series size.
	 *
	 * @return Returns the lineChartSizeInfo.
	 */
	public Vector getLineChartSizeInfo( )
	{
		// The vector is null when no type-2 data set exists.
		return lineChartSizeInfo;
	}

	/**
	 * Returns shadowEnabled, so label-on-tickmark support follows the chart types found by
	 * updateShadowFlag.
	 */
	public boolean isSupportLabelOnTickmark()
	{
		return shadowEnabled;
	}

	public boolean isScrollChart( )
	{
		return this.scrollChart;
	}
	/**
	 * Returns the flag set when any data set has primary type 1.
	 */
	public boolean hasBench()
	{
		return fill;
	}
	public boolean isLabelOnTickMark()
	{
		return labelOnTickMark;
	}

	public boolean useScrollChart( )
	{
		return this.getProperties( ).getAxisXProperties( ).getScrollableChart( );
	}

	/**
	 * Return the type of the axis to show value.
	 *
	 * @param mouseX x in the position.
	 * @param mouseY y in the position.
	 * */
	public int getSelectShowValueAxisType( int mouseX, int mouseY )
	{
		// Uses the series hit at the point and returns that data set's axis info, or 0 on a miss
		// or an index beyond the data sets.
		if ( contains( mouseX, mouseY ) )
		{
			searchSelectedSeriesIndex( mouseX - getBounds( ).x, mouseY
					- getBounds( ).y );

			// The chart object index is used directly as a data set index, which holds in normal
			// mode.
			if( selectedSeriesIndex != -1 && selectedObjectIndex >=0 && selectedObjectIndex < dataSets.size() )
			{
				return ((ChartDataSet) dataSets.get(selectedObjectIndex))
						.getChartDataSetInfo().getAxisInfo();
			}
		}

		return 0;
	}

	public ChartRenderInfo getRenderInfo( )
	{
		return renderInfo;
	}

	/**
	 * True only when every data set has effect 0 and primary type 0 to 3. A data set with null
	 * data sets the flag to false, but a later valid data set sets it back, so [null data, valid]
	 * gives true and [valid, null data] gives false.
	 */
	protected boolean isCustommerConstantAxis( List dataSets )
	{
		boolean constant = false;
		// An empty or null list counts as no constant axis.
		if ( dataSets == null || dataSets.size( ) < 1 )
		{
			return constant;
		}

		ChartDataSet set = null;

		for ( int i = 0; i < dataSets.size( ); i++ )
		{
			set = (ChartDataSet) dataSets.get( i );
			int axis = ChartTypeInfo.getPrimType( set.getChartDataSetInfo( )
					.getChartType( ) );
			if ( ChartTypeInfo.getEffect( set.getChartDataSetInfo( )
					.getChartType( ) ) == 0
					&& ( ( axis == 0 )
							|| ( axis == 1 )
							|| ( axis == 2 ) || ( axis == 3 ) ) )
			{
				constant = true;
				if ( set.isNullData( ) )
				{
					constant = false;
				}
			}
			else
			{
				constant = false;
				break;
			}
		}

		return constant;
	}

	/**
	 * Copies the references into a new Vector; it is empty when chartObjects is null.
	 */
	public Vector getCharts()
	{
		Vector charts = new Vector();
		if (this.chartObjects != null)
		{
			for (int i = 0; i < this.chartObjects.length; i++)
			{
				charts.add(this.chartObjects[i]);
			}
		}
		return charts;
	}

	/**
	 * Judge is numeric or date as category
	 */
	boolean isNumericOrDateCategory( List list )
	{
		// Only the first category is checked; a list starting with a Number or Date counts even if
		// later items differ.
		if ( list != null && list.size( ) > 0 )
		{
			Object obj = list.get( 0 );
			if ( obj instanceof Number )
			{
				return true;
			}

			if ( obj instanceof Date )
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Update the constant category index range from the custom start and end
	 * of the x axes.
	 */
	void updateConstantRange( )
	{
		// Once a range exists it is kept unless the chart scrolls; scrolling charts recompute it
		// on every call.
		if ( constantRange != null && !isScrollChart( ) )
			return;

		// The custom start and end come from the primary X axis; the secondary block below runs
		// after this one and overwrites its result.
		if ( this.getAxisX1( ) != null
				&& this.getAxisX1( ).getConstantStartEnd( ) != null )
		{
			Object[] constant = this.getAxisX1( ).getConstantStartEnd( );
			List categoryValues = this.getChartPlatform( )
					.getDataSetModel( )
					.getCategoryNames( );
			int categoryCount = categoryValues.size( );
			if ( isScrollChart( ) )
			{

			}

			// The start is the first numeric category at or above the custom start, and the end is
			// the last one at or below the custom end. Example: categories 1, 2, 3, 5, 8 with
			// start 2.5 and end 6 give [2, 3].
			if ( constant[0] instanceof Number )
			{
				constantRange = new int[]{-1, -1};
				for ( int j = 0; j < categoryCount; j++ )
				{
					Object tmp = categoryValues.get( j );
					if ( tmp instanceof Number )
					{
						if ( ( (Number) tmp ).floatValue( ) >= ( (Number) constant[0] ).floatValue( ) )
						{
							constantRange[0] = j;
							break;
						}
					}
				}
				// The end defaults to the start, so a start with no category at or below the end
				// gives a one-category range.
				constantRange[1] = constantRange[0];
				for ( int j = categoryCount - 1; j >= 0; j-- )
				{
					Object tmp = categoryValues.get( j );
					if ( tmp instanceof Number )
					{
						if ( ( (Number) tmp ).floatValue( ) <= ( (Number) constant[1] ).floatValue( ) )
						{
							constantRange[1] = j;
							break;
						}
					}
				}
			}
			else if ( constant[0] instanceof Date )
			{
				// Dates use the same rule: the first category not before the start and the last
				// not after the end.
				constantRange = new int[]{-1, -1};
				for ( int j = 0; j < categoryCount; j++ )
				{
					Object tmp = categoryValues.get( j );
					if ( tmp instanceof Date )
					{
						if ( !( ( (Date) tmp ).before( (Date) constant[0] ) ) )
						{
							constantRange[0] = j;
							break;
						}
					}
				}
				constantRange[1] = constantRange[0];
				for ( int j = categoryCount - 1; j >= 0; j-- )
				{
					Object tmp = categoryValues.get( j );
					if ( tmp instanceof Date )
					{
						if ( !( ( (Date) tmp ).after( (Date) constant[1] ) ) )
						{
							constantRange[1] = j;
							break;
						}
					}
				}
			}

			// Any index left at -1 drops the whole range, and callers fall back to the scroll
			// window or the inherited filter.
			if ( constantRange != null
					&& ( constantRange[0] == -1 || constantRange[1] == -1 ) )
			{
				constantRange = null;
			}
		}
		
		// The same derivation for the secondary X axis.
		if ( this.getAxisX2( ) != null
				&& this.getAxisX2( ).getConstantStartEnd( ) != null )
		{
			Object[] constant = this.getAxisX2( ).getConstantStartEnd( );
			List categoryValues = this.getChartPlatform( )
					.getDataSetModel( )
					.getCategoryNames( );
			int categoryCount = categoryValues.size( );
			if ( isScrollChart( ) )
			{

			}

			if ( constant[0] instanceof Number )
			{
				constantRange = new int[]{-1, -1};
				for ( int j = 0; j < categoryCount; j++ )
				{
					Object tmp = categoryValues.get( j );
					if ( tmp instanceof Number )
					{
						if ( ( (Number) tmp ).floatValue( ) >= ( (Number) constant[0] ).floatValue( ) )
						{
							constantRange[0] = j;
							break;
						}
					}
				}
				constantRange[1] = constantRange[0];
				for ( int j = categoryCount - 1; j >= 0; j-- )
				{
					Object tmp = categoryValues.get( j );
					if ( tmp instanceof Number )
					{
						if ( ( (Number) tmp ).floatValue( ) <= ( (Number) constant[1] ).floatValue( ) )
						{
							constantRange[1] = j;
							break;
						}
					}
				}
			}
			else if ( constant[0] instanceof Date )
			{
				constantRange = new int[]{-1, -1};
				for ( int j = 0; j < categoryCount; j++ )
				{
					Object tmp = categoryValues.get( j );
					if ( tmp instanceof Date )
					{
						if ( !( ( (Date) tmp ).before( (Date) constant[0] ) ) )
						{
							constantRange[0] = j;
							break;
						}
					}
				}
				constantRange[1] = constantRange[0];
				for ( int j = categoryCount - 1; j >= 0; j-- )
				{
					Object tmp = categoryValues.get( j );
					if ( tmp instanceof Date )
					{
						if ( !( ( (Date) tmp ).after( (Date) constant[1] ) ) )
						{
							constantRange[1] = j;
							break;
						}
					}
				}
			}

			if ( constantRange != null
					&& ( constantRange[0] == -1 || constantRange[1] == -1 ) )
			{
				constantRange = null;
			}
		}
	}

	/**
	 * A non-null constant range overrides the value from the superclass.
	 */
	public int[] getFilterConstant( )
	{
		if ( constantRange != null )
		{
			return constantRange;
		}

		return super.getFilterConstant( );
	}

	public ChartNumericAxis getAxisY2()
	{
		return (ChartNumericAxis) this.secondaryYAxis;
	}
	
	public ChartAxis getAxisX2()
	{
		return (ChartAxis) secondaryXAxis;
	}

	/**
	 * Returns a copy of graphArea shrunk evenly on both sides by the scale factors. Example: width
	 * 400 with scaleX 0.8 moves x by 40 and gives width 320.
	 */
	public Rectangle getScaledGraphArea( )
	{
		if ( graphArea != null && properties != null )
		{
			float scaleX = properties.getScaleX( );
			float scaleY = properties.getScaleY( );
			Rectangle rect = (Rectangle)graphArea.clone( );
			int x = (int) ( ( 1 - scaleX ) * rect.width / 2 );
			int y = (int) ( ( 1 - scaleY ) * rect.height / 2 );
			rect.x += x;
			rect.width -= 2 * x;
			rect.y += y;
			rect.height -= 2 * y;

			return rect;
		}
		return graphArea;
	}
	
	/**
	 * Finds link info at a point: first from chart objects in top-first order, then from the
	 * x-axis label under the point. An all -1 triple counts as no hit.
	 */
	public int[] getLinkInfo( int i, int j )
	{
		int[] info = null;
		int len = chartObjects.length;
		//鼠标 坐标值 x, y
		if ( properties.isReversePaintingOrder( ) )
		{
			for ( int l = 0; l < len; l++ ) //从 0 到 (chartObjects.length -1)
			{
				//鼠标坐标  赋给  chartObject 系列，  分别 搜索系列中的 每一项，
				//是否 match若有一项match, 则返回 结果，  否则,  next系列
				info = chartObjects[l].searchLinkInfo( i, j );
				// A result of {-1, -1, -1} counts as a miss and the search moves to the next
				// object.
				if ( info != null && !(info[0]==-1&&info[1]==-1&&info[2]==-1))
				{
					return info;
				}
			}
		}
		else
		{
			for ( int l = len - 1; l >= 0; --l )
			{
				info = chartObjects[l].searchLinkInfo( i, j );
				if ( info != null && !(info[0]==-1&&info[1]==-1&&info[2]==-1) )
				{
					return info;
				}
			}
		}
		
		//search Category Label & Series Label information
		int labelIndex = -1;
		// searchLabelIndex already adds the scroll start, so the index matches the full category
		// list.
		labelIndex = searchLabelIndex( i, j );
		
		if( labelIndex != -1 && platform.getShowValueConditions( ).getXLink( ) != null )
		{
			int size = platform.getShowValueConditions( ).getXLink( ).size( );
			// An index beyond the link list reuses the last entry; with 3 entries, label index 5
			// takes entry 2.
			if ( labelIndex < size )
			{
				info = ( (ChartDataUsedInfo) platform.getShowValueConditions( )
						.getXLink( )
						.get( labelIndex ) ).getChartLinkInfo( );
			}
			else if ( size > 0 )
			{
				info = ( (ChartDataUsedInfo) platform.getShowValueConditions( )
						.getXLink( )
						.get( size - 1 ) ).getChartLinkInfo( );
			}
			if ( info != null && !(info[0]==-1&&info[1]==-1&&info[2]==-1) )
				return info;
		}

		// This may still be null or the all -1 array from the last object searched.
		return info;
	}
	
	/**
	 * Returns the index of the x-axis label under the point, shifted by the scroll start, or -1. A
	 * custom constant x axis disables the label search.
	 */
	private int searchLabelIndex( int i, int j)
	{
		int index = -1;
		if (primaryLayer != null)
		{
			// Returns -1 right away for a custom constant primary X axis.
			if ( primaryXAxis != null && primaryXAxis.custommerConstant( ) )
				return index;
			
			index = (primaryXAxis != null) ? primaryXAxis.searchAxisLabelIndex(i, j) : -1;
		}
		if (secondaryLayer != null)
		{
			// A custom constant secondary X axis returns whatever the primary search found,
			// without the scroll offset.
			if ( secondaryXAxis != null
					&& secondaryXAxis.custommerConstant( ) )
				return index;
			index = (secondaryXAxis != null) ? secondaryXAxis.searchAxisLabelIndex( i,
				j ) : -1;
		}
		
		// Example: label 2 in a window starting at category 10 gives 12.
		if( index != -1 && platform != null )
		{
			index += platform.showScrollLabelStart( );
		}
		return index;
	}

}
