/*
 * Lays out one pie per series in a grid on the paper, turns each series' values into slices whose
 * sweeps are proportional to their absolute values, and draws them with optional 3D tilt, exploded
 * slices, value labels and pie-name captions. init reads the data and properties and builds a
 * Graph2DPieArc for every series and category. locate applies the tilt, chains start angles,
 * snapshots the unexploded geometry, applies the configured explode, places labels and rebuilds
 * hit shapes. paint then draws layered passes. drag moves slices from the snapshot and reports the
 * new explode distance, while search, searchSeries and searchLinkInfo hit-test the polygons that
 * refreshShapes builds, so init and locate must run before these.
 */
package chart.chart2d;

import chart.ChartLabelBase;
import chart.ChartShowValueCondition;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataFilter;
import chart.data.ChartDataSet;
import chart.data.ChartDataSetModel;
import chart.data.ChartDataUsedInfo;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTextStyle;
import chart.util.ChartHintLabel;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public class Graph2DPie extends Chart2DObject {
    // chart
    private ChartDataSet dataSet;
    private Chart2DPaper paper;
    /**
     * Indexed [series][category]; every entry stays null when the paper has zero width or height,
     * which is why locate, paint and drawArcs test for null.
     */
    private Graph2DPieArc[][] arcs;
    private int categoryCount, seriesCount;
    /**
     * Pass selector given to every arc's draw call: paint uses positive steps for the side layers,
     * 0 for the top face and -1 for contours.
     */
    private int pieStep;

    private ChartFillPattern[] fillPatterns;
    private float[] rotation; // {x rotation, y rotation}

    // base variables
    private float radius; // base radius

    private Point2D.Double pieCenter;
    /**
     * Per-series centre of the first non-null slice, filled in locate and used as the origin each
     * slice is pushed away from in multi-series moves.
     */
    private Point2D.Double[] centers;
    private float baseRadius;
    /**
     * Starts from the graph properties in init, is applied once in locate, is recomputed after
     * each move and is what drag returns.
     */
    private double explodeDistance;
    /**
     * Unexploded geometry per slice as five numbers: left x, centre y, vertex[3][1], width and
     * height; single-series moves read baseParams and multi-series moves read seriesParams, so
     * each move starts from this snapshot and drags never accumulate.
     */
    private double[][] baseParams;
    private double[][][] seriesParams;

    // about shapes
    private Shape[][] itemShapes;

    /**
     * Indexed by category, not series: each entry joins one category's slice from every pie, so
     * searchSeries returns a category index.
     */
    private Shape[] seriesShapes;

    // about labels
    private int labelGap;
    /**
     * Passed unchanged to each PieLabelModification built in adjustPieLabel.
     */
    private int labelMode = 2;

    /**
     * Read through isDonut while init builds the arcs, so setIsDonut only takes effect if called
     * before init.
     */
    private boolean donut;
    
	// constants
	public static final int LABELTYPE_VLAUE = 0;
	public static final int LABELTYPE_CATEGORYNAME = 1;
	/**
	 * The percent types divide the original value by the series' absolute total, so the label
	 * shows a fraction such as 0.3 rather than 30.
	 */
	public static final int LABELTYPE_PERCENT = 2;
	public static final int LABELTYPE_VLAUE_PERCENT = 3;

    /**
     * Only stores references; no geometry exists until init runs.
     */
    public Graph2DPie(ChartDataSet ds, Chart2DPaper paper,
            Chart2DLayer layer){
        super(ds, paper, layer);
        dataSet = ds;
        this.paper = paper;
	}

	/**
	 * Builds all geometry from the data: absolute totals per series, the grid size, the radius,
	 * and one arc per series and category with its start angle, sweep and labels.
	 */
	@Override
	public void init() {
        super.init();
        categoryCount = dataSet.getCategorySize();
        seriesCount = dataSet.getSeriesSize();
        baseParams = new double[categoryCount][5];
        seriesParams = new double[seriesCount][categoryCount][5];
        centers = new Point2D.Double[seriesCount];

        // hint
        itemLabels = new String[seriesCount][categoryCount][3];
        hintStyle = paper.getProperties().getHintTextStyle();
        hintStyle.setWordWrapper(false);

        fillPatterns = paper.getChartPlatform().getFillPatternByArarry(0);

        explodeDistance = paper.getProperties().getGraphProperties()
                .getPieExplodeDistance();

        rotation = new float[2];

        contour = paper.properties.getGraphProperties().isContour();
        rotation[1] = paper.properties.getGraphProperties().getPieYRotation();
        rotation[0] = paper.properties.getGraphProperties().getPieXRotation();
        
		itemShapes = new Shape[seriesCount][categoryCount];
		seriesShapes = new Shape[categoryCount];

		String valueLabel = null;
		arcs = new Graph2DPieArc[seriesCount][categoryCount];
		float[][] values = new float[seriesCount][categoryCount];

		double total[] = new double[seriesCount];
		for (int i = 0; i < seriesCount; i++) {

			// get value
			for (int j = 0; j < categoryCount; j++) {
				Number valueObj = ((Chart1DDataSet) dataSet).getValue(i, j);

				// A null value counts as 0 for the angles, but its hint labels stay null.
				float value = valueObj == null ? 0f
						: valueObj.floatValue();

				if (valueObj != null) {
					// In this mode the hint helper's array replaces the whole label row for the
					// item; otherwise only slot 0 is filled with the formatted value.
					if (layer.isShowCategoryAndSeries()) {

						ChartHintLabel hintLabel = new ChartHintLabel(this,
								dataSet, paper, 3);

						itemLabels[i][j] = hintLabel.hintLabelShowCategoryAndSeriesFor2d(i, j);

					} else {

						itemLabels[i][j][0] = dataSet.getFormatedHintValue(valueObj);

					}
				}

				values[i][j] = value;

				// Magnitudes are summed so a negative value still gets a slice of its size; values
				// 10, -30 and 60 give a total of 100.
				total[i] += Math.abs(value);
			}

			// An all-zero or empty series would divide by zero below; with a total of 1 every
			// slice simply gets a 0-degree sweep.
			if (total[i] == 0d)
				total[i] = 1d;
		}

		float paperWidth = paper.getBounds().width;
		float paperHeight = paper.getBounds().height;

		int width = 1;
		int height = 1;

		float shortSide = Math.min(paperWidth, paperHeight);
		float longSide = Math.max(paperWidth, paperHeight);

		// Grid search: the smallest width with a count j, limited by how many cells of size
		// shortSide/width fit along the long side, such that width*j covers all series. For an
		// 800x400 paper and 3 series, width 1 allows j up to 2 and fails, width 2 allows j up to 4
		// and stops at j=2, giving 2 by 2.
		boolean isFound = false;
		// With a zero-sized paper nothing below runs, so arcs, labels and grid counts keep their
		// initial values.
		if (paperWidth != 0 && paperHeight != 0) {
			for (int i = 1; i <= seriesCount; i++) {
				width = i;
				for (int j = 1; j <= (int) (longSide / (shortSide / width)); j++) {
					if (width * j >= seriesCount) {
						height = j;
						isFound = true;
						break;
					}
				}
				if (isFound)
					break;
			}

			// change values of gapRow and gapColumn
			int gapRow = 0;
			int gapCol = 0;
			// In landscape the found width becomes the row count and the height the column count;
			// in portrait it is the other way round.
			if (paperWidth >= paperHeight) {
				gapRow = width;
				gapCol = height;
			} else {
				gapRow = height;
				gapCol = width;

			}
			
			showPieNames = paper.getProperties().getGraphProperties().isShowPieName();
			if (showPieNames) {

				// Rotation and shear are reset so pie names are always laid out horizontally.
				labelStyle = paper.getProperties().getAxisXProperties().getLabelTextStyle();
				labelStyle.setRotation(0.0);
				labelStyle.setShearing(0.0f);

				ArrayList labels = null;
				// A single group takes its names from the value names; otherwise the series names
				// are used, passed through a filter when one exists.
				if (dataSet.getChartDataSetModel().isOneGroup()) {

					labels = new ArrayList();
					String[] labelArray = dataSet.getChartDataSetModel().getValuesName();

					for (int i = 0; i < labelArray.length; i++)
						labels.add(labelArray[i]);

				} else {

					List categorys = dataSet.getChartDataSetModel().getSeriesNames();
					int cas = categorys.size();
					ChartDataFilter filter;
					if (dataSet.getChartDataSetModel().isSwapGroup()) {
						filter = dataSet.getChartDataSetModel()
								.getCategoryFilter();
					} else {
						// Without swapping, a non-empty data mapping file from the category filter
						// is copied onto the series filter before it maps the names.
						ChartDataFilter preFilter = dataSet
								.getChartDataSetModel().getCategoryFilter();
						String dmFile = preFilter != null ? preFilter
								.getDataMappingFile() : null;
						filter = dataSet.getChartDataSetModel()
								.getSeriesFilter();
						if (filter != null && dmFile != null
								&& !dmFile.equals(""))

							filter.setDataMappingFile(dmFile);
					}
					labels = new ArrayList();
					for (int i = 0; i < cas; i++)
						if (filter != null)
							labels.add(filter.filter(categorys.get(i), i));
						else
							labels.add(categorys.get(i));
				}// end of else

				// One name per pie; names are reused cyclically when there are fewer names than
				// series.
				int arrVolume = seriesCount;

				labelPositions = new Point2D.Float[arrVolume];
				labels_ts = new ChartLabelBase[arrVolume];
				labelBounds = new Rectangle2D[arrVolume];
				int labelSize = labels.size();
				labelHeight = 0;
				for (int i = 0; i < arrVolume; i++) {
					labels_ts[i] = createLabel((String) String
							.valueOf(labels.get(i % (labelSize))), labelStyle);
					labelPositions[i] = new Point2D.Float();
					labelBounds[i] = labelStyle.getDimension((String) String
							.valueOf(labels.get(i % (labelSize))));
					// labelHeight ends as the tallest name, which is taken off the available
					// radius so the names fit under every pie.
					labelHeight = (float) (labelHeight > labelBounds[i]
							.getHeight() ? labelHeight : labelBounds[i]
							.getHeight());
				}
			}

			float labelGap = 0;
			// The gap between pies only applies when there is more than one pie; the field copy is
			// truncated to whole pixels.
			if (seriesCount > 1) {

				labelGap = paper.properties.getGraphProperties().getPieGap();

				this.labelGap = (int) labelGap;
			}
			this.columns = gapCol;
			this.rows = gapRow;

			// Radius is half a cell less gap and name height, never below 0, and also limited by
			// half the cell width. With an 800x400 paper in 2 by 2 cells, gap 10 and no names:
			// 400/2/2-10 = 90 against 800/2/2 = 200, so the radius is 90.
			float heightSize = paperHeight / gapRow / 2f - labelGap
					- labelHeight;
			heightSize = heightSize < 0f ? 0f : heightSize;

			radius = Math.min(heightSize, paperWidth / gapCol / 2f);
			// The arc geometry is built from centerRadius0: the ellipse width is 3*centerRadius0
			// and the depth is centerRadius0/3, so a radius of 90 gives width 135 and depth 15.
			float centerRadius0 = radius / 2;
			float rowHeight = centerRadius0 / 4;

			valueLabel = null;

			// Slice names are taken by category index j, so this list needs at least categoryCount
			// entries.
			List itemNamesList = dataSet.getFilterLegendSeriesLabels();
			
			int valueLabelType = paper.getProperties().getGraphProperties()
					.getValueLabelType();

			ChartDataSetModel model = paper.model;
			boolean shadowContents = paper.getProperties().isShadowContents();

			ChartPenStyle contourPen = paper.getProperties()
					.getGraphProperties().getContourPen();

			int donutRate = paper.getProperties()
					.getGraphProperties().getDonutWidth();
			// Row-major placement: with 2 columns, series 3 lands in row 2, column 2.
			for (int i = 0; i < seriesCount; i++) {
				int rowNum = i / gapCol + 1; // row number
				int columnNum = i - (rowNum - 1) * gapCol + 1; // column number
				double baseAngle = 0;
				double currentBaseAngle = 0;

				// Cell centre minus half of the 3*centerRadius0 ellipse width, which gives the
				// ellipse's left edge.
				float x = (2 * columnNum - 1) * paperWidth / (2 * gapCol)
						- 3 * centerRadius0 / 2; // the x of first point

				float y = (2 * rowNum - 1) * paperHeight / (2 * gapRow); // the y

				// The pie is raised by half a name height, and its name is centred horizontally in
				// the cell just below the pie's bottom, less the bottom margin.
				if (showPieNames) {
					y -= labelHeight / 2f;

					labelPositions[i].x = (float) (paperWidth / gapCol
							* columnNum - paperWidth / gapCol / 2.0 - labelBounds[i]
							.getWidth()
							/ 2.0);

					labelPositions[i].y = y + radius
							- paper.getProperties().getBottomMargin();
				}

				double prozent = 0;

				for (int j = 0; j < categoryCount; j++) {
					arcs[i][j] = new Graph2DPieArc();

					arcs[i][j].setPattern(fillPatterns[0]);
					// donut
					arcs[i][j].setIsDonut(isDonut());

					arcs[i][j].setDonutWidth(donutRate/100f);

					// Each start angle is the sum of the earlier sweeps; values 10, 30 and 60 of
					// 100 give sweeps 36, 108 and 216 at starts 0, 36 and 144.
					if (j == 0)
						currentBaseAngle = baseAngle;
					else
						currentBaseAngle += baseAngle;

					baseAngle = Math.abs(values[i][j] * 360f
							/ (float) total[i]);

					// Placeholder points for the arc's other vertices; locate overwrites entries
					// 0, 3, 8 and 9 when it tilts and moves the slice.
					for (int k = 0; k < 2; k++) {

						arcs[i][j].addVertex(x, y, centerRadius0 / 3);
						arcs[i][j].addVertex(0, 0, 0);
						arcs[i][j].addVertex(0, 0, 0);
						arcs[i][j].addVertex(x, y + 2 * rowHeight, centerRadius0 / 3);

					}

					double prozentT = 0;
					// A missing value is stored as Float.MIN_VALUE, the smallest positive float,
					// rather than 0.
					double prValueT = ((Chart1DDataSet) dataSet)
							.getValue(i, j) == null ? Float.MIN_VALUE
							: ((((Chart1DDataSet) dataSet).getValue(i, j))
									.floatValue());

					// for LABELTYPE_PERCENT && LABELTYPE_VLAUE_PERCENT
					Number prValue = ((Chart1DDataSet) dataSet)
							.getOriginValue(i, j);
					// For the percent types the original value becomes its share of the absolute
					// total; 30 out of 100 becomes 0.3, and the value-percent type also keeps the
					// formatted raw value as valueLabel.
					switch (paper.getProperties().getGraphProperties()
							.getValueLabelType()) {
					case LABELTYPE_PERCENT:
						if (prValue != null)
							prValue = new Double(
									prValue.doubleValue() / total[i]);
						break;
					case LABELTYPE_VLAUE_PERCENT:
						if (prValue != null) {
							valueLabel = dataSet.getFormatedHintValue(prValue);
							prValue = new Double(
									prValue.doubleValue() / total[i]);
						}
						break;
					default:
						prozent = 0;
					}
					String hintLabel = dataSet.getFormatedHintValue(prValue);

					// Ellipse width and height, both 3*centerRadius0; locate later shortens the
					// height according to the tilt.
					arcs[i][j].addVertex(centerRadius0 * 3, centerRadius0 * 3,
							0);

					// Start angle, sweep and raw value, read back as vertex[9] by locate,
					// arcCenterPoint and arcPath.
					arcs[i][j].addVertex((float) (currentBaseAngle),
							(float) (baseAngle), (float) prValueT);

					arcs[i][j].setAcrProperties(
							model,
							contourPen,
							prValue,
							String.valueOf(itemNamesList.get(j)),
							valueLabelPosition,
							valueLabelType, shadowContents,
							rotation[1],
							radius, contour, hintLabel, valueLabel, hintStyle,
							paper.getProperties().getGraphProperties().isSuppressZeroLabel());

					arcs[i][j].graphProp = paper.getProperties()
							.getGraphProperties();

				}
			}
		}
   }

	// do 3d rotation
	@Override
	public void locate() {
		// The tilt is capped at 85 degrees so the foreshortened ellipse never collapses to zero
		// height.
		if (rotation[1] >= 90 - 5) {
			rotation[1] = 90 - 5;
		}

		float rotation0 = rotation[0];

		for (int j = 0; j < this.seriesCount; j++) {
			if (arcs[j][0] != null) {
				// The first slice of each pie starts at the x rotation, which spins the whole pie.
				arcs[j][0].vertex[9][0] = rotation0;

				// The height is foreshortened by the cosine of the tilt; at 60 degrees a width of
				// 135 gives a height of 67.5.
				arcs[j][0].vertex[8][1] = arcs[j][0].vertex[8][0]
						* (float) Math.cos(rotation[1] * Math.PI / 180);

				// The lower edge is offset by the depth times the sine of the tilt, so an untilted
				// pie has no visible side.
				arcs[j][0].vertex[3][1] = arcs[j][0].vertex[0][1]
						+ arcs[j][0].vertex[0][2]
						* (float) Math.sin(rotation[1] * Math.PI / 180);
			}

			for (int i = 1; i < categoryCount; i++) {
				if (arcs[j][i] != null) {
					// Each later slice starts where the previous one ended, using the previous
					// slice's start after its own update.
					arcs[j][i].vertex[9][0] = arcs[j][i - 1].vertex[9][0]
							+ arcs[j][i - 1].vertex[9][1] ;
					arcs[j][i].vertex[8][1] = arcs[j][i].vertex[8][0]
							* (float) Math.cos(rotation[1] * Math.PI / 180);

					arcs[j][i].vertex[3][1] = arcs[j][i].vertex[0][1]
							+ arcs[j][i].vertex[0][2]
							* (float) Math.sin(rotation[1] * Math.PI / 180);

					float startAngle = arcs[j][i].vertex[9][0];

					if (startAngle > 360)
						startAngle -= Math.round(startAngle / 360)*360;

					arcs[j][i].vertex[9][0] = startAngle;
				}

			}

		}

		// The first non-null slice sets baseRadius, but it is overwritten from arcs[0][0] below
		// once that slice is known to exist.
		baseRadius = 0;
		for (int j = 0; j < seriesCount && baseRadius <= 0; j++) {
			for (int i = 0; i < categoryCount; i++) {
				if (arcs[j][i] != null) {
					baseRadius = (float) arcs[j][i].getArcRadius();
					centers[j] = arcs[j][i].getArcCenter();
					break;
				}
			}
		}

		for (int j = 0; j < seriesCount; j++) {
			for (int i = 0; i < categoryCount; i++) {
				if (arcs[j][i] != null) {
					centers[j] = arcs[j][i].getArcCenter();
					break;
				}
			}
		}

		// An empty grid stops here, leaving pieCenter null and the shapes unbuilt.
		if (arcs[0][0] == null)
			return;

		pieCenter = arcs[0][0].getArcCenter();
		baseRadius = (float) arcs[0][0].getArcRadius();

		// The geometry is snapshotted before any explode, so later moves are always measured from
		// the flat, tilted layout.
		if (seriesCount == 1) {
			for (int i = 0; i < categoryCount; i++) {
				baseParams[i][0] = arcs[0][i].vertex[0][0];
				baseParams[i][1] = arcs[0][i].vertex[0][1];
				baseParams[i][2] = arcs[0][i].vertex[3][1];
				baseParams[i][3] = arcs[0][i].vertex[8][0];
				baseParams[i][4] = arcs[0][i].vertex[8][1];
			}

			if (this.explodeDistance > 0d)
				moveArcs(explodeDistance, true); // move the arcs
		} else {
			for (int j = 0; j < seriesCount; j++) {
				for (int i = 0; i < categoryCount; i++) {
					seriesParams[j][i][0] = arcs[j][i].vertex[0][0];
					seriesParams[j][i][1] = arcs[j][i].vertex[0][1];
					seriesParams[j][i][2] = arcs[j][i].vertex[3][1];
					seriesParams[j][i][3] = arcs[j][i].vertex[8][0];
					seriesParams[j][i][4] = arcs[j][i].vertex[8][1];
				}
			}

			if (this.explodeDistance > 0d)
				moveArcsByDistance(explodeDistance, true); // move the arcs
		}

		// locate the arcs
		for (int j = 0; j < seriesCount; j++) {
			for (int i = 0; i < categoryCount; i++) {
				// Patterns are picked by category index, so fillPatterns needs at least
				// categoryCount entries.
				arcs[j][i].setPattern(this.fillPatterns[i]);

				arcs[j][i].locate(0);
			}
		}

		// Labels are placed after the arcs are located because both label passes read the arcs'
		// label positions and centres.
		adjustPieLabel();
		cutBefLabels();

		refreshShapes();

	}

	@Override
	public void paint(Graphics2D g) {
		if (categoryCount <= 0 || seriesCount <= 0)
			return;

		for (int j = 0; j < seriesCount; j++) {
			boolean isUseConditionalFill = false;
			// Only series-level condition types other than 0 and 2 switch on conditional fill; the
			// type is read from category 0, and each slice then gets its own condition.
			ChartShowValueCondition cond = dataSet.getCondition(j, 0);
			if (cond != null) {
				int conditionType = cond.getConditionType();

				isUseConditionalFill = conditionType != 2 && conditionType != 0;
			}
			for (int i = 0; i < categoryCount; i++) {
				if (arcs[j][i] != null) {
					arcs[j][i].setPattern(this.fillPatterns[i]);
					arcs[j][i].locate(0);

					if (isUseConditionalFill) {
						arcs[j][i].setIsUseConditionalFill(true);
						arcs[j][i].setSubCondition(dataSet.getSubCondition(j,
								i));
						arcs[j][i].setCondition(dataSet.getCondition(j, i));
					}
				}

			}
		}

		adjustPieLabel();
		cutBefLabels();

		// A flat pie needs only the top face; a tilted one first draws side layers from the bottom
		// up so the top face covers them.
		if (rotation[1] == 0) {
			pieStep = 0;
			drawArcs(g);
		} else {
			if (arcs[0][0] != null) {
				// draw bottom part of the 3d pie
				pieStep = 1;
				// One side pass per pixel of visible depth: depth 15 at 30 degrees gives 7.5, so
				// steps 1 to 7 run.
				while (pieStep < arcs[0][0].vertex[0][2]
						* (float) Math.sin(rotation[1] * Math.PI / 180)) {
					drawArcs(g);
					pieStep++;
				}
				// draw the top part of the 3d pie
				pieStep = 0;
				drawArcs(g);
			}
		}

		// paint the contours
		pieStep = -1;
		drawArcs(g);

		if (showPieNames) {
			// Each name is located again before painting, then drawn at the position computed in
			// init.
			for (int i = 0; i < labels_ts.length; i++) {
				labels_ts[i].locate();
				labels_ts[i].paint(g, labelPositions[i].x, labelPositions[i].y);
			}
		}
	}

	private void drawArcs(Graphics2D g) {
		for (int j = 0; j < seriesCount; j++) {
			for (int i = 0; i < categoryCount; i++) {
				if (arcs[j][i] != null) {

					arcs[j][i].draw(g, pieStep);
				}
			}
		}
	}

	/**
	 * Converts a mouse drag into an explode: the selected index picks a slice of the first pie,
	 * the drag is projected on that slice's radial line, and half its whole-pixel length moves the
	 * slices; with no selection only the clamp runs.
	 */
	public double drag(double x1, double y1, double x2, double y2){
		if (arcs.length == 1) {
			if (this.selectedSeries != -1) {
				dragArcs(x1, y1, x2, y2);
			}
		} else {

			if (this.selectedSeries != -1) {
				double distance = computeDragDistance(arcs[0][selectedSeries],
						x1, y1, x2, y2);

				moveArcsByDistance(Math.floor(distance) / 2, false);

				refreshShapes();
			}

		}
        // Returned as a whole, non-negative number of pixels.
        explodeDistance = explodeDistance < 0 ? 0 : explodeDistance;
        explodeDistance = Math.floor(explodeDistance);
		return explodeDistance;

	}

    // using first -> arcs[0]
    private void dragArcs(double x1, double y1, double x2, double y2){

        // The selected index is a category of the single pie, and the move is half the floored
        // drag length.
        double distance = computeDragDistance(arcs[0][selectedSeries], x1, y1,
                x2, y2);

        moveArcs(Math.floor(distance) / 2, false);

        refreshShapes();
    }

	/**
	 * Pushes every slice of the single pie from its snapshot by dis along the line from the pie
	 * centre to its rim midpoint, shrinking the slices first when the move exceeds the room the
	 * first slice allows.
	 */
	private void moveArcs(double dis, boolean byCommand) {
		double r, moveDistanceX, moveDistanceY;
		r = 0;
		moveDistanceX = 0;
		moveDistanceY = 0;
		r = baseRadius;

        // A command move doubles the shrink applied to width and to the left-edge shift.
        int mulTwo = byCommand ? 2 : 1;

		for (int i = 0; i < arcs[0].length; i++) {
			if (i == 0) {
				// The shrink factor is set from the first slice only and reused for the rest: with
				// baseRadius 60, an arc radius of 60 and dis 20, r = 60*60/80 = 45 and the shrink
				// is 15.
				if (dis > arcs[0][i].getArcRadius() - baseRadius) { // explode
					// too fast
					r = baseRadius * arcs[0][i].getArcRadius()
							/ (baseRadius + dis);
				} else
					r = baseRadius;
				if (r >= baseRadius) {
					r = baseRadius;
				}
			}

			double[] direction = arcDirection(arcs[0][i]);
			double rTemp = baseRadius - r;
			// The left edge also moves right by the shrink so that, with the width reduced by
			// twice that amount, the ellipse stays centred; y is a centre coordinate and needs no
			// such step.
			moveDistanceX = (dis + rTemp) * direction[1] + rTemp*mulTwo;
			moveDistanceY = (dis + rTemp) * direction[0];

			// When the snapshot width minus twice the shrink still leaves a half-width of at least
			// baseRadius, the slice is reset to its snapshot instead of being moved.
			if ((baseParams[i][3] - 2 * rTemp) / 2 >= baseRadius) {
                arcs[0][i].vertex[0][0] = (float) baseParams[i][0];
				arcs[0][i].vertex[0][1] = (float) baseParams[i][1];
				arcs[0][i].vertex[3][1] = (float) baseParams[i][2];
				arcs[0][i].vertex[8][0] = (float) baseParams[i][3];
				arcs[0][i].vertex[8][1] = (float) baseParams[i][4];
			} else {
				arcs[0][i].vertex[0][0] = (float) (baseParams[i][0] + moveDistanceX);
				arcs[0][i].vertex[0][1] = (float) (baseParams[i][1] + moveDistanceY);
				arcs[0][i].vertex[3][1] = (float) (baseParams[i][2] + moveDistanceY);

				arcs[0][i].vertex[8][0] = (float) (baseParams[i][3] - 2 * rTemp*mulTwo);
				arcs[0][i].vertex[8][1] = (float) (baseParams[i][4] - 2 * rTemp*mulTwo);
			}

		}

		// Half of how far the first slice's centre now lies from the original pie centre.
		explodeDistance = pieCenter.distance(arcs[0][0].getArcCenter()) / 2d;

	}

	/**
	 * Multi-series version of moveArcs: each pie's slices move away from that pie's own centre,
	 * and the shrink is set from the first slice of each pie.
	 */
	private void moveArcsByDistance(double dis, boolean byCommand) {
		double r, moveDistanceX, moveDistanceY;
		r = 0;
		moveDistanceX = 0;
		moveDistanceY = 0;
		r = baseRadius;

        int mulTwo = byCommand ? 2 : 1;

		double radsWithExplode;
		radsWithExplode = 0;

		for (int j = 0; j < arcs.length; j++) {
			// The column count is taken from the first row, which holds because init builds every
			// row with categoryCount entries.
			for (int i = 0; i < arcs[0].length; i++) {
				if (i == 0) {
					if (dis > arcs[j][i].getArcRadius() - baseRadius) { // explode
						// too
						// fast
						r = baseRadius * arcs[j][i].getArcRadius()
								/ (baseRadius + dis);
					} else
						r = baseRadius;
					if (r >= baseRadius) {
						r = baseRadius;
					}
				}

				// A pie with no recorded centre is left where it is.
				if (centers[j] == null)
					continue;

				double[] direction;

				if (centers[j] != null) {
					direction = centers[j] != null ? arcDirectionFrom(
							arcs[j][i], centers[j]) : new double[] { 0, 0 };
				} else {
					direction = new double[] { 0, 0 };
				}

				double rTemp = baseRadius - r;
				moveDistanceX = (dis + rTemp) * direction[1] + rTemp * mulTwo;
				moveDistanceY = (dis + rTemp) * direction[0];

				

				if ((seriesParams[j][i][3] - 2 * rTemp) / 2 >= baseRadius) {
					arcs[j][i].vertex[0][0] = (float) seriesParams[j][i][0];
					arcs[j][i].vertex[0][1] = (float) seriesParams[j][i][1];
					arcs[j][i].vertex[3][1] = (float) seriesParams[j][i][2];
					arcs[j][i].vertex[8][0] = (float) seriesParams[j][i][3];
					arcs[j][i].vertex[8][1] = (float) seriesParams[j][i][4];
				} else {
					arcs[j][i].vertex[0][0] = (float) (seriesParams[j][i][0] + moveDistanceX);
					arcs[j][i].vertex[0][1] = (float) (seriesParams[j][i][1] + moveDistanceY);
					arcs[j][i].vertex[3][1] = (float) (seriesParams[j][i][2] + moveDistanceY);

					arcs[j][i].vertex[8][0] = (float) (seriesParams[j][i][3] - 2 * rTemp
							* mulTwo);
					arcs[j][i].vertex[8][1] = (float) (seriesParams[j][i][4] - 2 * rTemp
							* mulTwo);
				}

			}
		}

		// explodeDistance is only updated while a slice is selected, so the initial command move
		// keeps the configured value.
		if (selectedSeries >= 0)
			explodeDistance = pieCenter.distance(arcs[0][0].getArcCenter()) / 2d;

	}

	/**
	 * Projects both drag points onto the line from the pie centre through the slice's rim midpoint
	 * and returns the signed length between the projections, positive when moving outward.
	 */
	private double computeDragDistance(Graph2DPieArc arc, double x1, double y1,
			double x2, double y2) {

		double x3, y3, x4, y4, m, k, distance1, xPrime, yPrime;

		Point2D.Double point = arcCenterPoint(arc);

		// Within half a pixel of vertical or horizontal the projection is a single coordinate; a
		// slice right of centre dragged from x=100 to x=130 yields +30.
		if (Math.round(pieCenter.x - point.getX()) == 0) {
			x3 = pieCenter.x;
			y3 = y1;
			x4 = pieCenter.x;
			y4 = y2;
			distance1 = (y4 - y3) * Math.signum(point.getY() - pieCenter.y);
		} else if (Math.round(pieCenter.y - point.getY()) == 0) {
			x3 = x1;
			y3 = pieCenter.y;
			x4 = x2;
			y4 = pieCenter.y;
			distance1 = (x4 - x3) * Math.signum(point.getX() - pieCenter.x);
		} else {

			// Slope of the line perpendicular to the radial direction; each drag point is slid
			// along such a line until it meets the radial line.
			m = -(point.getX() - pieCenter.x) / (point.getY() - pieCenter.y);

			k = y1 - m * x1;

			// Intersection of the perpendicular through the drag point with the radial line,
			// obtained by solving y = m*x + k against y - cy = -(x - cx)/m.
			xPrime = (pieCenter.x - m * k + m * pieCenter.y) / (m * m + 1);
			yPrime = m * xPrime + k;
			x3 = xPrime;
			y3 = yPrime;

			k = y2 - m * x2;
			xPrime = (pieCenter.x - m * k + m * pieCenter.y) / (m * m + 1);
			yPrime = m * xPrime + k;
			x4 = xPrime;
			y4 = yPrime;

			distance1 = Point2D.distance(x3, y3, x4, y4);

			// Movement toward the centre's side in y counts as inward and makes the distance
			// negative.
			if ((y4 - y3) * (pieCenter.y - y3) >= 0)
				distance1 = -distance1;
		}

		return distance1;
	}

	/**
	 * Returns the point on the ellipse rim at the middle of the slice, not its centre: adding 90
	 * degrees makes x = centre + cos(mid)*width/2 and y = centre - sin(mid)*height/2, so start 0
	 * with sweep 90 lands up and to the right at 45 degrees.
	 */
	private Point2D.Double arcCenterPoint(Graph2DPieArc arc) {
		double x1 = (float) (Math.sin((arc.vertex[9][0] + arc.vertex[9][1] / 2
				+ 90)
				* Math.PI / 180)
				* arc.vertex[8][0] / 2D + arc.vertex[0][0] + arc.vertex[8][0]
				/ 2);

		double y1 = (float) (Math.cos((arc.vertex[9][0] + arc.vertex[9][1] / 2
				+ 90)
				* Math.PI / 180)
				* arc.vertex[8][1] / 2D + arc.vertex[0][1]);

		return new Point2D.Double(x1, y1);
	}

	/**
	 * Approximates the slice by a polygon with roughly one-degree steps for hit testing: centre,
	 * start point, intermediate rim points, end point and back to the centre.
	 */
	private GeneralPath arcPath(Graph2DPieArc arc) {
		float pathSpilit_angle = 1;

		double arcExtend = arc.getArcExtendAngle();

		// A sweep of 36.5 gives 36 steps of about 1.014 degrees and 35 intermediate points; a
		// sweep under one degree gives 1 step, which makes a triangle.
		int pathSpilit_count = (int) (arcExtend / pathSpilit_angle);

		pathSpilit_count = pathSpilit_count == 0 ? 1 : pathSpilit_count;

		double splitAngle = arcExtend / pathSpilit_count;

		GeneralPath path = new GeneralPath();

		Point2D.Double[] points = new Point2D.Double[pathSpilit_count + 2];

		// The intermediate loop writes into existing points, so every entry is allocated first.
		for (int i = 0; i < pathSpilit_count + 2; i++) {
			points[i] = new Point2D.Double();
		}

		points[0] = arc.getArcCenter();

		points[1] = arc.getStartPoint();

		points[points.length - 1] = arc.getEndPoint();

		for (int i = 0; i < pathSpilit_count - 1; i++) {
			points[i + 2].x = (float) (Math.sin((arc.vertex[9][0] + splitAngle
					* (i + 1) + 90)
					* Math.PI / 180)
					* arc.vertex[8][0] / 2.0 + arc.vertex[0][0] + arc.vertex[8][0]
					/ 2);

			points[i + 2].y = (float) (Math.cos((arc.vertex[9][0] + splitAngle
					* (i + 1) + 90)
					* Math.PI / 180)
					* arc.vertex[8][1] / 2.0 + arc.vertex[0][1]);

		}

		path.moveTo((float) points[0].x, (float) points[0].y);
		for (int i = 1; i < points.length; i++) {
			path.lineTo((float) points[i].x, (float) points[i].y);
		}

		path.lineTo((float) points[0].x, (float) points[0].y);

		return path;

	}

	/**
	 * Unit vector from the pie centre to the slice's rim midpoint, returned as {y, x}, so callers
	 * read index 1 for x; a midpoint on the centre gives NaN components.
	 */
	private double[] arcDirection(Graph2DPieArc arc) {
		double[] direction = new double[2];
		double x, y, length;

		Point2D.Double point = arcCenterPoint(arc);

		length = Math.sqrt(Math.pow(point.getX() - pieCenter.x, 2)
				+ Math.pow(point.getY() - pieCenter.y, 2));
		y = (point.getY() - pieCenter.y) / length;
		x = (point.getX() - pieCenter.x) / length;

		direction[0] = y;
		direction[1] = x;

		return direction;
	}

	/**
	 * Same as arcDirection but measured from the given point, which moveArcsByDistance uses as
	 * each pie's centre.
	 */
	private double[] arcDirectionFrom(Graph2DPieArc arc, Point2D.Double point) {
		double[] direction = new double[2];
		double x, y, length;

		Point2D.Double this_point = arcCenterPoint(arc);

		length = Math.sqrt(Math.pow(this_point.getX() - point.x, 2)
				+ Math.pow(this_point.getY() - point.y, 2));
		y = (this_point.getY() - point.y) / length;
		x = (this_point.getX() - point.x) / length;

		direction[0] = y;
		direction[1] = x;

		return direction;
	}

    /**
     * Returns the hint labels of the first slice, in series-major order, whose polygon contains
     * the point and records its [series, category] in drilldown; it reads the shapes built by
     * refreshShapes, so locate must have run.
     */
    @Override
    public String[] search(int x, int y) {
        drilldown = null;

        for (int j = 0; j < seriesCount; j++) {
            for (int i = 0; i < categoryCount; i++) {

                if (itemShapes[j][i].contains(x, y)) {
                    drilldown = new int[2];
                    drilldown[0] = j;
                    drilldown[1] = i;
                    return itemLabels[j][i];
                }
            }
        }

        return null;

    }

    /**
     * Item polygons must be rebuilt before the category unions because buildSeriesShapes copies
     * them.
     */
    private void refreshShapes() {
        computeFilters();
        buildSeriesShapes();
    }

    private void computeFilters() {
        for (int j = 0; j < seriesCount; j++) {
            for (int i = 0; i < categoryCount; i++) {
                itemShapes[j][i] = arcPath(arcs[j][i]);
            }
        }
    }

    // Chart2DObject methods:

    @Override
    public Shape getShapeBySeries(int series) {
        return seriesShapes[series];
    }

    @Override
    public Shape getShapeByItem(int series, int item) {
        return itemShapes[series][item];
    }

    public Shape[][] getItemShapes(int axisNo) {
        return itemShapes;
    }

    /**
     * Stores the hit category in hitIndex, or -1 on a miss.
     */
    public boolean contains(int x, int y) {
        hitIndex = searchSeries(x, y);
        if (hitIndex != -1)
            return true;
        else
            return false;
    }

    @Override
    public int searchSeries(int x, int y) {

        for (int i = 0; i < categoryCount; i++) {
            if (seriesShapes[i].contains(x, y))
                return i;
        }

        return -1;

    }

    /**
     * Pie hints have no fixed location, so null is returned.
     */
    @Override
    public float[][] getStaticHintLocation() {
        return null;
    }

    @Override
    Shape[][] getItemShapes() {
        return itemShapes;
    }

    /**
     * Builds Arc2D shapes from the same vertices, with the bounding box top at the centre y minus
     * half the height; a sweep of 360 or more becomes an open arc so no radius line is drawn
     * across a full circle.
     */
    Shape[][] createArcShapes() {
        Shape[][] shapes = new Shape[this.seriesCount][this.categoryCount];
        Shape shape = null;
        for (int j = 0; j < seriesCount; j++) {
            for (int i = 0; i < categoryCount; i++) {

                if (arcs[j][i].vertex[9][1] >= 360) {
                    shape = new Arc2D.Double(arcs[j][i].vertex[0][0],
                            arcs[j][i].vertex[0][1] - arcs[j][i].vertex[8][1]
                                    / 2, arcs[j][i].vertex[8][0],
                            arcs[j][i].vertex[8][1], arcs[j][i].vertex[9][0],
                            arcs[j][i].vertex[9][1], Arc2D.OPEN);
                } else {
                    shape = new Arc2D.Double(arcs[j][i].vertex[0][0],
                            arcs[j][i].vertex[0][1] - arcs[j][i].vertex[8][1]
                                    / 2, arcs[j][i].vertex[8][0],
                            arcs[j][i].vertex[8][1], arcs[j][i].vertex[9][0],
                            arcs[j][i].vertex[9][1], Arc2D.PIE);
                }
                shapes[j][i] = shape;
            }
        }
        return shapes;
    }

    /**
     * drag reads this index as a category of the first pie; -1 means no selection and turns drag
     * into a clamp only.
     */
    public void setSelectedSeriesIndex(int index) {
        this.selectedSeries = index;
    }

    public void setSelectedObjectIndex(int index) {
        this.selectedObject = index;
    }

    /**
     * Each category gets a fresh path on every rebuild, so earlier geometry is never merged in.
     */
    private void buildSeriesShapes() {
        Shape shape;
        for (int i = 0; i < categoryCount; i++) {
            shape = new GeneralPath();
            seriesShapes[i] = shape;
        }

        for (int j = 0; j < seriesCount; j++) {
            for (int i = 0; i < categoryCount; i++) {
                ((GeneralPath) seriesShapes[i]).append(itemShapes[j][i], false);
            }
        }
    }

    // getter & setter
    public Point2D.Double getPieCenter() {
        return pieCenter;
    }

    private int hitIndex = -1;

    private int columns = 1; // the number of columns

    private int rows = 1; // the number of rows

    private String[][][] itemLabels; // hint labels per item

    private ChartTextStyle hintStyle;

    private boolean contour = false;

    private int selectedSeries = -1;

    private int selectedObject = -1;

    // about horizontal labels
    private boolean showPieNames;
    private Point2D.Float[] labelPositions;
    private ChartLabelBase[] labels_ts;
    private ChartTextStyle labelStyle;
    private Rectangle2D[] labelBounds;
    private float labelHeight;

    /**
     * Returns null for a null string; init always passes String.valueOf output, which is never
     * null.
     */
    private ChartLabelBase createLabel(String labelStr,
            ChartTextStyle fontStyle) {

        ChartLabelBase label;

        if (labelStr != null) {

            label = new ChartLabelBase(labelStr);

            label.setChartTextStyle(fontStyle);

        } else {

            label = null;
        }

        return label;
    }

    /**
     * Greedy per-pie pass for position 50: each labelled slice is compared with the last kept
     * label, and an overlapping label is dropped.
     */
    public void cutBefLabels() {

        // Overlapping labels are only removed for this label position
        if (valueLabelPosition != 50)
            return;

        int previousIndex = -1;
        int currentIndex = -1;
        for (int j = 0; j < seriesCount; j++) {
            previousIndex = -1;
            currentIndex = -1;
            for (int i = 0; i < categoryCount; i++) {
                // Only arcs with a value label and a label position are
                // checked
                if (arcs[j][i] != null
                        && arcs[j][i].getValueLabel() != null
                        && (arcs[j][i].getLabelPosition() != null)) {

                    // The first slice with a label is the reference slice
                    if (previousIndex == -1) {
                        previousIndex = i;
                        currentIndex = previousIndex;
                    }
                    // Otherwise the label is checked against the reference
                    // slice
                    else {
                        // Both bounds are computed with I and Z of the
                        // current slice
                        Line2D.Double[] befBound = arcs[j][previousIndex]
                                .getBefLabelBounds(arcs[j][i].labelWidth + 2,
                                        arcs[j][i].labelHeight);
                        // Both bounds use the current label's size plus 2 pixels, so labels that
                        // merely touch still count as overlapping.
                        Line2D.Double[] curBound = arcs[j][i].getBefLabelBounds
                                (arcs[j][i].labelWidth + 2, arcs[j][i].labelHeight);

                        if (curBound != null) {

                            // Without a reference bound the current slice
                            // becomes the reference
                            if (befBound == null) {
                                previousIndex = i;
                            }

                            // Otherwise the labels are checked for
                            // overlapping
                            else if (befBound != null) {

                                if (befBound == null)
                                    befBound = arcs[j][previousIndex]
                                            .getBefLabelBounds(
                                                    arcs[j][i].labelWidth + 2,
                                                    arcs[j][i].labelHeight);

                                boolean isIntersect = false;
                                for (int k = 0; k < befBound.length; k++)
                                    for (int l = 0; l < curBound.length; l++) {
                                        if (befBound[k]
                                                .intersectsLine(curBound[l]))
                                            isIntersect = true;
                                    }

                                // An overlapping label is removed
                                if (isIntersect == false)
                                    previousIndex = i;
                                else
                                    arcs[j][i].setLabelPosition(null);

                            }
                        }
                    }
                }
            }

            // The last reference slice is checked against the first labelled
            // slice
            if (currentIndex != -1 && previousIndex != currentIndex) {
                // A pie is circular, so the last kept label also neighbours the first one; if they
                // overlap, the last one is dropped.
                Line2D.Double[] befBound = arcs[j][currentIndex]
                        .getBefLabelBounds(arcs[j][currentIndex].labelWidth + 2,
                                arcs[j][currentIndex].labelHeight);
                Line2D.Double[] curBound = arcs[j][previousIndex]
                        .getBefLabelBounds(arcs[j][previousIndex].labelWidth + 2,
                                arcs[j][previousIndex].labelHeight);

                int examSize = 0;
                int compareSize = 0;

                if (befBound != null)
                    examSize = befBound.length;
                if (curBound != null)
                    compareSize = curBound.length;

                for (int k = 0; k < examSize; k++)
                    for (int l = 0; l < compareSize; l++) {
                        if (befBound[k].intersectsLine(curBound[l])) {
                            arcs[j][previousIndex].setLabelPosition(null);
                            break;
                        }
                    }
            }
        }
    }

    /**
     * Moves value labels for every position except 50, one pie at a time, using a
     * PieLabelModification that gets the pie's slices and its cell rectangle.
     */
    public void adjustPieLabel() {

        if (valueLabelPosition == 50)
            return;
        boolean labeOverlap = true;
        ArrayList pieLabels = new ArrayList();
        Rectangle pieBound = new Rectangle(paper.getBounds());
        double leftEdgeLocation = -1, rightEdgeLocation = -1, topEdgeLocation = 0, bottomEdgeLocation = 0;
        Rectangle actualSliceBound = null;
        // The pie is split into columns & rows
        // Actual width and height is calculated considering the margin between
        // two pies
        int tempWidth = (int) (pieBound.width - labelGap > 0 ? (pieBound.width - (columns - 1)
                * labelGap)
                / columns
                : 0);
        // Cell size after removing the gaps between pies: 800 pixels in 2 columns with a gap of 10
        // gives (800-10)/2 = 395.
        int tempHeight = (int) (pieBound.height - labelGap > 0 ? (pieBound.height - (rows - 1)
                * labelGap)
                / rows
                : 0);
        if (tempWidth == 0 || tempHeight == 0)
            return;
        // leftEdgeLocation and rightEdgeLocation hold the x and y of the first pie's centre, which
        // serve as the origin for every cell rectangle.
        for (int i = 0; i < this.categoryCount; i++) {
            if (arcs[0][i] != null) {
                leftEdgeLocation = arcs[0][i].getArcCenter().x;
                rightEdgeLocation = arcs[0][i].getArcCenter().y;
                break;
            }
        }
        // Without a reference arc the middle of one cell is used
        if (leftEdgeLocation < 0 && rightEdgeLocation < 0) {
            leftEdgeLocation = tempWidth / 2;
            rightEdgeLocation = tempHeight / 2;
        }
        for (int j = 0; j < seriesCount; j++) {
            // Stays true only when the pie has no arcs at all, in which case its labels are not
            // touched.
            labeOverlap = true;
            for (int i = 0; i < this.categoryCount; i++) {
                if (arcs[j][i] != null) {
                    pieLabels.add(arcs[j][i]);
                    labeOverlap = false;
                }
            }

            if (labeOverlap == false) {
                // This local shadows the field so each pie's own centre goes to the label helper.
                Point2D.Double pieCenter = new Point2D.Double();
                // Finding any of the slice center because that will give the
                // reference of original dimension
                for (int i = 0; i < this.categoryCount; i++) {
                    if (arcs[j][i] != null) {
                        topEdgeLocation = arcs[j][i].getArcCenter().x;
                        bottomEdgeLocation = arcs[j][i].getArcCenter().y;
                        pieCenter = arcs[j][i].getArcCenter();

                        // Setting i to the limit ends the search at the first non-null slice.
                        i = this.categoryCount;
                    }
                }
                // The slice bound is taken relative to the first pie
                topEdgeLocation -= leftEdgeLocation;
                bottomEdgeLocation -= rightEdgeLocation;
                actualSliceBound = new Rectangle((int) topEdgeLocation,
                        (int) bottomEdgeLocation, tempWidth, tempHeight);
                // Creating the pieLabelModification Object for move label
                // according to their respective slices
                PieLabelModification labelMod = new PieLabelModification(pieLabels, labelMode,
                        actualSliceBound, baseRadius, pieCenter, j, rows,
                        columns);

                // Adjusting the labels according to the type
                switch (this.valueLabelPosition) {

                case 49:
                    // When labels are crowded, only the y of each returned location is applied and
                    // the slice is marked as having an outside label; a slice without a returned
                    // location loses its label.
                    boolean isCrowded = labelMod.islabelovrlap();

                    ArrayList labellocations = null;

                    if (isCrowded == true) {
                        labellocations = labelMod.setLabelsLocation();
                        for (int i = 0; i < this.categoryCount; i++) {
                            // Value label location is adjusted only when the
                            // userLocationSetter(Label location)
                            // has non null value

                            if (labellocations.get(i) != null) {

                                Point2D.Double userLocationSetter = (Point2D.Double) labellocations
                                        .get(i);

                                arcs[j][i].getLabelPosition().y = userLocationSetter.y;
                                // The labels are marked to know
                                // that these are out of slice.
                                arcs[j][i].setOverlaped();
                            } else
                                // In case of overlap labels place is not found
                                // then this is set to null
                                arcs[j][i].setLabelPosition(null);
                        }

                    }
                    // The width of the value label is used to move the label
                    // beside its slice
                    for (int i = 0; i < this.categoryCount; i++) {
                        if (arcs[j][i] != null
                                && arcs[j][i].getLabelPosition() != null
                                && arcs[j][i].getStartPoint() != null
                                && arcs[j][i].getValueLabel() != null) {

                            // Labels are then moved beside their slice, using the label width and
                            // side; the extra true argument tells the helper the crowded layout is
                            // in effect.
                            if (isCrowded == false) {
                                labelMod
                                        .moveSlimLegLabel(
                                                actualSliceBound,
                                                arcs[j][i],
                                                arcs[j][i].getLabelPosition(),
                                                arcs[j][i].getValueLabel().getLabelBaseDimension().width,
                                                arcs[j][i].LabelSide());
                            } else
                                labelMod
                                        .moveSlimLegLabel(
                                                actualSliceBound,
                                                arcs[j][i],
                                                arcs[j][i].getLabelPosition(),
                                                arcs[j][i].getValueLabel().getLabelBaseDimension().width,
                                                arcs[j][i].LabelSide(), true);

                        }
                    }
                    break;
                default:
                    // Other positions take a location for every category, except labels drawn
                    // inside their slice, which keep their own.
                    ArrayList labelLocation = labelMod.adjustLabelLocation();
                    for (int i = 0; i < this.categoryCount; i++) {
                        Point2D.Double mappedLocation = (Point2D.Double) labelLocation
                                .get(i);
                        // The value label at the center of the slice does not
                        // have to adjust
                        if (arcs[j][i] != null
                                && arcs[j][i].isLabelInSlice() == false)
                            arcs[j][i].setLabelPosition(mappedLocation);
                    }

                    pieLabels.clear();
                    break;
                }
            }

            // The list is emptied for each pie so every helper only sees that pie's slices.
            pieLabels.clear();
        }
    }

    public void setIsDonut(boolean donut) {
        this.donut = donut;
    }
    
    public boolean isDonut() {
        return donut;
    }

    /**
     * Returns the link info of the slice under the point, or null on a miss or when the slice has
     * no condition or link.
     */
    @Override
    public int[] searchLinkInfo(int x, int y) {

        int result[] = null;

        int fromIndex = dataSet.getShowValueBeginIndex();
        int toIndex = dataSet.getShowValueEndIndex();

        int seriesStep = toIndex - fromIndex;
        // seriesStep is the series count divided by the shown value range; 6 series over a range
        // of 3 gives 2.
        seriesStep  = seriesCount/seriesStep;

        for (int j = 0; j < seriesCount; j++) {
            for (int i = 0; i < categoryCount; i++) {

                if (itemShapes[j][i].contains(x, y)) {
                    ChartShowValueCondition cond = dataSet.getCondition(j, i);

                    // Same as j modulo seriesStep: with seriesStep 2, series 3 uses link list 1
                    // and series 1 stays 1.
                    int linkIndex = j + 1 > seriesStep ? j - j / seriesStep * seriesStep : j;

                    if (cond != null && cond.getChartLink() != null) {
                        List chartLinkList = cond.getChartLink();
                        List links = (List) chartLinkList.get(linkIndex);
                        ChartDataUsedInfo info = (ChartDataUsedInfo) links
                                .get(i);
                        result = info.getChartLinkInfo();
                    }
                    return result;
                }
            }
        }
        return null;

    }

}
