/*
 * Draws a vertical scroll bar, 16 pixels wide, down the right edge of its parent component.
 * locate() must run before paint(): it builds scrollRect from the parent's bounds. Until then
 * paint draws nothing and getBounds reports an empty rectangle. setStatus stores the position and
 * length that the drawing helper uses to place the thumb.
 */
package chart;

import chart.util.ChartRenderTools;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * 图例滚动条UI类, 负责在给定范围内绘制滚动条组件。
 * 
 */

public class ChartScrollBar extends ChartComponent
{	
	Rectangle scrollRect;
	ChartComponent component;
	int scrollType;
	
	float scrollPosition = 0.0f;
	float scrollLength = 0.0f;
	
	/**
	 * 指定父组件和类型创建滚动条组件
	 * @param component 父组件
	 * @param scrollType 滚动条类型
	 */
	public ChartScrollBar(ChartComponent component, int scrollType)
	{
		this.component = component;
		this.scrollType = scrollType;
	}

	/**
	 * 初始化滚动条，无需任何操作
	 */
	public void init()
	{
		
	}

	/**
	 * 摆放滚动条在其父组件中的位置
	 */
	public void locate()
	{
		if (component == null)
		{
			return;
		}
		
		Rectangle bounds = component.getBounds();
		if (scrollRect == null)
		{
			scrollRect = new Rectangle();
		}
		
			if (component instanceof ChartLegend && 
				((ChartLegend)component).isExpand())		
			{
				// The x offset is taken from bounds.width rather than bounds.x, so the rectangle
				// is in the parent's own coordinates with its origin at the top-left corner.
				scrollRect.setLocation(bounds.width - 16, 1);
			}
			else
			{
				scrollRect.setLocation(bounds.width - 16, 1);
			}

			// This leaves 1 pixel at the top and the bottom: a parent 100 high gives a bar 98
			// high. A parent under 2 pixels high gets height 1 instead of a negative size.
			scrollRect.setSize(16 , bounds.height - 2 < 0? 1 : bounds.height - 2);
	}

	/**
	 * 绘制滚动条
	 */
	public void paint(Graphics2D d)
	{
		if (scrollRect == null)
		{
			return;
		}
		
		ChartRenderTools.drawLegendScrButton(d, new Rectangle(scrollRect.x, scrollRect.y, 16, scrollRect.height), scrollPosition, scrollLength);
	}

	public ChartObject getChartObject(int x, int y)
	{
		// x and y must be in the same coordinates as scrollRect, which are relative to the parent.
		// Before locate the empty bounds match no point.
		if (getBounds().contains(x, y))
		{
			return this;
		}
		
		return null;
	}

	public Rectangle getBounds()
	{
		if (scrollRect == null)
		{
			// A new empty rectangle is built on each call before locate. After locate, the stored
			// scrollRect itself is returned.
			return new Rectangle(0,0,0,0);
		}
		
		return scrollRect;
	}

	public void setStatus(float scrollPosition, float scrollLength)
	{
		this.scrollPosition = scrollPosition;
		this.scrollLength = scrollLength;
	}

}
