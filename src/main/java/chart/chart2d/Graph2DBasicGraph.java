/*
 * Builds a marker shape centred on (x, y) with width setPenWidth and height height, choosing by
 * shapeType between a rectangle, a diamond, a triangle in one of four directions, or an ellipse.
 * Constructors chain to the no-argument one, so every instance starts with a 2-wide solid pen and
 * a black fill, which the pen/pattern constructor then replaces. setXYWH moves and resizes a
 * marker before getShape is called again.
 */
package chart.chart2d;

import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;

import java.awt.Color;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

public class Graph2DBasicGraph {

	protected float x; // 象素位置
	protected float y;
	/**
	 * Defaults to RECTANGLE (0) when a constructor does not set it.
	 */
	private int shapeType = 0; // 图像样式
	private int addPoint = -1;
	protected ChartPenStyle pen; // 画笔
	protected ChartFillPattern pattern; // 填充样式
	private GeneralPath black = new GeneralPath();

	/**
	 * Whatever its name, this is the marker's width, which getShape uses with height as the
	 * bounding box; the stroke width is defaultPenWidth instead.
	 */
	private float setPenWidth = 5;
	private float height = 5;

	private float defaultPenWidth = 2;

	public static final Color DEFAULT_COLOR = Color.black;

	/** Rectangle样式 */
	public static final int RECTANGLE = 0;
	/** Diamond样式 */
	public static final int DIAMOND = 1;
	/** UPWARD_TRIANGLE样式 */
	public static final int UPWARD_TRIANGLE = 2;
	/** DOWNWARD_TRIANGLE样式 */
	public static final int DOWNWARD_TRIANGLE = 3;
	/** LEFTWARD_TRIANGLE样式 */
	public static final int LEFTWARD_TRIANGLE = 4;
	/** RIGHTWARD_TRIANGLE样式 */
	public static final int RIGHTWARD_TRIANGLE = 5;
	/** CIRCLE样式 */
	public static final int CIRCLE = 6;

	/**
	 * DefaultConstructor
	 * 
	 */
	public Graph2DBasicGraph() {
		pen = new ChartPenStyle("Solid Line"); // 画笔
		pen.setPenWidth(defaultPenWidth);
		pattern = new ChartColorPattern(DEFAULT_COLOR); // 填充样式
	}

	/**
	 * Constructor
	 */
	public Graph2DBasicGraph(float x, float y) {
		this();
		this.x = x;
		this.y = y;

	}

	public Graph2DBasicGraph(float x, float y, int shapeType) {
		this(x, y);
		this.shapeType = shapeType;
	}

	public Graph2DBasicGraph(int shapeType) {
		this();
		this.shapeType = shapeType;
	}

	/**
	 * Constructor
	 */
	public Graph2DBasicGraph(float x, float y, int shapeType,
			ChartPenStyle pen, ChartFillPattern pattern) {
		this(x, y, shapeType);
		this.pen = pen;
		this.pattern = pattern;
	}

	public Graph2DBasicGraph(float x, float y, int shapeType, float setPenWidth,
			float height) {
		this(x, y, shapeType);
		this.setPenWidth = setPenWidth;
		this.height = height;

	}

	public Shape getShape() {

		Shape shape = null;

		// Half sizes offset each corner from the centre; e.g. x 10 with width 5 gives left 7.5 and
		// right 12.5.
		float penWidth_2 = setPenWidth / 2;
		float height_2 = height / 2;

		float[] xnum = null;

		switch (shapeType) {

		case RECTANGLE: // 矩形

			float left = this.x - penWidth_2;
			float top = this.y - height_2;

			shape = new Rectangle2D.Float(left, top, setPenWidth, height);

			break;
		// The diamond's points go top, left, bottom, right around the centre.
		case DIAMOND: // 菱形

			float x2 = this.x;
			float top2 = this.y - height_2;
			float x1 = this.x - penWidth_2;
			float y1 = this.y;
			float x3 = this.x;
			float bottom1 = this.y + height_2;
			float x31 = this.x + penWidth_2;
			float y4 = this.y;

			float[] xnum1 = { x2, x1, x3, x31 };
			float[] ynum1 = { top2, y1, bottom1, y4 };

			int npoints1 = 4;

			Polygon polygon = new Polygon();

			for (int i = 0; i < npoints1; i++) {
				// Polygon takes int coordinates, so the casts drop fractions toward zero; e.g.
				// left 7.5 becomes 7, and small markers can shift by a pixel.
				polygon.addPoint((int) xnum1[i], (int) ynum1[i]);
			}

			shape = polygon;
			break;

		case UPWARD_TRIANGLE: // 向上三角形

			float x5 = this.x - penWidth_2;
			float bottom2 = this.y + height_2;
			float x6 = this.x;
			float top3 = this.y - height_2;
			float x7 = this.x + penWidth_2;
			float bottom3 = this.y + height_2;

			float[] xnum2 = { x5, x6, x7 };
			float[] ynum2 = { bottom2, top3, bottom3 };

			Polygon polygon1 = new Polygon();

			for (int i = 0; i < 3; i++) {
				polygon1.addPoint((int) xnum2[i], (int) ynum2[i]);
			}

			shape = polygon1;

			break;

		case DOWNWARD_TRIANGLE: // 向下三角形

			float x8 = this.x - penWidth_2;
			float top4 = this.y - height_2;
			float x9 = this.x;
			float bottom4 = this.y + height_2;
			float x10 = this.x + penWidth_2;
			float top5 = this.y - height_2;

			float[] xnum3 = { x8, x9, x10 };
			float[] ynum3 = { top4, bottom4, top5 };

			Polygon polygon2 = new Polygon();

			for (int i = 0; i < 3; i++) {
				polygon2.addPoint((int) xnum3[i], (int) ynum3[i]);
			}

			shape = polygon2;

			break;
		case LEFTWARD_TRIANGLE: // 向左三角形

			// The leftward triangle has its apex at the left middle and its base on the right
			// edge; the rightward one mirrors it.
			float xx4 = this.x - penWidth_2;
			float yy4 = this.y;

			float xx5 = this.x + penWidth_2;
			float yy5 = this.y - height_2;

			float xx6 = this.x + penWidth_2;
			float yy6 = this.y + height_2;

			float[] xxnum3 = { xx4, xx5, xx6 };
			float[] yynum3 = { yy4, yy5, yy6 };

			Polygon polygon3 = new Polygon();

			for (int i = 0; i < 3; i++) {
				polygon3.addPoint((int) xxnum3[i], (int) yynum3[i]);
			}

			shape = polygon3;

			break;
		case RIGHTWARD_TRIANGLE: // 向右三角形

			float x51 = this.x - penWidth_2;
			float y51 = this.y - height_2;

			float x61 = this.x - penWidth_2;
			float y61 = this.y + height_2;

			float x71 = this.x + penWidth_2;
			float y71 = this.y;

			float[] xxxnum2 = { x51, x61, x71 };
			float[] yyynum2 = { y51, y61, y71 };

			Polygon polygon4 = new Polygon();

			for (int i = 0; i < 3; i++) {
				polygon4.addPoint((int) xxxnum2[i], (int) yyynum2[i]);
			}

			shape = polygon4;

			break;
		// An open arc from 0 through 360 degrees traces the whole ellipse in the bounding box, and
		// it is a circle only when width equals height.
		case CIRCLE: // 圆形

			float circleleft = this.x - penWidth_2;
			float circletop = this.y - height_2;

			shape = new Arc2D.Float(circleleft, circletop, setPenWidth,
					height, 0, 360, Arc2D.OPEN);

			break;

		// Any shapeType other than 0 to 6 leaves shape null, and null is returned.
		default:

			break;

		}

		return shape;
	}

	/**
	 * Sets the centre and the bounding size that the next getShape call reads; pen and pattern
	 * stay unchanged.
	 */
	public void setXYWH(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;

		this.setPenWidth = width;
		this.height = height;

	}

}
