package jet.viewerchart1;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Graphics2D;
import java.awt.Image;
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
	public static AppletRun open(String name, java.util.function.UnaryOperator<String> edit, String prefix, String map)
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

	public BufferedImage paint() {
		BufferedImage img = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		panel.paint(g);
		g.dispose();
		return img;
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
