package jet.viewerchart1;

import static org.junit.jupiter.api.Assertions.*;

import chart.ChartCoordinatePaper;
import chart.ChartLabel;
import chart.ChartLegend;
import chart.ChartPropertyValues;
import chart.chart2d.Chart2DPaper;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;
import jet.ie.ChartTextProConverter;
import org.junit.jupiter.api.Test;

/** Input jobs: show-value conditions, the versioned input, optional parts and bad text, the LED chart. */
public class InputJobsTest {
	static final ObjectMapper JSON = new ObjectMapper();
	static final int RED = 0xD03030, BLUE = 0x3060D0, GREY = 0xA0A0A0, GREEN = 0x00A000;

	static UnaryOperator<String> edit(Consumer<Map> change) {
		return t -> {
			try {
				Map m = JSON.readValue(t, HashMap.class);
				change.accept(m);
				return JSON.writeValueAsString(m);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		};
	}

	static Map example(String name) throws IOException {
		return JSON.readValue(new File("examples/" + name + ".json"), HashMap.class);
	}

	static Map condition(Map m) {
		return (Map) ((List) ((Map) m.get("Conditional")).get("ShowValueConditions")).get(0);
	}

	/** RGB at the centre of each item shape [series][category] of the paper's first graph, as painted. */
	static int[][] itemColors(AppletRun r) throws Exception {
		BufferedImage img = r.paint();
		ChartCoordinatePaper p = r.platform().getChartCoordinatePaper();
		Shape[][] s = (Shape[][]) AppletRun.field(((Chart2DPaper) p).getCharts().get(0), "itemShapes");
		int[][] c = new int[s.length][s[0].length];
		for (int i = 0; i < s.length; i++)
			for (int j = 0; j < s[i].length; j++) {
				int[] at = AppletRun.centre(p, s[i][j]);
				c[i][j] = AppletRun.rgb(img, at[0], at[1]);
			}
		return c;
	}

	static List<String> legend(AppletRun r) throws Exception {
		List<String> l = new ArrayList<>();
		for (ChartLabel label : r.platform().getChartLegend().getLabels())
			l.add(label.getText());
		return l;
	}

	/** Values [series][category] of the first value group of the input. */
	static List<List<Number>> values(String name) throws IOException {
		return (List<List<Number>>) ((List) example(name).get("ValuePool")).get(0);
	}

	/** Expected colour per item: the colour chosen for its value, computed from the input. */
	static void assertColors(AppletRun r, List<List<Number>> v, java.util.function.IntUnaryOperator byValue) throws Exception {
		int[][] c = itemColors(r);
		for (int i = 0; i < v.size(); i++)
			for (int j = 0; j < v.get(i).size(); j++)
				assertEquals(byValue.applyAsInt(v.get(i).get(j).intValue()), c[i][j], "item " + i + "," + j);
	}

	@Test
	void conditionsColourBarsByValueAndNameTheLegend() throws Exception {
		List<List<Number>> v = values("bar");
		// bar.json: FillByExpression "Sales >= 30" red, "Sales < 15" blue, Other grey.
		AppletRun r = AppletRun.open("bar");
		assertColors(r, v, x -> x >= 30 ? RED : x < 15 ? BLUE : GREY);
		assertEquals(List.of("Sales >= 30", "Sales < 15", "Other"), legend(r));

		// The same bands as a FillByRange list; FillColor overrides Color and ShowLabel the Expression.
		r = AppletRun.open("bar", edit(m -> {
			Map c = condition(m);
			List<Map> subs = (List<Map>) c.remove("FillByExpression");
			subs.get(0).putAll(Map.of("StartValue", 30, "EndValue", 1000, "FillColor", "0x00A000", "ShowLabel", "High"));
			subs.get(1).putAll(Map.of("StartValue", 0, "EndValue", 14, "ShowLabel", "Low"));
			c.put("FillByRange", subs);
		}), null, null);
		assertColors(r, v, x -> x >= 30 ? GREEN : x < 15 ? BLUE : GREY);
		assertEquals(List.of("High", "Low", "Other"), legend(r));
	}

	/** Each legend entry's icon is drawn in colours[i]. */
	static void assertIcons(AppletRun r, int... colours) throws Exception {
		BufferedImage img = r.paint();
		ChartLegend legend = r.platform().getChartLegend();
		ChartLabel[] labels = legend.getLabels();
		for (int i = 0; i < labels.length; i++) {
			Rectangle b = labels[i].getBounds();
			b.translate(legend.getBounds().x, legend.getBounds().y);
			int colour = colours[i];
			assertTrue(AppletRun.count(img, new Rectangle(b.x, b.y, 12, b.height), c -> (c & 0xFFFFFF) == colour) > 10, "icon " + i);
		}
	}

	/** Condition type 0 doesn't fill by condition: the legend names the series, and each series' bars take its icon's colour. */
	@Test
	void conditionThatDoesNotFillKeepsSeriesColours() throws Exception {
		AppletRun r = AppletRun.open("bar", edit(m -> condition(m).put("FillType", 0)), null, null);
		assertEquals(example("bar").get("SeriesPool"), legend(r));
		int[][] c = itemColors(r);
		for (int i = 0; i < c.length; i++) {
			assertTrue(i == 0 || c[i][0] != c[i - 1][0], "series " + i + " has its own colour");
			for (int j = 0; j < c[i].length; j++)
				assertEquals(c[i][0], c[i][j], "item " + i + "," + j);
		}
		assertIcons(r, c[0][0], c[1][0], c[2][0]);
	}

	/**
	 * Condition type 2 on clustered bars splits each bar into the value ranges its legend shows:
	 * along a bar, each value takes the colour of the range that holds it, the rest the other colour.
	 */
	@Test
	void rangeConditionSplitsBarsIntoItsRanges() throws Exception {
		AppletRun r = AppletRun.open("bar", edit(m -> {
			Map c = condition(m);
			c.put("FillType", 2);
			List<Map> subs = (List<Map>) c.remove("FillByExpression");
			subs.get(0).putAll(Map.of("StartValue", 30, "EndValue", 1000));
			subs.get(1).putAll(Map.of("StartValue", 0, "EndValue", 14));
			c.put("FillByRange", subs);
		}), null, null);
		assertEquals(List.of("Sales >= 30", "Sales < 15", "Other"), legend(r));
		assertIcons(r, RED, BLUE, GREY);
		BufferedImage img = r.paint();
		ChartCoordinatePaper p = r.platform().getChartCoordinatePaper();
		Shape[][] s = (Shape[][]) AppletRun.field(((Chart2DPaper) p).getCharts().get(0), "itemShapes");
		List<List<Number>> v = values("bar");
		for (int i = 0; i < s.length; i++)
			for (int j = 0; j < s[i].length; j++) {
				// the bar runs from 0 at its bottom to its value at its top
				Rectangle b = s[i][j].getBounds();
				double value = v.get(i).get(j).doubleValue();
				for (int w : new int[] { 5, 12, 17, 27, 32, 34 })
					if (w < value - 1)
						assertEquals(w >= 30 ? RED : w <= 14 ? BLUE : GREY,
								AppletRun.rgb(img, p.x + b.getCenterX(), p.y + b.getMaxY() - b.height * w / value), "item " + i + "," + j + " at " + w);
			}
	}

	/** One group (empty SeriesPool): the legend lists the categories, its icons in the bars' colours, one for all unless colours vary by value. */
	@Test
	void oneGroupLegendTakesTheBarsColours() throws Exception {
		for (boolean vary : new boolean[] { false, true }) {
			AppletRun r = AppletRun.open("bar", edit(m -> {
				m.remove("Conditional");
				m.put("SeriesPool", List.of());
				m.put("ValuePool", List.of(List.of(List.of(10, 40, 25, 30))));
				((Map) m.get("Paper")).put("VaryColorByValues", vary);
			}), null, null);
			assertEquals(example("bar").get("CategoryPool"), legend(r));
			int[] c = itemColors(r)[0];
			assertEquals(vary, c[0] != c[1]);
			assertIcons(r, c);
		}
	}

	@Test
	void versionedMapAndPlainStringDefinitionDrawTheSame() throws Exception {
		AppletRun versioned = AppletRun.open("bar");
		AppletRun plain = AppletRun.open("bar", edit(m -> {
			m.remove("Version");
			try {
				m.put("ChartDefinition", JSON.writeValueAsString(m.get("ChartDefinition")));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}), null, null);
		assertEquals(ChartAppletPropertiesLoader723.class, AppletRun.field(versioned.panel, "loader").getClass());
		assertEquals(ChartAppletPropertiesLoader.class, AppletRun.field(plain.panel, "loader").getClass());
		BufferedImage a = versioned.paint(), b = plain.paint();
		for (int y = 0; y < a.getHeight(); y++)
			for (int x = 0; x < a.getWidth(); x++)
				assertEquals(a.getRGB(x, y), b.getRGB(x, y), "pixel " + x + "," + y);
	}

	@Test
	void optionalPartsLeftOutAndPatternLists() throws Exception {
		List<List<Number>> v = values("bar");
		// No "Conditional": no control, series colours (defaults, as there is no PatternList), series in the legend.
		AppletRun r = AppletRun.open("bar", edit(m -> m.remove("Conditional")), null, null);
		assertNull(((ChartAppletPropertiesLoader) AppletRun.field(r.panel, "loader")).control);
		int[][] c = itemColors(r);
		for (int i = 0; i < c.length; i++)
			for (int j = 0; j < c[i].length; j++)
				assertEquals(ChartPropertyValues.DEFAULTCOLORS[i], c[i][j]);
		assertEquals(example("bar").get("SeriesPool"), legend(r));

		// A PatternList is cycled over the series.
		r = AppletRun.open("bar", edit(m -> { m.remove("Conditional"); m.put("PatternList", "0x00A000"); }), null, null);
		assertColors(r, v, x -> GREEN);
		// "" is one empty entry: a non-null list, so no defaults; every series gets no fill and no bar is painted.
		r = AppletRun.open("bar", edit(m -> { m.remove("Conditional"); m.put("PatternList", ""); }), null, null);
		ChartCoordinatePaper p = r.platform().getChartCoordinatePaper();
		Shape[][] s = (Shape[][]) AppletRun.field(((Chart2DPaper) p).getCharts().get(0), "itemShapes");
		BufferedImage img = r.paint();
		int blankX = p.x + p.getGraphArea().x + 2; // inside the graph area, left of the first bar
		for (Shape[] row : s)
			for (Shape item : row) {
				int[] at = AppletRun.centre(p, item);
				assertEquals(img.getRGB(blankX, at[1]), img.getRGB(at[0], at[1]));
			}

		// No "Labels" (the title): the chart draws, without a title.
		r = AppletRun.open("bar", edit(m -> m.remove("Labels")), null, null);
		assertColors(r, v, x -> x >= 30 ? RED : x < 15 ? BLUE : GREY);
	}

	@Test
	void textThatIsNotJsonOrLacksARequiredPartShowsAnEmptyPanel() throws Exception {
		assertThrows(IOException.class, () -> new ChartTextProConverter("{\"X\": 0,").convert());
		// ChartPanel.init prints the caught exception and leaves a blank panel that ignores the mouse.
		// The legend map is required (its bounds are read unguarded).
		for (AppletRun r : new AppletRun[] { AppletRun.open("bar", t -> "{\"X\": 0,", null, null),
				AppletRun.open("bar", edit(m -> m.remove("Legend")), null, null) }) {
			assertNull(r.platform());
			BufferedImage img = r.paint();
			assertEquals(0, AppletRun.count(img, new Rectangle(0, 0, 1000, 800), c -> c != img.getRGB(0, 0)));
			for (int id : new int[] { MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_DRAGGED,
					MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
				r.mouse(id, 200, 200);
		}
	}

	@Test
	void ledLightsTakeTheColourOfTheirValueRange() throws Exception {
		Map paper = (Map) example("led").get("Paper");
		String[] min = ((String) paper.get("LEDChartMinValues")).split("\7"), max = ((String) paper.get("LEDChartMaxValues")).split("\7");
		String[] colors = ((String) paper.get("LEDChartColorItems")).split("\7"), names = ((String) paper.get("LEDChartNameItems")).split("\7");
		int other = Integer.decode("#" + ((String) paper.get("LEDChartOtherColor")).substring(2));
		AppletRun r = AppletRun.open("led");
		// Numeric ranges start at slot 2 and are [min, max); a value in none takes the other colour.
		assertColors(r, values("led"), x -> {
			for (int k = 2; k < min.length; k++)
				if (Float.parseFloat(min[k]) <= x && x < Float.parseFloat(max[k]))
					return Integer.decode("#" + colors[k].substring(2));
			return other;
		});
		List<String> expected = new ArrayList<>(List.of(names).subList(2, names.length));
		expected.add((String) paper.get("LEDChartOtherName"));
		assertEquals(expected, legend(r));
	}
}
