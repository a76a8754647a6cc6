package chart;

import static org.junit.jupiter.api.Assertions.*;

import chart.chart2d.Graph2DLineNode;
import chart.graphics.ChartLineStyle;
import jet.viewerchart1.AppletRun;
import org.junit.jupiter.api.Test;

/** Rules the platform applies to the legend and the line graph, run from the applet's start with examples/line.json. */
class ChartPlatformRulesTest {
	static Object f(Object o, String name) throws Exception {
		return AppletRun.field(o, name);
	}

	/** examples/line.json with each (from, to) pair replaced, after a paint. */
	static AppletRun line(String... edits) throws Exception {
		AppletRun run = AppletRun.edited("line", edits);
		run.paint();
		return run;
	}

	/** The run's first graph. */
	static Object graph(AppletRun run) throws Exception {
		return ((Object[]) f(f(run.platform(), "paper"), "chartObjects"))[0];
	}

	/** Legend icons of a line chart take the node border, with its transparency in percent as the graph has it. */
	@Test
	void legendIconBorderHasTheNodeBorderTransparency() throws Exception {
		AppletRun run = line("\"LineNodeBorderPenTransparency\":0,\"LineNodeBorderPenStyle\":0",
				"\"LineNodeBorderPenTransparency\":40,\"LineNodeBorderPenStyle\":0");
		Graph2DLineNode node = ((Graph2DLineNode[]) f(graph(run), "lineNode"))[0];
		assertEquals(153, node.getBorderPen().getPenColor().getColor().getAlpha());
		for (ChartLabel l : (ChartLabel[]) f(f(run.platform(), "legend"), "labels"))
			assertEquals(node.getBorderPen().getPenColor().getColor(), l.getIcon().getPen().getPenColor().getColor());
	}

	/** A series bound to "curveType,penStyle,width" is drawn like the same entry of the LineStyleList (curve type 0: a curve). */
	@Test
	void boundLineStyleKeepsItsCurveType() throws Exception {
		ChartLineStyle[] styles = (ChartLineStyle[]) f(graph(line("\"LineStyleList\":\"0,0\"", "\"LineStyleList\":\"0,2,3\"",
				"\"BindedLineValues\":\"\",\"BindedLineStyles\":\"\"", "\"BindedLineValues\":\"Shop\",\"BindedLineStyles\":\"0,2,3\"")), "lineStyles");
		assertNotSame(styles[1], styles[0]); // series 0 has the bound style
		for (ChartLineStyle s : styles) {
			assertEquals(0, s.getCureType());
			assertEquals(2, s.getPenStyle().getDashPattern());
			assertEquals(4f, s.getPenStyle().getPenWidth());
		}
	}
}
