/*
 * Lays out and paints the top level of a chart: init counts series slots across the data sets,
 * builds one fill pattern per slot, gathers axis ranges into a ChartRenderInfo, decides whether
 * horizontal scrolling is possible, and initialises the child components (coordinate paper,
 * legend, labels, and an optional scroll thumbnail paper and motion panel). locate then takes the
 * component's area in steps: it removes the border, cuts out titles, reserves the motion panel
 * strip and the scroll region, fits the paper beside the legend, and finally moves labels around
 * the paper. paint hands off to the inherited child painting and then draws the org line points
 * clipped to the paper. The fillPatterns array (indexed by a running series slot), the category
 * window scrollStart/scrollEnd and the scrollbarInfo fractions are shared by these steps. init
 * must run before locate and paint, because both read the paper, legend and labels that init
 * collects.
 */
package chart;

import chart.axis.ChartNumericAxis;
import chart.chart2d.Chart2DMotionPanel;
import chart.chart2d.Chart2DPaper;
import chart.chart2d.Chart2DSimplePaper;
import chart.chart3d.Chart3DPaper;
import chart.data.Chart1DDataSet;
import chart.data.Chart2DDataSet;
import chart.data.Chart3DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataSetModel;
import chart.data.ChartTypeInfo;
import chart.graphics.ChartBackground;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartLineStyle;
import chart.properties.ChartCoordinatePaperProperties;
import chart.properties.ChartLegendProperties;
import chart.properties.ChartPlatformProperties;
import chart.util.ChartRenderTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Root chart component: it owns the inherited children list and holds the layout and scroll state
 * that its paper, legend and labels read back through the getters below.
 */
public class ChartPlatform extends ChartComponent {
    /**
     * Both the model and the properties are dereferenced by init, so the no-argument constructor
     * needs setDataSetModel, setProperties and setChartDefinition before init is called.
     */
    private ChartDataSetModel dataSetModel;
    private ChartPlatformProperties platformProperties;

    private boolean antiAliasing;
    /**
     * Holds one pattern per series slot, sized to seriesCount by setPatterns; splitPattern
     * overwrites entries with patterns bound by category name or legend label, so the legend reads
     * the same colours as the graph.
     */
    private ChartFillPattern[] fillPatterns;
    /**
     * Holds one List per data set (or one copy per data set for motion charts), built by
     * splitPattern and read through getFillPatternByList.
     */
    private List fillPatternLists;
    private ChartFillPattern[] surfacePatterns;
    /**
     * Total number of colour slots, counted in init and possibly replaced by the legend's
     * colour-by pattern count in updateSeriesCountByLegend.
     */
    private int seriesCount;
    private List dataSets;
    private ChartCoordinatePaper paper;
    private ChartLegend legend;
    private boolean legendRelocated;
    private boolean showLegend;

    private boolean autoLayoutLegend = true, autoLayoutPaper = true;

    public static final int gap = 10;
    public static final int GAP = 0;
    private ChartDefinition chartDefinition;
    private ChartRenderInfo renderInfo;

    /**
     * Stays null until locate runs; getGraphisRect then falls back to the full component size.
     */
    private Rectangle graphRect = null;

    private List labels;

    /**
     * Only compared in isSameRes and replaced by setRes.
     */
    private int res = 0;

    /**
     * Created only in configureScroll, as a Chart2DSimplePaper drawn as the horizontal scroll
     * thumbnail; every later cast to Chart2DSimplePaper relies on that.
     */
    private ChartCoordinatePaper simplePaper = null;
    /**
     * Non-null only for motion charts; while it exists, isScrollChart returns false.
     */
    private Chart2DMotionPanel motionPanel = null;
    private boolean scrollChart = false;
    /**
     * Category window [scrollStart, scrollEnd), end exclusive; with the defaults 0 and 10 it spans
     * ten categories until configureScroll or setScrollbarInfo replaces it.
     */
    private int scrollStart = 0, scrollEnd = 10;
    /**
     * Cleared by accumulateRange whenever a layer holds a data set that disables the second depth
     * flag; it is never set back to true inside this class.
     */
    private boolean benchScrollable = true;
    /**
     * Pair of fractions {start, end} of the category range in 0..1; it is kept only through
     * setScrollbarInfo, which clamps it.
     */
    private float[] scrollbarInfo = null;

    /**
     * Hold one entry per data set: a null show-info slot and a false rotate flag, reset by
     * createStaticLabelSmartShowInfo.
     */
    private Vector labelShowInfo;
    private Vector labelRotateInfo;//标注当前这项是否可以翻转
    private int legendLabelStart;

    /**
     * Records scrollChart after adjustLayerTypes and before init narrows it by the paper's
     * scrollable-axis flag.
     */
    private boolean supportScroll = false;
    public boolean ispaint = false;
    /**
     * Points and resolution handed to ChartRenderTools.drawChartLine in paintBounds; both are set
     * from outside through the setter and the public field.
     */
    List orgLinePoints;
    public int resolution;

    Shape orgLine = null;
    /**
     * Pushed into the legend at the start of each locate, before the legend measures itself.
     */
    private boolean expandLegend =true;

    /**
     * Leaves the definition, model and properties null; they must be set before init, locate or
     * paint run.
     */
    public ChartPlatform() {
        chartDefinition = null;
        dataSetModel = null;
        platformProperties = null;
    }

    public ChartPlatform(ChartDefinition chartDefinition, ChartDataSetModel model,
                         ChartPlatformProperties properties) {
        this.chartDefinition = chartDefinition;
        this.dataSetModel = model;
        this.platformProperties = properties;
    }

    /**
     * The steps run in a fixed order. seriesCount must be known before initPlatform sizes
     * fillPatterns, collectDataSets must build renderInfo before adjustLayerTypes reads it, and
     * the children loop must assign paper before configureScroll, which reads this.paper instead
     * of its argument.
     */
    @Override
    public void init() {
        seriesCount = 0;
        dataSets = dataSetModel.getChartDataSets();
        ChartDataSet dataSet = null;
        for (int i = 0; i < dataSets.size(); i++) {
            dataSet = (ChartDataSet) dataSets.get(i);
            int primType = ChartTypeInfo.getPrimType(dataSet.getChartDataSetInfo()
                    .getChartType());
            // With one group for bars and no X/Z turn, every category of every data set becomes a
            // slot whatever its chart type; continue skips the type switch.
            if (dataSetModel.isOneGroupForBar() && !dataSetModel.isTurnedXZ()) {
                seriesCount += dataSet.getCategorySize();
                continue;
            }
            switch (primType) {
                // Prim types 4 and 11 count categories, 10 adds nothing, any other type counts
                // series. Example: a type-4 data set with 5 categories plus a type-0 data set with
                // 3 series gives seriesCount 8.
                case 4:
                    seriesCount += dataSet.getCategorySize();
                    break;
                case 10:
                    break;
                case 11:
                    seriesCount += dataSet.getCategorySize();
                    break;
                default:
                    seriesCount += dataSet.getSeriesSize();
                    break;
            }
        }

        //静态标签智能显示
        createStaticLabelSmartShowInfo(dataSets.size());

        // Sets the background, may replace seriesCount with the legend's colour-by count, then
        // builds and splits the patterns.
        initPlatform();

        collectDataSets();

        //调整图形，决定是否能产生横向滚动条
        adjustLayerTypes();

        // Records the scroll decision before the paper's scrollable-axis flag is applied at the
        // end of init.
        supportScroll = scrollChart;

        labels = new ArrayList();
        ChartComponent cc = null;
        // The loop runs downward from the starting size, so children that configureScroll and
        // initMotionPanel append during it are never reached here; that is why configureScroll
        // calls simplePaper.init itself.
        for (int i = children.size() - 1; i >= 0; i--) {
            cc = (ChartComponent) children.get(i);
            if (cc instanceof ChartCoordinatePaper) {
                paper = (ChartCoordinatePaper) cc;
                configureScroll(paper);
                initMotionPanel(paper);
            }
            else if (cc instanceof ChartLegend) {
                legend = (ChartLegend) cc;
                initLegendScroll(legend);
            }
            else if (cc instanceof ChartLabel) {
                labels.add(cc);
                ((ChartLabel) cc).setTitle(true);
            }
            cc.init();
        }
        //是否绑定线型
        setBindedLineStyleList();
        // Scrolling stays on only if the paper's X axis also allows a scrollable chart; without a
        // paper the earlier value is kept.
        if (paper != null) {
            this.scrollChart = this.scrollChart && paper.getProperties().getAxisXProperties().getScrollableChart();
        }

    }

    /**
     * A motion panel is built only for a motion chart that is not a combo chart and whose first
     * data set has prim type 0, 1 or 9; the paper is cast to Chart2DPaper.
     */
    void initMotionPanel(ChartCoordinatePaper paper) {
        boolean needMotion = true;
        if (getChartDefinition().isComboChart()) {
            needMotion = false;
        }
        else if (!getChartDefinition().isMotionChart()) {
            needMotion = false;
        }
        else if (ChartTypeInfo.getPrimType(getChartDefinition().getChartDataSetInfos()[0].getChartType()) != 0
                && ChartTypeInfo.getPrimType(getChartDefinition().getChartDataSetInfos()[0].getChartType()) != 9
                && ChartTypeInfo.getPrimType(getChartDefinition().getChartDataSetInfos()[0].getChartType()) != 1) {
            needMotion = false;
        }


        if (needMotion) {
            motionPanel = new Chart2DMotionPanel(this, (Chart2DPaper) paper);
            // For prim type 9 the panel shows the choice control, and also the bubble and line
            // choices when the graph properties enable them.
            if (ChartTypeInfo.getPrimType(getChartDefinition().getChartDataSetInfos()[0].getChartType()) == 9) {
                motionPanel.getMotionControl().setIsShowChoice(true);

                if (this.paper.getProperties().getGraphProperties()
                        .getShowMotionBubble()) {
                    motionPanel.getMotionControl().setIsShowBubbleChoice(true);
                }
                if (this.paper.getProperties().getGraphProperties().getShowMotionLine()) {
                    motionPanel.getMotionControl().setIsShowLineChoice(true);
                }
            }

            // The panel takes its speed from the graph properties and is appended to children, so
            // locate can give it bounds and the inherited painting draws it.
            motionPanel.getMotionControl().setMotionSpeed(
                    this.paper.getProperties().getGraphProperties().getMotionControlSpeed());

            children.add(motionPanel);
        }

    }


    /**
     * Chooses the starting scroll window. The category count is floored at 1 so the fractions
     * below never divide by zero. Because init calls this before initMotionPanel, motionPanel is
     * still null here, so isScrollChart reflects scrollChart alone.
     */
    void configureScroll(ChartCoordinatePaper paper) {
        int count = this.dataSetModel.getCategoryCount();
        if (count == 0) {
            count = 1;
        }

        if (this.isScrollChart() && this.paper.getProperties().getAxisXProperties().
                getScrollableChart() && this.paper instanceof Chart2DPaper) {
            // The thumbnail paper gets fresh properties and then a copy of the main paper's graph
            // properties; it is initialised here because the init loop never reaches children
            // appended during it.
            ChartCoordinatePaperProperties ccpp = new ChartCoordinatePaperProperties();
            simplePaper = new Chart2DSimplePaper(this, this.paper, ccpp);
            ( (Chart2DSimplePaper) simplePaper).dupGraphProperties(this.paper.getProperties());

            simplePaper.init();
            children.add(simplePaper);

            int visible = this.paper.getProperties().getAxisXProperties().
                          getScrollableVisibleValue();

            // The empty branches keep the existing window: first when scroll info is already set,
            // then when the axis uses a constant interval and categories are numbers or dates.
            if (getScrollbarInfo() != null)
                ;
            else if (this.paper.getProperties().getAxisXProperties().getUnitProperties().
                     getUseConstantInterva() && this.isConstantData())
                ;
            else if (visible <= count && visible > 0) {
                this.scrollEnd = visible;
                float start = 0f;
                float end = (float) scrollEnd / count;
                this.setScrollbarInfo(new float[] {
                                      start, end});
            }
            else if (visible <= 0) {
                this.setScrollbarInfo(new float[] {
                                      0.0f, (float) scrollEnd / count});
            }
            else if (visible > count) {
                this.setScrollbarInfo(new float[] {
                                      0.0f, 1f});
                this.scrollEnd = count;
            }
        }
        else if (this.isScrollChart() && this.paper instanceof Chart2DPaper) {
            if (this.getScrollbarInfo() != null)
                ;
            else {
                this.setScrollbarInfo(new float[] {
                                      0.0f, 1f});
                this.scrollEnd = count;
            }
        }
        else {
            this.setScrollbarInfo(new float[] {
                                  0.0f, 1f});
            this.scrollEnd = count;
        }
    }


    /**
     * A scroll bar is attached only when the legend's properties ask for scrolling.
     */
    void initLegendScroll(ChartLegend legend) {
        if (legend != null && legend.getProperties().getIsScroll()) {
            legend.setScrollBar(new ChartScrollBar(legend, 0));
        }
    }

    /**
     * Turns scrollChart on or off from the coordinate types of the render layers. For 3D effects
     * it returns at once, leaving scrollChart as it was.
     */
    void adjustLayerTypes() {
        if (renderInfo.is3DEffect) { //如果是3D不提供scroll
            return;
        }
        if (renderInfo.primLayer != null) {
            int ct = this.renderInfo.primLayer.getCoordinateType();
            switch (ct) {
                // Coordinate types 1 and 2 allow scrolling once at least one category exists; type
                // 6 on the primary layer always forbids it.
                case 1:
                case 2:
                    if (this.dataSetModel.getCategoryCount() >= 1) {
                        this.scrollChart = true;
                    }
                    break;
                case 6:
                    this.scrollChart = false;
                    break;
                default:
                    break;
            }

            // the secondary layer must share the primary layer's coordinate type 2, or neither has it
            if (this.scrollChart) {
                if (this.renderInfo.secLayer != null) {
                    int ctx = this.renderInfo.secLayer.getCoordinateType();
                    if (ct == 2 && ctx != 2) {
                        this.scrollChart = false;
                    }
                    else if (ctx == 2 && ct != 2) {
                        this.scrollChart = false;
                    }
                }
            }

        }
        else if (renderInfo.secLayer != null) {
            int ctx = this.renderInfo.secLayer.getCoordinateType();
            switch (ctx) {
                case 1:
                case 2:
                case 6:
                    if (this.dataSetModel.getCategoryCount() >= 1) {
                        this.scrollChart = true;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fills one pattern per slot by cycling the configured patterns: 3 patterns and 5 slots give
     * p0, p1, p2, p0, p1. A non-null empty array leaves every slot null. With no patterns, the
     * default colours cycle modulo COLORLENGTH.
     */
    public void setPatterns() {
        ChartFillPattern[] patterns = platformProperties.getPatterns();

        fillPatterns = new ChartFillPattern[seriesCount];

        if (patterns != null) {
            if (patterns.length > 0) {
                for (int i = 0; i < seriesCount; i++) {
                    fillPatterns[i] = patterns[i % patterns.length];
                }
            }
        }
        else {
            for (int i = 0; i < seriesCount; i++) {
                fillPatterns[i] = new ChartColorPattern(new Color(
                        ChartPropertyValues.DEFAULTCOLORS[i
                        % ChartPropertyValues.COLORLENGTH]));
            }

        }
        // The expanded array is written back into the properties, so a later init cycles over
        // these seriesCount patterns instead of the original configuration.
        platformProperties.setPatterns(fillPatterns);

    }

    /**
     * For every prim-type-2 data set, maps a running line-series index to the line style bound to
     * that series' legend label, in the paper's graph properties. seriesStart advances only over
     * type-2 data sets: two of them with 3 and 2 series use keys 0-2 and 3-4.
     */
    public void setBindedLineStyleList() {
        ChartDataSet dataSet = null;
        int seriesStart = 0;
        int seriesCount = 0;
        for (int i = 0; i < dataSets.size(); i++) {
            List legendSeriesPatternStyles = new ArrayList();
            dataSet = (ChartDataSet) dataSets.get(i);
            List legendSeriesLabels = dataSet.getLegendSeriesLabels();

            int primType = ChartTypeInfo.getPrimType(dataSet.getChartDataSetInfo().
                    getChartType());
            // With one group for bars and no X/Z turn, no line styles are bound at all.
            if (dataSetModel.isOneGroupForBar() && !dataSetModel.isTurnedXZ()) {

                continue;
            }
            switch (primType) {
                case 2:
                    // If the map is missing, a new Hashtable is created and stored in the graph
                    // properties before it is filled.
                    Map bindedLineStyles = paper.getProperties().getGraphProperties().
                                           getBindedLineStyle();
                    if (bindedLineStyles == null) {
                        bindedLineStyles = new Hashtable();
                        paper.getProperties().getGraphProperties().setBindedLineStyle(
                                bindedLineStyles);
                    }
                    for (int j = 0; j < dataSet.getSeriesSize(); j++) {
                        String legendSeriesLabel = null;
                        // A series beyond the end of the legend label list gets no label, and so
                        // no binding.
                        if (legendSeriesLabels != null && legendSeriesLabels.size() > 0 &&
                            j < legendSeriesLabels.size()) {
                            legendSeriesLabel = String.valueOf(legendSeriesLabels.get(j));
                        }
                        ChartLineStyle lineStyle = null;
                        if (legendSeriesLabel != null) {
                            lineStyle = bindedLineStyle(legendSeriesLabel);
                        }
                        if (lineStyle != null) {
                            // Only series with a bound style get an entry, overwriting any entry
                            // with the same key; other keys are left as they were.
                            bindedLineStyles.put(new Integer(j + seriesStart), lineStyle);
                        }
                    }
                    seriesStart += dataSet.getSeriesSize();
                    break;
                default:
                    continue;
            }

        }
    }

    /**
     * Looks up the style by its exact legend label; returns null when no bindings are configured
     * or the label has none.
     */
    private ChartLineStyle bindedLineStyle(String legendLabel) {
        if (platformProperties.getBindedLineStyles() == null)
            return null;
        return (ChartLineStyle) platformProperties.getBindedLineStyles().get(legendLabel);
    }

    private void initPlatform() {
        antiAliasing = platformProperties.isAntiAliasing();
        setBackground(platformProperties.getBackground());

        updateSeriesCountByLegend();

        setPatterns();

        splitPattern();

    }

    /**
     * When the legend colours by legend, the slot count becomes its icon pattern count. The loop
     * runs downward, so if several legends do this, the one nearest the front of children wins.
     */
    private void updateSeriesCountByLegend() {
        ChartComponent cc;
        for (int i = children.size() - 1; i >= 0; i--) {
            cc = (ChartComponent) children.get(i);
            if (cc instanceof ChartLegend) {
                ChartLegendProperties lp = ( (ChartLegend) cc).getProperties();
                if (lp.getUseColorByLegend()) {
                    seriesCount = lp.getColorByProperty().getIconFillPatterns().size();
                }
            }
        }
    }

    /**
     * Splits fillPatterns into one list per data set with a running slot index that follows the
     * same type rules as the count in init. Bound patterns replace entries in fillPatterns itself
     * as well as in the list. For motion charts only the first data set is split, and its list is
     * copied once per data set.
     */
    public void splitPattern() {
        this.fillPatternLists = new ArrayList();
        int indexCount = 0;
        int indexCategory = 0;
        int index = 0;
        ChartDataSet dataSet = null;

        int cdSize = dataSets.size();
        if (this.dataSetModel.getMotionChartGroupNames() != null) {
            cdSize = 1;
        }

        for (int i = 0; i < cdSize; i++) {
            List sgps = new ArrayList();

            dataSet = (ChartDataSet) dataSets.get(i);
            int type = dataSet.getChartDataSetInfo().getChartType();
            int primType = ChartTypeInfo.getPrimType(type);
            if (dataSetModel.isOneGroupForBar() && !dataSetModel.isTurnedXZ()) { //分组时，处理分组的情况
                for (int j = 0; j < dataSet.getCategorySize(); j++) {
                    // String.valueOf turns a null category name into the text "null", so the null
                    // check always passes and the lookup always runs.
                    String bindedName = String.valueOf(dataSet.getChartDataSetModel().getCategoryName(j));
                    ChartFillPattern cfp = null;
                    if (bindedName != null) {
                        cfp = this.bindedPattern(bindedName);

                    }
                    if (cfp != null) {
                        this.fillPatterns[j + index] = cfp;
                    }
                    sgps.add(fillPatterns[j + index]);
                }
                // Every grouped data set takes as many slots as it has categories, matching the
                // count made in init.
                index += dataSet.getCategorySize();
            }
            else {
                switch (primType) {
                    case 4:
                        for (int j = 0; j < dataSet.getCategorySize(); j++) {
                            String bindedName = String.valueOf(dataSet.getChartDataSetModel().getCategoryName(j));
                            ChartFillPattern cfp = null;
                            if (bindedName != null) {
                                cfp = this.bindedPattern(bindedName);

                            }
                            if (cfp != null) {
                                this.fillPatterns[j + index] = cfp;
                            }
                            sgps.add(fillPatterns[index + j]);
                        }
                        index += dataSet.getCategorySize();
                        break;
                    case 10:
                        break;
                    case 11:
                        for (int j = 0; j < dataSet.getCategorySize(); j++) {
                            String bindedName = String.valueOf(dataSet.getChartDataSetModel().getCategoryName(j));
                            ChartFillPattern cfp = null;
                            if (bindedName != null) {
                                cfp = this.bindedPattern(bindedName);

                            }
                            if (cfp != null) {
                                this.fillPatterns[j + index] = cfp;
                            }
                            sgps.add(fillPatterns[j + index]);
                        }
                        index += dataSet.getCategorySize();
                        break;
                    default:

                        // sbindex counts only series that took a slot, so reading wraps with
                        // modulo while bound patterns are written at j + index.
                        int sbindex = 0;
                        int indexPlus = 0;
                        boolean nullFill = false;

                        List indexLegendSeriesLabels = dataSet.getLegendSeriesLabels();
                        for (int j = 0; j < dataSet.getSeriesSize(); j++) {
                            String legendSeriesLabel = null;
                            if (dataSet.getLegendSeriesLabels() != null &&
                                dataSet.getLegendSeriesLabels().size() > 0 &&
                                j < indexLegendSeriesLabels.size()) {
                                legendSeriesLabel = String.valueOf(indexLegendSeriesLabels.get(j));
                            }
                            ChartFillPattern cfp = null;
                            if (legendSeriesLabel != null) { //绑定颜色
                                cfp = this.bindedPattern(legendSeriesLabel);
                            }
                            if (cfp != null) {
                                this.fillPatterns[ (j + index) % this.fillPatterns.length] = cfp;
                            }
                            // Example: series 0 is plain and takes slot index, series 1 is filled
                            // by its condition and is listed with slot index+1 without advancing,
                            // and series 2 then reuses slot index+1; index later moves by 2.
                            sgps.add(fillPatterns[ (index + sbindex) % this.fillPatterns.length]);

                            // A series filled by its condition takes no slot; types 0 and 2 don't
                            // fill by condition (Chart2DObject.isConditionFill).
                            ChartShowValueCondition cond = dataSet.getCondition(j, 0);
                            if (cond != null && cond.getConditionIndexList() != null && cond.getConditionType() != 0
                                && cond.getConditionType() != 2 && (primType != 2 || cond.getLineConditionIndexList() != null)) {

                                nullFill = true;
                                continue;
                            }
                            sbindex++;
                            indexPlus++;
                        }

                        // For type 0 with sub type 0, effect 0 and a display label index, the next
                        // data set starts that many slots earlier: 5 series with a 2-entry index
                        // move index by a net 3.
                        if (primType == 0) {
                            indexCount = 0;
                            int subType = ChartTypeInfo.getSubType(type);
                            int effect = ChartTypeInfo.getEffect(type);
                            if (subType == 0 && effect == 0
                                && ( (Chart1DDataSet) dataSet).getDispleyLabelIndex() != null) {
                                indexCount = ( (Chart1DDataSet) dataSet).getDispleyLabelIndex().
                                             size();
                            }
                            index -= indexCount;
                        }
                        // If any series was condition-filled, index moves only by the slots
                        // actually taken; otherwise it moves by the full series count.
                        if (nullFill) {
                            index += indexPlus;
                        }
                        else {
                            index += dataSet.getSeriesSize();
                        }

                        break;
                }
            }
            //如果是motionchart,则分category填充
            if (this.dataSetModel.getMotionChartGroupNames() != null) {
                for (int in = 0; in < this.dataSets.size(); in++) {
                    ArrayList gs = new ArrayList();
                    for (int inm = 0; inm < sgps.size(); inm++) {
                        gs.add(sgps.get(inm));
                    }
                    this.fillPatternLists.add(gs);
                }
            }
            else {
                this.fillPatternLists.add(sgps);
            }
        }

    }

    /**
     * Returns null when no bound patterns are configured; otherwise a lookup by the exact label.
     */
    private ChartFillPattern bindedPattern(String legendSeriesLabel) {
        if (this.platformProperties.getBindedPatterns() == null) {
            return null;
        }
        return (ChartFillPattern) platformProperties.getBindedPatterns().get(
                legendSeriesLabel);
    }

    /**
     * Lays out in a fixed order: border inset, titles, motion strip, scroll region, legend
     * measure, paper, legend, then labels around the paper. The border inset is the pen width, or
     * GAP_BETWEEN_COMPNENT for an ORG chart without a border: a 400×300 platform with a 2-pixel
     * pen gives graphRect (2, 2, 396, 296).
     */
    @Override
    public synchronized void locate() {
        int x, y, w, h;
        int bstyle = platformProperties.getBackground().getBorderStyle();
        int pwidth = 0;
        if (bstyle == 0) {
            pwidth = 0;
        }
        else {
            pwidth = (int) platformProperties.getBackground().getPen().getPenWidth();
        }
        if (chartDefinition.isORGChart() && 0 == bstyle) {
            pwidth = ChartEnv.GAP_BETWEEN_COMPNENT;
        }

        x = pwidth;
        y = pwidth;
        w = width - 2 * pwidth;
        h = height - 2 * pwidth;
        graphRect = new Rectangle(x, y, w, h);

        ChartLabel label = null;
        //定位主标题Label：
        int count = labels.size();
        // Title type 1 cuts its area out of graphRect and type 0 only locates itself. Other types
        // get their size here but leave graphRect unchanged; locateLabels positions them around
        // the paper at the end.
        for (int i = 0; i < count; i++) {
            label = (ChartLabel) labels.get(i);
            int t = label.getTitleType();
            if (t == 1) {
                graphRect = locateAutoTitle(label, graphRect);
            }
            else if (t == 0) {
                graphRect = locateLabel(label, graphRect);
            }
            else {
                locateTitleByType(label, graphRect);
            }
        }

        //定位Paper和Legend

        Rectangle platformRect = (Rectangle) graphRect.clone();

        /**为操作板留下一个板块位置*/
        if (this.motionPanel != null) {
            platformRect = ChartLayoutManager.calculatePlatformRect(platformRect,
                    new Rectangle(0, 0, 1, 57), 2);
            Rectangle actualMotionRect = new Rectangle();
            actualMotionRect.setBounds(platformRect.x, platformRect.y + platformRect.height,
                                       platformRect.width, 57);
            this.motionPanel.setBounds(actualMotionRect);
        }

        /**横向滚动条*/

        Rectangle scrollRect;

        // The thumbnail region is cut from the bottom, or from the side in bench mode. Initial
        // scroll info comes from the X1 axis, then X2, then {0, 0}; with 10 categories and a
        // window wider than one, {0, 0} sets scrollStart 0 and scrollEnd 1.
        if (this.simplePaper != null) {
            scrollRect = computeDisplayRect(platformRect);

            if (this.getScrollbarInfo() == null) { //初次
                if (paper.getAxisX1() != null &&
                    paper.getAxisX1().getScrollInfo() != null) {
                    this.setScrollbarInfo(paper.getAxisX1().getScrollInfo());
                }
                else if ( (paper instanceof Chart2DPaper) &&
                         ( (Chart2DPaper) paper).getAxisX2() != null &&
                         ( (Chart2DPaper) paper).getAxisX2().getScrollInfo() != null) {
                    this.setScrollbarInfo( ( (Chart2DPaper) paper).getAxisX2().getScrollInfo());
                }
                else {
                    this.setScrollbarInfo(new float[] {
                                          0, 0});
                }
            }

            locatePaper(simplePaper, scrollRect);

            // Bench thumbnails are removed from the platform with mode 1 and bottom thumbnails
            // with mode 2, so the paper never overlaps the scroll region.
            if ( ( (Chart2DSimplePaper) simplePaper).isBench()) {
                platformRect = ChartLayoutManager.calculatePlatformRect(platformRect, scrollRect,
                                                     1);
            }
            else {
                platformRect = ChartLayoutManager.calculatePlatformRect(platformRect, scrollRect,
                                                     2);
            }
        }
        // graphRect now holds the area left after titles and strips; locateLabels uses it later as
        // the outer bound for clamping.
        graphRect = platformRect;

        // The legend must know its expand state and compute its size rates first, because
        // computeLegendRect reads getWHRate and getExtraSize.
        if (legend != null) {
            this.legend.setIsExpand(this.expandLegend);
            legend.calculateWHRate();
            legend.calculateMaxSize();
        }

        Rectangle paperRect = (Rectangle) platformRect.clone();

        Rectangle legendRect = computeLegendRect(graphRect);

        /**调整得到paper矩形*/
        if (paper.getBounds() != null && paper.getBounds().width == 0 &&
            paper.getBounds().height == 0) {
            ChartLayoutManager.restrictRect(paperRect, legendRect);
        }

        // The rectangle from computeLegendRect becomes the paper's bounds; the legend is then
        // positioned against those bounds.
        locatePaper(paper, legendRect);
        locateLegend(legend);

        //需要重新定义label
        locateLabels(paper.getGraphArea());
    }

    /**
     * Cuts a strip of displayAreaPercent from the standard area. Example: (0, 0, 400, 300) at 20%
     * gives the bottom strip (0, 240, 400, 60), or in bench mode the left strip (0, 0, 80, 300).
     */
    Rectangle computeDisplayRect(Rectangle standard) {
        Rectangle ret = new Rectangle();

        Rectangle check = (Rectangle) standard.clone();

        boolean bench = ( (Chart2DSimplePaper) this.simplePaper).isBench();

        float rate = paper.getProperties().getAxisXProperties().getDisplayAreaPercent() / 100f;

        int x = check.x;
        int height, width;
        int y = 0;
        if (!bench) {
            height = (int) (check.height * rate);
            width = check.width;
            y = check.y + check.height - height;
        }
        else {
            height = check.height;
            width = (int) (check.width * rate);
            y = check.y;

        }
        ret.x = x;
        ret.y = y;
        ret.width = width;
        ret.height = height;

        return ret;
    }

    /**
     * Computes the rectangle the paper gets after room for the legend is taken out, first its size
     * and then its location, both by the legend's preferred placement.
     */
    private Rectangle computeLegendRect(Rectangle base) {
        Rectangle ret = new Rectangle();
        float[] rates = new float[2];
        float ar = 1;

        Rectangle paperRectWithSpace = paper.getBounds();
        Rectangle paperRect = (Rectangle) base.clone();

        float penWidth = paper.getProperties().getBackground().getPen().getPenWidth();

        //根据legend确定是否占用大小
        if (this.platformProperties.isShowLegend()) {
            if (legend != null && this.platformProperties.isShowLegend()) { //如果需要显示legend
                rates = legend.getWHRate();
                float[] extraSize;
                float[] fullSize;

                //根据legend的相对位置占用部分画布，确定真实部分画布

                switch (this.legend.getPreferredPlacement()) {
                    // Placements 1 and 3 keep the full width minus margins and scale the height by
                    // 1 - rates[1]: height 300, rate 0.2, margin M and pen 1 give 300·0.8 - 2M -
                    // 1.
                    case 1:
                    case 3:
                        ret.setSize(paperRect.width - 2 * ChartEnv.COMPONENT_MARGIN,
                                    (int) (paperRect.height * (1 - rates[1]) -
                                           2 * ChartEnv.COMPONENT_MARGIN - penWidth));

                        //判断展开预留出来的空间是否够用
                        //初始预留空间为25%
                        ar = 0.25f;
                        // The legend's extra size is measured against 25% of the height; if it
                        // needs at least one more pixel, the paper grows by that amount here and
                        // is moved up in the location step for placement 1.
                        extraSize = legend.getExtraSize(base.width, base.height * ar);
                        if (extraSize[1] >= 1) { //空间不够的话调整ret
                            legend.getFullSize();
                            ret.setSize(ret.width, (int) (ret.height + extraSize[1]));
                        }
                        break;
                    case 2:
                    case 4:
                        // Placements 2 and 4 scale the width by 1 - rates[0]; if the legend needs
                        // more width than 25% allows, the width becomes the full width minus the
                        // legend's full width, margins and pen.
                        ret.setSize( (int) (paperRect.width * (1 - rates[0]) - penWidth -
                                            ChartEnv.COMPONENT_MARGIN),
                                    (int) (paperRect.height - 2 * ChartEnv.COMPONENT_MARGIN -
                                           penWidth));

                        //判断展开预留出来的空间是否够用
                        //初始预留空间为25%
                        ar = 0.25f;
                        extraSize = legend.getExtraSize(ar * base.width, base.height);
                        if (extraSize[0] >= 1) { //空间不够的话调整ret
                            fullSize = legend.getFullSize();
                            int w = ret.width;
                            int h = ret.height;
                            ret.setSize(
                                    (int) (paperRect.width - fullSize[0] -
                                           2 * ChartEnv.COMPONENT_MARGIN - penWidth),
                                    h);
                        }
                        break;
                    default:
                        // A paper that was never laid out (all coordinates zero or less) takes 3/4
                        // of the width and 15/16 of the height minus gaps; otherwise its current
                        // bounds are kept.
                        if (this.paper.x <= 0 && this.paper.y <= 0 && this.paper.height <= 0 &&
                            this.paper.width <= 0) {
                            float x = 3.0f / 4;
                            float y = 15.0f / 16;
                            ret.setSize(
                                    (int) (paperRect.width * x - 2 * ChartEnv.GAP_BETWEEN_COMPNENT),
                                    (int) (paperRect.height * y -
                                           2 * ChartEnv.GAP_BETWEEN_COMPNENT));
                        }
                        else {
                            ret.setRect(this.paper.x, this.paper.y, this.paper.width,
                                        this.paper.height);
                        }
                        break;
                }

                int newWidth = (int) ret.getSize().getWidth();
                int newHeight = (int) ret.getSize().getHeight();
                switch (this.legend.getPreferredPlacement()) {
                    case 1:
                        int startX = ChartEnv.COMPONENT_MARGIN;
                        // Placement 1 puts the paper below the legend's height share, offset by
                        // paperRect.y and a margin.
                        int startY = (int) (paperRect.y + paperRect.height * rates[1] +
                                            ChartEnv.COMPONENT_MARGIN);

                        ret.setLocation(paperRect.x + startX, startY);

                        //判断展开预留出来的空间是否够用
                        //初始预留空间为25%
                        ar = 0.25f;
                        extraSize = legend.getExtraSize(base.width, base.height * ar);
                        if (extraSize[1] >= 1) { //空间不够的话调整ret
                            legend.getFullSize();
                            ret.setLocation(ret.x, (int) (ret.y - extraSize[1]));
                        }

                        break;
                    case 3:
                        startX = ChartEnv.COMPONENT_MARGIN;
                        startY = ChartEnv.COMPONENT_MARGIN;

                        ret.setLocation(paperRect.x + startX, paperRect.y + startY);

                        //判断展开预留出来的空间是否够用
                        //初始预留空间为25%
                        ar = 0.25f;
                        extraSize = legend.getExtraSize(base.width, base.height * ar);
                        if (extraSize[1] >= 1) { //空间不够的话调整ret
                            legend.getFullSize();
                            ret.setLocation(ret.x, ret.y);
                        }

                        break;
                    case 2:
                        // Placement 2 starts at the left margin plus half the pen width.
                        startX = (int) (paperRect.x + ChartEnv.COMPONENT_MARGIN + penWidth / 2f);
                        startY = paperRect.y + ChartEnv.COMPONENT_MARGIN;

                        ret.setLocation(startX, startY);

                        //判断展开预留出来的空间是否够用
                        //初始预留空间为25%
                        ar = 0.25f;
                        extraSize = legend.getExtraSize(base.width * ar, base.height);
                        if (extraSize[0] >= 1) { //空间不够的话调整ret
                            fullSize = legend.getFullSize();
                            startX = (int) (ret.x - fullSize[0] / 2f);
                            startY = ret.y;
                        }

                        break;
                    case 4:
                        // Placement 4 starts right after the legend's width share, or after the
                        // legend's full width plus half the pen and a margin when more room is
                        // needed.
                        startX = (int) (paperRect.x + paperRect.width * rates[0]);
                        startY = paperRect.y + ChartEnv.COMPONENT_MARGIN;

                        ret.setLocation(startX, startY);

                        //判断展开预留出来的空间是否够用
                        //初始预留空间为25%
                        ar = 0.25f;
                        extraSize = legend.getExtraSize(base.width * ar, base.height);
                        if (extraSize[0] >= 1) { //空间不够的话调整ret
                            fullSize = legend.getFullSize();

                            startX = (int) (paperRect.x + fullSize[0] + penWidth / 2 +
                                            ChartEnv.COMPONENT_MARGIN);
                            startY = ret.y;
                            ret.setLocation(startX, startY);
                        }

                        break;
                    default:

                        // A paper with any positive coordinate keeps its bounds. Otherwise it is
                        // centred in the 3/4 area: width 400 and paper width 280 give startX
                        // paperRect.x + 10 + GAP_BETWEEN_COMPNENT.
                        if (this.paper.x > 0 || this.paper.y > 0 || this.paper.height > 0 ||
                            this.paper.width > 0) {
                            ret.setRect(this.paper.x, this.paper.y, this.paper.width,
                                        this.paper.height);
                        }
                        else {
                            startX = (int) (paperRect.x +
                                            (paperRect.width * 3.0f / 4 - newWidth) / 2 +
                                            ChartEnv.GAP_BETWEEN_COMPNENT);
                            startY = paperRect.y +
                                     (paperRect.height - newHeight) / 2 +
                                     ChartEnv.GAP_BETWEEN_COMPNENT;
                            ret.setLocation(startX, startY);
                        }
                        break;
                }

            }
            else { //legend不存在
                // Legend display is on but there is no legend child, so the paper is inset 10
                // pixels on every side: 400×300 becomes 380×280.
                ret.setLocation(paperRect.x + 10, paperRect.y + 10);
                ret.setSize(paperRect.width - 20,
                            paperRect.height - 20);
            }
        }
        else if (!chartDefinition.isSparklineChart()) { //不需要显示legend
            paperRectWithSpace = paper.getBounds();

            if (paperRectWithSpace.width == 0 &&
                paperRectWithSpace.height == 0) {
                ret.setRect(0, 0, paperRect.width, paperRect.height);
            }
            else {
                ret.setRect(this.paper.x, this.paper.y, this.paper.width, this.paper.height);
            }
        }
        else {
            ret.setRect(0, 0, paperRect.width, paperRect.height);
        }

        return ret;
    }

    /**
     * A label with no position of its own (x and y zero or less), or one already auto, becomes an
     * auto title at location 0, and its rectangle is cut from base; a label placed by the user
     * keeps its position and leaves base unchanged.
     */
    private Rectangle locateAutoTitle(ChartLabel label, Rectangle base) {
        Rectangle outTitleRect;
        if ( (label.x <= 0 && label.y <= 0) || label.isAutoTitle()) {

            int location = 0;

            label.setIsAutoTitle(true);
            outTitleRect = ChartRenderTools.calculateTitleAutoPos(base, label, location);

            label.setBounds(outTitleRect);
            label.setBackground(new ChartBackground(Color.red));
            label.locate();
            return ChartRenderTools.cutRectangle(base, outTitleRect, location);
        }
        else {
            label.locate();
            return base;
        }

    }

    private Rectangle locateLabel(ChartLabel label, Rectangle base) {
        label.locate();
        return base;
    }

    /**
     * Labels with an explicit position keep it. Types 2 and 3 pass their own location code and
     * type 4 passes 1; only the width and height are set here, at origin, because locateLabels
     * assigns the real location. Any other type returns null.
     */
    private Rectangle locateTitleByType(ChartLabel label, Rectangle base) {
        if (label.x > 0 || label.y > 0) {
            label.locate();
            return base;
        }
        int location = label.getTitleType();
        Rectangle outTitleRect = null;
        Rectangle cutRect = null;

        switch (location) {
            case 2:
                outTitleRect = ChartRenderTools.calculateTitleAutoPos(base, label, 2);

                label.setBounds(0, 0, outTitleRect.width, outTitleRect.height);
                cutRect = ChartRenderTools.cutRectangle(base, outTitleRect, 2);
                break;

            case 3:
                outTitleRect = ChartRenderTools.calculateTitleAutoPos(base, label, 3);
                label.setBounds(0, 0, outTitleRect.width, outTitleRect.height);
                cutRect = ChartRenderTools.cutRectangle(base, outTitleRect, 3);
                break;
            case 4:
                outTitleRect = ChartRenderTools.calculateTitleAutoPos(base, label, 1);
                label.setBounds(0, 0, outTitleRect.width, outTitleRect.height);
                cutRect = ChartRenderTools.cutRectangle(base, outTitleRect, 1);

                break;
            default:
                break;

        }
        return cutRect;
    }

    /**
     * Moves only labels without an explicit position, relative to the paper and to base, the
     * paper's graph area, and then locates every label.
     */
    private void locateLabels(Rectangle base) {
        ChartLabel label;
        int x, y, i, count;
        i = 0;
        count = labels.size();
        while (i < count) {
            label = (ChartLabel) labels.get(i);

            if (label.x <= 0 && label.y <= 0) {
                switch (label.getTitleType()) {
                    case 2:
                        // Type 2 goes below the paper, clamped inside graphRect: paper y 20,
                        // height 200, label height 30 and graphRect bottom 240 give 250, which is
                        // clamped to 210; otherwise the label sits at 220.
                        int pos = paper.height + label.height + paper.y;
                        if (pos > graphRect.y + graphRect.height) {
                            pos = graphRect.y + graphRect.height - label.height;
                        }
                        else {
                            pos = paper.y + paper.height;
                        }
                        x = paper.x + base.x + (base.width - label.width) / 2;
                        label.setLocation(x, pos);
                        break;

                    case 3:
                        // Type 3 goes left of the paper, clamped to x 0, and is centred vertically
                        // on the graph area.
                        pos = paper.x - label.width < 0 ? 0 : paper.x - label.width;

                        x = pos;
                        y = paper.y + base.y + (base.height - label.height) / 2;
                        label.setLocation(x, y);
                        break;
                    case 4:
                        // Type 4 goes right of the paper, pulled back so its right edge stays
                        // within graphRect.
                        pos = paper.width + label.width + paper.x;
                        if (pos > graphRect.x + graphRect.width) {
                            pos = graphRect.x + graphRect.width - label.width;
                        }
                        else {
                            pos = paper.x + paper.width;
                        }
                        x = pos;
                        y = paper.y + base.y + (base.height - label.height) / 2;
                        label.setLocation(x, y);
                        break;
                    default:
                        break;
                }
            }
            label.locate();
            i++;
        }

    }

    /**
     * The legend gets the paper's final bounds before it locates; a hidden legend is collapsed to
     * zero bounds.
     */
    private void locateLegend(ChartLegend legend) {
        if (legend != null) {
            if (this.platformProperties.isShowLegend()) {
                legend.paperBounds = this.paper.getBounds();
                legend.locate();
            }
            else {
                legend.setBounds(0, 0, 0, 0);
            }
        }
    }

    private void locatePaper(ChartCoordinatePaper paper, Rectangle rect) {

        if (getChartDefinition().isORGChart()) {

        }
        // Bounds are set before locate so the paper lays out its contents in the final rectangle.
        paper.setBounds(rect);
        paper.locate();
    }

    /**
     * Takes the background from the properties on every paint, turns anti-aliasing on when
     * configured and restores the earlier hint afterwards (only when that hint was non-null), and
     * draws the org line after the inherited ChartComponent painting so it lies on top.
     */
    @Override
    public synchronized void paint(Graphics2D g2d) {
        Object originalAliasingHint = null;
        this.background = platformProperties.getBackground();

        if (antiAliasing) {
            originalAliasingHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                 RenderingHints.VALUE_ANTIALIAS_ON);

        }

        super.paint(g2d);
        this.paintBounds(g2d);

        if (originalAliasingHint != null) {
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, originalAliasingHint);
        }
        ispaint = true;

    }

    /**
     * Draws the org line points through a copy of the graphics clipped to the paper's bounds inset
     * by its pen width: bounds (10, 10, 300, 200) with a 2-pixel pen give the clip (12, 12, 296,
     * 196). Disposing the copy keeps the clip off the caller's graphics.
     */
    void paintBounds(Graphics2D graph) {
        if (this.paper != null) {
            if (this.paper.getProperties() != null) {

                Rectangle re1 = this.paper.getBounds();

                Graphics2D cg2d = (Graphics2D) graph.create();

                int x = re1.x;
                int y = re1.y;
                int width = re1.width;
                int height = re1.height;

                if (this.paper.getProperties().getBackground().getPen() != null) {
                    int d = (int) this.paper.getProperties().getBackground().getPen().getPenWidth();
                    x += d;
                    y += d;
                    width -= 2 * d;
                    height -= 2 * d;
                }

                cg2d.clipRect(x, y, width, height);

                ChartRenderTools.drawChartLine(this.paper.getProperties().getLineProperties(),
                                               cg2d, this.orgLinePoints,this.resolution);
                cg2d.dispose();

            }

        }

    }

    public void setOrgLine(Shape b) {
        this.orgLine = b;
    }

    public void setOrgLinePoints(List points) {
        this.orgLinePoints = points;
    }

    /**
     * Overridden to draw nothing, so paintNoLegendAndLabel's call to it draws no border.
     */
    @Override
    protected void paintBorder(Graphics2D g2d) {

    }

    public boolean getLegendRelocated() {
        return legendRelocated;
    }

    public boolean getShowLegend() {
        return showLegend;
    }

    public List getFillPatterns() {
        return fillPatternLists;
    }

    /**
     * valueCount is a data-set index into the lists built by splitPattern, not a series index.
     */
    public List getFillPatternByList(int valueCount) {
        return (List) this.fillPatternLists.get(valueCount);
    }

    /**
     * Copies that data set's list into a new array, in the same order.
     */
    public ChartFillPattern[] getFillPatternByArarry(int valueCount) {
        List list = this.getFillPatternByList(valueCount);
        ChartFillPattern[] cps = new ChartFillPattern[list.size()];

        for (int i = 0; i < list.size(); i++) {
            cps[i] = (ChartFillPattern) list.get(i);
        }
        return cps;
    }

    public ChartFillPattern[] getFillPatternsForLegend() {
        return fillPatterns;
    }

    /**
     * Grouped bars without vary-colour-by-values, or any prim-type-11 data set without it, make
     * every legend entry use the first pattern; otherwise the slot at index is returned.
     */
    public ChartFillPattern getFillPatternForLegend(int index) {
        if (this.dataSetModel.isOneGroupForBar() && !this.dataSetModel.isTurnedXZ()) {
            if (this.paper != null) {
                if (!this.paper.getProperties().getGraphProperties().isVaryColorbyValues()) {
                    return fillPatterns[0];
                }
            }
        }
        ChartDataSet dataSet = null;
        for (int i = 0; i < dataSets.size(); i++) {
            dataSet = (ChartDataSet) dataSets.get(i);
            int primType = ChartTypeInfo.getPrimType(dataSet.getChartDataSetInfo().
                    getChartType());
            if (primType == 11) {
                if (!this.paper.getProperties().getGraphProperties().isVaryColorbyValues()) {
                    return fillPatterns[0];
                }
            }
        }

        return fillPatterns[index];
    }

    public void setAutoLayoutPaper(boolean b) {
        this.autoLayoutPaper = b;
    }

    public void setAutoLayoutLegend(boolean b) {
        this.autoLayoutLegend = b;
    }

    public void setProperties(ChartPlatformProperties platformProperties) {
        this.platformProperties = platformProperties;
    }

    public ChartPlatformProperties getProperties() {
        return platformProperties;
    }

    /**
     * Builds "low~high" range labels from the Y1 axis ticks: an optional range below the start,
     * numOfTick ranges, and one more when the second flag is set. Start 0, pace 10, 3 ticks and
     * flags {true, false} give "-10.0~0.0", "0.0~10.0", "10.0~20.0", "20.0~30.0".
     */
    public List getSurfaceLegendLabels() {
        List list = new ArrayList();
        ChartNumericAxis axis2 = paper.getAxisY1();
        int numOfTick = axis2.getNumOfTick();
        double thickPace = axis2.getTickPace();
        double startPos = axis2.getLabelStartValue();
        boolean[] surfaceNumericAxisPattern = axis2.surfacePatternIncrea();

        if (surfaceNumericAxisPattern[0]) {
            list.add( (startPos - thickPace) + "~" + startPos);
        }
        String nextPos;
        int count = numOfTick;
        if (surfaceNumericAxisPattern[1]) {
            count += 1;
        }

        for (int i = 0; i < count; i++) {
            String currentPos = String.valueOf(startPos + i * thickPace);
            nextPos = String.valueOf(startPos + (i + 1) * thickPace);
            list.add(currentPos + "~" + nextPos);
        }

        return list;
    }

    public ChartLegend getChartLegend() {
        return legend;
    }

    protected void setChartLegend(ChartLegend legend) {
        this.legend = legend;
    }

    public ChartCoordinatePaper getChartCoordinatePaper() {
        return this.paper;
    }

    protected void setChartCoordinatePaper(ChartCoordinatePaper paper) {
        this.paper = paper;
    }

    public ChartDataSetModel getDataSetModel() {
        return dataSetModel;
    }

    public void setDataSetModel(ChartDataSetModel model) {
        this.dataSetModel = model;
    }

    /**
     * Builds as many patterns as getSurfaceLegendLabels builds labels (tick count plus one per set
     * flag). It reuses fillPatterns while they last and then cycles the default colours, and it
     * replaces the platform's patterns with the result.
     */
    public ChartFillPattern[] getChartFillPatternForSurface(Chart3DPaper paper) {
        ChartNumericAxis Y1 = paper.getAxisY1();
        int tickNum = Y1.getNumOfTick();
        boolean[] surfaceNumericAxisPattern = Y1.surfacePatternIncrea();
        if (surfaceNumericAxisPattern[0]) {
            tickNum += 1;
        }
        if (surfaceNumericAxisPattern[1]) {
            tickNum += 1;
        }

        surfacePatterns = new ChartFillPattern[tickNum];
        for (int i = 0; i < tickNum; i++) {
            if (i > fillPatterns.length - 1) {
                surfacePatterns[i] = new ChartColorPattern(new Color(ChartPropertyValues.
                        DEFAULTCOLORS[i % ChartPropertyValues.COLORLENGTH]));
            }
            else {
                surfacePatterns[i] = fillPatterns[i];
            }
        }
        platformProperties.setPatterns(surfacePatterns);

        return surfacePatterns;
    }

    public ChartFillPattern getChartFillPatternForSurface(int index) {
        return surfacePatterns[index];
    }

    /**
     * Tests in the platform's own coordinates (origin 0, 0), whereas contains tests against
     * getBounds in the parent's coordinates.
     */
    @Override
    public ChartObject getChartObject(int x, int y) {
        if (new Rectangle(0, 0, getWidth(), getHeight()).contains(x, y)) {
            return this;
        }
        return null;
    }

    public boolean contains(int x, int y) {
        return this.getBounds().contains(x, y);
    }

    public ChartDefinition getChartDefinition() {
        return chartDefinition;
    }

    public void setChartDefinition(ChartDefinition chartDefinition) {
        this.chartDefinition = chartDefinition;
    }

    /**
     * Builds a fresh renderInfo from the chart definition, then accumulates ranges for the data
     * sets on axis 0 (primary) and axis 1 (secondary); data sets with any other axis value are
     * left out.
     */
    private void collectDataSets() {
        renderInfo = new ChartRenderInfo();
        getChartDefinition().getCoordinateInfo(renderInfo);

        List dataSetPrims = new ArrayList();
        List dataSetSecs = new ArrayList();

        for (int i = 0; i < dataSets.size(); i++) {
            ChartDataSet dataSet = (ChartDataSet) dataSets.get(i);
            switch (dataSet.getChartDataSetInfo().getAxisInfo()) {
                case 0:
                    dataSetPrims.add(dataSet);
                    break;
                case 1:
                    dataSetSecs.add(dataSet);
                    break;
                default:
                    break;
            }
        }

        accumulateRange(renderInfo, renderInfo.primLayer, dataSetPrims);
        accumulateRange(renderInfo, renderInfo.secLayer, dataSetSecs);

        // X-axis line units are used only when exactly one layer exists and all its data sets left
        // allLineArea true.
        renderInfo.xAxisLineUnit =
                ( (renderInfo.primLayer != null && (renderInfo.secLayer == null) &&
                   renderInfo.primLayer.allLineArea) ||
                 (renderInfo.secLayer != null && (renderInfo.primLayer == null) &&
                  renderInfo.secLayer.allLineArea));

        renderInfo.setHasLegend(this.platformProperties.isShowLegend());
    }

    /**
     * Y starts at 0, so each layer's range always contains zero: data from 5 to 20 gives yMin 0
     * and yMax 20. X starts from the global values, so the primary and secondary calls widen one
     * shared X range.
     */
    private void accumulateRange(ChartRenderInfo globalInfo,
                                 ChartRenderInfo.ChartLayerRenderInfo info, List dataSets) {
        ChartDataSet dataSet = null;
        double minY = 0;
        double maxY = 0;
        double minX = globalInfo.xMin;
        double maxX = globalInfo.xMax;
        if (info != null) {
            boolean allIsIntegerData = true;
            boolean depthEnable1 = true;
            boolean depthEnable2 = true;
            boolean allLineArea = true;
            boolean hasBubble = false;
            boolean hasPercent = false;
            for (int i = 0; i < dataSets.size(); i++) {
                dataSet = (ChartDataSet) dataSets.get(i);
                if (allIsIntegerData && !dataSet.isIntegerData()) {
                    allIsIntegerData = false;
                }

                int type = dataSet.getChartDataSetInfo().getChartType();
                int primType = ChartTypeInfo.getPrimType(type);
                int subTypePerCol = ChartTypeInfo.getSubType(type);
                int seriesType = ChartTypeInfo.getSeriesType(type);

                // Each prim type clears some of the layer flags. Only types 1 and 11 keep
                // depthEnable2, only type 0 keeps depthEnable1, only types 2 and 3 keep
                // allLineArea, and only type 9 sets hasBubble.
                switch (primType) {
                    case 0:
                        depthEnable2 = false;
                        allLineArea = false;
                        break;
                    case 1:
                        depthEnable1 = false;
                        allLineArea = false;
                        break;
                    case 2:
                    case 3:
                        depthEnable1 = false;
                        depthEnable2 = false;
                        break;
                    case 9:
                        depthEnable1 = false;
                        depthEnable2 = false;
                        allLineArea = false;
                        hasBubble = true;
                        break;
                    case 11:
                        depthEnable1 = false;
                        allLineArea = false;
                        break;
                    default:
                        depthEnable1 = false;
                        depthEnable2 = false;
                        allLineArea = false;
                        break;
                }

                switch (subTypePerCol) {
                    case 256:
                        hasPercent = true;
                        break;
                    default:
                        break;
                }

                double tMinY = 0;
                double tMaxY = 0;

                // Series type 0 or 196608 uses the data set's min and max; 65536 and 131072 cast
                // to the 2D and 3D data sets and also widen the X range; other types change
                // nothing.
                switch (seriesType) {
                    case 0:
                    case 196608:
                        tMinY = dataSet.getMin();
                        tMaxY = dataSet.getMax();

                        minY = minY < tMinY ? minY : tMinY;
                        maxY = maxY > tMaxY ? maxY : tMaxY;
                        break;
                    case 65536:
                        double tMinX = ( (Chart2DDataSet) dataSet).getXMin();
                        double tMaxX = ( (Chart2DDataSet) dataSet).getXMax();
                        minX = minX < tMinX ? minX : tMinX;
                        maxX = maxX > tMaxX ? maxX : tMaxX;

                        tMinY = ( (Chart2DDataSet) dataSet).getYMin();
                        tMaxY = ( (Chart2DDataSet) dataSet).getYMax();
                        minY = minY < tMinY ? minY : tMinY;
                        maxY = maxY > tMaxY ? maxY : tMaxY;
                        break;
                    case 131072:
                        tMinX = ( (Chart3DDataSet) dataSet).getXMin();
                        tMaxX = ( (Chart3DDataSet) dataSet).getXMax();
                        minX = minX < tMinX ? minX : tMinX;
                        maxX = maxX > tMaxX ? maxX : tMaxX;

                        tMinY = ( (Chart3DDataSet) dataSet).getYMin();
                        tMaxY = ( (Chart3DDataSet) dataSet).getYMax();
                        minY = minY < tMinY ? minY : tMinY;
                        maxY = maxY > tMaxY ? maxY : tMaxY;
                        break;
                    default:
                        break;
                }

            }

            info.yMin = minY;
            info.yMax = maxY;

            info.allIsIntegerData = allIsIntegerData;
            // Depth is enabled when either flag survives; a layer with no data sets keeps every
            // default, including depth and allLineArea.
            info.depthEnable = depthEnable1 || depthEnable2;

            info.allLineArea = allLineArea;
            info.hasBubble = hasBubble;
            info.hasPercent = hasPercent;

            // Any layer whose data sets are not all of type 1 or 11 turns off the bench scrollbar.
            if (!depthEnable2) {
                this.benchScrollable = false;
            }
        }

        globalInfo.xMin = globalInfo.xMin < minX ? globalInfo.xMin : minX;
        globalInfo.xMax = globalInfo.xMax > maxX ? globalInfo.xMax : maxX;
    }

    public ChartRenderInfo getChartRenderInfo() {
        return renderInfo;
    }

    public Rectangle getGraphisRect() {
        if (graphRect == null) {
            return new Rectangle(0, 0, this.width, this.height);
        }
        return graphRect;
    }

    public boolean isSameRes(int res) {
        if (this.res == res) {
            return true;
        }
        else {
            return false;
        }

    }

    public void setRes(int res) {
        this.res = res;

    }

    /**
     * Width of the window: start 2 and end 6 give 4.
     */
    public int showScrollLabelCount() {
        return this.scrollEnd - this.scrollStart;
    }

    public int showScrollLabelStart() {
        // A customer-constant X1 axis always starts at 0; otherwise negative starts are read as 0.
        if (this.paper != null &&
            this.paper.getAxisX1() != null && this.paper.getAxisX1().custommerConstant()) {
            return 0;
        }

        return scrollStart < 0 ? 0 : scrollStart;
    }

    /**
     * Clamps the end to the category count.
     */
    public int showScrollLabelEnd() {
        return scrollEnd > this.dataSetModel.getCategoryCount() ?
                this.dataSetModel.getCategoryCount() : scrollEnd;
    }

    /**
     * Converts the mouse point to the thumbnail's own coordinates; returns -1 when no thumbnail
     * exists.
     */
    public int getMousePosition(int mouseX, int mouseY) {
        int pos = -1;
        if (this.simplePaper != null) {
            int sx = mouseX - this.simplePaper.getBounds().x;
            int sy = mouseY - this.simplePaper.getBounds().y;
            pos = ( (Chart2DSimplePaper) this.simplePaper).getMousePositionInScrollbar(sx, sy);
        }
        return pos;
    }

    public void setMoveLenght(float mx, float my) {
        if (this.simplePaper != null) {
            ( (Chart2DSimplePaper) this.simplePaper).setMoveLength(mx, my);
        }
    }

    public Chart2DSimplePaper getSimplePaper() {
        return (Chart2DSimplePaper) this.simplePaper;
    }

    public boolean canUseBenchScrollbar() {
        return this.benchScrollable;
    }

    /**
     * Arrays that are null or not of length 2 are ignored. Out-of-range values are clamped in
     * place, and the caller's array itself is stored. For non-constant data the fractions are also
     * mapped to a category window: 20 categories and {0.25, 0.5} give scrollStart 5 and scrollEnd
     * 10. A mapping that is rejected leaves both the window and the info unchanged.
     */
    public void setScrollbarInfo(float[] scroll) {

        if (scroll == null || scroll.length != 2) {
            return;
        }

        if (scroll[0] >= 0 && scroll[1] <= 1 && scroll[1] >= scroll[0]) {

        }
        else {
            if (scroll[0] < 0) {
                scroll[0] = 0;
            }

            if (scroll[1] > 1) {
                scroll[1] = 1f;
            }
        }

        int[] previous = null;
        if (!this.isConstantData()) {
            previous = this.getScrollDatePosition(scroll);
            if (previous == null) {
                return;
            }

            if (previous[0] < 0 || previous[1] > this.dataSetModel.getCategoryCount()) {
                return;
            }

            this.scrollStart = previous[0];
            this.scrollEnd = previous[1];

            if (previous != null) {
                this.scrollbarInfo = scroll;
            }
        }
        else {
            this.scrollbarInfo = scroll;
        }
    }

    public float[] getScrollbarInfo() {
        if (this.scrollbarInfo == null) {
        }
        return scrollbarInfo;
    }

    /**
     * Widens the scrollbar fractions into a data range with half the unused bar width as padding:
     * bar width 0.6 gives gap 0.2, so {0.25, 0.5} over 20 categories gives 5 and 10. The result is
     * clamped and made at least one category wide. Non-constant data needs scrollbarInfo to be
     * set.
     */
    public int[] getDataPosition() {
        int[] position = new int[2];
        float gap = 0f;

        if (this.simplePaper != null) {
            gap = (1 - this.simplePaper.getProperties().getGraphProperties().getBarWidth()) / 2;
        }

        if (!this.isConstantData()) {
            position[0] = (int) (this.scrollbarInfo[0] * this.dataSetModel.getCategoryCount() +
                                 gap);
            position[1] = (int) (this.scrollbarInfo[1] * this.dataSetModel.getCategoryCount() +
                                 (1 - gap));
        }
        else {
            position[0] = 0;
            position[1] = this.dataSetModel.getCategoryCount();
        }

        position[1] = position[1] >= this.dataSetModel.getCategoryCount() ?
                      this.dataSetModel.getCategoryCount() : position[1]; //trunc
        position[0] = position[0] < 0 ? 0 : position[0]; //trunc

        if (position[1] - position[0] < 1) {
            if (position[1] < this.dataSetModel.getCategoryCount()) {
                position[1]++;
            }
            else if (position[0] > 0) {
                position[0]--;
            }
        }

        return position;
    }

    /**
     * Truncates the fractions to category indexes. With one category or none it always returns {0,
     * 1}. An empty result becomes one category wide, unless the current window is already one
     * wide, in which case null tells setScrollbarInfo to reject it. Example: 10 categories and
     * {0.31, 0.35} give 3, 3, which becomes {3, 4}.
     */
    protected int[] getScrollDatePosition(float[] scroll) {
        int[] position = new int[2];

        position[0] = (int) (scroll[0] * this.dataSetModel.getCategoryCount());
        position[1] = (int) (scroll[1] * this.dataSetModel.getCategoryCount());

        position[1] = position[1] >= this.dataSetModel.getCategoryCount() ?
                      this.dataSetModel.getCategoryCount() : position[1]; //trunc
        position[0] = position[0] < 0 ? 0 : position[0]; //trunc

        if (this.dataSetModel.getCategoryCount() <= 1) {
            position[0] = 0;
            position[1] = 1;
        }
        else if (this.scrollEnd - this.scrollStart == 1 && position[1] - position[0] < 1) {
            //只显示一个时不再缩小
            return null;
        }
        else if (position[1] - position[0] <= 0 &&
                 position[0] < this.dataSetModel.getCategoryCount()) {
            position[1] = position[0] + 1;
        }

        return position;
    }

    public boolean isScrollChart() {
        // Motion charts never scroll, whatever scrollChart holds.
        return this.scrollChart && this.motionPanel == null;
    }


    /**
     * Only ends from 1 up to the category count are accepted; others are ignored.
     */
    public void setScrollEndPosition(int endPositon) {
        if (endPositon >= 1 && endPositon <= this.dataSetModel.getCategoryCount()) {
            this.scrollEnd = endPositon;
        }

    }

    ChartShowValueConditionControl showValueConditions = new ChartShowValueConditionControl();

    public ChartShowValueConditionControl getShowValueConditions() {
        return showValueConditions;
    }

    public void setShowValueConditions(ChartShowValueConditionControl v) {
        this.showValueConditions = v;
    }

    public Vector getChartLabelShowInfo() {
        return labelShowInfo;
    }

    public Vector getChartLabelRotateInfo() {
        return labelRotateInfo;
    }

    //静态标签智能显示
    public void createStaticLabelSmartShowInfo(int size) {
        if (labelShowInfo == null) {
            labelShowInfo = new Vector();
        }
        labelShowInfo.clear();

        for (int i = 0; i < size; i++) {
            labelShowInfo.add(null);
        }

        if (labelRotateInfo == null) {
            labelRotateInfo = new Vector();
        }
        labelRotateInfo.clear();

        for (int i = 0; i < size; i++) {
            labelRotateInfo.add(new Boolean(false));
        }
    }

    //for LED chart's legend
    public List getLEDLegendLabels() {
        List legends = new ArrayList();
        Vector indicatorRangeNames = this.paper.getProperties().getGraphProperties().
                                     getIndicatorRangeNames();
        String otherName = this.paper.getProperties().getGraphProperties().getIndicatorOtherName();
        if (this.dataSetModel.getValueSqlType() != 1) {

            int count = indicatorRangeNames.size() > 2 ? indicatorRangeNames.size() - 2 : 0;
            for (int i = 0; i < count; i++) {
                legends.add( (String) indicatorRangeNames.get(i + 2));
            }
            legends.add(otherName);
        }
        else {
            for (int i = 0; i < 2; i++) {
                legends.add( (String) indicatorRangeNames.get(i));
            }
        }

        return legends;
    }

    /**
     * Fills parallel to getLEDLegendLabels. When the SQL type is not 1, colours from index 2
     * onward are used plus the "other" colour, and a missing or short colour array leaves only the
     * "other" entry; type 1 copies the first two colours.
     */
    public ChartFillPattern[] getLEDLegendFills() {
        ChartFillPattern[] sourceFills = this.paper.getProperties().getGraphProperties().
                                         getIndicatorColors();
        int len = 0;
        ChartFillPattern[] legendFills = null;
        if (this.dataSetModel.getValueSqlType() != 1) {
            if (sourceFills != null && sourceFills.length > 2) {
                len = sourceFills.length - 2;
            }
            legendFills = new ChartFillPattern[len + 1];
            for (int i = 0; i < len; i++) {
                legendFills[i] = sourceFills[i + 2];
            }
            legendFills[len] = this.paper.getProperties().getGraphProperties().
                               getIndicatorOtherColor();
        }
        else {
            legendFills = new ChartFillPattern[2];
            for (int i = 0; i < 2; i++) {
                legendFills[i] = sourceFills[i];
            }
        }
        return legendFills;

    }

    /**
     * True as soon as any data set has prim type 13.
     */
    public boolean isLEDChart() {
        boolean isLed = false;
        ChartDataSet dataSet = null;
        for (int i = 0; i < dataSets.size(); i++) {
            dataSet = (ChartDataSet) dataSets.get(i);
            if (ChartTypeInfo.getPrimType(dataSet.getChartDataSetInfo().getChartType()) ==
                13) {
                isLed = true;
                break;
            }
        }
        return isLed;
    }

    public int getLegendLabelStart() {
        return this.legendLabelStart;
    }

    public void setLegendLabelStart(int start) {
        // Negative starts are ignored, so the value never goes below 0.
        if (start >= 0) {
            this.legendLabelStart = start;
        }

    }


    /**
     * True only when a paper exists, its X axis uses a constant interval, and at least one
     * non-null category name is a Number or a Date; null names are skipped.
     */
    protected boolean isConstantData() {
        if (this.paper != null && this.paper.getProperties().getAxisXProperties().getUnitProperties().getUseConstantInterva()) {
            List categoryNames = this.dataSetModel.getCategoryNames();
            if (categoryNames != null && categoryNames.size() > 0) {
                for (int i = 0; i < categoryNames.size(); i++) {
                    if (categoryNames.get(i) == null) {
                        continue;
                    }
                    if ( (categoryNames.get(i) instanceof Number) ||
                        (categoryNames.get(i) instanceof Date)) {
                        return true;
                    }

                }
            }
        }
        return false;
    }

    public boolean isSupportScrollChart() {
        return this.supportScroll;
    }

    public void setIsExpandLegend(boolean b)
    {
        this.expandLegend = b;
    }

    public boolean isExpandLegend()
    {
        return this.expandLegend;
    }


    /**
     * Negative skip counts are reported as 0, as is a missing axis; all four axis getters read
     * paper, so they need a located paper.
     */
    public int getAxisXSkipNumber() {
        if (this.paper.getAxisX1() != null) {
            int i = this.paper.getAxisX1().getTickSkipNum();
            return i >= 0 ? i : 0;
        }
        else {
            return 0;
        }
    }

    public int getAxisYSkipNumber() {
        if (this.paper.getAxisY1() != null) {
            int i = this.paper.getAxisY1().getTickSkipNum();
            return i >= 0 ? i : 0;
        }
        else {
            return 0;
        }
    }

    /**
     * The secondary axes exist only on a Chart2DPaper; any other paper reports 0.
     */
    public int getAxisX2SkipNumber() {
        if ( (paper instanceof Chart2DPaper) &&
            ( (Chart2DPaper) paper).getAxisX2() != null) {
            int i = ( (Chart2DPaper) paper).getAxisX2().getTickSkipNum();
            return i >= 0 ? i : 0;
        }
        else {
            return 0;
        }
    }

    public int getAxisY2SkipNumber() {
        if ( (paper instanceof Chart2DPaper) &&
            ( (Chart2DPaper) paper).getAxisY2() != null) {
            int i = ( (Chart2DPaper) paper).getAxisY2().getTickSkipNum();
            return i >= 0 ? i : 0;
        }
        else {
            return 0;
        }
    }


    // paints only the legends and labels
    public void paintLegendAndLabel(Graphics2D g2d) {
        Object originalAliasingHint = null;
        if (antiAliasing) {
            originalAliasingHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                 RenderingHints.VALUE_ANTIALIAS_ON);

        }

        // Nothing is drawn at zero width or height; a pending relocation is done before painting.
        if (width == 0 || height == 0) {
            return;
        }

        Dimension size = getSize();
        if (needRelocate) {
            locate();
        }

        ChartComponent composite = null;
        int i;

        i = children.size() - 1;
        // Children are painted from last to first, each through a graphics translated and clipped
        // to its bounds and disposed in finally even if painting throws.
        while (i >= 0) {
            if ( (children.get(i) instanceof ChartLegend) ||
                (children.get(i) instanceof ChartLabel)) {
                composite = (ChartComponent) children.get(i);
                Rectangle rec = composite.getBounds();
                Graphics2D g2d1 = (Graphics2D) g2d.create(rec.x,
                        rec.y, rec.width, rec.height);
                try {
                    composite.paint(g2d1);
                }
                finally {
                    g2d1.dispose();
                }

            }
            i--;
        }

        if (originalAliasingHint != null) {
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, originalAliasingHint);
        }
    }

    /**
     * Complement of paintLegendAndLabel: it paints the background over the full size, then every
     * child that is neither a legend nor a label, then the border hook and the org line, and marks
     * the platform as painted.
     */
    public void paintNoLegendAndLabel(Graphics2D g2d) {
        Object originalAliasingHint = null;
        this.background = platformProperties.getBackground();

        if (antiAliasing) {
            originalAliasingHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                 RenderingHints.VALUE_ANTIALIAS_ON);

        }

        if (width == 0 || height == 0) {
            return;
        }

        Dimension size = getSize();
        Rectangle rect = new Rectangle(0, 0, size.width, size.height);
        if (needRelocate) {
            locate();
        }

        if (background != null) {
            background.paintBackground(g2d, rect);
        }

        ChartComponent composite = null;
        int i;

        i = children.size() - 1;
        while (i >= 0) {
            // Legends and labels are skipped here so that paintLegendAndLabel can draw them
            // separately.
            if ( (children.get(i) instanceof ChartLegend) ||
                (children.get(i) instanceof ChartLabel)) {
                i--;
                continue;
            }

            composite = (ChartComponent) children.get(i);
            Rectangle rec = composite.getBounds();
            Graphics2D g2d1 = (Graphics2D) g2d.create(rec.x,
                    rec.y, rec.width, rec.height);
            try {
                composite.paint(g2d1);
            }
            finally {
                g2d1.dispose();
            }
            i--;
        }

        paintBorder(g2d);

        this.paintBounds(g2d);

        if (originalAliasingHint != null) {
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, originalAliasingHint);
        }
        ispaint = true;

    }



}
