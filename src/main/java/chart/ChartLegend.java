package chart;

import chart.data.ChartDataSet;
import chart.data.ChartDataUsedInfo;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartIcon;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTextStyle;
import chart.properties.ChartComponentProperties;
import chart.properties.ChartLabelProperties;
import chart.properties.ChartLegendProperties;
import chart.properties.ChartNodeProperties;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

/**
 * Legend component. Placement values NONE to WEST, and the alignment values L_T, CENTER and R_B,
 * are separate sets that share numbers: R_B and EAST are both 2.
 */
public class ChartLegend extends ChartComponent {
	public static final int NONE = 0;
	public static final int NORTH = 1;
	public static final int EAST = 2;
	public static final int SOUTH = 3;
	public static final int WEST = 4;

	public static final int L_T = 0; // left_top
	public static final int CENTER = 1; // center
	public static final int R_B = 2; // right_bottom

	private ChartPlatform platform;
	private ChartLegendProperties properties;
	private ChartLegendLM layoutManager;
	private ChartLegendTableModel tableModel;

	private List seriesLabels;
	private ChartLabel[] labels;
	private ChartLabel[] oriLabels;
	private int[] iconStyleList;
	public String[] hintText;
	private ChartLabel totalValueLabel; // stack chart total value labels

	ChartScrollBar scrollBar;
	int legendLabelNum = 1;
	int paintLabelNum;

	boolean expand = true; // whether expand or not.
	private boolean drawExpandButton = false;
	boolean located = false;

	protected Rectangle paperBounds;

	public ChartLegend(ChartPlatform platform) {
		this.platform = platform;

		properties = new ChartLegendProperties();
		tableModel = new ChartLegendTableModel(this);
		layoutManager = new ChartLegendLM(this);
	}

	public ChartLegend(ChartPlatform platform, ChartLegendProperties properties) {
		this.platform = platform;
		this.properties = properties;

		tableModel = new ChartLegendTableModel(this);
		layoutManager = new ChartLegendLM(this);
	}

	public void init() {
		setBackground(properties.getBackground());
		int maxNumsOfLabels = layoutManager.getMaxNumsOfLabels();

		tableModel.setMaxNumsOfLabel(maxNumsOfLabels);
		tableModel.createChildrenLabels();

		seriesLabels = tableModel.getSeriesLabels();
		labels = tableModel.getLabels();
		totalValueLabel = tableModel.getTotalValueLabel();
		oriLabels = new ChartLabel[labels.length];

		for (int i = 0; i < labels.length; i++) {
			oriLabels[i] = new ChartLabel(labels[i].getText());
		}

		// R_B is 2, the same value as EAST, so the switches in locate and computeAvailableSize
		// treat this auto placement as EAST.
		if (properties.isAutoSize() && properties.getPlacement() == NONE) {
			properties.setPlacement(R_B);
		}

		setLabelStyle();
		setIconStyle();
	}

	public void createChildren(ChartComponentProperties properties) {
	}

	/**
	 * Set the legend icon style. If the chart is auto, icon style of the legend
	 * is auto, or inherit the node shapes from the line graph.
	 */
	public void setIconStyle() {
		boolean isSetNodeStyle = (properties.getInheritShapeFromNode() || properties
				.isShowLineForLineChart()) ? true : false;

		List lineNodeList = platform.getChartCoordinatePaper().getProperties()
				.getGraphProperties().getLineNodeList();
		iconStyleList = properties.getIconStyleList();
		int count = 0;

		for (int i = 0; i < labels.length; i++) {
			/**If the graph used node as signs, get node shape
	         * from line graph node list as node shape of legend.
	         */
	        if (isSetNodeStyle && (labels[i].getIcon().getIsLineIcon()
	                || labels[i].getIcon().getIsNodeMark())) {
	            // count advances only for line or node-mark labels, so node shapes cycle over
	            // those labels alone. With 3 nodes and 5 such labels, nodes 0,1,2,0,1 are used.
	            // The node list must be non-empty whenever a label qualifies, because count % 0
	            // throws ArithmeticException.
	            ChartNodeProperties cnProperties = (ChartNodeProperties) lineNodeList
	                    .get(count % lineNodeList.size());			
				labels[i].setIconStyle(cnProperties.getShapeStyle());
				count++;
			} else if (iconStyleList != null && iconStyleList.length != 0) {
				// Configured styles cycle by label index i, not by count.
				labels[i].setIconStyle(iconStyleList[i % iconStyleList.length]);
			} else {
				labels[i].setIconStyle(0);
			}
		}
		
		buildLegendIconStyleList();
	}
	
	/**
	 * Build the legend icon style in two-dimension for evaluating.
	 * Structure is[[2,4,5,6],[5,6],[7,8]],each int array refer to all
	 * the icon's individual shape of the first dimension series.
	 * If the series which is null, the value is an int array with zero-length.
	 */
	private void buildLegendIconStyleList() {
		List dataSetList = this.platform.getDataSetModel().getChartDataSets();
		List iconStyleList = new ArrayList();
		
		int len = dataSetList.size();
		int count = 0;
		
		for(int i=0;i<len;i++){
			ChartDataSet set = (ChartDataSet)dataSetList.get(i);
			int arrLen = set.getLegendSeriesLabels().size() > labels.length ? labels.length : set.getLegendSeriesLabels().size();
			int[] styles = new int[arrLen];
			
			for(int j=0;j<arrLen;j++){
				if(j + count < labels.length){
					styles[j] = labels[j+count].getIconStyle();
				}
			}
			iconStyleList.add(styles);
			
			count += arrLen;
		}
		
		this.platform.getChartRenderInfo().setLegendIconStyleList(iconStyleList);
	}

	public int[] getIconStyleList() {
		// Rebuilds from the icons only when the array is null or shorter than labels. A longer
		// array from properties is returned as is.
		if (iconStyleList == null || iconStyleList.length < labels.length) {
			iconStyleList = new int[labels.length];

			for (int i = 0; i < labels.length; i++) {
				iconStyleList[i] = labels[i].getIcon().getIconStyle();
			}
		}

		return iconStyleList;
	}

	/**
	 * Set legend label style.
	 */
	public void setLabelStyle() {
		boolean isSetNodeStyle = (properties.getInheritShapeFromNode() || properties
				.isShowLineForLineChart()) ? true : false;

		List lineNodeList = platform.getChartCoordinatePaper().getProperties()
				.getGraphProperties().getLineNodeList();
		ChartLabelProperties template, properites;
		int count = 0;

		for (int i = 0; i < labels.length; i++) {
			// A fresh clone per label, because the loop changes icon, pen and text on it.
			template = (ChartLabelProperties) properties.getLabelStyle()
					.clone();

			/**
			 * If the graph used node as signs, get fill and border color from
			 * line graph node list as fill and border color of legend.
			 */
			if (isSetNodeStyle
					&& (labels[i].getIcon().getIsLineIcon() || labels[i]
							.getIcon().getIsNodeMark())) {
				ChartNodeProperties cnProperties = (ChartNodeProperties) lineNodeList
						.get(count % lineNodeList.size());
				ChartColorPattern fillColor = new ChartColorPattern(
						cnProperties.getNFillClr());
				// Node transparency is a percentage scaled to 0..1, so 40 becomes 0.4f.
				fillColor.setAlpha(cnProperties.getNFillClrTrans() / 100f);

				/**
				 * If not use condition style get the fill color from
				 * graph else still use condition fill color.
				 */
				if (!labels[i].getIcon().getUseCondition()) {
					template.getIcon().setColor(fillColor);
				} else {
					// Labels styled by a condition keep their own fill color instead of the node
					// color.
					template.getIcon().setUseCondition(true);
					template.getIcon().setColor(labels[i].getIcon().getColor());
				}

				ChartPenStyle pen = new ChartPenStyle();
				pen.setDashPattern(cnProperties.getBorderStyle());
				pen.setPenWidth(cnProperties.getBorderThickness());
				pen.setPenColor(new ChartColorPattern(cnProperties
						.getBorderClr()));
				pen.setTransparency(cnProperties.getBorderClrTrans() / 100f);

				template.getIcon().setPen(pen);
				count++;
			} else {
				template.getIcon().setColor(labels[i].getIcon().getColor());
				template.getIcon().setPen(labels[i].getIcon().getPen());
			}

			template.getIcon().setIsLineIcon(labels[i].getIcon().getIsLineIcon());
			template.getIcon().setIsNodeMark(labels[i].getIcon().getIsNodeMark());

			template.getIcon().setLineStylePen(labels[i].getIcon().getLineStylePen());
			template.getIcon().setLineColor(labels[i].getIcon().getLineColor());
			
			template.setText(labels[i].getText());
			template.setBackground(null);
			template.setTextAlignment(CENTER);
			labels[i].setProperties(template);
			labels[i].background = null;
		}

		if (totalValueLabel != null) {
			properites = (ChartLabelProperties) properties.getLabelStyle()
					.clone();
			properites.setText(totalValueLabel.getText());
			properites.setBackground(null);
			properites.setTextAlignment(4);
			totalValueLabel.setProperties(properites);
			totalValueLabel.background = null;
		}
	}

	/**
	 * Set style for legend label
	 * 
	 * @param icon
	 * @param lcs
	 * @param iconAlignment
	 * @param textAlignment
	 * @param iconTextGap
	 */
	public void setLabelStyle(ChartIcon icon, ChartTextStyle lcs,
			int iconAlignment, int textAlignment, int iconTextGap) {
		for (int i = 0; i < labels.length; i++) {
			labels[i].setIconAlignment(iconAlignment);
			labels[i].setTextAlignment(textAlignment);
			labels[i].setIconTextGap(iconTextGap);

			ChartIcon icon_ = (ChartIcon) icon.clone();
			labels[i].getIcon().setPen(icon_.getPen());
			labels[i].getIcon().setIconWidth(icon.getIconWidth());
			labels[i].getIcon().setIconHeight(icon.getIconHeight());
			labels[i].setChartTextStyle(lcs);
			labels[i].getIcon().setColor(icon.getColor());
			labels[i].getIcon().setIsLineIcon(icon.getIsLineIcon());

			if (icon.getIsLineIcon()) {
				labels[i].getIcon().setLineStylePen(icon.getLineStylePen());
			}
		}
	}

	public void locate() {
		setLabelStyle();
		setIconStyle();

		boolean isHeatMap = false;
		
		if(this.platform.getChartDefinition() != null) {
			isHeatMap = this.platform.getChartDefinition().isHeatMapChart();
		}
		
		// located makes the placement below run only on the first call. Later calls only set
		// styles, re-run the layout and update the scroll bar.
		if (!located && platform.getProperties().isShowLegend() && !isHeatMap) {

			located = true;
			Rectangle plotSize = platform.getGraphisRect();

			getExtraSize(plotSize.width
					* 0.25F - 2
					* ChartEnv.GAP_BETWEEN_COMPNENT, plotSize.height
					* 0.25F - 2
					* ChartEnv.GAP_BETWEEN_COMPNENT);

			Rectangle bounds = getBounds();
			float xLoc = 0, yLoc = 0;
			getProperties().getBackground().getPen().getPenWidth();
			int placement = getProperties().getPlacement();

			if (platform.getProperties().isShowLegend()) {
				switch (placement) {
				case NORTH:
					// Placement is applied only after paperBounds is set with a positive width.
					// Otherwise the current bounds stay.
					if (paperBounds != null && paperBounds.width > 0) {
						yLoc = plotSize.y + ChartEnv.COMPONENT_MARGIN;
						// The legend fills the space from the plot top plus the margin down to the
						// paper. With a plot y of 0, a margin of 5 and a paper y of 60, the height is 55.
						float legendH = paperBounds.y - yLoc;
						setBounds(bounds.x, (int) yLoc, bounds.width,
								(int) legendH);
					}
					break;
				case EAST:
					if (paperBounds != null && paperBounds.width > 0) {
						xLoc = paperBounds.x + paperBounds.width;
						setBounds((int) xLoc, bounds.y, bounds.width,
								bounds.height);
					}
					break;
				case SOUTH:
					if (paperBounds != null && paperBounds.width > 0) {
						yLoc = paperBounds.y + paperBounds.height;
						float legendH = plotSize.y + plotSize.height - yLoc
								- ChartEnv.COMPONENT_MARGIN;
						// Clamped to 0 when the paper reaches into the bottom margin.
						legendH = legendH < 0 ? 0 : legendH;
						setBounds(bounds.x, (int) yLoc, bounds.width,
								(int) legendH);
					}
					break;
				case WEST:
					if (paperBounds != null && paperBounds.width > 0) {
						// The legend spans from the plot's left edge plus the margin to the
						// paper's left edge. The width is clamped at 0.
						xLoc = plotSize.x + ChartEnv.COMPONENT_MARGIN;
						float legendW = paperBounds.x - xLoc;
						legendW = legendW > 0 ? legendW : 0;
						setBounds((int) xLoc, bounds.y, (int) legendW,
								bounds.height);
					}
					break;
				default:
					break;
				}
			}
		}

		layoutManager.doLayout();
		
		updateScrollStatus();
		// A collapsed legend with a scroll bar is widened by 16. An EAST legend also moves left by
		// 16, so its right edge stays put.
		if (!expand && scrollBar != null) {
			Rectangle rect = getBounds();
			// widen by the scroll bar width
			setSize(rect.width + 16, rect.height);

			if (properties != null
					&& properties.getPlacement() == ChartLegend.EAST) {
				setLocation(rect.x - 16, rect.y);
			}
		}

		if (scrollBar != null) {
			scrollBar.locate();
		}

		// When collapsed, the total label is hidden by moving it to (-1,-1) with zero size.
		if (this.totalValueLabel != null && !this.expand) {
			this.totalValueLabel.setLocation(-1, -1);
			this.totalValueLabel.setSize(0, 0);
		}
	}

	public void doLayout() {
	}

	/**
	 * Scroll position and extent are fractions of all labels. With start 4, 10 labels and 3
	 * painted, they are 0.4 and 0.3. Values outside 0..1 become 0. legendLabelNum is never below
	 * 1, so the division is safe from zero.
	 */
	void updateScrollStatus() {
		if (scrollBar != null) {
			float min = (float) getChartPlatform().getLegendLabelStart()
					/ legendLabelNum;
			min = min > 1.f || min < 0.f ? 0.f : min;
			float extend = (float) paintLabelNum / legendLabelNum;
			extend = extend > 1.f || extend < 0.f ? 0.f : extend;
			scrollBar.setStatus(min, extend);
		}
	}

	public void paint(Graphics2D g) {
		if (platform.getProperties().isShowLegend()) {
			background = properties.getBackground();

			super.paint(g);
			super.paintBorder(g);
			if (scrollBar != null) {
				scrollBar.paint(g);
			}
		}
	}

	/**
	 * Get Integer value of Y for use as a coordinate. If rounding differs from
	 * truncation the rounded value is returned, otherwise the truncated value
	 * plus one.
	 */
	public static int ceil(double y) {
		if (Math.round(y) != (int) y) {
			return (int) Math.round(y);
		} else {
			return (int) (y) + 1;
		}
	}

	public List getLegendSeriesLabels() {
		return seriesLabels;
	}

	public ChartLabel[] getLabels() {
		return labels;
	}

	public int getPrePlacement() {
		return this.properties.getPlacement();
	}

	public int getPreferredPlacement() {
		return this.properties.getPlacement();
	}

	public ChartPlatform getChartPlatform() {
		return platform;
	}

	public ChartLegendProperties getProperties() {
		return properties;
	}

	public void setProperties(ChartLegendProperties properties) {
		this.properties = properties;
	}

	/**
	 * Hit testing uses the bounds here, while contains always answers false.
	 */
	public ChartObject getChartObject(int x, int y) {
		if (getBounds().contains(x, y)) {
			return this;
		}
		return null;
	}

	/**
	 * Always returns false.
	 */
	public boolean contains(int x, int y) {
		return false;
	}

	/**
	 * Get the text of the label under the cursor, to be shown as a hint. If
	 * there is no such label, return null.
	 * 
	 * @return hint text of the label that meets the condition.
	 */
	public String[] getHintValue(int xLoc, int yLoc) {
		// Returns null when tips are off or no label is under the point.
		if (!properties.isShowTips()) {
			return null;
		}

		hintText = new String[1];
		ChartLabel[] cls = getLabels();
		ChartLabel[] cl_yl = getOriLabels();
		int len = cl_yl.length;

		// x and y are coordinate for the component.
		int x = xLoc - getBounds().x;
		int y = yLoc - getBounds().y;
		// The loop runs over the length of oriLabels and indexes labels with it, so labels must be
		// at least as long. init makes them equal.
		for (int i = 0; i < len; i++) {
			if (cls[i].contains(xLoc, yLoc)) {
				hintText[0] = cl_yl[i].getText();
				break;
			}
		}

		// Checked last, so the total label wins if both labels match the point.
		if(totalValueLabel != null && totalValueLabel.contains(xLoc, yLoc)){
			hintText[0] = totalValueLabel.getText();
		}
		
		if (hintText[0] == null) {
			hintText = null;
		}

		return hintText;
	}

	public ChartLabel[] getOriLabels() {
		return oriLabels;
	}

	public ChartLabel getTotalValueLabel() {
		return this.totalValueLabel;
	}

	/**
	 * Get the shape of general path created from labels.
	 * 
	 * @return the shapes of labels.
	 */
	public Shape[] getLabelsShapes() {
		// Each shape is the closed rectangle of a label's x, y, width and height.
		int len = labels.length;
		GeneralPath[] gp = new GeneralPath[len];
		for (int i = 0; i < len; i++) {
			gp[i] = new GeneralPath();
			gp[i].reset();
			float x1 = labels[i].x;
			float y1 = labels[i].y;
			float w = labels[i].getWidth();
			float h = labels[i].getHeight();
			gp[i].moveTo(x1, y1);
			gp[i].lineTo(x1 + w, y1);
			gp[i].lineTo(x1 + w, y1 + h);
			gp[i].lineTo(x1, y1 + h);
			gp[i].lineTo(x1, y1);
			gp[i].closePath();
		}
		return gp;
	}

	public void setScrollBar(ChartScrollBar scrollBar) {
		this.scrollBar = scrollBar;
	}

	public void setLegendLabelNum(int labelNum) {
		// Values of 1 or less count as 1, which keeps the divisor in updateScrollStatus at 1 or
		// more.
		legendLabelNum = labelNum > 1 ? labelNum : 1;
	}

	public void setPaintLabelNum(int num) {
		paintLabelNum = num;
	}

	public void setIsExpand(boolean expand) {
		this.expand = expand;
		layoutManager.setIsExpand(expand);
	}

	public boolean isExpand() {
		return this.expand;
	}

	public void calculateWHRate() {
		this.layoutManager.calculateUsedLegendRate();
	}

	public float[] getWHRate() {
		return this.layoutManager.getLegendWHRate();
	}

	/**
	 * Set expand button mark. If it is true and the legend is large enough to
	 * hold a expand button, draw a expand button. If it is false, don't draw.
	 * @param draw
	 */
	public void setDrawExpandButton(boolean draw) {
		this.drawExpandButton = draw;
	}

	/**
	 * To find whether draw a expand button. Return true so draw a button.
	 * @return
	 */
	public boolean getDrawExpandButton(){
		return this.drawExpandButton;
	}
	
	/**
	 * Return the link information of the legend
	 * at the coordinates where the mouse is in.
	 * @param x
	 * @param y
	 * @return
	 */
	public int[] getLinkInfo(int x, int y){
		int[] linkInfo = null;
		
		// Returns null when there is no link list, when no label is hit, or when the hit index is
		// past the end of the link list.
		if (platform.getShowValueConditions().getLegendLink() == null){
		    return null;
		}
		
		ChartLabel[] cls = getLabels();
		int count = cls.length;
		
		int currX = x - getBounds().x;
		int currY = y - getBounds().y;

		for(int i=0;i<count;i++){
			if(cls[i].contains(x, y)){
				if(i < platform.getShowValueConditions().getLegendLink().size()){
					linkInfo = ((ChartDataUsedInfo)(platform.getShowValueConditions().getLegendLink().get(i))).getChartLinkInfo();
				}
				
				break;
			}
		}
		
		return linkInfo;
	}
	
	protected boolean preparedLocate = false;
	float[] fullSize = null;

	/**
	 * Styles are applied only on the first call. fullSize holds the legend's width and height with
	 * all labels in one row (NORTH/SOUTH) or one column (any other placement). For SOUTH with 4
	 * labels 50 wide, margin 5 plus pen 1, and spacing 10, the width is 12+200+30=242.
	 */
	public void calculateMaxSize() {
		if (!this.preparedLocate) {
			setLabelStyle();
			setIconStyle();
			preparedLocate = true;
		}

		float[] maxSize = new float[2];
		layoutManager.getMaxLabelSize(maxSize);

		float[] availableSize = computeAvailableSize();

		int labelCount = -1;
		if (getLabels() != null) {
			labelCount = getLabels().length;
		}

		ChartLegendProperties properties = getProperties();
		float penWidth = properties.getBackground().getPen().getPenWidth();
		float leftMargin = properties.getLeftMargin() + penWidth;
		float topMargin = properties.getTopMargin() + penWidth;
		float labelHSpacing = properties.getLabelHSpacing();
		float labelVSpacing = properties.getLabelVSpacing();

		float iconTextGap = properties.getLabelStyle().getIconTextGap();

		availableSize[0] -= 2 * leftMargin;
		availableSize[1] -= 2 * topMargin;

		int xNum = (int) (availableSize[0] / maxSize[0]);
		int yNum = (int) (availableSize[1] / (maxSize[1] + labelVSpacing));
		yNum = yNum <= 0 ? 1 : yNum;
		xNum = xNum <= 0 ? 1 : xNum;

		int columnNum = 0; // Column number of legend.
		int rowNum = 0; // Row number of legend.

		if (properties.getPlacement() == EAST
				|| properties.getPlacement() == WEST) {
			columnNum = 1;
			rowNum = labelCount;

		} else if (properties.getPlacement() == SOUTH
				|| properties.getPlacement() == NORTH) {
			columnNum = labelCount;
			rowNum = 1;

		} else {
			columnNum = 1;
			rowNum = labelCount;
		}
		fullSize = new float[2];
		fullSize[0] = 2 * leftMargin + columnNum * maxSize[0]
				+ (columnNum - 1) * labelHSpacing;
		fullSize[1] = 2 * topMargin + rowNum * maxSize[1]
				+ (rowNum - 1) * labelVSpacing;
	}
	
	/**
	 * EAST/WEST get a quarter of the plot width and the full height. NORTH/SOUTH get the full
	 * width and a quarter of the height. Both subtract the gaps and twice the pen width. NONE uses
	 * the legend's own bounds. Any other value gives 0,0, and every result is clamped at 0.
	 */
	private float[] computeAvailableSize() {
		float[] availableSize = new float[2];

		int TOTAL_WIDTH = 0; // Size of the legend.
		int TOTAL_HEIGHT = 0; // Size of the legend.

		ChartLegendProperties properties = getProperties();
		float margin = properties.getBackground().getPen().getPenWidth();
		float labelHSpacing = properties.getLabelHSpacing();
		float labelVSpacing = properties.getLabelVSpacing();

		Rectangle plotSize = getChartPlatform().getGraphisRect();

		switch (properties.getPlacement()) {
		case EAST:
		case WEST: {
			TOTAL_WIDTH = (int) (4.0 / 16.0 * plotSize.getWidth()
					- 2 * ChartEnv.GAP_BETWEEN_COMPNENT - 2 * margin);
			TOTAL_WIDTH = TOTAL_WIDTH > 0 ? TOTAL_WIDTH : 0;
			TOTAL_HEIGHT = (int) (plotSize.getHeight()
					- 2 * ChartEnv.GAP_BETWEEN_COMPNENT - 2 * margin);
			TOTAL_HEIGHT = TOTAL_HEIGHT > 0 ? TOTAL_HEIGHT : 0;
		}
			break;
		case SOUTH:
		case NORTH: {
			TOTAL_WIDTH = (int) (plotSize.getWidth() - 2
					* ChartEnv.GAP_BETWEEN_COMPNENT - 2 * margin);
			TOTAL_WIDTH = TOTAL_WIDTH > 0 ? TOTAL_WIDTH : 0;
			TOTAL_HEIGHT = (int) (4.0 / 16.0 * plotSize.getHeight()
					- 2 * ChartEnv.GAP_BETWEEN_COMPNENT - 2 * margin);
			TOTAL_HEIGHT = TOTAL_HEIGHT > 0 ? TOTAL_HEIGHT : 0;
		}
			break;
		case NONE: {
			TOTAL_WIDTH = (int) (getBounds().getWidth() - 2 * margin);
			TOTAL_WIDTH = TOTAL_WIDTH > 0 ? TOTAL_WIDTH : 0;
			TOTAL_HEIGHT = (int) (getBounds().getHeight() - 2 * margin);
			TOTAL_HEIGHT = TOTAL_HEIGHT > 0 ? TOTAL_HEIGHT : 0;
		}
			break;
		default:
			break;
		}

		availableSize[0] = TOTAL_WIDTH;
		availableSize[1] = TOTAL_HEIGHT;

		return availableSize;
	}

	/**
	 * Per axis, the amount by which the expected size exceeds fullSize. Expecting 200 with a full
	 * size of 150 gives 50. Both values are 0 for heat maps or before calculateMaxSize has run.
	 */
	public float[] getExtraSize(float expectedWidth, float expectedHeight) {
		float[] extraSize = new float[] { 0, 0 };

		boolean isHeatMap = false;
		
		if(this.platform.getChartDefinition() != null) {
			isHeatMap = this.platform.getChartDefinition().isHeatMapChart();
		}
		
		if (!isHeatMap) {
			if (fullSize != null && fullSize[0] < expectedWidth) {
				extraSize[0] = expectedWidth - fullSize[0];
			}

			if (fullSize != null && fullSize[1] < expectedHeight) {
				extraSize[1] = expectedHeight - fullSize[1];
			}
		}
		
		return extraSize;
	}

	public float[] getFullSize() {
		return fullSize;
	}
}
