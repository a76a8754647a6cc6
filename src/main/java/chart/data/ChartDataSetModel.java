/*
 * Holds a chart's value cube, indexed as value group, then series, then category, along with the
 * category names, series names and value-group names, and turns it into ChartDataSet objects. Data
 * arrives through a constructor, through createFakeData for sample data, or through
 * createRealtimeChartData for fixed-width data. init then transposes groups or axes when needed,
 * cuts the cube to the TableRange window, reverses it on request and slices it by separatingIndex
 * into one Chart1DDataSet to Chart4DDataSet per dataset info. ycnt, separatingIndex, datasetInfos
 * and the name lists are shared state that most steps read, so they must agree before init runs.
 * The name getters apply the same window, reversal and filters, which keeps labels lined up with
 * values.
 */
package chart.data;

import chart.ChartDefinition;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ChartDataSetModel {

    public final static int DATASET_TYPE_STANDARD = 0;

    public final static int DATASET_TYPE_DYNAMIC = 1;

    /**
     * Chart type last examined by createFakeData or createRealtimeChartData. After createFakeData
     * it holds the first dataset type whose prim type is 10, or else the last dataset's type.
     */
    int currentChartType;

    /**
     * Read by applyReverse during init and by the name getters at once. transpose and
     * transposeBack exchange it with reverseSeries so the flag stays with its axis.
     */
    private boolean reverseCategory;

    private boolean reverseSeries;

    /**
     * Full list of category names before windowing; TableRange clamps against its size. Entries
     * may be any object, since isNumberCatgoryName tests them for Number.
     */
    private List categoryNames;

    private List seriesNames;

    /**
     * Value cube: data.get(group).get(series).get(category). init reads its first ycnt groups.
     */
    private List data;

    /**
     * One entry per ChartDataSet that init builds. init, canSwitchGroup and updateOneGroupForBar
     * read element 0, so the array must not be empty when they run.
     */
    private ChartDataSetInfo[] datasetInfos;

    /**
     * Group boundaries per dataset: dataset i owns groups separatingIndex[i] up to, but not
     * including, separatingIndex[i + 1]. It therefore needs datasetInfos.length + 1 entries.
     */
    private int[] separatingIndex;

    private int categoryCount;

    private int seriesCount;

    /**
     * Number of value groups that init slices; transpose sets it to 1 and addValueNames can raise
     * it.
     */
    private int ycnt;

    /**
     * Rebuilt from scratch by each init call.
     */
    List chartDataSets;

    /**
     * True when the model has one series named by an empty string; testSwitchGroup then transposes
     * groups into categories if there are several groups.
     */
    boolean oneGroup;

    boolean oneGroupForBar;

    /**
     * Kept between calls so that updateOneGroupForBar can detect a change and swap the axes
     * exactly once per change.
     */
    private boolean turnedXZ;

    /**
     * Inclusive start and end indices of the visible window; -1 means unset and selects the full
     * range.
     */
    TableRange dataRange;

    ChartValueMap valueMap;

    /**
     * categoryFilter and seriesFilter format axis names. transpose exchanges them with each other;
     * primFilter and secFilter are given to datasets on axis 0 and axis 1.
     */
    ChartDataFilter categoryFilter;

    ChartDataFilter seriesFilter;

    ChartDataFilter primFilter;

    ChartDataFilter secFilter;

    ChartDataFilter hintFilter;

    ChartDataFilter hintPercentFilter;

    /**
     * Placeholder names that createFakeData appends when the definition has series or categories
     * but no real data.
     */
    private static String[] fakeSeriesNames = { "Series 1", "Series 2", //$NON-NLS-1$ //$NON-NLS-2$
            "Series 3", "Series 4" }; //$NON-NLS-1$ //$NON-NLS-2$

    private static String[] fakeCategoryNames = { "Category 1", "Category 2", //$NON-NLS-1$ //$NON-NLS-2$
            "Category 3", "Category 4" }; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Twenty numbered category names. createFakeData uses them instead of the other category names
     * whenever any dataset has prim type 10, so categoryCount becomes 20.
     */
    private static String[] indexedCategoryNames = { "1", "2", "3", "4", "5", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            "6", "7", "8", "9", "10", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            "11", "12", "13", "14", "15", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            "16", "17", "18", "19", "20" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

    /**
     * Four rows of twenty sample values. The static fields below refer to rows of this same array,
     * so a write through either name changes both.
     */
    private static float fakeValues[][] = {
            { 12.4200001f, 10.5f, 26.3f, 37.9000015f, 45.5f, //
                    50.9900017f, 55.2299995f, 48.3199997f, 63.8699989f, 50.560001f,//
                    42.4200001f, 45.5f, 36.3f, 55.7000008f, 85.5f,//
                    73.9900017f, 65.2299995f, 68.3199997f, 83.8699989f, 92.560001f },//
            { 14.6f, 16.9000015f, 29.9000015f, 45.7000008f, 46f, //
                    60.6500015f, 56.7799988f, 52.6500015f, 68.9900017f, 55.6800003f,//
                    44.6f, 46.9000015f, 39.9000015f, 55.7000008f, 86f,//
                    75.6500015f, 66.7799988f, 69.6500015f, 88.9900017f, 95.6800003f },//
            { 11.5499998f, 7.98999977f, 24.3199997f, 35.7000008f, 42.8799973f, //
                    45.2199974f, 54.3199997f, 39.8799973f, 59.6599998f, 48.3199997f,//
                    41.5499992f, 42.9900017f, 34.3199997f, 45.7000008f, 82.8799973f,//
                    71.2199974f, 64.3199997f, 59.8799973f, 82.6599998f, 88.3199997f },//
            { 13.5599995f, 9.87000027f, 25.6599998f, 39.1000023f, 44.6f, //
                    53.5400009f, 55f, 40.5499992f, 65.3300018f, 50.560001f,//
                    43.5599995f, 43.8699989f, 34.3199997f, 49.1000023f, 84.6f,//
                    72.5400009f, 65f, 65.5499992f, 85.3300018f, 93.560001f } };

    static float[] fakeRow0 = fakeValues[0];

    static float[] xPercents = fakeValues[1];

    static float[] yPercents = fakeValues[2];

    static float[] fakeRow3 = fakeValues[3];

    /**
     * One name per value group. transpose turns these names into category names, so their count
     * must match the number of groups.
     */
    private String[] valuesName;

    /**
     * Request to move value groups onto the category axis; canSwitchGroup needs it, and transpose
     * sets it.
     */
    private boolean swapGroup = false;

    /**
     * init checks this for null to decide whether a swapped single-group dataset keeps
     * separatingIndex as its end index.
     */
    protected String categoryNmae;

    protected String seriesN;

    private boolean detail;

    /**
     * Parsed by setBulletDataSize and passed unchanged to Chart1DDataSet.createRandomData for prim
     * type 11.
     */
    private int[] bulletDataSize;

    /**
     * Per value group: 1 fills the group with the constant in allShowValue[i][2], and 2 replaces
     * every value in it with their average.
     */
    private int[] indexValueTypes;

    /**
     * Rows of strings: element 0 is a numeric type code, element 1 a display name, and element 2
     * the constant text that fillSeries and normalizeSeries use.
     */
    private String[][] allShowValue;

    /**
     * Makes addValueNames run its merge only once per model.
     */
    private boolean valueNamesAdded = false;

    /**
     * List of String arrays; getOrignValuesName wraps its index around the list size.
     */
    List orignValuesName = null;

    /**
     * Set by transpose; getSeriesSqlType reads it to decide which SQL type to report.
     */
    boolean swapedGroups = false;

    /**
     * createRealtimeChartData clears it, and canSwitchGroup returns false while it is cleared.
     */
    boolean canSwapGroups = true; // 默认可以交换

    boolean swapedCategroySeries; // 分类和系列是否已被交换（非用户操作）

    /**
     * 1 or 2 makes init skip calculateMinMax on the standard path.
     */
    private int valueSqlType = 0;

    private int categorySqlType;

    private int seriesSqlType;

    /**
     * When non-null, init builds datasets from these cubes instead of data. Each cube has the same
     * group, series and category shape as data.
     */
    List motionChartDataCubeList = null;// 注意index顺序

    List motionChartGroupNames = null;// 注意index顺序

    /**
     * Index of the cube that becomes the displayed dataset in the motion path of init.
     */
    int motionFieldIndex = 0;

    /**
     * With prim type 9, makes init show every cube from 0 up to motionFieldIndex instead of that
     * cube alone.
     */
    boolean showMotionHistory = false;

    /*
     * 3D图
     */
    
    double maxX = 0;
    
    /**
     * The six bounds start at 0 and only widen in the motion path of init. They therefore always
     * include 0, and this class never resets them between init calls.
     */
    double minX = 0;
    
    double maxY = 0;
    
    double minY = 0;
    
    double maxZ = 0;
    
    double minZ = 0;
    
    /**
     * Default constructor for standard dataset
     */
    public ChartDataSetModel() {
        // Starts with empty name lists, zero counts and a TableRange whose indices are all -1, so
        // the window covers everything that is added later.
        super();
        this.currentChartType = 0;
        this.categoryNames = new ArrayList();
        this.seriesNames = new ArrayList();
        this.categoryCount = 0;
        this.seriesCount = 0;
        this.oneGroup = false;
        this.chartDataSets = new ArrayList();
        this.dataRange = new TableRange();

    }

    /**
     * Constructor for standard dataset
     * 
     * @param categoryNames
     * @param seriesNames
     * @param valueMap
     * @param valueGroups
     * @param datasetInfos
     * @param separatingIndex
     */
    public ChartDataSetModel(List categoryNames, List seriesNames, List valueMap, ChartValueMap valueGroups,
            ChartDataSetInfo[] datasetInfos, int[] separatingIndex) {
        // Runs the default constructor first so that the name lists, chartDataSets and dataRange
        // exist before any branch below uses them.
        this();
        this.valueMap = valueGroups;
        // The caller's name lists are stored and changed in place, so after this call their null
        // entries read as empty strings in the caller's lists too.
        if (categoryNames != null && categoryNames.size() > 0) { // 作为不完整的数据模型，接受参数中含有空值的情况
            this.categoryCount = categoryNames.size();
            this.categoryNames = categoryNames;
            for (int i = 0; i < categoryNames.size(); i++) {
                if (categoryNames.get(i) == null) {
                    this.categoryNames.set(i, ""); //$NON-NLS-1$
                }
            }
            if (seriesNames != null && seriesNames.size() > 0) {
                this.seriesCount = seriesNames.size();
                this.seriesNames = seriesNames;
                for (int i = 0; i < seriesNames.size(); i++) {
                    if (seriesNames.get(i) == null) {
                        this.seriesNames.set(i, ""); //$NON-NLS-1$
                    }
                }
            } else {
                this.seriesNames.add(""); //$NON-NLS-1$
                this.seriesCount = 1;
                oneGroup = true;
            }
            if (data == null) {
                data = new ArrayList();
            }
            // Each element of the List argument becomes one value group, and ycnt counts them. The
            // ChartValueMap argument is stored separately as valueMap.
            data.addAll(valueMap);
            this.ycnt = data.size();
            // A null info array becomes one default ChartDataSetInfo, so init always has a dataset
            // to build.
            if (datasetInfos == null) {
                this.datasetInfos = new ChartDataSetInfo[1];
                this.datasetInfos[0] = new ChartDataSetInfo();
            } else {
                this.datasetInfos = datasetInfos;
            }
            this.separatingIndex = separatingIndex;
            return;
        }

        // With no category names the constructor builds a placeholder model: one empty category,
        // one empty series, and groups that all hold the same series list containing a single
        // null.
        categoryCount = 1;
        seriesCount = 1;
        List categoryList = new ArrayList();
        for (int j = 0; j < categoryCount; j++) {
            categoryList.add(""); //$NON-NLS-1$
        }
        this.categoryNames = categoryList;

        // A missing or empty info array is replaced by one default info, so cnt below is at least
        // 1.
        if (datasetInfos == null || datasetInfos.length == 0) {
            datasetInfos = new ChartDataSetInfo[1];
            datasetInfos[0] = new ChartDataSetInfo();
        }

        this.datasetInfos = datasetInfos;
        int cnt = datasetInfos.length;
        List dataTemp = new ArrayList();
        ArrayList tempValueList = new ArrayList();
        for (int j = 0; j < categoryCount; j++) {
            tempValueList.add(null);
        }
        ArrayList tmpSeries = new ArrayList();
        // Every group added below refers to this same tmpSeries list, so a change made through one
        // group shows in all of them.
        tmpSeries.add(tempValueList);
        // One dataset gets a group count chosen by its series type and separatingIndex {0,ycnt}.
        // An unmatched type leaves ycnt at 0, so no groups are added.
        if (cnt == 1) {
            // The separatingIndex argument is replaced in both branches here; the caller's array
            // is never used on this path.
            separatingIndex = new int[2];
            separatingIndex[0] = 0;
            switch (ChartTypeInfo.getSeriesType(datasetInfos[0].getChartType())) {
            case 0:
                ycnt = 1;
                break;
            case 65536:
                ycnt = 2;
                break;
            case 131072:
                ycnt = 3;
                break;
            case 196608:
                ycnt = 4;
                break;
            }
            separatingIndex[1] = ycnt;
            for (int j = 0; j < ycnt; j++) {
                dataTemp.add(tmpSeries);
            }
        }

        // Several datasets get one group each and boundaries 0 to cnt. For example, cnt = 3 gives
        // ycnt = 3 and separatingIndex {0, 1, 2, 3}.
        if (cnt > 1) {
            ycnt = cnt;
            separatingIndex = new int[cnt + 1];
            for (int j = 0; j < cnt + 1; j++) {
                separatingIndex[j] = j;
            }
            for (int j = 0; j < ycnt; j++) {
                dataTemp.add(tmpSeries);
            }
        }

        this.separatingIndex = separatingIndex;
        this.data = dataTemp;
        List seriesList = new ArrayList();
        seriesList.add(""); //$NON-NLS-1$
        this.seriesNames = seriesList;
        this.oneGroup = true;
    }

    /**
     * Fills the model with generated sample data shaped by the chart definition. Names are
     * appended to the current lists, so it expects a model whose name lists are still empty, as
     * after the default constructor. The bound array holds x lower and upper, primary y lower and
     * upper, and secondary y lower and upper, and it is changed in place.
     */
    public void createFakeData(ChartDefinition chartDefintion, double[] bound) {

        this.data = new ArrayList();
        this.valueMap = new ChartDefaultValueMap();
        this.datasetInfos = chartDefintion.getChartDataSetInfos();

        // use indexed category names when any dataset has prim type 10
        boolean bCombined = false;
        // The scan also leaves currentChartType set to the type it stopped on.
        for (int j = 0; j < datasetInfos.length; j++) {
            this.currentChartType = datasetInfos[j].getChartType();
            if (ChartTypeInfo.getPrimType(this.currentChartType) == 10) {
                bCombined = true;
                break;
            }
        }

        String[] categoryArray = bCombined ? indexedCategoryNames : fakeCategoryNames;
        for (int j = 0; j < categoryArray.length; j++)
            this.categoryNames.add(categoryArray[j]);
        this.categoryCount = categoryArray.length;

        // A definition with series gets the four fake series; otherwise there is one series with
        // an empty name, as in the constructors.
        if (chartDefintion.getSeries() != null) {
            for (int j = 0; j < fakeSeriesNames.length; j++)
                this.seriesNames.add(fakeSeriesNames[j]);
            this.seriesCount = fakeSeriesNames.length;
        } else {
            this.seriesNames.add(""); //$NON-NLS-1$
            this.seriesCount = 1;
            this.oneGroup = true;
        }

        this.valuesName = chartDefintion.getFakeDataValueNames();
        this.ycnt = chartDefintion.getIndexedFakeDataValueNames().length;
        this.separatingIndex = chartDefintion.getSeparatingIndex();

        // Each of the three pairs is first given a span: if upper minus lower is below
        // Double.MIN_VALUE, upper is raised by 100. The swap then applies only when upper is still
        // below lower. For example, {10, 2} becomes {10, 102} with no swap, and {300, 50} becomes
        // {300, 150} and is then swapped to {150, 300}.
        for (int j = 0; j < 3; j++) {
            if (bound[j * 2 + 1] - bound[j * 2 + 0] < Double.MIN_VALUE) { // no
                // range
                bound[j * 2 + 1] += 100;
            }
            // swap lower and upper
            if (bound[j * 2 + 1] < bound[j * 2 + 0]) {
                double t = bound[j * 2 + 1];
                bound[j * 2 + 1] = bound[j * 2 + 0];
                bound[j * 2 + 0] = t;
            }
        }
        double xLower = bound[0];
        double xUpper = bound[1];

        // Each dataset gets random values for its own share of groups, in the y range of its axis.
        // A pairing of series type and prim type that no case matches adds nothing, so data can
        // end up with fewer groups than ycnt.
        for (int j = 0; j < datasetInfos.length; j++) {
            int cType = datasetInfos[j].getChartType();
            int seriesType = ChartTypeInfo.getSeriesType(cType);
            int primType = ChartTypeInfo.getPrimType(cType);
            double yLower, yUpper;

            if (datasetInfos[j].axisInfo == 0) { // primary making data
                yLower = bound[2];
                yUpper = bound[3];
            } else { // second yAxis
                yLower = bound[4];
                yUpper = bound[5];
            }
            int yCount = separatingIndex[j + 1] - separatingIndex[j];

            switch (seriesType) {
            case 0:
                switch (primType) {
                case 11:
                    // The last boolean is true when this dataset has more than one group or there
                    // are several datasets. Only prim type 11 also gets bulletDataSize, which must
                    // be set beforehand through setBulletDataSize.
                    this.data.addAll(Chart1DDataSet.createRandomData(categoryCount, seriesCount,
                            yCount, yLower, yUpper, (yCount > 1 || datasetInfos.length > 1), bulletDataSize));
                    break;

                default:
                    this.data.addAll(Chart1DDataSet.createRandomData(categoryCount, seriesCount,
                            yCount, yLower, yUpper, (yCount > 1 || datasetInfos.length > 1)));
                    break;
                }
                break;

            case 65536:
                switch (primType) {
                case 8:

                    this.data.addAll(Chart2DDataSet.generateRandomSeries(categoryCount, seriesCount,
                            yCount, yLower, yUpper, xLower, xUpper));
                    break;
                case 10:
                    this.data.addAll(Chart2DDataSet.generateSeriesValues(categoryCount, yCount,
                            yLower, yUpper));
                    break;
                default:
                    break;
                }
                break;

            case 131072:
                switch (primType) {
                case 9:
                    this.data.addAll(Chart3DDataSet.generateRandomSeries(categoryCount, seriesCount,
                            yCount, yLower, yUpper, xLower, xUpper));
                    break;
                case 10:
                    this.data.addAll(Chart3DDataSet.generateSeriesValues(categoryCount, yCount,
                            yLower, yUpper));
                    break;
                default:
                    break;
                }
                break;

            case 196608:
                this.data.addAll(Chart4DDataSet.generateSeriesValues(categoryCount, yCount, yLower,
                        yUpper));
                break;

            default:
                break;
            }
        }
    }

    /**
     * Works the same way as the two-argument createFakeData, except that category and series names
     * come from the caller. The numbered names still replace categories when any dataset has prim
     * type 10, and seriesValues is ignored when the definition has no series.
     */
    public void createFakeData(ChartDefinition chartDefintion, double[] bound, String[] categories, String[] seriesValues) {

        this.data = new ArrayList();
        this.valueMap = new ChartDefaultValueMap();
        this.datasetInfos = chartDefintion.getChartDataSetInfos();

        // use indexed category names when any dataset has prim type 10
        boolean bCombined = false;
        for (int j = 0; j < datasetInfos.length; j++) {
            this.currentChartType = datasetInfos[j].getChartType();
            if (ChartTypeInfo.getPrimType(this.currentChartType) == 10) {
                bCombined = true;
                break;
            }
        }

        String[] categoryArray = bCombined ? indexedCategoryNames : categories;
        for (int j = 0; j < categoryArray.length; j++)
            this.categoryNames.add(categoryArray[j]);
        this.categoryCount = categoryArray.length;

        if (chartDefintion.getSeries() != null) {
            for (int j = 0; j < seriesValues.length; j++)
                this.seriesNames.add(seriesValues[j]);
            this.seriesCount = seriesValues.length;
        } else {
            this.seriesNames.add(""); //$NON-NLS-1$
            this.seriesCount = 1;
            this.oneGroup = true;
        }

        this.valuesName = chartDefintion.getFakeDataValueNames();
        this.ycnt = chartDefintion.getIndexedFakeDataValueNames().length;
        this.separatingIndex = chartDefintion.getSeparatingIndex();

        for (int j = 0; j < 3; j++) {
            if (bound[j * 2 + 1] - bound[j * 2 + 0] < Double.MIN_VALUE) { // no
                // range
                bound[j * 2 + 1] += 100;
            }
            // swap lower and upper
            if (bound[j * 2 + 1] < bound[j * 2 + 0]) {
                double t = bound[j * 2 + 1];
                bound[j * 2 + 1] = bound[j * 2 + 0];
                bound[j * 2 + 0] = t;
            }
        }
        double xLower = bound[0];
        double xUpper = bound[1];

        for (int j = 0; j < datasetInfos.length; j++) {
            int cType = datasetInfos[j].getChartType();
            int seriesType = ChartTypeInfo.getSeriesType(cType);
            int primType = ChartTypeInfo.getPrimType(cType);
            double yLower, yUpper;

            if (datasetInfos[j].axisInfo == 0) { // primary making data
                yLower = bound[2];
                yUpper = bound[3];
            } else { // second yAxis
                yLower = bound[4];
                yUpper = bound[5];
            }
            int yCount = separatingIndex[j + 1] - separatingIndex[j];

            switch (seriesType) {
            case 0:
                switch (primType) {
                case 11:
                    this.data.addAll(Chart1DDataSet.createRandomData(categoryCount, seriesCount,
                            yCount, yLower, yUpper, (yCount > 1 || datasetInfos.length > 1), bulletDataSize));
                    break;

                default:
                    this.data.addAll(Chart1DDataSet.createRandomData(categoryCount, seriesCount,
                            yCount, yLower, yUpper, (yCount > 1 || datasetInfos.length > 1)));
                    break;
                }
                break;

            case 65536:
                switch (primType) {
                case 8:

                    this.data.addAll(Chart2DDataSet.generateRandomSeries(categoryCount, seriesCount,
                            yCount, yLower, yUpper, xLower, xUpper));
                    break;
                case 10:
                    this.data.addAll(Chart2DDataSet.generateSeriesValues(categoryCount, yCount,
                            yLower, yUpper));
                    break;
                default:
                    break;
                }
                break;

            case 131072:
                switch (primType) {
                case 9:
                    this.data.addAll(Chart3DDataSet.generateRandomSeries(categoryCount, seriesCount,
                            yCount, yLower, yUpper, xLower, xUpper));
                    break;
                case 10:
                    this.data.addAll(Chart3DDataSet.generateSeriesValues(categoryCount, yCount,
                            yLower, yUpper));
                    break;
                default:
                    break;
                }
                break;

            case 196608:
                this.data.addAll(Chart4DDataSet.generateSeriesValues(categoryCount, yCount, yLower,
                        yUpper));
                break;

            default:
                break;
            }
        }
    }

    /**
     * Shapes the existing model into a window of displayValueNumber categories with one series,
     * for data that keeps arriving. The value-group names come from element 1 of each show-value
     * entry.
     */
    public void createRealtimeChartData(ChartDefinition chartDefinition) {
        this.valueMap = new ChartDefaultValueMap();
        this.datasetInfos = chartDefinition.getChartDataSetInfos();

        List allShowValues = chartDefinition.getAllShowValues();
        valuesName = new String[allShowValues.size()];
        for (int j = 0; j < allShowValues.size(); j++) {
            valuesName[j] = ((String[]) allShowValues.get(j))[1];
        }

        int displayValueNumber = chartDefinition.getDisplayValueNumber();
        int number = displayValueNumber < 1 ? 1 : displayValueNumber;
        // 填充不足的category, valuemap不需要做填充
        if (this.categoryNames != null) {
            int d = number - this.categoryNames.size();
            if (d > 0) {
                for (int j = 0; j < d; j++) {
                    this.categoryNames.add(""); //$NON-NLS-1$
                }
            } else if (d < 0) {
                for (int j = 0; j < -d && this.categoryNames.size() > 0; j++) {
                    this.categoryNames.remove(0);
                }
            }
        }

        // padList brings every leaf list of the cube to the same length as the names.
        if (this.data != null) {
            padList(this.data, number);
        }
        this.categoryCount = number;
        this.seriesCount = 1;
        this.oneGroup = true;
        this.ycnt = chartDefinition.getIndexedFakeDataValueNames().length;
        this.separatingIndex = chartDefinition.getSeparatingIndex();

        // The loop leaves currentChartType at the last dataset's chart type.
        for (int j = 0; j < datasetInfos.length; j++) {
            int yCount = separatingIndex[j + 1] - separatingIndex[j];
            currentChartType = datasetInfos[j].getChartType();
        }
        // Clearing canSwapGroups means canSwitchGroup returns false, so init never transposes this
        // model.
        this.canSwapGroups = false;
    }

    /**
     * Works recursively: when the first element is a List, each element is padded in turn.
     * Otherwise the list is taken as a leaf of values and gets nulls appended, or loses elements
     * from its front, until its size is len. The choice rests on the first element alone.
     */
    void padList(List l, int len) {
        if (l == null)
            return;
        if (l.size() > 0 && l.get(0) != null && l.get(0) instanceof List) { // dim1 list
            for (int j = 0; j < l.size(); j++) {
                padList((List) l.get(j), len);
            }
            return;
        }
        if (l.size() == 0 || ((l.size() > 0) && l.get(0) != null && !(l.get(0) instanceof List))
                || ((l.size() > 0) && l.get(0) == null)) { // dim0 list or null
            int d = len - l.size();
            if (d > 0) {
                for (int j = 0; j < d; j++) {
                    l.add(null);
                }
            } else if (d < 0) {
                for (int j = 0; j < -d && this.categoryNames.size() > 0; j++) {
                    l.remove(0);
                }
            }
        }
    }

    /**
     * Null counts as 0. The boxed primitive types are unboxed directly, and any other Number type
     * is parsed from its toString text, which throws NumberFormatException when that text is not a
     * plain decimal.
     */
    private double toDouble(Number v) {
        if (v == null)
            return 0;

        double val;
        if (v instanceof Integer) {
            val = ((Integer) v).intValue();
        } else if (v instanceof Byte) {
            val = ((Byte) v).byteValue();
        } else if (v instanceof Short) {
            val = ((Short) v).shortValue();
        } else if (v instanceof Long) {
            val = ((Long) v).longValue();
        } else if (v instanceof Float) {
            val = ((Float) v).floatValue();
        } else if (v instanceof Double) {
            val = ((Double) v).doubleValue();
        } else {
            val = Double.parseDouble(v.toString());
        }

        return val;
    }

    /**
     * Merges show-value names into valuesName once. Type 0 skips a slot, type 2 overwrites the
     * name at the running slot, and any other type is collected as a name and index pair. For
     * example, with old names {A, B} and types {0, 3, 2}, the result is {A, name1, name2}: slot 1
     * receives the extra name, and the remaining slots take the old names in order, so B has
     * already become name2. A type code that is not an integer makes Integer.parseInt throw.
     */
    public void addValueNames() {
        if (allShowValue == null || valueNamesAdded) // 图无或值名已经填充
            return;
        ArrayList addtionalValues = new ArrayList();
        int beginIndex = 0;
        for (int j = 0; j < allShowValue.length; j++) {
            String[] string = allShowValue[j];
            int type = Integer.parseInt(string[0]);

            switch (type) {
            case 0:// none
                beginIndex++;
                break;
            case 2:// show name
                valuesName[beginIndex] = new String(string[1]);
                beginIndex++;
                break;
            default:
                // show value
                addtionalValues.add(new String(string[1]));
                addtionalValues.add(new Integer(j));
                break;
            }
        }
        if (addtionalValues.size() > 0) {
            // ycnt grows by the number of extra names only when there are more show values than
            // groups.
            if (allShowValue.length > ycnt) {
                ycnt += addtionalValues.size() / 2;
            }
            // When valuesName already has one slot per show value, only the overwrites above are
            // kept, and no extra names are inserted.
            if (valuesName.length == allShowValue.length) {
                valueNamesAdded = true;
                return;
            }
            String copy[] = (String[]) valuesName.clone();
            valuesName = new String[copy.length + addtionalValues.size() / 2];
            for (int j = 0; j < addtionalValues.size(); j += 2) {
                valuesName[((Integer) addtionalValues.get(j + 1)).intValue()] = (String) addtionalValues.get(j);
            }

            int idx = 0;
            for (int i = 0; i < valuesName.length; i++) {
                if (valuesName[i] == null)
                    valuesName[i] = copy[idx++];
            }
        }
        valueNamesAdded = true;
    }

    /**
     * Compares positions one to one, unlike the running index in addValueNames. An entry of type
     * "2" takes its display name, and null names stay null.
     */
    public void replaceShowValueNames() {
        if (allShowValue == null)
            return;

        for (int j = 0; j < allShowValue.length && j < valuesName.length; j++) {
            valuesName[j] = valuesName[j] == null ? null
                    : (valuesName[j] = allShowValue[j][0].equals("2") ? new String(allShowValue[j][1]) : valuesName[j]); //$NON-NLS-1$

        }
    }

    /**
     * Multi-series version of the special values. Average mode takes the mean of every value in
     * the group that is neither null nor an empty string, across all series and categories, and
     * writes it into every cell. For example, series {2, 4} and {null, 6} give 12 / 3 = 4.0 in all
     * four cells. An object that is neither a Number nor a String is counted but adds nothing to
     * the sum.
     */
    private void averageSeries() {
        if (indexValueTypes == null || allShowValue == null)
            return;
        for (int i = 0; i < indexValueTypes.length; i++) {
            switch (indexValueTypes[i]) {
            case 1: // USE_INDEX
                fillSeries(i);
                break;
            case 2: // USE_AVERAGE
                List seriesValues = (List) data.get(i);

                if (seriesValues.size() > 0) {
                    double sum = 0;
                    int count = 0;
                    for (int j = 0; j < seriesValues.size(); j++) {
                        List arrays = (List) seriesValues.get(j);
                        for (int n = 0; n < arrays.size(); n++) {
                            Object v = arrays.get(n);
                            if (!(v == null || v.equals(""))) { //$NON-NLS-1$
                                if (v instanceof Number) {
                                    sum += toDouble((Number) v);
                                } else if (v instanceof String) {
                                    sum += Double.parseDouble((String) v);
                                }
                                count++;
                            }
                        }
                    }
                    double avg = count != 0 ? sum / count : 0;
                    for (int j = 0; j < seriesValues.size(); j++) {
                        List arrays = (List) seriesValues.get(j);
                        for (int n = 0; n < arrays.size(); n++)
                            arrays.set(n, new Double(avg));
                    }
                }
                break;
            }
        }
    }

    /**
     * Builds a grid of seriesCount by categoryCount cells, all holding the parsed constant, or 0
     * for empty text; text that is not numeric makes new Double throw. The grid is inserted at
     * position i only while data has fewer groups than indexValueTypes has entries, and is
     * otherwise dropped.
     */
    private void fillSeries(int i) {
        ArrayList newSeries = new ArrayList();
        String string = allShowValue[i][2];
        if (!string.equals("")) { //$NON-NLS-1$
            for (int m = 0; m < seriesCount; m++) {
                ArrayList newArray = new ArrayList();
                for (int n = 0; n < categoryCount; n++) {
                    newArray.add(new Double(string));
                }
                newSeries.add(newArray);
            }
        } else { // 系列为空时该值为0
            for (int m = 0; m < seriesCount; m++) {
                ArrayList newArray = new ArrayList();
                for (int n = 0; n < categoryCount; n++) {
                    newArray.add(new Double(0));
                }
                newSeries.add(newArray);
            }
        }
        if (data.size() < indexValueTypes.length)
            data.add(i, newSeries);
    }

    /**
     * Single-series version: index mode builds one series with categoryCount copies of the
     * constant. Average mode reads only the first series; it counts every cell that is not null,
     * adds 0 for empty strings, and writes the average into every cell, nulls included. For
     * example, {3, "", 9, null} gives 12 / 3 = 4.
     */
    private void normalizeSeries() {
        if (indexValueTypes == null || allShowValue == null)
            return;
        for (int i = 0; i < indexValueTypes.length; i++) {
            switch (indexValueTypes[i]) {
            case 1: // USE_INDEX
                ArrayList newSeries = new ArrayList();
                ArrayList categValues = new ArrayList();
                newSeries.add(categValues);
                String string = allShowValue[i][2];
                if (string.equals("")) { //$NON-NLS-1$
                    // 系列为空时该值用0代替
                    for (int n = 0; n < categoryCount; n++)
                        categValues.add(new Double(0));
                } else {
                    double val = Double.parseDouble(string);
                    for (int n = 0; n < categoryCount; n++)
                        categValues.add(new Double(val));
                }

                if (data.size() < indexValueTypes.length)
                    data.add(i, newSeries);
                break;
            case 2: // USE_AVERAGE
                double sum = 0;
                int count = 0;
                List aSeriesValues = (List) data.get(i);
                List arrays = (List) aSeriesValues.get(0);
                for (int j = 0; j < arrays.size(); j++) {
                    Object v = arrays.get(j);
                    if (v != null) {
                        count++;
                        if (!(v.equals(""))) { //$NON-NLS-1$
                            if (v instanceof Number) {
                                sum += toDouble((Number) v);
                            } else if (v instanceof String) {
                                sum += Double.parseDouble((String) v);
                            }
                        }
                    }
                }
                for (int n = 0; n < arrays.size(); n++)
                    arrays.set(n, count != 0 ? sum / count : 0);
                break;
            default:
                break;
            }
        }
    }

    public void initSpecialValue() {
        // average = 2 和 index = 1， 两种模式，仅限系列本身，在多系列时，进行全局操作；category不受影响；
        if (data == null || indexValueTypes == null) {
            return;
        }
        // A seriesCount of 0 leaves the data untouched.
        if (seriesCount == 1) {
            normalizeSeries();
        } else if (seriesCount > 1) {
            averageSeries();
        }
    }

    /**
     * The order matters: testSwitchGroup and updateOneGroupForBar may replace data and exchange
     * the name lists and the window, and filterWindow then compares the window against the counts
     * that result. The standard path slices one windowed and reversed cube; the motion path
     * repeats the work for each cube.
     */
    public void init() {
        chartDataSets = new ArrayList();

        testSwitchGroup();
        updateOneGroupForBar();
        int l = data.size();
        List db = null;
        // In the motion path db stays null, and each cube is filtered on its own below.
        if (motionChartDataCubeList == null) {
            db = applyReverse(filterWindow(data));
        }
        ChartDataSet lastCDS = null;
        int index = 1;

        // 判断模型中是否是需要进行历史数据显示的情况
        if (this.motionChartDataCubeList != null) {
            // First pass: builds a throwaway dataset from every cube only to widen the shared min
            // and max bounds. data is reassigned to each cube in turn, and initSpecialValue may
            // change the cube in place.
            int tl = motionChartDataCubeList.size();
            ChartDataSet lastCDS0 = null;
            for (int j = 0; j < tl; j++) {
                data = (List) motionChartDataCubeList.get(j);
                initSpecialValue();
                List db0 = applyReverse(filterWindow(data));
                int start = 0;
                // In motion mode the whole cube, groups 0 to ycnt, goes to one dataset that uses
                // datasetInfos[0]; separatingIndex matters only in the swap case below.
                int end = ycnt;
                switch (ChartTypeInfo.getSeriesType(datasetInfos[0].chartType)) {
                case 0:
                    lastCDS0 = new Chart1DDataSet(this, (db0 == null ? null : db0.subList(start, end)), datasetInfos[0]);
                    ((Chart1DDataSet) lastCDS0).setValuesName(valuesName, start, end);
                    break;
                case 65536:
                    lastCDS0 = new Chart2DDataSet(this, (db0 == null ? null : db0.subList(start, end)), datasetInfos[0]);
                    break;
                case 131072:
                    lastCDS0 = new Chart3DDataSet(this, (db0 == null ? null : db0.subList(start, end)), datasetInfos[0]);
                    ((Chart3DDataSet) lastCDS0).setValuesName(valuesName, start, end);
                    break;
                case 196608:
                    lastCDS0 = new Chart4DDataSet(this, (db0 == null ? null : db0.subList(start, end)), datasetInfos[0]);
                    break;
                }

                lastCDS0.setShowValueBeginIndex(start);
                lastCDS0.setShowValueEndIndex(end);
                if (this.isSwapGroup() && this.ycnt == 1 && this.getCategoryNmae() == null) // 系列值交换到分类,而又没有设置分类时，上限改为separatingIndex
                    lastCDS0.setShowValueEndIndex(separatingIndex[1]);

                lastCDS0.initDataSeries();
                lastCDS0.calculateMinMax();

                // Series type 0 widens only the y bounds, and series type 131072 widens all three
                // axes; other series types leave the bounds alone.
                switch (ChartTypeInfo.getSeriesType(datasetInfos[0].chartType)) {
                case 0:
                    double maxVal = ((Chart1DDataSet) lastCDS0).getMax();
                    this.maxY = this.maxY < maxVal ? maxVal : this.maxY;
                    double minVal = ((Chart1DDataSet) lastCDS0).getMin();
                    this.minY = this.minY > minVal ? minVal : this.minY;
                    break;
                case 131072:
                    double maxY = ((Chart3DDataSet) lastCDS0).getYMax();
                    this.maxY = this.maxY < maxY ? maxY : this.maxY;
                    double minY = ((Chart3DDataSet) lastCDS0).getYMin();
                    this.minY = this.minY > minY ? minY : this.minY;
                    
                    double maxX = ((Chart3DDataSet) lastCDS0).getXMax();
                    this.maxX = this.maxX < maxX ? maxX : this.maxX;
                    
                    double minX = ((Chart3DDataSet) lastCDS0).getXMin();
                    this.minX = this.minX > minX ? minX : this.minX;

                    double maxZ = ((Chart3DDataSet) lastCDS0).getZMax();
                    this.maxZ = this.maxZ < maxZ ? maxZ : this.maxZ;
                    
                    double minZ = ((Chart3DDataSet) lastCDS0).getZMin();
                    this.minZ = this.minZ > minZ ? minZ : this.minZ;
                    
                    break;
                }
            }

            int start0 = 0;
            int end0 = 0;
            // For example, motionFieldIndex 4 with three cubes caps end0 at 3, so cubes 0, 1 and 2
            // are shown. Without history only cube motionFieldIndex is built, and an index past
            // the list makes get throw.
            if (this.showMotionHistory && ChartTypeInfo.getPrimType(datasetInfos[0].chartType) == 9) { // 显示历史时从0到当前索引
                start0 = 0;
                end0 = motionFieldIndex + 1;
                if (end0 > this.motionChartDataCubeList.size())
                    end0 = this.motionChartDataCubeList.size();
            } else { // 反之按默认处理
                start0 = motionFieldIndex;
                end0 = motionFieldIndex + 1;
            }
            for (int j = start0; j < end0; j++) {
                int cType = ChartTypeInfo.getSeriesType(datasetInfos[0].chartType);
                data = (List) motionChartDataCubeList.get(j);
                initSpecialValue();
                List db0 = applyReverse(filterWindow(data));
                int start = 0;
                int end = ycnt;
                switch (cType) {
                case 0:
                    lastCDS = new Chart1DDataSet(this, (db0 == null ? null : db0.subList(start, end)), datasetInfos[0]);
                    ((Chart1DDataSet) lastCDS).setValuesName(valuesName, start, end);
                    break;
                case 65536:
                    lastCDS = new Chart2DDataSet(this, (db0 == null ? null : db0.subList(start, end)), datasetInfos[0]);
                    break;
                case 131072:
                    lastCDS = new Chart3DDataSet(this, (db0 == null ? null : db0.subList(start, end)), datasetInfos[0]);
                    ((Chart3DDataSet) lastCDS).setValuesName(valuesName, start, end);
                    break;
                case 196608:
                    lastCDS = new Chart4DDataSet(this, (db0 == null ? null : db0.subList(start, end)), datasetInfos[0]);
                    break;
                }
                if (lastCDS != null) {
                    lastCDS.setShowValueBeginIndex(start);
                    lastCDS.setShowValueEndIndex(end);
                    if (this.isSwapGroup() && this.ycnt == 1 && this.getCategoryNmae() == null) // 系列值交换到分类,而又没有设置分类时，上限改为separatingIndex
                        lastCDS.setShowValueEndIndex(separatingIndex[1]);
                }

                // The motion path attaches only primFilter, and it uses the cube index as the
                // dataset index.
                if ((datasetInfos[0].axisInfo == 0) && primFilter != null) {
                    lastCDS.setDataFilter(primFilter);
                }
                lastCDS.setDataSetIndex(j);
                lastCDS.initDataSeries();
                lastCDS.calculateMinMax();
                chartDataSets.add(lastCDS);
            }

        } else {
            // Dataset i takes groups separatingIndex[i] up to the smaller of separatingIndex[i +
            // 1] and ycnt. For example, {0, 2, 5} with ycnt 4 gives groups 0 to 2 and 2 to 4.
            // After transpose, ycnt is 1, which caps the end at 1.
            for (int i = 0; i < datasetInfos.length; ++i) {
                int start = separatingIndex[i];
                int end = separatingIndex[i + 1] > ycnt ? ycnt : separatingIndex[i + 1];
                switch (ChartTypeInfo.getSeriesType(datasetInfos[i].chartType)) {
                case 0:
                    lastCDS = new Chart1DDataSet(this, (db == null ? null : db.subList(start, end)), datasetInfos[i]);
                    ((Chart1DDataSet) lastCDS).setValuesName(valuesName, start, end);
                    break;
                case 65536:
                    lastCDS = new Chart2DDataSet(this, (db == null ? null : db.subList(start, end)), datasetInfos[i]);
                    break;
                case 131072:
                    lastCDS = new Chart3DDataSet(this, (db == null ? null : db.subList(start, end)), datasetInfos[i]);
                    ((Chart3DDataSet) lastCDS).setValuesName(valuesName, start, end);
                    break;
                case 196608:
                    lastCDS = new Chart4DDataSet(this, (db == null ? null : db.subList(start, end)), datasetInfos[i]);
                    break;
                }
                if (lastCDS != null) {
                    lastCDS.setShowValueBeginIndex(start);
                    lastCDS.setShowValueEndIndex(end);
                    if (this.isSwapGroup() && this.ycnt == 1 && this.getCategoryNmae() == null) // 系列值交换到分类,而又没有设置分类时，上限改为separatingIndex
                        lastCDS.setShowValueEndIndex(separatingIndex[i + 1]);
                }
                if ((datasetInfos[i].axisInfo == 0) && primFilter != null) {
                    lastCDS.setDataFilter(primFilter);
                }
                if ((datasetInfos[i].axisInfo == 1) && secFilter != null) {
                    lastCDS.setDataFilter(secFilter);
                }
                lastCDS.setDataSetIndex(i);
                lastCDS.initDataSeries();
                if (valueSqlType == 1 || valueSqlType == 2) {  // 不需要计算最值
                    
                } else {
                    lastCDS.calculateMinMax();
                }
                chartDataSets.add(lastCDS);
            }
        }

    }

    /**
     * Builds new lists and leaves the input unchanged. Series order within each group is reversed
     * first, and then category order within each series. For example, the group [[a, b], [c, d]]
     * with both flags set becomes [[d, c], [b, a]]. With neither flag set, the input itself is
     * returned.
     */
    private List applyReverse(List db) {
        if (this.reverseCategory || reverseSeries) {
            List db0 = null;
            if (reverseSeries) {
                db0 = new ArrayList();
                for (int j = 0; j < db.size(); j++) {
                    List l = (List) db.get(j);
                    db0.add(reverseList(l));
                }
            }
            if (this.reverseCategory) {
                db = db0 != null ? db0 : db;
                db0 = new ArrayList();
                for (int j = 0; j < db.size(); j++) {
                    List l0 = (List) db.get(j), l1 = new ArrayList();
                    for (int k = 0; k < l0.size(); k++) {
                        List l2 = (List) l0.get(k);
                        l1.add(reverseList(l2));
                    }
                    db0.add(l1);
                }
            }
            return db0;
        }
        return db;
    }

    /**
     * The flag holds for one series, one group and a single dataset whose prim type is 0 or 1.
     * turnedXZ adds a nonzero minMaxMode to that, and any change of turnedXZ in either direction
     * swaps categories and series once through transposeBack.
     */
    private void updateOneGroupForBar() {
        oneGroupForBar = oneGroup
                && datasetInfos.length == 1
                && (ChartTypeInfo.getPrimType(datasetInfos[0].chartType) == 0 || ChartTypeInfo
                        .getPrimType(datasetInfos[0].chartType) == 1)
                && ycnt == 1;

        boolean preTurn = turnedXZ;
        turnedXZ = oneGroupForBar && datasetInfos[0].minMaxMode != 0;
        if (preTurn ^ turnedXZ) {
            transposeBack();
        }
    }

    /**
     * transpose also sets oneGroup to false, so a later call that is still allowed takes the
     * transposeBack branch and swaps categories and series.
     */
    public void testSwitchGroup() {
        if (canSwitchGroup()) {
            if (oneGroup) {
                if (ycnt > 1) // multi groups
                    transpose();
            } else {
                transposeBack();
            }
        }
    }

    /**
     * Requires canSwapGroups, swapGroup, exactly one dataset, and a prim type other than 8, 9, 10,
     * 11 and 13. datasetInfos[0] is read before any of these checks.
     */
    public boolean canSwitchGroup() {
        int prim = ChartTypeInfo.getPrimType(datasetInfos[0].chartType);
        if (this.canSwapGroups && (swapGroup && datasetInfos.length == 1 && prim != 9
                && prim != 8 && prim != 10
                && prim != 11 && prim != 13)) {
            return true;
        }
        return false;
    }

    /**
     * Moves value groups onto the category axis; this expects one series and one value name per
     * group. Old cell [group][0][category] becomes new cell [0][category][group], old categories
     * become the series, and valuesName supplies the categories. For example, one series by three
     * categories in two groups becomes one group of three series by two categories. The window
     * indices, the category and series filters, and the reverse flags are exchanged to follow
     * their axes.
     */
    private void transpose() {
        Object[][][] values = new Object[data.size()][seriesNames.size()][categoryNames.size()];

        for (int i = 0; i < data.size(); ++i) {
            for (int j = 0; j < seriesNames.size(); ++j) {
                for (int k = 0; k < categoryNames.size(); ++k) {
                    values[i][j][k] = ((List) ((List) data.get(i)).get(j)).get(k);
                }
            }
        }

        List newData = new ArrayList();
        for (int j = 0; j < seriesNames.size(); ++j) {
            List seriesList = new ArrayList();
            for (int k = 0; k < categoryNames.size(); ++k) {
                List valueList = new ArrayList();
                for (int i = 0; i < data.size(); ++i) {
                    valueList.add(values[i][j][k]);
                }
                seriesList.add(valueList);
            }
            newData.add(seriesList);
        }

        data = newData;

        List temp = categoryNames;
        List temp2 = new ArrayList();
        int length = valuesName.length;
        for (int i = 0; i < length; ++i) {
            temp2.add(valuesName[i]);
        }
        categoryNames = temp2;
        categoryCount = valuesName.length;
        seriesNames = temp;
        seriesCount = seriesNames.size();
        ycnt = 1;

        int startIndex = dataRange.categoryStartIndex;
        dataRange.categoryStartIndex = dataRange.seriesStartIndex;
        dataRange.seriesStartIndex = startIndex;
        int endIndex = dataRange.categoryEndIndex;
        dataRange.categoryEndIndex = dataRange.seriesEndIndex;
        dataRange.seriesEndIndex = endIndex;

        ChartDataFilter tempFilter = categoryFilter;
        categoryFilter = seriesFilter;
        seriesFilter = tempFilter;

        boolean rev = reverseCategory;
        reverseCategory = reverseSeries;
        reverseSeries = rev;

        swapGroup = true;
        oneGroup = false;

        swapedGroups = true;
    }

    /**
     * Exchanges the series and category axes inside every group: old cell [g][s][c] becomes
     * [g][c][s]. For example, two series by three categories become three series by two
     * categories. In motion mode every cube is rebuilt and data is left alone. The window indices
     * and reverse flags follow their axes; the category and series filters stay where they are.
     */
    private void transposeBack() {
        if (motionChartDataCubeList != null) {
            List tmpS = new ArrayList();
            for (int tl = 0; tl < motionChartDataCubeList.size(); tl++) {
                List piledSeries = (List) motionChartDataCubeList.get(tl);
                Object[][][] values = new Object[piledSeries.size()][seriesNames.size()][categoryNames.size()];
                for (int i = 0; i < piledSeries.size(); ++i) {
                    for (int j = 0; j < seriesNames.size(); ++j) {
                        for (int k = 0; k < categoryNames.size(); ++k) {
                            values[i][j][k] = ((List) ((List) piledSeries.get(i)).get(j)).get(k);
                        }
                    }
                }

                List newData = new ArrayList();
                for (int j = 0; j < piledSeries.size(); ++j) {
                    List seriesList = new ArrayList();
                    for (int k = 0; k < categoryNames.size(); ++k) {
                        List valueList = new ArrayList();
                        for (int i = 0; i < seriesNames.size(); ++i) {
                            valueList.add(values[j][i][k]);
                        }
                        seriesList.add(valueList);
                    }
                    newData.add(seriesList);
                }
                tmpS.add(newData);
            }
            motionChartDataCubeList = tmpS;
        } else {
            Object[][][] values = new Object[data.size()][seriesNames.size()][categoryNames.size()];
            for (int i = 0; i < data.size(); ++i) {
                for (int j = 0; j < seriesNames.size(); ++j) {
                    for (int k = 0; k < categoryNames.size(); ++k) {
                        values[i][j][k] = ((List) ((List) data.get(i)).get(j)).get(k);
                    }
                }
            }

            List newData = new ArrayList();
            for (int j = 0; j < data.size(); ++j) {
                List seriesList = new ArrayList();
                for (int k = 0; k < categoryNames.size(); ++k) {
                    List valueList = new ArrayList();
                    for (int i = 0; i < seriesNames.size(); ++i) {
                        valueList.add(values[j][i][k]);
                    }
                    seriesList.add(valueList);
                }
                newData.add(seriesList);
            }

            data = newData;
        }

        List temp = categoryNames;
        categoryNames = seriesNames;
        seriesNames = temp;
        seriesCount = seriesNames.size();
        categoryCount = categoryNames.size();

        int startIndex = dataRange.categoryStartIndex;
        dataRange.categoryStartIndex = dataRange.seriesStartIndex;
        dataRange.seriesStartIndex = startIndex;
        int endIndex = dataRange.categoryEndIndex;
        dataRange.categoryEndIndex = dataRange.seriesEndIndex;
        dataRange.seriesEndIndex = endIndex;

        boolean rev = reverseCategory;
        reverseCategory = reverseSeries;
        reverseSeries = rev;

        swapedCategroySeries = true;
    }

    /**
     * Returns the input when the window covers everything. Otherwise it keeps the first ycnt
     * groups and builds subList views, which share storage with the original lists, so writes to
     * either side show in both. For example, category indices 1 and 2 give subList(1, 3).
     */
    private List filterWindow(List db) {
        int categoryStart = dataRange.categoryStart();
        int categoryEnd = dataRange.categoryEnd();
        int seriesStart = dataRange.seriesStart();
        int seriesEnd = dataRange.seriesEnd();

        if (categoryStart == 0 && categoryEnd == categoryCount && seriesStart == 0 && seriesEnd == seriesCount) {
            return db;
        }
        List db0 = new ArrayList();// series
        List db1 = new ArrayList();// category

        for (int i = 0; i < ycnt; i++) {
            db0.add(((List) db.get(i)).subList(seriesStart, seriesEnd));
        }
        for (int i = 0; i < ycnt; i++) {
            List db2 = (List) db0.get(i);
            List db2a = new ArrayList();
            for (int j = 0; j < db2.size(); j++) {
                db2a.add(((List) db2.get(j)).subList(categoryStart, categoryEnd));
            }
            db1.add(db2a);
        }
        return db1;
    }

    /**
     * Returns a new reversed list and leaves the argument unchanged.
     */
    private List reverseList(List l) {
        List l0 = new ArrayList();
        for (int i = l.size() - 1; i >= 0; i--)
            l0.add(l.get(i));
        return l0;
    }

    // if you use this method, you must make sure data is valid
    public boolean isNumberCatgoryName() {
        // Decides by the first name that is not null: it returns true only if that name is a
        // Number, and false for an empty or all-null list.
        for (int i = 0; i < categoryNames.size(); i++) {
            if (categoryNames.get(i) == null) {
                continue;
            }
            if (categoryNames.get(i) instanceof Number) {
                return true;
            }
            break;
        }
        return false;
    }

    /**
     * Set the ChartValueMap
     * 
     * @param valueMap
     *            The valueMap to set.
     */
    public void setValueMap(ChartValueMap valueMap) {
        this.valueMap = valueMap;
    }

    /**
     * @return Returns the valueMap.
     */
    public ChartValueMap getValueMap() {
        return valueMap;
    }

    /**
     * @return Returns the oneGroup.
     */
    public boolean isOneGroup() {
        return oneGroup;
    }

    /**
     * Get chart dataset list(see model.ChartDataSet)
     * 
     * @return
     */
    public List getChartDataSets() {
        return chartDataSets;
    }

    /**
     * Get chart dataset(see model.ChartDataSet)
     * 
     * @param index
     * @return
     */
    public ChartDataSet getChartDataSet(int index) {
        return (ChartDataSet) chartDataSets.get(index);
    }

    /**
     * get original series name(unfiltered)
     * 
     * @return
     */
    public List getOriginalSeriesNames() {
        // Returns the live list, so changes to it also change the model.
        return seriesNames;
    }

    /**
     * get original category name(unfiltered)
     * 
     * @return
     */
    public List getOriginalCategoryNames() {
        return categoryNames;
    }

    /**
     * Counts only the visible window, which can be smaller than the seriesCount field.
     */
    public int getSeriesCount() {
        return dataRange.seriesCount();
    }

    public int getCategoryCount() {
        return dataRange.categoryCount();
    }

    public List getSeriesNames() {
        // When not reversed, the result is a subList view of the stored names; when reversed, it
        // is a copy.
        List seriesNames0 = seriesNames.subList(dataRange.seriesStart(), dataRange.seriesEnd());
        if (reverseSeries)
            seriesNames0 = reverseList(seriesNames0);
        return seriesNames0;
    }

    public List getCategoryNames() {
        List categoryNames0 = categoryNames.subList(dataRange.categoryStart(), dataRange.categoryEnd());
        if (reverseCategory)
            categoryNames0 = reverseList(categoryNames0);
        return categoryNames0;
    }

    /**
     * if model is reversed, index is from right to left
     * 
     * @param index
     * @return
     */
    public Object getSeriesName(int index) {
        // The index counts within the window. For example, with a window from 2 up to, but not
        // including, 6, index 0 gives name 2, or name 5 when reversed.
        if (reverseSeries)
            return seriesNames.get(dataRange.seriesEnd() - 1 - index);
        return seriesNames.get(dataRange.seriesStart() + index);
    }

    /**
     * if model is reversed, index is from right to left
     * 
     * @param index
     * @return
     */
    public Object getCategoryName(int index) {
        if (reverseCategory)
            return categoryNames.get(dataRange.categoryEnd() - 1 - index);
        return categoryNames.get(dataRange.categoryStart() + index);
    }

    /**
     * The filter receives each name with its position in the windowed and reversed list. Without a
     * filter the names go through toString, which throws on a null name.
     */
    public String[] getFilteredSeriesNames() {
        ChartDataFilter filter = getSeriesFilter();
        List seriesNames = getSeriesNames();
        String names[] = new String[seriesNames.size()];
        if (filter != null) {
            for (int i = 0; i < seriesNames.size(); i++) {
                names[i] = filter.filter(seriesNames.get(i), i);
            }
        } else {
            for (int i = 0; i < seriesNames.size(); i++) {
                names[i] = seriesNames.get(i).toString();
            }
        }
        return names;
    }

    public String[] getFilteredCategoryNames() {
        ChartDataFilter filter = getCategoryFilter();
        List categoryNames = getCategoryNames();
        String names[] = new String[categoryNames.size()];
        if (filter != null) {
            for (int i = 0; i < categoryNames.size(); i++) {
                names[i] = filter.filter(categoryNames.get(i), i);
            }
        } else {
            for (int i = 0; i < categoryNames.size(); i++) {
                names[i] = categoryNames.get(i).toString();
            }
        }
        return names;
    }

    public String getFilteredSeriesName(int index) {
        ChartDataFilter filter = getSeriesFilter();
        Object value = getSeriesName(index);
        if (filter != null) {
            return filter.filter(value, index);
        }
        return value.toString();
    }

    public String getFilteredCategoryName(int index) {
        ChartDataFilter filter = getCategoryFilter();
        Object value = getCategoryName(index);
        if (filter != null) {
            return filter.filter(value, index);
        }
        return value.toString();
    }

    /**
     * The ends come from categoryEnd and seriesEnd, so each is one past the last index.
     * setDataWindow expects the last index itself.
     */
    public int[] getDataWindow() {
        int[] w = new int[4];
        w[0] = dataRange.categoryStart();
        w[1] = dataRange.seriesStart();
        w[2] = dataRange.categoryEnd();
        w[3] = dataRange.seriesEnd();
        return w;
    }

    public void setDataWindow(int categoryStart, int seriesStart, int categoryEnd, int seriesEnd) {
        dataRange.categoryStartIndex = categoryStart;
        dataRange.seriesStartIndex = seriesStart;
        dataRange.categoryEndIndex = categoryEnd;
        dataRange.seriesEndIndex = seriesEnd;
    }

    public ChartDataSetInfo[] getDatasetInfos() {
        return datasetInfos;
    }

    public void setDatasetInfos(ChartDataSetInfo[] datasetInfos) {
        this.datasetInfos = datasetInfos;
    }

    public int[] getSeparatingIndex() {
        return separatingIndex;
    }

    public void setSeparatingIndex(int[] separatingIndex) {
        this.separatingIndex = separatingIndex;
    }

    public ChartDataFilter getCategoryFilter() {
        return categoryFilter;
    }

    public ChartDataFilter getSeriesFilter() {
        return seriesFilter;
    }

    public void setSeriesFilter(ChartDataFilter filter) {
        this.seriesFilter = filter;
    }

    public void setCategoryFilter(ChartDataFilter filter) {
        this.categoryFilter = filter;
    }

    public ChartDataFilter getPrimFilter() {
        return primFilter;
    }

    public void setPrimFilter(ChartDataFilter primFilter) {
        this.primFilter = primFilter;
    }

    public ChartDataFilter getSecFilter() {
        return secFilter;
    }

    public void setSecFilter(ChartDataFilter secFilter) {
        this.secFilter = secFilter;
    }

    public ChartDataFilter getHintFilter() {
        return hintFilter;
    }

    public void setHintFilter(ChartDataFilter hintFilter) {
        this.hintFilter = hintFilter;
    }

    public boolean isOneGroupForBar() {
        return oneGroupForBar;
    }

    public boolean isTurnedXZ() {
        return turnedXZ;
    }

    /**
     * Get formated hint value
     * 
     * @param value if value is null, method will return null
     * 
     * @return
     */
    public String getFormatedHintValue(Number value) {
        // Null gives null. Without a hint filter, the value goes through a default DecimalFormat,
        // which uses the default locale's pattern.
        if (value != null) {
            if (hintFilter == null) {
                return new DecimalFormat().format(value);
            }
            return hintFilter.filter(value);
        }
        return null;
    }
    
    /**
     * Expects hintFilter to be set before it is called.
     */
    public String getFormatedHintStringValue(Object value){
    	return hintFilter.filter(value);
    }

    public String getFormatedHintValue(double value) {
        return getFormatedHintValue(new Double(value));
    }

    public boolean isReverseCategory() {
        return reverseCategory;
    }

    public void setReverseCategory(boolean reverseCategory) {
        this.reverseCategory = reverseCategory;
    }

    public boolean isReverseSeries() {
        return reverseSeries;
    }

    public void setReverseSeries(boolean reverseSeries) {
        this.reverseSeries = reverseSeries;
    }

    public void setValuesName(String[] valuesName) {
        this.valuesName = valuesName;
    }

    public String[] getValuesName() {// if none, return null
        return valuesName;
    }

    public String[] getOrignValuesName(int i) {
        // The index wraps around: with two arrays, i = 5 picks array 1.
        return orignValuesName == null ? null : (String[]) orignValuesName.get(i % orignValuesName.size());
    }

    public void setOrignValuesName(List orignValuesName) {
        this.orignValuesName = orignValuesName;
    }

    public String getSingleValuesName(int index) {
        if (valuesName.length == 1)
            return valuesName[0];
        // Spreads the names evenly over the series by category cells. Example: 2 series by 3
        // categories with 3 names maps index 5 to name 5 * 3 / 6 = 2.
        return valuesName[index * valuesName.length / (seriesCount * categoryCount)];
    }

    public void setOneGroup(boolean i) {
        oneGroup = i;
    }

    public int getYcnt() {
        return ycnt;
    }

    public String mapRowName(String name) {
        // The empty string maps to null and any other name is returned unchanged; a null name
        // throws.
        return name.equals("") ? null //$NON-NLS-1$
                : name;
    }

    /**
     * The window over the outer name lists. Stored indices are inclusive and -1 means unset, while
     * the end methods return exclusive bounds clamped to the current list sizes.
     */
    class TableRange {
        int categoryStartIndex = -1;

        int seriesStartIndex = -1;

        int categoryEndIndex = -1;

        int seriesEndIndex = -1;

        int categoryCount() {
            return categoryEnd() - categoryStart();
        }

        int seriesCount() {
            return seriesEnd() - seriesStart();
        }

        int categoryStart() {
            // A negative start, or a start after an end that is above 0, gives 0. A start past the
            // list is clamped to the last index. For example, with four names, start 7 and end -1
            // give a start of 3 and an end of 4, so one category shows.
            if (categoryStartIndex < 0 || (categoryStartIndex > categoryEndIndex && categoryEndIndex > 0)) {
                return 0;
            }
            return categoryStartIndex >= categoryNames.size() ? categoryNames.size() - 1 : categoryStartIndex;
        }

        int categoryEnd() {
            // An end that is negative, past the list, or below the start gives the full size;
            // otherwise the end is returned plus one. For example, start 1 and end 2 give the
            // window 1 up to 3.
            if (categoryEndIndex >= categoryNames.size() || categoryEndIndex < 0 || categoryStartIndex > categoryEndIndex)
                return categoryNames.size();
            return 1 + categoryEndIndex;
        }

        int seriesStart() {
            // Uses the same rules as categoryStart, applied to the series names.
            if (seriesStartIndex < 0 || (seriesStartIndex > seriesEndIndex && seriesEndIndex > 0)) {
                return 0;
            }
            return seriesStartIndex >= seriesNames.size() ? seriesNames.size() - 1 : seriesStartIndex;
        }

        int seriesEnd() {
            // Uses the same rules as categoryEnd, applied to the series names.
            if (seriesEndIndex >= seriesNames.size() || seriesEndIndex < 0 || seriesStartIndex > seriesEndIndex)
                return seriesNames.size();
            return 1 + seriesEndIndex;
        }
    }

    /**
     * @return Returns the swapGroup.
     */
    public boolean isSwapGroup() {
        return swapGroup;
    }

    /**
     * @param swapGroup
     *            The swapGroup to set.
     */
    public void setSwapGroup(boolean swapGroup) {
        // Takes effect at the next init, through canSwitchGroup.
        this.swapGroup = swapGroup;
    }

    /**
     * get data list
     * 
     * @return
     */
    public List getData() {
        // After init in motion mode this is the last cube that init processed.
        return data;
    }

    public String getCategoryNmae() {
        return categoryNmae;
    }

    public void setCategoryNmae(String categoryNmae) {
        this.categoryNmae = categoryNmae;
    }

    public String getSeriesN() {
        return seriesN;
    }

    public void setSeriesN(String seriesN) {
        this.seriesN = seriesN;
    }

    public String getFormatedHintCategoryValue(Object value, int index) {
        if (value != null) {
            if (categoryFilter == null) {
                return value.toString();
            }
            return categoryFilter.filter(value, index);
        }
        return null;
    }

    public String getFormatedHintSeriesValue(Object value, int index) {
        if (value != null) {
            if (seriesFilter == null) {
                return value.toString();
            }
            return seriesFilter.filter(value, index);
        }
        return null;
    }

    public String getValuesName(int i) {
        return valuesName[i];
    }

    public boolean isDetail() {
        return detail;
    }

    public void setDetail(boolean detail) {

        this.detail = detail;
    }

    public ChartDataFilter getHintPercentFilter() {
        return hintPercentFilter;
    }

    public void setHintPercentFilter(ChartDataFilter hintPercentFilter) {
        this.hintPercentFilter = hintPercentFilter;
    }

    /**
     * Parses semicolon-separated integers; for example, "3;5" gives {3, 5}. Any part that is not
     * an integer makes parseInt throw, and null keeps the previous array.
     */
    public void setBulletDataSize(String dataSize) {
        if (dataSize == null)
            return;
        String[] datas = dataSize.split(";");
        final int dataLength = datas.length;
        bulletDataSize = new int[dataLength];
        for (int i = 0; i < dataLength; i++) {
            String data = datas[i];
            bulletDataSize[i] = Integer.parseInt(data);
        }

    }

    public void setIndexValueTypes(int[] indexValueTypes) {
        this.indexValueTypes = indexValueTypes;
    }

    /**
     * Copies the list into an array, so each element must be a String array.
     */
    public void setAllShowValue(List allShowValue) {
        this.allShowValue = new String[allShowValue.size()][];
        for (int i = 0; i < allShowValue.size(); i++)
            this.allShowValue[i] = (String[]) allShowValue.get(i);
    }

    public String[][] getAllShowValue() {
        return allShowValue;
    }

    public boolean isSwapedGroups() {

        return swapedGroups;
    }

    public boolean getIsCanSwaproups() {
        return canSwapGroups;
    }

    public void setIsCanSwaproups(boolean canSwapGroups) {
        this.canSwapGroups = canSwapGroups;
    }

    /**
     * @return Returns the motionChartDataCubeList.
     */
    public List getMotionChartDataCubeList() {
        return this.motionChartDataCubeList;
    }

    /**
     * @param motionChartDataCubeList
     *            The motionChartDataCubeList to set.
     */
    public void setMotionChartDataCubeList(List motionChartDataCubeList) {
        // A non-null list switches init to the motion path.
        this.motionChartDataCubeList = motionChartDataCubeList;
    }

    /**
     * @param motionChartGroupNames
     *            The motionChartGroupNames to set.
     */
    public void setMotionChartGroupNames(List motionChartGroupNames) {
        this.motionChartGroupNames = motionChartGroupNames;
    }

    /**
     * @return Returns the motionChartGroupNames.
     */
    public List getMotionChartGroupNames() {
        return this.motionChartGroupNames;
    }

    /**
     * @return Returns the motionFieldIndex.
     */
    public int getMotionFieldIndex() {
        return motionFieldIndex;
    }

    /**
     * @param motionFieldIndex
     *            The motionFieldIndex to set.
     */
    public void setMotionFieldIndex(int motionFieldIndex) {
        this.motionFieldIndex = motionFieldIndex;
    }

    public boolean getShowMotionHistory() {
        return showMotionHistory;
    }

    public void setShowMotionHistory(boolean showHistory) {
        // Has an effect only when the first dataset has prim type 9.
        showMotionHistory = showHistory;
    }

    /**
     * A value of 1 or 2 makes init skip calculateMinMax in the standard path.
     */
    public void setValueSqlType(int valueSqlType) {
        this.valueSqlType = valueSqlType;
    }

    public int getValueSqlType() {
        return valueSqlType;
    }

    public void setCategorySqlType(int categorySqlType) {
        this.categorySqlType = categorySqlType;
    }

    public int getCategorySqlType() {
        // While groups are swapped and swapping is allowed, the categories hold what were series,
        // so the series SQL type is reported.
        if (swapGroup && this.canSwitchGroup()) {
            return seriesSqlType;
        } else {
            return categorySqlType;
        }
    }

    public void setSeriesSqlType(int seriesSqlType) {
        this.seriesSqlType = seriesSqlType;
    }

    public int getSeriesSqlType() {
        // Unlike getCategorySqlType, this checks swapedGroups, which only transpose sets, rather
        // than swapGroup.
        if (swapedGroups && this.canSwitchGroup()) {
            return categorySqlType;
        } else {
            return seriesSqlType;
        }
    }


	/**
	 * These six getters return the bounds that the motion pass of init gathers; they stay 0
	 * without a motion run.
	 */
	public double getMaxX() {
		return maxX;
	}


	public double getMaxY() {
		return maxY;
	}


	public double getMaxZ() {
		return maxZ;
	}


	public double getMinX() {
		return minX;
	}


	public double getMinY() {
		return minY;
	}


	public double getMinZ() {
		return minZ;
	}


	/**
	 * True once transposeBack has exchanged categories and series.
	 */
	public boolean swapedCategroySeries() {
		return swapedCategroySeries;
	}
}
