package chart.chart2d;

import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import chart.ChartLabelBase;
import chart.axis.ChartNumericAxis;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import jet.viewerchart1.AppletRun;
import org.junit.jupiter.api.Test;

/**
 * Pie and donut, scatter and stock charts from the example inputs, run from the applet's start:
 * pixels read at positions computed from the input values and the program's own axes and slices.
 */
class PieScatterStockJobsTest {
	static final String PIE_VALUES = "[[[40,25,20,15],[70,60,44,26]]]";
	static final double[][] PIE = { { 40, 25, 20, 15 }, { 70, 60, 44, 26 } };

	/** True when a pixel within 1 of (x, y) is within 60 per channel of rgb. */
	static boolean near(BufferedImage img, double x, double y, int rgb) {
		for (int dx = -1; dx <= 1; dx++)
			for (int dy = -1; dy <= 1; dy++)
				if (same(img.getRGB((int) Math.round(x) + dx, (int) Math.round(y) + dy), rgb))
					return true;
		return false;
	}

	static boolean same(int p, int q) {
		int d = 0;
		for (int s = 0; s <= 16; s += 8)
			d = Math.max(d, Math.abs((p >> s & 255) - (q >> s & 255)));
		return d < 60;
	}

	static List<String> hint(AppletRun r, double x, double y) throws Exception {
		r.mouse(MOUSE_MOVED, (int) Math.round(x), (int) Math.round(y));
		List<String> l = new ArrayList<>();
		String[] h = r.hintTexts();
		for (int i = 0; h != null && i < h.length; i++)
			if (h[i] != null)
				l.add(h[i]);
		return l;
	}

	/**
	 * Pie (type 4) and donut (260, ring 40% of the radius): each slice spans its share of 360
	 * degrees from 3 o'clock, counter-clockwise, in its category's colour (the same in both pies);
	 * the donut's hole is empty; value labels (on the slices) read the input values inside their slice.
	 */
	@Test
	void pieAndDonutSlicesAndLabels() throws Exception {
		for (int type : new int[] { 4, 260 }) {
			AppletRun r = AppletRun.typed("pie", type, t -> t.replace("[[[40,25,20,15],[35,30,22,13]]]", PIE_VALUES)
					.replace("\"PieDoughnutPercent\":0", "\"PieDoughnutPercent\":40")
					.replace("\"ValueLabelPositionList\":\"\"", "\"ValueLabelPositionList\":\"Pie_OnSlices\""));
			BufferedImage img = r.paint();
			Chart2DPaper paper = (Chart2DPaper) AppletRun.field(r.panel, "paper");
			Graph2DPieArc[][] arcs = (Graph2DPieArc[][]) AppletRun.field(paper.getCharts().get(0), "arcs");
			Rectangle b = paper.getBounds();
			int[] first = new int[4];
			for (int i = 0; i < 2; i++) {
				Point2D.Double c = arcs[i][0].getArcCenter();
				double rx = arcs[i][0].getArcRadius(), ry = arcs[i][0].vertex[8][1] / 2, cx = b.x + c.x, cy = b.y + c.y;
				assertEquals(type == 260, AppletRun.rgb(img, cx + rx * 0.3, cy) == 0xFFFFFF, type + " centre");
				double total = 0, start = 0;
				for (double v : PIE[i])
					total += v;
				for (int j = 0; j < 4; j++) {
					double extent = PIE[i][j] * 360 / total, mid = Math.toRadians(start + extent / 2);
					int colour = AppletRun.rgb(img, cx + Math.cos(mid) * rx * 0.9, cy - Math.sin(mid) * ry * 0.9);
					assertNotEquals(0xFFFFFF, colour, type + " slice " + i + "," + j);
					for (double a : new double[] { start + 3, start + extent - 3 })
						assertTrue(near(img, cx + Math.cos(Math.toRadians(a)) * rx * 0.9, cy - Math.sin(Math.toRadians(a)) * ry * 0.9,
								colour), type + " slice " + i + "," + j + " at " + a);
					if (i == 0)
						first[j] = colour;
					assertTrue(same(first[j], colour) && (j == 0 || !same(first[j - 1], colour)), "category colour " + j);
					Point2D.Double lp = arcs[i][j].getLabelPosition();
					assertEquals(String.valueOf((int) PIE[i][j]), arcs[i][j].getValueLabel().getLabelText());
					double la = Math.toDegrees(Math.atan2(c.y - (lp.y + arcs[i][j].labelHeight / 2.0), lp.x + arcs[i][j].labelWidth / 2.0 - c.x));
					assertTrue(((la + 360) % 360) > start && ((la + 360) % 360) < start + extent, "label in slice " + i + "," + j);
					start += extent;
				}
			}
		}
	}

	/**
	 * Value labels on the slices, on slim legs and on a donut each draw their own value (the slices
	 * share one text style): with antialiasing off, the black pixels of a label's box are exactly
	 * those of its own value drawn alone at the same place.
	 */
	@Test
	void pieLabelsDrawTheirOwnValues() throws Exception {
		String[][] cases = { { "4", "Pie_OnSlices" }, { "4", "Pie_SlimLeg" }, { "260", "Pie_OnSlices" } };
		for (String[] k : cases) {
			AppletRun r = AppletRun.typed("pie", Integer.parseInt(k[0]), t -> t.replace("[[[40,25,20,15],[35,30,22,13]]]", PIE_VALUES)
					.replace("\"AntiAliasing\":true", "\"AntiAliasing\":false")
					.replace("\"ValueLabelPositionList\":\"\"", "\"ValueLabelPositionList\":\"" + k[1] + "\""));
			BufferedImage img = r.paint();
			Chart2DPaper paper = (Chart2DPaper) AppletRun.field(r.panel, "paper");
			Graph2DPieArc[][] arcs = (Graph2DPieArc[][]) AppletRun.field(paper.getCharts().get(0), "arcs");
			Rectangle b = paper.getBounds();
			for (int i = 0; i < 2; i++)
				for (int j = 0; j < 4; j++) {
					Point2D.Double p = arcs[i][j].getLabelPosition();
					ChartLabelBase own = new ChartLabelBase(String.valueOf((int) PIE[i][j]));
					own.setChartTextStyle(arcs[i][j].getValueLabel().getChartTextStyle());
					BufferedImage alone = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
					Graphics2D g = alone.createGraphics();
					g.setColor(Color.white);
					g.fillRect(0, 0, img.getWidth(), img.getHeight());
					g.translate(b.x, b.y);
					own.paint(g, (float) p.x, (float) p.y);
					int black = 0;
					for (int x = b.x + (int) p.x - 2; x < b.x + p.x + arcs[i][j].labelWidth + 2; x++)
						for (int y = b.y + (int) p.y - 2; y < b.y + p.y + arcs[i][j].labelHeight + 2; y++) {
							boolean text = (alone.getRGB(x, y) & 0xFFFFFF) == 0;
							black += text ? 1 : 0;
							assertEquals(text, (img.getRGB(x, y) & 0xFFFFFF) == 0, k[1] + " " + k[0] + " label " + i + "," + j);
						}
					assertTrue(black > 10, "value drawn alone");
				}
		}
	}

	/**
	 * Label kinds: the percent of the series total (type 2) and value with percent (3), beside
	 * the rim (sticker, slim leg), outside the pie's ellipse.
	 */
	@Test
	void pieLabelKindsAndPlaces() throws Exception {
		String[][] cases = { { "Pie_Sticker", "2" }, { "Pie_SlimLeg", "3" } };
		for (String[] k : cases) {
			AppletRun r = AppletRun.typed("pie", 4, t -> t.replace("[[[40,25,20,15],[35,30,22,13]]]", PIE_VALUES)
					.replace("\"ValueLabelType\":0", "\"ValueLabelType\":" + k[1])
					.replace("\"ValueLabelPositionList\":\"\"", "\"ValueLabelPositionList\":\"" + k[0] + "\"")
					.replace("\"ShowPieName\":false", "\"ShowPieName\":true").replaceFirst("\\{", "{\"SeriesFilter\":\"4{1}->Second\","));
			r.paint();
			// pie names go through the series filter by their index
			Object[] names = (Object[]) AppletRun.field(((Chart2DPaper) AppletRun.field(r.panel, "paper")).getCharts().get(0), "labels_ts");
			assertEquals("2023 Second", ((ChartLabelBase) names[0]).getLabelText() + " " + ((ChartLabelBase) names[1]).getLabelText());
			Graph2DPieArc[][] arcs = (Graph2DPieArc[][]) AppletRun.field(((Chart2DPaper) AppletRun.field(r.panel, "paper"))
					.getCharts().get(0), "arcs");
			for (int j = 0; j < 4; j++) {
				String pct = String.format("%.2f%%", PIE[1][j] * 100 / 200);
				assertEquals(k[1].equals("2") ? pct : (int) PIE[1][j] + "(" + pct + ")", arcs[1][j].getValueLabel().getLabelText());
				Point2D.Double c = arcs[1][j].getArcCenter(), p = arcs[1][j].getLabelPosition();
				double dx = (p.x + arcs[1][j].labelWidth / 2.0 - c.x) / arcs[1][j].getArcRadius(), dy = (p.y + arcs[1][j].labelHeight / 2.0 - c.y)
						/ (arcs[1][j].vertex[8][1] / 2);
				assertTrue(dx * dx + dy * dy > 1, k[0] + " label " + j + " outside the pie");
			}
		}
	}

	/**
	 * Best-fit labels with zero labels suppressed: a pie whose only label is on its second slice
	 * keeps that label, placed and drawn in its box.
	 */
	@Test
	void bestFitKeepsALoneLabel() throws Exception {
		AppletRun r = AppletRun.typed("pie", 4, t -> t.replace("[[[40,25,20,15],[35,30,22,13]]]", "[[[0,25,0,0],[0,30,0,0]]]")
				.replace("\"SuppressZeroLabel\":false", "\"SuppressZeroLabel\":true")
				.replace("\"ValueLabelPositionList\":\"\"", "\"ValueLabelPositionList\":\"Pie_BestFit\""));
		BufferedImage img = r.paint();
		Chart2DPaper paper = (Chart2DPaper) AppletRun.field(r.panel, "paper");
		Graph2DPieArc[][] arcs = (Graph2DPieArc[][]) AppletRun.field(paper.getCharts().get(0), "arcs");
		for (int i = 0; i < 2; i++) {
			Point2D.Double p = arcs[i][1].getLabelPosition();
			assertNotNull(p, "label of pie " + i);
			Rectangle box = new Rectangle(paper.getBounds().x + (int) p.x, paper.getBounds().y + (int) p.y, arcs[i][1].labelWidth, arcs[i][1].labelHeight);
			assertTrue(AppletRun.count(img, box, c -> (c >> 16 & 255) + (c >> 8 & 255) + (c & 255) < 120) > 5, "label drawn, pie " + i);
		}
	}

	/**
	 * Scatter points (65544), straight lines (65800), curved lines (66056): each node at (x, y)
	 * of the input on the fixed axes 150..190 and 40..100, in its series colour; straight lines
	 * pass through the middle between two points, plain points leave it empty, curves pass near
	 * it. The hint of an item names its x and y.
	 */
	@Test
	void scatterKindsPlaceNodesAndLines() throws Exception {
		double[][][] xy = { { { 165, 170, 175, 180, 185 }, { 155, 160, 165, 170, 175 } },
				{ { 62, 68, 74, 80, 88 }, { 50, 55, 59, 64, 70 } } };
		String[] names = { "Graph2DScatterN", "Graph2DScatterL", "Graph2DScatterS" };
		int[] types = { 65544, 65800, 66056 };
		for (int k = 0; k < 3; k++) {
			AppletRun r = AppletRun.typed("scatter", types[k], null);
			BufferedImage img = r.paint();
			Chart2DPaper paper = (Chart2DPaper) AppletRun.field(r.panel, "paper");
			assertEquals(names[k], paper.getCharts().get(0).getClass().getSimpleName());
			Rectangle b = paper.getBounds(), g = paper.getGraphArea();
			int[] colour = new int[2];
			for (int i = 0; i < 2; i++) {
				double[] px = new double[5], py = new double[5];
				for (int j = 0; j < 5; j++) {
					px[j] = b.x + g.x + (xy[0][i][j] - 150) / 40 * g.width;
					py[j] = b.y + g.y + g.height - (xy[1][i][j] - 40) / 60 * g.height;
					if (j == 0)
						colour[i] = AppletRun.rgb(img, px[0], py[0]);
					assertEquals(colour[i], AppletRun.rgb(img, px[j], py[j]), names[k] + " node " + i + "," + j);
				}
				for (int j = 0; j < 4; j++) {
					double mx = (px[j] + px[j + 1]) / 2, my = (py[j] + py[j + 1]) / 2;
					boolean line = near(img, mx, my, colour[i]) || k == 2 && (near(img, mx, my - 2, colour[i])
							|| near(img, mx, my + 2, colour[i]));
					assertEquals(k > 0, line, names[k] + " line " + i + "," + j);
				}
			}
			assertNotEquals(colour[0], colour[1]);
			assertNotEquals(0xFFFFFF, colour[0]);
			double hx = b.x + g.x + (165 - 150) / 40.0 * g.width, hy = b.y + g.y + g.height - (59 - 40) / 60.0 * g.height;
			assertEquals(List.of("X: 165", "Y: 59"), hint(r, hx, hy));
		}
	}

	/**
	 * Stock open-high-low-close (196618), high-low-close (131338), open-close (66058) from the
	 * example's Open, High, Low, Close groups: the y axis covers the data's min and max; the body
	 * from open to close at each category's centre in the up colour (close not below open) or the
	 * down colour, the high-low line and the close tick in the stock line colour; the hint of an
	 * item names its category and values.
	 */
	@Test
	void stockKindsDrawBarsAndLinesAtTheirValues() throws Exception {
		String[] day = { "Mon", "Tue", "Wed", "Thu", "Fri" };
		double[][] ohlc = { { 20, 22, 21, 24, 23 }, { 23, 24, 25, 26, 25 }, { 19, 20, 20, 22, 21 }, { 22, 21, 24, 23, 25 } };
		String[] groups = { "[[20,22,21,24,23]]", "[[23,24,25,26,25]]", "[[19,20,20,22,21]]", "[[22,21,24,23,25]]" };
		String[] kinds = { "OHLC", "HLC", "OC" };
		int[] types = { 196618, 131338, 66058 };
		int up = 0x00A000, down = 0xD00000, line = 0x0000C0;
		for (int k = 0; k < 3; k++) {
			String kind = kinds[k];
			StringBuilder names = new StringBuilder(), pool = new StringBuilder();
			for (char ch : kind.toCharArray()) {
				int p = "OHLC".indexOf(ch);
				names.append(names.length() > 0 ? "," : "").append("\\\"" + new String[] { "Open", "High", "Low", "Close" }[p] + "\\\"");
				pool.append(pool.length() > 0 ? "," : "").append(groups[p]);
			}
			AppletRun r = AppletRun.typed("stock", types[k], t -> t.replace("\\\"Open\\\",\\\"High\\\",\\\"Low\\\",\\\"Close\\\"", names)
					.replace("[0,4]", "[0," + kind.length() + "]").replace("\"StockLineColor\":\"0x000000\"", "\"StockLineColor\":\"0x0000C0\"")
					.replaceFirst("\"ValuePool\":.*", "\"ValuePool\":[" + pool + "]}"));
			BufferedImage img = r.paint();
			Chart2DPaper paper = (Chart2DPaper) AppletRun.field(r.panel, "paper");
			Chart2DObject o = (Chart2DObject) paper.getCharts().get(0);
			ChartNumericAxis a = (ChartNumericAxis) o.layer.getAxisY();
			double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
			for (char ch : kind.toCharArray())
				for (double v : ohlc["OHLC".indexOf(ch)]) {
					min = Math.min(min, v);
					max = Math.max(max, v);
				}
			assertTrue(a.getMin() <= min && a.getMax() >= max && a.getMax() - max < (a.getMax() - a.getMin()) / 4,
					kind + " y range " + a.getMin() + ".." + a.getMax());
			Rectangle b = paper.getBounds(), g = paper.getGraphArea();
			boolean hasOpen = kind.startsWith("O"), hasHL = kind.contains("H");
			for (int j = 0; j < 5; j++) {
				double x = b.x + g.x + (j + 0.5) * g.width / 5, o0 = ohlc[0][j], h = ohlc[1][j], l = ohlc[2][j], c = ohlc[3][j];
				java.util.function.DoubleUnaryOperator y = v -> b.y + g.y + g.height - (v - a.getMin()) / (a.getMax() - a.getMin()) * g.height;
				String at = kind + " " + day[j];
				if (hasOpen)
					assertTrue(near(img, x, y.applyAsDouble((o0 + c) / 2), c >= o0 ? up : down), at + " body");
				if (hasHL) {
					double top = hasOpen ? Math.max(o0, c) : l, bottom = hasOpen ? Math.min(o0, c) : l;
					double v = h - top >= bottom - l ? (h + top) / 2 : (bottom + l) / 2;
					assertTrue(near(img, x, y.applyAsDouble(v), line), at + " high-low line");
					assertFalse(near(img, x, y.applyAsDouble(h) - 4, line), at + " line ends at the high");
				}
				if (!hasOpen)
					assertTrue(near(img, x + 6, y.applyAsDouble(c), line), at + " close tick");
				List<String> expect = new ArrayList<>(List.of(day[j]));
				for (char ch : kind.toCharArray()) {
					int p = "OHLC".indexOf(ch);
					expect.add(new String[] { "Open", "High", "Low", "Close" }[p] + ": " + (int) ohlc[p][j]);
				}
				assertEquals(expect, hint(r, x, y.applyAsDouble(hasOpen ? (o0 + c) / 2 : (h + l) / 2)), at + " hint");
			}
		}
		// scroll bar on, two days shown, its thumb dragged on by one day of five: the first shown
		// item (Tue) drills down to its own category, counted from the first category
		AppletRun r = AppletRun.open("stock", t -> t.replaceFirst("\"AxisXShowPercent\":false,",
				"\"AxisXShowPercent\":false,\"AxisXScrollableChart\":true,\"AxisXScrollableVisibleValue\":2,"), null, null);
		r.paint();
		r.dragThumb(5);
		Chart2DPaper paper = (Chart2DPaper) AppletRun.field(r.panel, "paper");
		int[] c = AppletRun.centre(paper, paper.getItemShapes(0)[0][0]);
		r.mouse(MOUSE_MOVED, c[0], c[1]);
		assertEquals(day[1], paper.getDrilldownGroup()[1], "drill-down category of the first shown item after scrolling");
	}
	/**
	 * Missing values: a stock item without open draws no body (close tick only), one without
	 * close no body, and their hints leave the missing value out; a scatter item without x is
	 * neither drawn nor hit.
	 */
	@Test
	void missingValuesAreLeftOut() throws Exception {
		AppletRun r = AppletRun.typed("stock", 196618, t -> t.replace("\"StockLineColor\":\"0x000000\"", "\"StockLineColor\":\"0x0000C0\"")
				.replaceFirst("\"ValuePool\":.*", "\"ValuePool\":[[[20,null,21,24,23]],[[23,24,25,26,25]],[[19,20,20,22,21]],[[22,21,null,23,25]]]}"));
		BufferedImage img = r.paint();
		Chart2DPaper paper = (Chart2DPaper) AppletRun.field(r.panel, "paper");
		ChartNumericAxis a = (ChartNumericAxis) ((Chart2DObject) paper.getCharts().get(0)).layer.getAxisY();
		Rectangle b = paper.getBounds(), g = paper.getGraphArea();
		java.util.function.DoubleUnaryOperator y = v -> b.y + g.y + g.height - (v - a.getMin()) / (a.getMax() - a.getMin()) * g.height;
		double tue = b.x + g.x + 1.5 * g.width / 5, wed = b.x + g.x + 2.5 * g.width / 5;
		assertTrue(near(img, tue + 6, y.applyAsDouble(21), 0x0000C0), "Tue close tick");
		assertFalse(near(img, tue - 6, y.applyAsDouble(21), 0x0000C0), "Tue no body");
		assertEquals(0xFFFFFF, AppletRun.rgb(img, wed + 10, y.applyAsDouble(22.5)), "Wed no body");
		assertEquals(List.of("Tue", "High: 24", "Low: 20", "Close: 21"), hint(r, tue, y.applyAsDouble(22)));
		assertEquals(List.of("Wed", "Open: 21", "High: 25", "Low: 20"), hint(r, wed, y.applyAsDouble(22)));

		AppletRun sc = AppletRun.typed("scatter", 65544, t -> t.replace("[[165,170,175,180,185]", "[[165,170,null,180,185]"));
		img = sc.paint();
		Chart2DPaper sp = (Chart2DPaper) AppletRun.field(sc.panel, "paper");
		Rectangle sb = sp.getBounds(), sg = sp.getGraphArea();
		double px = sb.x + sg.x + 25 / 40.0 * sg.width, py = sb.y + sg.y + sg.height - 34 / 60.0 * sg.height;
		assertEquals(0xFFFFFF, AppletRun.rgb(img, px, py), "no node");
		assertEquals(List.of(), hint(sc, px, py));
	}
}
