/*
 * Shows a chart built from a text property description in a Swing panel and turns mouse input into
 * chart interaction. init has the text converted to a property map, builds the platform through a
 * properties loader, lays it out, and picks an interaction mode from the 3D flag and the primary
 * chart type. paintComponent draws the platform and then the overlays: the highlighted line node,
 * hint labels, the zoom-reset button and the translucent selection. The mouse handlers share
 * fields: mousePressed records dragStart and dragAxis and may start a selection, mouseDragged
 * rotates, pans or stretches the selection, and mouseReleased applies the selection as a nested
 * scroll window. mouseMoved rebuilds hints, the hover node and the cursor, while clicks open
 * drill-down documents through the applet context of the enclosing appletChart. init must run
 * before any events, and when it builds no platform it clears interactive so most handlers return
 * at once.
 */
package jet.viewerchart1;

import chart.ChartCoordinatePaper;
import chart.ChartDefinition;
import chart.ChartLabelBase;
import chart.ChartLegend;
import chart.ChartObject;
import chart.ChartPlatform;
import chart.chart2d.Chart2DPaper;
import chart.chart2d.Graph2DLine;
import chart.chart2d.Graph2DLineNode;
import chart.chart3d.ChartMatrix;
import chart.data.ChartDataSet;
import chart.data.ChartTypeInfo;
import chart.graphics.ChartBackground;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartTextStyle;
import chart.properties.ChartNodeProperties;
import chart.util.ChartRenderTools;

import com.mirevo.jdbc.txt.StringTokenizer;

import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.JPanel;

import jet.ie.ChartTextProConverter;

public class ChartPanel extends JPanel implements ActionListener
{

	/**
	 * Key/value map produced from the input text; it keeps its previous value when
	 * createChartPlatform gets null input.
	 */
	private Map propertyMap;

	/**
	 * Built in createChartPlatform; it supplies the platform, value conditions, the interactive
	 * flag and the three hyperlink templates used by the drill-down methods.
	 */
	private ChartAppletPropertiesLoader loader;

	private ChartPlatform platform;

	private ChartCoordinatePaper paper;

	/**
	 * Rebuilt or cleared on every mouse move; each entry is one line of the hint and is painted by
	 * drawHintLabels.
	 */
	private ChartLabelBase[] hintLabels;

	private Point hintLocation;

	/**
	 * Point that drag deltas are measured from; mouseDragged moves it after each handled step, so
	 * rotation and panning are incremental.
	 */
	private Point dragStart;

	/**
	 * Only elements 0 (horizontal angle, wrapped into 0..360) and 1 (tilt, clamped to 0..90) are
	 * used, and both start at 0.
	 */
	private float[] pieRotation = new float[3];

	/**
	 * Accumulated 3D rotation; each drag step multiplies a fresh delta into it and writes the
	 * result back to the paper properties.
	 */
	private ChartMatrix rotation = new ChartMatrix();

	/**
	 * Scratch matrix reset to unit at each drag step before the new x and y turns are applied.
	 */
	private ChartMatrix delta = new ChartMatrix();

	/**
	 * 0 means drags pan, 1 and 2 rotate a 3D chart with different axis mappings, and 3 turns a
	 * pie; it is set only in init.
	 */
	private int interactionMode;

	private String drilldownPrefix = null;

	/**
	 * Label to file-name map filled by setDrilldownMap; when it is null or empty, every label
	 * falls back to the prefix naming.
	 */
	private Hashtable drilldownMap = null;

	private ChartTextStyle hintTextStyle;

	/**
	 * Value from platform.getMousePosition at press time; panView reads it as 0 for x, 1 for y and
	 * 2 for both.
	 */
	int dragAxis = -1;

	ChartLegend legend;

	/**
	 * True from a left press inside the graph area of a scroll-capable chart until mouseReleased
	 * ends it; while set, drags stretch the selection.
	 */
	boolean scrolling = false;

	/**
	 * Selection rectangle in panel coordinates; it is drawn only while scrolling is true.
	 */
	Rectangle selectArea = null;

	Point scrollStart;

	/**
	 * Hit area of the zoom-reset button; it stays null until the first paint of a scroll-capable
	 * chart, and it has zero size when nothing is zoomed, so no point falls inside it.
	 */
	Rectangle scrollButtonBounds = null;

	/**
	 * Selected part of the graph area as start and end fractions; applyScroll does nothing while
	 * it is null.
	 */
	float[] scrollRange = null;

	boolean scrollButtonHover = false;

	boolean scrollButtonPressed = false;

	// highlight node
	Point hoverPoint = null;

	/**
	 * Series index counted across all line graphs of the paper; drawHighlightNode uses it to pick
	 * node properties.
	 */
	int hoverNodeIndex = -1;

	boolean ready = false;

	/**
	 * Cleared when no platform could be built, and otherwise taken from the loader, so a chart can
	 * be shown without mouse interaction.
	 */
	boolean interactive = true;

	ChartPanel()
	{

	}

	protected void init(String input)
	{
		// Mode 0 stays in effect unless the checks below pick rotation or pie turning.
		interactionMode = 0;

		// Any failure while building is only printed, so the panel still exists but paints
		// nothing.
		try
		{
			createChartPlatform(input);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		if (platform == null)
		{
			interactive = false;
			return;
		}

		paper = platform.getChartCoordinatePaper();
		hintTextStyle = paper.getProperties().getHintTextStyle();
		// Word wrap is turned off so each hint string is measured and drawn as one line, which the
		// stacking in drawHintLabels relies on.
		hintTextStyle.setWordWrapper(false);

		ChartDefinition definition = platform.getChartDefinition();
		// Only the first data set's chart type decides the mode.
		int type = ChartTypeInfo.getPrimType(definition.getChartDataSetInfos()[0].getChartType());

		// determine interaction mode
		if (definition.is3DEffect())
		{
			// a drag turns on from the angles the input stored
			rotation.reset(paper.getProperties().getRotationMatrix());
			// 3D charts of primary type 1 swap which drag direction drives which rotation axis
			// (rotateByHeight); other 3D charts use rotateByWidth.
			if (type == 1)
			{
				interactionMode = 2;
			}
			else
			{
				interactionMode = 1;
			}
		}
		else if (type == 4)
		{
			// Flat charts of primary type 4 get pie turning on drag; every other flat chart stays
			// in mode 0, so drags go to panView.
			interactionMode = 3;
		}

		ChartBackground cbg = platform.getProperties().getBackground();

		if (cbg != null)
		{
			ChartFillPattern cfp = cbg.getPattern();

			if (cfp != null && cfp instanceof ChartColorPattern)
			{
				setBackground(Color.white);
			}
			else
			{
				setBackground(Color.white);

			}
		}
		else
		{
			setBackground(Color.white);
		}

		legend = platform.getChartLegend();
		// Set after the platform is built, so the loader's setting overrides the true that init
		// gave before.
		interactive = loader.interactive;
		repaint();
	}

	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if (platform == null)
		{
			return;
		}
		// The platform paints through Java2D, so the AWT context is used as Graphics2D.
		Graphics2D g2 = (Graphics2D) g;

		Object hint = null;

		// The previous antialiasing hint is saved only when antialiasing is switched on, and it is
		// restored below only if it was non-null.
		if (platform.getProperties().isAntiAliasing())
		{
			hint = g2
					.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
		}

		// Overlays are painted after the chart so they sit on top of it; the selection comes last
		// so it covers everything else.
		platform.paint(g2);

		// add highlight node
		drawHighlightNode(g2);

		if (paper.properties.isShowTips())
		{
			drawHintLabels(g2);
		}

		if (hint != null)
		{
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, hint);
		}

		// The button and the selection are drawn after the antialiasing hint has been restored.
		drawScrollButton(g2);

		drawSelection(g2);

		g2.setColor(Color.black);
	}

	protected void createChartPlatform(String input) throws IOException
	{
		if (input != null)
		{
			propertyMap = new ChartTextProConverter(input).convert();
		}
		if (propertyMap != null)
		{
			// A map with a Version key goes to the 723 loader subclass, and any other map goes to
			// the base loader; both then run init before the platform is read.
			if (propertyMap.get("Version") != null)
			{
				loader = new ChartAppletPropertiesLoader723(propertyMap);
			}
			else
			{
				loader = new ChartAppletPropertiesLoader(propertyMap);
			}
			loader.init();

			platform = loader.getChartPlatform();

			platform.setShowValueConditions(loader.control);

			// With value conditions present, every data set is linked to the platform and its
			// conditions are set up before platform.init, so layout already sees them.
			if (loader.control != null)
			{
				List list = platform.getDataSetModel().getChartDataSets();
				if (list != null)
				{
					for (int i = 0; i < list.size(); i++)
					{
						ChartDataSet set = (ChartDataSet) list.get(i);
						set.setChartConditions(platform);
						set.initCondition();
					}
				}
			}
			// init comes before locate; the same init-then-locate pair is used again after a
			// scroll change.
			platform.init();
			platform.locate();
		}
	}

	private void drawHintLabels(Graphics2D g2)
	{
		if (hintLabels != null)
		{
			Rectangle2D labelSize = null;

			float addHeight = 0;

			// Labels are painted from last to first, each raised by the heights already used, so
			// the last label sits just above the mouse and earlier ones stack upward; with two
			// labels 12 high and the mouse at y 100, label 1 goes to y 88 and label 0 to y 76.
			for (int i = hintLabels.length - 1; i >= 0; i--)
			{
				labelSize = hintLabels[i].getChartTextStyle().getDimension(
						g2, hintLabels[i].getLabelText());
				if (hintLabels[i] != null
						&& hintLabels[i].getLabelText() != null)
				{

					// When the label would run past the platform's right edge it is shifted left
					// to end one pixel inside; with the platform spanning x 0..500, a label 80
					// wide and the mouse at x 450, it is drawn at x 419.
					hintLabels[i].paint(g2, (float) (hintLocation.x
							+ labelSize.getWidth() > platform.getBounds().x
							+ platform.getBounds().width ? platform.getBounds().x
							+ platform.getBounds().width
							- labelSize.getWidth() - 1
							: hintLocation.x), (float) (hintLocation.y
							- labelSize.getHeight()) - addHeight);
					// The height of each painted label is added, so the next label up is placed
					// above it.
					addHeight += labelSize.getHeight();
				}

			}

		}
	}

	private void drawHighlightNode(Graphics2D g2)
	{

		// HighLightNode
		if (paper != null && hoverPoint != null && hoverPoint.x > 0
				&& hoverNodeIndex >= 0
				&& paper.getProperties().getGraphProperties()
						.getLineNodeList() != null
				&& paper.getProperties().getGraphProperties().getLineNodeList()
						.size() > 0)
		{
			// Node properties are reused cyclically by series index; with 3 property entries,
			// series 4 uses entry 1.
			int size = paper.getProperties().getGraphProperties()
					.getLineNodeList().size();
			ChartNodeProperties nodeProperties = (ChartNodeProperties) paper
					.getProperties().getGraphProperties().getLineNodeList()
					.get(hoverNodeIndex % size);

			// Hovering a node whose properties turn highlighting off draws nothing.
			if (!nodeProperties.getShowHighLightNode())
			{
				return;
			}
			Graph2DLineNode lineNode = new Graph2DLineNode();
			lineNode.setProperties(nodeProperties);
			lineNode
					.setFillPattern(new ChartColorPattern(nodeProperties
							.getHighLightNodeClr()));

			// hoverPoint is relative to the paper, so the paper origin is added to get panel
			// coordinates.
			lineNode.setLoc(paper.getBounds().x + hoverPoint.x,
					paper.getBounds().y + hoverPoint.y);

			lineNode.drawNode(g2);
		}
	}

	public void mouseClicked(MouseEvent me)
	{
		if (paper == null)
		{
			return;
		}
		// Series drill-down needs interactive, but the axis drill-downs below run whenever the
		// paper reports an X or Z dimension.
		if (paper.getDrilldown() != null && interactive)
		{
			String[] dims = paper.getDrilldownGroup();

			loadDrilldown(dims[0], dims[1]);
		}

		String xDim = paper.getXDim();
		if (xDim != null)
		{
			loadAxisXDrilldown(xDim);
		}

		String zDim = paper.getZDim();
		if (zDim != null)
		{
			loadAxisZDrilldown(zDim);
		}
		
		// A left click on the zoom-reset button also restores the full scroll window.
		resetScroll(me);
	}

	public void mouseReleased(MouseEvent me)
	{
		if (!interactive)
		{
			return;
		}
		
		// Ends any selection and zooms into it; with no selection this only clears the
		// button-pressed state.
		applyScroll(me);
	}

	public void mouseDragged(MouseEvent me)
	{
		if (!interactive)
		{
			return;
		}
		boolean isLocate = false;
		boolean isNeedRePaint = false;
		// Rotation always repaints, but panning relocates only when panView reports that the view
		// moved.
		switch (interactionMode)
		{
			case 1:
				rotateByWidth(me);
				isNeedRePaint = true;
				break;
			case 2:
				rotateByHeight(me);
				isNeedRePaint = true;
				break;
			case 3:
				rotatePie(me);
				isNeedRePaint = true;
				break;
			default:
				isLocate = panView(me);
		}

		// While a selection is being stretched, dragStart is not advanced.
		if (scrolling)
		{
			updateSelection(me);
			repaint();
		}
		else
		{
			if (isLocate)
			{
				// After a pan the paper is rebuilt with init and not just relocated, because the
				// visible range has changed.
				paper.init();
				paper.locate();

				dragStart = me.getPoint();
				repaint();
			}
			else if (isNeedRePaint)
			{
				paper.locate();
				dragStart = me.getPoint();
				repaint();
			}
			else if (scrolling)
			{ // Translucent selection
				updateSelection(me);
				repaint();
			}
			else
			{
				// dragStart also moves when a pan is refused, so refused motion is not added to
				// the next step.
				dragStart = me.getPoint();
			}
		}

	}

	public void mouseMoved(MouseEvent me)
	{

		if (!interactive)
		{
			return;
		}

		// Hints are cleared first, so they vanish as soon as the mouse leaves every hint-bearing
		// area.
		hintLabels = null;
		if (legend != null)
		{
			if (legend.getBounds().contains(me.getX(), me.getY()))
			{
				// legend tool tips
				int x = me.getX() - legend.getBounds().x;
				int y = me.getY() - legend.getBounds().y;
				legend.hintText = legend.getHintValue(x, y);
				if (legend.hintText != null)
				{
					Point mouseLocation = me.getPoint(); // mouse location

					hintLocation = me.getPoint();

					// hint
					String[] hint = (String[]) legend.hintText;

					hintLabels = new ChartLabelBase[hint.length];

					for (int i = 0; i < hint.length; i++)
					{
						hintLabels[i] = new ChartLabelBase(hint[i]);
						hintLabels[i].setChartTextStyle(paper.getProperties()
								.getHintTextStyle());
					}

				}
				else
				{
					hintLabels = null;
				}
			}
			else
			{
				hintLabels = null;
			}
		}
		// When a point lies in both the legend and the paper, the paper's hint replaces the
		// legend's.
		if (paper != null)
		{
			if (paper.getBounds().contains(me.getX(), me.getY()))
			{

				int x = me.getX() - paper.getBounds().x;
				int y = me.getY() - paper.getBounds().y;
				paper.hintText = paper.getHintValue(x, y);
				if (paper.hintText != null)
				{
					Point mouseLocation = me.getPoint(); // mouse location
					hintLocation = me.getPoint();

					// hint
					String[] hint = (String[]) paper.hintText;
					hintLabels = new ChartLabelBase[hint.length];

					for (int i = 0; i < hint.length; i++)
					{
						hintLabels[i] = new ChartLabelBase(hint[i]);
						hintLabels[i].setChartTextStyle(hintTextStyle);
					}
				}
				else
				{
					hintLabels = null;
				}
			}

			// add highlight node when mouse is over line node
			boolean hasNode = false;

			// Cleared before the search, so a move that hits no node leaves no stale index.
			hoverNodeIndex = -1;

			if (paper instanceof Chart2DPaper)
			{
				Vector charts = ((Chart2DPaper) paper).getCharts();
				// index counts series across all line graphs, so node properties line up with
				// series across the whole paper.
				int start = 0;
				int index = 0;
				Shape[][] shapes;
				for (int i = 0; i < charts.size(); i++)
				{
					if (charts.get(i) instanceof Graph2DLine)
					{

						ChartObject chartObj = (ChartObject) charts.get(i);

						if (chartObj != null && (chartObj instanceof Graph2DLine))
						{

							if (hoverPoint == null)
							{
								hoverPoint = new Point(-1, -1);
							}

							int x = me.getX() - paper.getBounds().x;
							int y = me.getY() - paper.getBounds().y;
							shapes = ((Graph2DLine) chartObj).getItemShapes();
							if (shapes != null)
							{
								// The search stops after the series holding a hit; within that
								// series the last node containing the point wins, and its center
								// becomes hoverPoint.
								for (int a = 0; a < shapes.length
										&& hasNode == false; a++)
								{
									Shape[] items = shapes[a];
									for (int node = 0; node < items.length; node++)
									{
										if (items[node] != null
												&& items[node].contains(x, y))
										{
											Rectangle r = items[node]
													.getBounds();
											hoverPoint.x = r.x + r.width / 2;
											hoverPoint.y = r.y + r.height / 2;
											hasNode = true;
											hoverNodeIndex = index + a;
										}
									}
								}
								// Added only for graphs that return shapes.
								index += shapes.length;
							}

						}
					}
				}
			}
			// Marks no hover with -1, which drawHighlightNode rejects through its x > 0 test.
			if (hasNode == false)
			{
				if (hoverPoint == null)
				{
					hoverPoint = new Point(-1, -1);
				}
				else
				{
					hoverPoint.x = -1;
					hoverPoint.y = -1;
				}
			}

		}

		if (platform.getSimplePaper() != null
				&& platform.getSimplePaper().getScrollbar() != null)
		{

			// modify the cursor showed when mouse is over scroll button
			int x = me.getX() - platform.getSimplePaper().getBounds().x;
			int y = me.getY() - platform.getSimplePaper().getBounds().y;
			boolean buttonContains = false;
			// Scrollbar button bounds are tested in coordinates relative to the simple paper.
			buttonContains = platform.getSimplePaper().getScrollbar()
					.getLeftButtonBounds().contains(x, y)
					|| platform.getSimplePaper().getScrollbar()
							.getRightButtonBounds().contains(x, y);
			if (buttonContains)
			{
				// The resize cursor follows the orientation that isBench reports, which is also
				// how panView chooses between the x and y drag.
				if (platform.getSimplePaper().isBench())
				{
					setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
				}
				else
				{
					setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
				}

			}
			else
			{
				if (platform.getSimplePaper().getScrollbar().getBounds()
						.contains(x, y))
				{
					setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				}
				else
				{
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			}
		}

		// Hover state of the zoom-reset button; the repaint below shows it.
		updateFillHover(me);

		repaint();
	}

	private void rotatePie(MouseEvent me)
	{
		// The smaller panel side scales the angle, so the same drag turns the pie more on a
		// smaller chart.
		float length = platform.getHeight();

		length = length < platform.getWidth() ? length : platform.getWidth();

		// A drag of 50 px to the right on a 400 px side adds round(50·360/400/π) = 14 degrees; one
		// wrap keeps the angle in 0..360 when a single step stays under a full turn.
		pieRotation[0] += Math
				.round((float) ((me.getX() - dragStart.x) * 360.0f / length / Math.PI));
		pieRotation[0] = pieRotation[0] < 0 ? 360.0f + pieRotation[0]
				: pieRotation[0];
		pieRotation[0] = pieRotation[0] > 360 ? pieRotation[0] - 360.0f
				: pieRotation[0];

		// Dragging up tilts more: 30 px up on a 400 px side adds round(30·180/400/π) = 4 degrees,
		// and the result is clamped to 0..90.
		pieRotation[1] += Math
				.round((float) ((dragStart.y - me.getY()) * 180.0f / length / Math.PI));
		pieRotation[1] = pieRotation[1] > 90 ? 90 : pieRotation[1];
		pieRotation[1] = pieRotation[1] < 0 ? 0 : pieRotation[1];

		paper.getProperties().getGraphProperties().setPieXRotation(
				pieRotation[0]);
		paper.getProperties().getGraphProperties().setPieYRotation(
				pieRotation[1]);
	}

	private void rotateByWidth(MouseEvent me)
	{
		float[] rot2 = new float[2];

		// A vertical drag turns about x, scaled by the width, and a horizontal drag turns about y,
		// scaled by the height; 100 px down on a 600 px width gives 100·360/600/π ≈ 19.1.
		rot2[0] += (me.getY() - dragStart.y) * 360.0f / platform.getWidth()
				/ Math.PI;
		rot2[1] += (dragStart.x - me.getX()) * 360.0f / platform.getHeight()
				/ Math.PI;

		delta.unit();
		delta.xrot(rot2[0]);
		delta.yrot(rot2[1]);
		// The step is multiplied into the running matrix, so turns build up across drag events.
		rotation.mul(delta);
		paper.properties.setRotationMatrix(rotation.getMatrix());
	}

	private void rotateByHeight(MouseEvent me)
	{
		float[] rot2 = new float[2];

		// Uses the mapping opposite to rotateByWidth: a horizontal drag turns about x over the
		// height, and a vertical drag turns about y over the width.
		rot2[0] += (dragStart.x - me.getX()) * 360.0f / platform.getHeight()
				/ Math.PI;
		rot2[1] += (me.getY() - dragStart.y) * 360.0f / platform.getWidth()
				/ Math.PI;

		delta.unit();
		delta.xrot(rot2[0]);
		delta.yrot(rot2[1]);
		rotation.mul(delta);
		paper.properties.setRotationMatrix(rotation.getMatrix());
	}

	private boolean panView(MouseEvent me)
	{
		// With no simple paper there is nothing to pan, and the caller does not relocate.
		if (platform.getSimplePaper() == null)
		{
			return false;
		}

		int dx = 0;

		int dy = 0;

		int scrollBarThickness = 5;

		int deltaXY = 0;

		deltaXY = me.getX() - dragStart.x;

		// A bench-type paper pans along y, so the vertical movement is used.
		if (platform.getSimplePaper().isBench())
		{
			deltaXY = me.getY() - dragStart.y;
		}

		// dragAxis: 0 = x axis, 1 = y axis, 2 = both
		switch (dragAxis)
		{

			case 0:

				dx = deltaXY;

				dy = 0;

				break;
			case 1:

				dx = 0;

				dy = deltaXY;

				break;
			case 2:

				dx = deltaXY;

				dy = deltaXY;

				break;
			default:
				break;
		}
		// A move the scrollbar reports as out of bounds is refused, and false keeps mouseDragged
		// from rebuilding the paper.
		if (platform.getSimplePaper().getScrollbar().isOutBounds(dx, dy))
		{
			return false;
		}
		else
		{

			// The shift is applied to the platform, the visible index is updated, and the simple
			// paper is relocated before the scrollbar buttons follow the mouse.
			platform.setMoveLenght(dx, dy);
			platform.getSimplePaper().setShowIndex();
			platform.getSimplePaper().locate();

			// re locate scroll buttons position
			platform.getSimplePaper().getScrollbar().setMouseLoc(me.getX(),
					me.getY());

			return true;
		}

	}

	public void mousePressed(MouseEvent me)
	{
		if (!interactive)
		{
			return;
		}
		dragStart = me.getPoint();
		// The axis is chosen once at press time and kept for the whole drag.
		dragAxis = platform.getMousePosition((me.getX()), (me.getY()));

		handlePress(me);
	}

	public void loadDrilldown(String label1, String label2)
	{
		Component cp = getParent();

		appletChart ac;

		// Climbs the parent chain until it reaches the appletChart whose applet context will show
		// the document.
		while (!(cp instanceof appletChart))
		{
			cp = cp.getParent();
		}

		if (cp != null)
		{
			try
			{
				String label1Trim = label1 == null ? label1 : label1.trim();
				String label2Trim = label2 == null ? label2 : label2.trim();

				URL url = null;
				ac = (appletChart) cp;

				AppletContext context = ac.getAppletContext();
				URL docBase = ((appletChart) cp).getDocumentBase();

				String linkName = loader.getHyperLink();

				// A hyperlink template takes priority over prefix naming; its placeholders are
				// filled by parseHyperLink and the result must be an absolute URL.
				if (linkName != null && !linkName.equals(""))
				{
					linkName = parseHyperLink(linkName, label1Trim, label2Trim);
					url = new URL(linkName);
				}
				// drill-down support for applets
				else if (drilldownPrefix != null)
				{
					String label = null;

					if (label1Trim == null)
					{
						label = label2Trim;
					}
					else
					{
						// With prefix sales and labels East and Q1 the name becomes
						// sales_East_Q1.html; with no first label it is sales_Q1.html.
						label = label1Trim + "_" + label2Trim;
					}

					if (drilldownMap == null || drilldownMap.size() == 0)
					{
						String fileName = drilldownPrefix + "_" + label
								+ ".html";
						// Characters not allowed in file names are replaced before the name is
						// resolved against the document base.
						fileName = escapeFileName(fileName);
						url = new URL(docBase, fileName);
					}
					else
					{
						String targetFileName = null;

						// A mapped entry names a file, resolved against the document base like the
						// prefix name. Unmapped labels fall back to the prefix name.
						targetFileName = (String) drilldownMap.get(label);

						if (targetFileName == null)
						{
							String fileName = drilldownPrefix + "_" + label
									+ ".html";
							fileName = escapeFileName(fileName);
							url = new URL(docBase, fileName);
						}
						else
						{
							targetFileName = escapeFileName(targetFileName);
							url = new URL(docBase, targetFileName);
						}
					}
				}

				// Without a template and a prefix there is nowhere to go, so the click does
				// nothing.
				if (url == null)
				{
					return;
				}

				// if report clicked and only have one category dimension,
				// do not using drill down
				if (label2Trim.equalsIgnoreCase("report")
						&& platform.getDataSetModel().getCategoryCount() == 1
						&& platform.getDataSetModel().isOneGroup())
				{
					return;
				}

				// Series drill-down replaces the current frame, while the axis drill-downs below
				// open in the top frame.
				context.showDocument(url, "_self");
			}
			catch (MalformedURLException mue)
			{
				mue.printStackTrace();
			}
		}
	}

	public void loadAxisXDrilldown(String label)
	{
		Component cp = getParent();

		appletChart ac;

		while (!(cp instanceof appletChart))
		{
			cp = cp.getParent();
		}

		if (cp != null)
		{
			try
			{
				String labelTrim = label == null ? label : label.trim();

				URL url = null;
				ac = (appletChart) cp;

				AppletContext context = ac.getAppletContext();
				URL docBase = ((appletChart) cp).getDocumentBase();

				String linkNameX = loader.getXHyperLink();

				// Axis drill-down works only from the loader's X template; there is no prefix
				// fallback.
				if (linkNameX != null && !linkNameX.equals(""))
				{
					linkNameX = parseXHyperLink(linkNameX, labelTrim);
					url = new URL(linkNameX);
				}

				if (url != null)
				{
					context.showDocument(url, "_top");
				}
			}
			catch (MalformedURLException mue)
			{
				mue.printStackTrace();
			}
		}
	}

	public void loadAxisZDrilldown(String label)
	{
		Component cp = getParent();

		appletChart ac;

		while (!(cp instanceof appletChart))
		{
			cp = cp.getParent();
		}

		if (cp != null)
		{
			try
			{
				String labelTrim = label == null ? label : label.trim();

				URL url = null;
				ac = (appletChart) cp;

				AppletContext context = ac.getAppletContext();
				URL docBase = ((appletChart) cp).getDocumentBase();

				String linkNameZ = loader.getZHyperLink();

				// Same as the X case, using the Z template and its placeholder.
				if (linkNameZ != null && !linkNameZ.equals(""))
				{
					linkNameZ = parseZHyperLink(linkNameZ, labelTrim);
					url = new URL(linkNameZ);
				}

				if (url != null)
				{
					context.showDocument(url, "_top");
				}
			}
			catch (MalformedURLException mue)
			{
				mue.printStackTrace();
			}
		}
	}

	public void setDrilldownPrefix(String prefix)
	{
		this.drilldownPrefix = prefix;
	}

	public void setDrilldownMap(String map)
	{
		// null leaves any existing map untouched, while any other value replaces it.
		if (map == null)
		{
			return;
		}
		this.drilldownMap = new Hashtable();

		StringTokenizer st = new StringTokenizer(map, "^");
		String k, v;

		try
		{
			// Tokens are read in key/value pairs, so A^a.html^B^b.html stores A to a.html and B to
			// b.html.
			while (true)
			{
				k = st.nextToken();
				v = st.nextToken();

				drilldownMap.put(k, v);
			}
		}
		catch (NoSuchElementException ex)
		{
			// expected
		}
	}

	public static String parseXHyperLink(String linkName, String labelX)
	{
		StringBuffer processedSB = new StringBuffer(linkName);
		int tempIndex = -1;
		String tempString = new String(processedSB.toString());
		tempIndex = tempString.indexOf("@XDIM");  // The first "@" means drilldown using category value to replace it

		// Only the first @XDIM is replaced: r?c=@XDIM with East gives r?c=East.
		if (tempIndex != -1)
		{
			processedSB.replace(tempIndex, tempIndex + 5, labelX);
		}

		return processedSB.toString();
	}

	public static String parseZHyperLink(String linkName, String labelZ)
	{
		StringBuffer processedSB = new StringBuffer(linkName);
		int tempIndex = -1;
		String tempString = new String(processedSB.toString());
		tempIndex = tempString.indexOf("@ZDIM");  // The first "@" means drilldown using category value to replace it

		if (tempIndex != -1)
		{
			processedSB.replace(tempIndex, tempIndex + 5, labelZ);
		}

		return processedSB.toString();
	}

	public static String parseHyperLink(String linkName, String axisLabel,
			String xLabel)
	{
		StringBuffer processedSB = new StringBuffer(linkName);
		int tempIndex = 0;
		String tempString = new String(processedSB.toString());
		tempIndex = tempString.indexOf("@OUTER");  // The first "@" means drilldown using category value to replace it

		// Every @OUTER is filled with the series label, or with xLabel when no series label is
		// given.
		while (tempIndex != -1)
		{
			if (axisLabel == null)
			{
				// --when drill by x dim, axisLabel is null,SO replace with xLabel
				processedSB.replace(tempIndex, tempIndex + 6, xLabel);
			}
			else
			{
				// --when drill by series dim, axisLabel is not null,
				// SO replace with axisLabel
				processedSB.replace(tempIndex, tempIndex + 6, axisLabel);
			}
			tempString = new String(processedSB.toString());
			tempIndex = tempString.indexOf("@OUTER", tempIndex + 1);
		}
		if (axisLabel == null && tempIndex != -1)
		{
			return processedSB.toString();
		}
		tempString = new String(processedSB.toString());

		tempIndex = tempString.indexOf("@INNER");
		// Every @INNER is then filled with xLabel: r?o=@OUTER&i=@INNER with East and Q1 gives
		// r?o=East&i=Q1, and with no series label gives r?o=Q1&i=Q1.
		while (tempIndex != -1)
		{
			processedSB.replace(tempIndex, tempIndex + 6, xLabel);
			tempString = new String(processedSB.toString());
			tempIndex = tempString.indexOf("@INNER", tempIndex + 1);
		}

		return processedSB.toString();
	}

	/**
	 * Replaces characters that are not allowed in file names with '-'.
	 */
    static public String escapeFileName( String name )
    {
        // For example, a/b:c.html becomes a-b-c.html.
        int len = name.length( );
        String newName = name;
        char replacement = '-';
        for ( int i = 0; i < len; ++i )
        {
            char ch = name.charAt( i );
            if ( ( ch == '\\' ) || ( ch == '/' ) || ( ch == ':' )
                || ( ch == '*' ) || ( ch == '?' ) || ( ch == '"' )
                || ( ch == '<' ) || ( ch == '>' ) || ( ch == '|' ) )
            {
                newName = newName.replace( ch, replacement );
            }
        }
        return newName;
    }

	void handlePress(MouseEvent me)
	{
		// Only the left button can press the zoom button or start a selection.
		if (me.getButton() != MouseEvent.BUTTON1)
			return;

		int x = (int) me.getPoint().x;
		int y = (int) me.getPoint().y;

		// A press on the zoom-reset button only shows it pressed; the reset itself happens in
		// mouseClicked.
		if (scrollButtonBounds != null
				&& scrollButtonBounds.contains(me.getPoint()))
		{
			scrollButtonPressed = true;
			repaint();
			return;
		}

		if (platform.isSupportScrollChart())
		{
			Rectangle bounds = platform.getChartCoordinatePaper().getBounds();
			Rectangle area = platform.getChartCoordinatePaper().getGraphArea();
			// The graph area is relative to the paper, so the paper origin is added to get panel
			// coordinates.
			Rectangle gr = new Rectangle(bounds.x + area.x, bounds.y + area.y,
					area.width, area.height);
			// selected area must in graph-area;
			if (!gr.contains(x, y))
			{
				this.scrolling = false;
				return;
			}

			// Records the anchor that updateSelection and applyScroll measure from.
			this.scrolling = true;
			this.scrollStart = new Point();
			this.scrollStart.x = x;
			this.scrollStart.y = y;
		}
	}

	void updateSelection(MouseEvent me)
	{
		if (scrolling == false || scrollStart == null)
			return;

		Rectangle bounds = platform.getChartCoordinatePaper().getBounds();
		Rectangle area = platform.getChartCoordinatePaper().getGraphArea();
		Rectangle gr = new Rectangle(bounds.x + area.x, bounds.y + area.y,
				area.width, area.height);

		Point p = me.getPoint();

		// selected area must in graph-area;
		if (!gr.contains(p))
		{
			return;
		}

		boolean isHorizontalBar = false;

		int type = ChartTypeInfo.getPrimType(platform.getChartDefinition()
				.getChartDataSetInfos()[0].getChartType());

		// Type 1 is handled as a horizontal bar chart, so the selection is a full-width band
		// across y; every other type gets a full-height band across x.
		if (type == 1)
			isHorizontalBar = true;

		selectArea = new Rectangle();

		// calculate area by mouse move for one dim scroll
		if (isHorizontalBar)
		{
			selectArea.x = gr.x;
			selectArea.width = gr.width;
			selectArea.y = scrollStart.y < p.y ? scrollStart.y : p.y;
			selectArea.height = Math.abs(scrollStart.y - p.y);
		}
		else
		{
			selectArea.y = gr.y;
			selectArea.height = gr.height;
			selectArea.x = scrollStart.x < p.x ? scrollStart.x : p.x;
			selectArea.width = Math.abs(scrollStart.x - p.x);
		}

		// calculate scroll area for one dim scroll
		if (scrollRange == null)
			scrollRange = new float[2];

		if (isHorizontalBar)
		{
			scrollRange[0] = (gr.y + gr.height - selectArea.y - selectArea.height)
					/ gr.height;
			scrollRange[1] = (gr.y + gr.height - selectArea.y) / gr.height;
		}
		else
		{
			scrollRange[0] = (gr.x + gr.width - selectArea.x - selectArea.width)
					/ gr.width;
			scrollRange[1] = (gr.x + gr.width - selectArea.x) / gr.width;
		}
		repaint();
		return;
	}



	void applyScroll(MouseEvent me)
	{
		if (platform.isSupportScrollChart() && scrolling && scrollRange != null)
		{
			float[] gfrInfo = platform.getScrollbarInfo();

			Point p = me.getPoint();

			// A release sharing the press x or y counts as a click, so no zoom is applied.
			boolean withTranslucentRect = scrollStart.x == p.x
					|| scrollStart.y == p.y;

			if (gfrInfo != null && !withTranslucentRect)
			{
				Rectangle bounds = platform.getChartCoordinatePaper().getBounds();
				Rectangle area = platform.getChartCoordinatePaper().getGraphArea();
				Rectangle gr = new Rectangle(bounds.x + area.x, bounds.y + area.y,
						area.width, area.height);

				boolean isHorizontalBar = false;

				int type = ChartTypeInfo.getPrimType(platform.getChartDefinition()
						.getChartDataSetInfos()[0].getChartType());

				if (type == 1)
					isHorizontalBar = true;

				if (scrollRange == null)
					scrollRange = new float[2];

				if (isHorizontalBar)
				{
					// calculate scroll area for two dim scroll
					scrollRange[0] = scrollStart.y > p.y ? scrollStart.y : p.y;
					scrollRange[0] -= (gr.y + gr.height);
					scrollRange[0] /= gr.height;
					scrollRange[0] = Math.abs(scrollRange[0]);

					scrollRange[1] = scrollStart.y - p.y;
					scrollRange[1] /= gr.height;
					scrollRange[1] = Math.abs(scrollRange[1]);
					scrollRange[1] += scrollRange[0];

					if (scrollRange[0] > scrollRange[1])
					{
						scrollRange[1] += scrollRange[0];
						scrollRange[0] = scrollRange[1] - scrollRange[0];
						scrollRange[1] -= scrollRange[0];
					}

					// For a 2D paper with an X axis that is not custommerConstant, the range comes
					// from the selected area through ChartRenderTools, and a null result keeps the
					// pixel fractions.
					if (paper instanceof Chart2DPaper
							&& ((((Chart2DPaper) paper).getAxisX1() != null && !((Chart2DPaper) paper)
									.getAxisX1().custommerConstant())
							|| (((Chart2DPaper) paper).getAxisX2() != null && !((Chart2DPaper) paper)
									.getAxisX2().custommerConstant())))
					{
						float[] newRange = ChartRenderTools.getScrollInfo(selectArea,
								paper, platform.getDataSetModel());

						if (newRange != null)
						{
							scrollRange[0] = newRange[0];
							scrollRange[1] = newRange[1];
						}
					}
				}
				else
				{
					// calculate scroll area for two dim scroll

					scrollRange[0] = scrollStart.x < p.x ? scrollStart.x : p.x;
					scrollRange[0] -= gr.x;
					scrollRange[0] /= gr.width;

					scrollRange[1] = Math.abs(scrollStart.x - p.x);
					scrollRange[1] /= gr.width;
					scrollRange[1] += scrollRange[0];
					if (paper instanceof Chart2DPaper
							&& ((((Chart2DPaper) paper).getAxisX1() != null && !((Chart2DPaper) paper)
									.getAxisX1().custommerConstant())
							|| (((Chart2DPaper) paper).getAxisX2() != null && !((Chart2DPaper) paper)
									.getAxisX2().custommerConstant())))
					{
						float[] newRange = ChartRenderTools.getScrollInfo(selectArea,
								paper, platform.getDataSetModel());

						// Here a null result falls back to the full range 0..1.
						if (newRange == null)
						{
							scrollRange[0] = 0;
							scrollRange[1] = 1;
						}
						else
						{
							scrollRange[0] = newRange[0];
							scrollRange[1] = newRange[1];
						}
					}
				}

				float oldRange = gfrInfo[1] - gfrInfo[0];

				float start;

				float end;

				// The new window sits inside the current one, so zooms nest: a current window of
				// 0.2..0.6 with a selection of 0.25..0.5 becomes 0.3..0.4.
				start = gfrInfo[0] + oldRange * scrollRange[0];

				end = gfrInfo[0] + oldRange * scrollRange[1];

				gfrInfo[0] = start;
				gfrInfo[1] = end;

				platform.setScrollbarInfo(gfrInfo);

				// The paper is rebuilt for the new window, and the simple paper's scrollbar is
				// synced with the same values.
				paper.init();
				paper.locate();

				if (platform.getSimplePaper() != null)
				{
					platform.getSimplePaper().getScrollbar().setScrollInfo(gfrInfo);
					platform.getSimplePaper().getScrollbar().locate();
				}

				repaint();
			}
		}

		// These run on every release, so the pressed look and the selection overlay always end
		// with the release.
		scrollButtonPressed = false;
		repaint();
		scrolling = false;
	}

	void resetScroll(MouseEvent me)
	{
		if (me.getButton() != MouseEvent.BUTTON1)
			return;
		Point p = me.getPoint();

		if (!platform.isSupportScrollChart())
			return;

		// Only a click inside the visible button resets; the button has zero size when nothing is
		// zoomed.
		if (scrollButtonBounds == null || !scrollButtonBounds.contains(p))
			return;

		// The full window 0..1 undoes every nested zoom at once.
		float[] gfrInfo = new float[2];
		gfrInfo[0] = (float) 0;
		gfrInfo[1] = (float) 1;

		platform.setScrollbarInfo(gfrInfo);

		paper.init();
		paper.locate();

		if (platform.getSimplePaper() != null)
		{
			platform.getSimplePaper().getScrollbar().setScrollInfo(gfrInfo);
			platform.getSimplePaper().getScrollbar().locate();
		}

		repaint();
		return;
	}

	void updateFillHover(MouseEvent me)
	{
		if (scrollButtonBounds != null
				&& scrollButtonBounds.contains(me.getPoint()))
		{
			scrollButtonHover = true;
		}
		else
		{
			scrollButtonHover = false;
		}
	}

	void drawScrollButton(Graphics2D g)
	{
		if (!platform.isSupportScrollChart())
			return;

		Rectangle bounds = ChartRenderTools.getGraphArea(platform
				.getChartCoordinatePaper().getGraphArea(), platform
				.getChartCoordinatePaper());

		if (scrollButtonBounds == null)
		{
			// The button is a 25 px square at the top right of the graph area and is repositioned
			// on each paint, so it follows layout changes.
			scrollButtonBounds = new Rectangle(bounds.x + bounds.width - 25,
					bounds.y, 25, 25);
		}
		else
		{
			scrollButtonBounds.x = bounds.x + bounds.width - 25;
			scrollButtonBounds.y = bounds.y;
		}

		boolean invisible = false;

		if (platform != null)
		{
			if (platform.getScrollbarInfo() == null)
				invisible = true;

			float[] mns = null;

			// With no scroll info, or with the full window 0..1, the button shrinks to zero size,
			// which hides it and makes every hit test on it fail.
			if ((mns = platform.getScrollbarInfo()) != null && mns[0] == 0
					&& mns[1] == 1)
			{
				invisible = true;
			}
		}

		if (invisible)
		{
			scrollButtonBounds.width = 0;
			scrollButtonBounds.height = 0;
		}
		else
		{
			scrollButtonBounds.width = 25;
			scrollButtonBounds.height = 25;
		}

		// The pressed and hover flags set by the mouse handlers choose how the button is drawn.
		ChartRenderTools.drawZomBut(g, scrollButtonBounds, scrollButtonPressed,
				scrollButtonHover);
	}

	void drawSelection(Graphics2D g)
	{
		// Drawn only during an active selection, so the overlay goes away once mouseReleased
		// clears scrolling.
		if (selectArea == null || (!scrolling))
			return;

		ChartRenderTools.getSelectAreaFillColor().fill(g, selectArea);

		ChartRenderTools.getSelectAreaPen().draw(g, selectArea);
	}

	public void setCursor(Cursor c)
	{
		
		super.setCursor(c);
	}

	public void actionPerformed(ActionEvent ae)
	{
		onLegendAction( ae );
	}

    private void onLegendAction(ActionEvent ae)
    {
		// Legend commands are handled only when a legend exists and is shown; any other command is
		// ignored.
		if (platform.getChartLegend() != null&&this.platform.getProperties().isShowLegend())

        {

			String action = ae.getActionCommand();
			if(action != null && action.equals("HideLegendLabels"))
			{
				// The legend is rebuilt and the platform laid out again, because the legend's size
				// changes with its labels.
				this.platform.setIsExpandLegend(false);
				this.platform.getChartLegend().init();
				this.platform.locate();
				this.repaint();
				
			}
			else if(action != null && action.equals("ShowLegendLabels"))
			{
				this.platform.setIsExpandLegend(true);
				this.platform.getChartLegend().init();
				this.platform.locate();
				this.repaint();
			
			}
			
		}
		
	}

}
