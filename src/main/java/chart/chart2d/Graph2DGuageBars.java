/*
 * Draws one gauge bar per category, and each bar shows the values of every series. init reads the
 * dataset sizes and builds a Graph2DGuageBar child for each category. It also caches the values,
 * the hint text and the three gauge ranges (normal, alert, error), clamped to the Y axis. locate
 * places the children in vertical or horizontal order. paint draws them and then gathers their
 * item shapes and axis lines, which the search methods hit-test. Calls must go init, then locate,
 * then paint, before any search gives results.
 */
package chart.chart2d;

import chart.ChartLabelBase;
import chart.ChartShowValueCondition;
import chart.axis.ChartNumericAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataUsedInfo;
import chart.util.ChartHintLabel;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.List;

/**
 * Graph2DGuageBars realize GuageBars plot
 */
public class Graph2DGuageBars extends Chart2DObject {

  /**
   * One GeneralPath per series. paint rebuilds each one by appending that series' item shape from
   * every bar, and searchSeries hit-tests against it.
   */
  Shape[] seriesShapes;
  /**
   * Indexed [series][category] and filled only in paint from each bar, so entries stay null before
   * the first paint; search and searchLinkInfo skip null entries.
   */
  Shape[][] itemShapes;
  int categoryCount;
  int seriesCount;
  Graph2DGuageBar[] gaugeBars;
  /**
   * Vertical layout: bar length. Horizontal layout: the slot width of each category.
   */
  float width;
  float height = 0;
  float startXs[];
  float startYs[];
  // cache labels
  String[][][] hintLabels;
  /**
   * Indexed [series][category]; a null data value is stored as 0.
   */
  float[][] values;
  /**
   * Per category, the largest value across all series.
   */
  float[] maxValues;
  /**
   * Index 0 is normal, 1 is alert and 2 is error; after computeRanges every bound lies within
   * [axisMin, axisMax].
   */
  float[] rangeMins;
  float[] rangeMaxs;
  // labels
  ChartLabelBase[] categoryLabels;
  float axisMin, axisMax;
  // cache axisY Line2D
  Line2D[] axisLines;

  /**
   * Sets up nothing beyond the superclass; init must run before locate or paint.
   */
  Graph2DGuageBars(ChartDataSet dataset, Chart2DPaper paper, Chart2DLayer layer) {
    super(dataset, paper, layer);
  }

  /**
   * gaugeBars must be created before initCategoryLabels, which hands each bar its label.
   */
  public void init() {
    super.init();
    categoryCount = dataset.getCategorySize();
    seriesCount = dataset.getSeriesSize();
    gaugeBars = new Graph2DGuageBar[categoryCount];
    seriesShapes = new Shape[seriesCount];
    itemShapes = new Shape[seriesCount][categoryCount];
    startXs = new float[categoryCount];
    startYs = new float[categoryCount];
    axisLines = new Line2D[categoryCount];
    for (int i = 0; i < seriesCount; i++) {
      seriesShapes[i] = new GeneralPath();
    }
    for (int i = 0; i < categoryCount; i++) {
      gaugeBars[i] = new Graph2DGuageBar(this, i);
    }
    initCategoryLabels();
    computeValues();
    computeRanges();
  }

  private void initCategoryLabels() {
    String[] categoryNames = dataset.getChartDataSetModel().getFilteredCategoryNames();
    // With no filtered names, categoryLabels stays null and the bars get no labels.
    if (categoryNames != null) {
      int length = categoryNames.length;
      categoryLabels = new ChartLabelBase[length];
      for (int i = 0; i < length; i++) {
        categoryLabels[i] = new ChartLabelBase(categoryNames[i]);
        categoryLabels[i].setChartTextStyle(paper.getProperties().getAxisXProperties().getLabelTextStyle());
        gaugeBars[i].setCategoryLabel(categoryLabels[i]);
      }
    }
  }

  private void computeValues() {
    values = new float[seriesCount][categoryCount];
    maxValues = new float[categoryCount];
    // The third dimension holds up to three hint lines; items with a null value keep an array of
    // three nulls.
    hintLabels = new String[seriesCount][categoryCount][3];
    for (int i = 0; i < seriesCount; i++) {
      for (int j = 0; j < categoryCount; j++) {
        Number value = ( (Chart1DDataSet) dataset).getValue(i, j);
        if (value == null) {
          values[i][j] = 0;
        }
        else {
          values[i][j] = value.floatValue();
          if (layer.isShowCategoryAndSeries()) {
            ChartHintLabel hintLabel = new ChartHintLabel(this, dataset,
                paper, 3);
            // In this case the cell's preallocated array is replaced by the array the helper
            // returns.
            hintLabels[i][j] = hintLabel.hintLabelShowCategoryAndSeriesFor2d(
                i, j);
          }
          else {
            // Only the first hint line is used, holding the formatted value.
            hintLabels[i][j][0] = dataset.getFormatedHintValue(value);
          }
        }
      }
    }

    for (int i = 0; i < categoryCount; i++) {
      // Seeding from series 0 requires at least one series and also handles all-negative values
      // correctly.
      maxValues[i] = values[0][i];

      for (int j = 0; j < seriesCount; j++) {
        if (values[j][i] > maxValues[i]) {
          maxValues[i] = values[j][i];
        }
      }

    }
  }

  private void computeRanges() {
    axisMax = (float) ( (ChartNumericAxis) layer.getAxisY()).getMax();
    axisMin = (float) ( (ChartNumericAxis) layer.getAxisY()).getMin();
    rangeMins = new float[3];
    rangeMaxs = new float[3];

    rangeMins[0] = (float) objectProperties.getGaugeNormalValueMin();
    rangeMins[1] = (float) objectProperties.getGaugeAlertValueMin();
    rangeMins[2] = (float) objectProperties.getGaugeErrorValueMin();
    rangeMaxs[0] = (float) objectProperties.getGaugeNormalValueMax();
    rangeMaxs[1] = (float) objectProperties.getGaugeAlertValueMax();
    rangeMaxs[2] = (float) objectProperties.getGaugeErrorValueMax();
    // A swapped pair counts as unset when its larger bound is 0, e.g. normal min -5 and max 0.
    boolean rangeReset = true;
    for (int j = 0; j < 3; j++) {
      if (rangeMins[j] > rangeMaxs[j]) {
        float temp = rangeMins[j];
        rangeMins[j] = rangeMaxs[j];
        rangeMaxs[j] = temp;
      }
      // rangeReset stays true only if all three maxima are 0.
      rangeReset = rangeMaxs[j] == rangeMaxs[j] && rangeMaxs[j] == 0 &&
          rangeReset;
    }
    if (rangeReset) {
      // no ranges configured: split the axis into three equal ranges
      float valueStep = (axisMax - axisMin) / 3;

      for (int j = 0; j < 3; j++) {
        rangeMins[j] = axisMin + j * valueStep;
        rangeMaxs[j] = rangeMins[j] + valueStep;
      }
    }
    // Clamping example: on a 0..100 axis, an alert range of 80..120 becomes 80..100, and a range
    // lying wholly above 100 collapses to 100..100.
    for (int j = 0; j < 3; j++) {
      if (rangeMins[j] < axisMin) {
        rangeMins[j] = axisMin;
      }
      if (rangeMins[j] > axisMax) {
        rangeMins[j] = axisMax;
      }
      if (rangeMaxs[j] < axisMin) {
        rangeMaxs[j] = axisMin;
      }
      if (rangeMaxs[j] > axisMax) {
        rangeMaxs[j] = axisMax;
      }
    }
  }

  public void locate() {
    // Layout 0 stacks the bars vertically and 1 places them side by side; any other value leaves
    // the positions unchanged.
    switch (paper.getProperties().getGraphProperties().getGaugeBarLayout()) {
      case 0:
        layoutVertical();
        break;
      case 1:
        layoutHorizontal();
    }
  }

  private void layoutVertical() {
    width = (float) (paper.getBounds().getWidth() *
                     paper.getProperties().getScaleX()) -
        10;
    // Each category gets an equal slot: paper height times scaleY, minus 10, divided by
    // categoryCount.
    height = (float) ( (float) (paper.getBounds().getHeight() *
                    paper.getProperties().getScaleY() - 10) / categoryCount);
    // Centres the scaled area with a 5 px margin. Example: a paper 300 high at scaleY 0.8 gives
    // startY = 300*0.2/2 + 5 = 35.
    float startY = (float) paper.getBounds().getHeight() *
        (1 - paper.getProperties().getScaleY()) / 2 + 5;
    float startX = (float) paper.getBounds().getWidth() *
        (1 - paper.getProperties().getScaleX()) / 2 + 5;

    float firstLabelHalfWidth = firstLabelHalfWidth();
    // The bar start moves right so half of the first Y label fits, but never past half of the
    // first width estimate.
    float barStartX = firstLabelHalfWidth > startX ? firstLabelHalfWidth : startX;
    if (barStartX > width / 2) {
      barStartX = width / 2;
    }
    float lastLabelHalfWidth = lastLabelHalfWidth();
    lastLabelHalfWidth = lastLabelHalfWidth > startX ? lastLabelHalfWidth :
        startX;
    // width is recomputed from the full paper width, so the estimate above only caps barStartX.
    // Example: a width of 400 with barStartX 25 and right room 30 gives 345, and a negative result
    // becomes 0.
    width = (float) (paper.getBounds().getWidth() -
                     (barStartX + lastLabelHalfWidth));
    width = width < 0 ? 0 : width;

    for (int i = 0; i < categoryCount; i++) {
      startXs[i] = barStartX;
      startYs[i] = startY + i * height;
      gaugeBars[i].setStartX(startXs[i]);
      gaugeBars[i].setStartY(startYs[i]);
      gaugeBars[i].locate();

    }
  }

  private void layoutHorizontal() {
    // Every bar gets the full scaled height, and the scaled width is split equally between the
    // categories.
    height = (float) (paper.getBounds().getHeight() *
                      paper.getProperties().getScaleY() - 10);
    width = (float) (paper.getBounds().getWidth() *
                     paper.getProperties().getScaleX() - 10) / categoryCount;
    float startY = (float) paper.getBounds().getHeight() *
        (1 - paper.getProperties().getScaleY()) / 2 + 5;
    float startX = (float) paper.getBounds().getWidth() *
        (1 - paper.getProperties().getScaleX()) / 2 + 5;
    for (int i = 0; i < categoryCount; i++) {
      startYs[i] = startY;
      startXs[i] = startX + i * width;
      gaugeBars[i].setStartX(startXs[i]);
      gaugeBars[i].setStartY(startYs[i]);
      gaugeBars[i].locate();
    }
  }

// return half the width of the first axisY label
  private float firstLabelHalfWidth() {
    float rcf = 0;
    String labels[] = null;
    labels = layer.axisY != null ? layer.axisY.getLabels() : null;
    // Returns 0 when there is no Y axis, no labels, or objectProperties' layout is not vertical.
    if (labels != null && labels.length > 0 &&
        objectProperties.getGaugeBarLayout() == 0) {
      rcf = (float) layer.axisY.getProperties().getLabelTextStyle().
          getDimension(labels[0]).getWidth();
    }
    return rcf / 2;
  }

// return half the width of the last axisY label
  private float lastLabelHalfWidth() {
    float rcf = 0;
    String labels[] = null;
    labels = layer.axisY != null ? layer.axisY.getLabels() : null;
    // Same rule as firstLabelHalfWidth, but measures the last label, for the room on the right.
    if (labels != null && labels.length > 0 &&
        objectProperties.getGaugeBarLayout() == 0) {
      rcf = (float) layer.axisY.getProperties().getLabelTextStyle().
          getDimension(labels[labels.length - 1]).getWidth();
    }
    return rcf / 2;
  }

  public void paint(Graphics2D gc) {
    // The children paint first, so the shapes gathered below are whatever each bar holds once it
    // has painted.
    for (int i = 0; i < categoryCount; i++) {
      gaugeBars[i].paint(gc);
    }
    for (int i = 0; i < seriesCount; i++) {
      ( (GeneralPath) seriesShapes[i]).reset();
      for (int j = 0; j < categoryCount; j++) {
        itemShapes[i][j] = gaugeBars[j].getItemShapes(i);
        ( (GeneralPath) seriesShapes[i]).append(itemShapes[i][j], false);
      }
    }

    for (int i = 0; i < categoryCount; i++) {
      axisLines[i] = (Line2D) gaugeBars[i].getAxisY1Shapes();
    }

  }

  float[][] getStaticHintLocation() {
    // This object supplies no fixed hint positions.
    return null;
  }

  Shape[][] getItemShapes() {
    return itemShapes;
  }

/**
 * get Shape By seriesIndex
 * @param seriesIndex int
 * @return Shape
 */
  public Shape getShapeBySeries(int seriesIndex) {
    return seriesShapes[seriesIndex];
  }

/**
 * get Shape By  seriesIndex categoryIndex
 * @param seriesIndex int
 * @param categoryIndex int
 * @return Shape
 */
  public Shape getShapeByItem(int seriesIndex, int categoryIndex) {
    return itemShapes[seriesIndex][categoryIndex];
  }

/**
 * get the messages  By x y
 *
 * @param x int
 * @param y int
 * @return String[]
 */
  public String[] search(int x, int y) {

    // drilldown is cleared first, so a miss leaves no stale selection. The first hit in
    // series-major order sets it and returns that item's cached hint lines.
    drilldown = null;
    for (int i = 0; i < seriesCount; i++) {
      for (int j = 0; j < categoryCount; j++) {
        if (itemShapes[i][j] != null && itemShapes[i][j].contains(x, y)) {
          drilldown = new int[2];
          drilldown[0] = i;
          drilldown[1] = j;
          return hintLabels[i][j];
        }
      }
    }
    return null;
  }

  /**
   * Returns the first series whose combined path contains the point, or -1.
   */
  public int searchSeries(int x, int y) {
    int index = -1;
    int count = seriesShapes.length;
    for (int i = 0; i < seriesCount; i++) {
      if (seriesShapes[i].contains(x, y)) {
        return i;
      }
    }
    return index;
  }

/**
 * get the Paper of this
 *
 * @return Chart2DPaper
 */
  public Chart2DPaper getPaper() {

    return paper;
  }

  public boolean searchAxisY(int x, int y) {
    boolean searched = false;
    for (int i = 0; i < categoryCount; i++) {
      if (this.axisLines[i] != null) {
        // Hit tolerance is a 10x10 box centred on the point. Every hit sets the Y axis status to
        // 1, and the loop does not stop early.
        if (this.axisLines[i].intersects(x - 5, y - 5, 10, 10)) {
          layer.axisY.setStatus(1);
          searched = true;
        }
      }
    }
    return searched;
  }

  public Line2D[] getAxisYShape() {
    return this.axisLines;
  }

  public int[] searchLinkInfo(int x, int y) {
    int[] opr = null;
    int viewBegin = dataset.getShowValueBeginIndex();
    int viewEnd = dataset.getShowValueEndIndex();
    int datalen = viewEnd - viewBegin;
    // p is the number of series per visible value window.
    int p = seriesCount / datalen;
    int q = 0;
    int i, j;
    for (i = 0; i < seriesCount; i++) {
      for (j = 0; j < categoryCount; j++) {
        if (itemShapes[i][j] != null && itemShapes[i][j].contains(x, y)) {
          ChartShowValueCondition csvc = dataset.getCondition(i, j);
          q = 0;
          // This computes q = i mod p. Example: 6 series with a window of 3 give p = 2, and series
          // 3 maps to q = 3 - 1*2 = 1.
          if (i + 1 > p) {
            q = i - (i / p) * p;
          }
          else {
            q = i;
          }
          if ( (csvc != null) && (csvc.getChartLink() != null)) {
            // Link info is looked up by the mapped series q and then by category j.
            opr = ( (ChartDataUsedInfo) ( (List) csvc.getChartLink().get(q)).
                   get(j)).getChartLinkInfo();

          }
          return opr;
        }
      }
    }
    return null;
  }

}
