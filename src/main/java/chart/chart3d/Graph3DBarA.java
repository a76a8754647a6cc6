/*
 * Builds and draws a 3D bar chart in which each (series, category) cell of a Chart1DDataSet
 * becomes one ChartCube. init turns the values, taken raw or as percentages of category totals,
 * into paper-space vertices, cutting each bar at threshold levels and adding one threshold plane
 * per level. transform applies a view matrix to every cube and reads the paper's shown-face
 * bitmask into three flags: reverseX, reverseY and absoluteSum. paint draws the cubes in an order
 * set by those flags, and search and searchLinkInfo hit-test the cubes in the opposite order. The
 * cubes array exists only after init, so init must run before transform, paint or any search.
 */
package chart.chart3d;

import chart.ChartShowValueCondition;
import chart.axis.ChartCategoryAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataUsedInfo;
import chart.data.ChartTypeInfo;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;
import chart.properties.ChartNumericAxisProperties;
import chart.util.ChartHintLabel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.util.List;

public class Graph3DBarA extends Chart3DObject {
	
	ChartDataSet 		dataSet;
	protected int[]		grpIdx;
	protected int[][]	barIdx;
	protected boolean	contour;
	private ChartPenStyle contourPen;
	private ChartCompass compass;
	
	/**
	 * Indexed [series][category]; filled by init and transformed in place by transform.
	 */
	ChartCube[][]		cubes;
	/**
	 * True where the shown value is below zero; null cells count as non-negative. It decides
	 * face-bit swapping and which draw method a cube uses.
	 */
	boolean[][]	negative;
	/**
	 * Scratch face bitmask shared by paint, search and swapFaceBits; it is rebuilt for every cube
	 * before use.
	 */
	int                 shownFaces;
	protected ChartMatrix tempM = new ChartMatrix();
	
    private boolean reverseY, reverseX, absoluteSum;
	int[] intTypes;
	protected ChartMatrix		  matrix;
	protected int 				  col, row, numofTicks;
	protected ChartFillPattern[] 		   pattern;
	float[]				unit;
	float[][] 			values;
	/**
	 * Replaced in init with 0, 1 or 2, depending on which threshold lines are enabled.
	 */
	int thresholdCount=2; 
	float[] thresholds; 
	Color[] thresholdColors;
		
	float thresholdTransparency = 0.6f;

	/**
	 * row is the series count and col the category count, and both size every array built in init.
	 * Fill patterns come from the platform's pattern array 0.
	 */
	Graph3DBarA(ChartDataSet dataSet, Chart3DPaper paper){
		super(dataSet, paper);
		this.dataSet = dataSet;
		intTypes     = paper.getIntType();
		this.paper	 = paper;
		col			 = dataSet.getCategorySize() ;
		row			 = dataSet.getSeriesSize() ;	
		pattern		 = paper.getChartPlatform().getFillPatternByArarry(0);
		thresholdTransparency = paper.getProperties().getGraphProperties().getThresholdFillTransparency();
	}
	
	private boolean bench;

	/**
	 * Each bar is laid out with x across categories, y as bar height from the paper origin, and z
	 * as depth, one unit[2] slot per series.
	 */
	@Override
	public void init(){
		// bench holds only whether the chart's primary type is 1; isBench reports it.
		bench = ChartTypeInfo.getPrimType(dataset.getChartDataSetInfo().getChartType())==1;
		setCompass(paper.getCompass());
		this.contour = paper.getProperties().getGraphProperties().isContour();
		this.contourPen = properties.getGraphProperties().getContourPen();
		cubes		 = new ChartCube[row][col];	
		values		 = new float[row][col];
		negative     = new boolean[row][col];
		unit		 = paper.getUnit();
		
		float barWidth = unit[0] * paper.getProperties().getGraphProperties().getBarWidth();
		// xstart is the bar's right edge, with the bar centred in its slot. With unit[0]=40 and a
		// width ratio of 0.5, barWidth=20 and xstart=30, so the bar spans x 10..30 in slot 0..40.
		float xstart   = unit[0] / 2.0f + barWidth/2.0f;
		float zwidth   = unit[2] * paper.getProperties().getGraphProperties().getBarWidth();
		
		float xstartScreen = 0,xunitScreen=0,barWidthScreen=0,xstartPaper=0,xunitPaper=0,barWidthPaper=0;
		float originY  = paper.getOriginY();
		// Centres the bar in its depth slot the same way: unit[2]=40 and zwidth=20 give z from 10
		// to 30.
		float zstart   = (unit[2]+zwidth)/2.0f;
		float ystart   = 0.0f;
		float[] total = new float[col];
		// With one group for all bars, every total[i] is the sum over all categories. Otherwise
		// each total is the absolute sum of its own category.
		if(dataset.getChartDataSetModel().isOneGroupForBar())
			for (int i=0; i<col; i++){
				for(int j=0;j<col;j++)
				total[i] += (float)((Chart1DDataSet)dataset).getAbsoluteValueSumOfCategory(j);
			}
		else
			for (int i=0; i<col; i++)
				total[i] = (float)((Chart1DDataSet)dataset).getAbsoluteValueSumOfCategory(i);
		// A zero total becomes 1, so the percent division below cannot divide by zero.
		for (int i=0; i<col; i++)
			total[i] = total[i] == 0 ? 1 : total[i];
		for (int i=0; i<row; i++){
			for (int j=0; j<col; j++){
				Number value = ((Chart1DDataSet)dataset).getValue(i,j);
				if(value==null){
					values[i][j]  = 0.0f;
					negative[i][j]= false;
				}else{
				if(!((ChartNumericAxisProperties)paper.yAxis.getProperties()).getIsShowPercent())
					values[i][j] = value.floatValue();
				else{
					// Percent mode stores a fraction of the category total: 30 out of an absolute
					// sum of 120 gives 0.25.
					values[i][j]= value.floatValue() / total[j];
				}
				if(values[i][j] < 0) 
					negative[i][j] = true;
				else 
					negative[i][j] = false;
			}
			}
		}
		
		
		// The two threshold lines are enabled separately; this collects the enabled values and
		// their colours into parallel arrays.
		if(paper.getProperties().getGraphProperties().isShowThresholdLine() && paper.getProperties().getGraphProperties().isShowThresholdLine2()){
			thresholdCount =2;
			thresholds = new float[thresholdCount];
			thresholdColors = new Color[thresholdCount];
			thresholds[0] = (float)paper.getProperties().getGraphProperties().getThresholdValue();
			thresholds[1] = (float)paper.getProperties().getGraphProperties().getThresholdValue2();
			thresholdColors[0] = paper.getProperties().getGraphProperties().getThresholdLineColor() ;
			thresholdColors[1] = paper.getProperties().getGraphProperties().getThresholdLineColor2() ;
		}else if(paper.getProperties().getGraphProperties().isShowThresholdLine()){
			thresholdCount =1;
			thresholds = new float[thresholdCount];
			thresholdColors = new Color[thresholdCount];
			thresholds[0] = (float)paper.getProperties().getGraphProperties().getThresholdValue();
			thresholdColors[0] = paper.getProperties().getGraphProperties().getThresholdLineColor() ;
		}else if(paper.getProperties().getGraphProperties().isShowThresholdLine2()){
			thresholdCount = 1;
			thresholds = new float[thresholdCount];
			thresholdColors = new Color[thresholdCount];
			thresholds[0] = (float)paper.getProperties().getGraphProperties().getThresholdValue2();
			thresholdColors[0] = paper.getProperties().getGraphProperties().getThresholdLineColor2() ;
		}else{
			thresholdCount =0;
			thresholds = new float[thresholdCount];
			thresholdColors = new Color[thresholdCount];
		}
		
		// Exchange sort into ascending order, moving each colour with its threshold so the pairs
		// stay matched.
		for (int i=0; i<thresholdCount; i++) {
			float number =0;
			for (int j=i;j<thresholdCount; j++) {
				if(thresholds[i]>thresholds[j]){
					float max = thresholds[j];
					thresholds[j] = thresholds[i];
					thresholds[i] = max;
					Color color = thresholdColors[j];
					thresholdColors[j] = thresholdColors[i];
					thresholdColors[i] = color;
				}
			}
		}
					
		
		float[] thresholdX = new float[thresholdCount];
		for (int i=0; i<thresholdCount;i++) {
			// Maps each threshold to a height on the same scale as the bar tops. A non-zero height
			// under 2 is raised by 3, so 1.5 becomes 4.5.
			thresholdX[i] = paper.availableLength(thresholds[i]*unit[1]);
			if(thresholdX[i] < 2.0f && thresholdX[i] != 0.0f)
				thresholdX[i] += 3.0f;
		}
		ChartCategoryAxis axis=(ChartCategoryAxis)paper.getAxisX1();
		float barWidthRatio = properties.getGraphProperties().getBarWidth();
		
		float initialScreenXunitwidth =(axis.getMinUnit(unit[0]))*barWidthRatio;
		// With default spacing, each series restarts at the first slot. With a customised axis,
		// each category's x comes from the axis itself, and bars use the axis's smallest unit
		// times the width ratio.
		for (int i=0; i<row; i++){
			if(!paper.getAxisX1().custommerConstant()){
				xstartScreen = xstart;
				xstartPaper = 0.0f;
			}
			for (int j=0; j<col; j++){
				if(paper.getAxisX1().custommerConstant()){
					barWidth=initialScreenXunitwidth;
					xstartScreen = axis.getX(getChartDataSet().getChartDataSetModel().getCategoryName(j),unit[0]);
					xstartPaper=xstartScreen;
				}
		
				cubes[i][j]	= new ChartCube();
				cubes[i][j].thresholdCount = thresholdCount;
				cubes[i][j].setPattern(pattern[i]);
				 
				float value     = values[i][j] * unit[1];			 
				float value1   = paper.availableLength(value);
				// value2 is the base height and value1 the top. Bars rise when value2 <= value1
				// and hang down otherwise.
				float value2 = paper.availableOriginY(originY);
				// number holds the threshold count, the number of cut planes inserted inside this
				// bar, and the number of thresholds on or beyond the base side.
				int[] number= new int[3];
				number[0] = thresholdCount;	
				cubes[i][j].addVertex( xstartScreen - barWidth, value2, zstart - zwidth);   
				cubes[i][j].addVertex( xstartScreen		, value2, zstart - zwidth);   
				cubes[i][j].addVertex( xstartScreen		, value2, zstart);   
				cubes[i][j].addVertex( xstartScreen - barWidth, value2, zstart);   
				// Vertices run from base to top: 4 base corners, then 4 per threshold strictly
				// inside the bar, then 4 top corners. Thresholds are walked ascending for rising
				// bars and descending for hanging bars so the cuts stay in order.
				if(value2 <= value1){
					for (int k = 0 ;k<thresholdCount ; k++ ) {
						if(thresholdX[k] <  value1 && thresholdX[k] > value2){
							cubes[i][j].addVertex( xstartScreen - barWidth, thresholdX[k] , zstart - zwidth);   
							cubes[i][j].addVertex( xstartScreen		, thresholdX[k] , zstart - zwidth);   
							cubes[i][j].addVertex( xstartScreen		, thresholdX[k] , zstart);   
							cubes[i][j].addVertex( xstartScreen - barWidth, thresholdX[k] , zstart);
							number[1] ++ ;
						}else if(thresholdX[k]<=value2){
							number[2]++;
						}	
					}
				}else {
					for (int k = thresholdCount-1; k >=0; k-- ) {
						if(thresholdX[k] > value1 && thresholdX[k] < value2){
							cubes[i][j].addVertex( xstartScreen - barWidth, thresholdX[k] , zstart - zwidth);   
							cubes[i][j].addVertex( xstartScreen		, thresholdX[k] , zstart - zwidth);   
							cubes[i][j].addVertex( xstartScreen		, thresholdX[k] , zstart);   
							cubes[i][j].addVertex( xstartScreen - barWidth, thresholdX[k] , zstart);
							number[1] ++ ;
						}else if(thresholdX[k]>=value2){
							number[2]++;
						}	
					}
					
				}
				
				
				
				// The top ring always comes last, after any cut rings, so the cube's vertex list
				// ends with the bar's top.
				cubes[i][j].addVertex( xstartScreen - barWidth, value1 , zstart - zwidth);   
				cubes[i][j].addVertex( xstartScreen		, value1 , zstart - zwidth);   
				cubes[i][j].addVertex( xstartScreen		, value1 , zstart);   
				cubes[i][j].addVertex( xstartScreen - barWidth, value1 , zstart); 
				
				float width1=0.0f;
				float width2=0.0f;
				// width2 is the span of this category's threshold plane: the gap to the next
				// category's x, or for the last category the distance to the paper's x length.
				// With default spacing it is one slot.
				if(paper.getAxisX1().custommerConstant()){
					if(j!=col-1){
						width1=barWidth;
						width2=axis.getX(getChartDataSet().getChartDataSetModel().getCategoryName(j+1),unit[0])-xstartPaper;
					}else if(j==col-1){
						width1=barWidth;
						float xstartTemp = axis.getX(getChartDataSet().getChartDataSetModel().getCategoryName(j),unit[0]);
						width2=paper.getLength()[0]-xstartTemp;
					}
				}else{
					width1=unit[0];
					width2=unit[0];
				}
				
				// After the bar's own vertices, one flat rectangle per threshold is appended. Each
				// covers this category's span and the series' full depth slot, in the same order
				// as the cuts.
				if(value2 <= value1){
					for (int k = 0 ;k<thresholdCount ; k++ ) {
						cubes[i][j].addVertex(xstartPaper,thresholdX[k],ystart);
						cubes[i][j].addVertex(xstartPaper+width2,thresholdX[k],ystart);
						cubes[i][j].addVertex(xstartPaper+width2,thresholdX[k],ystart+unit[2]);
						cubes[i][j].addVertex(xstartPaper,thresholdX[k],ystart+unit[2]);
					}
					
				}else {
					
					for (int k = thresholdCount-1; k >=0; k-- ) {
						cubes[i][j].addVertex(xstartPaper,thresholdX[k],ystart);
						cubes[i][j].addVertex(xstartPaper+width2,thresholdX[k],ystart);
						cubes[i][j].addVertex(xstartPaper+width2,thresholdX[k],ystart+unit[2]);
						cubes[i][j].addVertex(xstartPaper,thresholdX[k],ystart+unit[2]);
					}
				}
				
				cubes[i][j].setNumber(number);
				cubes[i][j].setThresholdColor(thresholdColors, this.thresholdTransparency);
				// A null cell still gets a flat cube at the base height, and it is marked so the
				// cube can tell it apart from a zero.
				if(((Chart1DDataSet)dataset).getValue(i,j)==null)
					cubes[i][j].isNullValueBar(true);
				if(!paper.getAxisX1().custommerConstant()){
					xstartScreen += unit[0];
					xstartPaper += unit[0];
				}
				
			}
			// Each series moves back one depth slot for both the bar and its threshold planes.
			zstart+= unit[2];
			ystart+= unit[2];
		}
	
	}
	
	private ChartShowValueCondition showValueCondition=null;

	@Override
	public void paint(Graphics2D g2){

		// Only the first configured condition is used. The field keeps its last value when no
		// conditions are found.
		if(paper.platform.getShowValueConditions()!=null&&paper.platform.getShowValueConditions().getConditions()!=null&&
				paper.platform.getShowValueConditions().getConditions().size()>0)
			showValueCondition= (ChartShowValueCondition)paper.platform.getShowValueConditions().getConditions().get(0);
		
		
		int[] filterInfo = {0, col -1};
		if(paper.getFilterConstant()!=null)
			filterInfo = paper.getFilterConstant();
		// When a flag is false, that index runs from the last element down. Cubes drawn later
		// paint over earlier ones, so these flags fix the overlap order. Categories outside the
		// filter range are skipped.
		for (int i=0; i<row; i++) {
			int ii = i;
			if(!reverseY) ii = row - i - 1;
			for (int j=0; j<col; j++){            
				int jj = j;
				if(!reverseX) jj = col - j - 1;
				if(jj < filterInfo[0] || jj > filterInfo[1]) continue;
				// A negative bar's geometry is flipped relative to a positive one, so its face
				// bits are swapped in opposite pairs.
				shownFaces = compass.shownFace(cubes[ii][jj].tVertex, 0);
            
            if(negative[ii][jj]) swapFaceBits();
         
            // One-group bars take pattern 0, or one pattern per category when colouring by value.
            // Other charts colour by series. A matching conditional fill below overrides this
            // choice.
            if(dataset.getChartDataSetModel().isOneGroupForBar()&&!dataset.getChartDataSetModel().isTurnedXZ()){
               if(paper.getProperties().getGraphProperties().isVaryColorbyValues())
                  cubes[ii][jj].setPattern(pattern[jj]);
               else
                  cubes[ii][jj].setPattern(pattern[0]);}
            else
               cubes[ii][jj].setPattern(pattern[ii]);
				
				// status and selectedSeriesIndex come from the inherited state.
				// selectedSeriesIndex is set by search, so a hit highlights the whole series.
				if(status == 1 && ii == selectedSeriesIndex)
				    cubes[ii][jj].setSelectedStatus(true);
				else
					cubes[ii][jj].setSelectedStatus(false);
				
				float value =0, oupper=0, olower = 0;
				if(((Chart1DDataSet)dataset).getValue(ii,jj)!=null)
		   	 	value =((Chart1DDataSet)dataset).getValue(ii,jj).floatValue();
		     	oupper = paper.getMinAxisValue();
				olower = paper.getMaxAxisValue();
				// Clamps the value to the visible axis range. For min -10 and max 100: a value of
				// 150 gives a scope of 0..100 and a value of 100; 40 stays 40; -20 becomes -10,
				// the axis minimum, with an upper limit of 0.
				if(value>=0) {
					
					if(oupper<0) oupper = 0;
					if(olower>value) olower = value;
					value = olower;
				}
				else if(paper.getMaxAxisValue()>=0) {
					olower = 0;
					
					if(oupper<value) oupper = value;
					else value = oupper;
					
				}
					
				else {
				    olower = paper.getMaxAxisValue();
					if(oupper<value) oupper = value;
					else value = oupper;
				}
				cubes[ii][jj].setValueScope(oupper, olower, value, thresholds);
				
				cubes[ii][jj].setConditionalFill(showValueCondition);
				// Condition types 1 and 5 colour each cell by the sub-condition its value matches,
				// or by the condition's other colour when none matches.
				if(showValueCondition != null) {
					switch(showValueCondition.getConditionType()) {
					case 1:
					case 5:
							 
						int s = showValueCondition.getExpressionIndex(ii,jj);
						ChartFillPattern f  = null ;
						if(s!=-1)
							f = showValueCondition.getSubCondition(s).getFillColor();
						else
							f= showValueCondition.getOtherColor();
						
						cubes[ii][jj].setPattern(f); 														
						
						 break;
					default:
						break;
					}
				}
				
				// absoluteSum is bit 3 of the paper's shown faces. It swaps which of draw1 and
				// draw2 positive and negative bars use.
				if(absoluteSum){
					if(!negative[ii][jj])
						cubes[ii][jj].draw1(g2, shownFaces, contour, true, contourPen);
					else
						cubes[ii][jj].draw2(g2, shownFaces, contour, false, contourPen);
				}else{
					if(!negative[ii][jj])
						cubes[ii][jj].draw2(g2, shownFaces, contour, true, contourPen);
					else
						cubes[ii][jj].draw1(g2, shownFaces, contour, false, contourPen);
				}
            }
		}
	}
	

	@Override
	public void locate(){
		
	}
	
	// swaps each pair of opposite face bits (0<->1, 2<->3, 4<->5) of shownFaces
	private void swapFaceBits(){
		// For example, 0b000101 (bits 0 and 2) becomes 0b001010 (bits 1 and 3). Bits above 5 are
		// dropped.
		int[] binary = new int[6];
		for (int i=0; i<6; i++){
			binary[i] = shownFaces >> i & 1 ;
		}
		shownFaces = 0;
		for (int i=5; i>=0; i--){
			int j =(i % 2== 0)? i+ 1 : i -1;
			shownFaces += binary[j];
			if(i!=0) shownFaces <<= 1;
		}		
	}
	
	/**
	 * Flags are refreshed only here, so the draw and hit-test order follows the most recent
	 * transform.
	 */
	@Override
	 void transform(ChartMatrix matrix){
		for (int i=0; i<row; i++){
			for (int j=0; j<col; j++){
				cubes[i][j].transform(matrix);
				cubes[i][j].updateXUnit();
			}
		}		
		updateFlags();
	}
    
	private void updateFlags(){
		updateReverseX();
		updateReverseY();
		updateAbsoluteSum();
	}
	
	/**
	 * reverseY is true when bit 5 of the paper's shown faces is set.
	 */
	private void updateReverseY(){
		if((paper.getShownFace()>> 5 & 1) == 1) reverseY = true;
		else 									reverseY = false;			
	}
	
	/**
	 * reverseX is true when bit 0 of the paper's shown faces is clear.
	 */
	private void updateReverseX(){
		int status = paper.getShownFace() & 1;
		if(status == 1) reverseX = false;
		else 			reverseX = true;			
	}
	
	private void updateAbsoluteSum(){
		int status = paper.getShownFace()>> 3 & 1;
		if(status == 1)
			absoluteSum = true;
		else
			absoluteSum = false;
	}
	
	public void setCompass(ChartCompass compass){
		this.compass = compass;
	}

	@Override
	public Shape getShapeBySeries(int index) {
		return null;
	}
	
	/**
	 * Returns the shape of one cell, addressed as [series][category].
	 */
	@Override
	public Shape getShapeByItem(int series, int item) {
		return cubes[series][item].toHtml();
	}

	/**
	 * Ignores its argument and returns shapes for every series and category.
	 */
	@Override
	public Shape[][] getItemShapes(int series) {
		Shape[][] shapes = new Shape[row][col];
		for(int i = 0; i < row; i++) 
			for(int j = 0; j<col; j++) 
				shapes[i][j] = getShapeByItem(i, j);
		
		return shapes;
	}
	
	/**
	 * Visits cells in the reverse of paint's order, so the first hit is the cube painted last, the
	 * one on top. It returns null and sets selectedSeriesIndex to -1 when nothing is hit.
	 */
	@Override
	public String[] search(int x, int y){
		drilldown = null;
		String[] info = null;
		int[] filterInfo = {0, col -1};
		if(paper.getFilterConstant()!=null)
			filterInfo = paper.getFilterConstant();
		for (int i=0; i<row; i++) {
			int ii = i;
			if(reverseY) 
				ii = row - i - 1;
			for (int j=0; j<col; j++){ 
				int jj = j;
				if(reverseX) 
					jj = col - j - 1;
				if(jj < filterInfo[0] || jj > filterInfo[1]) continue;
				// Here the face mask comes from the paper rather than the compass, and it is still
				// swapped for negative bars.
				shownFaces = paper.getShownFace();
				 if(negative[ii][jj]) swapFaceBits();
				
				if(cubes[ii][jj].inBar(ii,jj,x,y)){
					if(paper.getProperties().isShowCategoryAndSeries())
						info = new String[3];
					else
						info = new String[1];
					
					// The three-element array allocated above is replaced by the hint label's own
					// result.
					if(paper.getProperties().isShowCategoryAndSeries())
						info =  new ChartHintLabel(this, dataset, paper,3).hintLabelShowCategoryAndSeries(ii,jj);
					else
						info[0] = dataset.getFormatedHintValue(((Chart1DDataSet)dataset).getValue(ii,jj));
					
					// Records the hit cell so the next paint can highlight its series and
					// drill-down can read [series, category].
					selectedSeriesIndex = ii;
					drilldown = new int[2];
					drilldown[0] = ii;
					drilldown[1] = jj;
					return info;
				}
			}			 
		}
		selectedSeriesIndex = -1;
		return info;
	}
	
	
	public Shape getHTMLShape(){
		return null;
	}
	
	public boolean contains(int x, int y){
		return false;
	}

	@Override
	public int searchSeries(int x, int y) {
		return 0;
	}
	
	public boolean isBench() {
		return bench;
	}

    /**
     * Uses the same traversal and filter as search but leaves the selection alone. It returns the
     * link info of the first cube hit, or null on a miss or when that cell's condition has no
     * chart link.
     */
    @Override
    public int[] searchLinkInfo(int x, int y) {
    	int[] linkInfos=null;
		int[] filterInfo = {0, col -1};
		if(paper.getFilterConstant()!=null)
			filterInfo = paper.getFilterConstant();
    	for (int i=0; i<row; i++) {
			int ii = i;
			if(reverseY) 
				ii = row - i - 1;
			for (int j=0; j<col; j++){ 
				int jj = j;
				if(reverseX) 
					jj = col - j - 1;
				if(jj < filterInfo[0] || jj > filterInfo[1]) continue;
				shownFaces = paper.getShownFace();
				 if(negative[ii][jj]) swapFaceBits();
				
				if(cubes[ii][jj].inBar(ii,jj,x,y)){
					List links;
					// Links are stored as a list per series, with one entry per category inside
					// it.
					ChartShowValueCondition scond = dataset.getCondition(ii, jj);
					if(scond!=null&&scond.getChartLink()!=null){
						links= (List) scond.getChartLink().get(ii);
						linkInfos=((ChartDataUsedInfo)links.get(jj)).getChartLinkInfo();
						 
					}
					return linkInfos;
				}
			}			 
		}
    	return null;
    }

	
	
	
}
