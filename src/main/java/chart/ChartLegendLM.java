/*
 * Lays out a chart legend inside the platform's graphics rectangle: it measures the labels to get
 * one shared cell size, sizes and places the legend box, then positions each label or gradient
 * sub-legend inside that box. calculateUsedLegendRate runs calculateMaxLabelSize and then
 * layoutLegend, and doLayout later positions the contents. doLayout therefore relies on the labels
 * array, the cell size and the bounds fields those two steps leave behind. Placement 0 keeps the
 * legend's own box, placements 1 and 3 use a quarter-height band at the top or bottom, and 2 and 4
 * use a quarter-width band at the right or left. When expanded is false, cells shrink to icon size
 * and calculateLegendSize and calculateBounds take over the sizing.
 */
package chart;

import chart.properties.ChartLegendColorByProperties;
import chart.properties.ChartLegendProperties;
import chart.util.ChartRenderTools;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Layout helper bound to one ChartLegend. Its fields are intermediate results carried from the
 * measuring step to the sizing and placing steps, so the order in which the public methods are
 * called matters.
 */
public class ChartLegendLM
{	

	private ChartLegend legend; 
	/**
	 * Re-read from the legend in calculateMaxLabelSize, layoutLabels and calculateLegendSize, so
	 * those steps see the legend's current properties rather than the ones cached by the
	 * constructor.
	 */
	private ChartLegendProperties properties; 
	private ChartPlatform platform;
	
	/**
	 * The array returned by the legend; layout writes sizes, locations, icon widths and
	 * replacement text straight into these label objects.
	 */
	private ChartLabel[] labels;
	/**
	 * 最大图例项高度和长度
	 */
	private int maxItemWidth;
	/**
	 * One cell size is shared by every label: the widest label and the tallest label or icon, plus
	 * padding. calculateMaxLabelSize sets it, or calculateLegendSize sets it to the icon size in
	 * collapsed mode.
	 */
	private int maxItemHeight;  
	
	/**
	 * Scratch position of the label being placed, relative to the legend box.
	 */
	private int itemX;                   
	private int itemY;                      
	
	/**
	 * Legend box relative to the graphics rectangle's origin; the rectangle's x and y are added
	 * only when setBounds is called.
	 */
	private int boundsX;
	private int boundsY;
	private int boundsWidth;
	private int boundsHeight;
	
	private List seriesLabels;
	
	/** 文本换行 */
	private boolean wordWrap;
	
	/**
	 * Optional total row. When present it takes a full-width row below the labels and adds one to
	 * the row counts.
	 */
	private ChartLabel totalValueLabel;
	
	/**
	 * When false the legend collapses to icon-only cells, and doLayout first recomputes the box
	 * through calculateBounds.
	 */
	private boolean expanded = true;	
	
	/* 记录legend中有多少行与列。 */ 	
	private int rows;  
	/**
	 * Grid of the collapsed layout, written only by calculateLegendSize and returned by
	 * getLabelSRowAndCol.
	 */
	private int columns;
	
	/** 图例的长宽。 */
	private int legendWidth;
	/**
	 * Collapsed legend size; only calculateLegendSize writes these, so they stay 0 while the
	 * legend is expanded.
	 */
	private int legendHeight;
	
	/** 图例的长宽比。 */
	private float widthRate = 1.0f;
	/**
	 * Share of the graphics rectangle taken by a band legend along its thin axis; 1.0 until
	 * calculateUsedLegendRate sets one of them.
	 */
	private float heightRate = 1.0f;
	
	/**
	 * -1 means no free-placement box has been captured yet. layoutLegend stores the legend's box
	 * once, and later placement-0 layouts restore that first box rather than whatever size the
	 * legend has since been given.
	 */
	private int originalX = -1;
	private int originalY = -1;
	private int originalWidth = -1;
	private int originalHeight = -1;

	
	/**
	 * Caches the legend's properties and platform; properties is refreshed by later steps,
	 * platform is not.
	 */
	public ChartLegendLM(ChartLegend legend)
	{
		super();
		
		this.legend = legend;
		this.properties = legend.getProperties();
		this.platform = legend.getChartPlatform();
	}
	
	/**
	 * 计算图例的最大项高度和长度
	 */
	 protected void calculateMaxLabelSize()
	 {	
		// Measures every label to find the common cell size. It stops once the index reaches the
		// capacity of the grid that fits in the inner area, so labels past that point do not
		// affect the cell size.
		maxItemWidth = 0;
		maxItemHeight = 0;
		labels = legend.getLabels();
		seriesLabels = legend.getLegendSeriesLabels();
		properties = legend.getProperties();
		
		wordWrap = properties.getLabelStyle().getTextStyle().getWordWrapper(); 
		totalValueLabel = legend.getTotalValueLabel();
	
		// Grid capacity for the current cell size, recomputed each time the cell grows; the loop
		// ends at the first index i where maxRow * maxColumn <= i.
		int maxRow = 1;
		int maxColumn = 1;	
		
		float maxWidth = 0;
		int numInUse = 0;
		
		// -1 means no label has been measured yet; the first label then fixes the padding from its
		// font size, e.g. a 12-point font gives 12 / 4 + 2 = 5.
		int padding = -1;

		
		/** 计算绘图区域的内部大小。 */
		int[] size = computeInnerSize();
		
		int preHeight = 0;
		int preWidth = 0;		
		
		// With wrapping, the wrap width is a quarter of the platform width minus both platform
		// borders and 6, or the legend's own width for placement 0. For an 800-wide platform with
		// no border style this is 800 * 4 / 16 - 6 = 194.
		if(wordWrap)
		{
		    int platformBorderStyle = 0;
		    float oneSidePlatformBorderWidth = 0;
		    
		    float borderWidth = legend.getProperties().getBackground().getPen().getPenWidth();
		    
		    if(platform.getProperties().getBackground() != null)
		    {
		        platformBorderStyle = platform.getProperties().getBackground().getBorderStyle();
		        oneSidePlatformBorderWidth = platform.getProperties().getBackground().getPen().getPenWidth();
		    }
		    
		    // A platform border counts toward the width only when its style is nonzero.
		    oneSidePlatformBorderWidth = (platformBorderStyle == 0 ? 0 : oneSidePlatformBorderWidth); 
		    
			// Now, calculate the maximum area that label is allow to occupying horizontally
		    // along left or right side. If placed on other side, then, the whole container is
		    // allowed to occupying.
		    
			maxWidth = (float)(((platform.getBounds().getWidth() - oneSidePlatformBorderWidth * 2) * 4.0d / 16.0d) - 2 * 3);
						
			if(legend.getProperties().getPlacement() == 0)
			{
				maxWidth = (float)legend.getBounds().getWidth();
			}
			   
			// Removes what sits beside the text in a cell: spacing and border on both sides plus
			// the icon and its gap. E.g. 194 - 2*4 - 2*1 - 10 - 4 = 170, which ceil turns into 171
			// because it adds one to integral values.
			maxWidth = (float)ceil(maxWidth - (2f * properties.getLabelHSpacing()) - (2f * borderWidth) - properties.getLabelStyle().getIcon().getIconWidth() - properties.getLabelStyle().getIconTextGap());
		}		

		Rectangle2D.Float rect = null;
		
		for(int i = 0; i < labels.length; i++)
		{
			int labelHeight = 0;
			int labelWidth = 0;
			
			//计算每一项的尺寸
			if(wordWrap)
			{
				// The wrap width is set on the label's own text style before getDimension is
				// called, so the measurement is taken at that width.
				labels[i].getChartTextStyle().setWordWrap(maxWidth);
				rect = (Rectangle2D.Float)labels[i].getChartTextStyle().getDimension(labels[i].getText());
				labelHeight = ceil(rect.getHeight());
				// Cell width is text plus icon plus icon gap; this branch rounds the sum once,
				// while the branch below rounds the text and the icon separately.
				labelWidth = ceil(rect.getWidth() + ceil(labels[i].getIconWidth()) + labels[i].getIconTextGap());
			}
			else
			{
				rect = (Rectangle2D.Float)labels[i].getChartTextStyle().getDimension(labels[i].getText());
				labelHeight = ceil(rect.getHeight());
				labelWidth = (int) (ceil(rect.getWidth()) + ceil(labels[i].getIconWidth()) + labels[i].getIconTextGap());
			}
			
			// Calculate cell margin.
			padding = (padding == -1) ? (int) (labels[i].getChartTextStyle().getFontSize()) / 4 + 2 : padding;
			
			// Underlined text is given 1.8 times its height, e.g. 14 becomes 25 after the int
			// cast.
			if(labels[i].getChartTextStyle().getUnderline() != 0)
			{
				labelHeight = (int) (labelHeight * 1.8f);
			}
			
			//如果图标和文本不是平行放置的，要加上vhapce
			if(labels[i].getIconAlignment() != 1 && labels[i].getIconAlignment() != 4)
			{
				// E.g. text 15, icon 10 and gap 3 give a label height of 28.
				labelHeight = (int) (labelHeight + labels[i].getIconHeight() + labels[i].getIconTextGap());			
			}
			
			// The icon plus its pen outline can set the cell height on its own, before spacing is
			// added, so a tall icon enlarges every cell even when the text is short.
			float iconHeight = labels[i].getIconHeight() + (labels[i].getIcon().getPen()!=null?labels[i].getIcon().getPen().getPenWidth():0);
			if(maxItemHeight < iconHeight)
			{
				maxItemHeight = ceil(iconHeight);
			}
			
			
			// Spacing is added here only so the capacity check below uses the full stride; it is
			// removed again after the loop.
			labelWidth = labelWidth + ceil(this.properties.getLabelHSpacing());		
			labelHeight = labelHeight + ceil(this.properties.getLabelVSpacing());
						
			//计算最大项的高度和宽度
			if(labelWidth > maxItemWidth || labelHeight > maxItemHeight)
			{
				if(labelWidth > maxItemWidth)
				{
					maxItemWidth = labelWidth;	
				}
				
				if(labelHeight > maxItemHeight)
				{
					maxItemHeight = labelHeight;
				}

				
				// Integer division of the inner area by the cell, e.g. a 600x120 area with 110x25
				// cells gives 5 columns and 4 rows, a capacity of 20. Neither divisor can be 0,
				// because ceil returns at least 1 for non-negative input.
				int tempColumn = size[0] / maxItemWidth;
				int tempRow = size[1] / maxItemHeight;
				
				maxColumn = tempColumn > 0 ? tempColumn : 1;
				maxRow = tempRow > 0 ? tempRow : 1;
			}		
			
			// With a capacity of 20, index 20 is the first label outside the grid, so measuring
			// stops there.
			if(maxRow * maxColumn <= i)
			{
				numInUse = i;
				break;				
			}	
		}
		
		//如果设置了水平间隙和垂直间隙，要把它们减去
		if(maxItemWidth > (1f * ceil(this.properties.getLabelHSpacing())))
			maxItemWidth = maxItemWidth - ceil(1f * this.properties.getLabelHSpacing());
		// The same rule as for width: the spacing comes off only when the cell is larger than it,
		// so the size stays positive.
		if(maxItemHeight >(1f * ceil(this.properties.getLabelVSpacing())))
			maxItemHeight = maxItemHeight - ceil(1f * this.properties.getLabelVSpacing());
		
		// Padding is added once per axis; it stays out when there were no labels to measure.
		maxItemWidth = maxItemWidth + (padding == -1 ? 0 : padding);
		maxItemHeight = maxItemHeight + (padding == -1 ? 0 : padding);
		
		//设置所有Label的最大尺寸。这个尺寸包括图标和文本两部分。
		for(int i = 0; i < labels.length; i++)
		{
			// Every label gets the same cell, so the grid in layoutLabels can use a single stride.
			labels[i].setSize(maxItemWidth, maxItemHeight);
		}
		
		// The total label spans the legend's width and is at least one cell high. Its text height
		// gets 4 extra pixels and the same 1.8 underline factor.
		if(totalValueLabel != null)
		{
			/** 总计标签按照 水平居中，垂直居上来布局。 */
			float lw = (float)legend.getBounds().getWidth();
			float lh = (float)ceil(totalValueLabel.getChartTextStyle().getDimension(totalValueLabel.getText()).getHeight()) + 4;
			
			if(totalValueLabel.getChartTextStyle().getUnderline() != 0)
			{
				lh = lh * 1.8f ;
			}
			
			if(maxItemHeight > lh)
				lh = maxItemHeight;
			
			totalValueLabel.setSize((int)lw, (int)lh);
		}
	}
	
	
   /**
	  * 计算图例可用的内部尺寸（去掉边框），左右或上下放置时图例占绘图区的四分之一。
	  */
	 private int[] computeInnerSize()
	 {
	 	// Returns {width, height}, each clamped at 0. Placement 0 uses the box saved by
	 	// layoutLegend if there is one, otherwise the legend's current bounds. Bands subtract the
	 	// component gap and the legend border on each side, and any other placement yields {0, 0}.
	 	int[] size = new int[2];
	 	int sizeWidth = 0;
	 	int sizeHeight = 0;

	 	
	 	float oneSideBorderWidth = properties.getBackground().getPen().getPenWidth();
	 	float labelHSpacing = properties.getLabelHSpacing(); 
	 	float labelVSpacing = properties.getLabelVSpacing(); 
	 	
	 	Rectangle bounding = legend.getChartPlatform().getGraphisRect();

	 	switch(properties.getPlacement())
	 	{
	 		case 0:
	 		{	  
	 			// originalWidth stays -1 until layoutLegend records the first free-placement box.
	 			if( originalWidth != -1 )
	 			{	 				
	 				int tempWidth = (int) (originalWidth - 2*oneSideBorderWidth );
	 				int tempHeight = (int) (originalHeight - 2*oneSideBorderWidth);

	 				sizeWidth =  tempWidth > 0 ? tempWidth : 0;
	 				sizeHeight =  tempHeight > 0 ? tempHeight : 0;
	 				
	 			}
	 			else
	 			{
	 				int tempWidth = (int) (legend.getBounds().getWidth() - 2*oneSideBorderWidth );
	 				sizeWidth =  tempWidth > 0 ? tempWidth : 0;

	 				int tempHeight = (int) (legend.getBounds().getHeight() - 2*oneSideBorderWidth);
	 				sizeHeight =  tempHeight > 0 ? tempHeight : 0;
	 			}

	 			
	 			break;
	 		}
	 		case 1:
	 		case 3:
	 		{//当height或者width很小的时候，可能为负数，需要考虑	
	 			
	 			// Top or bottom band: full width and a quarter of the height. With an 800x600
	 			// rectangle, a gap of 5 and a border of 1, this gives 788 x 138.
	 			int tempWidth = (int) (bounding.getWidth() - 2*ChartEnv.GAP_BETWEEN_COMPNENT - 2 * oneSideBorderWidth);
	 			sizeWidth =  tempWidth > 0 ? tempWidth : 0;

	 			int tempHeight = (int) (bounding.getHeight() * 4f / 16f - 2*ChartEnv.GAP_BETWEEN_COMPNENT - 2 * oneSideBorderWidth );
	 			sizeHeight =  tempHeight > 0 ? tempHeight : 0;
	 			
	 			break;
	 		}
	 		case 2:
	 		case 4:
	 		{//当height或者width很小的时候，可能为负数，需要考虑
	 			
	 			// Side band: a quarter of the width and the full height; the same rectangle gives
	 			// 188 x 588.
	 			int tempWidth = (int) (bounding.getWidth() * 4f / 16f - 2*ChartEnv.GAP_BETWEEN_COMPNENT - 2 * oneSideBorderWidth );
	 			sizeWidth =  tempWidth > 0 ? tempWidth : 0;
	 			int tempHeight =  (int)(bounding.getHeight() - 2*ChartEnv.GAP_BETWEEN_COMPNENT - 2 * oneSideBorderWidth);
	 			sizeHeight =  tempHeight > 0 ? tempHeight : 0;

	 			
	 			break;
	 		}
	 	
	 	
	 			
	 		default:
	 			break;
	 	}
	 	
	 	size[0] = sizeWidth;
	 	size[1] = sizeHeight;		 		 		

	 	return size;
	 }
	 
	 /**
	  * 计算图例的位置和大小
	  * 根据最大的长度和宽度计算图例整体的长度和宽度，然后再
	  * 根据设置的位置和样式计算图例位置
	  *
	  */
	 private void layoutLegend()
	 {	 
		 // Works in coordinates relative to the graphics rectangle and converts to absolute ones
		 // only when setBounds is called.
		 Rectangle bounding = legend.getChartPlatform().getGraphisRect();

		 Rectangle oriBounding = (Rectangle)bounding.clone();
		 float titleHeight = 0;
		 
		 float oneSideLegendBorderWidth = properties.getBackground().getPen().getPenWidth();
		 float labelHSpacing = (float)(properties.getLabelHSpacing() + oneSideLegendBorderWidth); 
		 float labelVSpacing = (float) (properties.getLabelVSpacing() + oneSideLegendBorderWidth); 
		 
		 
		 float remainWidth = oriBounding.width;			
		 float remainHeight = oriBounding.height;
		 float totalX = 0;
		 
		 int subPlacement = properties.getSubPlacement();
		 
		 // In side placements the total row counts as one more item in the column.
		 int labelsUse = (totalValueLabel == null ? labels.length: labels.length + 1);

		 switch(properties.getPlacement())
		 {
		 	case 0:
		 	{
			 	// For placement 0 the first call only records the legend's current box, and later
			 	// calls put the legend back to that box. No band calculation applies either way.
			 	if( originalWidth == -1 )
			 	{
			 		originalX = legend.getBounds().x ;
			 		originalY = legend.getBounds().y;
			 		originalWidth =  legend.getBounds().width;
			 		originalHeight = legend.getBounds().height;
			 	}
			 	else
			 	{
			 		boundsWidth = originalWidth;
			 		boundsHeight = originalHeight;
			 		
			 		legend.setBounds(originalX, originalY, originalWidth, originalHeight );
			 	}
			 	return;
		 	}
		 	case 1:
		 	case 3:
		 	{
		 		// Width needed to put every label in a single row: the cells, the inner gaps
		 		// between them, and spacing plus border on both outer sides. E.g. 4 cells of 100,
		 		// spacing 5 and border 1 give 400 + 12 + 15 = 427.
		 		int legendWidth = (int)(maxItemWidth * labels.length + 2f * labelHSpacing  + (labels.length - 1) * properties.getLabelHSpacing());
		 		int tempWidth = (int) (oriBounding.width - 2*ChartEnv.GAP_BETWEEN_COMPNENT);
		 		int tempHeight = (int) (oriBounding.height * 4f / 16f - 2*ChartEnv.GAP_BETWEEN_COMPNENT);
		 		
		 		//除去填充的部分
		 		remainWidth = tempWidth;
		 		remainHeight = tempHeight;
		 		
		 		boundsWidth = legendWidth >= remainWidth ? (int)remainWidth : legendWidth; 

		 		// When one row fits, the height is one cell, or two cells when there is a total
		 		// row, capped at the band height.
		 		if(legendWidth <= remainWidth)
		 		{
		 			if(totalValueLabel != null)
		 			{
		 				boundsHeight = (int)Math.min(2*maxItemHeight + 2f * labelVSpacing, remainHeight);
		 			}
		 			else
		 			{
		 				boundsHeight = (int)Math.min(maxItemHeight + 2f * labelVSpacing, remainHeight);
		 			}
		 		}
		 		else
		 		{
		 			// Otherwise the labels wrap. The inner gap is added back once because n cells
		 			// have only n-1 gaps between them: with a rectangle 800 wide, cell 100,
		 			// spacing 5 and border 1, (800 - 12 + 5) / 105 gives 7 columns.
		 			int columns = (int)((oriBounding.width - 2f * labelHSpacing + properties.getLabelHSpacing()) / (maxItemWidth + properties.getLabelHSpacing()));	
		 			
		 			columns = columns == 0? 1: columns; //如果多格没有计算出来，我们假设为1。
		 			
		 			// Rows round up, e.g. 10 labels in 7 columns need 2 rows.
		 			int tempR = labels.length % columns == 0 ? labels.length / columns : labels.length / columns + 1;

		 			//需要加一行总和。
		 			if(totalValueLabel != null)
		 			{
		 				tempR ++;
		 			}
		 				
		 			boundsHeight = (int)Math.min(tempR * maxItemHeight + (tempR - 1) * properties.getLabelVSpacing() + 2f * labelVSpacing, remainHeight);
		 		}

		 		// Slack left in the band; subPlacement 0, 1 and 2 align the box at the start,
		 		// centre or end of it.
		 		int delta  = Math.max((int)remainWidth - boundsWidth, 0);
		 		int dDelta  = Math.max((int)remainHeight - boundsHeight, 0);
		 		
		 		switch(subPlacement)
		 		{
		 			case 0:
		 			{
		 				boundsX = ChartEnv.GAP_BETWEEN_COMPNENT;
		 				break;
		 			}
		 			case 1:
		 			{
		 				boundsX = delta/2 + ChartEnv.GAP_BETWEEN_COMPNENT;
		 				break;
		 			}
		 			case 2:
		 			{
		 				boundsX = delta + ChartEnv.GAP_BETWEEN_COMPNENT;
		 				break;
		 			}
		 		}
		 		
		 		// Placement 1 sits in the top band; the other case, 3, is shifted down by three
		 		// quarters of the height into the bottom band.
		 		if(properties.getPlacement() == 1)
		 		{
		 			boundsY = dDelta/2 + ChartEnv.GAP_BETWEEN_COMPNENT;
		 		}
		 		else
		 		{
		 			boundsY = (int)(oriBounding.height * 12.0f / 16.0f + dDelta/2 + ChartEnv.GAP_BETWEEN_COMPNENT);
		 		}
		 		
		 		break;
		 	}
		 	case 2:
		 	case 4:
		 	{
		 		// Height needed for a single column of all items, including the total row.
		 		float legendHeight = maxItemHeight * labelsUse + 2f * labelVSpacing + properties.getLabelVSpacing() * (labelsUse - 1);
		 		int tempHeight = (int) (oriBounding.height - 2*ChartEnv.GAP_BETWEEN_COMPNENT );
		 		int oneSideTitleWidth = (int)(maxItemWidth + 2f * labelHSpacing);
		 		
		 		int tempWidth = (int) (oriBounding.width * 4f / 16f - 2*ChartEnv.GAP_BETWEEN_COMPNENT);
		 			 			 		
		 		remainWidth = tempWidth;
		 		remainHeight = tempHeight;
		 			
		 		// If one column fits, the width is one cell plus outer spacing, capped at the band
		 		// width. Otherwise the box takes the whole band width and the items wrap into as
		 		// many columns as fit.
		 		if(legendHeight <= remainHeight)
		 		{
		 			boundsHeight = (int)legendHeight;
		 			boundsWidth = Math.min((int)remainWidth, oneSideTitleWidth);		 
		 		}
		 		else
		 		{
		 			boundsWidth = (int)remainWidth; 

		 			int columns = (int)((remainWidth - 2f * labelHSpacing + properties.getLabelHSpacing()) / (maxItemWidth + properties.getLabelHSpacing()));
		 			
		 			columns = columns == 0? 1: columns; //如果多格没有计算出来，我们假设为1。
		 			
		 			int tempR = labelsUse % columns == 0 ? labelsUse / columns : labelsUse / columns + 1;

		 			boundsHeight = (int)Math.min(tempR * maxItemHeight + (tempR - 1) * properties.getLabelVSpacing() + 2f * labelVSpacing, remainHeight);
		 		}	
		 		
		 		int delta  = Math.max((int)remainWidth - boundsWidth, 0);
		 		int dDelta  = Math.max((int)remainHeight - boundsHeight, 0);
		 			 		 		
		 		// Placement 2 goes into the right quarter of the rectangle, placement 4 into the
		 		// left quarter.
		 		if(properties.getPlacement() == 2)
		 		{
		 			boundsX = (int)(oriBounding.width * 12.0f / 16.0f + delta / 2 + ChartEnv.GAP_BETWEEN_COMPNENT);
		 		}
		 		else
		 		{
		 			boundsX = delta / 2 + ChartEnv.GAP_BETWEEN_COMPNENT;
		 		}
		 		
		 		switch(subPlacement)
		 		{
		 			case 0:
		 				boundsY = ChartEnv.GAP_BETWEEN_COMPNENT;
		 				break;
		 			case 1:
		 				boundsY = dDelta/2 + ChartEnv.GAP_BETWEEN_COMPNENT;
		 				break;
		 			case 2:
		 				boundsY = dDelta + ChartEnv.GAP_BETWEEN_COMPNENT;
		 				break;
		 		}
		 		break;
		 	}
		 }
		 
		 // Converts the relative position to an absolute one by adding the graphics rectangle's
		 // origin.
		 legend.setBounds(boundsX + bounding.x, boundsY + bounding.y, boundsWidth, boundsHeight);

		 // 非热图时，右侧图例的宽度不超过图例的完整宽度
		 boolean heatMap = false;
		 if(legend.getChartPlatform() != null && legend.getChartPlatform().getChartDefinition() != null)
		 {
			 heatMap = platform.getChartDefinition().isHeatMapChart();
		 }
		 
		 // calculateMaxSize is called only when no full size exists yet, so the check below can
		 // use its result.
		 if(!heatMap && legend.getFullSize() == null)
		 {
			 legend.calculateMaxSize();
		 }
		 
		 if(!heatMap && legend.getFullSize() != null)
		 {
			 // Adding 0.5 before the int cast rounds to the nearest value: 120.4 gives 120 and
			 // 120.5 gives 121.
			 int fullWidth = (int)(legend.getFullSize()[0] + 0.5f);
			 
			 if(properties.getPlacement() == 2)
			 {
				 int width = Math.min(boundsWidth, fullWidth);
				 legend.setBounds(boundsX + bounding.x, boundsY + bounding.y, width, boundsHeight);
			 }
		 }
	 }
	 
	 private void layoutLabels()
	 {
		 // Places the labels in a grid inside the legend box. It shortens text that is too wide,
		 // grows the box to hold at least one cell, and fills cells row by row, or backwards when
		 // labels are reversed. Rows that would cross the bottom edge are hidden, and the cell
		 // before them is turned into an ellipsis.
		 properties = legend.getProperties();
		 float oneSideLegendBorderWidth = properties.getBackground().getPen().getPenWidth();		 
		 // Unlike layoutLegend, the outer spacing here is the left or top margin plus the border,
		 // while getLabelHSpacing remains the gap between cells.
		 float labelHSpacing = (float) (properties.getLeftMargin() + oneSideLegendBorderWidth); 
		 float labelVSpacing = (float) (properties.getTopMargin() + oneSideLegendBorderWidth); 
		 
		 boundsWidth = (int)(legend.getBounds().getWidth());
		 boundsHeight = (int)(legend.getBounds().getHeight());
		 
		 // Text is shortened only when word wrap is off and one cell plus the outer spacing is
		 // wider than the box.
		 if(boundsWidth < ( maxItemWidth + 2f * labelHSpacing) && (!wordWrap))
		 {	
			 //如果Legend的宽度不够，要对文本进行裁减
	      
			 int reserve = 0;
			 int iconAlign = properties.getLabelStyle().getIconAlignment();
			 
			 // Icon alignments 3 and 5 give the text the full inner width; other alignments also
			 // take away the icon width and the gap.
			 if(iconAlign == 5 || iconAlign == 3)
			 {
				 reserve = (int) (boundsWidth - 2f * labelHSpacing); 
			 }
			 else
			 {
				 reserve = ceil(boundsWidth - 2f * labelHSpacing - ceil(properties.getLabelStyle().getIcon().getIconWidth()) - properties.getLabelStyle().getIconTextGap());
			 }
		
			 for(int i = 0; i < labels.length; i++)
			 {	              
	          
		         String s = truncateText(legend.getLabels()[i].getText(), reserve);
				 labels[i].setText(s);
			 }      
		 }
		else
		{
			 // Without shortening, each text is copied from legend.getLabels() back into labels.
			 for(int i = 0; i < labels.length; i++)
			{	      
				 	String s = legend.getLabels()[i].getText();
				 	labels[i].setText(s);
			 }
		}
		 
		// The box grows to fit at least one cell height. Its width is widened to one cell only
		// inside this branch, that is, only when the height was also too small.
		if(boundsHeight < maxItemHeight + 2 * labelVSpacing)
		{
			boundsHeight = (int) (maxItemHeight + 2 * labelVSpacing);
			
			if(boundsWidth < maxItemWidth + 2 * labelHSpacing)
			{
				boundsWidth = (int) (maxItemWidth + 2 * labelHSpacing);
			}
		}
		
		// The width is never left smaller than the icon plus the outer spacing.
		if(boundsWidth < properties.getLabelStyle().getIcon().getIconWidth() + 2 * labelHSpacing)
		{
			boundsWidth = (int) (properties.getLabelStyle().getIcon().getIconWidth() + 2 * labelHSpacing);
		}
		
		// 如果图例过长，则调整它的位置，保证图例在GRAPHIC之内
		if (properties.isAutoSize())
		{
			 // With auto size, a box that would run past the graphics width is shifted left until
			 // its right edge meets that width. E.g. with width 800, x at 700 and a box of 150, x
			 // moves to 650.
			 float graphicW = (float) platform.getGraphisRect().getWidth();
			 
			 if(boundsX + boundsWidth > (graphicW))
			 {
				 boundsX = (int) ( graphicW - boundsWidth) ;				 
				 legend.setBounds(boundsX + platform.getGraphisRect().x, boundsY + platform.getGraphisRect().y, boundsWidth, boundsHeight);		 
			 }
			 else
			 {
				 legend.setSize(boundsWidth, boundsHeight);
			 }
			
		}
		else
		{
			legend.setSize(boundsWidth, boundsHeight);
		}
		 
		int drawColumns = 0 ;
		int drawRows = 0;
		int defaultDraw = 0;
		
		// Same column formula as in layoutLegend, but with margins as the outer spacing. Columns
		// stay 0 when the cells have no width, and are then clamped to at least 1 and at most the
		// label count.
		if(maxItemWidth != 0)
		{
			drawColumns = (int)((boundsWidth - 2f * labelHSpacing + properties.getLabelHSpacing()) / (maxItemWidth + properties.getLabelHSpacing()));	
		}				
		defaultDraw = 0;
		drawColumns = Math.min(drawColumns, labels.length);
		
		// assume that it will have at least one column at the beginning.
		drawColumns = drawColumns == 0 ? 1: drawColumns;   
		
		float labelWidth = maxItemWidth + properties.getLabelHSpacing();
		float labelHeight = maxItemHeight + properties.getLabelVSpacing();
		
		// The offsets centre the grid in the box and never go negative. E.g. a box 500 wide with 3
		// columns of stride 105, outer spacing 6 and gap 5 gives (500 - 315 - 12 + 5) / 2 = 89.
		int offsetX = (int)((boundsWidth - labelWidth * drawColumns - 2f * labelHSpacing + properties.getLabelHSpacing())/2);
		offsetX = offsetX < 0 ? 0 : offsetX;
		drawRows = labels.length % drawColumns == 0 ? labels.length / drawColumns: labels.length / drawColumns + 1; 
		
		// The total row counts as one more grid row for vertical centring.
		if(totalValueLabel != null)
		{
			drawRows ++;
		}		
		int offsetY = (int)((boundsHeight - labelHeight * drawRows - 2f * labelVSpacing + properties.getLabelVSpacing())/2);
		offsetY = offsetY < 0 ? 0 : offsetY;
		if(!properties.isReverseLabels())
		{
		for(int i = 0; i < labels.length; i++)
		{			
			labels[i].setIconWidth(properties.getLabelStyle().getIcon().getIconWidth());

			if(properties.getLabelStyle().getIcon().getIconWidth() == 0)
			{
				labels[i].setIconWidth(properties.getLabelStyle().getIcon().getIconWidth());
			}

			labels[i].getChartTextStyle().setFontSize(properties.getLabelStyle().getTextStyle().getFontSize());
			labels[i].getChartTextStyle().setFontStyle(properties.getLabelStyle().getTextStyle().getFontStyle());
			
		
			// Border style 3 uses half the outer spacing as the grid's inset.
			if(properties.getBackground().getBorderStyle() != 3)	    
		    {
				itemX = (int)((i % drawColumns) * labelWidth  + labelHSpacing + offsetX);	
			    itemY = (int)((i / drawColumns) * labelHeight + labelVSpacing + offsetY);					
				
		    }
		    else
		    {
		    	itemX = (int)((i % drawColumns) * labelWidth  + labelHSpacing /2 + offsetX);
				itemY = (int)((i / drawColumns) * labelHeight  + labelVSpacing /2 + offsetY);					
				
		    }
			
			 // A label whose cell would cross the bottom edge, outside the first row, is moved
			 // 1000 pixels below the box. The label before it becomes a plain "..." without an
			 // icon. defaultDraw counts only the labels that stay visible.
			 if(itemY + maxItemHeight + labelVSpacing > (boundsHeight) && i/drawColumns > 0 )
			 {
				 itemY = boundsHeight + 1000;

				if(i != 0)
				{
					labels[i-1].setText("...");
					labels[i-1].setIconWidth(0);

					int fontSize = properties.getLabelStyle().getTextStyle().getFontSize();
				
					labels[i-1].getChartTextStyle().setFontSize(fontSize);
					labels[i-1].getChartTextStyle().setFontStyle(properties.getLabelStyle().getTextStyle().getFontStyle());
					
				}				 
			 }
			 else
			 {
				 defaultDraw ++;
			 }
			 
			 labels[i].setLocation(itemX, itemY);	
		}
		}
		else
		{
		// Records the index just turned into "...", so the next iteration does not give that label
		// its icon width back.
		int ellipsisIndex = -1;
		for(int i = 0; i < labels.length; i++)
		{			
			if(i != ellipsisIndex)
			{
				labels[i].setIconWidth(properties.getLabelStyle().getIcon().getIconWidth());
			}

			if(properties.getLabelStyle().getIcon().getIconWidth() == 0)
			{
				labels[i].setIconWidth(properties.getLabelStyle().getIcon().getIconWidth());
			}
			
		
			labels[i].getChartTextStyle().setFontSize(properties.getLabelStyle().getTextStyle().getFontSize());
			labels[i].getChartTextStyle().setFontStyle(properties.getLabelStyle().getTextStyle().getFontStyle());
			
			if(properties.getBackground().getBorderStyle() != 3)
			{
				// Reversed order maps index i to grid slot length-1-i, so the last label lands in
				// the first cell.
				itemX = (int)(((labels.length-i-1) % drawColumns) * labelWidth + labelHSpacing + offsetX);
				itemY = (int)(((labels.length-i-1) / drawColumns) * labelHeight + labelVSpacing + offsetY);
			}
			else
			{
				itemX = (int)(((labels.length-i-1) % drawColumns) * labelWidth + labelHSpacing /2 + offsetX);
				itemY = (int)(((labels.length-i-1) / drawColumns) * labelHeight + labelVSpacing /2 + offsetY);
			}
			// In reverse, the cell visually before slot length-1-i belongs to label i+1, so that
			// label becomes the ellipsis.
			if((itemY + maxItemHeight + labelVSpacing > (boundsHeight)) && ((labels.length - i)/drawColumns > 0))
			{
				itemY = boundsHeight + 1000;
				if(i != labels.length-1)
				{
					labels[i+1].setText("...");
					ellipsisIndex = i + 1;
					
					labels[i+1].setIconWidth(0);
					
					int fontSize = properties.getLabelStyle().getTextStyle().getFontSize();
					labels[i+1].getChartTextStyle().setFontSize(fontSize );
					labels[i+1].getChartTextStyle().setFontStyle(properties.getLabelStyle().getTextStyle().getFontStyle());
				}				 
			}
			else
			{
				defaultDraw ++;
			}
			
			 labels[i].setLocation(itemX, itemY);	
		}
		}
		// Tells the legend how many labels remain inside the box.
		legend.setPaintLabelNum(defaultDraw);

		for(int i = 0; i < labels.length; i++)
		{
			labels[i].locate();
		}

		
		// The total label goes to the left edge below the last grid cell, which is the highest
		// index, or index 0 when reversed. It is offset by labelHSpacing and stretched to the box
		// width.
		if(totalValueLabel != null)
		{			
			if(properties.getLabelStyle().getIcon().getIconWidth() == 0)
			{
				totalValueLabel.setIconWidth(properties.getLabelStyle().getIcon().getIconWidth());
			}

			totalValueLabel.getChartTextStyle().setFontSize(properties.getLabelStyle().getTextStyle().getFontSize());
			totalValueLabel.getChartTextStyle().setFontStyle(properties.getLabelStyle().getTextStyle().getFontStyle());

			itemX = 0;
			if(!properties.isReverseLabels())
			{
				itemY = labels[labels.length - 1].y + labels[labels.length - 1].height + (int)labelHSpacing;
			}
			else
			{
				itemY = labels[0].y + labels[0].height + (int)labelHSpacing;
			}
			
			totalValueLabel.setLocation(itemX, itemY);
			totalValueLabel.setSize(boundsWidth, totalValueLabel.height);			
			totalValueLabel.locate();
			
		}
		
	 }
	 
	 /**
	  * Positions the contents after sizing. In collapsed mode the box is first recomputed from
	  * legendWidth and legendHeight. A gradient sub-legend as the first child switches to the
	  * gradient layout.
	  */
	 public void doLayout()
	 {
	 	//当不是expand的时候，我们应该根据当前最大的Bounderies自动。
	 	if(!expanded)
	 	{
	 		calculateBounds();
	 	}		
	 	
	 	if (hasGradientLabel())
	 	{
	 	    layoutGradientLabels();
	 	} else 
	 	{
	 	    layoutLabels();
	 	}
	 }
	 
	 /**
	  * 当显示不下字符串的时候，把字符串用，。。。，来代替
	  */
	 
	 private String truncateText(String s, float width) 
	 {	
		 // Null or empty text yields ""; when getIsTruncate is true the text is returned
		 // unchanged.
		 if (s == null || s.length() == 0)
			 return "";

		if (properties.getIsTruncate())
		{
		    return s;
		}
		 
		 int i = s.length() - 1;
		 Font font = properties.getLabelStyle().getTextStyle().getFont();

		 // Measures with the label style's font, with antialiasing and fractional metrics off,
		 // rather than with each label's own text style.
		 FontRenderContext context = new FontRenderContext(font.getTransform(), false, false);
			  
		 float theWidth = (float)(font.getStringBounds(s, context)).getWidth();
				
		 float dotWidth = (float)(font.getStringBounds("...", context)).getWidth();
			  
		 // Drops one trailing character at a time until the rest is narrower than width minus the
		 // width of "...", then appends "...". When width exceeds the dot width, the empty prefix
		 // always qualifies, so the loop ends with dots.
		 if (theWidth > width)
		 {
			for (int j = i; j >= 0; j--)
		    {
		    	s = s.substring(0, j);
		    
		    	float newWidth = (float)(font.getStringBounds(s, context)).getWidth();
		    	
		    	if (newWidth < width - dotWidth)
		    	{
		            s = s + "...";
		            break;  
		        }
		    }
		 }	  

		// A width no larger than "..." itself yields just the dots, even when the text would fit
		// in it.
		if(width <= dotWidth)
		{
			s = "...";
		}
		
		return s;
	}
	 
	 /**
	  * Returns round(d) when that differs from the truncated value, and the truncated value plus
	  * one otherwise. So 2.7 gives 3, 2.3 gives 3, an integral 2.0 also gives 3, and any
	  * non-negative input maps to at least 1.
	  */
	 public static int ceil(double d)
	 {
		 if( Math.round(d) != (int) d )
		 {
			 return (int)Math.round(d);
		 }
		 return ( (int) d )+ 1;
	 }	 
	 
	 /**
	  *  get the max stringnum in each axis
	  */
	 public int getMaxNumsOfLabels()
	 {
		// For a customized color-by legend, the count is the larger of the fill-pattern and
		// custom-label list sizes, and at least 1.
		if(legend.getProperties().getUseColorByLegend() && legend.getProperties().getColorByProperty().isCutomized())
		{
			 ChartLegendColorByProperties cbp = legend.getProperties().getColorByProperty();
			 int maxSize = 1;
			 
			 if(cbp.getIconFillPatterns() != null)
			 {
			 	maxSize = maxSize < cbp.getIconFillPatterns().size() ? cbp.getIconFillPatterns().size():maxSize;
			 }
			 
			 if(cbp.getCustomizedLabels() != null)
			 {
			 	maxSize = maxSize < cbp.getCustomizedLabels().size() ? cbp.getCustomizedLabels().size():maxSize;
			 }
			 
			 return maxSize;
		}
	 	
	 	// Otherwise capacity is estimated by dividing the inner area by a cell sized from the
	 	// string "1" plus the icon. E.g. 788x138 with 10x20 cells gives 78.8 * 138 / 20, which is
	 	// 543 after truncation.
	 	double count = 0;
	 	
		//首先，计算legend中可用的区域。
	 	int[] size = computeInnerSize();
	 	int sWidth = size[0];
	 	int sHeight = size[1];	 	
	 	
	 	//这里因为没有得到legend的具体信息，只好用标准文本来计算，
	 	//否则我们需要准备所有的文本（份外开支）。	
	 	//如果需要画图标，Width和Height都要加上图标的值。
	 	double itemWidth = ChartRenderTools.getStringBounds("1", legend.getProperties().getLabelStyle().getTextStyle().getFont()).getWidth() + legend.getProperties().getLabelStyle().getIcon().getIconWidth();
	 	double itemHeight = ChartRenderTools.getStringBounds("1", legend.getProperties().getLabelStyle().getTextStyle().getFont()).getHeight() + legend.getProperties().getLabelStyle().getIcon().getIconHeight();	 
	 	
	 	// A zero-sized cell is replaced by 1 so the division below cannot blow up.
	 	itemWidth = itemWidth == 0 ? 1: itemWidth;
	 	itemHeight = itemHeight == 0? 1: itemHeight;

	 	count = sWidth / itemWidth * sHeight / itemHeight;	
	 	return (int)(count < 0 ? 1 : count);
	 }
	 
	 
	 public void calculateUsedLegendRate()
	 {		 
		 // Runs the measuring and box steps, then records how much of the graphics rectangle the
		 // legend uses. Expanded, it is a fixed quarter along the band's axis; collapsed, it is
		 // the collapsed size over the rectangle, e.g. height 60 of 600 gives 0.1. Placement 0
		 // leaves both rates unchanged.
		 this.calculateMaxLabelSize();
		 this.layoutLegend();
		 if(!expanded)
		 {	 
			 calculateLegendSize();
			
			//得到绘图区域的长宽。
			Rectangle oriBounding = (Rectangle)legend.getChartPlatform().getGraphisRect().clone();
			
			float oriWidth = oriBounding.width;
			float oriHeight = oriBounding.height;
			
			switch(properties.getPlacement())
			{
				case 0:
				{
					return;
				}
				case 1:
				case 3:
					heightRate = (float)(legendHeight / oriHeight);
					break;
				case 2:
				case 4:
					widthRate = (float)(legendWidth / oriWidth);
					break;
				default:
					break;
			}
		 }
		 else
		 {
		 	switch(properties.getPlacement())
			 {
			 	case 0:
			 	{
			 		return;
			 	}
			 	case 1:
			 	case 3:
				{
				 	heightRate = 1f/(float)4;
					break;
				}
			 	case 2:
			 	case 4:
			 	{
				 	widthRate = 1f/(float)4;
					break;
			 	}
			 	default:
		 			break;
			 }
		 }
	 }
	 
	 /**
	  * 计算图例的最大尺寸
	  *
	  */
	 public void calculateLegendSize()
	 {
		// Acts only when collapsed. Each cell becomes icon-sized, the grid is fitted to the
		// current box along the band's axis, and the result is stored both as legendWidth and
		// legendHeight and as the box size.
		if(!expanded)
		{	
			properties = legend.getProperties();
			float oneSideLegendBorderWidth = properties.getBackground().getPen().getPenWidth();
			float labelHSpacing = (float) (properties.getLeftMargin()+ oneSideLegendBorderWidth); 
			float labelVSpacing = (float) (properties.getTopMargin() + oneSideLegendBorderWidth);
			int maxItemWidth = properties.getLabelStyle().getIcon().getIconWidth();
			 int maxItemHeight = properties.getLabelStyle().getIcon().getIconHeight();
			 
			 this.maxItemWidth = maxItemWidth;
			 this.maxItemHeight = maxItemHeight;
			 
			 for(int i = 0; i < labels.length; i++)
			{
				 labels[i].setSize(maxItemWidth, maxItemHeight);
			}	     
		
			// The icon cells keep the expanded legend's orientation: rows across the top or bottom
			// band, a column down the side band.
			if(properties.getPlacement() == 2 || properties.getPlacement() == 4)
			{
				// Rows that fit down a side box, clamped to between 1 and the label count; columns
				// then round up, e.g. 7 labels in 3 rows need 3 columns.
				rows = (int)((boundsHeight - 2f * labelVSpacing + properties.getLabelVSpacing()) / (maxItemHeight + properties.getLabelVSpacing()));
				rows = Math.max(1, Math.min(rows, labels.length));
				columns = labels.length % rows == 0 ? labels.length / rows : labels.length / rows + 1;
			}
			else
			{
				columns = (int)((boundsWidth - 2f * labelHSpacing + properties.getLabelHSpacing()) / (maxItemWidth + properties.getLabelHSpacing()));
				columns = Math.max(1, Math.min(columns, labels.length));
				rows = labels.length % columns == 0 ? labels.length / columns : labels.length / columns + 1;
			}
			
			// E.g. 3 columns of 12-pixel icons, a gap of 5 and margin plus border of 4 give 36 +
			// 10 + 8 = 54.
			this.legendWidth = (int)(maxItemWidth * columns + (columns - 1) * properties.getLabelHSpacing() + 2f * labelHSpacing);
			
			this.legendHeight = (int)(maxItemHeight * rows + (rows - 1)  * properties.getLabelVSpacing()+ 2f * labelVSpacing);
			
			this.boundsWidth = legendWidth;
			this.boundsHeight = legendHeight;
		}
	 }
	
	 public int[] getUsedLegendWAndH()
	 {
		// Both values stay 0 until calculateLegendSize runs in collapsed mode.
		int[] wAndH = new int[2];
		
		wAndH[0] = legendWidth;
		wAndH[1] = legendHeight;
			
		return wAndH;
	 }
	 
	 public int[] getLabelSRowAndCol()
	 {
		int[] labelsRowAndCol =new int[2];
		
		labelsRowAndCol[0] = rows;
		labelsRowAndCol[1] = columns;
		
		return labelsRowAndCol;
	 }	
	 
	 public float[] getLegendWHRate()
	 {
		float[] widthAndHeightRate = new float[2];
		
		widthAndHeightRate[0] = widthRate;
		widthAndHeightRate[1] = heightRate;
		
		return widthAndHeightRate;
	 }
		
	public void setIsExpand(boolean isExpand)
	{	
		expanded = isExpand;
	}
	public boolean isExpand()
	{
		return expanded;
	}
	
	
	
	private void calculateBounds()
	{
		 // Places the collapsed box computed by calculateLegendSize. Placement 0 reuses the saved
		 // original position. The top and bottom bands align horizontally by subPlacement, and the
		 // side bands align vertically.
		 Rectangle bounding = legend.getChartPlatform().getGraphisRect();
		 
		 Rectangle oriBounding = (Rectangle)bounding.clone();
		 
		 // Clearing the total label removes the total row here and also from the layoutLabels call
		 // that doLayout makes right after this one.
		 totalValueLabel = null;
		 
		 float titleHeight = 0;
		 
		 float oneSideLegendBorderWidth = properties.getBackground().getPen().getPenWidth();
		 
		 float labelHSpacing = (float)(properties.getLabelHSpacing() + oneSideLegendBorderWidth); 
		 float labelVSpacing = (float) (properties.getLabelVSpacing() + oneSideLegendBorderWidth); 
		 
		 float remainWidth = oriBounding.width;			
		 float remainHeight = oriBounding.height;
		 float totalX = 0;
		 
		 int subPlacement = properties.getSubPlacement();
		 
		 int labelsUse = (totalValueLabel == null ? labels.length: labels.length + 1);

		 switch(properties.getPlacement())
		 {
		 	case 0:
		 	{
		 		legend.setBounds(originalX, originalY, boundsWidth, boundsHeight);
		 		return;
		 	}
		 	case 1:
		 	case 3:
		 	{		 		
		 		int tempWidth = (int) (oriBounding.width - 2*ChartEnv.GAP_BETWEEN_COMPNENT);
		 		// Vertical slack is measured against legendHeight minus the gaps, so dDelta is 0
		 		// unless the box is shorter than that.
		 		int tempHeight = (int) (legendHeight - 2*ChartEnv.GAP_BETWEEN_COMPNENT);
		 		int delta  = Math.max((int)tempWidth - boundsWidth, 0);
		 		int dDelta  = Math.max((int)tempHeight - boundsHeight, 0);

		 		switch(subPlacement)
		 		{
		 			case 0:
		 				boundsX = ChartEnv.GAP_BETWEEN_COMPNENT;
		 				break;
		 			case 1:
		 				boundsX = delta/2 + ChartEnv.GAP_BETWEEN_COMPNENT;
		 				break;
		 			case 2:
		 				boundsX = delta + ChartEnv.GAP_BETWEEN_COMPNENT;
		 				break;
		 		}
		 		
		 		if(properties.getPlacement() == 1)
		 		{
		 			boundsY = dDelta / 2;
		 		}
		 		else
		 		{
		 			// Bottom band: the box's bottom edge is aligned with the rectangle's bottom.
		 			boundsY = (int)(remainHeight - boundsHeight + dDelta / 2);
		 		}
		 		
		 		break;
		 	}
		 	case 2:
		 	case 4:
		 	{
		 		float legendHeight = maxItemHeight * labelsUse + 2f * labelVSpacing + properties.getLabelVSpacing() * (labelsUse - 1);
		 		int tempHeight = (int) (oriBounding.height - 2*ChartEnv.GAP_BETWEEN_COMPNENT );
		 		int oneSideTitleWidth = (int)(maxItemWidth + 2f * labelHSpacing);
		 		int tempWidth = (int) (legendWidth - 2*ChartEnv.GAP_BETWEEN_COMPNENT);
		 			 			 		
		 		remainWidth = tempWidth;
		 		remainHeight = tempHeight;

		 		// If a single column fits, the width is capped at legendWidth minus the gaps.
		 		// Otherwise the box takes that width and the collapsed height, capped at the
		 		// rectangle height.
		 		if(legendHeight <= remainHeight)
		 		{
		 			boundsHeight = (int)legendHeight;
		 			boundsWidth = Math.min((int)remainWidth, oneSideTitleWidth);		 
		 		}
		 		else
		 		{
		 			boundsWidth = (int)remainWidth; 
		 			boundsHeight = Math.min(this.legendHeight, (int)remainHeight);
		 		}	
		 		
		 		int delta  = Math.max((int)remainWidth - boundsWidth, 0);
		 		int dDelta  = Math.max((int)remainHeight - boundsHeight, 0);
		 			 		 		
		 		if(properties.getPlacement() == 2)
		 		{
		 			boundsX = (int)(oriBounding.width - boundsWidth + delta / 2);
		 		}
		 		else
		 		{
		 			boundsX = delta / 2;
		 		}
		 		
		 		// Each of these sub-placements sets the bounds and returns; any other value falls
		 		// through to the shared setBounds below with the earlier boundsY.
		 		switch(subPlacement)
				{
					case 0:
							boundsY = ChartEnv.GAP_BETWEEN_COMPNENT;
			 				legend.setBounds(boundsX + bounding.x, boundsY + bounding.y, boundsWidth, boundsHeight);
			 				return;
			 		case 1:
			 				boundsY = dDelta/2 + ChartEnv.GAP_BETWEEN_COMPNENT;
			 				legend.setBounds(boundsX + bounding.x, boundsY + bounding.y, boundsWidth, boundsHeight);
				 			return;
			 		case 2:
			 				boundsY = dDelta + ChartEnv.GAP_BETWEEN_COMPNENT;
			 				legend.setBounds(boundsX + bounding.x, boundsY + bounding.y, boundsWidth, boundsHeight);
				 			return;
				}
		 	}
		 }
		 
		 legend.setBounds(boundsX + bounding.x, boundsY + bounding.y, boundsWidth, boundsHeight);
	}
	
	/**
	 * 在ChartLegend下面是否有渐变子图例
	 */
	boolean hasGradientLabel()
	{
	    // Only the first child is examined; a ChartGradientLabel there selects the gradient
	    // layout.
	    if (legend.getComponentCount() > 0)
	    {
	        ChartComponent cc = legend.getComponent(0);
	        
	        if (cc == null)
	            return false;
	        
	        if (cc instanceof ChartGradientLabel)
	        {
	            Rectangle b = ((ChartGradientLabel)cc).getBounds();
	            
	            return true;
	        }
	    }
	    
	    return false;
	}
	
	/**
	 * 布局渐变子图例
	 */
	void layoutGradientLabels()
	{
	    
		// Lays out gradient sub-legends, treating every child as a ChartGradientLabel. Each child
		// is first measured against the inner area to find the largest cell. The band, grid and
		// box are then derived from the graphics rectangle and aligned, and finally every child is
		// measured again for the real box and placed.
		ChartLegendProperties p = properties;
	    Rectangle bounds = (Rectangle)legend.getChartPlatform().getGraphisRect().clone(); 
		
	    int nComp = 0;
	    ChartGradientLabel comp = null;
	    
	    float maxWidth = 1f;
	    float maxHeight = 1f;
	    float spacing = 0;
	    
	    float borderWidth = p.getBackground().getPen().getPenWidth();
        // This holds the sub-placement, used for alignment; properties.getPlacement() still
        // chooses the band.
        int placement = p.getSubPlacement();

        float labelHSpacing = (float)p.getLabelHSpacing();
		float labelVSpacing = (float)p.getLabelVSpacing();
		float gapH = p.getLeftMargin(); 
		float gapH1 = p.getRightMargin(); 
		float gapV = p.getTopMargin(); 
		float gapV1 = p.getBottomMargin(); 
		

		float scaleNum1 = 0f;
	    
	    nComp = legend.getComponentCount();
	    
	    int[] maxSize = computeInnerSize();
	    
	    //减去labels的水平、垂直间距，和borderWidth
	    maxSize[0] = (int)(maxSize[0] - (borderWidth + (gapH + gapH1)));
	    maxSize[1] = (int)(maxSize[1] - (borderWidth + (gapV + gapV1)));
	    
	    // Each child is limited to the inner area minus margins and border and located. Its bounds
	    // then feed the largest cell, which gets one spacing added per axis and is never below 1.
	    if (nComp > 0)
	    {
	        for (int i=0; i<nComp; i++)
	        {
	            comp = (ChartGradientLabel)legend.getComponent(i);
	            
	            comp.setMaxWidth(maxSize[0]);
	            comp.setMaxHeight(maxSize[1]);
	  
	            comp.setWrap(properties.getLabelStyle().getTextStyle().getWordWrapper());
	            
	            legend.getComponent(i).locate();
	            
	            Rectangle compBounds = (Rectangle)legend.getComponent(i).getBounds();
	            
	            maxWidth = compBounds.width > maxWidth ? compBounds.width : maxWidth;
	            maxHeight = compBounds.height > maxHeight ? compBounds.height : maxHeight;
	        }
	        
	        maxWidth += labelHSpacing;
	        maxHeight += labelVSpacing;

	        maxWidth = (maxWidth >= 1 ? maxWidth : 1);
	        maxHeight = (maxHeight >= 1 ? maxHeight : 1);  
	    }

	    // Band for each placement: a quarter of the height at the top (1) or bottom (3), or a
	    // quarter of the width at the right (2) or left (4); placement 0 keeps the whole
	    // rectangle.
	    switch(properties.getPlacement())
		{
			case 1:
			{				
				bounds.height = (int) (bounds.height * 4f / 16f);
				break;
			}
			case 2:
			{
				int tempX = bounds.x;
				int tempWidth = bounds.width;
				
				bounds.x = (int)(tempX + tempWidth * 12f / 16f);
				bounds.width = (int) (tempWidth * 4f / 16f);
				
				break;
			}
			case 3:
			{
				int tempY = bounds.y;
				int tempHeight = bounds.height;
				
				bounds.height = (int)(tempHeight * 4f / 16f);
				bounds.y = tempY + (int)(tempHeight * 12f / 16f);
				break;
			}
			case 4:
			{				
				bounds.width = (int)(bounds.width * 4f / 16f);				
				break;
			}
		}
	    
	    // The band is then inset by the component gap on every side.
	    bounds.width -= 2 * ChartEnv.GAP_BETWEEN_COMPNENT;
	    bounds.height -= 2 * ChartEnv.GAP_BETWEEN_COMPNENT;
	    bounds.y += ChartEnv.GAP_BETWEEN_COMPNENT;
	    bounds.x += ChartEnv.GAP_BETWEEN_COMPNENT;
		
	    float cellW = maxWidth;
	    float cellH = maxHeight;
	    
	    float maxDrawingWidth = bounds.width ;
	    float maxDrawingHeight = bounds.height ;
	    
		// Two more pixels are kept free, without letting the size go negative.
		maxDrawingWidth = Math.max(maxDrawingWidth - 2f, 0f);
		maxDrawingHeight = Math.max(maxDrawingHeight - 2f, 0f);
	    
	    // Columns fit cells into the band, clamped to between 1 and the component count. Rows
	    // round up only when components spill past one row, e.g. 5 components in 2 columns need 3
	    // rows.
	    int cols = (int)(maxDrawingWidth / cellW);	    
	    cols = cols >= nComp ? nComp : cols;
	    cols = cols < 1? 1: cols;
	    int rows = (nComp % cols > 0 && nComp > cols) ? nComp / cols + 1 : nComp/cols; 
	    rows = rows < 1? 1 : rows;
	    
	    Rectangle tbounds = new Rectangle();
	    // Box size is border, margins and cells, minus one spacing because the last cell needs
	    // none; it is capped at the drawable band and never negative.
	    float theWidth = 2*borderWidth + gapH + gapH1 + cols * cellW - labelHSpacing;
	    tbounds.width = (int)Math.max(0, theWidth > maxDrawingWidth ? maxDrawingWidth : theWidth );
	    
	    float theHeight = 2*borderWidth + gapV + gapV1 + rows * cellH - labelVSpacing;
	    tbounds.height = (int)Math.max(0, theHeight > maxDrawingHeight ? maxDrawingHeight : theHeight );
	    
	    // subPlacement 0 aligns at the band's start, 1 centres and 2 aligns at its end; in the top
	    // band (1), the vertical position is centred in all three cases.
	    switch(placement)
		{
			case 0:
			{
				tbounds.y = bounds.y;
				tbounds.x = bounds.x;

				if(properties.getPlacement() == 1)
				{
					float diffH = bounds.height - tbounds.height;
					diffH = diffH < 0 ? 0 : diffH;
					
					tbounds.y = (int)(bounds.y + diffH / 2f);
				}

				break;
			}			
			case 1:
			{
			    float diffW = bounds.width - tbounds.width;
			    diffW = diffW < 0? 0: diffW;
			    tbounds.x =  (int)(bounds.x + diffW / 2);

			    float diffH = bounds.height - tbounds.height;
			    diffH = diffH < 0 ? 0 : diffH;
			    tbounds.y =  (int)(bounds.y + diffH / 2f);

			    break;
			}
			case 2:
			{
				  tbounds.x = bounds.x + bounds.width - tbounds.width ;
				  tbounds.y = bounds.y + bounds.height - tbounds.height ;

				  if(properties.getPlacement() == 1)
					{
					  	float diffH = bounds.height - tbounds.height;
					  	diffH = diffH < 0 ? 0 : diffH;						
					  	tbounds.y =  (int)(bounds.y + diffH / 2f);
					}
					
				  break;
			}
		}

	    //在水平或者左右时候才需要重新定义。
	    if(properties.getPlacement() == 4 || properties.getPlacement() == 2 || properties.getPlacement() == 3 || properties.getPlacement() == 1)
	    {
	    	legend.setBounds(tbounds);
		}
	    
	    if (nComp > 0)
	    {    	
	    	// Second pass: the children get the legend's real inner size and are located again.
	    	// lBounds has its location zeroed so that only its size is used below.
	    	Rectangle lBounds = legend.getBounds();
	    	int drawWidth =  (int) (lBounds.width - 2*borderWidth -gapH - gapH1);					
		    int drawHeight = (int) (lBounds.height - 2*borderWidth - gapV -gapV1);		
	    	
		    lBounds.setLocation(0,0);			  
			    
		    Rectangle cBounds = null;
			    
			for (int i=0; i<nComp;i++)
			{		
				cBounds = (legend.getComponent(i)).getBounds();
			 
				//根据尺寸和最大尺寸重新设置最大width
				((ChartGradientLabel)legend.getComponent(i)).setMaxWidth(drawWidth);
				((ChartGradientLabel)legend.getComponent(i)).setMaxHeight(drawHeight);
			    
			    //根据尺寸，重新算一遍占多少行多少列
				((ChartGradientLabel)legend.getComponent(i)).locate();
			}
			
			cBounds = new Rectangle();
			for (int i=0;i<nComp;i++)
			{		 
			
				Rectangle tempC = (legend.getComponent(i)).getBounds();
			 
				if(tempC.width > cBounds.width)
				{
					cBounds.width = tempC.width;
				}
			 
				if(tempC.height > cBounds.height)
				{
					cBounds.height = tempC.height;
				}
			}

			int cellWidth = cBounds.width;
			int cellHeight = cBounds.height;
			int x, y;

			Rectangle bound = (Rectangle)cBounds.clone();
			
			for(int i = 0; i < nComp; i++ )
			{
				// Row-major grid slot plus margin and border. E.g. with 2 columns, cell 80, gap 4,
				// margin 5 and border 1, index 3 lands at x = 80 + 5 + 4 + 1 = 90.
				x = (int)(i % cols * cellWidth + gapH + i % cols * labelHSpacing);
				x = (int)(x + borderWidth);
				 
				y = (int)(i / cols * cellHeight + gapV + i / cols * labelVSpacing);
				y = (int)(y + borderWidth);
				 
				bound.x = x;
				bound.y = y;
				  
				// Space left beyond the grid, measured with the first-pass cell size, centres the
				// grid horizontally and vertically.
				if(lBounds.width > gapH + gapH1 + 2f * borderWidth + cols * cellW)
				{
					bound.x += (int)((lBounds.width - (gapH + gapH1 + 2f * borderWidth + cols * cellW))/2f);
				}
				  
				if(lBounds.height > gapV + gapV1 + 2f * borderWidth + rows * cellH)
				{
					bound.y += (int)((lBounds.height - gapV - gapV1 - 2f * borderWidth - rows * cellH)/2f);
				}

				// A child that overflows the bottom keeps its own size and is only moved; the
				// others take the full cell bounds.
				if(bound.y + bound.height > lBounds.height)
				{
					(legend.getComponent(i)).setLocation(bound.x, bound.y);
				}
				else
				{
					int x11 = i;
				 
					(legend.getComponent(i)).setBounds(bound);
				}
			}
			   
			// nRange 
			int nRange = nComp;
			
			// For a single block, the available height is divided by the block's height. If that
			// ratio is between 0 and 1, only that percentage is painted: e.g. 45 pixels for a
			// 60-pixel block gives 75 out of 100.
			if (rows == 1 && cols == 1) 
			{					
				float scaleNum = -1f;						
					    
				float whetherShowScale = (lBounds.height - gapV - gapV1 - 2f * borderWidth) / (rows * (cellH - labelVSpacing));

	            scaleNum = whetherShowScale >= 0 && whetherShowScale < 1 ? whetherShowScale : scaleNum;
	            if (scaleNum > 0 && scaleNum < 1 )
	            {
	                // 只显示一个渐变块且高度不够时，按百分比绘制
	                legend.setPaintLabelNum((int)(scaleNum * 100));
	                legend.setLegendLabelNum(100);
	            }
				  else
				  {
				  	legend.setPaintLabelNum(nRange);
				  	legend.setLegendLabelNum(nComp);
				  }
			  }
			  else
			  {
			  	legend.setPaintLabelNum(nRange);
			  	legend.setLegendLabelNum(nComp);
			  }					 			
	    }
	} 
	
	public void getMaxLabelSize(float[] size)
	{
		// Runs the measurement again and writes the common cell size into size[0] and size[1].
		calculateMaxLabelSize();
		 
		int maxItemWidth = properties.getLabelStyle().getIcon().getIconWidth();
		int maxItemHeight = properties.getLabelStyle().getIcon().getIconHeight();
		
		size[0] = this.maxItemWidth;
		size[1] = this.maxItemHeight;
	}
}
