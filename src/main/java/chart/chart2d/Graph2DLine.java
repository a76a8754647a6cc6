/*
 * Draws a 2D line chart layer with one polyline or curve per series, plus optional area fills,
 * depth rendering, point nodes, conditional colouring and hit testing. init reads the series ×
 * category data into value, works out the depth offsets and allocates every per-series and
 * per-item array and shape. locate empties the geometry lists. paint then walks the series in
 * index order: it picks drawLine (straight segments from lineShapes) or drawCube (a curve through
 * tLines) by line style. drawLine fills areas and hands off to depth or flat line drawing, with
 * conditional series going through clear. The node renderers in lineNode are shared between
 * series, so node drawing always swaps a fill in and restores it; setLineStyleList must have run
 * before paint, and only the first setAreaPatterns call counts.
 */
package chart.chart2d;

import chart.ChartShowValueCondition;
import chart.ChartShowValueSubCondition;
import chart.axis.ChartCategoryAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataUsedInfo;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartGradientPattern;
import chart.graphics.ChartLineStyle;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartShading;
import chart.graphics.ChartTexturePattern;
import chart.properties.ChartNodeProperties;
import chart.properties.ChartNumericAxisProperties;
import chart.util.ChartHintLabel;

import com.mirevo.util.JRLog;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
  This is a subclass of Chart2DObject. It performs the drawing of graphic
  objects and the underlying computations
 */
public class Graph2DLine extends Chart2DObject {

	/**
	 * Per-series outline shapes, reset in locate; searchSeries and searchIndex hit-test them with
	 * a 3x3 box, and drawDepthLine fills them.
	 */
	protected Shape[] seriesShapes;
	/**
	 * Per-series area shapes that drawLine fills with seriesAreaPatterns in 2D mode when the
	 * series has no line conditions.
	 */
	protected Shape[] seriesAreaShapes;
	/**
	 * Per-item hit areas indexed [series][visible column]; search and searchLinkInfo test them and
	 * turn the column back into a data column by adding the scroll offset.
	 */
	protected Shape[][] itemShapes;
	protected GeneralPath depthPath; //for depth
	protected GeneralPath noDepthPath; //for no depth
	protected ChartPenStyle linePen;
	/**
	 * Node renderers built from the graph's line node list and shared between series, picked by
	 * (series + strindex) modulo their count; drawing code moves a node and swaps its fill before
	 * each draw, then restores the fill.
	 */
	protected Graph2DLineNode[] lineNode;
	/**
	 * 0 when the category axis is a line unit, otherwise half a category width, so points sit in
	 * the middle of each category slot.
	 */
	protected float startX;
	protected float unitX;
	protected float unitY;
	protected int row;
	protected int col;
	/**
	 * Values per series and visible column; computeValues stores null items as 0 and divides by
	 * the series divisor on percent axes. In scroll charts column 0 is the first visible column.
	 */
	protected float[][] value;
	
	/**
	 * After init this is the layer depth divided by the chart count, then multiplied by offsetN.
	 */
	protected float depth;
	protected float depthH = 0;
	protected float depthW = 0; 
	protected float startOffsetW = 0;
	protected float startOffsetH =0;
	protected float offsetW = 0;
	protected float offsetH =0;
	/**
	 * 1-based position of this chart in the depth stack; init shifts its start by offsetN - 1
	 * depth steps, e.g. a step of 10 with offsetN 3 at direction 0 gives startOffsetW 20.
	 */
	protected int offsetN = 1;
	
	protected float point[][];
	protected float tpoint[][];
	protected float lastpoint[][];
	protected float tlastpoint[][];
	protected float len[];
	protected float lines[][];
	/**
	 * Screen points of every item, indexed series * visible column count + column; node placement,
	 * curves and getLineNodesColor read them, so entries must exist for every visible column of
	 * every series.
	 */
	protected float tLines[][];


	/**
	 * Depth connector lines per [series][visible column]; drawDepthLine draws them one pixel wide
	 * for non-null items.
	 */
	protected Line2D [][] depthlines;
	protected int gap = 5;
	protected int[] nodeStyleList;
	protected boolean isLineUnit;
	private int[] highlightPatterns;
	private int legendIconDescent;
	/**
	 * Tooltip texts per [series][visible column], each with room for three strings;
	 * computeHintLabels replaces the whole array through ChartHintLabel or fills only the first
	 * string.
	 */
	private String[][][] hintLabels;
	/**
	 * Per-series divisors handed to Graph2DStaticHint, with zero sums replaced by 1; stays null
	 * unless computeClipValues ran.
	 */
	private double[] absoluteSums;
	/**
	 * Area fill patterns per series; only the first setAreaPatterns call sets them.
	 */
	private ChartFillPattern[] seriesAreaPatterns;
	/**
	 * After setAreaPatterns this holds the pattern start index plus the series count, and
	 * searchIndex combines it with lineStyleCount.
	 */
	private int startIndex;
	private ChartLineStyle [] lineStyles;
	/**
	 * Running line style start: the two-argument setLineStyleList adds the series count to it, and
	 * the map-based one sets it to strindex + row.
	 */
	private int lineStyleCount;
	/**
	 * When true, drawSegments joins across missing values instead of skipping segments whose ends
	 * lack an original value; init takes it from the paper's ignore-null-value setting.
	 */
	public  boolean crossNullPoint = false;
	
	/**
	 * Uses offsetN 1, so init applies no start offset.
	 */
	Graph2DLine(ChartDataSet dataset, Chart2DPaper paper,
			Chart2DLayer layer) {
		super(dataset, paper, layer);
	}
	
	Graph2DLine(ChartDataSet dataset, Chart2DPaper paper,
			Chart2DLayer layer,int offsetN) {
		super(dataset, paper, layer);
		this.offsetN = offsetN;
	}

	/**
	 * Must run before locate and paint. It sizes all per-series and per-item arrays from the
	 * series count and the visible column count at this moment, and reloads crossNullPoint from
	 * the paper.
	 */
	@Override
	public void init() {
		super.init();
		crossNullPoint = paper.getProperties().isIgnoreNullValue();
		col = dataset.getCategorySize();
		row = dataset.getSeriesSize();
		int columnCount1 = getVisibleColumnCount();
		value = new float[row][col];
		hintLabels = new String[row][columnCount1][3];
		// Degrees converted to radians. A direction with a negative cosine or sine gives a zero
		// width or height offset after the clamping below, e.g. 180 degrees gives depthW 0.
		double direction = (Math.PI / 180)
				* objectProperties.getDepthDirection();
		depth = objectProperties.getDepth()
				/ layer.getChartCount();
		// Example: a layer depth of 30 over 3 charts gives a step of 10. With offsetN 2 at
		// direction 0, the start offset is 10 wide, the total depth becomes 20 and offsetW is 20 /
		// 2 = 10.
		startOffsetW = (float)(depth * (offsetN-1) * Math.cos(direction));
		startOffsetH = (float)(depth * (offsetN-1) * Math.sin(direction));
		startOffsetW = (startOffsetW < 0) ? 0 : startOffsetW;
		startOffsetH = (startOffsetH < 0) ? 0 : startOffsetH;
		depth *= (float) offsetN;
		depthW = (float) (depth * Math.cos(direction));
		depthH = (float) (depth * Math.sin(direction));
		depthW = (depthW < 0) ? 0 : depthW;
		depthH = (depthH < 0) ? 0 : depthH;
		offsetW =  depthW / offsetN;
		offsetH = depthH / offsetN ;
		
		// Runs only after row, col and value are set, since it writes into value and hintLabels.
		computeValues();
		seriesAreaShapes = new Shape[row];
		seriesShapes = new Shape[row];

		itemShapes = new Shape[row][columnCount1];
		
		depthPath = new GeneralPath();
		noDepthPath = new GeneralPath();
		for (int i = 0; i < row; i++) {
			seriesShapes[i]= new GeneralPath();
			seriesAreaShapes[i] = new GeneralPath();
			for (int j = 0; j < columnCount1; j++) {
				itemShapes[i][j] = new GeneralPath();
			}
		}
		if (linePen == null) {
			linePen = new ChartPenStyle();
		}

	
		// One node renderer per configured node style; an empty list leaves lineNode empty, and
		// node drawing is then skipped.
		List nodeList = paper.getProperties().getGraphProperties()
				.getLineNodeList();
		lineNode = new Graph2DLineNode[nodeList.size()]; 
		for (int i = 0; i < lineNode.length; i++) {
			ChartNodeProperties nodeProperties = (ChartNodeProperties) nodeList
					.get(i);
			lineNode[i] = new Graph2DLineNode();
			lineNode[i].setProperties(nodeProperties);
		}
		// get the highlight patterns from the legend
		if(paper.platform.getChartLegend() != null){
			highlightPatterns = paper.platform.getChartLegend().getIconStyleList();
		}
		point = new float[columnCount1][2];
		tpoint = new float[columnCount1][2];
		lastpoint = new float[columnCount1][2];
		tlastpoint = new float[columnCount1][2];		
		// Sized as series times visible columns, so the i * drawCount + n indexing used when
		// painting stays in range.
		lines=new float[columnCount1*row][2];
		tLines=new float[columnCount1*row][2];
		depthlines = new Line2D[row][columnCount1];
		
		unitX = layer.getUnitX();
		unitY = layer.getUnitY();
		linePen.setPenWidth((int) objectProperties.getLineThickness());
		// The x axis is cast to ChartCategoryAxis, so this graph needs a category x axis.
		isLineUnit = ((ChartCategoryAxis) layer.getAxisX()).isLineUnit();
		if(isLineUnit){
			startX = 0;
		}else{
			startX = unitX/2f;
		}
		// One segment list and one area list per series; getLinePath and drawLine read entry n as
		// the piece that starts at visible column n.
		lineShapes = new Vector();
		areaShapes = new Vector();
		for (int i = 0; i < row; i++) {
			List shapes = new Vector();
			lineShapes.add(shapes);
			List seriesAreaShapeList = new Vector();
			areaShapes.add(seriesAreaShapeList);
		}

	}
	@Override
	public void locate() {
		// Clears the item and series paths and the per-series segment lists, so geometry from an
		// earlier layout is neither hit-tested nor drawn.
		int columnCount1 = getVisibleColumnCount(); 
		for (int i = 0; i < row; i++) {
			((GeneralPath) seriesShapes[i]).reset();
			((GeneralPath) seriesAreaShapes[i]).reset();

			for (int j = 0; j < columnCount1; j++) {
				((GeneralPath) itemShapes[i][j]).reset();
			}
		}
		
		clearHighlight();
		if(lineShapes!= null){
			for(int s = 0; s < row; s++){
				((List)lineShapes.get(s)).clear();
			}
		}		
	}

	private void clearHighlight() {
	}
	/**
	 * Paint method is for paint color. 
	 * We have already computed the shapes where the paint operate.	
	 * */
	@Override
	public void paint(Graphics2D g) {
		legendIconDescent  = paper.getLineLegendIconDescent(dataset);
		// Each series first copies its dash and width from lineStyles into the shared linePen,
		// which also undoes the 1-pixel width drawDepthLine leaves behind. lineStyles must
		// therefore be set before painting. A positive curve type draws straight segments; any
		// other value draws a curve.
		for (int i = 0; i < row; i++) {
			linePen.setDashPattern(lineStyles[i].getPenStyle().getDashPattern());
			linePen.setPenWidth(lineStyles[i].getPenStyle().getPenWidth());
			linePen.setVariabledDash(true);
			if(lineStyles[i].getCureType()>0){
				
				drawLine(g, i);
				
			}else{
				
				drawCube(g,i);
				
			}
		}
		// Value labels come after all series, so they are drawn over them. A custom x axis limits
		// the labels to the paper's filtered columns, and a scroll chart limits them to the
		// visible column count.
		if(valueLabelPosition != 0){
			Graph2DStaticHint hint = new Graph2DStaticHint(paper.model, g, dataset,paper,layer,tLines,0, row, valueLabelPosition,absoluteSums);
			if(layer.getAxisX()!=null && layer.getAxisX().custommerConstant()){
				hint.setFilteredPaintColumn(paper.getFilterConstant());
			}
			if(!paper.isScrollChart()){
				hint.paint();
			}else{
				hint.setColumnNumber(getVisibleColumnCount());
				hint.paint();
			}
		}

	}
	/**
	 * Curve renderer reused for every series; drawCube sets its column count before each draw.
	 */
	private Graph2DScatterCurve scatterCurve = new Graph2DScatterCurve();
	/**
	 * Draws the series as a curve and paints its nodes.
	 * */
	public void drawCube(Graphics2D g,int i){
		// Reads the series' points from tLines for the visible columns and passes them to the
		// curve renderer, then draws a node at each non-null item. The colour is derived as in
		// getSeriesColor, and nothing is drawn when the series has no pattern.
		int drawCount = getVisibleColumnCount();
		float[][] points_ = new float[drawCount][2]; 
		if (seriesPattern[i] != null) {
			ChartColorPattern scolor = null;
			if (seriesPattern[i] instanceof ChartColorPattern) {
				scolor = (ChartColorPattern) seriesPattern[i];
			} else if (seriesPattern[i] instanceof ChartGradientPattern) {
				scolor = ((ChartGradientPattern) seriesPattern[i])
						.getStartColor();
			} else if (seriesPattern[i] instanceof ChartTexturePattern) {
				scolor = ((ChartTexturePattern) seriesPattern[i])
						.getForeground();
			} else {
				scolor = new ChartColorPattern();
			}
			// A dash pattern of 9 ends the method before both the curve and the nodes.
			if(linePen.getDashPattern() == 9){
				return;
			}
			// The original stroke is restored after the curve, so later drawing on g does not
			// inherit it.
			Stroke oStroke = g.getStroke();
			scatterCurve.col = col;
			
			if (linePen.getPenWidth() != 0) {
					g.setStroke(linePen.createStroke());
					
					g.setColor(scolor.getColor());
					
					for(int n=0;n<drawCount;n++){
						
						
						points_[n][0] = tLines[i*drawCount + n][0];
						points_[n][1] = tLines[i*drawCount + n][1];
						
					}
					
				 scatterCurve.drawCurve(g, points_);
					
					g.setStroke(oStroke);
			}
			// Extremes are taken over value directly, where null items hold 0, unlike
			// drawLineNodes. Example: {4, null, 7} gives min 0, so no drawn node matches the low
			// colour.
			float max = value[i][0];
			float min = value[i][0];
			for (int n = 0; n < drawCount; n++) {
				float v = value[i][n];
				max = max(max, v);
				min = min(min, v);
			}
			int offset = getScrollOffset();
			for (int n = 0; n < getVisibleColumnCount(); n++) {
				Number num = ((Chart1DDataSet)dataset).getValue(i, n + offset);
				if (num != null) {
					
					if (highlightPatterns != null) {
						
					}
					if(lineNode.length>0){
					
					// Nodes here are picked by series index alone, without strindex. High fill is
					// tested before low fill, so when all values are equal a node with custom high
					// fill gets the high colour.
					lineNode[i % lineNode.length].setLoc(
							(int)tLines[i * drawCount + n][0],
							(int)tLines[i * drawCount + n][1]);
					ChartNodeProperties props = (ChartNodeProperties)paper.getProperties().getGraphProperties().getLineNodeList().get(i % lineNode.length);
					float v = value[i][n];
					if(v == max && props.getCusHFill()){
							fillNodeWithColor(g, lineNode[i % lineNode.length], new ChartColorPattern(props.getHFillClr()));
					}else{
						if(v == min && props.getCusLFill()){
							fillNodeWithColor(g, lineNode[i % lineNode.length], new ChartColorPattern(props.getLFillClr()));
						}else{
							lineNode[i % lineNode.length].drawNode(g);
						}
						
					}
					}
				}
			}
		}
	}

	/**
	 * Returns a when both values are equal.
	 */
	private float max(float a,float b){
		
		return b > a ? b : a;
		
	}
	private float min(float a,float b){
		
		return b > a ? a : b;
		
	}
	
	/**
	 * Fills the series area and draws the series as a line.
	 * */
	public void drawLine(Graphics2D g, int i) {
		// Removes the colour an earlier series left on the shared pen; the depth and flat drawing
		// methods set their own.
		linePen.setPenColor(null);
		// Areas are filled before the line and nodes, so those are drawn on top. With line
		// conditions, each visible column's area gets its sub-condition's area colour, or the
		// condition's other-area colour when the item has no sub-condition. Without conditions,
		// the whole series area gets its pattern, in 2D only.
		if(dataset.getCondition(i, 0)!=null && dataset.getCondition(i, 0).getLineConditionIndexList()!=null){
			int offset = getScrollOffset();
			int drawCount = getVisibleColumnCount();
			ChartShowValueSubCondition lineCondition = null;
			Shape areaShape = null;
			for(int n=0;n<drawCount;n++){
				areaShape = null;
				
				lineCondition = ((Chart1DDataSet)dataset).getLineSubCondition(i, n + offset);
				// A column has an area only if the series' area list is long enough; later columns
				// are skipped.
				if(areaShapes!=null && n<((List)areaShapes.get(i)).size()){
					areaShape = (Shape)((List)areaShapes.get(i)).get(n);
					
				}				
				if(lineCondition!=null && areaShape!=null && lineCondition.getAreaFillColor()!=null){
					// With a custom x axis the fill goes through a clipped copy of g, so nothing
					// is painted outside the graph area and g's own clip stays as it was; the copy
					// is disposed at once.
					if(layer!=null && layer.getAxisX().custommerConstant()){
						Graphics2D rg2d = (Graphics2D)g.create();
						//Set the clip
						Rectangle graphRect = paper.getScaledGraphArea();
						rg2d.clipRect(graphRect.x,graphRect.y,graphRect.width,graphRect.height);
						lineCondition.getAreaFillColor().fill(rg2d, areaShape);
						rg2d.dispose();
					}else{
						lineCondition.getAreaFillColor().fill(g, areaShape);
					}
					
				}else if(lineCondition==null && areaShape!=null){
					ChartFillPattern pattern = dataset.getCondition(i, 0).getAreaOtherColor();
					if(pattern!=null){
						if(layer!=null && layer.getAxisX().custommerConstant()){
							Graphics2D rg2d = (Graphics2D)g.create();
							//Set the clip
							Rectangle graphRect = paper.getScaledGraphArea();
							rg2d.clipRect(graphRect.x,graphRect.y,graphRect.width,graphRect.height);
							pattern.fill(rg2d, areaShape);
							rg2d.dispose();
						}else{
							pattern.fill(g, areaShape);
						}
					}

				}
			}

		}else{
			if(!layer.isDepth() && seriesAreaPatterns!=null && seriesAreaPatterns.length>0){
				ChartFillPattern areaFillPattern = seriesAreaPatterns[i];				
				if(areaFillPattern!=null){
					if(layer.getAxisX().custommerConstant()){
						Graphics2D rg2d = (Graphics2D)g.create();
						//Set the clip
						Rectangle graphRect = paper.getScaledGraphArea();
						rg2d.clipRect(graphRect.x,graphRect.y,graphRect.width,graphRect.height);
						areaFillPattern.fill(rg2d, (Shape)seriesAreaShapes[i]);
						rg2d.dispose();
					}else{			
						areaFillPattern.fill(g, (Shape)seriesAreaShapes[i]);
					}					
				}
			}
			
		}
		// In depth mode this method draws no nodes.
		if(layer.isDepth()){
			drawDepthLine(g,i);
		} else {
			drawNoDepthLine(g,i);
			//paint the nodes of the line 
			drawLineNodes(g,i);
		}
	}
	/**
	 * Derives one solid colour from the series fill: a colour itself, a gradient's start colour or
	 * a texture's foreground, and a new default ChartColorPattern for any other type. Returns null
	 * when there are no patterns, the index is out of range or the entry is null.
	 */
	ChartColorPattern getSeriesColor(int i){
		
		ChartColorPattern seriesColor = null;
		if (seriesPattern != null) {// check the color.
			
				if (i < 0 || i >= seriesPattern.length) {
					return seriesColor;
				}
				if (seriesPattern[i] == null) {
					return seriesColor;
				}
				if (seriesPattern[i] instanceof ChartColorPattern) {
					
					seriesColor = (ChartColorPattern) seriesPattern[i];
				} else if (seriesPattern[i] instanceof ChartGradientPattern) {
					seriesColor = ((ChartGradientPattern) seriesPattern[i])
							.getStartColor();
				} else if (seriesPattern[i] instanceof ChartTexturePattern) {
					seriesColor = ((ChartTexturePattern) seriesPattern[i])
							.getForeground();
				} else {
					
					seriesColor = new ChartColorPattern();
			
				}
		}
		return seriesColor;
	}
	/**
	 * paint the 3d line
	 * */
	public void drawDepthLine(Graphics2D g, int i) {	
		
		if (seriesPattern == null) {
			return;
		}
		if (seriesPattern[i] == null) {
			return;
		}else{
			// Conditionally coloured series go to clear, which draws segment by segment. Without
			// node colours only line conditions send a series there; with node colours only
			// general conditions do.
			if (dataset.getCondition(i, 0) != null
					&& dataset.getCondition(i, 0).getLineConditionIndexList() != null
					&& !paper.getProperties().getGraphProperties().getUseNodeColor()) {				
				clear(g,i);
				return;
			}else if (paper.getProperties().getGraphProperties().getUseNodeColor()
					&& dataset.getCondition(i, 0) != null
					&& dataset.getCondition(i, 0).getConditionIndexList() != null) {
				clear(g,i);
				return;
			}
		}
		
		Graphics2D rg2d = null;
		if(!layer.getAxisX().custommerConstant()){
			rg2d = g;
		}else{
			rg2d =(Graphics2D) g.create();
			//Set the clip
			Rectangle graphRect = paper.getScaledGraphArea();
			rg2d.clipRect(graphRect.x,graphRect.y,graphRect.width,graphRect.height);
		}
		paper.getProperties();
		if(dataset.getCondition(i, 0)!=null){
		}
		ChartColorPattern seriesColor = null;
		seriesColor = this.getSeriesColor(i);
		ChartColorPattern NodeColor = null;
		// The series shape is filled with the series pattern passed through
		// ChartShading.HighLightPattern. When node colours are on, it is filled instead with the
		// fill colour of node (i + strindex), which then also becomes the pen colour for the depth
		// lines.
		ChartFillPattern fillPattern = ChartShading.HighLightPattern(seriesPattern[i], 20);
		if(paper.getProperties().getGraphProperties().getUseNodeColor()){
			List nodeList =  paper.getProperties().getGraphProperties().getLineNodeList();
			if(nodeList!=null && nodeList.size()>0){
				ChartNodeProperties nodePro = (ChartNodeProperties)nodeList.get((i+strindex)%nodeList.size());
				NodeColor = new ChartColorPattern(nodePro.getNFillClr());
				seriesColor = NodeColor;
				
			}
			if(NodeColor !=null){
				NodeColor.fill(rg2d, seriesShapes[i]);
				
			}
		}else{
			fillPattern.fill(rg2d, seriesShapes[i]);
		}

		linePen.setPenColor(seriesColor);
		int offset = getScrollOffset();
		if(layer.getAxisX().custommerConstant()){
			offset = 0;
		}
		int drawCount = getVisibleColumnCount();
		// Depth lines are drawn only for items whose value at the absolute column is non-null.
		for(int n=0;n<drawCount;n++){
			if(((Chart1DDataSet)dataset).getValue(i, n + offset)!=null){
				if (layer.isDepth() && depthlines[i][n] !=null) {
					// This width stays on linePen until paint sets the next series' width.
					linePen.setPenWidth(1f);
					linePen.draw(rg2d, depthlines[i][n]);
				}
				
			}		
			
			
		}
		if(rg2d != g){
			rg2d.dispose();
		}
		
	}
	/**
	 * paint the 2d line
	 * */
	public void drawNoDepthLine(Graphics2D g, int i) {
		// Conditionally coloured series go to clear. Without node colours only line conditions
		// count; with node colours either line or general conditions do.
		if(!paper.getProperties().getGraphProperties().getUseNodeColor()){
			if(dataset.getCondition(i, 0)!=null && dataset.getCondition(i, 0).getLineConditionIndexList()!=null){
				clear(g,i);
				return;
			}
		}else{
			if(dataset.getCondition(i, 0)!=null && dataset.getCondition(i, 0).getLineConditionIndexList()!=null){
				clear(g,i);
				return;
			}else if(dataset.getCondition(i, 0)!=null && dataset.getCondition(i, 0).getConditionIndexList()!=null){
				clear(g,i);
				return;
			}
		}
		// When node colours are on, the fill colour of node (i + strindex) replaces the series
		// colour; if no colour results, the line is not drawn.
		ChartColorPattern seriesColor = this.getSeriesColor(i);
		if(paper.getProperties().getGraphProperties().getUseNodeColor()){
			List nodeList =  paper.getProperties().getGraphProperties().getLineNodeList();
			if(nodeList!=null && nodeList.size()>0){
				ChartNodeProperties nodePro = (ChartNodeProperties)nodeList.get((i+strindex)%nodeList.size());
				seriesColor = new ChartColorPattern(nodePro.getNFillClr());
			}
			
		}
		if(seriesColor==null){
			return;
		}
		linePen.setPenColor(seriesColor);
		// With a custom x axis the line is drawn only when the series shape exists, and it goes
		// through a clipped copy of g.
		if(layer.getAxisX().custommerConstant()){
			if(seriesShapes[i]!=null){
				Graphics2D rg2d =(Graphics2D) g.create();
				//Set the clip
				Rectangle graphRect = paper.getScaledGraphArea();
				rg2d.clipRect(graphRect.x,graphRect.y,graphRect.width,graphRect.height);
				drawSegments(rg2d,i);
				rg2d.dispose();
			}

		}else{
				drawSegments(g, i);
		}
	}

	private void drawSegments(Graphics2D g, int i) {
		// Draws one path from lineShapes per pair of neighbouring visible columns, so n visible
		// columns give n - 1 segments.
		GeneralPath path;
		Graphics2D rg2d = null;
		if(layer.getAxisX().custommerConstant()){
			if(seriesShapes[i]!=null){
				rg2d =(Graphics2D) g.create();
				//Set the clip
				Rectangle graphRect = paper.getScaledGraphArea();
				rg2d.clipRect(graphRect.x,graphRect.y,graphRect.width,graphRect.height);
			}

		}else{
			rg2d = g;
		}
		int offset = getScrollOffset();
		int drawCount = getVisibleColumnCount();
		int segIndex = -1; //segment index for identify
		for(int n=0;n<drawCount-1;n++){
			// Unless crossNullPoint is set, a segment is skipped when either end has no original
			// value. For example, values 1, null, 3 draw no segment at all.
			if(!crossNullPoint){
				if(((Chart1DDataSet)dataset).getOriginValue(i, n+offset)==null ||
						((Chart1DDataSet)dataset).getOriginValue(i, n + offset + 1)==null){
					continue;
				}
			}
			segIndex++;
			path = getLinePath(i,n);
			// A fresh pen per segment copies width, dash and colour, so linePen itself is not
			// changed here.
			ChartPenStyle pen1 = new ChartPenStyle();
			pen1.setPenWidth(linePen.getPenWidth());
			pen1.setDashPattern(linePen.getDashPattern());
			pen1.setPenColor(linePen.getPenColor());
			
			if(path!=null){
				pen1.draw(rg2d, path);
			}			
		}
		if(rg2d != null && rg2d != g){
			rg2d.dispose();
		}
	}
	private void clear(Graphics2D g, int i) {
		// Draws each segment with its own colour, width and dash, taken from line conditions or
		// node colours. Unlike drawSegments, it skips segments touching a missing value whatever
		// crossNullPoint says. In depth mode each segment path is filled with a colour passed
		// through ChartShading.HighLightPattern instead of being stroked.
		GeneralPath path;
		Graphics2D rg2d = null;
		if(layer.getAxisX().custommerConstant()){
			if(seriesShapes[i]!=null){
				rg2d =(Graphics2D) g.create();
				//Set the clip
				Rectangle graphRect = paper.getScaledGraphArea();
				rg2d.clipRect(graphRect.x,graphRect.y,graphRect.width,graphRect.height);
			}

		}else{
			rg2d = g;
		}
		int offset = getScrollOffset();
		int drawCount = getVisibleColumnCount();
		int segIndex = -1; //segment index for identify
		for(int n=0;n<drawCount-1;n++){
				if(((Chart1DDataSet)dataset).getOriginValue(i, n+offset)==null ||
						((Chart1DDataSet)dataset).getOriginValue(i, n + offset + 1)==null){
					continue;
				}
			segIndex++;
			path = getLinePath(i,n);
			ChartPenStyle pen1 = new ChartPenStyle();
			pen1.setPenWidth(linePen.getPenWidth());
			pen1.setDashPattern(linePen.getDashPattern());
			pen1.setPenColor(linePen.getPenColor());
			// A line sub-condition on the segment's first column overrides width and dash.
			ChartShowValueSubCondition lineCondition = 
				((Chart1DDataSet)dataset).getLineSubCondition(i, n + offset);
			if(lineCondition!=null){
				pen1.setPenWidth(lineCondition.getLineWidth());
				pen1.setDashPattern(lineCondition.getLineStyle());
			}			
			// With node colours, the colour choice below uses the item's general sub-condition
			// instead; the width and dash already taken from the line sub-condition remain.
			if(paper.getProperties().getGraphProperties().getUseNodeColor()){
				lineCondition = 
					((Chart1DDataSet)dataset).getSubCondition(i, n + offset);
			}
			if(path!=null){
				// Without a sub-condition and with node colours, the segment takes the colour
				// getLineNodesColor gives its first item, and the cast needs a ChartColorPattern.
				// Without node colours, the segment is drawn only when the series has line
				// conditions, using the other-line colour, width and style.
				if(lineCondition==null){
					if(paper.getProperties().getGraphProperties().getUseNodeColor()){
						ChartFillPattern color = getLineNodesColor(i,n);
						pen1.setPenColor((ChartColorPattern)color);
						if(dataset.getCondition(i, 0) != null && 
								dataset.getCondition(i, 0).getLineConditionIndexList() != null){
							pen1.setPenWidth(dataset.getCondition(i, 0).getOtherLineWidth());
							pen1.setDashPattern(dataset.getCondition(i, 0).getOtherLineStyle());
						}
						if(!layer.isDepth()){
							pen1.draw(rg2d, path);
						}else{
							ChartColorPattern acolor = (ChartColorPattern)ChartShading.HighLightPattern((ChartColorPattern)color, 20);
							acolor.fill(rg2d, path);
						}
					}else{
						if(dataset.getCondition(i, 0) != null && 
								dataset.getCondition(i, 0).getLineConditionIndexList() != null){
							pen1.setPenColor((ChartColorPattern)dataset.getCondition(i, 0).getOtherLineColor());
							pen1.setPenWidth(dataset.getCondition(i, 0).getOtherLineWidth());
							
							pen1.setDashPattern(dataset.getCondition(i, 0).getOtherLineStyle());
							if(!layer.isDepth()){
								pen1.draw(rg2d, path);
							}else{
								ChartColorPattern acolor = (ChartColorPattern)ChartShading.HighLightPattern(
							(ChartColorPattern) (dataset.getCondition(i, 0).getOtherLineColor()), 20);
								acolor.fill(rg2d, path);
								
							}
						}
					}
				}else{
					// With a sub-condition, the segment is drawn only if the sub-condition
					// supplies a fill colour.
					if(lineCondition!=null && lineCondition.getFillColor() !=null){
						pen1.setPenColor((ChartColorPattern)lineCondition.getFillColor());
						if(!layer.isDepth()){
							pen1.draw(rg2d, path);
						}else{
							ChartColorPattern acolor = (ChartColorPattern)ChartShading.HighLightPattern(
									(ChartColorPattern) (lineCondition.getFillColor()), 20);
									acolor.fill(rg2d, path);
						}
					}
					
				}
			}
		}		
		if(rg2d != null && rg2d != g){
			rg2d.dispose();
		}
	}
 

	public void drawLineNodes(Graphics2D g, int i) {
		// Draws the nodes of one 2D series. The first pass finds the lowest and highest values
		// among items that have an original value. The second pass draws each such item inside the
		// paper's filter range, trying conditional, low, high and normal fill in that order.
		if (value != null && lineNode != null) {
			int[] filterIndex = paper.getFilterConstant();
			int offset = getScrollOffset();
			float temp = 0;
			float max = -Float.MAX_VALUE;
			float min = Float.MAX_VALUE;
			int drawCount = getVisibleColumnCount();
			for(int n=0;n<drawCount;n++){
				//this condition is for the null check
				if(((Chart1DDataSet)dataset).getOriginValue(i, n + offset)==null){
					continue;
				}			
				temp = value[i][n];
				max = max(max,temp);
				min = min(min,temp);
			}
			for(int n=0;n<drawCount;n++){				
				//this condition is for the null check
				if(((Chart1DDataSet)dataset).getOriginValue(i, n + offset)==null){
					continue;
				}
				// A negative first filter entry means no filter. Otherwise the absolute column
				// must lie between the two entries inclusive; e.g. filter {2, 5} with offset 1
				// keeps n from 1 to 4.
				if (filterIndex[0] >= 0
						&& (n + offset < filterIndex[0] || n + offset > filterIndex[1])) {
					continue;
				}
				
				if(lineNode.length>0){
					lineNode[(i+strindex) % lineNode.length].setLoc(
							(int)tLines[i * drawCount + n][0],
							(int)tLines[i * drawCount + n][1]);
					float v = value[i][n];
					ChartNodeProperties props = (ChartNodeProperties)paper.getProperties().getGraphProperties().getLineNodeList().get((i+strindex) % lineNode.length);
					// For conditional items, the condition column is n plus the scroll label start
					// (in scroll charts), not getScrollOffset. A temporary node at the shared
					// node's spot, using the series node properties, is filled only when the
					// matching condition node properties have custom fill set.
					if(isConditionFill(i,n)){
						int scrollOffset = 0;
						if(paper.isScrollChart()){
							scrollOffset = paper.platform.showScrollLabelStart();
						}
						if(dataset.getSubCondition(i, n+scrollOffset)!=null){
							if(dataset.getSubCondition(i, n+scrollOffset)!=null 
									&& dataset.getSubCondition(i, n+scrollOffset).getNodeProperties()!=null){
								Graph2DLineNode sNode = new Graph2DLineNode();
								sNode.setLoc(lineNode[(i+strindex) % lineNode.length].x, lineNode[(i+strindex) % lineNode.length].y);
								ChartNodeProperties sProp = dataset.getSubCondition(i, n+scrollOffset).getNodeProperties();
								sNode.setProperties(props);
								if(sProp.getCusNFill()){
									fillNodeWithPattern(g, sNode, dataset.getSubCondition(i, n+scrollOffset).getFillColor());
								}
							}
						}else{
							if(dataset.getCondition(i, n+scrollOffset).getOtherNodeProperties()!=null){
								Graph2DLineNode sNode = new Graph2DLineNode();
								sNode.setLoc(lineNode[(i+strindex) % lineNode.length].x, lineNode[(i+strindex) % lineNode.length].y);
								ChartNodeProperties oProp = dataset.getCondition(i, n+scrollOffset).getOtherNodeProperties();
								sNode.setProperties(props);
								if(oProp.getCusNFill()){
									fillNodeWithPattern(g, sNode, dataset.getCondition(i, n+scrollOffset).getOtherColor());
								}
							}

						}
					}else{
						// Low fill is tested first, so in a series whose values are all equal the
						// low colour wins. Alpha is the node transparency percentage over 100,
						// e.g. 40 gives 0.4. With node colours, the segment starting at this item
						// is redrawn in the same colour, and the pen colour is then restored.
						if(v == min && props.getCusLFill()){
							ChartColorPattern pattern = new ChartColorPattern(props.getLFillClr());
							pattern.setAlpha(props.getNFillClrTrans()/100f);
							fillNodeWithColor(g, lineNode[(i+strindex) % lineNode.length],pattern);
							if(paper.getProperties().getGraphProperties().getUseNodeColor()){
							GeneralPath gpath = getLinePath(i, n);
							if(gpath != null){
								ChartColorPattern scolor = linePen.getPenColor();
								linePen.setPenColor(pattern);
								linePen.draw(g, gpath);
								linePen.setPenColor(scolor);
								}
							}
						}else{
							if(v == max && props.getCusHFill()){
								ChartColorPattern pattern = new ChartColorPattern(props.getHFillClr());
								pattern.setAlpha(props.getNFillClrTrans()/100f);
								fillNodeWithColor(g, lineNode[(i+strindex) % lineNode.length],pattern);
								if(paper.getProperties().getGraphProperties().getUseNodeColor()){
									GeneralPath gpath = getLinePath(i, n);
									if(gpath != null){
										ChartColorPattern scolor = linePen.getPenColor();
										linePen.setPenColor(pattern);
										linePen.draw(g, gpath);
										linePen.setPenColor(scolor);
									}
								}
							}else{
								// Normal nodes are drawn only with custom normal fill. A node fill
								// marked as no colour is swapped for the series colour for this
								// one draw and put back, since the node object is shared.
								if(props.getCusNFill()){
									ChartFillPattern scolor = lineNode[(i+strindex) % lineNode.length].getFillPattern();
									if(scolor!=null && scolor instanceof ChartColorPattern && ((ChartColorPattern)scolor).isNoColor()){
										ChartFillPattern color = getSeriesColor(i);
										lineNode[(i+strindex) % lineNode.length].setFillPattern(color);
									}
									lineNode[(i+strindex) % lineNode.length].drawNode(g);
									lineNode[(i+strindex) % lineNode.length].setFillPattern(scolor);
								}
								
							}
						}
					}
				}
			
			}
		}

	}
	
	public void drawAllNodes(Graphics2D g){	
		// Draws the nodes of every straight-line series in 2D mode; curve series, depth charts and
		// graphs without line styles get none.
		if(!layer.isDepth() && lineStyles!=null){
			for(int i = 0 ; i < row; i++){
				if(lineStyles[i].getCureType()>0){
					drawLineNodes(g,i);
				}
			}
		}
	}
	
	private void fillNodeWithColor(Graphics2D g, Graph2DLineNode node,
			ChartColorPattern color) {
		// Gives the shared node another fill just for this draw and restores the old fill, so
		// later nodes of the same style keep theirs; a null node or colour draws nothing.
		if (node == null || color == null)
			return;
		ChartFillPattern fill = node.getFillPattern();
		node.setFillPattern(color);
		node.drawNode(g);
		node.setFillPattern(fill);
	}
	private void fillNodeWithPattern(Graphics2D g, Graph2DLineNode node,
			ChartFillPattern color) {
		// Same as fillNodeWithColor, but it accepts any fill pattern, such as a condition's fill
		// colour.
		if (node == null || color == null)
			return;
		ChartFillPattern fill = node.getFillPattern();
		node.setFillPattern(color);
		node.drawNode(g);
		node.setFillPattern(fill);
	}

	@Override
	float[][] getStaticHintLocation() {
		// This graph supplies no static hint locations.
		return null;
	}

	@Override
	public Shape getShapeBySeries(int i) {
		return (Shape) seriesShapes[i];
	}

	@Override
	public Shape getShapeByItem(int i, int j) {
		return (Shape) itemShapes[i][j];
	}

	@Override
	public Shape[][] getItemShapes() {
		return itemShapes;
	}

	@Override
	public String[] search(int x, int y) {
		// Cleared first, so a miss leaves drilldown null.
		drilldown = null;
		// Series are tested from last to first because paint draws them in index order, so the
		// topmost item wins where shapes overlap. A hit stores the series and absolute column in
		// drilldown and returns the item's hint texts.
		for (int i = row - 1; i >= 0; i--) {
			for (int j = 0; j < getVisibleColumnCount(); j++) {
				Shape shape = itemShapes[i][j];
				if (shape.contains(x, y)) {
					drilldown = new int[2];
					drilldown[0] = i;
					drilldown[1] = j + getScrollOffset();
					return hintLabels[i][j];
				}
			}
		}
		return null;
	}

	public boolean contains(int x, int y) {
		// Always false for this graph.
		return false;
	}

	@Override
	public int searchSeries(int x, int y) {
		// Returns the first series in index order whose outline meets the 3x3 square at (x, y), or
		// -1.
		for (int i = 0; i < seriesShapes.length; i++) {
			if (seriesShapes[i].intersects(x, y, 3, 3)) {
				return i;
			}
		}
		return -1;

	}

	public void setAreaPatterns(ChartFillPattern[] patterns, int startIndex) {
		//avoid two setAreaPatterns call ,for chart Elements.
		if(seriesAreaPatterns!=null){
			return;
		}
		// Patterns are taken cyclically from startIndex, and the next free index is kept. For
		// example, 4 patterns, startIndex 3 and 2 series give patterns 3 and 0 and leave
		// startIndex at 5. patterns must be non-empty whenever there is a series.
		seriesAreaPatterns = new ChartFillPattern[row];
		for(int i=0;i<row;i++){
			seriesAreaPatterns[i] = patterns[(startIndex + i) % patterns.length];

		}
		this.startIndex = startIndex + row;

	}

	public int getStartIndex() {
		return startIndex;
	}

	public int searchIndex(int x, int y) {

		int index = -1;
		for (int i = 0; i < seriesShapes.length; i++)
			if (seriesShapes[i].intersects(x, y, 3, 3)) {
				// Turns the hit series into a global index. When both start indices came from the
				// same base b, startIndex and lineStyleCount each equal b + row, so the offset is
				// (2b + 2row - 2row) / 2 = b; e.g. b 3 and row 2 map series 1 to 4.
				index = i + ((startIndex + lineStyleCount - row * 2) / 2);
				break;
			}
		return index;
	}
	public void setLineStyleList(ChartLineStyle[] lineStyles,int startIndex){
		// Assigns styles cyclically from the running lineStyleCount, so graphs set one after
		// another continue the style sequence; an empty array leaves the current styles as they
		// are. Example: 3 styles, count 2 and 2 series give styles 2 and 0, and the count becomes
		// 4.
		if(lineStyles.length==0)
			return;
		this.lineStyles = new ChartLineStyle[row];
		for(int i=0;i<row;i++){
			this.lineStyles[i] = lineStyles[(lineStyleCount + i ) % lineStyles.length ];
		}
		lineStyleCount += row ;
	}
	public int strindex = 0;
	public void setLineStyleList(ChartLineStyle[] lineStyles, int strindex, Map styleMap) {
		// Styles in styleMap, keyed by the global series index strindex + i, take precedence over
		// the cyclic list. strindex is also kept for choosing node styles and node colours, and
		// lineStyleCount is set rather than added to.
		if(lineStyles.length==0)
			return;
		this.strindex = strindex;
		this.lineStyles = new ChartLineStyle[row];
		for(int i=0;i<row;i++){
			ChartLineStyle clinestyle = null;
			if(styleMap!=null){
				clinestyle = (ChartLineStyle)styleMap.get(strindex + i);
			}
			if(clinestyle != null){
				this.lineStyles[i] = clinestyle;
			}else{
				this.lineStyles[i] = lineStyles[(strindex + i ) % lineStyles.length];
			}
			
		}
		lineStyleCount = strindex + row;
	}
	public int getLineStyleStartIndex(){
		return lineStyleCount;
	}
	void computeValues() {
		int drawCount = getVisibleColumnCount();
		float[] percentValue = null;
		//for line/bar chart we support show the percent value.
		boolean isPercent = ((ChartNumericAxisProperties) layer.axisY
				.getProperties()).getIsShowPercent()&& !(this instanceof Graph2DLineP);
		// Percent scaling applies only when the y axis shows percent and this is not a
		// Graph2DLineP. In both branches each series divisor is its absolute value sum from the
		// dataset, with 0 replaced by 1 so the division is defined; e.g. a sum of 10 turns 5 into
		// 0.5.
		if (isPercent ) {
			if (dataset.getChartDataSetModel().isOneGroup()) {
				percentValue = new float[row];
				for (int i = 0; i < percentValue.length; i++) {
					percentValue[i] = (float) ((Chart1DDataSet)dataset)
							.getAbsoluteValueSumOfSeries(i);
					percentValue[i] = percentValue[i] == 0 ? 1 : percentValue[i];
				}

			} else {
				percentValue = new float[row];
				for (int i = 0; i < percentValue.length; i++) {
					percentValue[i] = (float) ((Chart1DDataSet)dataset)
							.getAbsoluteValueSumOfSeries(i);
					percentValue[i] = percentValue[i] == 0 ? 1 : percentValue[i];

				}

			}
		}
		// Non-scroll charts read every category. Scroll charts read only the visible window
		// starting at the scroll label start, stored from column 0.
		if(!paper.isScrollChart()){
			for (int i = 0; i < row; i++) {
				for (int j = 0; j < col; j++) {
					Number num =((Chart1DDataSet)dataset).getValue(i, j);
					if(num == null){
						value[i][j] = 0;
					}else{
						if (!isPercent) {
							value[i][j] = num.floatValue(); 
						} else {
							value[i][j] = num.floatValue() / percentValue[i];
						}
					}
				}
			}
		}else{
			int offset = paper.platform.showScrollLabelStart();
			for (int i = 0; i < row; i++) {
				for (int j = 0; j < drawCount; j++) {
					Number num =((Chart1DDataSet)dataset).getValue(i, j+offset);
					if(num == null){
						value[i][j] = 0;
					}else{
						if (!isPercent) {
							value[i][j] = ((Chart1DDataSet)dataset).getValue(i, j+offset)
									.floatValue();
						} else {
							value[i][j] = ((Chart1DDataSet)dataset).getValue(i, j+offset)
									.floatValue()
									/ percentValue[i];
						}
					}
				}
			}
		}
		// Label divisors are computed only when both a value label type and a value label position
		// are set; hint texts are rebuilt every time.
		int valueLabelType = paper.getProperties().getGraphProperties().getValueLabelType();
		if(valueLabelType!=0){
			
			if(this.valueLabelPosition!= 0){
				computeClipValues();
			}
			
		}
		computeHintLabels();
	}

	void computeHintLabels() {
		// Only items with a non-null value get texts; the others keep their three null strings,
		// which search returns on a hit. In scroll charts the data column is j plus the scroll
		// label start, while the array uses j.
		int drawCount = getVisibleColumnCount();		
		if(!paper.isScrollChart()){
			for (int i = 0; i < row; i++) {
				for (int j = 0; j < col; j++) {
					if(((Chart1DDataSet)dataset).getValue(i, j)!=null){
						if(layer.isShowCategoryAndSeries()){
							ChartHintLabel ahintLabel = null;
							ahintLabel = new ChartHintLabel(this, dataset,paper,3);
							hintLabels[i][j]= ahintLabel.hintLabelShowCategoryAndSeriesFor2d(i,j);
						}else{
							hintLabels[i][j][0] = ((Chart1DDataSet)dataset).getFormatedHintValue(((Chart1DDataSet)dataset).getOriginValue(i, j));
					}
					}
				}
			}
		}else{
			int offset = paper.platform.showScrollLabelStart();
			for (int i = 0; i < row; i++) {
				for (int j = 0; j < drawCount; j++) {
					if(((Chart1DDataSet)dataset).getValue(i, j+offset)!=null){
						if(layer.isShowCategoryAndSeries()){
							ChartHintLabel ahintLabel = null;
							ahintLabel = new ChartHintLabel(this, dataset,paper,3);
							hintLabels[i][j]= ahintLabel.hintLabelShowCategoryAndSeriesFor2d(i,j+offset);
						}else{
							hintLabels[i][j][0] = ((Chart1DDataSet)dataset).getFormatedHintValue(((Chart1DDataSet)dataset).getOriginValue(i,j + offset));
					}
					}
				}
			}
		}
	}
	void computeClipValues() {
		// Same divisors as the percent scaling in computeValues, kept as doubles for the value
		// labels.
		absoluteSums = new double[row];
		if (dataset.getChartDataSetModel().isOneGroup()) {
			absoluteSums = new double[row];
			for (int i = 0; i < absoluteSums.length; i++) {
				absoluteSums[i] = ((Chart1DDataSet)dataset)
						.getAbsoluteValueSumOfSeries(i);
				absoluteSums[i] = absoluteSums[i] == 0 ? 1 : absoluteSums[i];

			}

		} else {
			absoluteSums = new double[row];
			for (int i = 0; i < absoluteSums.length; i++) {
				absoluteSums[i] = ((Chart1DDataSet)dataset)
						.getAbsoluteValueSumOfSeries(i);
				absoluteSums[i] = absoluteSums[i] == 0 ? 1 : absoluteSums[i];

			}

		}
		
	}
	int getVisibleColumnCount(){
		// For scroll charts this is the label count of the visible window, otherwise all
		// categories; the arrays sized in init and the item loops depend on it.
		if(paper.isScrollChart()){
			return getScrollLabelCount();
		}else{
			return col;
		}
	}
	
	protected int[] getLineSquence(float[] ps){
		// Returns the indices of ps in ascending order of value by repeated minimum search, or
		// null for null or fewer than two entries. Because of the >= test, the higher index comes
		// first among equal values. Example: {3, 1, 2} gives {1, 2, 0}, and {2, 2} gives {1, 0}.
		int[] lineSquence = null;
		if(ps!=null && ps.length>1){
			lineSquence = new int[ps.length];
			boolean[] find = new boolean[ps.length];
			for(int i=0;i<find.length;i++){
				find[i] = true;
			}
			float temp = 0;
			for(int i=0;i<ps.length;i++){
				lineSquence[i] = 0;
				if(i==0){
					lineSquence[i] = 0;
					temp = ps[i];
				}else{
					for(int j=0;j<ps.length;j++){
						if(find[j]){
							lineSquence[i] = j;
							temp = ps[j];
							break;
						}
					}					
				}
				for(int j=0;j<ps.length;j++){
					if(find[j] && temp>=ps[j]){
						temp = ps[j];
						lineSquence[i] = j;
					}
				}
				// Marking the chosen index as used makes each index appear once in the result.
				find[lineSquence[i]] = false;
				temp = ps[lineSquence[i]];
			}
			
		}
		return lineSquence;
	}
	
	/**
	 * Returns the first visible column of a scroll chart, or 0 for a
	 * simple paper or a custom x axis.
	 */
	int getScrollOffset(){
		if(paper instanceof Chart2DSimplePaper){
			return 0;
		}else{
			if(layer.getAxisX()!=null && layer.getAxisX().custommerConstant()){
				return 0;
			}else{
				return paper.platform.showScrollLabelStart();}
		}
	}
	
	protected int getNextColumnIndex(Chart1DDataSet model,int n,int i,int offset) {
		// Returns i itself when item (n, i) is null. Otherwise it returns the next column after i,
		// below the exclusive bound offset, that has a value, or -1. Example: values 5, null, 7
		// with i 0 and bound 3 give 2.
		int nextIndex = -1;
		if(model.getValue(n, i)==null){
			nextIndex = i;
			
		}else{
			for(int k = i + 1;k<offset ;k++){
				if(model.getValue(n, k)!=null){
					nextIndex = k;
					break;
				}
			}
		}
		return nextIndex;
	}	
	@Override
	public int[] searchLinkInfo(int x, int y) {
		int[] linkInfo = null;
		int showIndex = dataset.getShowValueBeginIndex();
		int count = dataset.getShowValueEndIndex() - showIndex;
		// seriesCount1 is the series count per shown-value group, and the list index is the hit
		// series modulo it; e.g. 6 series over 2 groups give 3, so series 4 maps to list 1. A hit
		// returns the item's link info, or null without a link; a miss returns null.
		int seriesCount1 = row / count;
		for (int i = row - 1; i >= 0; i--) {
			for (int j = 0; j < getVisibleColumnCount(); j++) {
				Shape shape = itemShapes[i][j];
				if (shape.contains(x, y)) {
					ChartShowValueCondition condition = dataset
							.getCondition(i, j);
					int listCount = 0;
					int listIndex = i;
					if (i + 1 > seriesCount1) {
						listIndex = i - (i / seriesCount1) * seriesCount1;
					} else {
						listIndex = i;
					}
					if (condition != null && condition.getChartLink() != null) {
						linkInfo = ((ChartDataUsedInfo) ((List) condition
								.getChartLink().get(listIndex)).get(j + getScrollOffset()))
								.getChartLinkInfo();
					}
					return linkInfo;
				}
			}
		}
		return null;
	}
	
	/**
	 * Per-series lists of segment paths; entry n is drawn for the pair of visible columns n and n
	 * + 1.
	 */
	protected List lineShapes;
	/**
	 * Per-series lists of area shapes, read by drawLine at the same column index as the segments.
	 */
	protected List areaShapes;
	GeneralPath getLinePath(int series, int index) {
		// Returns null for a series or index beyond the lists, or when the entry is not a
		// GeneralPath; in that last case the exception is logged at level 2 when that level is
		// enabled.
		GeneralPath gpath = null;
		if(lineShapes!=null && lineShapes.size()>series){
			if(((List)lineShapes.get(series)).size()>index){
				try{
					gpath = (GeneralPath)((List)lineShapes.get(series)).get(index);
				}catch(Exception e){
					if (JRLog.isError(2)) {
						JRLog.error(2, e);
					}
				}
			}
		}
		return gpath;
	}	
	// returns the node color used for the line segment at the given item
	public ChartFillPattern getLineNodesColor(int i,int j) {
		// Makes the same choice as drawLineNodes (conditional fill, then low, then high, then the
		// node's own fill with no colour replaced by the series colour) but returns the colour
		// instead of drawing. As a side effect it moves the shared node to item j, and it returns
		// null when there is no node style.
		if (value != null && lineNode != null) {
			paper.getFilterConstant();
			int offset = getScrollOffset();
			float temp = 0;
			float max = -Float.MAX_VALUE;
			float min = Float.MAX_VALUE;
			int drawCount = getVisibleColumnCount();
			for(int n=0;n<drawCount;n++){
				//this condition is for the null check
				if(((Chart1DDataSet)dataset).getOriginValue(i, n + offset)==null){
					continue;
				}			
				temp = value[i][n];
				max = max(max,temp);
				min = min(min,temp);
			}
			if(lineNode.length>0){
				lineNode[(i+strindex) % lineNode.length].setLoc(
						(int)tLines[i * drawCount + j][0],
						(int)tLines[i * drawCount + j][1]);
				float v = value[i][j];
				ChartNodeProperties props = (ChartNodeProperties)paper.getProperties().getGraphProperties().getLineNodeList().get((i+strindex) % lineNode.length);
				// A conditional item whose condition supplies no node properties falls through to
				// the low, high and normal choices below.
				if(isConditionFill(i,j)){
					int scrollOffset = 0;
					if(paper.isScrollChart()){
						scrollOffset = paper.platform.showScrollLabelStart();
					}
					if(dataset.getSubCondition(i, j+scrollOffset)!=null){
						if(dataset.getSubCondition(i, j+scrollOffset).getNodeProperties()!=null){
							return dataset.getSubCondition(i, j+scrollOffset).getFillColor();
						}
					}else{
						if(dataset.getCondition(i, j+scrollOffset).getOtherNodeProperties()!=null){
							Graph2DLineNode sNode = new Graph2DLineNode();
							return dataset.getCondition(i, j+scrollOffset).getOtherColor();
						}

					}
				}
				if(v == min && props.getCusLFill()){
					ChartColorPattern pattern = new ChartColorPattern(props.getLFillClr());
					pattern.setAlpha(props.getNFillClrTrans()/100f);
					return pattern;
				}else if(v == max && props.getCusHFill()){
					ChartColorPattern pattern = new ChartColorPattern(props.getHFillClr());
					pattern.setAlpha(props.getNFillClrTrans()/100f);
					return pattern;
				}else{
					ChartFillPattern scolor = lineNode[(i+strindex) % lineNode.length].getFillPattern();
					if(scolor!=null && scolor instanceof ChartColorPattern && ((ChartColorPattern)scolor).isNoColor()){
						scolor = getSeriesColor(i);
					}
					return scolor;
				}
			}
				
			
		}
		return null;
	}


}
