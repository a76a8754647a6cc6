package chart;

import chart.axis.ChartAxis;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartPenStyle;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A straight grid segment from point[0] to point[1], each given as an {x, y} pair.
 */
public class GridLine extends ChartObject {
    
    
	private ChartAxis axis;
    
    protected ChartPenStyle pen;
    
    protected float[][] point = new float[2][2];
    
    protected java.awt.geom.GeneralPath path = new java.awt.geom.GeneralPath();
    
    
    
    /**
     * Default constructor
     */
    public GridLine() {
    	pen = new ChartPenStyle("Solid Line");
    }
    
    /**
     * Constructor with position parameter
     * @param point A float array of coordinate of grid line
     */
    public GridLine(float[][] point){
    	this.point = point;
    	pen = new ChartPenStyle("Solid Line");
    }
    
    /**
     * Constructor with position parameter and pen
     * @param point	A float array of coordinate of grid line
     * @param pen	Represents drawing pen
     */
    public GridLine(float[][] point, ChartPenStyle pen){
    	this.point = point;
    	this.pen = pen;
    }
    
    public void init() {
    }
    
    public void locate(){
    }
    
    /**
     * Sets the color of drawing pen
     * @param color
     */
    public void setColor(Color color)
    {
    	// Changes the current pen object in place. Any other holder of the same pen, such as one
    	// passed to setPenStyle, sees the change. A null pen throws NullPointerException.
    	pen.setPenColor(new ChartColorPattern(color));
    }
    
    /**
     * Sets the width of drawing pen
     * @param width
     */
    public void setWidth(int  width)
    {
    	pen.setPenWidth(width);
    }
    /**
     * 
     * @param pen The pen to set.
     */
    public void setPenStyle(ChartPenStyle pen) {
    	this.pen = pen;
    }
    
    /**
     * Draw grid line on chart panel
     */
    public void draw(java.awt.Graphics2D g){
    	// The path object is reused, so it is reset first to drop the previous segment.
    	path.reset();
    	path.moveTo(point[0][0],point[0][1]);
    	path.lineTo(point[1][0],point[1][1]);
    	pen.draw(g,path);
    }
    
    /**
     * Draws the given arc directly; the stored points are not used.
     */
    public void drawRadarCircleGrid(Graphics2D g, java.awt.geom.Arc2D.Double arc)
    {
    	pen.draw(g,arc);
    }
    
    /**
     * Sets location of grid line
     * @param point A two dimension float to represent coordinate of grid line
     */
    public void setLocation(float[][] point){
    	this.point = point;
    }
    
    public void paint(java.awt.Graphics2D g) {
    	
    }
    
    public void select(){
    }
    
	/**
	 * @return Returns the axis.
	 */
	public ChartAxis getAxis() {
		return axis;
	}
	/**
	 * @param axis The axis to set.
	 */
	public void setAxis(ChartAxis axis) {
		this.axis = axis;
	}
}
