package chart;

import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;
import chart.properties.ChartWallProperties;

/**
 * A quadrilateral wall behind the chart, built from four corner points. It is filled with a
 * pattern and outlined with a pen, and its last drawn outline is kept for mouse hit tests.
 */
public class ChartWall extends ChartObject {
    
    protected ChartPenStyle pen;
    
    protected ChartFillPattern pattern;
    
    protected java.awt.geom.Point2D.Float[] point = new java.awt.geom.Point2D.Float[4];
    
    protected java.awt.geom.GeneralPath path = new java.awt.geom.GeneralPath();
    
    protected boolean showWall = true;
    
    /**
     *	record whether there is currently a selection in the wall
     *  default value is false
     */
    protected boolean select = false;
    
    protected java.awt.geom.Point2D.Float[][] boundFillPoint;
    
    /**
     *	a shape object with a path of this chart wall,
     *  use it as a area to locate and check whether the mouse is in wall area.
     */
    private java.awt.geom.GeneralPath selectedArea;
    
    private ChartWallProperties properties;
    
    /**
     *	the selected fillContent
     */
    private ChartFillPattern selectedPattern;
    
    public ChartWall() {
    	pen = new ChartPenStyle("Solid Line");
    	pattern = new ChartColorPattern("Grey");
    	point = new java.awt.geom.Point2D.Float[4];
    	selectedArea = new java.awt.geom.GeneralPath();
    }
    
    public ChartWall(java.awt.geom.Point2D.Float[] point0) {
    	pen = new ChartPenStyle("Solid Line");
    	pattern = new ChartColorPattern("Grey");
    	// Keeps the caller's array itself, so later edits to that array change what draw renders.
    	point= point0;
    	selectedArea = new java.awt.geom.GeneralPath();
    	selectedPattern = new ChartColorPattern("Red");
    }
    
    public ChartWall(java.awt.geom.Point2D.Float[] point, ChartPenStyle pen,ChartFillPattern pattern) {
    	this.pen = pen;
    	this.pattern = pattern;
    	this.point= point;
    	selectedArea = new java.awt.geom.GeneralPath();
    	selectedPattern = new ChartColorPattern("Red");
    }
    
    public void init() {
    }
    
    public void locate(){
    }
    
    /**
     *	fill the wall pattern in the background of drawing of detail chart
     */
    public void draw(java.awt.Graphics2D g) {
    	// Draws nothing if the array or any corner is null. At least four entries are needed; only
    	// the first four are used.
    	if (point == null) return;
    	for (int i = 0; i< point.length;i++) {
    		if (point[i] == null) return;
    	}
    	path.reset();
    	path.moveTo(point[0].x,point[0].y);
    	path.lineTo(point[1].x,point[1].y);
    	path.lineTo(point[2].x,point[2].y);
    	path.lineTo(point[3].x,point[3].y);
    	path.closePath();
    	
    	// Pattern and pen are reloaded from properties on every draw, so values passed to
    	// setPattern or setPen are overwritten here. Properties must be set before drawing.
    	pattern = properties.getPattern1();
    	if(pattern != null){
    		pattern.fill(g,path);
    	}
    	
    	pen = properties.getBorder();
    	if(pen != null){
	    	pen.draw(g,path);
    	}
    	
    	// Hit testing follows the outline of the last completed draw or drawSides. Before that,
    	// the area is empty and searchSelectedWall returns false.
    	updateSelectedArea();
    }
    
    /**
     *	update the path of selected area
     */
    private void updateSelectedArea(){
    	selectedArea.reset();
    	selectedArea.moveTo(point[0].x,point[0].y);
    	selectedArea.lineTo(point[1].x,point[1].y);
    	selectedArea.lineTo(point[2].x,point[2].y);
    	selectedArea.lineTo(point[3].x,point[3].y);
    	selectedArea.closePath();
    }
    
    /**
     *	draw the border in the detail chart
     */
    public void drawSides(java.awt.Graphics2D g) {
    	if (point == null) return;
    	for (int i = 0; i< point.length;i++) {
    		if (point[i] == null) return;
    	}
    	path.reset();
    	path.moveTo(point[0].x,point[0].y);
    	path.lineTo(point[1].x,point[1].y);
    	path.lineTo(point[2].x,point[2].y);
    	path.lineTo(point[3].x,point[3].y);
    	path.closePath();
    	pen = properties.getBorder();
    	if(pen != null){
    		pen.draw(g,path);
    	}
    	updateSelectedArea();
    }
    
    public void paint(java.awt.Graphics2D g) {
    	
    }
    
    public void setPoint(java.awt.geom.Point2D.Float[] point) {
    	this.point = point;
    }
    
    public void setPen(ChartPenStyle pen) {
    	this.pen = pen;
    }
    
    public void setPattern(ChartFillPattern pattern) {
    	this.pattern = pattern;
    }
    
    public ChartPenStyle getPen() {
    	return pen;
    }
    
    public ChartFillPattern getPattern() {
    	return pattern;
    }
    
    /**
     *	everyway returns false
     */
    public boolean contains(float x0, float y0) {
        return false;
    }
    
    public void setBoundFillPoint(java.awt.geom.Point2D.Float[][] boundFillPoint) {
    	this.boundFillPoint = boundFillPoint;
    }
    
    public void boundFill(java.awt.Graphics2D g) {
    	if (boundFillPoint == null) return;
    	// Shadows the field point, so the wall's own corners are left untouched.
    	java.awt.geom.Point2D.Float[] point = new java.awt.geom.Point2D.Float[4];
    	path.reset();
    	// Each quad starts its own subpath with moveTo, and only the last is closed. A null quad
    	// or corner returns before anything is filled. Fill and border come from the pattern and
    	// pen fields, not from properties, and the border is drawn only when a pattern exists.
    	for (int i = 0; i < boundFillPoint.length; i++) {
    		if (boundFillPoint[i] == null) return;
    		for (int j = 0; j < boundFillPoint[i].length; j++) {
    			if (boundFillPoint[i][j] == null) return;
    		}
    		point = boundFillPoint[i];
        	path.moveTo(point[0].x,point[0].y);
        	path.lineTo(point[1].x,point[1].y);
        	path.lineTo(point[2].x,point[2].y);
        	path.lineTo(point[3].x,point[3].y);
    	}
    	path.closePath();
    	if (pattern != null) {
    		pattern.fill(g,path);
    		if (pen != null) pen.draw(g,path);
    	}
    }
    
    /**
     *	see if the mouse is in the wall
     *	
     *	@param x :the x_axi of present mouse
     *	@param y :the y_axi of present mouse
     */
    
    
    public boolean searchSelectedWall(int x, int y){
    	if(selectedArea.contains(x,y)){
    		return true;
    	}else{
    		return false;
    	}
    }
    
    /**
     *	return the shape of selectedArea
     */
    public java.awt.Shape getSelectedAreaPath(){
    	// Returns the live path. It is reset on every draw, so callers that need a fixed shape
    	// must copy it.
    	return (java.awt.Shape)selectedArea;
    }
    
    
	/**
	 * @param properties The properties to set.
	 */
	public void setProperties(ChartWallProperties properties) {
		this.properties = properties;
	}
	/**
	 * @return Returns the properties.
	 */
	public ChartWallProperties getProperties() {
		return properties;
	}
}
