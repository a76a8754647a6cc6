/*
 * Draws a gauge ball chart: a grid of circles, one per row and category, each filled with a
 * white-to-colour gradient when its value lies in one of three threshold zones and white-to-black
 * otherwise. init reads the row and category counts, zone colours, labels, thresholds and values,
 * then builds the fill patterns and the ball objects. locate must follow, because it computes the
 * cell size, circle shapes and grid lines that label layout, painting and every hit test read. In
 * one-group mode the three rows stand for the three zones, and a category's single value lights
 * the ball in its zone's row. search, searchSeries and searchLinkInfo map a pointer position back
 * to a row and category through the stored circles.
 */
package chart.chart2d;

import chart.ChartLabelBase;
import chart.ChartShowValueCondition;
import chart.axis.ChartNumericAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataUsedInfo;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartGradientPattern;
import chart.util.ChartHintLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.List;

/**
 * <font codepage="GBK"> 2D仪表球图
 * </font>
 * <p>
 * <font codepage="GBK">
 * 其一般数据集是 Chart1DDataSet。球图图形由 2D 图层直接控制，包含了图形图元的生成、位
 * 置算法、渲染、和交互操作。
 * <br>交互定位使用二维结构：balls[seriesCount][categoryCount]。
 * Graph2DGuageBalls 实现基类的接口 search() 和 searchSeries()，提供交
 * 互定位服务。其中 search() 返回该数据项的提示文本 String[]。
 * </font>
 * </p>
 */
public class Graph2DGuageBalls extends Chart2DObject {
  /** 记录数据圆。 */
  Graph2DGuageBall[][] balls;
  /** 类别名 */
  ChartLabelBase[] categoryLabels;
  /** 系列名 */
  ChartLabelBase[] seriesLabels;
  /** hint 提示信息 [系列][分类][文本]。 */
  String[][][] hintTexts;
  /** 用于说明范围，3个，0-正常，1-警告，2-错误 */
  float[] thresholdMin;
  /**
   * Upper bounds of the three zones, paired by index with thresholdMin; a value counts as inside
   * zone k when thresholdMin[k] < value <= thresholdMax[k], so a value equal to a lower bound is
   * outside that zone.
   */
  float[] thresholdMax;
  /** values[系列][分类] 值 */
  float[][] values;
  /** 每个系列的命中区域 */
  private Shape[] sectorPaths;
  /** 命中测试对象，圆 */
  private Shape[][] ballShapes;
  /** 系列数，一组时为 3 */
  int seriesCount;
  /** 一组球的配置。 seriesCount 系列数 * categoryCount 本组分类数。 */
  int categoryCount;
  /** 气球位置。*/
  float[][] ballX;
  /**
   * Top-left corner of each circle's bounding square rather than its centre; entries stay 0 where
   * the value is null, because no circle is built there.
   */
  float[][] ballY;
  /** 原始值是否为空，true - 空，false - 非空。*/
  boolean[][] nullFlags;

  /** 记录球的填充模式 */
  ChartGradientPattern[][] ballPatterns;
  /** 三个区域的色彩 */
  Color[] zoneColors;
  /** 每球分配的空间 */
  int cellWidth;
  /**
   * Truncated to whole pixels by layoutBalls and reused by the label and grid layout, so those
   * must run after layoutBalls within locate.
   */
  int cellHeight;
  /** 网格线 */
  Line2D[] verticalGridLines;
  /**
   * After layoutHorizontalGrid this holds seriesCount + 2 lines: the top edge plus one line at
   * each row boundary.
   */
  Line2D[] horizontalGridLines;

  /** 记录类别标签的位置。[类别数组][0-x, 1-y] */
  float[][] categoryLabelPos;
  /** 系列标签 [系列数组][0-x, 1-y] */
  float[][] seriesLabelPos;
  /** x,y 方向格状图缩放比 */
  float scaleX;
  /**
   * Fraction of the paper height the chart uses; the unused part is split evenly above and below,
   * e.g. height 300 and scale 0.8 give a top offset of 30.
   */
  float scaleY;

  /**
  * 构造器。
  * @param dataset 数据集的指针。
  * @param paper 图纸基类的指针。
  * @param layer 图层对象的指针
  */
  Graph2DGuageBalls(ChartDataSet dataset, Chart2DPaper paper, Chart2DLayer layer) {
    super(dataset, paper, layer);
  }
  /**
  * 初始化建立 <b>Graph2DGuageBall </b> 所有数据和交互用的配置。
  */
  public void init() {
    super.init();
    // In one-group mode the rows are the three threshold zones rather than data series, so the row
    // count is fixed at 3 while values keep a single data row.
    seriesCount = dataset.getChartDataSetModel().isOneGroup() ? 3 : dataset.getSeriesSize();
		categoryCount = dataset.getCategorySize();

    // Returning here leaves every array unallocated, so the fields stay null for later calls.
    if (seriesCount == 0 || categoryCount == 0) {
      return;
  	}

    // 准备图形缩放比
    scaleX = paper.getProperties().getScaleX() == 1 ? 1 : paper.getProperties().getScaleX();
    scaleY = paper.getProperties().getScaleY() == 1 ? 1 : paper.getProperties().getScaleY();

    // Order matters: the thresholds need the axis range, the values must exist before
    // createPatterns classifies them, and the balls are allocated last.
    loadZoneColors();
    createLabels();
    computeThresholds();

    computeValues();

    createPatterns();

    // Always sized seriesCount × categoryCount, so one-group mode gets three balls per category,
    // one per zone row; their shapes are filled in later by locate.
    balls = new Graph2DGuageBall[seriesCount][categoryCount];
    sectorPaths = new Shape[seriesCount];
    ballShapes = new Shape[seriesCount][categoryCount];
    ballX = new float[seriesCount][categoryCount];
    ballY = new float[seriesCount][categoryCount];
    for (int i = 0; i < seriesCount; i++) {
      for (int j = 0; j < categoryCount; j++) {
        balls[i][j] = new Graph2DGuageBall();
        balls[i][j].setContour(objectProperties.isContour());
        balls[i][j].setContourPen(objectProperties.getContourPen());
      }
    }
  }


  /** 取图形色彩。*/
  private void loadZoneColors() {
    zoneColors = new Color[3];
    // Each zone takes a solid pattern's colour or a gradient's start colour; any other pattern
    // type leaves that zone colour null.
    if (objectProperties.getGuagePatterns()[0] instanceof ChartColorPattern) {
      zoneColors[0] = ((ChartColorPattern) objectProperties.getGuagePatterns()[0]).getColor();
    }
    else if (objectProperties.getGuagePatterns()[0] instanceof ChartGradientPattern) {
      zoneColors[0] = ((ChartGradientPattern)objectProperties.getGuagePatterns()[0]).getStartColor().getColor();
    }
    if (objectProperties.getGuagePatterns()[1] instanceof ChartColorPattern) {
      zoneColors[1] = ((ChartColorPattern) objectProperties.getGuagePatterns()[1]).getColor();
    }
    else if (objectProperties.getGuagePatterns()[1] instanceof ChartGradientPattern) {
      zoneColors[1] = ((ChartGradientPattern)objectProperties.getGuagePatterns()[1]).getStartColor().getColor();
    }
    if (objectProperties.getGuagePatterns()[2] instanceof ChartColorPattern) {
      zoneColors[2] = ((ChartColorPattern) objectProperties.getGuagePatterns()[2]).getColor();
    }
    else if (objectProperties.getGuagePatterns()[2] instanceof ChartGradientPattern) {
      zoneColors[2] = ((ChartGradientPattern)objectProperties.getGuagePatterns()[2]).getStartColor().getColor();
    }
  }
  /** 准备分类和系列的标签。
  */
  private void createLabels() {
    String[] newCategoryName = dataset.getChartDataSetModel().getFilteredCategoryNames();
    String[] newSeriesName = dataset.getChartDataSetModel().getFilteredSeriesNames();

    int len;
    // A null name array leaves the label array null, which the layout and paint methods check
    // before use; category labels take the X axis text style, series labels the Z axis style.
    if (newCategoryName != null) {
      len = newCategoryName.length;
      categoryLabels = new ChartLabelBase[len];
      for (int i = 0; i < len; i++) {
        categoryLabels[i] = new ChartLabelBase(newCategoryName[i]);
        categoryLabels[i].setChartTextStyle(paper.getProperties().getAxisXProperties().getLabelTextStyle());
      }
    }
    if (newSeriesName != null) {
      len = newSeriesName.length;
      seriesLabels = new ChartLabelBase[len];
      for (int i = 0; i < len; i++) {
        seriesLabels[i] = new ChartLabelBase(newSeriesName[i]);
        seriesLabels[i].setChartTextStyle(paper.getProperties().getAxisZProperties().getLabelTextStyle());
      }
    }
  }
  /** 取阀值，3个，[0]-正常, [1]-警告，[2]-告警， 各含 min...max。*/
  private void computeThresholds() {
    // The axis range is only used below when no thresholds are configured; the cast requires the
    // layer's Y axis to be numeric.
    float dataMax = (float) ((ChartNumericAxis) layer.getAxisY()).getMax();
    float dataMin = (float) ((ChartNumericAxis) layer.getAxisY()).getMin();
    // 色彩区域有效性
    thresholdMin = new float[3];
    thresholdMax = new float[3];
    thresholdMin[0] = (float) objectProperties.getGaugeNormalValueMin();
    thresholdMin[1] = (float) objectProperties.getGaugeAlertValueMin();
    thresholdMin[2] = (float) objectProperties.getGaugeErrorValueMin();
    thresholdMax[0] = (float) objectProperties.getGaugeNormalValueMax();
    thresholdMax[1] = (float) objectProperties.getGaugeAlertValueMax();
    thresholdMax[2] = (float) objectProperties.getGaugeErrorValueMax();
    // 确保合理的
    boolean bB = true;
    for (int i = 0; i < 3; i++) {
      // Reversed bounds are swapped so each zone has min <= max, e.g. 80..20 becomes 20..80.
      if (thresholdMin[i] > thresholdMax[i]) {
        float f = thresholdMin[i];
        thresholdMin[i] = thresholdMax[i];
        thresholdMax[i] = f;
      }
      // 所有上限都为 0 时视为没有阀值
      bB = thresholdMax[i] == thresholdMax[i] && thresholdMax[i] == 0 && bB;
    }// for
    // The Y-axis range is split into three equal zones, e.g. axis 0..90 gives f = 30 and zones
    // 0..30, 30..60, 60..90; because lower bounds are exclusive, a value exactly at the axis
    // minimum falls in no zone.
    if (bB) { // 没有阀值，人为划分区域
      float f = (dataMax - dataMin) / 3;
      for (int i = 0; i < 3; i++) {
        thresholdMin[i] = dataMin + i * f;
        thresholdMax[i] = thresholdMin[i] + f;
      }
    }
  }
  /** 取值的数据源是 Chart1DDataSet* */
  private void computeValues() {
    boolean isOne = dataset.getChartDataSetModel().isOneGroup();
    // 空值。
    nullFlags = ((Chart1DDataSet) dataset).isNullValue();
    if (isOne) {
      // Only one row of values and hints exists in one-group mode even though seriesCount is 3;
      // search maps every zone row back to row 0.
      values = new float[1][categoryCount];
      hintTexts = new String[1][categoryCount][3];
      for (int i = 0; i < categoryCount; i++) {
        // Skipped items keep value 0 and a null hint row, and later get no circle, so search never
        // returns their hint.
        if (nullFlags[0][i]) { // 有空，就忽略
          continue;
        }
        Number v = ((Chart1DDataSet) dataset).getValue(0, i);
        values[0][i] = v.floatValue();
        // With category and series display on, the whole three-slot hint row is replaced by the
        // helper's array; otherwise only slot 0 holds the formatted value and slots 1 and 2 stay
        // null.
        if (layer.isShowCategoryAndSeries()) {
          ChartHintLabel hc = new ChartHintLabel(this, dataset, paper, 3);
          hintTexts[0][i] = hc.hintLabelShowCategoryAndSeriesFor2d(0, i);
        }
        else {
          hintTexts[0][i][0] = dataset.getFormatedHintValue(v);
        }
      }
    }
    else {
      values = new float[seriesCount][categoryCount];
      hintTexts = new String[seriesCount][categoryCount][3];
      for (int i = 0; i < seriesCount; i++) {
        for (int j = 0; j < categoryCount; j++) {
          if (nullFlags[i][j]) { // 有空，就忽略
            continue;
          }
          Number v = ((Chart1DDataSet) dataset).getValue(i, j);
          values[i][j] = v.floatValue();
          if (layer.isShowCategoryAndSeries()) {
            ChartHintLabel hc = new ChartHintLabel(this, dataset, paper, 3);
            hintTexts[i][j] = hc.hintLabelShowCategoryAndSeriesFor2d(i, j);
          }
          else {
            hintTexts[i][j][0] = dataset.getFormatedHintValue(v);
          }
        }// for j
      }// for i
    }
  }
  /**
  * 计算气球、标签和网格的位置，并把几何图形和填充模式交给各个 <b> Graph2DGuageBall </b>。
  */
  public void locate() {
    // 分配空间
    layoutBalls();
    // 定位标签
    locateLabels();
    // layoutBalls has already built ballShapes and the cell size, so the arcs can be handed over
    // here; empty items hand over a null arc.
    for (int i = 0; i < seriesCount; i++) {
      for (int j = 0; j < categoryCount; j++) {
        balls[i][j].setArc((Arc2D)ballShapes[i][j]);
        balls[i][j].setPattern(ballPatterns[i][j]);
      }
    }
    // Grid and label layout read cellWidth and cellHeight, so they stay after layoutBalls.
    layoutHorizontalGrid();
    layoutVerticalGrid();
    layoutCategoryLabels();
    layoutSeriesLabels();
  }
  /** 定位系列名和分类名，实际就是局部布局。 */
  private void locateLabels() {
    if (seriesLabels != null) {
      for (int i = 0; i < seriesLabels.length; i++) {
        seriesLabels[i].locate();
      }
    }
    if (categoryLabels != null) {
      for (int i = 0; i < categoryLabels.length; i++) {
        categoryLabels[i].locate();
      }
    }// if
  }
  /** 气球的布局，定位。*/
  private void layoutBalls() {
    // 边界
    float dHorMargin = objectProperties.getHorizonalMargin();
    float dVerMargin = objectProperties.getVerticalMargin();
    // 每球分配的空间
    cellWidth = (int) ((paper.getBounds().width * scaleX - dHorMargin) / categoryCount);
    cellHeight = (int) ( (paper.getBounds().height * scaleY - dVerMargin) / seriesCount);
    // Half the smaller cell side bounds the radius so a circle fits its cell; with cells of
    // 115×100 this is min(57, 50) = 50, and a radius range of 0.8 gives radius 40.
    int scq = Math.min(cellWidth / 2, cellHeight / 2);

    // 气球半径
    float radius = scq * paper.getProperties().getGraphProperties().getRadiusRange();
    // 局部左上角坐标
    float lX = paper.getBounds().width * (1 - scaleX) / 2;
    float tY = paper.getBounds().height * (1 - scaleY) / 2;

    boolean isOne = dataset.getChartDataSetModel().isOneGroup();

    for (int i = 0; i < seriesCount; i++) {
      sectorPaths[i] = new GeneralPath();
      for (int j = 0; j < categoryCount; j++) {
        // 一组时按分类判断是否为空
        boolean isNull = (isOne ? nullFlags[0][j] : nullFlags[i][j]);
        if (!isNull) { // 值有效
          // The box corner sits one radius left of and above the cell centre, shifted past the
          // margin, e.g. lX 0, margin 40, cell 115, radius 40 and j = 1 give 0 + 115 + 57 - 40 +
          // 40 = 172 (cellWidth / 2 is integer division).
          ballX[i][j] = lX + cellWidth * j + cellWidth / 2 - radius + dHorMargin;
          ballY[i][j] = tY + cellHeight * i + cellHeight / 2 - radius + dVerMargin;
          // 画形
          ballShapes[i][j] = new Arc2D.Float(ballX[i][j], ballY[i][j], 2 * radius, 2 * radius, 0, 360, Arc2D.OPEN);
          ((GeneralPath)sectorPaths[i]).append(ballShapes[i][j], false);
        }// if
      }// for j
    }// for i
  }
  /** 产生色彩。*/
  private void createPatterns() {
    boolean isOne = dataset.getChartDataSetModel().isOneGroup();
    ballPatterns = new ChartGradientPattern[seriesCount][categoryCount];

    if (isOne) {
      patternsForOneGroup();
    }
    else {
      patternsForSeries();
    }
  }
  /** 一组图形的色彩，每个阀值区占一行，值所在区的球着色，其余为黑色。*/
  private void patternsForOneGroup() {
    for (int j = 0; j < categoryCount; j++) {
      for (int k = 0; k < 3; k++) {
        // Each zone row is judged on its own, so with non-overlapping zones a category lights only
        // its zone's row and the other rows get white-to-black; with overlapping zones several
        // rows can light.
        if (values[0][j] > thresholdMin[k] && values[0][j] <= thresholdMax[k]) {
          // 本区值位于阀值范围，确定颜色
          ChartColorPattern start = new ChartColorPattern(new Color(255, 255, 255));
          ChartColorPattern end = new ChartColorPattern(zoneColors[k]);
          ballPatterns[k][j] = new ChartGradientPattern(3);
          ballPatterns[k][j].setStartColor(start);
          ballPatterns[k][j].setEndColor(end);
        }
        else {
          // 本区值位于阀值范围外
          ballPatterns[k][j] = new ChartGradientPattern(3);
          ballPatterns[k][j].setStartColor(new ChartColorPattern(new Color(255, 255, 255)));
          ballPatterns[k][j].setEndColor(new ChartColorPattern(new Color(0, 0, 0)));
        }
      }
    }// for j
  }
  /** 多组图形的色彩。*/
  private void patternsForSeries() {
    // for series
    for (int i = 0; i < seriesCount; i++) {
      // for Category
      for (int j = 0; j < categoryCount; j++) {
        // 根据值范围确定落在哪个阀值区
        boolean h = false;
        // The break makes the first matching zone win, so with overlapping ranges the lower index
        // takes precedence; a value in none of the ranges, such as one equal to the lowest
        // minimum, gets the white-to-black fill below.
        for (int k = 0; k < 3; k++) {
          if (values[i][j] > thresholdMin[k] && values[i][j] <= thresholdMax[k]) {
            // 本区值位于阀值范围，确定颜色
            h = true;
            ChartColorPattern start = new ChartColorPattern(new Color(255, 255, 255));
            ChartColorPattern end = new ChartColorPattern(zoneColors[k]);
            ballPatterns[i][j] = new ChartGradientPattern(3);
            ballPatterns[i][j].setStartColor(start);
            ballPatterns[i][j].setEndColor(end);
            break; // k
          }
        }// for k
        if (!h) {
          // 本区值位于阀值范围外
          ballPatterns[i][j] = new ChartGradientPattern(3);
          ballPatterns[i][j].setStartColor(new ChartColorPattern(new Color(255, 255, 255)));
          ballPatterns[i][j].setEndColor(new ChartColorPattern(new Color(0, 0, 0)));
        }
      }// for j
    }// for i
  }
  /** 计算 x 轴分类名的位置
  * 在每个分类的空间中居中定位分类名。*/
  private void layoutCategoryLabels() {
    if (categoryLabels == null || categoryLabels.length == 0) {
      return;
    }
    // 边界值
    float dHorMargin = paper.getProperties().getGraphProperties().getHorizonalMargin();
    float dVerMargin = paper.getProperties().getGraphProperties().getVerticalMargin();
    float lX = paper.getBounds().width * (1 - scaleX) / 2;
    float tY = paper.getBounds().height * (1 - scaleY) / 2;
    paper.getProperties().getAxisXProperties().getLabelTextStyle();
    // 分类名的位置
    Dimension d;
    float xx, Yy;
    categoryLabelPos = new float[categoryLabels.length][2];
    // for categories
    for (int i = 0; i < categoryLabels.length; i++) {
      // Missing or blank names are skipped and keep position 0,0; drawCategoryNames skips the same
      // labels, so that position is never drawn.
      if (categoryLabels[i] == null || categoryLabels[i].getLabelText().equals("")) { // 分类名为空
        continue;
      }
      categoryLabels[i].locate();//定位分类标签。
      // d[width, height],分类字符串长度，高度。
      d = categoryLabels[i].getLabelBaseDimension();
      // The label is centred in its column, e.g. lX 0, margin 40, cellWidth 115, label width 35
      // and i = 1 give 40 + 115 + 40 = 195; y centres it vertically in the top margin band above
      // the first row.
      xx = (float) (lX + dHorMargin + i * cellWidth + (cellWidth - d.getWidth()) / 2);
      Yy = tY + (float) (dVerMargin - d.getHeight()) / 2;
      // 存储分类标签的位置
      categoryLabelPos[i][0] = xx;
      categoryLabelPos[i][1] = Yy;
    } // for
  }
  /** 计算 z 轴系列名的位置
  * 系列名是纵向在空间中居中定位。*/
  private void layoutSeriesLabels() {
    if (seriesLabels == null || seriesLabels.length == 0) {
      return;
    }
    // 边界值
    float dHorMargin = paper.getProperties().getGraphProperties().getHorizonalMargin();
    float dVerMargin = paper.getProperties().getGraphProperties().getVerticalMargin();
    float lX = paper.getBounds().width * (1 - scaleX) / 2;
    float tY = paper.getBounds().height * (1 - scaleY) / 2;
    paper.getProperties().getAxisZProperties().getLabelTextStyle();
    // 系列名的位置
    Dimension d;
    float xx, Yy;
    seriesLabelPos = new float[seriesLabels.length][2];
    // for series
    for (int i = 0; i < seriesLabels.length; i++) {
      if (seriesLabels[i] == null || seriesLabels[i].getLabelText().equals("")) {
        continue;
      }
      seriesLabels[i].locate();//定位系列标签。
      // d[width, height],系列字符串长度，高度。
      d = seriesLabels[i].getLabelBaseDimension();
      // Series labels are centred horizontally in the left margin column and vertically within row
      // i below the top margin.
      xx = (float) (lX + (dHorMargin - d.getWidth()) / 2);
      Yy = (float) (tY + dVerMargin + i * cellHeight + (cellHeight - d.getHeight()) / 2);
      // 存储系列标签的位置
      seriesLabelPos[i][0] = xx;
      seriesLabelPos[i][1] = Yy;
    } // for
  }
  /** 设置水平网格 Z 轴
  * 顶边一条，其后每个系列边界一条。*/
  private void layoutHorizontalGrid() {
    float lX = 0;
    float rX = 0;
    // In one-group mode the lines start at the cell area, past the left margin; otherwise they
    // start at lX and also span the series label column. Both end at the right edge of the last
    // cell.
    if (dataset.getChartDataSetModel().isOneGroup()) {
      lX = paper.getBounds().width * (1 - scaleX) / 2 + objectProperties.getHorizonalMargin();
      rX = lX + categoryCount * cellWidth;
    }
    else {
      lX = paper.getBounds().width * (1 - scaleX) / 2;
      rX = lX + (objectProperties.getHorizonalMargin()) + categoryCount * cellWidth;
    }
    float tY = paper.getBounds().height * (1 - scaleY) / 2;
    float bY = tY + (objectProperties.getVerticalMargin()) + seriesCount * cellHeight;
    // 系列数 + 2，行线位置包括顶边（0）和边界之后的各行线（i+1）。
    horizontalGridLines = new Line2D[seriesCount + 2];
    // The top edge comes first; the loop then adds seriesCount + 1 lines from the top of the first
    // row at tY + margin down to the bottom of the last row, e.g. 3 rows give 5 lines in all.
    horizontalGridLines[0] = new Line2D.Float(lX, tY, rX, tY);
    for (int i = 0; i < seriesCount + 1; i++) {
      float theY = tY + i * cellHeight + objectProperties.getVerticalMargin();
      horizontalGridLines[i + 1] = new Line2D.Float(lX, theY, rX, theY);
    }
  }
  /** 设置垂直网格 x 轴
   * 多组时左边另加一条。*/
  private void layoutVerticalGrid() {
    float lX = paper.getBounds().width * (1 - paper.getProperties().getScaleX()) / 2;
    float rX = lX + objectProperties.getHorizonalMargin() + categoryCount * cellWidth;
    float tY = paper.getBounds().height * (1 - scaleY) / 2;
    float bY = tY + objectProperties.getVerticalMargin() + seriesCount * cellHeight;
    // Lines run the full height from tY, crossing the category label band; one-group mode gets
    // categoryCount + 1 column boundaries, and multi-group mode adds a line at lX that closes the
    // series label column.
    if (dataset.getChartDataSetModel().isOneGroup()) {
      // 分类数 + 1，行线位置包括由左（0）到右的（i+1）。
      verticalGridLines = new Line2D[categoryCount + 1];
      for (int i = 0; i < categoryCount + 1; i++) {
        float theX = lX + i * cellWidth + objectProperties.getHorizonalMargin();
        verticalGridLines[i] = new Line2D.Float(theX, tY, theX, bY);
      }
    }
    else {
      // 分类数 + 2，行线位置包括左边（0）和边界之后的各线（i+1）。
      verticalGridLines = new Line2D[categoryCount + 2];
      verticalGridLines[0] = new Line2D.Float(lX, tY, lX, bY);
      for (int i = 0; i < categoryCount + 1; i++) {
        float theX = lX + i * cellWidth + objectProperties.getHorizonalMargin();
        verticalGridLines[i + 1] = new Line2D.Float(theX, tY, theX, bY);
      }
    }
  }
  /**
  * 渲染气球、标签和网格。
  * @param g 当前渲染的图形上下文。
  */
  public void paint(Graphics2D g) {
    // 气球，每个都画。
    for (int i = 0; i < seriesCount; i++) {
      // Every ball is asked to paint, including those of empty items, which locate gave a null
      // arc.
      for (int j = 0; j < categoryCount; j++) {
        balls[i][j].paint(g);
      }
    }
    // 画标签、网格。这里利用标志进行。
    if (paper.getProperties().getAxisXProperties().isShowTickMarkLabels()) {
      drawCategoryNames(g);
    }
    if (paper.getProperties().getAxisZProperties().isShowTickMarkLabels()) {
      paintSeriesLabels(g);
    }
    if (paper.getProperties().getAxisZProperties().isShowGrid()) {
      paintHorizontalGrid(g);
    }
    if (paper.getProperties().getAxisXProperties().isShowGrid()) {
      paintVerticalGrid(g);
    }
  }
  /** 画分类标签。各自居中。*/
  public void drawCategoryNames(Graphics2D g) {
    if (categoryLabels == null || categoryLabels.length == 0) {
      return;
    }
    // for categories
    for (int i = 0; i < categoryLabels.length; i++) {
      if (categoryLabels[i] == null || categoryLabels[i].getLabelText().equals("")) { // 分类名为空
        continue;
      }
      // The label is located again just before it is drawn at the position stored by
      // layoutCategoryLabels.
      categoryLabels[i].locate();//定位分类标签。
      categoryLabels[i].paint(g, categoryLabelPos[i][0], categoryLabelPos[i][1]);
    }
  }
  /** 画系列标签。各自居中。*/
  private void paintSeriesLabels(Graphics2D g) {
    if (seriesLabels == null || seriesLabels.length == 0) {
      return;
    }
    // for series
    for (int i = 0; i < seriesLabels.length; i++) {
      if (seriesLabels[i] == null || seriesLabels[i].getLabelText().equals("")) { // 系列名为空
        continue;
      }
      seriesLabels[i].locate();//定位系列标签。
      // The position comes from layoutSeriesLabels, which skips the same blank labels.
      seriesLabels[i].paint(g, seriesLabelPos[i][0], seriesLabelPos[i][1]);
    }
  }
  /** 画水平网格。*/
  private void paintHorizontalGrid(Graphics2D g) {
    int len = horizontalGridLines.length;
    for (int i = 0; i < len; i++) {
      // Horizontal lines use the Z axis grid pen; paintVerticalGrid uses the X axis pen.
      paper.getProperties().getAxisZProperties().getGridPen().draw(g, horizontalGridLines[i]);
    }
  }
  /** 画垂直网格。*/
  private void paintVerticalGrid(Graphics2D g) {
    int len = verticalGridLines.length;
    for (int i = 0; i < len; i++) {
      paper.getProperties().getAxisXProperties().getGridPen().draw(g, verticalGridLines[i]);
    }
  }
  /** 实现父类的无关方法，直接返回空 */
  float[][] getStaticHintLocation() {
    return null;
  }
	/**
	 * 返回所有实际绘制的图形，空值处为 null。
	 * @return 球图时，是 ballShapes[][] 的数据。
	 */
	Shape[][] getItemShapes() {
		// Returns the field itself rather than a copy, with null entries where values are empty;
		// in one-group mode it is 3 × categoryCount.
		return ballShapes;
	}
  /**
  * 返回本系列气球的命中区域。
  * @param series 界面提交的系列索引。
  */
  public Shape getShapeBySeries(int series) {
    // The combined path of every circle in the row, built by layoutBalls; an index outside
    // 0..seriesCount-1 throws ArrayIndexOutOfBoundsException.
    return sectorPaths[series];
  }
	/**
	 * 取指定系列、分类的命中图形。
	 * @param series 系列索引。
	 * @param group 分类索引。
	 */
	public Shape getShapeByItem(int series, int group) {
		return ballShapes[series][group];
	}
  /**
   * 命中测试。返回被命中数据项的提示文本数组。
   * @param x 鼠标所在的像素跟踪坐标。
   * @param y 同上。
   */
  public String[] search(int x, int y) {
    boolean isOne = dataset.getChartDataSetModel().isOneGroup();
    // drilldown is reset first so a miss leaves it null; on a hit it holds the row then the column
    // of the first circle containing the point, scanning row by row.
    drilldown = null;
    if (isOne) {
      for (int i = 0; i < seriesCount; i++) { // 系列是一维。
				for (int j = 0; j < categoryCount; j++) { // 二维。
          if (ballShapes[i][j] == null) {
            continue;
          }
  				if (ballShapes[i][j].contains(x, y)) {
            drilldown = new int[2];
            drilldown[0] = i;
            drilldown[1] = j;
    				// One-group mode keeps a single hint row, so a hit in any of the three zone
    				// rows of category j returns that category's hint.
    				return hintTexts[0][j];
  				}
        }
      }
    }
    else {
      for (int i = 0; i < seriesCount; i++) { // 系列是一维。
        for (int j = 0; j < categoryCount; j++) { // 二维。
          if (ballShapes[i][j] == null) {
            continue;
          }
          if (ballShapes[i][j].contains(x, y)) {
            drilldown = new int[2];
            drilldown[0] = i;
            drilldown[1] = j;
            return hintTexts[i][j];
          }
        }
      }
    }
		return null;
  }
  /**
   * 可扩展到系列级的测试。
   * @param x 鼠标所在的像素跟踪坐标。
   * @param y 同上。
   * @return 系列索引号，-1 若无命中。
   */
  public int searchSeries(int x, int y) {
    for (int i = 0; i < seriesCount; i++) { // 系列是一维。
      // The first row whose combined path contains the point wins.
      if (sectorPaths[i].contains(x, y)) {
        return i;
      }
    }
    return -1;
  }
  /**
   * 测试是否命中水平网格线。
   * @param x 鼠标所在的像素跟踪坐标。
   * @param y 同上。
   */
  public boolean searchHorizonalGrid(int x, int y) {
    if (horizontalGridLines == null || !paper.properties.getAxisZProperties().isShowGrid()) {
      return false;
    }
    int len = horizontalGridLines.length;
    for (int i = 0; i < len; i++) {
      // Tests a 5×5 pixel box from x-2 to x+2 and y-2 to y+2, giving a line two pixels of
      // tolerance on each side; a hidden grid always misses even when lines exist.
      if (horizontalGridLines[i].intersects(x - 2, y - 2, 5, 5)) {
        return true;
      }
    }
    return false;
  }
  /**
   * 测试是否命中垂直网格线。
   * @param x 鼠标所在的像素跟踪坐标。
   * @param y 同上。
   */
  public boolean searchVerticalGrid(int x, int y) {
    if (verticalGridLines == null || !paper.properties.getAxisXProperties().isShowGrid()) {
      return false;
    }
    int len = verticalGridLines.length;
    for (int i = 0; i < len; i++) {
      if (verticalGridLines[i].intersects(x - 2, y - 2, 5, 5)) {
        return true;
      }
    }
    return false;
  }
  /**
   * 取 z 轴的水平线。
   */
  public Shape[] getHorizonalGrid() {
    return horizontalGridLines;
  }
  /**
   * 取 x 轴的垂直线。
   */
  public Shape[] getVerticalGrid() {
    return verticalGridLines;
  }
  /**
   * 返回被命中数据项的连接信息。
   * @param x 鼠标所在的像素跟踪坐标。
   * @param y 同上。
   */
  public int[] searchLinkInfo(int x, int y) {
    // 是否在某个元素内
    int[] md = null;
    int beginIndex = dataset.getShowValueBeginIndex();
    int endIndex = dataset.getShowValueEndIndex();
    // 超级系列大小
    int superSeriesSize = seriesCount / (endIndex - beginIndex);
    for (int i = 0; i < seriesCount; i++) { // 系列是一维。
      for (int j = 0; j < categoryCount; j++) { // 二维。
        if (ballShapes[i][j] == null) {
          continue;
  			}
				if (ballShapes[i][j].contains(x, y)) {
          ChartShowValueCondition condition = dataset.getCondition(i, j);
          int ii = i;
          // Rows of the first group keep their index and later rows are reduced modulo the group
          // size, e.g. row 4 with groups of 3 maps to 4 - 4/3*3 = 1.
          if (i + 1 > superSeriesSize) {
            ii = i - i / superSeriesSize * superSeriesSize;
          }
          // A hit with no configured link returns null just as a miss does, so callers cannot tell
          // the two apart.
          if (condition != null && condition.getChartLink() != null) {//若配置有连接
    				ChartDataUsedInfo cL = (ChartDataUsedInfo) ( (List) condition.getChartLink().get(ii)).get(j);
    				md = cL.getChartLinkInfo();
          }
  				return md;
				}
      }
    }
		return null;
  }
}
