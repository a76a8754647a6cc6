/*
 * Builds and draws a three-dimensional chart area from the first data set of the platform's model.
 * init splits that set's chart type into primary and sub codes and creates the x, y and z axes,
 * grid lines, walls and the single graph object. doLayout calls locate, which measures margins,
 * axis lengths and units and positions the compass, walls, axes and object. paint calls transform,
 * which builds the projection matrix once until the transformed flag is cleared, then draws
 * everything. Hit-test and hint methods map a point to the axis, series, grid line or wall under
 * it, and record selection and drilldown state; init must run before doLayout, and doLayout before
 * paint.
 */
package chart.chart3d;

import chart.ChartCoordinatePaper;
import chart.ChartObject;
import chart.ChartPlatform;
import chart.GridLine;
import chart.axis.ChartAxis;
import chart.axis.ChartCategoryAxis;
import chart.axis.ChartNumericAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataFilter;
import chart.data.ChartDataSet;
import chart.data.ChartDataSetInfo;
import chart.data.ChartDataSetModel;
import chart.data.ChartDataUsedInfo;
import chart.data.ChartTypeInfo;
import chart.graphics.ChartGraphicsUtil;
import chart.properties.ChartCoordinatePaperProperties;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * coordinate paper
 * 
 */
public class Chart3DPaper extends ChartCoordinatePaper {

	// modes
	public static final int ROTATION = 0;

	public static final int RESIZING = 1;

	/**
	 * Either ROTATION or RESIZING; it is only stored and read back through setMode and getMode.
	 */
	private int mode = ROTATION;
	
	ChartPlatform platform;
	
	public ChartDataSetModel model;

	List dataSets;

	ChartAxis xAxis;

	ChartAxis yAxis;

	ChartAxis zAxis;

	GridLine xGridLine;

	GridLine yGridLine;

	GridLine zGridLine;

	/**
	 * Margins written by calculateGraphArea; locate derives the on-screen axis lengths from left
	 * and bottom.
	 */
	int top;

	int left;

	int right;

	int bottom;

	// wall3d: the backend wall
	private Chart3DWalls walls;

	private Chart3DAxes axes;

	// graph objects drawn in the coordinate paper
	private Chart3DObject[] objects;

	// view point
	private ChartCompass compass;

	// all transform matrix
	public ChartMatrix m1 = new ChartMatrix();

	public ChartMatrix m2 = new ChartMatrix();

	public ChartMatrix rm = new ChartMatrix();

	// unit and useful length of each axis

	float[] unitValues = new float[3];

	float[] lengths = new float[3];

	/**
	 * Bit mask of visible wall faces, recomputed by transform from the compass result.
	 */
	int shownFace;

	/**
	 * When true, transform returns at once; locate and seTransformed(false) clear it so the next
	 * paint rebuilds m2.
	 */
	private boolean transformed = false;

	/**
	 * False only for primary type 1; transform then uses benchmarkmirror instead of mirror on m1.
	 */
	private boolean axisAreaPath = true;

	/**
	 * position of origin in 2d plane;
	 */
	float[] origin = new float[3];

	/**
	 * Half of each axis length; it feeds the compass and the centering shift in transform.
	 */
	private float[] axisInfo = new float[3];

	private float[] axisScale = new float[3];

	/**
	 * Replaced by the property value in locate; transform turns any value below 1 into 9 before
	 * using it to scale the focal distance.
	 */
	private int perspective = 10;

	// position of default origin in axis y;
	private float originY;

	/**
	 * The y axis range, read in init only when the primary type is not 4; the available* methods
	 * clamp against it.
	 */
	private float minValue, maxValue;

	// chart type
	private int[] typeCodes = new int[2];

	private int chartType;
	
	//for drilldown tipstext
	private int hintFilter = -1;
	private int hintName = -1;
	/**
	 * xDim and zDim are set as side effects of searchLabel; drilldown is copied from the graph
	 * object in getHintValue.
	 */
	private String xDim;// current of x axis
	private String zDim;
	private int[] drilldown; // current of series
	
	// graph area
	
	private Rectangle graphArea;
	/**
	 * constructor.
	 */
	public Chart3DPaper(ChartPlatform platform) {
		super();
		this.platform = platform;
	}
	
	/**
	 * constructor.
	 */
	public Chart3DPaper(ChartPlatform platform, ChartCoordinatePaperProperties properties_) {
		super();
		this.platform = platform;
		this.properties = properties_;
	}

	/**
	 * init bar in paper
	 */
	public void init() {
		// The model must hold at least one data set, because get(0) below fails on an empty list.
		setBackground(this.properties.getBackground());
		
		this.model = platform.getDataSetModel();

		dataSets = model.getChartDataSets();

		// only the first data set is drawn
		if (dataSets.size() > 1) {
		}

		ChartDataSet dataSet = (ChartDataSet) dataSets.get(0);
		// compute in which type to draw, "x-->category", "z-->other"
		this.chartType = dataSet.getChartDataSetInfo().getChartType();
		// typeCodes must be filled before initAxes runs, since initAxes and everything after it
		// branch on these codes.
		typeCodes[0] = ChartTypeInfo.getPrimType(chartType);
		typeCodes[1] = ChartTypeInfo.getSubType(chartType);
		initAxes();

		// For primary type 4 the y axis is null, so the cast is skipped and minValue and maxValue
		// stay 0.
		if (typeCodes[0] != 4) {
			// value range of the y axis
			this.minValue = (float)((ChartNumericAxis) this.yAxis).getMin();
			this.maxValue = (float)((ChartNumericAxis) this.yAxis).getMax();
		}

		// bars are created here.
		objects = new Chart3DObject[1];
		objects[0] = createObject(dataSet);

		// Runs after initAxes because it reads the constant start and end values from the x axis.
		computeFilterConstant();
	}

	public void doLayout() {
		locate();
	}

	public void paint(Graphics2D g2d) {
		// The background is read again from the properties on every paint, so a property change
		// shows without a new init.
		this.background = this.properties.getBackground();
		
		super.paint(g2d);

		// Does nothing while the cached projection is still valid.
		transform();
		// walls and grid lines
		if (walls != null) {
			walls.paint(g2d);
			axes.paintGridLines(g2d);
		}
		// bars
		for (int i = 0; i < objects.length; i++) {
			objects[i].paint(g2d);
		}

		if (typeCodes[0] != 4) {
			// axis
			axes.paint(g2d);
		}

		drawSelectedArea(g2d);
		
		super.paintBorder(g2d);
	}

	/**
	 * create axis according to the chart type and length of each axis.
	 */
	private void initAxes() {
		// Reads the chart type again from the first data set; the typeCodes set by init must
		// already match it.
		ChartDataSet dataSet = (ChartDataSet) dataSets.get(0);

		int chartType = dataSet.getChartDataSetInfo().getChartType();

	    boolean isShowPercent = false;
	    switch (ChartTypeInfo.getPrimType(chartType)) {
		// Type 4 leaves the three axes and walls null; the axes helper is not assigned here.
		case 4:
			// pie
			xAxis = null;
			yAxis = null;
			zAxis = null;
			walls = null;
			break;
		default:			
			List categoryNames;
			List seriesNames;
			// create axis according to the type
			
			// one-group charts of these types have no series names on the z axis
			if (model.isOneGroup()
					&& (typeCodes[0] == 0
							|| typeCodes[0] == 1
								|| typeCodes[0] == 3)
					&& (typeCodes[1] == 0
								|| typeCodes[1] == 256
									|| typeCodes[1] == 512)) {
				
				categoryNames = model.getCategoryNames();
				seriesNames = null;
			}
			else if (typeCodes[1] != 0
					&& typeCodes[1] != 256
					&& typeCodes[1] != 512) {
				categoryNames = model.getCategoryNames();
				seriesNames = model.getSeriesNames();
			}
			else {
				categoryNames = model.getCategoryNames();
				seriesNames = model.getSeriesNames();
			}
			
			// make x-axis
			this.xAxis = new ChartCategoryAxis(this.properties.getAxisXProperties(), categoryNames);
			xAxis.setType("x1");
			xAxis.setAxisPosition(5);
			// make the grid of x-axis
			this.xGridLine = new GridLine();
			this.xGridLine.setType("x1");
			this.xGridLine.setAxis(this.xAxis);
			// make y-axis
			isShowPercent = this.properties.getAxisYProperties().getIsShowPercent();
			if( typeCodes[0] == 7 ){
				isShowPercent = false;
			}
			if (!isShowPercent) {
				this.yAxis = new ChartNumericAxis(this.properties.getAxisYProperties(), dataSet.getMin(), dataSet.getMax());
			}else {
				double[] minmaxPercent = ((Chart1DDataSet)dataSet).calculatePercentMinMaxPercentOfCategory();
				double minPercent = minmaxPercent[0];
				double maxPercent = minmaxPercent[1];
				this.yAxis = new ChartNumericAxis(this.properties.getAxisYProperties(), minPercent, maxPercent);
			}
					
			yAxis.setType("y1");
			yAxis.setAxisPosition(5);
			// make the grid of y-axis
			this.yGridLine = new GridLine();
			this.yGridLine.setType("y1");
			this.yGridLine.setAxis(this.yAxis);
			
			// Auto-expand and integer steps are set only when the sub type is not 256 and values
			// are not shown as percent.
			if (ChartTypeInfo.getSubType(chartType) != 256 && (!isShowPercent)) {
				((ChartNumericAxis) this.yAxis).setAutoExpand(true);
				((ChartNumericAxis) this.yAxis).setIntegerIncrement(dataSet.isIntegerData());
			}

			// make z-axis
			this.zAxis = new ChartCategoryAxis(this.properties.getAxisZProperties(), seriesNames);
			zAxis.setType("z");
			this.zGridLine = new GridLine();
			this.zGridLine.setType("z");
			// set the zAxis configuration
			zAxis.setAxisPosition(5);
			zGridLine.setAxis(this.zAxis);

			xAxis.setShow(this.properties.isShowAxisX());
			yAxis.setShow(this.properties.isShowAxisY());
			zAxis.setShow(this.properties.isShowAxisZ());

			// Walls and the axes helper are created only in this branch, so for primary type 4
			// walls stays null and paint skips walls and grid lines.
			this.walls = new Chart3DWalls(this);
			this.walls.init();
			// initialites axis.
			this.axes = new Chart3DAxes(this);
			axes.init();
			break;
		}

		if (xAxis != null) {
			xAxis.setFilter(model.getCategoryFilter());			
			xAxis.setUseCustommerConstant(isCustommerConstantAxis(true));
		    // The x axis gets scroll information 0 to 1 and its filter and constant flag before
		    // init, because init is the last step.
		    float[]scrollInfo = new float[2];
			scrollInfo[0] = 0;
			scrollInfo[1] = 1;
			xAxis.setScrollInfo(scrollInfo);
			xAxis.init();
		}
		if (zAxis != null) {
			zAxis.setFilter(model.getSeriesFilter());
			zAxis.init();
		}

		if (yAxis != null) {
		    // A percent y axis without a format of its own gets a new filter. Its only entry is
		    // built from "10.00%": the first character gives the integer 1 and the rest gives
		    // "0.00%".
		    boolean isFormater = false;
		    
		    if(dataSet.getDataFilter() != null && dataSet.getDataFilter().usedFormat())
		        isFormater = true;
		    // percent values without a formatter need a percent formatter
			if (!isFormater && isShowPercent) {
			    Vector filter = new Vector();
			    String fstr = "10.00%";
			    ChartDataFilter formatter = new ChartDataFilter();
			    Object[] obj = new Object[2];
			    obj[0] = new Integer(Integer.valueOf(fstr.substring(0,1)).intValue());
			    obj[1] = fstr.substring(1);
			    filter.add(obj);
			    formatter.setFilters(filter);
			    yAxis.setFilter(formatter);
			} else {
			    yAxis.setFilter(dataSet.getDataFilter());
			}
			yAxis.init();
		}

		// when it's line in multilayer 3DLine-chart, it won't be separated.
		if ((typeCodes[0] == 2) ||
				(typeCodes[0] == 3) ||
				(typeCodes[0] == 7)) {
			((ChartCategoryAxis) xAxis).setIsLineUnit(true);
		}
		if (ChartTypeInfo.getPrimType(chartType) == 7) {
			((ChartCategoryAxis) zAxis).setIsLineUnit(true);
		}
	}

	/**
	 * Margins come from the core area and grow by axis and label sizes. Example: bounds 400x300
	 * and a core of x=20, y=10, w=360, h=270 give top 10, left 20, right 20, bottom 20. A value
	 * axis with tick 5 and labels 30 wide makes left 55, and a category axis with tick 5 and
	 * labels 15 high makes bottom 40. Then top becomes 20, right becomes 75, and the area is (55,
	 * 20, 270, 240).
	 */
	public void calculateGraphArea() {
		ChartAxis valueAxis = null;
		ChartAxis categoryAxis = null;

		GeneralPath board = null;
		GeneralPath axis = null;
	    
		Rectangle theRect = super.getBounds();
	
		//get core area
		Rectangle coreRect = super.getCoreArea();
		
		// calculate grapharea
		top = coreRect.y;
		left =coreRect.x;
		right =theRect.width - coreRect.x - coreRect.width;
		bottom = theRect.height - coreRect.y - coreRect.height;

		ChartDataSet dataSet = (ChartDataSet) dataSets.get(0);
		int chartType = dataSet.getChartDataSetInfo().getChartType();
		// For primary type 1 the roles swap, so yAxis widens the bottom margin and xAxis the left
		// margin.
		if(ChartTypeInfo.getPrimType(chartType) == 1) {	
			categoryAxis = yAxis; 
			valueAxis = xAxis;
		}else {
			categoryAxis = xAxis;
			valueAxis = yAxis;
		}
		if(valueAxis != null && valueAxis.isShow()) {
			//add value Axis
			left = left + valueAxis.getAxisWithTickLength();
			//add value labels
			left = left + valueAxis.getMaxDimensionOfLabelsFor3D().width;
		}
	
		if(categoryAxis != null && categoryAxis.isShow()) {
			//add category Axis
			bottom = bottom + categoryAxis.getAxisWithTickLength();
			//add category labels
			bottom = bottom + categoryAxis.getMaxDimensionOfLabelsFor3D().height;
		}

		// Bottom is capped at 10 pixels less than the height and left at half the width. Right is
		// then widened by the left margin.
		if(bottom > theRect.height  - 10)
			bottom = theRect.height  - 10;
		if(left > theRect.width * 0.5)
			left = (int)(theRect.width * 0.5);
		top += 10; //reserve
		right = left + right;
		
		graphArea = new Rectangle(left,top,theRect.width - left - right, theRect.height - top - bottom);
	}
	public void locate() {
		calculateGraphArea();
		// The rotation is reloaded from the properties on every layout, so a changed rotation
		// takes effect at the next doLayout.
		this.rm.reset(this.properties.getRotationMatrix());
		// 0.86 makes all component in default view port of
		// 3D-coordinates
		axisScale[0] = this.properties.getScaleX() * (float) 0.86;
		axisScale[1] = this.properties.getScaleY() * (float) 0.86;
		axisScale[2] = this.properties.getScaleZ() * (float) 0.86;
		this.perspective = this.properties.getPerspective();

		float length = super.getBounds().width;
		float height = super.getBounds().height;

		// lengths of axes on screen
	    if (typeCodes[0] == 1)
	    {
		    this.axisAreaPath = false;
		    lengths[0] = (float) (int) (height - (2 * bottom));
		    lengths[1] = (float) (int) (length - left);
	    }else
	    {
		    this.axisAreaPath = true;
		    lengths[0] = (float) (int) (length - (2 * left));
		    lengths[1] = (float) (int) (height - bottom);
	    }

		if (lengths[0] < 0) {
			lengths[0] = 0;
		}
		if (lengths[1] < 0) {
			lengths[1] = 0;
		}

		// unit of the x axis
        if (typeCodes[0] == 4 ||
            (xAxis.custommerConstant())){
        	if (xAxis.custommerConstant()) {
        			float[]scrollInfo = new float[2];
            scrollInfo[0] = 0;
            scrollInfo[1] = 1;
            xAxis.setScrollInfo(scrollInfo);
        				unitValues[0] = xAxis.getTickmarkUnit(lengths[0]);
        	}
          
       } else {
            unitValues[0] = xAxis.getUnit(lengths[0]);                   
       }     
        // The label orientation is chosen from the x unit, which changes label sizes, so the
        // margins and then both lengths are measured again in either branch.
        if (xAxis.getProperties().IsLabelFontAutomaticOrientation()) {
            if (xAxis.getAutoOritention(unitValues[0]))
                xAxis.setLabelAutoRotate(true);
            else
                xAxis.getProperties().getLabelTextStyle().setRotation(0);
            calculateGraphArea();
            if (typeCodes[0] == 1) {
                lengths[0] = (float) (int) (height - (2 * bottom));
                lengths[1] = (float) (int) (length - left);
            } else {
                lengths[0] = (float) (int) (length - (2 * left));
                lengths[1] = (float) (int) (height - bottom);
            }
        } else {
            calculateGraphArea();
            if (typeCodes[0] == 1) {
                lengths[0] = (float) (int) (height - (2 * bottom));
                lengths[1] = (float) (int) (length - left);
            } else {
                lengths[0] = (float) (int) (length - (2 * left));
                lengths[1] = (float) (int) (height - bottom);
            }
        }
        // A constant x axis needs the final length to work out how many ticks to skip.
        if (typeCodes[0] != 4 && xAxis.custommerConstant()) {
            xAxis.setLength(lengths[0]);
            xAxis.setTickSkipNum();
        }
        
		// For sub type 768 with several groups, the z length is the smaller of 1.5 times the
		// shorter axis and the longer axis: 290 and 260 give min(390, 290) = 290. In all other
		// cases it is 2/5 of x: 290 gives 116.
		if (typeCodes[1] == 768 && !model.isOneGroup()) {
			if (lengths[1] < lengths[0]) {
				lengths[2] = ((1.5F * lengths[1]) > (lengths[0]) ? (lengths[0])
						: (1.5F * lengths[1]));
			} else {
				lengths[2] = ((1.5F * lengths[0]) > (lengths[1]) ? (lengths[1])
						: (1.5F * lengths[0]));
			}
		}
		else {
			// axisZ is 2/5 of axis X
			lengths[2] = 2F * lengths[0] / 5;
		}

		if (typeCodes[0] != 4) {
			unitValues[2] = zAxis.getUnit(lengths[2]);
		}
		
		//compute the width of word wrapper unit(0.8*Unit)
		if (xAxis.getProperties().getLabelTextStyle().getWordWrapper() ||zAxis.getProperties().getLabelTextStyle().getWordWrapper())
		{
			if (typeCodes[0] != 1) {
				xAxis.setUnitWidth((int)(unitValues[0] * 0.8));
				zAxis.setUnitWidth((int)(unitValues[2] * 0.8));
			}
			calculateGraphArea();
		}
		
		// compute the position of each axis on screen
		axisInfo[0] = lengths[0] / 2;
		axisInfo[2] = lengths[2] / 2;
		axisInfo[1] = ( lengths[1] - bottom)/ 2;

		origin[0] = length / 2;
		origin[1] = height / 2;

		if (typeCodes[0] != 4) {
			// The y unit has to exist before originY, which shifts value zero by -min * unit.
			unitValues[1] = yAxis.getUnit(lengths[1]);
			// default origin of y axis;
			originY = -((float) ((ChartNumericAxis) this.yAxis).getMin()) * unitValues[1];
		}

		// locate walls and axes
		if (walls != null) {
			// create compass at first
			createCompass();
			walls.locate();
			axes.locate();
			transformed = false;
		}
		
		// Objects are positioned last because they read the units, lengths and origin set above.
		for (int i = 0; i < objects.length; i++) {
			objects[i].init();
			objects[i].locate();
		}
	}

	private void createCompass() {
		this.compass = new ChartCompass(axisInfo[0], axisInfo[1], axisInfo[2],
				this.chartType);
	}

	/**
	 * Each pass rebuilds m2 from scratch: perspective with a focal distance of min(centre x,
	 * centre y) * perspective, a shift so the box centre is at zero, rotation, scaling, then m1
	 * with its z shifted back by the accumulated value. The compass reports how far the projected
	 * box lies outside the bounds in halfLength and thick. The loop repeats until that distance is
	 * 1 pixel or less.
	 */
	public void transform() {
		if (!transformed) {
			if (compass != null) {			
				// transform axes
				if (typeCodes[0] != 4) {
					// revise focus
					
					float distance = 0, value = 0;
					float thick1, thick2, halfLength1, halfLength2;
					// Primary type 2 bounds the horizontal extent by the x half-length; other
					// types swap the x and y half-lengths.
					if (typeCodes[0] == 2) {
						halfLength1 = origin[0] + axisInfo[0];
						halfLength2 = origin[0] - axisInfo[0];
						thick1 = origin[1] + axisInfo[1];
						thick2 = origin[1] - axisInfo[1];
						perspective = (perspective < 1) ? 9 : perspective;
					} else {
						halfLength1 = origin[0] + axisInfo[1];
						halfLength2 = origin[0] - axisInfo[1];
						thick1 = origin[1] + axisInfo[0];
						thick2 = origin[1] - axisInfo[0];
						perspective = (perspective < 1) ? 9 : perspective;
					}
	
					do {
						// reset the work matrix
						this.m2.unit();
						this.m2.setVisualEffect(origin[0], origin[1],
								Math.min(origin[0], origin[1]) * perspective);
	
						// move to origin as center
						this.m2.shift(-axisInfo[0], -axisInfo[1],
								-axisInfo[2]);
						// rotate to required form
						this.m2.mul(this.rm);
						this.m2.scale(axisScale[0], axisScale[1],
								axisScale[2]);
	
						// make origin at center of paper for painting rightly
						if (axisAreaPath) {
							m1.mirror();
						} else {
							m1.benchmarkmirror();
						}
						m1.shift(origin[0], origin[1], origin[2]
								- value);
						this.m2.mul(m1);
	
						// transform compass for correct judgement
						compass.transform(this.m2);
	
						// adjust value to keep focus
						distance = compass.adjustDistance(halfLength1,
								halfLength2, thick1, thick2);
						value += distance;
					} while (distance > 1);
	
					// faces holds two bits per axis pair. A clear bit 2i picks the front face 2i,
					// and a clear bit 2i+1 picks the back face 2i+1 instead. If neither bit is
					// clear, j keeps the previous pair's face. When bit 3 is set, pair 1 adds
					// nothing. Example: faces 0 gives faces 1, 3 and 5, so shownFace is 42.
					if (walls != null) {
						int shownFace = 0, faces;
						int j = 0, faceCount = 3;
						walls.transform(this.m2);
						faces = this.compass.shownFace(walls.getWalls().tVertex, 0);
						for (int i = 0; i < faceCount; i++) {
							if (((faces >> i*2) & 1) != 1) {
								j = 2 * i; // front
							}
							if (((faces >> (i*2 + 1)) & 1) != 1) {
								j = 2 * i + 1; // back
							} else {
								if ((i*2 + 1) == 3) {
									continue;
								}
							}
							shownFace |= 1 << j;
						}
						this.shownFace = shownFace;
					}
	
					if (axes != null) {
						axes.transform(this.m2);
					}
					
					// Only the first graph object is projected, matching the single slot filled by
					// init.
					if (objects != null && objects[0] != null) {
						objects[0].transform(this.m2);
					}
				}

				transformed = true;
			}
		}
	}

	/**
	 * Primary types 0 and 1 map sub types to the same classes, and type 7 ignores the sub type.
	 * Any pair without a case, such as primary 2 with sub type 0, returns null.
	 */
	private Chart3DObject createObject(ChartDataSet chartDataSet) {
		Chart3DObject result = null;
		
		switch (typeCodes[0]) {
		case 0:
			switch (typeCodes[1]) {
			case 0:
				result = new Graph3DBarSt(chartDataSet,this);
				break;
			case 256:
				// 3DBar;
				result = new Graph3DBarP(chartDataSet,this);
				break;
			case 512:
				result = new Graph3DBarSi(chartDataSet,this);
				break;
			case 768:
				result = new Graph3DBarA(chartDataSet,this);
				break;
			}
			break;
			
		case 1:
			switch (typeCodes[1]) {
			case 0:
				result = new Graph3DBarSt(chartDataSet,this);
				break;
			case 256:
				result = new Graph3DBarP(chartDataSet,this);
				break;
			case 512:
				result = new Graph3DBarSi(chartDataSet,this);
				break;
			case 768:
				result = new Graph3DBarA(chartDataSet,this);
				break;
			}
			break;
			
		case 2:
			switch (typeCodes[1]) {
			case 768:
				result = new Graph3DLineA(chartDataSet,this);
				break;
			}
			break;
			
		case 3:
			switch (typeCodes[1]){
			case 0:
				result = new Graph3DAreaSt(chartDataSet,this);
				break;
			case 256:
				result = new Graph3DAreaP(chartDataSet,this);
				break;
			case 768:
				result = new Graph3DAreaA(chartDataSet,this);
				break;
			}
			break;
		case 7:

			result = new Graph3DSurface(chartDataSet, this);
			break;
		}
		return result;
	}

	public ChartCompass getCompass() {
		return this.compass;
	}

	/**
	 * judge if the current Y is available and return the corresponding origin of
	 * Y axis.
	 */
	public float availableLength(float originY_) {
		if (originY_ < this.minValue * unitValues[1]) {
			return 0;
		}
		if (originY_ > this.maxValue * unitValues[1]) {
			return lengths[1];
		}
		return originY_ + originY;
	}

	/**
	 * The upper limit here is the span (max - min) * unit and there is no originY shift: with the
	 * numbers above, anything over 240 returns lengths[1].
	 */
	public float availableOriginY(float originY_) {
		if (originY_ < this.minValue * unitValues[1]) {
			return 0;
		}
		if (originY_ > (this.maxValue - this.minValue) * unitValues[1]) {
			return lengths[1];
		}
		return originY_;
	}

	public float availableValue(float value) {
		return value < this.minValue ? this.minValue
				: value > this.maxValue ? this.maxValue : value;
	}

	// get property value
	/**
	 * get unit length
	 */
	public float[] getUnit() {
		// Returns the internal array itself, so writes by callers change the units the paper uses.
		return unitValues;
	}

	public float[] getLength() {
		return lengths;
	}

	/**
	 * get the shown walls' face by index of each face("front,back,left,right,
	 * top,bottom")
	 * 
	 * @see ChartCompass
	 */
	public int getShownFace() {
		return shownFace;
	}

	/**
	 * get old origin of axis YZ.
	 */
	public float[] getOrigin() {
		return origin;
	}

	/**
	 * The value stays only until the next locate, which recomputes originY unless the primary type
	 * is 4.
	 */
	public void setOriginY(float originY) {
		this.originY = originY;
	}

	/**
	 * get y-directional origin.
	 */
	public float getOriginY() {
		return originY;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return this.mode;
	}

	public int[] getIntType() {
		return this.typeCodes;
	}

	public int getChartType() {
		return this.chartType;
	}

	/**
	 * set input unit.
	 */
	public void setYUnit(float yUnit) {
		// locate overwrites this unit for every primary type except 4.
		this.unitValues[1] = yUnit;
	}

	public Chart3DWalls getWalls() {
		return this.walls;
	}

	/**
	 * get the "data panel" where all data models existed
	 */
	public ChartPlatform getChartPlatform() {
		return platform;
	}

	public ChartDataSetInfo[] getDataSetInfos() {
		return this.model.getDatasetInfos();
	}

	public ChartNumericAxis getAxisY1() {
		return ((ChartNumericAxis)this.yAxis);
	}

	/**
	 * index both selects the object and is passed on, so only 0 matches the one-slot array.
	 */
	public Shape[][] getItemShapes(int index) {
		return objects[index].getItemShapes(index);
	}

	public void setXDimValue(Vector dimValue) {
		((ChartCategoryAxis)this.xAxis).setDimValue(dimValue);
	}

	public void setZDimValue(Vector dimValue) {
		((ChartCategoryAxis)this.zAxis).setDimValue(dimValue);
	}

	public String[] getXLabels() {
		return ((ChartCategoryAxis)xAxis).getLabelsForHtml();
	}

	public String[] getZLabels() {
		return ((ChartCategoryAxis)zAxis).getLabelsForHtml();
	}

	public Shape[] getAxisXShapes() {
		return this.xAxis.getAxisShapes();
	}
	
	/**
	 * get label step in view, for HTML usage
	 */
	public int getAxisXLabelStep() {
		// Returns 1 when there is no x axis.
		if (xAxis == null) return 1;
		else
			return xAxis.getAixsLabelStep();
	}

	public Shape[] getAxisZShapes() {
		return this.zAxis.getAxisShapes();
	}

	/**
	 * Records the queried point and clears drilldown, then asks the graph object first when tips
	 * are enabled. If that gives nothing, it returns a one-element array holding the axis label
	 * found, which may be null.
	 */
	public String[] getHintValue(int xValue, int yValue) {
		
		hintFilter = xValue;
		hintName = yValue;
		String[] valueStrings = null;
		drilldown = null;
		if (objects != null && objects[0] != null && this.properties.isShowTips()) {
			valueStrings = objects[0].search(xValue,yValue);
			drilldown = objects[0].drilldown;
			
			if(valueStrings !=null)
				return valueStrings;
		}
		
		valueStrings = new String[1];
		valueStrings[0] = searchLabel(xValue,yValue);
		return valueStrings;
	}
	/**
	 * Axes are checked in the order x, z, y. xDim and zDim are updated even when that axis hides
	 * label tips, and the search then moves on to the next axis.
	 */
	private String searchLabel(int filter,int name) {
		if (xAxis != null) {
			String result = xAxis.searchAxisLabel(filter,name);
			if(result != null) {
				xDim = result;
				if(xAxis.isShowLabelTips())
					return result;
			}else
				xDim = null;
		}
		if (zAxis != null) {
			String result = zAxis.searchAxisLabel(filter,name);
			if(result != null) {
				zDim = result;
				if(zAxis.isShowLabelTips())
					return result;
			}else
				zDim = null;
		}
		if (yAxis != null) {
			String result = yAxis.searchAxisLabel(filter,name);
			if(result != null && yAxis.isShowLabelTips())
				return result;
		}
		return null;
	}
	public String getXDim() {
		return xDim;
	}
	public String getZDim() {
		return zDim;
	}
	public int[] getDrilldown() {
		return drilldown;
	}
	/**
	 * The series index wraps with the series count. When the model has x and z turned, only entry
	 * 1 is filled, with the mapped series name; otherwise entry 0 gets the series and entry 1 the
	 * category.
	 */
	public String[] getDrilldownGroup() {
		String[] drilldownGroup = new String[2];
		if(drilldown != null) {
			if(model.isTurnedXZ()) {
				drilldownGroup[0] = null;
				drilldownGroup[1] = (model.getSeriesName(drilldown[0] % model.getSeriesCount()) == null ? null:model.mapRowName(model.getSeriesName(drilldown[0] % model.getSeriesCount()).toString()));
			}else {
				drilldownGroup[0] = (model.getSeriesName(drilldown[0] % model.getSeriesCount()) == null ? null:model.mapRowName(model.getSeriesName(drilldown[0] % model.getSeriesCount()).toString()));
				drilldownGroup[1] = (model.getCategoryName(drilldown[1]) == null ? null:model.getCategoryName(drilldown[1]).toString());		
			}
		}
		return drilldownGroup;
	}
	protected Chart3DAxes getAxes() {
		return axes;
	}

	/**
	 * 80 percent of the x and z units, as positive values.
	 */
	public float[] getWordWrapUnit() {
	    float[] wordWrapUnit = new float[2];
	    
	    wordWrapUnit[0] = Math.abs(unitValues[0] * (float) (0.8));
	    wordWrapUnit[1] = Math.abs(unitValues[2] * (float) (0.8));
	    return wordWrapUnit;
	}
	
	/**
	 * Points are made relative to the paper before testing. The series search runs first so
	 * selectedSeriesIndex is current for drawSelectedArea and the show-value methods. Priority is
	 * axes, then the series, then grid lines, then walls, then the paper itself.
	 */
	public ChartObject getChartObject(int nx, int ny) {
		selectedSeriesIndex = -1;
		if (!getBounds().contains(nx, ny))
			return null;
		else {
			int x = nx - getBounds().x;
			int y  = ny - getBounds().y;
		
			
			searchSelectedSeriesIndex(x,y);//for obtain vaule
			if(xAxis != null && xAxis.searchSelectedAxis(x, y)) {
				return xAxis;
			}else if(yAxis != null && yAxis.searchSelectedAxis(x, y)) {
				return yAxis;
			}else if(zAxis != null && zAxis.searchSelectedAxis(x, y)) {
				return zAxis;
			}else if(selectedSeriesIndex != -1) {
				return objects[0];
			}else if(axes!=null&& axes.searchSelectedGridX(x, y)) {
				return xGridLine;
			}else if(axes!=null&& axes. searchSelectedGridY(x, y)) {
				return yGridLine;
			}else if(axes!=null&& axes. searchSelectedGridZ(x, y)) {
				return zGridLine;
			}else if(walls!=null&& walls. searchSelectedWallXY(x, y)) {
				walls.getWallXY().setType("xy");
				return walls.getWallXY();
			}else if(walls!=null&& walls. searchSelectedWallYZ(x, y)) {
				walls.getWallYZ().setType("yz");
				return walls.getWallYZ();
			}else if(walls!=null&& walls. searchSelectedWallFloor(x, y)) {
				walls.getWallFloor().setType("floor");
				return walls.getWallFloor();
			}else
				return this;
		}
	}
	/**
	 * Reports false for every point; hit-testing goes through getChartObject instead.
	 */
	public boolean contains(int x, int y) {
		return false;
	}
	/**
	 * search the serial number of series position
	 */											
	public void searchSelectedSeriesIndex(int x, int y) {
		// Reset before searching, so a miss or a missing object leaves -1.
		selectedSeriesIndex = -1;
		if (objects[0] != null) {
			objects[0].search(x,y);
			selectedSeriesIndex = objects[0].selectedSeriesIndex;
		}
	}
	public String getSelectShowValue(int x, int y) {
		
		// The point is searched only when no series is cached from an earlier hit-test, so the
		// coordinates are otherwise ignored.
		if(selectedSeriesIndex == -1) {
			searchSelectedSeriesIndex(x, y);
		}

		if (model.getValuesName() != null && selectedSeriesIndex != -1)
			return model.getValuesName()[0];
		else return null;
	}
	public String[]  getSelectOrignShowValue(int x, int y) {
		if(selectedSeriesIndex == -1) {
			searchSelectedSeriesIndex(x, y);
		}
		if (model.getValuesName() != null && selectedSeriesIndex != -1)
			return model.getOrignValuesName(0);
		else return null;
	}

	/**
	 * Passing false makes the next paint rebuild the projection.
	 */
	public void seTransformed(boolean transformed_) {
		this.transformed = transformed_;
	}
	/**
	 * Only the first selected element in this order is outlined; grid lines and walls are outlined
	 * only while no series is selected.
	 */
	private void drawSelectedArea(Graphics2D g2d) {
		if(xAxis != null && xAxis.getStatus() == 1) {
			ChartGraphicsUtil.drawSelectedShape(g2d,xAxis.getAxisAreaPath());
		}else if(yAxis != null && yAxis.getStatus() == 1) {
			ChartGraphicsUtil.drawSelectedShape(g2d,yAxis.getAxisAreaPath());
		}else if(zAxis != null && zAxis.getStatus() == 1) {
			ChartGraphicsUtil.drawSelectedShape(g2d,zAxis.getAxisAreaPath());
		}else if(xGridLine != null && selectedSeriesIndex == -1
				&& xGridLine.getStatus() == 1) {
			
			ChartGraphicsUtil.drawSelectedShape(g2d,axes.getGridXAreaPath());
		}else if(yGridLine != null && selectedSeriesIndex == -1 && yGridLine.getStatus() == 1) {
			ChartGraphicsUtil.drawSelectedShape(g2d,axes.getGridYAreaPath());
		}else if(zGridLine != null && selectedSeriesIndex == -1 && zGridLine.getStatus() == 1) {
			ChartGraphicsUtil.drawSelectedShape(g2d,axes.getGridZAreaPath());
		}else if(walls.getWallXY() != null && walls.getWallXY().getStatus() == 1 
				&& (selectedSeriesIndex == -1)) {
			ChartGraphicsUtil.drawSelectedShape(g2d,(GeneralPath)walls.getWallXYAreaPath());
		}else if(walls.getWallYZ() != null && walls.getWallYZ().getStatus() == 1
				&& (selectedSeriesIndex == -1)) {
			ChartGraphicsUtil.drawSelectedShape(g2d,(GeneralPath)walls.getWallYZAreaPath());
		}else if(walls.getWallFloor() != null && walls.getWallFloor().getStatus() == 1
				&& (selectedSeriesIndex == -1)) {
			ChartGraphicsUtil.drawSelectedShape(g2d,(GeneralPath)walls.getWallFloorAreaPath());
		}
	}
	/**
	 * The paper itself is always first. The z axis and its grid line are listed only for sub type
	 * 768. Types and grid-axis links are set again on every call.
	 */
	public Vector getChartObjects() {
		Vector chartObjects = new Vector();
		chartObjects.add(this);
		
		if(xAxis != null) {
			xAxis.setType("x1");
			chartObjects.add(xAxis);
		}
		if(yAxis != null) {
			yAxis.setType("y1");
			chartObjects.add(yAxis);
		}
		if(zAxis != null && typeCodes[1] == 768) {
			zAxis.setType("z");
			chartObjects.add(zAxis);
		}
		
		if(xAxis != null &&  xGridLine!= null) {
			xGridLine.setType("x1");
			xGridLine.setAxis(xAxis);
			chartObjects.add(xGridLine);
		}
		if(yAxis != null &&  yGridLine!= null) {
			yGridLine.setType("y1");
			yGridLine.setAxis(yAxis);
			chartObjects.add(yGridLine);
		}
		if(zAxis != null &&  zGridLine!= null && typeCodes[1] == 768) {
			zGridLine.setType("z");
			zGridLine.setAxis(zAxis);
			chartObjects.add(zGridLine);
		}
		
		if(walls != null && walls.getWallXY() != null) {
			walls.getWallXY().setType("xy");
			chartObjects.add(walls.getWallXY());
		}
		if(walls != null && walls.getWallFloor() != null) {
			walls.getWallFloor().setType("floor");
			chartObjects.add(walls.getWallFloor());
		}
		
		if(walls != null && walls.getWallYZ() != null) {
			walls.getWallYZ().setType("yz");
			chartObjects.add(walls.getWallYZ());
		}
		
		return chartObjects;
	}
	public Rectangle getGraphArea() {
		return graphArea;
	}

	public Shape[] getAxisY2Shapes () {
		return null;
	}
	/**
	 * Null for charts without a y axis, as with primary type 4.
	 */
	public Shape[] getAxisYShapes () {
		if (this.yAxis == null)
			return null;
		return this.yAxis.getAxisShapes();
	}
	public String[] getY2Labels () {
		return null;
	}
	public String[] getYLabels () {
		if (this.yAxis == null)
			return null;
		return ((ChartNumericAxis)this.yAxis).getLabelsForHtml();
	}
	public float getMaxAxisValue(){
		return this.maxValue;
	}
	public float getMinAxisValue(){
		return this.minValue;
	}

	public ChartAxis getAxisX1() {
		return this.xAxis;
	}
	/**
	 * Every data set on the requested axis (axis info 0 for x, 1 otherwise) must carry effect 4096
	 * with primary type 0 to 3, or the method returns false at once. Primary 2 counts only with
	 * sub type 768. Example: a type 0 set with 4096 makes it true, but a later type 4 set on the
	 * same axis returns false.
	 */
	protected boolean isCustommerConstantAxis(boolean isXAxis) {
		boolean hasConstant = false;

		if (dataSets == null || dataSets.size() < 1)
		{
			return hasConstant;
		}

		ChartDataSet dataSet = null;
		
		for (int i = 0; i < dataSets.size(); i++) {
			dataSet = (ChartDataSet)dataSets.get(i);
			// 1. First step, figure out the current axis
			if( (isXAxis && dataSet.getChartDataSetInfo().getAxisInfo() == 0) ||
			    (!isXAxis && dataSet.getChartDataSetInfo().getAxisInfo() == 1) ) {

				int primType = ChartTypeInfo.getPrimType(dataSet.getChartDataSetInfo().getChartType());
				int subType = ChartTypeInfo.getSubType(dataSet.getChartDataSetInfo().getChartType());
				int effect = ChartTypeInfo.getEffect(dataSet.getChartDataSetInfo().getChartType());

				// the customer constant effect is only supported by these chart
				// types; any other chart type disables it
				if ((primType == 0 || primType == 1
						|| primType == 2 || primType == 3)
						&& effect == 4096) {
					if (primType == 0 || primType == 1) {
						hasConstant = true;
					}else if (primType == 2 && subType == 768) {
						hasConstant = true;
					}else if(primType == 3) {
							hasConstant = true;
					}
				}else{
					return false;
				}
			}
			
		}
		return hasConstant;
	}
	
	// category index range of the x-axis constant filter
	int[] filterConstant;
	/**
	 * Turns the constant start and end into category indices. Categories [1, 5, 10, 20] with start
	 * 4 and end 12 give [1, 2]. Categories of another class are skipped. If either index stays -1
	 * the result becomes null, and a start that is neither Number nor Date leaves filterConstant
	 * as it was.
	 */
	void computeFilterConstant() {
		if( xAxis == null || xAxis.getConstantStartEnd() == null ) return;
		
		final Object[] filterValues = xAxis.getConstantStartEnd();
		List categories = (List)getChartPlatform().getDataSetModel().getCategoryNames();
		int len = categories.size();
		
		if( filterValues[0] instanceof Number ) {
			filterConstant = new int[]{-1, -1};
			// find the min category index
			for( int i = 0; i < categories.size(); i++ ) {
				Object cate = categories.get(i);
				if( !(cate instanceof Number) ) continue;
				if( ((Number)cate).floatValue() >= ((Number)filterValues[0]).floatValue() ) {
					filterConstant[0] = i;
					break;
				}
			}
			
			// find the max category index
			filterConstant[1] = filterConstant[0]; // init the max value
			for( int i = len-1; i >=0; i-- ) {
				Object cate = categories.get(i);
				if( !(cate instanceof Number) ) continue;
				if( ((Number)cate).floatValue() <= ((Number)filterValues[1]).floatValue() ) {
					filterConstant[1] = i;
					break;
				}
			}
		} else if( filterValues[0] instanceof Date ) {
			filterConstant = new int[]{-1, -1};
			// find the min category index
			for( int i = 0; i < categories.size(); i++ ) {
				Object cate = categories.get(i);
				if( !(cate instanceof Date) ) continue;
				if( !((Date)cate).before((Date)filterValues[0]) ) {
					filterConstant[0] = i;
					break;
				}
			}
			
			// find the max category index
			filterConstant[1] = filterConstant[0]; // init the max value
			for( int i = len-1; i >=0; i-- ) {
				Object cate = categories.get(i);
				if( !(cate instanceof Date) ) continue;
				if( !((Date)cate).after((Date)filterValues[1]) ) {
					filterConstant[1] = i;
					break;
				}
			}
		}
		
		if( filterConstant != null && (filterConstant[0] == -1 || filterConstant[1] == -1) )
			filterConstant = null;
	}
	
	public int[] getFilterConstant() {
		return filterConstant;
	}
	
	public ChartAxis getAxisZ() {
		return this.zAxis;
	}
	
	
	//for preview drilldown hint
	public int[] getLinkInfo(int filter, int name) {
		hintFilter = filter;
		hintName = name;
		int[] linkInfo = null;
		if (objects != null && objects[0] != null && this.properties.isShowTips()) {
			linkInfo = objects[0].searchLinkInfo(filter,name);
			if(linkInfo != null)
				return linkInfo;
		}
		//for xAxis Label and zAxis Label;
		int selectIndex = axisLabelIndex(true,filter,name);
		if(selectIndex != -1) {
		    if (platform.getShowValueConditions() != null && platform.getShowValueConditions().getXLink() != null)
		        return ((ChartDataUsedInfo)platform.getShowValueConditions().getXLink().get(selectIndex)).getChartLinkInfo();
		}
		selectIndex = axisLabelIndex(false,filter,name);
		if(selectIndex != -1) {
			if (platform.getShowValueConditions() != null && platform.getShowValueConditions().getZLink() != null)
	            return ((ChartDataUsedInfo)platform.getShowValueConditions().getZLink().get(selectIndex)).getChartLinkInfo();
		}
		
		return linkInfo;
	}
	
	/**
	 * Returns -1 when the requested axis does not exist.
	 */
	private int axisLabelIndex(boolean isXAxis,int filter,int name) {
		int selectIndex = -1;
		if(isXAxis) {
			if (xAxis != null) {
				selectIndex = xAxis.searchAxisLabelIndex(filter,name);
			}
		}else {
			if (zAxis != null) {
				selectIndex = zAxis.searchAxisLabelIndex(filter,name);
			}
		}
		return selectIndex;
	}

}
