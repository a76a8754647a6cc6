/*
 * Stand-in for the browser that hosts the applet: an AppletStub and AppletContext for
 * jet.viewerchart1.appletChart. "chartValue" is the text of the file named on the command line,
 * "DrilldownPrefix" and "DrillDownMap" come from the options -prefix and -map, and the file's folder
 * is the document base. init() and start() run inside a JFrame sized to the chart's X+Width and
 * Y+Height; each showDocument prints the URL and target it was asked to open, as a browser would.
 * Usage: java BrowserHost [-prefix PREFIX] [-map key^value^...] chart.json   (needs a display: Xvfb)
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JFrame;

import jet.ie.ChartTextProConverter;
import jet.viewerchart1.appletChart;

public class BrowserHost implements AppletStub, AppletContext {
	private Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private Map<String, InputStream> streams = new HashMap<>();
	private URL base;
	private JFrame frame;
	private appletChart applet;

	public static void main(String[] args) throws Exception {
		BrowserHost host = new BrowserHost();
		int n = args.length - 1;
		for (int i = 0; i < n; i += 2) {
			if (!args[i].equals("-prefix") && !args[i].equals("-map"))
				break;
			host.params.put(args[i].equals("-prefix") ? "DrilldownPrefix" : "DrillDownMap", args[i + 1]);
		}
		if (n < 0 || n % 2 != 0 || host.params.size() != n / 2) {
			System.err.println("usage: java BrowserHost [-prefix PREFIX] [-map key^value^...] chart.json");
			System.exit(2);
		}
		Path file = Paths.get(args[n]).toAbsolutePath();
		String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		if (text.startsWith("\uFEFF"))
			text = text.substring(1);
		host.params.put("chartValue", text);
		host.base = file.getParent().toUri().toURL();
		Map m = new ChartTextProConverter(text).convert();
		int w = ((Number) m.get("X")).intValue() + ((Number) m.get("Width")).intValue();
		int h = ((Number) m.get("Y")).intValue() + ((Number) m.get("Height")).intValue();
		EventQueue.invokeAndWait(() -> host.open(file.getFileName().toString(), w, h));
	}

	private void open(String title, int w, int h) {
		applet = new appletChart();
		applet.setStub(this);
		applet.init();
		applet.start();
		frame = new JFrame(title);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(applet);
		appletResize(w, h);
		frame.setVisible(true);
	}

	// AppletStub
	public boolean isActive() { return true; }
	public URL getDocumentBase() { return base; }
	public URL getCodeBase() { return base; }
	public String getParameter(String name) { return params.get(name); }
	public AppletContext getAppletContext() { return this; }

	public void appletResize(int w, int h) {
		applet.setPreferredSize(new Dimension(w, h));
		frame.pack();
	}

	// AppletContext
	public AudioClip getAudioClip(URL url) { return null; }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public Applet getApplet(String name) { return applet; }
	public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singletonList((Applet) applet)); }
	public void showDocument(URL url) { showDocument(url, "_self"); }
	public void showDocument(URL url, String target) { System.out.println("showDocument " + url + " " + target); }
	public void showStatus(String status) { System.err.println("status: " + status); }
	public void setStream(String key, InputStream stream) { streams.put(key, stream); }
	public InputStream getStream(String key) { return streams.get(key); }
	public Iterator<String> getStreamKeys() { return streams.keySet().iterator(); }
}
