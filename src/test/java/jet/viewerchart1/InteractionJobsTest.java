package jet.viewerchart1;

import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import chart.ChartLabel;
import chart.ChartLegend;
import chart.ChartPlatform;
import chart.chart2d.Chart2DPaper;
import chart.chart2d.Chart2DScrollbar;
import chart.chart2d.Chart2DSimplePaper;
import chart.chart3d.Chart3DPaper;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.function.UnaryOperator;
import org.junit.jupiter.api.Test;

/** Mouse jobs of ChartPanel, driven through appletChart as a browser would. */
class InteractionJobsTest {
	/** The first hint line the panel would draw, or null. */
	static String hint(AppletRun r) throws Exception {
		String[] l = r.hintTexts();
		return l == null ? null : l[0];
	}

	static int dark(BufferedImage img, int x, int y, int w, int h) {
		return AppletRun.count(img, new Rectangle(x, y, w, h), c -> ((c >> 16 & 255) + (c >> 8 & 255) + (c & 255)) < 200);
	}

	@Test
	void hintsOverPaperAndLegend() throws Exception {
		AppletRun r = AppletRun.open("bar");
		BufferedImage before = r.paint();
		ChartPlatform p = r.platform();
		Chart2DPaper paper = (Chart2DPaper) p.getChartCoordinatePaper();
		// first bar: series 2022, category East, value 10 in the input
		int[] c = AppletRun.centre(paper, paper.getItemShapes(0)[0][0]);
		r.mouse(MOUSE_MOVED, c[0], c[1]);
		assertEquals("10", hint(r));
		// the label is drawn with its bottom at the pointer: dark text appears just above it
		BufferedImage after = r.paint();
		assertEquals(0, dark(before, c[0], c[1] - 10, 12, 10));
		assertTrue(dark(after, c[0], c[1] - 10, 12, 10) > 5);

		ChartLegend legend = p.getChartLegend();
		int[] l = AppletRun.centre(legend, legend.getLabels()[0].getBounds());
		r.mouse(MOUSE_MOVED, l[0], l[1]);
		assertNotNull(hint(r));
		assertEquals(legend.getOriLabels()[0].getText(), hint(r));

		// off every item: no hint, and none is drawn
		r.mouse(MOUSE_MOVED, 2, 2);
		assertNull(hint(r));
	}

	/** The legend's actions: "HideLegendLabels" leaves its icons without the series names, "ShowLegendLabels" brings the names back. */
	@Test
	void legendHidesAndShowsItsNames() throws Exception {
		AppletRun r = AppletRun.open("line");
		int icon = r.platform().getChartLegend().getProperties().getLabelStyle().getIcon().getIconWidth();
		for (String action : new String[] { "HideLegendLabels", "ShowLegendLabels" }) {
			r.panel.actionPerformed(new ActionEvent(r.panel, ActionEvent.ACTION_PERFORMED, action));
			BufferedImage img = r.paint();
			ChartLegend legend = r.platform().getChartLegend();
			Rectangle b = legend.getBounds();
			for (ChartLabel label : legend.getLabels()) {
				Rectangle l = label.getBounds();
				l.translate(b.x, b.y);
				assertTrue(AppletRun.count(img, new Rectangle(b.x, l.y, icon + 2, l.height), c -> (c & 0xFFFFFF) != 0xFFFFFF) > 5, action + " icon");
				int text = dark(img, b.x + icon + 3, l.y, 50, l.height);
				assertTrue(action.startsWith("Show") ? text > 10 : text == 0, action + " name " + text);
			}
		}
	}

	@Test
	void lineNodeHighlight() throws Exception {
		AppletRun r = AppletRun.open("line");
		Chart2DPaper paper = (Chart2DPaper) r.platform().getChartCoordinatePaper();
		int[] c = AppletRun.centre(paper, paper.getItemShapes(0)[1][2]);
		int plain = AppletRun.rgb(r.paint(), c[0], c[1]);
		r.mouse(MOUSE_MOVED, c[0], c[1]);
		// HighLightNodeColor of the input's line node
		assertEquals(0xFF8000, AppletRun.rgb(r.paint(), c[0], c[1]));
		r.mouse(MOUSE_MOVED, 2, 2);
		assertEquals(plain, AppletRun.rgb(r.paint(), c[0], c[1]));
	}

	@Test
	void pieRotatesByDrag() throws Exception {
		AppletRun r = AppletRun.open("pie");
		ChartPlatform p = r.platform();
		Chart2DPaper paper = (Chart2DPaper) p.getChartCoordinatePaper();
		BufferedImage before = r.paint();
		Rectangle slice = paper.getItemShapes(0)[0][0].getBounds();
		int side = Math.min(p.getWidth(), p.getHeight());
		r.mouse(MOUSE_PRESSED, 300, 200);
		r.mouse(MOUSE_DRAGGED, 400, 200);
		r.mouse(MOUSE_RELEASED, 400, 200);
		float turn = Math.round(100 * 360f / side / Math.PI);
		assertEquals(turn, paper.getProperties().getGraphProperties().getPieXRotation());
		BufferedImage after = r.paint();
		assertNotEquals(slice, paper.getItemShapes(0)[0][0].getBounds());
		int moved = AppletRun.changed(before, after, 600, 400, 1);
		assertTrue(moved > 1000, "pixels changed: " + moved);
		// back past 0 folds into 0..360; the tilt is clamped to 0..90
		r.mouse(MOUSE_PRESSED, 400, 200);
		r.mouse(MOUSE_DRAGGED, 200, 0);
		assertEquals(360 + turn + Math.round(-200 * 360f / side / Math.PI), paper.getProperties().getGraphProperties().getPieXRotation());
		assertEquals(Math.min(90, Math.round(200 * 180f / side / Math.PI)), paper.getProperties().getGraphProperties().getPieYRotation());
	}

	/** bar.json with its X axis made scrollable, two categories in view. */
	static final UnaryOperator<String> SCROLL = t -> t.replaceFirst("\"AxisXShowPercent\":false,",
			"\"AxisXShowPercent\":false,\"AxisXScrollableChart\":true,\"AxisXScrollableVisibleValue\":2,");

	@Test
	void scrollBarPans() throws Exception {
		AppletRun r = AppletRun.open("bar", SCROLL, null, null);
		r.paint();
		ChartPlatform p = r.platform();
		Chart2DPaper paper = (Chart2DPaper) p.getChartCoordinatePaper();
		Chart2DSimplePaper sp = p.getSimplePaper();
		Chart2DScrollbar sb = sp.getScrollbar();
		assertArrayEquals(new float[] { 0, 0.5f }, p.getScrollbarInfo());
		// drag the window by one category (a quarter of the track)
		int x = sp.getBounds().x + (sb.getLeftButtonBounds().x + sb.getRightButtonBounds().x) / 2;
		int y = sp.getBounds().y + sb.getLeftButtonBounds().y + 4;
		int step = sb.getBounds().width / 4;
		r.mouse(MOUSE_PRESSED, x, y);
		r.mouse(MOUSE_DRAGGED, x + step, y);
		r.mouse(MOUSE_RELEASED, x + step, y);
		r.paint();
		assertArrayEquals(new float[] { 0.25f, 0.75f }, p.getScrollbarInfo(), 1e-4f);
		// West and North are shown: the first bar is West 2022 (20)
		assertEquals(2, paper.getItemShapes(0)[0].length);
		int[] c = AppletRun.centre(paper, paper.getItemShapes(0)[0][0]);
		r.mouse(MOUSE_MOVED, c[0], c[1]);
		assertEquals("20", hint(r));
		// a move past the end of the track is refused
		r.mouse(MOUSE_PRESSED, x + step, y);
		r.mouse(MOUSE_DRAGGED, x + 3 * step, y);
		assertArrayEquals(new float[] { 0.25f, 0.75f }, p.getScrollbarInfo(), 1e-4f);
	}

	/** Scrolled area and line charts: a click on the first shown item opens the page of its own category, counted from the first category. */
	@Test
	void scrolledClickOpensTheShownCategory() throws Exception {
		for (String[] k : new String[][] { { "area", "p_Wind_Q3.html" }, { "line", "p_Shop_Apr.html" } }) {
			AppletRun r = AppletRun.open(k[0], SCROLL, "p", null);
			r.paint();
			r.dragThumb(2);
			Chart2DPaper paper = (Chart2DPaper) r.platform().getChartCoordinatePaper();
			int[] c = AppletRun.centre(paper, paper.getItemShapes(0)[0][0]);
			r.mouse(MOUSE_MOVED, c[0], c[1]);
			r.mouse(MOUSE_CLICKED, c[0], c[1]);
			assertEquals(List.of(r.applet.getDocumentBase() + k[1] + " _self"), r.shown, k[0]);
		}
	}

	@Test
	void zoomSelectAndReset() throws Exception {
		AppletRun r = AppletRun.open("bar");
		r.paint();
		ChartPlatform p = r.platform();
		Chart2DPaper paper = (Chart2DPaper) p.getChartCoordinatePaper();
		Rectangle b = paper.getBounds(), a = paper.getGraphArea();
		int x0 = b.x + a.x + a.width * 3 / 10, x1 = b.x + a.x + a.width * 7 / 10, y = b.y + a.y + a.height / 2;
		// a release on the press's row is a click: nothing zooms
		r.mouse(MOUSE_PRESSED, x0, y);
		r.mouse(MOUSE_DRAGGED, x1, y);
		r.mouse(MOUSE_RELEASED, x1, y);
		assertArrayEquals(new float[] { 0, 1 }, p.getScrollbarInfo());
		// selecting across West and North zooms to them
		r.mouse(MOUSE_PRESSED, x0, y);
		r.mouse(MOUSE_DRAGGED, x1, y + 20);
		r.mouse(MOUSE_RELEASED, x1, y + 20);
		r.paint();
		assertArrayEquals(new float[] { 0.25f, 0.75f }, p.getScrollbarInfo(), 1e-4f);
		assertEquals(2, paper.getItemShapes(0)[0].length);
		int[] c = AppletRun.centre(paper, paper.getItemShapes(0)[0][0]);
		r.mouse(MOUSE_MOVED, c[0], c[1]);
		assertEquals("20", hint(r));
		// the zoom button now shows; a press on it dragged off and released elsewhere leaves it unpressed
		Rectangle button = (Rectangle) AppletRun.field(r.panel, "scrollButtonBounds");
		assertEquals(25, button.width);
		r.mouse(MOUSE_PRESSED, button.x + 12, button.y + 12);
		r.mouse(MOUSE_DRAGGED, x0, y);
		r.mouse(MOUSE_RELEASED, x0, y);
		assertEquals(false, AppletRun.field(r.panel, "scrollButtonPressed"));
		// a click on it brings all four categories back
		r.mouse(MOUSE_CLICKED, button.x + 12, button.y + 12);
		r.paint();
		assertArrayEquals(new float[] { 0, 1 }, p.getScrollbarInfo());
		assertEquals(4, paper.getItemShapes(0)[0].length);
	}

	/** With "Interactive": false in the paper, a click on a bar opens nothing and throws nothing. */
	@Test
	void clickOnANonInteractiveChartOpensNothing() throws Exception {
		AppletRun r = AppletRun.open("bar", t -> t.replace("\"Paper\":{", "\"Paper\":{\"Interactive\":false,"), "rep", null);
		r.paint();
		Chart2DPaper paper = (Chart2DPaper) r.platform().getChartCoordinatePaper();
		int[] c = AppletRun.centre(paper, paper.getItemShapes(0)[0][0]);
		r.mouse(MOUSE_MOVED, c[0], c[1]);
		r.mouse(MOUSE_CLICKED, c[0], c[1]);
		assertEquals(List.of(), r.shown);
	}

	@Test
	void drilldownRoutes() throws Exception {
		// link templates (bar3d.json): a bar, an X-axis label, a Z-axis label
		AppletRun r = AppletRun.open("bar3d");
		r.paint();
		Chart3DPaper paper = (Chart3DPaper) r.platform().getChartCoordinatePaper();
		int[] c = AppletRun.centre(paper, paper.getItemShapes(0)[0][0]);
		r.mouse(MOUSE_MOVED, c[0], c[1]);
		r.mouse(MOUSE_CLICKED, c[0], c[1]);
		c = AppletRun.centre(paper, paper.getAxisXShapes()[1]);
		r.mouse(MOUSE_MOVED, c[0], c[1]);
		r.mouse(MOUSE_CLICKED, c[0], c[1]);
		c = AppletRun.centre(paper, paper.getAxisZShapes()[2]);
		r.mouse(MOUSE_MOVED, c[0], c[1]);
		r.mouse(MOUSE_CLICKED, c[0], c[1]);
		assertEquals(List.of("http://example.com/sales?year=2022&region=East _self",
				"http://example.com/region?name=West _top", "http://example.com/year?name=2024 _top"), r.shown);

		// no template: the prefix names a file beside the page; the map picks a file for a mapped label
		for (String[] t : new String[][] { { null, "p_2022_East.html" }, { "2022_East^east.html", "east.html" },
				{ "2023_West^west.html", "p_2022_East.html" } }) {
			AppletRun d = AppletRun.open("bar", null, "p", t[0]);
			d.paint();
			Chart2DPaper p2 = (Chart2DPaper) d.platform().getChartCoordinatePaper();
			c = AppletRun.centre(p2, p2.getItemShapes(0)[0][0]);
			d.mouse(MOUSE_MOVED, c[0], c[1]);
			d.mouse(MOUSE_CLICKED, c[0], c[1]);
			assertEquals(List.of(d.applet.getDocumentBase() + t[1] + " _self"), d.shown, t[0]);
		}
	}
}
