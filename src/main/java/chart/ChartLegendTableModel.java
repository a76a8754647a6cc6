/*
 * Builds the chart legend's child components from the platform's data sets and legend properties.
 * createChildrenLabels clears the legend, then either adds gradient labels or calls
 * createLabelList, which gathers ChartLegendLabel entries per data set, numbers them for color
 * lookup and passes them through applyFilter. Each entry then becomes a ChartLabel whose cloned
 * icon is colored from the platform's pattern array. createLabelList writes noFill, appendValues
 * and labelOffset, which createChildrenLabels and applyFilter then read, so it must run first in
 * each pass. When exactly one one-dimensional data set allows it, appendValueText adds value and
 * percentage text plus a total label.
 */
package chart;

import chart.data.Chart1DDataSet;
import chart.data.Chart3DDataSet;
import chart.data.ChartDataFilter;
import chart.data.ChartDataSet;
import chart.data.ChartDataSetModel;
import chart.data.ChartTypeInfo;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartGraphicsUtil;
import chart.graphics.ChartIcon;
import chart.properties.ChartGradientLabelProperty;
import chart.properties.ChartLegendColorByProperties;
import chart.properties.ChartLegendProperties;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 图例标签显示模型
 */
public class ChartLegendTableModel {
  private ChartLegend legend; // 图例
  private ChartDataSetModel dataSetModel; // 图例数据源
  private ChartPlatform chartPlatform; // 图表绘制平台

  /**
   * Only read and written through its getter and setter; the build methods below neither read nor
   * fill it.
   */
  private List seriesLabels; // 显示序列列表
  private ChartLabel[] labels; // 图例标签集合
  private ChartLabel totalValueLabel;
  /**
   * Starts at 0, so createChildrenLabels builds no labels until setMaxNumsOfLabel is given a
   * positive value.
   */
  private int maxNumsOfLabel; // 允许的最大标签数

  /**
   * Count of labels produced by the data sets already handled in the current createLabelList pass.
   * applyFilter adds it to each label's position, so filter indices continue across data sets
   * instead of restarting at 0.
   */
  private int labelOffset = 0;

  // 获取标签列表
  // @return 图例标签集合
  public List getSeriesLabels() {
    return seriesLabels;
  }

  // 设置标签列表
  // @param neededShowLabels 已显示标签集合
  public void setSeriesLabels(List neededShowLabels) {
    seriesLabels = neededShowLabels;
  }

  /**
   * Set at the end of createLabelList, and read right after it in createChildrenLabels to decide
   * whether appendValueText runs.
   */
  boolean appendValues;

  // 获取图例标签集合
  // @return 图例标签集合
  public ChartLabel[] getLabels() {
    return labels;
  }

  public ChartLabel getTotalValueLabel() {
    return totalValueLabel;
  }

  public void setMaxNumsOfLabel(int maxNumsOfLabel) {
    this.maxNumsOfLabel = maxNumsOfLabel;
  }

  public ChartLegendTableModel(ChartLegend legend) {
    this.legend = legend;
    this.chartPlatform = legend.getChartPlatform();
  }

  // 创建图例标签组合
  public void createChildrenLabels() {
    // The data set model is fetched again on every rebuild, so createLabelList and applyFilter
    // always see the platform's current model.
    dataSetModel = legend.getChartPlatform().getDataSetModel();

    // Removes children from the last index down, so removing one child never shifts the index of a
    // child still waiting to be removed.
    for (int i = legend.getComponentCount() - 1; i >= 0; i--)
      legend.remove(i);

    // show gradient labels
    if (this.legend.getProperties().getColorByProperty()
        .getUseGradientLabel()) {
      List gradientlabels = gradientLabels(this.legend.getProperties());
      // labels is emptied before the gradient list is checked. If that list turns out empty,
      // control falls through and labels is rebuilt from the normal label list below.
      this.labels = new ChartLabel[0];
      if (gradientlabels != null && gradientlabels.size() > 0) {
        for (int i = 0; i < gradientlabels.size(); i++) {
          ChartComponent chartgradientlabel = (ChartComponent) gradientlabels
              .get(i);
          legend.add(chartgradientlabel);
        }
        return;
      }
    }

    // This call also sets noFill and appendValues, which the loop and the final appendValueText
    // call depend on.
    List tmplabels = createLabelList();
    // Truncates to maxNumsOfLabel. For example, 12 entries with a limit of 10 give 10 labels, and
    // entries 10 and 11 are dropped.
    int count = tmplabels.size() > maxNumsOfLabel ? maxNumsOfLabel
        : tmplabels.size();
    labels = new ChartLabel[count];

    for (int i = 0; i < count; i++) {
      // Each label gets its own clone of the style icon, so setting color or line flags on one
      // label leaves the shared style icon untouched.
      ChartIcon icon = (ChartIcon) legend.getProperties().getLabelStyle()
          .getIcon().clone();
      icon.setIsLineIcon(false);
      icon.setIsNodeMark(false);
      labels[i] = new ChartLabel(((ChartLegendLabel) tmplabels.get(i))
          .getLabelText());

      ChartFillPattern[] pats = chartPlatform.getProperties().getPatterns();
      // noFill holds the value from the last data set that createLabelList processed, so it
      // applies to every label built in this pass.
      if (noFill)
        icon.setColor(null);
      else {
        if (((ChartLegendLabel) tmplabels.get(i)).isCustomFill()) {
          icon.setColor(((ChartLegendLabel) tmplabels.get(i)).getFillPattern());
          icon.setUseCondition(true);
        } else {
          // With no explicit fill, the color comes from the label's series index modulo the
          // pattern count. For example, with 8 patterns, index 10 uses pattern 2.
          if (((ChartLegendLabel) tmplabels.get(i)).getFillPattern() == null) {
            icon
                .setColor(pats[((ChartLegendLabel) tmplabels.get(i)).getIndex()
                    % pats.length]);
          } else
            icon.setColor(((ChartLegendLabel) tmplabels.get(i))
                .getFillPattern());
        }

        // Line-chart labels also get a line color from the same pattern slot as their index, even
        // when their fill came from a custom pattern.
        if (((ChartLegendLabel) tmplabels.get(i)).getIsLineLegend()) {
          icon.setIsLineSeriesIcon(true);
          icon.setLineColor(pats[((ChartLegendLabel) tmplabels.get(i))
              .getIndex()
              % pats.length]);
        }

      }
      labels[i].setIcon(icon);
    }

    boolean showLineForLineChart = legend.getProperties()
        .isShowLineForLineChart();
    boolean inheritShapeFromNode = legend.getProperties()
        .getInheritShapeFromNode();

    Vector sizeinfo = chartPlatform.getChartCoordinatePaper()
        .getLineChartSizeInfo();
    // Line-series icons switch to line drawing or node marks only when the coordinate paper
    // reports line chart size info and at least one of the two legend options is on.
    if (sizeinfo != null && (showLineForLineChart || inheritShapeFromNode)) {

      legend.getChartPlatform()
          .getChartCoordinatePaper().getProperties().getGraphProperties()
          .getLineStyles();
      legend.getChartPlatform().getProperties()
          .getBindedLineStyles();
      int j = 0;
      int[][] tmpSizeinfo = new int[sizeinfo.size()][2];
      for (int i = 0; i < tmpSizeinfo.length; i++)
        tmpSizeinfo[i] = (int[]) (int[]) sizeinfo.get(i);
      for (int i = 0; i < labels.length; i++) {
        if (labels[i].getIcon() == null
            || !labels[i].getIcon().getIsLineSeriesIcon())
          continue;
        
        if (showLineForLineChart) {
          labels[i].getIcon().setIsLineIcon(true);
        }
        if (inheritShapeFromNode)
          labels[i].getIcon().setIsNodeMark(true);
      }
    }
    // The legend index is the label's position in the truncated array, not its series index.
    for (int i = 0; i < labels.length; i++) {
      labels[i].setLegendIndex(i);
      legend.add(labels[i]);

    }
    // The cast assumes data set 0 is one-dimensional. appendValues is only true when there was
    // exactly one data set and that set was a Chart1DDataSet.
    if (appendValues)
      appendValueText((Chart1DDataSet)dataSetModel.getChartDataSet(0));
  }

  /**
   * Wraps each raw surface legend label from the platform in a ChartLegendLabel built with a false
   * flag, keeping the platform's order.
   */
  List getSurfaceLabels() {
    List results = new ArrayList();
    List list = chartPlatform.getSurfaceLegendLabels();
    for (int i = 0; i < list.size(); i++) {
      results.add(new ChartLegendLabel(list.get(i), false));
    }
    return results;
  }

  /**
   * Builds the full legend entry list and records its size on the legend. When scrolling is on, it
   * returns only the entries from the platform's scroll start onward.
   */
  List createLabelList() {
    // Customized color-by labels replace the data-set labels entirely, but only when both the
    // label list and the fill list are non-null. Otherwise control falls through to the data-set
    // path.
    if (legend.getProperties().getUseColorByLegend()
        && legend.getProperties().getColorByProperty().isCutomized()) {
      if (legend.getProperties().getColorByProperty().getCustomizedLabels() != null
          && legend.getProperties().getColorByProperty()
              .getIconFillPatterns() != null) {

        List legendlabels = customLabelList();

        legend.setLegendLabelNum(legendlabels.size());
        return legendlabels;
      }
    }

    List legendLabels = new ArrayList();
    List sets = dataSetModel.getChartDataSets();

    // Values can be appended only when there is exactly one data set. Later checks can still turn
    // this off.
    boolean appendValue = sets.size() == 1;
    boolean changeColor = true;
    boolean setsize = false;
    int seriesIndex = 0;
    int nstart = sets.size();

    // When the model has motion chart group names, only the first data set contributes legend
    // entries.
    if (dataSetModel.getMotionChartGroupNames() != null)
      nstart = 1;
    labelOffset = 0;
    ChartLegendLabel lastLegendLabel = null;
    ArrayList labellist = null;
    ChartDataSet set;
    for (int k = 0; k < nstart; k++) {
      labellist = new ArrayList();
      set = (ChartDataSet) sets.get(k);
      boolean setcolor = true;
      // setcolor is false only for a one-group bar model that is not turned XZ and does not vary
      // color by values. In that case the series index does not advance below, so all those labels
      // share one color index.
      if (!(legend.getChartPlatform().getProperties() != null
          && legend.getChartPlatform().getProperties()
              .getChartPaperProperties() != null
          && set.getChartDataSetModel().isOneGroupForBar()
          && !set.getChartDataSetModel().isTurnedXZ() && !legend
          .getChartPlatform().getProperties().getChartPaperProperties()
          .getGraphProperties().isVaryColorbyValues())) {
        setcolor = true;
      } else {
        setcolor = false;
      }
      int prim = ChartTypeInfo.getPrimType(set.getChartDataSetInfo().getChartType());
      int sub = ChartTypeInfo.getSubType(set.getChartDataSetInfo().getChartType());
      boolean isSurface = prim == 7;

      // noFill and primType6 are fields overwritten for each data set, so after the loop they
      // describe the last set.
      noFill = (prim == 6)
          && (sub == 512);

      boolean gauge = prim == 4;

      primType6 = prim == 6;
      List legendsSource = null;

      if (isSurface) {
        legendsSource = getSurfaceLabels();
        appendValue = false;
      } else if (prim == 13) {
        legendsSource = ledLabelList();
        appendValue = false;
      } else {
        legendsSource = set.getLegnedLabels();
      }

      // For data sets that are not one-dimensional, only labels without a custom fill are
      // numbered. For example, labels A (plain), B (custom), C (plain) get indices 0, unchanged
      // and 1.
      if (!(set instanceof Chart1DDataSet)) {
        appendValue = false;
        // 3D 数据集在启用 3D 效果时使用 3D 填充
        boolean _3db = set instanceof Chart3DDataSet
            && prim == 9
            && chartPlatform.getChartCoordinatePaper().getProperties()
                .getGraphProperties().isUse3DEffect();
        for (int j = 0; j < legendsSource.size(); j++) {
          ChartLegendLabel l = (ChartLegendLabel) legendsSource.get(j);
          if (!l.isCustomFill()) {
            l.setIndex(seriesIndex);
            if (_3db) {
              ChartFillPattern pats[] = chartPlatform.getProperties()
                  .getPatterns();
              l.setFillPattern(ChartGraphicsUtil
                  .get3DEffectFill(pats[seriesIndex % pats.length]));
            }

            seriesIndex++;
          }
          labellist.add(l);
        }
      } else {
        for (int j = 0; j < legendsSource.size(); j++) {
          ChartLegendLabel l = (ChartLegendLabel) legendsSource.get(j);
          // A plain label that follows a custom-filled label disables value appending for the
          // whole list.
          if (lastLegendLabel != null) {

            if (lastLegendLabel.isCustomFill()) {

              if (!l.isCustomFill()) {
                appendValue = false;
              }
            }

          }
          // In the type-2 path every label, custom-filled or not, gets the current index. The
          // index advances for plain labels and for the first label. A custom label whose lastFlag
          // is set skips ahead by the model's series count.
          if (prim == 2) {
            l.setIsLineLegend(true);

            l.setIndex(seriesIndex);

            if (!l.isCustomFill() || lastLegendLabel == null) {
              seriesIndex++;

            } else {
              if (l.isCustomFill()) {
                if (l.lastFlag())
                  seriesIndex = seriesIndex + dataSetModel.getSeriesCount();
              }
            }

          } else {

            // Outside type 2, a plain label gets the current index, and the index advances only
            // when setcolor is true. So three plain labels get 0, 1, 2, or 0, 0, 0 for the
            // one-group bar case. Any custom-filled label disables value appending.
            if (!l.isCustomFill()) {
              l.setIndex(seriesIndex);
              if (setcolor) {
                seriesIndex++;
              }
            } else
              appendValue = false;
          }
          lastLegendLabel = l;
          labellist.add(l);
        }
      }
      // Filtering runs before labelOffset grows, so this set's labels are numbered starting after
      // the entries from earlier sets.
      applyFilter(labellist, set, noFill, gauge);
      if (labellist != null)
        labelOffset = labelOffset + labellist.size();
      legendLabels.addAll(labellist);
    }
    appendValues = appendValue;
    // The legend records the full count before any scroll slicing below.
    legend.setLegendLabelNum(legendLabels.size());

    // Scroll slicing: with 5 entries and a start of 2, entries 2 to 4 are returned. A start of 4
    // is not less than 4, so an empty list comes back.
    if (legend.getProperties().getIsScroll()
        && legend.getChartPlatform().getLegendLabelStart() > 0) {
      if (legend.getChartPlatform().getLegendLabelStart() < legendLabels.size() - 1) {
        List tmplist = new Vector();
        for (int i = legend.getChartPlatform().getLegendLabelStart(); i < legendLabels
            .size(); i++)
          tmplist.add(legendLabels.get(i));

        return tmplist;
      } else
        return new Vector();
    } else
      return legendLabels;
  }
  
  /**
   * Applies the legend filter to each customized label text using its position, then pairs texts
   * with fill patterns by index. Only as many labels are made as the shorter list allows: 4 texts
   * and 3 fills give 3 labels.
   */
  private List customLabelList() {

    List customlabels = new ArrayList();

    ChartLegendColorByProperties cp = legend.getProperties()
        .getColorByProperty();
    List cardStringList = cp.getCustomizedLabels();
    ChartDataFilter filter = legend.getProperties().getLegendFilter();
    if (filter != null) {
      List filterlist = new Vector();
      for (int i = 0; i < cardStringList.size(); i++) {
        filterlist.add(filter.filter(cardStringList.get(i), i));
      }
      cardStringList = filterlist;
    }
    List fills = cp.getIconFillPatterns();
    if (cp.getCustomizedLabels() != null && cp.getIconFillPatterns() != null) {
      for (int i = 0; i < cardStringList.size() && i < fills.size(); i++) {

        ChartLegendLabel l = new ChartLegendLabel(cardStringList.get(i), true);
        l.setFillPattern((ChartFillPattern) fills.get(i));
        customlabels.add(l);
      }
    }
    return customlabels;
  }

  boolean noFill;

  boolean primType6;

  /**
   * Rewrites each label's text with a data filter and numbers labels from labelOffset. When the
   * label filter source is 0 and the chart is neither no-fill nor gauge, it uses a clone of the
   * model's series or category filter chosen by chart type and grouping. Otherwise it uses the
   * legend's own filter directly.
   */
  void applyFilter(List legendLabels, ChartDataSet sets, boolean noFill,
      boolean gauge) {
    ChartDataFilter sourceFilter = null;

    // No-fill and gauge charts always take the legend-filter branch, whatever the filter source
    // setting is.
    boolean useSource = (!noFill && !gauge)
        && legend.getProperties().getLabelFilterSource() == 0;
    if (useSource) {
      int prim = ChartTypeInfo.getPrimType(sets.getChartDataSetInfo()
          .getChartType());
      int sub = ChartTypeInfo.getSubType(sets.getChartDataSetInfo()
          .getChartType());
      int effect = ChartTypeInfo.getEffect(sets.getChartDataSetInfo()
          .getChartType());
      // For each primary type, the choice between series and category filter follows grouping and
      // swap state, and the chosen filter is marked as used for series or for category. Types 7
      // and unlisted types get a new default filter.
      switch (prim) {
        case 0:
        case 1:
          if (sub == 0 && effect == 0
              && !dataSetModel.isOneGroup()) {
            sourceFilter = dataSetModel.getSeriesFilter();
            if (sourceFilter != null)
              sourceFilter.setUsedSeries(true);
          } else if (dataSetModel.isOneGroupForBar()
              && !dataSetModel.isSwapedGroups() && dataSetModel.getData() != null
              && dataSetModel.getData().size() == 1) {
            sourceFilter = dataSetModel.getCategoryFilter();
            if (sourceFilter != null)
              sourceFilter.setUsedCategory(true);
          } else if (!dataSetModel.isOneGroup()) {
            if (dataSetModel.isSwapGroup()) {
              sourceFilter = dataSetModel.getCategoryFilter();
              if (sourceFilter != null)
                sourceFilter.setUsedCategory(true);
            } else {
              sourceFilter = dataSetModel.getSeriesFilter();
              if (sourceFilter != null)
                sourceFilter.setUsedSeries(true);
            }
          }
          break;
        case 2:
        case 3: {
          if (!dataSetModel.isOneGroup()) {
            if (dataSetModel.isSwapGroup()) {
              sourceFilter = dataSetModel.getCategoryFilter();
              if (sourceFilter != null)
                sourceFilter.setUsedCategory(true);
            } else {
              sourceFilter = dataSetModel.getSeriesFilter();
              if (sourceFilter != null)
                sourceFilter.setUsedSeries(true);
            }
          }

        }
          break;
        case 5: {
          sourceFilter = dataSetModel.getSeriesFilter();
          if (sourceFilter != null)
            sourceFilter.setUsedSeries(true);
          break;
        }
        case 6: {
          if (!dataSetModel.isOneGroup()) {
            sourceFilter = dataSetModel.getSeriesFilter();
            if (sourceFilter != null)
              sourceFilter.setUsedSeries(true);
          } else {
            // When the model has one group, types 6, 8 and 9 take the category filter without
            // marking it used.
            sourceFilter = dataSetModel.getCategoryFilter();
          }
          break;
        }
        case 7:
          sourceFilter = new ChartDataFilter();
          break;
        case 8: {
          if (!dataSetModel.isOneGroup()) {
            sourceFilter = dataSetModel.getSeriesFilter();
            if (sourceFilter != null)
              sourceFilter.setUsedSeries(true);
          } else
            sourceFilter = dataSetModel.getCategoryFilter();
          break;
        }
        case 9: {
          if (!dataSetModel.isOneGroup()) {
            sourceFilter = dataSetModel.getSeriesFilter();
            if (sourceFilter != null)
              sourceFilter.setUsedSeries(true);
          } else {
            sourceFilter = dataSetModel.getCategoryFilter();
          }
          break;
        }
        case 11: {
          sourceFilter = dataSetModel.getCategoryFilter();
          if (sourceFilter != null)
            sourceFilter.setUsedCategory(true);
          break;
        }
        default:
          sourceFilter = new ChartDataFilter();
          break;
      }
      if (sourceFilter != null) {
        // The filter is marked on the model's instance before cloning, but labels are filtered
        // through the clone.
        sourceFilter = (ChartDataFilter) sourceFilter.clone();
        if (legend.getProperties().getLegendFilter() != null) {
        }

        // The filter index is the label's position plus labelOffset. For example, the first label
        // of a second data set after a 3-label set gets index 3.
        for (int i = 0; i < legendLabels.size(); i++) {
          String tmpText = sourceFilter.filter(((ChartLegendLabel) legendLabels
              .get(i)).getLabel(), i + labelOffset);
          ((ChartLegendLabel) legendLabels.get(i)).setLabel(tmpText);
        }
      }

    } else {
      ChartDataFilter legendFilter = legend.getProperties().getLegendFilter();
      int prim = ChartTypeInfo.getPrimType(sets.getChartDataSetInfo()
          .getChartType());
      int sub = ChartTypeInfo.getSubType(sets.getChartDataSetInfo()
          .getChartType());
      int effect = ChartTypeInfo.getEffect(sets.getChartDataSetInfo()
          .getChartType());

      // The same type rules as the source branch decide how the legend filter is marked, but here
      // the filter is neither replaced nor cloned.
      switch (prim) {
        case 0:
        case 1:
          if (sub == 0 && effect == 0
              && !dataSetModel.isOneGroup()) {
            if (legendFilter != null)
              legendFilter.setUsedSeries(true);
          } else if (dataSetModel.isOneGroupForBar()
              && !dataSetModel.isSwapedGroups() && dataSetModel.getData() != null
              && dataSetModel.getData().size() == 1) {
            if (legendFilter != null)
              legendFilter.setUsedCategory(true);
          } else if (!dataSetModel.isOneGroup()) {
            if (dataSetModel.isSwapGroup()) {
              if (legendFilter != null)
                legendFilter.setUsedCategory(true);
            } else {
              if (legendFilter != null)
                legendFilter.setUsedSeries(true);
            }
          }
          break;
        case 2:
        case 3: {
          if (!dataSetModel.isOneGroup()) {
            if (dataSetModel.isSwapGroup()) {
              if (legendFilter != null)
                legendFilter.setUsedCategory(true);
            } else {
              if (legendFilter != null)
                legendFilter.setUsedSeries(true);
            }
          }

        }
          break;
        case 5: {
          if (legendFilter != null)
            legendFilter.setUsedSeries(true);
          break;
        }
        case 6: {
          if (!dataSetModel.isOneGroup()) {
            if (legendFilter != null)
              legendFilter.setUsedSeries(true);
          }
          break;
        }
        case 7:
          break;
        case 8: {
          if (!dataSetModel.isOneGroup()) {
            if (legendFilter != null)
              legendFilter.setUsedSeries(true);
          }
          break;
        }
        case 9: {
          if (!dataSetModel.isOneGroup()) {
            if (legendFilter != null)
              legendFilter.setUsedSeries(true);
          }
          break;
        }
        case 11: {
          if (legendFilter != null)
            legendFilter.setUsedCategory(true);
          break;
        }
        default:
      }
      // For gauges, this marking overrides the type-based one: a swapped model marks the filter
      // for series, otherwise for category.
      if (gauge && legendFilter != null) {
        if (dataSetModel.isSwapGroup())
          legendFilter.setUsedSeries(true);
        else
          legendFilter.setUsedCategory(true);
      }
      if (legendFilter != null) {
        for (int i = 0; i < legendLabels.size(); i++) {
          String tmpText = legendFilter.filter(((ChartLegendLabel) legendLabels
              .get(i)).getLabel(), i + labelOffset);
          ((ChartLegendLabel) legendLabels.get(i)).setLabel(tmpText);
        }
      }
    }

  }

  /**
   * Appends value and/or percentage text to each built label and adds a total label after them. It
   * returns early when the data set, the labels or the values are missing, or when neither option
   * is enabled.
   */
  void appendValueText(Chart1DDataSet oneDDataSet) {
    if (oneDDataSet == null || labels == null)
      return;
    Number values[][] = oneDDataSet.getOriginValues();
    if (values == null || values.length < 1 || values[0].length < 1)
      return;
    boolean showValue = legend.getProperties().isShowValues();
    boolean showPercent = legend.getProperties().isShowPercent();
    if (!showValue && !showPercent)
      return;
    int k = 0;
    int start = 0;
    if (legend.getProperties().getIsScroll()) {
      start = legend.getChartPlatform().getLegendLabelStart();
    }
    ChartDataFilter valueFormat = legend.getProperties().getValueFormat();
    ChartDataFilter percentFormat = legend.getProperties().getPercentFormat();

    double sums[] = null;
    double sum = 0;
    ChartDataFilter filter = null;
    // How values are summed depends on the chart. A one-group bar uses row 0 as is. Types 4 and 11
    // sum each column across rows. Everything else sums each row. Nulls count as 0. For rows
    // [[1,2],[3,null]], columns give [4,2] and rows give [3,3], and sum is 6 either way.
    if (oneDDataSet.getModle().isOneGroupForBar()) {
      double value[] = new double[values[0].length];
      for (int i = 0; i < value.length; i++) {
        value[i] = values[0][i] == null ? 0 : values[0][i].doubleValue();
        sum += values[0][i] == null ? 0 : values[0][i].doubleValue();
      }
      sums = value;
    } else if (ChartTypeInfo.getPrimType(oneDDataSet.getChartDataSetInfo()
        .getChartType()) == 4
        || ChartTypeInfo.getPrimType(oneDDataSet.getChartDataSetInfo()
            .getChartType()) == 11) {
      double value[] = new double[values[0].length];
      for (int i = 0; i < value.length; i++) {
        value[i] = 0;
        for (int j = 0; j < values.length; j++) {
          value[i] += values[j][i] == null ? 0 : values[j][i].doubleValue();
          sum += values[j][i] == null ? 0 : values[j][i].doubleValue();
        }
      }
      sums = value;

    } else {
      double value[] = new double[values.length];
      for (int i = 0; i < value.length; i++) {
        value[i] = 0;
        for (int j = 0; j < values[i].length; j++) {
          value[i] += values[i][j] == null ? 0 : values[i][j].doubleValue();
          sum += values[i][j] == null ? 0 : values[i][j].doubleValue();
        }
      }
      sums = value;
    }
    // The percentage base adds absolute values, while sum keeps signs. For sums [3,-1], totalsum
    // is 4, so the labels read 75% and -25%.
    double totalsum = 0;
    if (sums != null) {
      for (int i = 0; i < sums.length; i++) {
        totalsum = totalsum + Math.abs(sums[i]);
      }
    }
    // 数值从滚动起点开始取,标签从第一个开始填
    k = start;
    for (int i = 0; k < sums.length && i < labels.length; i++, k++) {
      String str = ":";
      Double tmpDouble;
      if (showValue) {
        if (valueFormat != null) {
          tmpDouble = new Double(sums[k]);
          str = str + "  " + valueFormat.filter(tmpDouble);
        } else {
          if (sums[k] == Math.floor(sums[k])) {
            // Formats with grouping and at most three decimals. For example, 1234.5 becomes
            // 1,234.5.
            DecimalFormat tmpFormat = new DecimalFormat("##,###.###");
            str = str + "  " + tmpFormat.format(sums[k]);
          } else {
            DecimalFormat tmpFormat = new DecimalFormat("##,###.###");
            str = str + "  " + tmpFormat.format(sums[k]);
          }
        }
      }
      if (showPercent) {
        if (percentFormat != null) {
          if (totalsum != 0)
            str = str + "  "
                + percentFormat.filter(new Double(sums[k] / totalsum));
          else
            str = str + "  " + percentFormat.filter(new Double(0));
        } else {
          // Without a percent format, the raw double times 100 is printed. For example, 0.75 gives
          // "75.0%".
          str = str + "  " + (totalsum != 0 ? sums[k] / totalsum * 100 : 0.0) + "%";
        }
      }
      labels[i].setText(labels[i].getText() + str);
    }
    String totalValueText = legend.getProperties().getCustomerTotalLabel();
    // The total uses the signed sum. Its percentage is always 100%, or the percent format applied
    // to 1.
    String totstr = totalValueText == null ? "TotalValue: " :totalValueText+ ": ";
    if (showValue) {
      if (valueFormat == null) {
        DecimalFormat tmpFormat = new DecimalFormat("##,###.###");
        totstr = totstr + "  " + tmpFormat.format(new Double(sum));
      } else {
        totstr = totstr + "  " + valueFormat.filter(new Double(sum));
      }
    }
    if (showPercent) {
      if (percentFormat == null) {
        totstr = totstr + "  100%";
      } else {
        totstr = totstr + "  " + percentFormat.filter(new Double(1));
      }
    }
    this.totalValueLabel = new ChartLabel(totstr);
    // Giving the total label index labels.length places it right after the last value label.
    totalValueLabel.setLegendIndex(labels.length);
    this.legend.add(totalValueLabel);
  }

  /**
   * Builds legend entries from the platform's LED labels, with fills taken by the same index. The
   * fill array must be at least as long as the label list.
   */
  List ledLabelList() {
    List legendLabels = new ArrayList();
    List labels = chartPlatform.getLEDLegendLabels();
    ChartFillPattern fills[] = chartPlatform.getLEDLegendFills();
    for (int i = 0; i < labels.size(); i++) {
      ChartLegendLabel l = new ChartLegendLabel(labels.get(i), true);
      l.setFillPattern(fills[i]);
      legendLabels.add(l);
    }
    return legendLabels;

  }

  /**
   * Creates and initializes one gradient label per configured gradient property, in order. Returns
   * an empty list when none are configured.
   */
  List gradientLabels(ChartLegendProperties property) {
    List graphList = new Vector();
    List gradientLabels = property.getColorByProperty()
        .getGradientLabelsProperty();
    if (gradientLabels == null || gradientLabels.size() <= 0)
      return graphList;

    for (int i = 0; i < gradientLabels.size(); i++) {
      ChartGradientLabelProperty gradientlabelproperty = (ChartGradientLabelProperty) gradientLabels
          .get(i);
      ChartGradientLabel gradientlabel = new ChartGradientLabel(property,
          gradientlabelproperty);
      gradientlabel.init();
      graphList.add(gradientlabel);
    }
    return graphList;
  }
}
