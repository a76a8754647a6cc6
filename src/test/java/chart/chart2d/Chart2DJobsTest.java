package chart.chart2d;

import static org.junit.jupiter.api.Assertions.*;

import chart.ChartLabel;
import chart.ChartLegend;
import chart.axis.ChartNumericAxis;
import chart.axis.ChartNumericRadarAxis;
import chart.graphics.ChartColorPattern;
import com.fasterxml.jackson.databind.JsonNode;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import jet.viewerchart1.AppletRun;
import org.junit.jupiter.api.Test;

/** The 2D jobs from the applet's start: each example drawn with its data at the place its axis gives. */
class Chart2DJobsTest {
	AppletRun run;
	BufferedImage img;
	/** The paper's place on the panel: the graphs' coordinates are the paper's. */
	int ox, oy;

	/** Opens examples/NAME.json with each (from, to) pair of edits replaced in its text, and paints it. */
	Chart2DObject open(String name, String... edits) throws Exception {
		run = AppletRun.edited(name, edits);
		img = run.paint();
		ox = paper().getBounds().x;
		oy = paper().getBounds().y;
		return paper().chartObjects[0];
	}

	Chart2DPaper paper() throws Exception {
		return (Chart2DPaper) AppletRun.field(run.platform(), "paper");
	}

	/** Pixel of value v on the layer's value axis (y on vertical, x on horizontal graphs). */
	static double valPx(Chart2DObject o, ChartNumericAxis a, double v, boolean horizontal) throws Exception {
		Rectangle r = (Rectangle) AppletRun.field(o.layer, "area");
		double f = (v - a.getMin()) / (a.getMax() - a.getMin());
		return horizontal ? r.x + f * r.width : r.y + r.height - f * r.height;
	}

	static double valPx(Chart2DObject o, double v) throws Exception {
		return valPx(o, (ChartNumericAxis) o.layer.getAxisY(), v, false);
	}

	static Color color(Chart2DObject o, int series) {
		return ((ChartColorPattern) o.seriesPattern[series]).getColor();
	}

	/** Whether rgb is colour c (c null: any dark pixel, as of antialiased text and thin lines). */
	static boolean same(int rgb, Color c) {
		Color p = new Color(rgb);
		if (c == null)
			return p.getRed() + p.getGreen() + p.getBlue() < 400;
		return AppletRun.distance(p, c) < 30;
	}

	int rgb(double x, double y) {
		return img.getRGB((int) Math.round(x) + ox, (int) Math.round(y) + oy);
	}

	/** Whether colour c lies within d pixels of (x, y) of the paper. */
	boolean near(double x, double y, int d, Color c) {
		for (int i = -d; i <= d; i++)
			for (int j = -d; j <= d; j++)
				if (same(rgb(x + i, y + j), c))
					return true;
		return false;
	}

	void at(double x, double y, Color c, String what) {
		assertTrue(same(rgb(x, y), c), what + " at " + (int) x + "," + (int) y + ": " + Integer.toHexString(rgb(x, y)) + " not " + c);
	}

	/** Bar kinds (clustered, stacked, 100 %; vertical and horizontal): each bar lies in its category's slot, spans from its base to its value on the
	 * value axis and is filled with the colour of its condition (>= 30 red, < 15 blue, else grey). */
	@Test
	void barKinds() throws Exception {
		double[][] v = AppletRun.values("bar", 0);
		for (int type : new int[] { 512, 0, 256, 513, 1, 257 }) {
			Graph2DBar o = (Graph2DBar) open("bar", "\"ChartType\":512", "\"ChartType\":" + type);
			boolean h = (type & 0xFF) == 1;
			ChartNumericAxis a = (ChartNumericAxis) o.layer.getAxisY();
			Rectangle r = (Rectangle) AppletRun.field(o.layer, "area");
			int m = v[0].length;
			for (int j = 0; j < m; j++) {
				double sum = 0, lo = 0;
				for (double[] s : v)
					sum += s[j];
				for (int i = 0; i < v.length; i++) {
					double hi = (type & 0xF00) == 512 ? v[i][j] : lo + v[i][j];
					double k = (type & 0xF00) == 256 ? 1 / sum : 1; // the 100 % axis runs 0..1
					Rectangle b = o.itemShapes[i][j].getBounds();
					String bar = type + " bar " + i + "," + j;
					// categories run left to right, or on horizontal bars bottom to top
					assertEquals(j, (int) (h ? (r.getMaxY() - b.getCenterY()) / r.height * m : (b.getCenterX() - r.x) / r.width * m), bar);
					if (h) {
						assertEquals(valPx(o, a, ((type & 0xF00) == 512 ? 0 : lo) * k, true), b.x, 1.5, bar);
						assertEquals(valPx(o, a, hi * k, true), b.x + b.width, 1.5, bar);
					} else {
						assertEquals(valPx(o, a, ((type & 0xF00) == 512 ? 0 : lo) * k, false), b.y + b.height, 1.5, bar);
						assertEquals(valPx(o, a, hi * k, false), b.y, 1.5, bar);
					}
					at(b.getCenterX(), b.getCenterY(), new Color(v[i][j] >= 30 ? 0xD03030 : v[i][j] < 15 ? 0x3060D0 : 0xA0A0A0), bar);
					lo = hi;
				}
			}
		}
	}

	/** Value axis with a fixed count of tick marks: a data maximum of one significant digit (90) is the axis maximum, so the
	 * highest bar reaches the top of the graph area. */
	@Test
	void fixedTickCountKeepsARoundMaximum() throws Exception {
		Graph2DBar o = (Graph2DBar) open("bar", "[15,25,35,20]", "[15,25,90,20]", "\"AxisYNumOfTickMarks\":0", "\"AxisYNumOfTickMarks\":5");
		assertEquals(90, ((ChartNumericAxis) o.layer.getAxisY()).getMax());
		assertEquals(((Rectangle) AppletRun.field(o.layer, "area")).y, o.itemShapes[1][2].getBounds().y, 1, "bar of 90 at the top");
	}

	/** Line: each node at its category centre and value, the series line running through it; the mean line (type 1)
	 * through each category's mean; the two threshold lines at their values. */
	@Test
	void lineNodesMeanThreshold() throws Exception {
		double[][] v = AppletRun.values("line", 0);
		Chart2DObject o = open("line", "\"ShowMeanLine\":false", "\"ShowMeanLine\":true", "\"MeanLineType\":0", "\"MeanLineType\":1",
				"\"MeanLineColor\":\"0x000000\"", "\"MeanLineColor\":\"0xFF00FF\"", "\"ShowThresholdLine\":false,\n  \"ThresholdValue\":0",
				"\"ShowThresholdLine\":true,\n  \"ThresholdValue\":30", "\"ThresholdLineColor\":\"0x000000\"", "\"ThresholdLineColor\":\"0x00FF00\"",
				"\"ShowThresholdLine2\":false,\n  \"ThresholdValue2\":0", "\"ShowThresholdLine2\":true,\n  \"ThresholdValue2\":225",
				"\"ThresholdLineColor2\":\"0x000000\"", "\"ThresholdLineColor2\":\"0x0000FF\"");
		Rectangle r = (Rectangle) AppletRun.field(o.layer, "area");
		int m = v[0].length;
		for (int j = 0; j < m; j++) {
			double x = r.x + (j + 0.5) * r.width / m, mean = 0;
			for (double[] s : v)
				mean += s[j] / v.length;
			assertTrue(near(x, valPx(o, mean), 2, Color.MAGENTA), "mean at " + j);
			for (int i = 0; i < v.length; i++) {
				// (a node on the mean is hidden under the mean's node)
				assertTrue(mean == v[i][j] || near(x, valPx(o, v[i][j]), 2, Color.WHITE), "node " + i + "," + j);
				assertTrue(near(x + (j < m - 1 ? 7 : -7), valPx(o, v[i][j]), 4, color(o, i)), "line " + i + " at " + j);
			}
		}
		for (int x = r.x + 5; x < r.x + r.width - 5; x += 40) {
			assertTrue(near(x, valPx(o, 30), 1, Color.GREEN), "threshold 30 at " + x);
			assertTrue(near(x, valPx(o, 225), 1, Color.BLUE), "threshold 225 at " + x);
		}
	}

	/** Area kinds: stacked (3), 100 % (259) and plain (771), on the primary X axis, then with all data sets on the
	 * secondary X axis and value labels over the line: just under each series' top at an inner category the series' own
	 * colour shows (plain: the highest series). */
	@Test
	void areaKinds() throws Exception {
		double[][] v = AppletRun.values("area", 0);
		for (int k = 0; k < 6; k++) {
			int type = new int[] { 3, 259, 771 }[k % 3];
			Chart2DObject o = open("area", "\"ChartType\\\":3}", "\"ChartType\\\":" + type + (k < 3 ? "}" : ",\\\"AxisInfo\\\":1}"),
					"\"ValueLabelPositionList\":\"\"", "\"ValueLabelPositionList\":\"" + (k < 3 ? "" : "Line_TopCenter") + "\"");
			Rectangle r = (Rectangle) AppletRun.field(o.layer, "area");
			int m = v[0].length;
			for (int j = 1; j < m - 1; j++) {
				double x = r.x + j * (double) r.width / (m - 1), sum = 0, lo = 0;
				for (double[] s : v)
					sum += s[j];
				int top = 0;
				for (int i = 0; i < v.length; i++) {
					if (v[i][j] > v[top][j])
						top = i;
					lo += v[i][j];
					if (type != 771)
						at(x, valPx(o, type == 259 ? lo / sum : lo) + 3, color(o, i), type + " series " + i + " at " + j);
				}
				if (type == 771)
					at(x, valPx(o, v[top][j]) + 3, color(o, top), "771 top series at " + j);
			}
		}
	}

	/** Stacked (3) and 100 % (259) area with depth: each series' shape (its outline for selection and shadow) starts at the
	 * top of the series under it, so only series 0's holds the bottom of series 0's band. */
	@Test
	void stackedAreaWithDepth() throws Exception {
		for (int type : new int[] { 3, 259 }) {
			Chart2DObject o = open("area", "\"ChartType\\\":3}", "\"ChartType\\\":" + type + "}", "\"UseDepth\":false", "\"UseDepth\":true",
					"\"BarDepth\":0", "\"BarDepth\":20", "\"BarDepthDirection\":0", "\"BarDepthDirection\":45");
			Rectangle b = o.getShapeBySeries(0).getBounds();
			for (int i = 0; i < 3; i++)
				assertEquals(i == 0, o.getShapeBySeries(i).contains(b.getCenterX(), b.getMaxY() - 3), type + " series " + i + " at the bottom");
		}
	}

	/** 100 % line (258) with a scrollable X axis, two categories in view, scrolled by two: each series' band reaches up to its
	 * own line at the categories in view. */
	@Test
	void percentLineScrolledBands() throws Exception {
		open("line", "\"ChartType\\\":770", "\"ChartType\\\":258", "\"AxisXShowPercent\":false,",
				"\"AxisXShowPercent\":false,\"AxisXScrollableChart\":true,\"AxisXScrollableVisibleValue\":2,");
		run.dragThumb(3);
		Graph2DLine o = (Graph2DLine) paper().chartObjects[0];
		assertEquals(2, o.getScrollOffset());
		for (int i = 0; i < 3; i++) {
			Rectangle2D band = ((Shape) ((java.util.List<?>) o.areaShapes.get(i)).get(0)).getBounds2D();
			assertEquals(Math.min(o.tLines[2 * i][1], o.tLines[2 * i + 1][1]), band.getMinY(), 0.5, "top of band " + i);
		}
	}

	/** Radar: each node on its category's spoke at value / axis max of the spoke's length, in the series colour. */
	@Test
	void radarNodes() throws Exception {
		double[][] v = AppletRun.values("radar", 0);
		Chart2DObject o = open("radar", "\"RadarIsFill\":true", "\"RadarIsFill\":false");
		ChartNumericRadarAxis a = (ChartNumericRadarAxis) paper().primaryYAxis;
		float[][] s = a.getAxisPoint();
		for (int i = 0; i < v.length; i++)
			for (int j = 0; j < v[i].length; j++) {
				double f = (v[i][j] - a.getMin()) / (a.getMax() - a.getMin());
				assertTrue(near(s[0][0] + f * (s[j + 1][0] - s[0][0]), s[0][1] + f * (s[j + 1][1] - s[0][1]), 2, color(o, i)), "radar " + i + "," + j);
			}
	}

	/** Bubble: each bubble centred at (price, sales) on the two axes, in its series colour. */
	@Test
	void bubbles() throws Exception {
		double[][] x = AppletRun.values("bubble", 0), y = AppletRun.values("bubble", 1);
		Chart2DObject o = open("bubble");
		for (int i = 0; i < x.length; i++)
			for (int j = 0; j < 3; j++) {
				double px = valPx(o, (ChartNumericAxis) o.layer.getAxisX(), x[i][j], true), py = valPx(o, y[i][j]);
				Rectangle b = o.getShapeByItem(i, j).getBounds();
				assertEquals(px, b.getCenterX(), 1.5, "bubble x " + i + "," + j);
				assertEquals(py, b.getCenterY(), 1.5, "bubble y " + i + "," + j);
				at(px, py, color(o, i), "bubble " + i + "," + j);
			}
	}

	/** Pixels of colour c in rectangle r of the panel. */
	int count(Rectangle r, Color c) {
		return AppletRun.count(img, r, p -> same(p, c));
	}

	/** Motion bubble: the motion strip takes the bottom of the platform under the paper and draws its play button;
	 * the bubbles stay on the paper above it. */
	@Test
	void motionControl() throws Exception {
		Chart2DObject o = open("bubble-motion");
		Rectangle m = ((chart.ChartComponent) AppletRun.field(run.platform(), "motionPanel")).getBounds();
		assertTrue(paper().getBounds().getMaxY() <= m.y, "paper above the motion strip");
		assertTrue(count(m, Chart2DMotionControl.MOTION_PLAYBUTTON_BG.getColor()) > 300, "play button");
		assertTrue(count(m, Chart2DMotionControl.MOTION_PLAYBUTTON_FG.getColor()) > 50, "play sign");
		assertTrue(o.getShapeByItem(0, 0).getBounds().getMaxY() + oy < m.y);
	}

	/** Bullet: per category the three qualitative bands (dark to light) up to their bounds, the actual bar in the
	 * first series colour up to its value, and the black comparative mark at the target; with the axis starting above
	 * zero, a special measure of type 3 is still drawn as a bar in the series colour. */
	@Test
	void bullet() throws Exception {
		double[][] v = AppletRun.values("bullet", 0);
		Chart2DObject o = open("bullet");
		Rectangle r = (Rectangle) AppletRun.field(o.layer, "area");
		int m = v[0].length;
		double u = (double) r.width / m;
		int[] bands = { 0x7F7F7F, 0xB2B2B2, 0xCCCCCC };
		for (int j = 0; j < m; j++) {
			double x = r.x + (j + 0.5) * u;
			for (int k = 0; k < 3; k++)
				at(x - 0.3 * u, valPx(o, ((k == 0 ? 0 : v[k - 1][j]) + v[k][j]) / 2), new Color(bands[k]), "band " + k + " of " + j);
			at(x, valPx(o, v[4][j]) + 3, color(o, 0), "actual of " + j);
			assertTrue(valPx(o, v[4][j]) - 3 < 0 || !same(rgb(x, valPx(o, v[4][j]) - 3), color(o, 0)), "actual ends at its value, " + j);
			assertTrue(near(x + 0.24 * u, valPx(o, v[3][j]), 1, null), "target of " + j);
		}
		o = open("bullet", "\"SpecialFeatureMeasureType\":0", "\"SpecialFeatureMeasureType\":3", "\"AxisYMinValue\":0",
				"\"AxisYMinValue\":30", "\"AxisYMaxValue\":0", "\"AxisYMaxValue\":120");
		Rectangle b = o.getShapeByItem(4, 1).getBounds();
		at(b.getCenterX(), b.getCenterY(), color(o, 0), "special measure of 1");
	}

	/** Legend and title: one legend entry a series, in input order, each with an icon in its series' colour and its
	 * text drawn; the title's text from the input, drawn centred over the platform above the paper; a legend placed on
	 * top lies under the title. */
	/** The platform's first label, the title. */
	ChartLabel title() throws Exception {
		return (ChartLabel) ((java.util.List<?>) AppletRun.field(run.platform(), "labels")).get(0);
	}

	@Test
	void legendAndTitle() throws Exception {
		Chart2DObject o = open("area");
		ChartLegend legend = run.platform().getChartLegend();
		ChartLabel[] labels = legend.getLabels();
		JsonNode series = AppletRun.input("area").get("SeriesPool");
		assertEquals(series.size(), labels.length);
		for (int i = 0; i < labels.length; i++) {
			assertEquals(series.get(i).asText(), labels[i].getText());
			Rectangle b = labels[i].getBounds();
			b.translate(legend.getBounds().x, legend.getBounds().y);
			assertTrue(count(new Rectangle(b.x, b.y, 12, b.height), color(o, i)) >= 30, "icon of " + i);
			assertTrue(count(new Rectangle(b.x + 12, b.y, b.width - 12, b.height), null) > 10, "text of " + i);
		}
		ChartLabel title = title();
		assertEquals(AppletRun.input("area").get("Labels").get(0).get("Text").asText(), title.getText());
		Rectangle t = title.getBounds();
		assertEquals(run.platform().getBounds().getCenterX(), t.getCenterX(), 1);
		assertTrue(t.getMaxY() <= oy && count(t, null) > 100, "title drawn above the paper");
		// with the legend on top (placement 1) it starts under the title, above the paper
		open("area", "\"Placement\":0", "\"Placement\":1");
		Rectangle l = run.platform().getChartLegend().getBounds();
		t = title().getBounds();
		assertTrue(t.getMaxY() <= l.y && l.y < oy, "legend " + l + " under title " + t + ", above paper at " + oy);
		// a shadowed title (special effect 1) shows its gray copy beside the text
		int[] gray = new int[2];
		for (int k = 0; k < 2; k++) {
			open("area", "SpecialEffect1\":0", "SpecialEffect1\":" + k);
			t = title().getBounds();
			gray[k] = count(t, Color.GRAY);
		}
		assertTrue(gray[1] > gray[0] + 30, "shadow pixels " + gray[0] + " -> " + gray[1]);
		// a line legend of square or round nodes with a thick border outlines the node at the middle of the icon, as it fills it
		for (String style : new String[] { "0", "6" }) {
			open("line", "\"LineNodes\":[{\"LineNodeStyle\":6", "\"LineNodes\":[{\"LineNodeStyle\":" + style,
					"\"LineNodeBorderPenThickness\":1,\"ShowHighLightNode", "\"LineNodeBorderPenThickness\":3,\"ShowHighLightNode",
					"\"IconWidth\":8", "\"IconWidth\":24", "\"IconHeight\":8", "\"IconHeight\":24");
			legend = run.platform().getChartLegend();
			for (ChartLabel label : legend.getLabels()) {
				Rectangle b = label.getBounds(), ink = null;
				b.translate(legend.getBounds().x, legend.getBounds().y);
				for (int x = b.x; x < b.x + 24; x++)
					for (int y = b.y; y < b.y + b.height; y++)
						if (same(img.getRGB(x, y), Color.BLACK))
							ink = ink == null ? new Rectangle(x, y, 1, 1) : ink.union(new Rectangle(x, y, 1, 1));
				assertTrue(ink != null && ink.width <= 16 && ink.height <= 16, "outline " + ink + " of style " + style + " in " + b);
			}
		}
	}
}
