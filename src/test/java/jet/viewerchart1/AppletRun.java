package jet.viewerchart1;

import chart.ChartComponent;
import chart.ChartLabelBase;
import chart.ChartPlatform;
import chart.chart2d.Chart2DScrollbar;
import chart.chart2d.Chart2DSimplePaper;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.IntPredicate;
import java.util.function.UnaryOperator;

/**
 * Test helper: runs appletChart from its start as a browser would (init with the parameters), paints
 * it into an image, forwards mouse events through the applet, and records each showDocument call.
 */
public class AppletRun implements AppletStub, AppletContext {
	public final Map<String, String> params = new HashMap<>();
	public final List<String> shown = new ArrayList<>();
	public appletChart applet;
	public ChartPanel panel;
	private URL base;

	/** Runs examples/NAME.json, with the text passed through edit (may be null), and the drill-down options. */
	public static AppletRun open(String name, UnaryOperator<String> edit, String prefix, String map)
			throws Exception {
		Path file = Path.of("examples", name + ".json").toAbsolutePath();
		String text = Files.readString(file);
		AppletRun run = new AppletRun();
		run.params.put("chartValue", edit == null ? text : edit.apply(text));
		if (prefix != null)
			run.params.put("DrilldownPrefix", prefix);
		if (map != null)
			run.params.put("DrillDownMap", map);
		run.base = file.getParent().toUri().toURL();
		run.applet = new appletChart();
		run.applet.setStub(run);
		run.applet.init();
		run.applet.start();
		run.panel = (ChartPanel) run.applet.getContentPane();
		run.applet.setSize(1000, 800);
		run.panel.setSize(1000, 800);
		return run;
	}

	public static AppletRun open(String name) throws Exception {
		return open(name, null, null, null);
	}

	/** Runs examples/NAME.json with each ("old", "new") pair of texts replaced (every occurrence, pair by pair). */
	public static AppletRun edited(String name, String... pairs) throws Exception {
		return open(name, t -> {
			for (int i = 0; i < pairs.length; i += 2)
				t = t.replace(pairs[i], pairs[i + 1]);
			return t;
		}, null, null);
	}

	/** Runs examples/NAME.json with its (first) chart type set to type, then the text passed through edit (may be null). */
	public static AppletRun typed(String name, int type, UnaryOperator<String> edit) throws Exception {
		return open(name, t -> {
			t = t.replaceFirst("ChartType\\\\\":\\d+", "ChartType\\\\\":" + type);
			return edit == null ? t : edit.apply(t);
		}, null, null);
	}

	/** examples/NAME.json, parsed. */
	public static JsonNode input(String name) throws Exception {
		return new ObjectMapper().readTree(Files.readString(Path.of("examples", name + ".json")));
	}

	/** The example's value group k (its "ValuePool" entry), [series][category]. */
	public static double[][] values(String name, int k) throws Exception {
		JsonNode pool = input(name).get("ValuePool").get(k);
		double[][] v = new double[pool.size()][];
		for (int i = 0; i < v.length; i++) {
			v[i] = new double[pool.get(i).size()];
			for (int j = 0; j < v[i].length; j++)
				v[i][j] = pool.get(i).get(j).asDouble();
		}
		return v;
	}

	/** The panel's platform. */
	public ChartPlatform platform() throws Exception {
		return (ChartPlatform) field(panel, "platform");
	}

	/** The texts of the hint labels the panel would draw (an entry may be null), or null when it has none. */
	public String[] hintTexts() throws Exception {
		ChartLabelBase[] l = (ChartLabelBase[]) field(panel, "hintLabels");
		if (l == null)
			return null;
		String[] t = new String[l.length];
		for (int i = 0; i < l.length; i++)
			t[i] = l[i].getLabelText();
		return t;
	}

	/** Centre of shape s of component c (in c's coordinates), in the coordinates c is placed in: {x, y}. */
	public static int[] centre(ChartComponent c, Shape s) {
		Rectangle b = s.getBounds();
		return new int[] { c.getBounds().x + (int) b.getCenterX(), c.getBounds().y + (int) b.getCenterY() };
	}

	/** RGB (without alpha) of the pixel nearest to (x, y). */
	public static int rgb(BufferedImage img, double x, double y) {
		return img.getRGB((int) Math.round(x), (int) Math.round(y)) & 0xFFFFFF;
	}

	/** The sum of the differences of the red, green and blue channels. */
	public static int distance(Color a, Color b) {
		return Math.abs(a.getRed() - b.getRed()) + Math.abs(a.getGreen() - b.getGreen()) + Math.abs(a.getBlue() - b.getBlue());
	}

	/** Pixels in rectangle r whose ARGB matches. */
	public static int count(BufferedImage img, Rectangle r, IntPredicate match) {
		int n = 0;
		for (int x = r.x; x < r.x + r.width; x++)
			for (int y = r.y; y < r.y + r.height; y++)
				n += match.test(img.getRGB(x, y)) ? 1 : 0;
		return n;
	}

	/** Pixels that differ between a and b in the top-left w x h, sampled every step pixels along x and along y. */
	public static int changed(BufferedImage a, BufferedImage b, int w, int h, int step) {
		int n = 0;
		for (int x = 0; x < w; x += step)
			for (int y = 0; y < h; y += step)
				n += a.getRGB(x, y) != b.getRGB(x, y) ? 1 : 0;
		return n;
	}

	public BufferedImage paint() {
		BufferedImage img = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		panel.paint(g);
		g.dispose();
		return img;
	}

	/** Drags the thumb of the simple paper's scroll bar on by 1/parts of the bar's width, and paints. */
	public void dragThumb(int parts) throws Exception {
		Chart2DSimplePaper sp = platform().getSimplePaper();
		Chart2DScrollbar sb = sp.getScrollbar();
		int x = sp.getBounds().x + sb.getLeftButtonBounds().x + sb.getLeftButtonBounds().width + 4, y = sp.getBounds().y + sb.getLeftButtonBounds().y + 4;
		mouse(MouseEvent.MOUSE_PRESSED, x, y);
		mouse(MouseEvent.MOUSE_DRAGGED, x + sb.getBounds().width / parts, y);
		mouse(MouseEvent.MOUSE_RELEASED, x + sb.getBounds().width / parts, y);
		paint();
	}

	/** Sends a mouse event of the given id (MouseEvent.MOUSE_MOVED ...) through the applet's listener. */
	public void mouse(int id, int x, int y) {
		MouseEvent e = new MouseEvent(applet, id, System.currentTimeMillis(),
				id == MouseEvent.MOUSE_MOVED ? 0 : MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1);
		switch (id) {
		case MouseEvent.MOUSE_MOVED: applet.mouseMoved(e); break;
		case MouseEvent.MOUSE_PRESSED: applet.mousePressed(e); break;
		case MouseEvent.MOUSE_DRAGGED: applet.mouseDragged(e); break;
		case MouseEvent.MOUSE_RELEASED: applet.mouseReleased(e); break;
		default: applet.mouseClicked(e);
		}
	}

	/** Reads a private field of the program's own objects (e.g. the panel's platform). */
	public static Object field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			}
		throw new NoSuchFieldException(name);
	}

	// AppletStub
	public boolean isActive() { return true; }
	public URL getDocumentBase() { return base; }
	public URL getCodeBase() { return base; }
	public String getParameter(String name) { return params.get(name); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { }

	// AppletContext
	public AudioClip getAudioClip(URL url) { return null; }
	public Image getImage(URL url) { return null; }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
	public void showDocument(URL url) { showDocument(url, "_self"); }
	public void showDocument(URL url, String target) { shown.add(url + " " + target); }
	public void showStatus(String status) { }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
