/*
 * Lays out and paints a grid of indicator lamps, one per series/category value, each filled with
 * the colour or image of the value range it falls into. init reads the dataset sizes and
 * properties, builds hint texts and labels, picks a grid that fits every item and stores each cell
 * centre in point. locate turns those centres into shapes, or in image mode packs image-sized
 * boxes through a ChartSpaceManger; paint fills them with the pattern chosen by findRange and
 * patternFor. search, searchSeries and searchLinkInfo hit-test the shapes from locate, so init and
 * locate must run before painting or hit-testing.
 */
package chart.chart2d;

import chart.ChartLabelBase;
import chart.ChartShowValueCondition;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataUsedInfo;
import chart.graphics.ChartCustomizedPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartTextStyle;
import chart.util.ChartHintLabel;
import chart.util.ChartMath;
import chart.util.ChartSpaceManger;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.List;
import java.util.Vector;

public class Graph2DLED extends Chart2DObject {
    int seriesSize = 0;
    int categorySize = 0;
    /**
     * Total number of lamps, seriesSize times categorySize; the grid search in init must fit this
     * many cells.
     */
    int itemCount = 0;
    /**
     * One path per series that appends all of that series' item shapes; searchSeries tests against
     * it.
     */
    private Shape[] seriesShapes;
    /**
     * Indexed [series][category]; filled by locate, and in image mode only up to lastPosition.
     */
    private Shape[][] itemShapes;
    /**
     * Lamp cell edge: the smaller of the cell height and the cell width, so a lamp fits both ways.
     */
    private float cellSize;
    /**
     * Null cells are skipped by buildHints, leaving values at 0, stringValues null and the hint
     * triple empty.
     */
    boolean[][] nullValues;
    /**
     * Per cell, three hint strings; slot 0 holds the formatted value unless ChartHintLabel
     * replaces the whole triple.
     */
    String[][][] hintTexts;
    float[][] values;
    String[][] stringValues;
    /**
     * Cell centres in paper coordinates, indexed by the flat item number series * categorySize +
     * category.
     */
    protected float[][] point;
    protected float[][] tpoint;
    public static final Color DEFAULT_COLOR = Color.black;
    /**
     * Picks how findRange matches a cell: 0 by numeric range, 1 by exact string match, 2 by string
     * range.
     */
    public int showValueSqlType = 0;
    /**
     * Subtracted from cellSize before scaling by radiusRange, so neighbouring lamps do not touch.
     */
    int gap = 2;
    int rows = 0;
    int columns = 0;
    float scaleX;
    float scaleY;
    float radiusRange;
    int ledStyle = 6;
    /**
     * Switches locate, paint and the hit tests between drawn lamp shapes and packed indicator
     * images.
     */
    boolean ledUsedImage = false;
    float horizontalMargin;
    float verticalMargin;
    /**
     * Indexed by the range index from findRange, so it must line up with the min/max vectors.
     */
    private ChartFillPattern[] indicatorColors;
    private Vector indicatorImages;
    /**
     * Entries from index 2 on are lower range bounds; in string-match mode entry 0 is the string
     * to match.
     */
    private Vector indicatorMinValues;
    private Vector indicatorMaxValues;
    private Vector indicatorRangeNames;
    private ChartFillPattern indicatorOtherColor;
    private String indicatorOtherImage;
    private String indicatorOtherName;
    private ChartSpaceManger layout = null;
    /**
     * Series and category of the last item placed in image mode; null until locate runs in that
     * mode.
     */
    private int[] lastPosition = null;
    private float horizontalPadding = 2f;
    private float verticalPadding = 2f;
    /**
     * Base for image lookups; toDirectory reduces it to a directory before resolveImagePath joins
     * names onto it.
     */
    private String indictorImagePath = "";

    /** 标签 */
    private ChartLabelBase[][] labels;

    /** 标签 */
    private ChartLabelBase[] seriesLabels;

    /** 标签文本格式 */
    private ChartTextStyle labelStyle;

    /** labels点 */
    protected float[][][] labelsPoint;

    /** 是否显示标签 */
    private boolean showLabels = false;

    /** 单个灯的高 */
    private float cellHeight;

    Graph2DLED(ChartDataSet dataSet, Chart2DPaper paper, Chart2DLayer layer) {
        super(dataSet, paper, layer);
    }

    /**
     * If either dataset dimension is zero, only the counts are set, and the shape arrays and point
     * stay null.
     */
    @Override
    public void init() {
        super.init();

        seriesSize = dataset.getSeriesSize();
        categorySize = dataset.getCategorySize();
        itemCount = seriesSize * categorySize;

        if (seriesSize != 0 && categorySize != 0) {
            showValueSqlType = dataset.getChartDataSetModel().getValueSqlType();

            // The pie-name flag doubles here as the switch for drawing category labels under each
            // lamp.
            showLabels = paper.getProperties().getGraphProperties().isShowPieName();

            // showValueSqlType has to be set before buildHints, and readProperties supplies
            // scaleX, scaleY and the margins used for the area sizing below.
            readProperties();

            if (showLabels) {
                initLabels();
                labelsPoint = new float[seriesSize][categorySize][2];
            }
            initSeries();
            buildHints();

            seriesShapes = new Shape[seriesSize];
            itemShapes = new Shape[seriesSize][categorySize];

            float chartWidth = (float) paper.getBounds().width;
            float chartHeight = (float) paper.getBounds().height;
            // Paper size scaled, then reduced by the margin; for example width 400, scaleX 1 and
            // margin 20 give 380.
            float ledAreaWidth = paper.getBounds().width * scaleX - horizontalMargin;
            float ledAreaHeight = paper.getBounds().height * scaleY - verticalMargin;
            float smallSide = (float) Math.min(ledAreaWidth, ledAreaHeight);
            float bigSide = (float) Math.max(ledAreaWidth, ledAreaHeight);

            int boxDivX = 1;
            int boxDivY = 1;
            boolean result = false;
            // With a zero side no grid is computed, so point stays null and locate cannot place
            // lamps.
            if (ledAreaWidth != 0.0F && ledAreaHeight != 0.0F) {
                // 单个灯的表面积最大， 返回 boxDivX*boxDivY == itemCount
                for (int booleanDivide = 1; booleanDivide <= itemCount; booleanDivide++) {
                    boxDivX = booleanDivide;
                    // 灯能放下，就返回，否则继续
                    for (int i = 1; i <= (int) (bigSide / (smallSide / boxDivX)); i++) {
                        if (boxDivX * i >= itemCount) {
                            boxDivY = i;
                            result = true;
                            break;
                        }
                    }
                    if (result) {
                        break;
                    }
                }

                // The division count follows the short side: a wide area gets boxDivX rows, a tall
                // one gets boxDivX columns. In the 300 x 100 example that gives 2 rows of 3.
                if (ledAreaWidth >= ledAreaHeight) {
                    // 横着放 多个灯
                    rows = boxDivX;
                    columns = boxDivY;

                } else {
                    // 竖着放，多个灯
                    rows = boxDivY;
                    columns = boxDivX;
                }

                float layerLeft = 0;
                float layerTop = 0;

                // 单个灯的高
                cellHeight = ledAreaHeight / rows;
                // A negative height, from margins larger than the scaled paper, is clamped to
                // zero.
                cellHeight = cellHeight < 0 ? 0 : cellHeight;

                // 单个灯的直径
                cellSize = (float) Math.min(cellHeight, ledAreaWidth / columns);
                float radius = cellSize / 2f;

                point = new float[itemCount][2];
                tpoint = new float[itemCount][2];

                // 图表区域中外围白色区域宽度（水平、垂直）
                float[] blankSpace = { (chartWidth - ledAreaWidth)/2+horizontalMargin/2, // 水平
                        (chartHeight - ledAreaHeight)/2+verticalMargin/2 }; // 垂直

                // 找出所有矩形的中点
                for (int i = 0; i < itemCount; i++) {
                    // Fills the grid row by row: with 3 columns, item 4 lands in row 1, column 1,
                    // and its centre x is 1.5 times the column width plus the offset. Cells past
                    // itemCount stay empty when rows * columns exceeds it.
                    int row = i / columns;
                    int col = i - row * columns;
                    float horizontalGap = (ledAreaWidth / columns) + 0f;
                    float verticalGap = (ledAreaHeight / rows) + 0f;
                    float offsetX = blankSpace[0]; // 考虑外边的空白区域
                    float offsetY = blankSpace[1]; // 考虑外边的空白区域
                    float x = (col + 0.5F) * horizontalGap;
                    float y = (row + 0.5F) * verticalGap;
                    point[i][0] = x + offsetX;
                    point[i][1] = y + offsetY;
                }
            }

        }
    }

    /**
     * Casts the dataset to Chart1DDataSet, so any other dataset type fails here with a
     * ClassCastException.
     */
    private void buildHints() {
        boolean oneGroup = dataset.getChartDataSetModel().isOneGroup();
        nullValues = ((Chart1DDataSet) dataset).isNullValue();
        // The one-group single-series case and the general case produce the same array layout;
        // they differ only in where the loop bounds come from.
        if (oneGroup && seriesSize == 1) {
            values = new float[1][categorySize];
            stringValues = new String[1][categorySize];
            hintTexts = new String[1][categorySize][3];
            for (int i = 0; i < categorySize; i++) {
                if (!nullValues[0][i]) {
                    if (showValueSqlType == 0) {
                        Number value = ((Chart1DDataSet) dataset).getValue(0, i);
                        values[0][i] = value.floatValue();
                        hintTexts[0][i][0] = dataset.getFormatedHintValue(value);

                        // When the layer shows category and series, the whole hint triple is
                        // replaced by ChartHintLabel's version, overwriting slot 0.
                        if (layer.isShowCategoryAndSeries()) {
                            ChartHintLabel hintLabel = new ChartHintLabel(this, dataset, paper, 3);

                            hintTexts[0][i] = hintLabel.hintLabelShowCategoryAndSeriesFor2d(0, i);
                        } else {
                            hintTexts[0][i][0] = dataset.getFormatedHintValue(value);

                        }
                    } else {
                        // String mode keeps the formatted string both for findRange matching and
                        // as the hint.
                        String str = ((Chart1DDataSet) dataset).getStringValues(0, i);
                        str = dataset.getFormatedHintStringValue(str);

                        stringValues[0][i] = str;
                        hintTexts[0][i][0] = str;

                        if (layer.isShowCategoryAndSeries()) {
                            ChartHintLabel hintLabel = new ChartHintLabel(this, dataset, paper, 3);
                            hintTexts[0][i] = hintLabel.hintLabelShowCategoryAndSeriesFor2dForString(0, i);
                        } else {
                            hintTexts[0][i][0] = str;
                        }
                    }
                }
            }
        } else {
            values = new float[seriesSize][categorySize];
            stringValues = new String[seriesSize][categorySize];
            hintTexts = new String[seriesSize][categorySize][3];
            for (int j = 0; j < seriesSize; j++) {
                for (int i = 0; i < categorySize; i++) {
                    if (!nullValues[j][i]) {
                        if (showValueSqlType == 0) {
                            Number value = ((Chart1DDataSet) dataset).getValue(j, i);
                            values[j][i] = value.floatValue();
                            hintTexts[j][i][0] = dataset.getFormatedHintValue(value);
                            if (layer.isShowCategoryAndSeries()) {
                                ChartHintLabel hintLabel = new ChartHintLabel(this, dataset, paper, 3);
                                hintTexts[j][i] = hintLabel.hintLabelShowCategoryAndSeriesFor2d(j, i);
                            } else {
                                hintTexts[j][i][0] = dataset.getFormatedHintValue(value);
                            }
                        } else {
                            String str = ((Chart1DDataSet) dataset).getStringValues(j, i);
                            str = dataset.getFormatedHintStringValue(str);

                            stringValues[j][i] = str;
                            hintTexts[j][i][0] = str;
                            if (layer.isShowCategoryAndSeries()) {
                                ChartHintLabel hintLabel = new ChartHintLabel(this, dataset, paper, 3);
                                hintTexts[j][i] = hintLabel.hintLabelShowCategoryAndSeriesFor2dForString(j, i);
                            } else {
                                hintTexts[j][i][0] = str;
                            }
                        }
                    }
                }
            }
        }
    }

    private void initSeries() {
    }

    private void initLabels() {
        // Each cell's label text is its category name, so every series repeats the same row of
        // names.
        String[] categoryNames = dataset.getChartDataSetModel().getFilteredCategoryNames();
        String[] seriesNames = dataset.getChartDataSetModel().getFilteredSeriesNames();

        labelStyle = paper.getProperties().getAxisXProperties().getLabelTextStyle();
        // Forces the label text horizontal and unsheared, so the width and height measured in
        // locate match the drawn text.
        labelStyle.setRotation(0.0); // 角度强制为0
        labelStyle.setShearing(0.0F); // 倾角强制为0

        // Reads categoryNames[i] for every i below categorySize, so the names array must hold at
        // least that many entries.
        if (categoryNames != null) {
            int length = categoryNames.length;
            labels = new ChartLabelBase[seriesSize][categorySize];
            for (int i = 0; i < categorySize; i++) {
                for (int j = 0; j < seriesSize; j++) {
                    labels[j][i] = new ChartLabelBase(categoryNames[i]);
                    labels[j][i].setChartTextStyle(labelStyle);
                }
            }
        }

        if (seriesNames != null) {
            int length = seriesNames.length;
            seriesLabels = new ChartLabelBase[length];
            for (int i = 0; i < length; i++) {
                seriesLabels[i] = new ChartLabelBase(seriesNames[i]);
                seriesLabels[i].setChartTextStyle(labelStyle);
            }
        }

    }

    /**
     * Copies the lamp style, scaling, margins and indicator range settings from the properties. It
     * runs once per init, before any sizing or pattern lookup.
     */
    private void readProperties() {
        ledStyle = objectProperties.getLEDStyle();
        scaleX = (paper.getProperties().getScaleX() == 1) ? 1f : paper.getProperties().getScaleX();
        scaleY = (paper.getProperties().getScaleY() == 1) ? 1f : paper.getProperties().getScaleY();
        radiusRange = paper.getProperties().getGraphProperties().getRadiusRange();
        horizontalMargin = objectProperties.getHorizonalMargin();
        verticalMargin = objectProperties.getVerticalMargin();

        indicatorColors = objectProperties.getIndicatorColors();
        indicatorImages = objectProperties.getIndicatorImages();
        indicatorMinValues = objectProperties.getIndicatorMinValues();
        indicatorMaxValues = objectProperties.getIndicatorMaxValues();
        indicatorRangeNames = objectProperties.getIndicatorRangeNames();
        indicatorOtherColor = objectProperties.getIndicatorOtherColor();
        indicatorOtherImage = objectProperties.getIndicatorOtherImage();
        indicatorOtherName = objectProperties.getIndicatorOtherName();
        ledUsedImage = objectProperties.getLEDUsedImage();
        indictorImagePath = objectProperties.getIndictorImagePath();
    }

    @Override
    Shape[][] getItemShapes() {
        return itemShapes;
    }

    @Override
    float[][] getStaticHintLocation() {
        return null;
    }

    @Override
    public Shape getShapeByItem(int series, int category) {
        return itemShapes[series][category];
    }

    @Override
    public Shape getShapeBySeries(int series) {
        return seriesShapes[series];
    }

    @Override
    public String[] search(int x, int y) {
        drilldown = null;
        for (int i = 0; i < seriesSize; i++) {
            for (int j = 0; j < categorySize; j++) {

                if (!ledUsedImage) {
                    if (itemShapes[i][j].contains(x, y)) {
                        drilldown = new int[2];
                        drilldown[0] = i;
                        drilldown[1] = j;
                        return hintTexts[i][j];
                    }
                } else {
                    // With lastPosition {1, 2}, every category of series 0 is tested, then
                    // categories 0 to 2 of series 1.
                    if (i < lastPosition[0]) {
                        if (itemShapes[i][j].contains(x, y)) {
                            drilldown = new int[2];
                            drilldown[0] = i;
                            drilldown[1] = j;
                            return hintTexts[i][j];
                        }
                    } else if (i == lastPosition[0] && j <= lastPosition[1]) {
                        if (itemShapes[i][j].contains(x, y)) {
                            drilldown = new int[2];
                            drilldown[0] = i;
                            drilldown[1] = j;
                            return hintTexts[i][j];
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public int searchSeries(int x, int y) {
        for (int i = 0; i < seriesShapes.length; i++) {
            if (seriesShapes[i].contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void locate() {
        // In shape mode the lamps are centred on the untransformed point array; the transform only
        // fills tpoint.
        if (!ledUsedImage) {
            layer.transformPoints(point, tpoint);
            // Lamp size: for example cellSize 50, gap 2 and radiusRange 0.8 give 48 * 0.8 = 38.4.
            float w = (cellSize - gap) * radiusRange;
            float h = (cellSize - gap) * radiusRange;
            Graph2DBasicGraph graph = new Graph2DBasicGraph(ledStyle);
            for (int i = 0; i < seriesSize; i++) {
                seriesShapes[i] = new GeneralPath();
                for (int j = 0; j < categorySize; j++) {
                    // The flat index i * categorySize + j matches the row-by-row order in which
                    // init filled point.
                    graph.setXYWH(point[i * categorySize + j][0], point[i * categorySize + j][1], w, h);
                    itemShapes[i][j] = graph.getShape();
                    ((GeneralPath) seriesShapes[i]).append(itemShapes[i][j], false);
                    if (showLabels) {
                        float labelWidth = (float) labelStyle.getDimension(labels[i][j].getLabelText()).getWidth();
                        float labelHeight = (float) labelStyle.getDimension(labels[i][j].getLabelText()).getHeight();

                        // The label is centred on the lamp and ends 3 px above the cell bottom:
                        // centre y 75, cellHeight 50 and label height 12 give 75 + 25 - 12 - 3 =
                        // 85.
                        labelsPoint[i][j][0] = point[i * categorySize + j][0] - (labelWidth / 2f);
                        labelsPoint[i][j][1] = point[i * categorySize + j][1] + cellHeight / 2f - labelHeight - 3f; // label点
                    }
                }
            }
        } else {
            // Image mode ignores the grid from init and asks the space manager for a position for
            // each image box in turn.
            layout = new ChartSpaceManger(paper.getBounds().width, paper.getBounds().height);
            lastPosition = new int[2];

            Graph2DBasicGraph graph = new Graph2DBasicGraph(0);
            boolean flag = false;
            float labelWidth = 0f;
            float labelHeight = 0f;
            for (int i = 0; i < seriesSize; i++) {
                seriesShapes[i] = new GeneralPath();
                for (int j = 0; j < categorySize; j++) {
                    if (flag) {
                        break;
                    }
                    // In image mode patternFor always builds a ChartCustomizedPattern, so this
                    // cast holds; the image size sets the box size.
                    int[] imageWidthAndHeight = ((ChartCustomizedPattern) patternFor(findRange(i, j))).getImageWidthAndHeight();
                    if (showLabels) {
                        labelWidth = (float) labelStyle.getDimension(labels[i][j].getLabelText()).getWidth();
                        labelHeight = (float) labelStyle.getDimension(labels[i][j].getLabelText()).getHeight();
                    }

                    // The box is as wide as the wider of the image and the label, plus padding.
                    // For example a 32 x 32 image and a 50 x 12 label give 52 x 46; without labels
                    // both label sizes stay 0.
                    float componentWidth = ((labelWidth > imageWidthAndHeight[0]) ? labelWidth : imageWidthAndHeight[0]) + horizontalPadding;
                    float componentHeight = imageWidthAndHeight[1] + verticalPadding + labelHeight;

                    // Both branches place the item the same way. A true result also raises flag,
                    // which ends placement after this item.
                    if (layout.addComponent(componentWidth, componentHeight)) {
                        // The shape centre is shifted right by half the box width and up by half
                        // its height from the position the layout reports.
                        graph.setXYWH(layout.getComponentXY()[0] + componentWidth / 2f, layout
                                .getComponentXY()[1]
                                - componentHeight / 2f, componentWidth, componentHeight);
                        itemShapes[i][j] = graph.getShape();
                        ((GeneralPath) seriesShapes[i]).append(itemShapes[i][j], false);

                        lastPosition[0] = i;
                        lastPosition[1] = j;
                        if (showLabels) {
                            labelsPoint[i][j][0] = layout.getComponentXY()[0] + componentWidth / 2f - labelWidth / 2f;
                            // The label starts at the layout's y minus its height, plus 3 px,
                            // horizontally centred in the box.
                            labelsPoint[i][j][1] = layout.getComponentXY()[1] - labelHeight + 3f; // label点
                        }
                        // The flag also stops every later series at its first step, so those
                        // series keep the empty path created for them and searchSeries never meets
                        // a null.
                        flag = true;
                        break;
                    } else {
                        graph.setXYWH(layout.getComponentXY()[0] + componentWidth / 2f, layout
                                .getComponentXY()[1]
                                - componentHeight / 2f, componentWidth, componentHeight);
                        itemShapes[i][j] = graph.getShape();
                        ((GeneralPath) seriesShapes[i]).append(itemShapes[i][j], false);

                        lastPosition[0] = i;
                        lastPosition[1] = j;
                        if (showLabels) {
                            labelsPoint[i][j][0] = layout.getComponentXY()[0] + componentWidth / 2f - labelWidth / 2f;
                            labelsPoint[i][j][1] = layout.getComponentXY()[1] - labelHeight + 3f; // label点
                        }
                    }
                    if (flag) {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void paint(Graphics2D g) {
        for (int i = 0; i < seriesSize; i++) {
            for (int j = 0; j < categorySize; j++) {
                ChartFillPattern pattern = patternFor(findRange(i, j));

                if (!ledUsedImage) {
                    pattern.fill(g, itemShapes[i][j]);
                    if (objectProperties.isContour()) {
                        objectProperties.getContourPen().draw(g, itemShapes[i][j]);
                    }
                    if (showLabels) {
                        labels[i][j].locate();
                        labels[i][j].paint(g, labelsPoint[i][j][0], labelsPoint[i][j][1]);
                    }
                } else {
                    if (i < lastPosition[0]) {
                        pattern.fill(g, itemShapes[i][j]);
                        if (showLabels) {
                            labels[i][j].locate();
                            labels[i][j].paint(g, labelsPoint[i][j][0], labelsPoint[i][j][1]);
                        }
                    } else if (i == lastPosition[0] && j <= lastPosition[1]) {
                        pattern.fill(g, itemShapes[i][j]);
                        if (showLabels) {
                            labels[i][j].locate();
                            labels[i][j].paint(g, labelsPoint[i][j][0], labelsPoint[i][j][1]);
                        }
                    }
                }

            }
        }
    }

    /**
     * 获取指定极限值的填充对象。如果没有定义，则返回默认填充对象。
     */
    private ChartFillPattern patternFor(int index) {
        // Index -1 means no range matched and selects the "other" colour or image. In image mode a
        // new image pattern is built on every call.
        ChartFillPattern pattern = null;
        if (!ledUsedImage) {
            if (index == -1) {
                pattern = indicatorOtherColor;
            } else {
                pattern = indicatorColors[index];
            }
        } else {
            if (index == -1) {
                float x = 0F;
                float y = 0F;
                float w = 1F;
                float h = 1F;
                // Clamps the pattern rectangle to the unit square; with x = 0 and w = 1 it stays
                // the full square.
                float cw = (x + w) > 1F ? 1F - x : w;
                float ch = (y + h) > 1F ? 1F - y : h;
                Rectangle2D.Float rect = new Rectangle2D.Float(x, y, cw, ch);
                int fillMode = 1; // 图片
                float angle = 0F;

                // Reduces the base path to a directory, then resolves the range's image name
                // against it.
                String imagePath = toDirectory(indictorImagePath);
                imagePath = resolveImagePath(imagePath, indicatorOtherImage);
                pattern = new ChartCustomizedPattern(imagePath, rect, fillMode, angle); // 图片
            } else {
                float x = 0F;
                float y = 0F;
                float w = 1F;
                float h = 1F;
                float cw = (x + w) > 1F ? 1F - x : w;
                float ch = (y + h) > 1F ? 1F - y : h;
                Rectangle2D.Float rect = new Rectangle2D.Float(x, y, cw, ch);
                int fillMode = 1; // 图片
                float angle = 0F;

                String imagePath = toDirectory(indictorImagePath);
                imagePath = resolveImagePath(imagePath, (String) indicatorImages.get(index));
                pattern = new ChartCustomizedPattern(imagePath, rect, fillMode, angle); // 图片
            }
        }
        return pattern;
    }

    private int findRange(int i, int j) {
        // Returns the range index for a cell, or -1 when nothing matches or a bound fails to
        // parse.
        int index = -1;
        Vector minValues = indicatorMinValues;
        Vector maxValues = indicatorMaxValues;

        switch (showValueSqlType) {
            case 0:
                Float value = values[i][j];
                // Numeric ranges start at index 2 and are half-open [min, max), and the first
                // match wins. With min "10" and max "20", 19.5 matches but 20 does not.
                if (minValues.size() > 2 && minValues.size() == maxValues.size()) {
                    for (int k = 2; k < minValues.size(); k++) {
                        try {
                            float min = new Float(((String) minValues.get(k)).toString()).floatValue();
                            float max = new Float(((String) maxValues.get(k)).toString()).floatValue();
                            float val = new Float(value.toString()).floatValue();
                            if (min <= val && max > val) {
                                index = k;
                                break;
                            }
                        } catch (Exception e) {
                            index = -1;
                            break;
                        }
                    }
                }
                break;
            case 1:
                // Only two outcomes: a case-insensitive match with entry 0 gives 0, and anything
                // else, including a null cell, gives 1.
                if (stringValues[i][j] != null && stringValues[i][j].toString().equalsIgnoreCase(
                    (String) minValues.get(0))) {
                    index = 0;
                } else {
                    index = 1;
                }
                break;
            case 2:
                String string = stringValues[i][j];
                if (string != null && minValues.size() > 2 && minValues.size() == maxValues.size()) {
                    for (int k = 2; k < minValues.size(); k++) {
                        // Lexical half-open range by String.compareTo: with bounds "B" and "D",
                        // "C" matches and "D" does not.
                        if ((((String) minValues.get(k)).compareTo(string.toString()) <= 0)
                            && (((String) (maxValues.get(k))).compareTo(string.toString()) > 0)) {
                            index = k;
                            break;
                        }
                    }
                }
                break;
        }
        return index;

    }

    @Override
    public int[] searchLinkInfo(int x, int y) {
        int[] link = null;
        for (int i = 0; i < seriesSize; i++) {
            for (int j = 0; j < categorySize; j++) {

                if (!ledUsedImage) {
                    if (itemShapes[i][j].contains(x, y)) {
                        ChartShowValueCondition condition =
                                (ChartShowValueCondition) paper.platform.getShowValueConditions()
                                        .getConditions().get(i);
                        if (condition != null && condition.getChartLink() != null) {
                            link = ((ChartDataUsedInfo) ((List) condition.getChartLink().get(0)).get(j)).getChartLinkInfo();
                        }
                        return link;
                    }
                } else {
                    if (i < lastPosition[0]) {
                        if (itemShapes[i][j].contains(x, y)) {
                            ChartShowValueCondition condition =
                                    (ChartShowValueCondition) paper.platform.getShowValueConditions()
                                            .getConditions().get(i);
                            if (condition != null && condition.getChartLink() != null) {
                                link = ((ChartDataUsedInfo) ((List) condition.getChartLink().get(0)).get(j)).getChartLinkInfo();
                            }
                            return link;
                        }
                    } else if (i == lastPosition[0] && j <= lastPosition[1]) {
                        if (itemShapes[i][j].contains(x, y)) {
                            ChartShowValueCondition condition =
                                    (ChartShowValueCondition) paper.platform.getShowValueConditions()
                                            .getConditions().get(i);
                            if (condition != null && condition.getChartLink() != null) {
                                link = ((ChartDataUsedInfo) ((List) condition.getChartLink().get(0)).get(j)).getChartLinkInfo();
                            }
                            return link;
                        }
                    }
                }
            }
        }
        return null;
    }

    private String resolveImagePath(String basePath, String imagePath) {
        // Strings that are not path-like, and paths containing a colon, are returned unchanged.
        if (!isPathLike(imagePath)) { // 不是路径
            return imagePath;
        } else {
            if (imagePath.indexOf(":") != -1) {
                return imagePath;
            }
            File file = new File(basePath == null ? "" : basePath);
            String fullPath = "";
            String middlePath = "";
            String rootPath = "";

            // A leading "../" is stripped and the rest joined to the base path's parent; for
            // example base "/a/b" and "../x.png" give "/a/x.png".
            if (imagePath.indexOf("../") == 0) { // 以相对linux上级目录开头
                middlePath = imagePath.substring("../".length(), imagePath.length());
                fullPath = file.getParent() + File.separator + middlePath;
            } else if (imagePath.indexOf(ChartMath.FILE_PARENT) == 0) { // 以相对上级目录开头
                middlePath = imagePath.substring(ChartMath.FILE_PARENT.length(), imagePath.length());
                fullPath = file.getParent() + File.separator + middlePath;
            } else if (imagePath.indexOf(ChartMath.FILE_ROOT) == 0) { // 相对与计算上绝对目录(最顶层目录)
                // Root-relative names are appended directly to the topmost existing ancestor of
                // the base path, with no separator added.
                rootPath = findRootPath(basePath);
                middlePath = imagePath.substring(ChartMath.FILE_ROOT.length(), imagePath.length());

                fullPath = rootPath + middlePath;
            } else {
                // 为相对路径从basePath开始
                fullPath = basePath + File.separator + imagePath;
            }
            // A relative result is made absolute against the process working directory.
            return new File(fullPath).getAbsolutePath();
        }
    }

    private String findRootPath(String absolutePath) {
        // Climbs while both the current file and its parent exist, so "/a/b" on an existing tree
        // ends at the filesystem root. A start path that does not exist gives null.
        File file = new File(absolutePath);
        do {
            if (file.exists() && file.getParentFile() != null && file.getParentFile().exists()) {
                file = file.getParentFile();
                continue;
            }
            break;
        } while (true);

        return file.exists() ? file.getAbsolutePath() : null;
    }

    private String toDirectory(String indicatorImage) {
        // An existing regular file is replaced by its parent directory's absolute path.
        // Directories and missing paths are returned unchanged.
        if (new File(indicatorImage).isFile()) {
            File file = new File(indicatorImage);
            if (file.exists() && file.getParentFile() != null) {
                file = file.getParentFile();
            }
            return file.exists() ? file.getAbsolutePath() : null;
        } else {
            return indicatorImage;
        }
    }
    private boolean isPathLike(String imagePath) {
        // Null and blank names are not paths.
        if(imagePath == null || imagePath.trim().length()==0){
            return false;
        }
        
        // A name counts as a path if it has no colon, has a colon at index 1, or starts with root
        // or ROOT. Otherwise, as in "abc:def", it counts only when it names an existing file.
        boolean isFile = new File(imagePath).isFile();
        if(imagePath.indexOf(":") == -1){ // 不包含: 为相对路径
            isFile = true;
        }
        else if(imagePath.indexOf(":") == 1){ // 包含： 并在第二个位置上
            isFile = true;
        }else if (imagePath.indexOf("root") == 0){ // 以root开头
            isFile = true;
        }else if (imagePath.indexOf("ROOT") == 0){ // 以ROOT开头
            isFile = true;
        }

        return isFile;
    }

    /**
     * Range names read by readProperties; null until init has reached that step.
     */
    public Vector getIndicatorRangeNames() {
        return indicatorRangeNames;
    }

    /**
     * Name of the fallback range used when findRange returns -1.
     */
    public String getIndicatorOtherName() {
        return indicatorOtherName;
    }
}
