package chart.chart3d;

import static org.junit.jupiter.api.Assertions.*;

import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;

import com.fasterxml.jackson.databind.JsonNode;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import jet.viewerchart1.AppletRun;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The 3D charts run from the applet's start on the example inputs (the kind varied by the chart
 * type in the text): the located item shapes stand on the input's values, the program's hit test
 * and the painted pixels there name the same item, a drag turns the chart on from its stored
 * angles, and a click on a bar opens the link built from the template.
 */
class Chart3DJobsTest {

	static Chart3DPaper paper(AppletRun r) throws Exception {
		return (Chart3DPaper) AppletRun.field(r.panel, "paper");
	}

	/** Least-squares fit of y on the columns of a and a constant: the coefficients, then the largest residual. */
	static double[] fit(List<double[]> a, List<Double> y) {
		int n = a.get(0).length + 1;
		double[][] m = new double[n][n + 1];
		for (int r = 0; r < y.size(); r++)
			for (int i = 0; i < n; i++) {
				for (int k = 0; k < n; k++)
					m[i][k] += (i < n - 1 ? a.get(r)[i] : 1) * (k < n - 1 ? a.get(r)[k] : 1);
				m[i][n] += (i < n - 1 ? a.get(r)[i] : 1) * y.get(r);
			}
		for (int i = 0; i < n; i++)
			for (int k = 0; k < n; k++)
				for (int c = n; k != i && c >= i; c--)
					m[k][c] -= m[k][i] / m[i][i] * m[i][c];
		double[] b = new double[n + 1];
		for (int i = 0; i < n; i++)
			b[i] = m[i][n] / m[i][i];
		for (int r = 0; r < y.size(); r++) {
			double p = b[n - 1];
			for (int i = 0; i < n - 1; i++)
				p += b[i] * a.get(r)[i];
			b[n] = Math.max(b[n], Math.abs(p - y.get(r)));
		}
		return b;
	}

	/** The series whose colour is nearest to the pixel (faces are shaded), -1 when none is near. */
	static int series(AppletRun r, BufferedImage img, int x, int y) throws Exception {
		ChartFillPattern[] p = r.platform().getFillPatternByArarry(0);
		Color c = new Color(img.getRGB(x, y));
		int best = -1;
		double d = 60;
		for (int i = 0; i < p.length; i++) {
			Color s = ((ChartColorPattern) p[i]).getColor();
			double e = AppletRun.distance(c, s);
			if (e < d) {
				d = e;
				best = i;
			}
		}
		return best;
	}

	static String fmt(double v) {
		return v == (long) v ? Long.toString((long) v) : Double.toString(v);
	}

	/**
	 * 3D bars, stacked, 100%, clustered and plain, upright and horizontal: along the value axis
	 * each bar's extent follows its value (its share for 100%, perspective bends the scale by a
	 * few pixels), stacked segments follow each other, and at each bar's centre the hit test
	 * names a bar whose value is the hint and whose series colour is painted there.
	 */
	@ParameterizedTest
	@ValueSource(ints = { 4096, 4352, 4608, 4864, 4097, 4353, 4609, 4865 })
	void barsStandOnTheirValues(int type) throws Exception {
		AppletRun r = AppletRun.typed("bar3d", type, null);
		BufferedImage img = r.paint();
		Chart3DPaper p = paper(r);
		Shape[][] s = p.getItemShapes(0);
		double[][] v = AppletRun.values("bar3d", 0);
		boolean bench = (type & 0xFF) == 1, stacked = (type & 0xF00) < 512;
		for (int i = 0; i < v.length; i++) {
			List<double[]> a = new ArrayList<>();
			List<Double> e = new ArrayList<>();
			for (int j = 0; j < v[i].length; j++) {
				double sum = 0;
				for (double[] row : v)
					sum += row[j];
				a.add(new double[] { (type & 0xF00) == 256 ? v[i][j] / sum * 100 : v[i][j] });
				Rectangle b = s[i][j].getBounds();
				e.add((double) (bench ? b.width : b.height));
				if (stacked && i > 0) {
					Rectangle under = s[i - 1][j].getBounds();
					assertTrue(bench ? b.getMaxX() > under.getMaxX() : b.y < under.y, type + ": segment " + i + "," + j);
				}
				int[] c = AppletRun.centre(p, s[i][j]);
				r.mouse(MouseEvent.MOUSE_MOVED, c[0], c[1]);
				int[] hit = p.getDrilldown();
				assertNotNull(hit, type + ": no bar at " + i + "," + j);
				assertEquals(fmt(v[hit[0]][hit[1]]), ((String[]) p.hintText)[0]);
				assertEquals(hit[0], series(r, img, c[0], c[1]), type + ": colour at " + i + "," + j);
			}
			double[] f = fit(a, e);
			assertTrue(f[0] > 0 && f[2] < 10, type + ": series " + i + " scale " + f[0] + ", off by " + f[2] + " px");
		}
	}

	/**
	 * 3D line, 3D area (plain, stacked, 100%) and surface: each shown node's height on screen is
	 * an even function of category, series and value (the running total for stacked, its share
	 * for 100%), rising with the value, and hovering the node hints its value (areas hint the
	 * running total).
	 */
	@ParameterizedTest
	@ValueSource(strings = { "line3d 4866", "area3d 4867", "area3d 4099", "area3d 4355", "surface 4103" })
	void nodesStandOnTheirValues(String c) throws Exception {
		String name = c.split(" ")[0];
		int type = Integer.parseInt(c.split(" ")[1]), sub = type & 0xF00;
		AppletRun r = AppletRun.typed(name, type, null);
		r.paint();
		Chart3DPaper p = paper(r);
		Shape[][] s = p.getItemShapes(0);
		double[][] v = AppletRun.values(name, 0), total = new double[v.length][];
		List<double[]> a = new ArrayList<>();
		List<Double> y = new ArrayList<>();
		for (int i = 0; i < v.length; i++) {
			total[i] = v[i].clone();
			for (int j = 0; i > 0 && sub < 512 && type != 4103 && j < v[i].length; j++)
				total[i][j] += total[i - 1][j];
		}
		for (int i = 0; i < v.length; i++)
			for (int j = 0; j < v[i].length; j++) {
				if (s[i][j] == null) // hidden by a series in front
					continue;
				a.add(new double[] { j, i, sub == 256 ? total[i][j] / total[v.length - 1][j] * 100 : total[i][j] });
				y.add(s[i][j].getBounds().getCenterY());
				int[] at = AppletRun.centre(p, s[i][j]);
				r.mouse(MouseEvent.MOUSE_MOVED, at[0], at[1]);
				int[] hit = p.getDrilldown();
				assertNotNull(hit, c + ": no node at " + i + "," + j);
				assertEquals(fmt(total[hit[0]][hit[1]]), ((String[]) p.hintText)[0], c + ": hint at " + i + "," + j);
			}
		assertTrue(a.size() >= v.length * v[0].length - 2, c + ": nodes shown " + a.size());
		double[] f = fit(a, y);
		assertTrue(f[2] < 0 && f[4] < 5, c + ": " + f[2] + " px a unit, off by " + f[4] + " px");
	}

	/**
	 * On a percent axis a category whose values are all zero (the first here) gives no NaN: in
	 * bars, lines and areas every corner of every item shape lies at finite coordinates.
	 */
	@ParameterizedTest
	@ValueSource(strings = { "bar3d 4864", "bar3d 4608", "bar3d 4352", "line3d 4866", "area3d 4867", "area3d 4099" })
	void zeroCategoryOnPercentAxisStaysFinite(String c) throws Exception {
		String[] a = c.split(" ");
		// the first value of each series (each row of the value pool) becomes 0
		AppletRun r = AppletRun.typed(a[0], Integer.parseInt(a[1]), t -> t.replace("\"AxisYShowPercent\":false", "\"AxisYShowPercent\":true")
				.replaceAll("(\\[\\[\\[|\\],\\[)\\d+,", "$1" + "0,"));
		r.paint();
		Shape[][] s = paper(r).getItemShapes(0);
		double[] at = new double[6];
		for (int i = 0; i < s.length; i++)
			for (int j = 0; j < s[i].length; j++)
				for (PathIterator k = s[i][j] == null ? null : s[i][j].getPathIterator(null); k != null && !k.isDone(); k.next())
					if (k.currentSegment(at) != PathIterator.SEG_CLOSE)
						assertTrue(Double.isFinite(at[0] + at[1]), c + ": item " + i + "," + j + " at " + at[0] + "," + at[1]);
	}

	/**
	 * A hint filter whose mapping entry is none of the known forms (no braces, no prefix or
	 * suffix) leaves the value as it is: hovering a bar hints its value.
	 */
	@Test
	void unknownHintMappingLeavesTheValue() throws Exception {
		AppletRun r = AppletRun.edited("bar3d", "{\"X\":0,", "{\"X\":0,\"HintFilter\":\"4Hello world\",");
		r.paint();
		Chart3DPaper p = paper(r);
		int[] c = AppletRun.centre(p, p.getItemShapes(0)[0][2]);
		r.mouse(MouseEvent.MOUSE_MOVED, c[0], c[1]);
		assertEquals(fmt(AppletRun.values("bar3d", 0)[0][2]), ((String[]) p.hintText)[0]);
	}

	/**
	 * A drag turns the 3D chart on from the angles of the input (a small drag changes the view a
	 * little, not to the front view), upright bars by the horizontal drag and horizontal bars in
	 * their own mode; the paper is laid out and painted at the new angle.
	 */
	@ParameterizedTest
	@ValueSource(ints = { 4864, 4609 })
	void dragTurnsTheChart(int type) throws Exception {
		AppletRun r = AppletRun.typed("bar3d", type, null);
		Chart3DPaper p = paper(r);
		assertEquals(type == 4609 ? 2 : 1, AppletRun.field(r.panel, "interactionMode"));
		float[] start = p.getProperties().getRotationMatrix().clone();
		BufferedImage before = r.paint();
		Rectangle bar = p.getItemShapes(0)[0][0].getBounds();
		r.mouse(MouseEvent.MOUSE_PRESSED, 300, 200);
		r.mouse(MouseEvent.MOUSE_DRAGGED, 302, 201);
		float[] turned = p.getProperties().getRotationMatrix();
		double moved = 0;
		for (int k = 0; k < 12; k++) {
			assertEquals(start[k], turned[k], 0.05, "entry " + k + " after a 2-pixel drag");
			moved += Math.abs(start[k] - turned[k]);
		}
		assertTrue(moved > 0.001);
		r.mouse(MouseEvent.MOUSE_DRAGGED, 340, 230);
		r.mouse(MouseEvent.MOUSE_RELEASED, 340, 230);
		BufferedImage after = r.paint();
		assertArrayEquals(p.getProperties().getRotationMatrix(), p.rm.getMatrix(), 0);
		assertNotEquals(bar, p.getItemShapes(0)[0][0].getBounds());
		int differ = AppletRun.changed(before, after, 600, 400, 4);
		assertTrue(differ > 500, "pixels changed: " + differ);
	}

	/** A click on a 3D bar opens the input's link with the bar's series and category put in. */
	@Test
	void clickOnBarOpensItsLink() throws Exception {
		AppletRun r = AppletRun.typed("bar3d", 4864, null);
		r.paint();
		Chart3DPaper p = paper(r);
		JsonNode in = AppletRun.input("bar3d");
		int[] c = AppletRun.centre(p, p.getItemShapes(0)[0][2]);
		r.mouse(MouseEvent.MOUSE_MOVED, c[0], c[1]);
		r.mouse(MouseEvent.MOUSE_CLICKED, c[0], c[1]);
		String url = in.get("HyperLink").asText().replace("@OUTER", in.get("SeriesPool").get(0).asText())
				.replace("@INNER", in.get("CategoryPool").get(2).asText());
		assertEquals(List.of(url + " _self"), r.shown);
	}
}
