package chart.chart2d;

import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;

/**
 * Lays out the value labels of one pie (Graph2DPie.adjustPieLabel) inside the pie's cell: the
 * labels outside the slices are stacked per side of the pie so that they do not overlap.
 */
public class PieLabelModification {
	/**
	 * The pie's slices (Graph2DPieArc), in category order.
	 */
	private ArrayList arcs;
	private Rectangle cell;
	private float radius;
	private Point2D.Double center;

	public PieLabelModification(ArrayList arcs, int labelMode, Rectangle cell, float baseRadius,
			Point2D.Double pieCenter, int pieIndex, int rows, int columns) {
		this.arcs = arcs;
		this.cell = cell;
		radius = baseRadius;
		center = pieCenter;
	}

	private Graph2DPieArc arc(int i) {
		return (Graph2DPieArc) arcs.get(i);
	}

	private boolean isOutside(Graph2DPieArc a) {
		return a.getValueLabel() != null && a.getLabelPosition() != null && !a.isLabelInSlice();
	}

	/**
	 * Whether two outside labels on the same side of the pie overlap in height.
	 */
	public boolean islabelovrlap() {
		for (int i = 0; i < arcs.size(); i++)
			for (int j = i + 1; j < arcs.size(); j++) {
				Graph2DPieArc a = arc(i), b = arc(j);
				if (isOutside(a) && isOutside(b) && a.LabelSide() == b.LabelSide()
						&& a.getLabelPosition().y < b.getLabelPosition().y + b.labelHeight
						&& b.getLabelPosition().y < a.getLabelPosition().y + a.labelHeight)
					return true;
			}
		return false;
	}

	/**
	 * New label positions (only y changed) for crowded slim-leg labels; see stack.
	 */
	public ArrayList setLabelsLocation() {
		return stack(false);
	}

	/**
	 * New label positions for outside labels, also kept inside the cell across; see stack.
	 */
	public ArrayList adjustLabelLocation() {
		return stack(true);
	}

	/**
	 * One entry per slice: the outside labels of each side are ordered by height, pushed down
	 * below each other from the top of the cell, then pushed up from its bottom; a label then
	 * left above the cell, and a slice without an outside label, get null.
	 */
	private ArrayList stack(boolean keepAcross) {
		ArrayList result = new ArrayList();
		for (int i = 0; i < arcs.size(); i++)
			result.add(null);
		for (int side = 0; side < 2; side++) {
			ArrayList order = new ArrayList();
			for (int i = 0; i < arcs.size(); i++) {
				if (!isOutside(arc(i)) || arc(i).LabelSide() != side)
					continue;
				int k = 0;
				while (k < order.size()
						&& arc(((Integer) order.get(k)).intValue()).getLabelPosition().y <= arc(i).getLabelPosition().y)
					k++;
				order.add(k, new Integer(i));
			}
			double[] y = new double[order.size()];
			double next = cell.y;
			for (int k = 0; k < y.length; k++) {
				Graph2DPieArc a = arc(((Integer) order.get(k)).intValue());
				y[k] = Math.max(a.getLabelPosition().y, next);
				next = y[k] + a.labelHeight;
			}
			next = cell.y + cell.height;
			for (int k = y.length - 1; k >= 0; k--) {
				Graph2DPieArc a = arc(((Integer) order.get(k)).intValue());
				y[k] = Math.min(y[k], next - a.labelHeight);
				next = y[k];
				if (y[k] < cell.y)
					continue;
				Point2D.Double p = new Point2D.Double(a.getLabelPosition().x, y[k]);
				if (keepAcross)
					p.x = Math.max(cell.x, Math.min(p.x, cell.x + cell.width - a.labelWidth));
				result.set(((Integer) order.get(k)).intValue(), p);
			}
		}
		return result;
	}

	public void moveSlimLegLabel(Rectangle cell, Graph2DPieArc arc, Point2D.Double position, int labelWidth, int side) {
		moveSlimLegLabel(cell, arc, position, labelWidth, side, false);
	}

	/**
	 * Keeps a slim-leg label beside its slice inside the cell; crowded labels are lined up in a
	 * column 20 pixels beyond the pie on their side.
	 */
	public void moveSlimLegLabel(Rectangle cell, Graph2DPieArc arc, Point2D.Double position, int labelWidth,
			int side, boolean crowded) {
		if (crowded)
			position.x = side == 1 ? center.x + radius + 20 : center.x - radius - 20 - labelWidth;
		position.x = Math.max(cell.x, Math.min(position.x, cell.x + cell.width - labelWidth));
	}
}
