/*
 * Draws one marker symbol, such as a square, diamond, triangle, circle, cross, star or arrow,
 * centered on a point. A node holds its center, style code, width and height, an outline pen and a
 * fill pattern; drawNode dispatches on the style code to a private routine that computes corner
 * coordinates, mostly from the center and half the width and height, fills the closed shape with
 * the pattern and then outlines it with the pen. Cross and star styles are open line sets, so they
 * are stroked only, in a color taken from the fill pattern. setProperties copies shape, fill and
 * border settings from a ChartNodeProperties object.
 */
package chart.chart2d;

import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartGradientPattern;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTexturePattern;
import chart.graphics.RoundGradientPaint;
import chart.properties.ChartNodeProperties;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;

public class Graph2DLineNode {
    /**
     * Style codes accepted by drawNode; any other value prints a warning and draws nothing.
     */
    public final static int RECTANGLE = 0;
    public final static int DIAMOND = 1;
    public final static int TRIANGLEUP = 2;
    public final static int TRIANGLEDOWN = 3;
    public final static int TRIANGLELEFT = 4;
    public final static int TRIANGLERIGHT = 5;
    public final static int CIRCLE = 6;
    public final static int CROSS1 = 7;
    public final static int CROSS2 = 8;
    public final static int NONE = 9;
    public final static int STAR1 = 10;
    public final static int STAR2 = 11;
    public final static int ARROW = 12;
    public final static int ARROW1 = 13;
    public final static int DEFAULT_SIZE = 3;
    public final static int DEFAULT_STYLE = DIAMOND;
    public final static int MAX_SIZE = 14;
    public final static Color DEFAULT_COLOR = Color.black;
    /**
     * Display names indexed by style code 0 through 11; ARROW and ARROW1 have no entry.
     */
    public final static String styleNames[] = {
        "Rectangle", "Diamond", "Triangle Up",
        "Triangle Down", "Triangle Left", "Triangle Right",
        "Circle", "Cross1", "Cross2", "None",
        "Star1", "Star2"
    };

    protected int x, y;
    /**
     * A node draws nothing until a style other than NONE is set.
     */
    protected int style=NONE;
    protected int size;
    protected int maxSize=-1;
    protected ChartPenStyle pen;
    protected ChartFillPattern pattern;
    /**
     * Scratch path reused by every drawSegment call and reset before each use.
     */
    private GeneralPath path = new GeneralPath();

    /**
     * Outline width given to the pen created by the no-argument constructor.
     */
    private int penWidth = 3;
    /**
     * Marker box in pixels; rectangle and circle use the full size, while the other box-based
     * shapes reach halfWidth and halfHeight from the center.
     */
    private int width = 5;
    private int height = 5;
    /**
     * Recomputed from width and height at each drawNode call, so size setters take effect on the
     * next draw.
     */
    private int halfWidth = 2;
    private int halfHeight = 2;
    /**
     * Scratch corner coordinates, overwritten by each shape routine.
     */
    private int x1,y1,x2,y2,x3,y3,x4,y4,x5,y5,x6,y6,x7,y7,x8,y8;
    /**
     * Every other constructor chains here, so a node starts with a solid pen of width 3 and a
     * black fill unless later replaced.
     */
    public Graph2DLineNode(){
        pen = new ChartPenStyle("Solid Line");
        pen.setPenWidth(penWidth);
        pattern = new ChartColorPattern(DEFAULT_COLOR);
    }
    public Graph2DLineNode(int x, int y){
        this();
        this.x = x;
        this.y = y;
    }
    public Graph2DLineNode(int x, int y, int style){
        this(x, y);
        this.style = style;
    }
    public Graph2DLineNode(int style){
        this();
        this.style = style;
    }
    /**
     * Either argument may be null: a null pattern skips the fill, and a null pen skips the outline
     * and the cross and star lines.
     */
    public Graph2DLineNode(int x, int y, int style,
                           ChartPenStyle pen, ChartFillPattern pattern){
        this(x, y, style);
        this.pen = pen;
        this.pattern = pattern;
    }
    public Graph2DLineNode(int x, int y, int style, int width, int height){
        this(x, y, style);
        this.width = width;
        this.height = height;
    }
    public Graph2DLineNode(int x, int y, int style, int width, int height,
                           ChartPenStyle pen, ChartFillPattern pattern){
        this(x, y, style, width, height);
        this.pen = pen;
        this.pattern = pattern;
    }
    /**
     * Uses the stored center and style with the current width and height.
     */
    public void drawNode(Graphics g){
        drawNode(g, x, y, style);
    }
    /**
     * The given width and height are kept for later draws too, unlike x, y and style, which apply
     * to this call only.
     */
    public void drawNode(Graphics g, int x, int y, int style, int width,int height){
        this.width = width;
        this.height = height;
        drawNode(g, x, y, style);
    }
    public void drawNode(Graphics g, int x, int y, int style){
        ChartPenStyle defaultPen = new ChartPenStyle("Solid Line");
        defaultPen.setPenColor(new ChartColorPattern());
        // Integer division: width 5 gives halfWidth 2, so a diamond spans x-2 to x+2 while a
        // rectangle spans x-2 to x+3.
        halfWidth = width/2;
        halfHeight = height/2;
        switch(style){
            case RECTANGLE:
                drawRectangle(g, x, y);
                break;
            case DIAMOND:
                drawDiamond(g, x, y);
                break;
            case TRIANGLEUP:
                drawTriangleUp(g, x, y);
                break;
            case TRIANGLEDOWN:
                drawTriangleDown(g, x, y);
                break;
            case TRIANGLELEFT:
                drawTriangleLeft(g, x, y);
                break;
            case TRIANGLERIGHT:
                drawTriangleRight(g, x, y);
                break;
            case CIRCLE:
                drawCircle(g, x, y);
                break;
            case CROSS1:
                drawCross1(g, x, y);
                break;
            case CROSS2:
                drawCross2(g, x, y);
                break;
            case NONE:
                break;
            case STAR1:
                drawStar1(g, x, y);
                break;
            case STAR2:
                drawStar2(g, x, y);
                break;
            case ARROW:
				drawArrow(g, x, y);
				break;
            case ARROW1:
            	drawArrow1(g, x, y);
            	break;
            default:
                String warnStr = "Invalid line node style "+style;
                System.err.println(warnStr);
                return;
        }
    }
    /**
     * Full 360-degree arc in the width-by-height box whose top-left is the center minus half the
     * size; filling before outlining keeps the outline visible on top.
     */
    private void drawCircle(Graphics g, int x, int y){
        x1 = x - halfWidth;
        y1 = y - halfHeight;
        Shape shape = new  Arc2D.Float(x1, y1, width, height, 0, 360, Arc2D.OPEN);
        if(pattern != null)
            pattern.fill((Graphics2D)g, shape);
        if(pen != null)
            pen.draw((Graphics2D)g, shape);
    }
    /**
     * Apex at the top center, base along the bottom edge, since y grows downward in Java 2D.
     */
    private void drawTriangleUp(Graphics g, int x, int y){
        x1 = x - halfWidth;
        y1 = y + halfHeight;
        x2 = x;
        y2 = y - halfHeight;
        x3 = x + halfWidth;
        y3 = y + halfHeight;

        final int[] xCoords = {x1, x2, x3};
        final int[] yCoords = {y1, y2, y3};
        final int nCoords = 3;

    	Polygon polygon = new Polygon();
    	for (int i = 0; i < nCoords; i++) {
    		polygon.addPoint(xCoords[i], yCoords[i]);
    	}
        if(pattern != null)
            pattern.fill((Graphics2D)g, polygon);
        if(pen != null)
            pen.draw((Graphics2D)g, polygon);
    }
    private void drawRectangle(Graphics g, int x, int y){
        x1 = x - halfWidth;
        y1 = y - halfHeight;
        Shape rectangle = new  Rectangle(x1, y1, width, height);
        if(pattern != null)
            pattern.fill((Graphics2D)g, rectangle);
        if(pen != null)
            pen.draw((Graphics2D)g, rectangle);
    }
    /**
     * Plus sign of one horizontal and one vertical stroke through the center; the pattern supplies
     * only the line color.
     */
    private void drawCross1(Graphics g, int x, int y){
        x1 = x - halfWidth;
        y1 = y;
        x2 = x + halfWidth;
        y2 = y;
        x3 = x;
        y3 = y - halfHeight;
        x4 = x;
        y4 = y + halfHeight;
        if(pen != null){
            drawSegment(g, x1, y1, x2, y2);
            drawSegment(g, x3, y3, x4, y4);
        }
    }
    /**
     * X shape plus a vertical stroke, three lines in total.
     */
    private void drawStar1(Graphics g, int x, int y){
        x1 = x - halfWidth;
        y1 = y - halfHeight;
        x2 = x + halfWidth;
        y2 = y + halfHeight;
        x3 = x - halfWidth;
        y3 = y + halfHeight;
        x4 = x + halfWidth;
        y4 = y - halfHeight;
        x5 = x;
        y5 = y - halfHeight;
        x6 = x;
        y6 = y + halfHeight;

        if(pen != null){
            drawSegment(g, x1, y1, x2, y2);
            drawSegment(g, x3, y3, x4, y4);
            drawSegment(g, x5, y5, x6, y6);
        }
    }
    /**
     * Both diagonals plus vertical and horizontal strokes through the center, giving eight spokes.
     */
    private void drawStar2(Graphics g, int x, int y){
        x1 = x - halfWidth;
        y1 = y - halfHeight;
        x2 = x + halfWidth;
        y2 = y + halfHeight;
        x3 = x - halfWidth;
        y3 = y + halfHeight;
        x4 = x + halfWidth;
        y4 = y - halfHeight;
        x5 = x;
        y5 = y - halfHeight;
        x6 = x;
        y6 = y + halfHeight;
        x7 = x - halfWidth;
        y7 = y;
        x8 = x + halfWidth;
        y8 = y;

        if(pen != null){
            drawSegment(g, x1, y1, x2, y2);
            drawSegment(g, x3, y3, x4, y4);
            drawSegment(g, x5, y5, x6, y6);
            drawSegment(g, x7, y7, x8, y8);
        }

    }
    /**
     * Diagonal X through the four corners of the box.
     */
    private void drawCross2(Graphics g, int x, int y){
        x1 = x - halfWidth;
        y1 = y - halfHeight;
        x2 = x + halfWidth;
        y2 = y + halfHeight;
        x3 = x - halfWidth;
        y3 = y + halfHeight;
        x4 = x + halfWidth;
        y4 = y - halfHeight;
        if(pen != null){
            drawSegment(g, x1, y1, x2, y2);
            drawSegment(g, x3, y3, x4, y4);
        }
    }
    /**
     * Corners at the top, left, bottom and right midpoints of the box.
     */
    private void drawDiamond(Graphics g, int x, int y){
        x1 = x;
        y1 = y - halfHeight;
        x2 = x - halfWidth;
        y2 = y;
        x3 = x;
        y3 = y + halfHeight;
        x4 = x + halfWidth;
        y4 = y;

        final int[] xCoords = {x1, x2, x3, x4};
        final int[] yCoords = {y1, y2, y3, y4};
        final int nCoords = 4;

        Polygon polygon = new Polygon();
        for(int i=0; i<nCoords; i++){
            polygon.addPoint(xCoords[i], yCoords[i]);
        }
        if(pattern != null)
            pattern.fill((Graphics2D)g, polygon);
        if(pen != null)
            pen.draw((Graphics2D)g, polygon);
    }
    /**
     * Apex at the bottom center, base along the top edge.
     */
    private void drawTriangleDown(Graphics g, int x, int y){
        x1 = x - halfWidth;
        y1 = y - halfHeight;
        x2 = x;
        y2 = y + halfHeight;
        x3 = x + halfWidth;
        y3 = y - halfHeight;

        final int[] xCoords = {x1, x2, x3};
        final int[] yCoords = {y1, y2, y3};
        final int nCoords = 3;

        Polygon polygon = new Polygon();
        for(int i=0; i<nCoords; i++){
            polygon.addPoint(xCoords[i], yCoords[i]);
        }
        if(pattern != null)
            pattern.fill((Graphics2D)g, polygon);
        if(pen != null)
            pen.draw((Graphics2D)g, polygon);
    }
    /**
     * Tip at the left center, base along the right edge.
     */
    private void drawTriangleLeft(Graphics g, int x, int y){
        x1 = x - halfWidth;
        y1 = y;
        x2 = x + halfWidth;
        y2 = y - halfHeight;
        x3 = x + halfWidth;
        y3 = y + halfHeight;

        final int[] xCoords = {x1, x2, x3};
        final int[] yCoords = {y1, y2, y3};
        final int nCoords = 3;

        Polygon polygon = new Polygon();
        for(int i=0; i<nCoords; i++){
            polygon.addPoint(xCoords[i], yCoords[i]);
        }
        if(pattern != null)
            pattern.fill((Graphics2D)g, polygon);
        if(pen != null)
            pen.draw((Graphics2D)g, polygon);
    }
    /**
     * Base along the left edge, tip at the right center.
     */
    private void drawTriangleRight(Graphics g, int x, int y){
        x1 = x - halfWidth;
        y1 = y - halfHeight;
        x2 = x - halfWidth;
        y2 = y + halfHeight;
        x3 = x + halfWidth;
        y3 = y;

        final int[] xCoords = {x1, x2, x3};
        final int[] yCoords = {y1, y2, y3};
        final int nCoords = 3;

        Polygon polygon = new Polygon();
        for(int i=0; i<nCoords; i++){
            polygon.addPoint(xCoords[i], yCoords[i]);
        }
        if(pattern != null)
            pattern.fill((Graphics2D)g, polygon);
        if(pen != null)
            pen.draw((Graphics2D)g, polygon);
    }
	/**
	 * Fixed-size arrowhead that ignores width and height: with arrowHeadSize 4 the points are
	 * lower left (x-8, y+8), tip (x, y-8), lower right (x+8, y+8) and a notch at (x, y+1) that
	 * dents the base inward.
	 */
	private void drawArrow(Graphics g, int x, int y) {
		int arrowHeadSize = 4;
		x2 = x - 2 * arrowHeadSize;
		x3 = x;
		x4 = x + 2 * arrowHeadSize;
		x5 = x;
		y2 = y + 2 * arrowHeadSize;
		y3 = y - 2 * arrowHeadSize;
		y4 = y + 2 * arrowHeadSize;
		y5 = y + 1;

		final int[] xCoords = { x2, x3, x4, x5 };
		final int[] yCoords = { y2, y3, y4, y5 };
		final int nCoords = 4;

		Polygon polygon = new Polygon();
		for (int i = 0; i < nCoords; i++) {
			polygon.addPoint(xCoords[i], yCoords[i]);
		}
		if (pattern != null)
			pattern.fill((Graphics2D) g, polygon);
		if (pen != null)
			pen.draw((Graphics2D) g, polygon);
	}
	/**
	 * Fixed upward triangle, 10 wide and 20 tall, ignoring width and height: base from (x-5, y+10)
	 * to (x+5, y+10), tip at (x, y-10).
	 */
	private void drawArrow1(Graphics g, int x, int y) {
		int arrowHeadSize = 5;
		x2 = x - arrowHeadSize;
		x3 = x + arrowHeadSize;
		x4 = x;
		y2 = y + 2 * arrowHeadSize;
		y3 = y + 2 * arrowHeadSize;
		y4 = y - 2 * arrowHeadSize;

		final int[] xCoords = { x2, x3, x4 };
		final int[] yCoords = { y2, y3, y4 };
		final int nCoords = 3;

		Polygon polygon = new Polygon();
		for (int i = 0; i < nCoords; i++) {
			polygon.addPoint(xCoords[i], yCoords[i]);
		}
		if (pattern != null)
			pattern.fill((Graphics2D) g, polygon);
		if (pen != null)
			pen.draw((Graphics2D) g, polygon);
	}

    public void setPenStyle(ChartPenStyle pen){
        this.pen = pen;
    }
    public void setFillPattern(ChartFillPattern pattern){
        this.pattern = pattern;
    }
    public ChartFillPattern getFillPattern() {
    	return this.pattern;
    }
    /**
     * Sizes 0 through MAX_SIZE (14) are stored; any other size stores DEFAULT_SIZE (3).
     */
    public void setSize(int size){
        if(size>=0 && size<=MAX_SIZE)
            this.size = size;
        else
            this.size = DEFAULT_SIZE;
    }
    /**
     * Strokes with a clone of the pen so recoloring it to the fill-derived line color leaves the
     * outline pen unchanged; callers check pen for null first.
     */
    private void drawSegment(Graphics g, int x1, int y1, int x2, int y2){
        path.reset();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        ChartPenStyle pen1 = (ChartPenStyle)pen.clone();
        pen1.setPenColor(this.getLineColor());
        pen1.draw((Graphics2D)g, path);
    }
    /**
     * Returns the live pen, so edits made through it, as in setProperties, change how this node is
     * outlined and reach any other holder of the same pen object.
     */
    public ChartPenStyle getBorderPen(){
    	return pen;
    }
    public void setWidth(int width) {
    	this.width = width;
    }
    public void setHeight(int height) {
    	this.height = height;
    }
    
    public void setLoc(int x, int y) {
    	this.x = x;
    	this.y = y;
    }
    
    public int getStyle() {
    	return this.style;
    }
    
    public void setStyle(int style) {
    	this.style = style;
    }
    
    /**
     * Picks one solid color from the fill: a gradient's start color, a texture's foreground, a
     * plain color itself, a round gradient's point color, or a new ChartColorPattern for other
     * types; null when there is no fill.
     */
    ChartColorPattern getLineColor(){
        if(this.pattern==null)
            return null;
        else if(pattern instanceof ChartGradientPattern)
        	return ((ChartGradientPattern)pattern).getStartColor();
        else if(pattern instanceof ChartTexturePattern)
        	return ((ChartTexturePattern)pattern).getForeground();
        else if(pattern instanceof ChartColorPattern)
            return (ChartColorPattern)pattern;
        else if(pattern instanceof RoundGradientPaint)
            return ((RoundGradientPaint)pattern).getPointColor();
        else
            return new ChartColorPattern();
    }
    public void setProperties(ChartNodeProperties npp) {
		// A null argument leaves the node unchanged.
		if(npp != null) {
			ChartColorPattern cpp = new ChartColorPattern(npp
					.getNFillClr());
			// Transparency arrives in percent: 50 becomes alpha 0.5.
			cpp.setAlpha(npp.getNFillClrTrans() / 100f);
			this.setFillPattern(cpp);

			this.setWidth(npp.getShapeWidth());
			this.setHeight(npp.getShapeHeight());
			this.setStyle(npp.getShapeStyle());
			// Border settings edit the existing pen in place, with transparency scaled from
			// percent the same way; with no pen they are dropped.
			if (this.getBorderPen() != null) {
				this.getBorderPen().setPenWidth(
						npp.getBorderThickness());
				this.getBorderPen().setPenColor(
						new ChartColorPattern(npp.getBorderClr()));
				this.getBorderPen().setDashPattern(npp.getBorderStyle());
				this.getBorderPen().setTransparency(
						npp.getBorderClrTrans() / 100f);
			}
		}
    }
}
