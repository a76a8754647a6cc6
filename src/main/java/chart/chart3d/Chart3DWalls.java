package chart.chart3d;

import chart.ChartWall;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * The walls of a 3D chart: the XY wall (at one end of z), the YZ wall (at one end of x) and the
 * floor (y = 0), each on the box face that looks away from the viewer. The box is the block of
 * the paper's axis lengths, laid out as in ChartCompass.
 */
public class Chart3DWalls {

	/**
	 * Screen corners of the walls drawn last: [0] the XY wall, [1] the floor (null while the floor
	 * is not shown), [2] the YZ wall.
	 */
	public Point2D.Float[][] wallCorners = new Point2D.Float[3][];

	private Chart3DPaper paper;

	private ChartBlock walls = new ChartBlock();

	private ChartWall wallXY, wallYZ, wallFloor;

	public Chart3DWalls(Chart3DPaper paper) {
		this.paper = paper;
	}

	public void init() {
		wallXY = new ChartWall();
		wallXY.setProperties(paper.getProperties().getWallProperties());
		wallYZ = new ChartWall();
		wallYZ.setProperties(paper.getProperties().getWallProperties());
		wallFloor = new ChartWall();
		wallFloor.setProperties(paper.getProperties().getFloorProperties());
	}

	/**
	 * Rebuilds the eight corners from the paper's axis lengths.
	 */
	public void locate() {
		float[] l = paper.getLength();
		walls.clear();
		for (int i = 0; i < 8; i++)
			walls.addVertex((i % 4 == 1 || i % 4 == 2) ? l[0] : 0, i < 4 ? 0 : l[1], i % 4 >= 2 ? l[2] : 0);
	}

	public void transform(ChartMatrix m) {
		walls.transform(m);
	}

	/**
	 * Draws the walls on the faces the paper's shown faces name (bit 4 or 5 for XY, bit 0 or 1
	 * for YZ, bit 3 for the floor); transform and the paper's face choice must have run.
	 */
	public void paint(Graphics2D g) {
		int shown = paper.getShownFace();
		wallCorners[0] = face((shown >> 4 & 1) == 1 ? 4 : 5);
		wallCorners[2] = face((shown & 1) == 1 ? 0 : 1);
		wallCorners[1] = (shown >> 3 & 1) == 1 ? face(3) : null;
		wallXY.setPoint(wallCorners[0]);
		wallXY.draw(g);
		wallYZ.setPoint(wallCorners[2]);
		wallYZ.draw(g);
		if (wallCorners[1] != null) {
			wallFloor.setPoint(wallCorners[1]);
			wallFloor.draw(g);
		}
	}

	private Point2D.Float[] face(int f) {
		Point2D.Float[] p = new Point2D.Float[4];
		for (int i = 0; i < 4; i++) {
			float[] t = walls.tVertex[ChartCompass.FACES[f][i]];
			p[i] = new Point2D.Float(t[0], t[1]);
		}
		return p;
	}

	/**
	 * Whether (x, y) lies in or on the border (within a pixel) of the polygon a or b.
	 */
	public boolean insideEither(float x, float y, Point2D.Float[] a, Point2D.Float[] b) {
		return inside(x, y, a) || inside(x, y, b);
	}

	private boolean inside(float x, float y, Point2D.Float[] p) {
		GeneralPath path = new GeneralPath();
		path.moveTo(p[0].x, p[0].y);
		for (int i = 0; i < p.length; i++) {
			Point2D.Float q = p[(i + 1) % p.length];
			if (Line2D.ptSegDist(p[i].x, p[i].y, q.x, q.y, x, y) <= 1)
				return true;
			path.lineTo(q.x, q.y);
		}
		return path.contains(x, y);
	}

	public ChartBlock getWalls() {
		return walls;
	}

	public ChartWall getWallXY() {
		return wallXY;
	}

	public ChartWall getWallYZ() {
		return wallYZ;
	}

	public ChartWall getWallFloor() {
		return wallFloor;
	}

	public boolean searchSelectedWallXY(int x, int y) {
		return wallXY.searchSelectedWall(x, y);
	}

	public boolean searchSelectedWallYZ(int x, int y) {
		return wallYZ.searchSelectedWall(x, y);
	}

	public boolean searchSelectedWallFloor(int x, int y) {
		return wallCorners[1] != null && wallFloor.searchSelectedWall(x, y);
	}

	public Shape getWallXYAreaPath() {
		return wallXY.getSelectedAreaPath();
	}

	public Shape getWallYZAreaPath() {
		return wallYZ.getSelectedAreaPath();
	}

	public Shape getWallFloorAreaPath() {
		return wallFloor.getSelectedAreaPath();
	}
}
