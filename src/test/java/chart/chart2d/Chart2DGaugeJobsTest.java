package chart.chart2d;

import static org.junit.jupiter.api.Assertions.*;

import chart.axis.ChartNumericAxis;
import com.fasterxml.jackson.databind.JsonNode;
import java.awt.Color;
import java.awt.Rectangle;
import jet.viewerchart1.AppletRun;
import org.junit.jupiter.api.Test;

/** The gauge kinds of examples/gauge.json (6 dials, 262 bars, 518 balls), each value drawn where the gauge's scale puts it. */
class Chart2DGaugeJobsTest {
	final Chart2DJobsTest t = new Chart2DJobsTest();

	Chart2DObject open(int type) throws Exception {
		return t.open("gauge", "\"ChartType\\\":6}", "\"ChartType\\\":" + type + "}");
	}

	/** Dials: each needle (its shape's point farthest from the centre) points from its dial's centre at the angle of its value between the stop angle (axis
	 * minimum) and the start angle (axis maximum), in its series colour. */
	@Test
	void dials() throws Exception {
		double[][] v = AppletRun.values("gauge", 0);
		Graph2DGuageDials o = (Graph2DGuageDials) open(6);
		ChartNumericAxis a = (ChartNumericAxis) o.layer.getAxisY();
		JsonNode p = AppletRun.input("gauge").get("Paper");
		double start = p.get("GaugeDialStartAngle").asDouble(), stop = p.get("GaugeDialStopAngle").asDouble();
		for (int i = 0; i < v.length; i++)
			for (int j = 0; j < v[i].length; j++) {
				double cx = o.getCenterX(j), cy = o.getCenterY(j);
				double[] tip = { cx, cy }, q = new double[6];
				for (java.awt.geom.PathIterator it = o.getShapeByItem(i, j).getPathIterator(null); !it.isDone(); it.next())
					if (it.currentSegment(q) != java.awt.geom.PathIterator.SEG_CLOSE && Math.hypot(q[0] - cx, q[1] - cy) > Math.hypot(tip[0] - cx, tip[1] - cy))
						tip = new double[] { q[0], q[1] };
				double angle = stop + (v[i][j] - a.getMin()) / (a.getMax() - a.getMin()) * (start - stop);
				assertEquals(0, ((Math.toDegrees(Math.atan2(cy - tip[1], tip[0] - cx)) - angle) % 360 + 540) % 360 - 180, 1.5, "needle " + i + "," + j);
				t.at(cx + 0.6 * (tip[0] - cx), cy + 0.6 * (tip[1] - cy), Chart2DJobsTest.color(o, i), "needle " + i + "," + j);
			}
	}

	/** Bars: each series' marker sits over its value on its category's bar scale, in the series colour. */
	@Test
	void bars() throws Exception {
		double[][] v = AppletRun.values("gauge", 0);
		Graph2DGuageBars o = (Graph2DGuageBars) open(262);
		ChartNumericAxis a = (ChartNumericAxis) o.layer.getAxisY();
		for (int i = 0; i < v.length; i++)
			for (int j = 0; j < v[i].length; j++) {
				Rectangle b = o.getShapeByItem(i, j).getBounds();
				double x = o.startXs[j] + (v[i][j] - a.getMin()) / (a.getMax() - a.getMin()) * o.width;
				assertEquals(x, b.getCenterX(), 1.5, "marker " + i + "," + j);
				t.at(b.getCenterX(), b.y + b.height / 3.0, Chart2DJobsTest.color(o, i), "marker " + i + "," + j);
			}
	}

	/** Balls: each ball is coloured by the band its value falls in (normal, alert, error); the pointer over a ball
	 * picks that ball's series and category for the drill-down. */
	@Test
	void balls() throws Exception {
		double[][] v = AppletRun.values("gauge", 0);
		JsonNode p = AppletRun.input("gauge").get("Paper");
		Chart2DObject o = open(518);
		String[] band = { "Normal", "Alert", "Error" };
		for (int i = 0; i < v.length; i++)
			for (int j = 0; j < v[i].length; j++) {
				int k = 0;
				while (k < 2 && v[i][j] >= p.get("Gauge" + band[k] + "ValueMax").asDouble())
					k++;
				Rectangle b = o.getShapeByItem(i, j).getBounds();
				Color c = new Color(t.rgb(b.getCenterX() + b.width / 4.0, b.getCenterY() + b.height / 4.0)), best = null;
				double d = 1e9;
				for (String s : band) {
					Color e = new Color(Integer.decode(p.get("Gauge" + s + "Color").asText()));
					double dd = AppletRun.distance(e, c);
					if (dd < d) {
						d = dd;
						best = e;
					}
				}
				assertEquals(Integer.decode(p.get("Gauge" + band[k] + "Color").asText()).intValue(), best.getRGB() & 0xFFFFFF, "ball " + i + "," + j);
			}
		Rectangle b = o.getShapeByItem(1, 2).getBounds();
		t.run.mouse(java.awt.event.MouseEvent.MOUSE_MOVED, t.ox + (int) b.getCenterX(), t.oy + (int) b.getCenterY());
		assertArrayEquals(new int[] { 1, 2 }, t.paper().getDrilldown());
		assertArrayEquals(new String[] { "Night", "East" }, t.paper().getDrilldownGroup());
	}
}
