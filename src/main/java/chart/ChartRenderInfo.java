/*
 * Holds the render settings of one chart: a primary and a secondary layer, chart-wide x and z
 * ranges, a 3D flag and legend data. Each layer is an inner-class instance with a private
 * constructor, so the create methods here are the way to build one. Both layer fields stay null
 * until those methods are called. A layer's coordinate type and wall flag have package-private
 * setters, so only classes in package chart can change them, while its other flags and y range are
 * public fields.
 */
package chart;

import java.util.List;

/**
 * 图表的渲染信息。
 * 
 */

public class ChartRenderInfo
{

	/**
	 * 饼图坐标系
	 */
	public final static int COORDINATE_PIE = 0;
	
	/**
	 * 柱图坐标系
	 */
	public final static int COORDINATE_BAR = 1;

	/**
	 * 标杆图坐标系
	 */
	public final static int COORDINATE_BENCH = 2;

	/**
	 * 散点图坐标系
	 */

	public final static int  COORDINATE_SCATTER = 3;

	/**
	 * 雷达图坐标系
	 */

	public final static int  COORDINATE_RADAR = 4;

	/**
	 * 仪表盘坐标系
	 */

	public final static int  COORDINATE_GAUGE = 5;

	/**
	 * 子弹图坐标系
	 */

	public final static int  COORDINATE_BULLET = 6;

	/**
	 * 显示牌坐标系
	 */

	public final static int  COORDINATE_LED = 8;

	/**
	 * 组织结构图坐标系
	 */

	public final static int  COORDINATE_ORG = 9;

	/**
	 * Sparkline 条形图
	 */
	public final static int COORDINATE_SPARKLINE_BAR = 10;
	
	/**
	 * Sparkline 折线图
	 */
	public final static int COORDINATE_SPARKLINE_LINE = 11;

	/**
	 * Sparkline 饼图
	 */
	public final static int COORDINATE_SPARKLINE_PIE = 12;

	/**
	 * 火花线子弹图
	 */
	public final static int COORDINATE_SPARKLINE_BULLET = 13;
	
	/**
	 * 热力图
	 */
	public final static int COORDINATE_HEATMAP = 14;

	/**
	 * 主图层
	 */
	public ChartLayerRenderInfo primLayer ;
	
	/**
	 * 辅图层
	 */
	public ChartLayerRenderInfo secLayer;
	/**
	 * The x and z ranges are shared by the whole chart, while each layer keeps its own yMin and
	 * yMax.
	 */
	public double xMin;
	public double xMax;
	public double zMin;
	public double zMax;
	public boolean xAxisLineUnit;
	public boolean is3DEffect;
	
	/**
	 * Replaces any existing primary layer with a new one whose coordinate type is COORDINATE_PIE
	 * and whose flags are all false. Call it before reading primLayer, which is otherwise null.
	 */
	public void createPrimaryLayer() {
		primLayer = new ChartLayerRenderInfo();
	}
	
	/**
	 * Works like createPrimaryLayer for the secondary layer; secLayer stays null until this is
	 * called.
	 */
	public void createSecondLayer() {
		secLayer = new ChartLayerRenderInfo();
	}
	
	/**
	 * 图表图层的渲染信息。
	 * 
	 */
	public class ChartLayerRenderInfo 
	{
		/**
		 * 坐标系类型。
		 */
		private int coordinateType = ChartRenderInfo.COORDINATE_PIE;

		/**
		 * 是否包含有坐标轴
		 */
		private boolean hasWall = false;

		/**
		 * 是否有画深度
		 */
		public boolean depthEnable = false;

		/**
		 * 图表里是否全为线或面
		 */
		public boolean allLineArea = false;

		/**
		 * 气泡图
		 */
		public boolean hasBubble = false;
		
		public boolean hasPercent = false;
		
		/**
		 * 图表数据及上下限是否全为整数
		 */
		public boolean allIsIntegerData = false;
		
		/**
		 * Y 轴的最小值。
		 */
		public double yMin;
        
		/**
		 * Y 轴的最大值。
		 */
		public double yMax;
	 
        /**
         * Private, so layers are built through the outer class's create methods, which also tie
         * each one to its enclosing ChartRenderInfo.
         */
        private ChartLayerRenderInfo()
        {
        }
        
		public int getCoordinateType() {
			return coordinateType;
		}
		
		/**
		 * Expected to receive one of the COORDINATE_ constants of the outer class.
		 */
		void setCoordinateType(int coordinateType) {
			this.coordinateType = coordinateType;
		}

		public boolean isHasWall() {
			return hasWall;
		}

		void setHasWall(boolean hasWall) {
			this.hasWall = hasWall;
		}
		
	}
	
	/**
	 * 图表是否有图例
	 */
	public boolean hasLegend;
	

	/**
	 * 图例的样式列表。
	 */
	public List legendIconStyleList;
    
	/**
	 * 标识该图表是否有图例。
	 * 
	 * @param hasLegend 为 true 则该图表有图例，否则为无图例。
	 */

	public void setHasLegend(boolean hasLegend)
	{
		this.hasLegend = hasLegend;
	}
	
	/**
	 * 判断图表是否有图例。
	 * 
	 * @return 如果该图表拥有图例信息则返回 true ，否则返回 false 。
	 */

	public boolean isHasLegend()
	{
		return this.hasLegend;
	}
	
	/**
	 * 设置图例的样式列表。
	 * 
	 * @param legendIconStyleList  图例的样式列表。
	 */

	public void setLegendIconStyleList(List legendIconStyleList)
	{
		// The list is stored as given, so later changes the caller makes to it show up here.
		this.legendIconStyleList = legendIconStyleList;
	}
	
	/**
	 * 获取图例的样式列表。
	 * 
	 * @return 图例的样式列表。
	 */

	public List getLegendIconStyleList()
	{
		return this.legendIconStyleList;
	}
}
