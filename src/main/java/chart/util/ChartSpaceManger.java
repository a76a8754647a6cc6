/*
 * Lays out rectangular components in rows across a region of fixed width, filling each row left to
 * right and opening a new row below when the next component no longer fits. The outer class tracks
 * the current row's y and the height still free, while the inner row class tracks the width used
 * and its tallest component. After each addComponent call, getComponentXY gives the placed
 * component's left x and bottom y. The returned flag, also read by isFinish, becomes true once
 * free height drops below zero and is never cleared.
 */
package chart.util;

public class ChartSpaceManger
{
    // 画图区域的宽度
    float maxWidth;
    
    // 剩余高度
    float remainingHeight;
    
    // 已经使用的高度
    float usedHeight;
    
    // 当前行的y坐标
    float lineY;
    
    // 新增组件的横坐标 
    float componentX;
    
    // 新组件的纵坐标
    float componentY;
    
    // 当前的行
    ChartLineSpace line = null;
    
    boolean finished = false;
    
    // 构造函数
    public ChartSpaceManger(float maxWidth, float height)
    {
        this.maxWidth = maxWidth;
        remainingHeight = height;
        usedHeight = 0;
        lineY = 0;
        // The first row starts empty at y 0, with zero height and the full region width.
        line = new ChartLineSpace(maxWidth, 0);
    }
    
    // 添加一个组件
    public boolean addComponent(float width, float height)
    {
        // 根据剩余高度是否已经小于0，判断是否可以继续添加组件
        if (remainingHeight < 0)
        {
            // 如果不可以再添加，就将 componentX 与 componentY 置成当前行的右下角。
            componentX = line.componentX;
            // Nothing is recorded and remainingHeight stays negative, so every later call takes
            // this branch and reports a box of the given height below the current row's y.
            componentY = lineY + height;
            
            // 将标志位置为true
            finished = true;
            
            // 返回。
            return finished;
        }
        
        // 如果组件宽度比画图区域的宽度还大
        if (width > maxWidth)
        {
            // 将行高加上去
            lineY += line.lineHeight;
            
            // 减去空出来的高度
            remainingHeight -= line.getLineHeight();
            
            // 新建一个行，这一行为空行
            line = new ChartLineSpace(maxWidth, 0);
            
            // 将componentX与componentY置为当前行的左下角
            componentX = line.componentX;
            // A fresh row's componentX is still its default 0, so the oversized component sits at
            // the left edge in a band of its own.
            componentY = lineY + height;
            
            // 将行坐标加上组件的高度
            lineY += height;
            // This band's height is charged at once, but a component added to a row is charged
            // only when its row is closed.
            remainingHeight -= height;
            if (remainingHeight < 0)
            {
                finished = true;
            }
        }
        else
        {
            // 判断当前行剩余的宽度是否足够
            if (line.canAddComponent(width, height))
            {
                // 如果足够，添加组件
                line.addComponent(width, height);
                
                // 将componentX和componentY置成当前行的右下角
                componentX = line.componentX;
                // Example: with maxWidth 100, add(60, 10) on the empty first row gives x 0 and y
                // 10, leaving 40 of width and a row height of 10.
                componentY = lineY + height;
                
                // Height is not charged here, so this catches only a shortfall left by an earlier
                // row or band.
                if(remainingHeight < 0){
                    finished = true;
                }
                
                // 返回
                return finished;
            }
            // 如果当前行剩余宽度不足，就要添加新行：
            else
            {
                // 当前行的行坐标加上当前行的高度
                lineY += line.lineHeight;
                
                // 从剩余高度中减去当前行的高度
                remainingHeight -= line.getLineHeight();
                
                // 新建一个空的等长行。
                line = new ChartLineSpace(maxWidth, 0);
                
                // 递归调用，确定组件的xy坐标
                addComponent(width, height, lineY);
            }
        }
        // remainingHeight drops when a row is closed or an oversized component is placed. The
        // fresh row has full width and width is within maxWidth here, so the recursive call fits
        // at once. Its result is dropped and the field is returned.
        return finished;
    }
    
    // 按照y坐标添加一个组件
    public boolean addComponent(float width, float height, float y)
    {
        // 根据剩余高度是否已经小于0，判断是否可以继续添加组件
        if (remainingHeight < 0)
        {
            // 如果不可以再添加，就将 componentX 与 componentY 置成当前行的右下角。
            componentX = line.componentX;
            componentY = y + height;
            finished = true;
            
            // 返回。
            return finished;
        }
        
        // 判断当前行剩余的宽度是否足够
        if (line.canAddComponent(width, height))
        {
            // 如果足够，添加组件
            line.addComponent(width, height);
            
            // 将componentX和componentY置成当前行的右下角
            componentX = line.componentX;
            // Continuing the example, add(50, 20) finds 40 < 50, so lineY becomes 10 and 10 comes
            // off the remaining height; this call then places the component at x 0, y 30.
            componentY = y + height;
            
            if(remainingHeight < 0){
                finished = true;
            }
            // 返回
            return finished;
        }
        else
        {
            // 如果当前行剩余宽度不足，就要添加新行：
            // 新建一个空的等长行。
            line = new ChartLineSpace(maxWidth, 0);
            remainingHeight -= line.getLineHeight();
            
            // 递归调用，确定组件的xy坐标
            addComponent(width, height, y + line.lineHeight);
        }
        return finished;
    }
    
    // 返回右下角的坐标结果
    public float[] getComponentXY()
    {
        // A new array is made on each call, so a caller can keep it while later additions
        // overwrite componentX and componentY.
        float[] result = new float[2];
        result[0] = componentX;
        result[1] = componentY;
        return result;
    }
    
    // 判断是否已经完结
    public boolean isFinish()
    {
        return finished;
    }
    
    // 每一行
    class ChartLineSpace
    {
        // 行高
        float lineHeight = 0;
        
        // 当前已经用的宽度
        float usedWidth;
        
        // 剩余宽度
        float remainingWidth;
        
        // 新增组件的横坐标
        float componentX;
        
        // 构造函数
        public ChartLineSpace(float width, float height)
        {
            remainingWidth = width;
            lineHeight = height;
            usedWidth = 0;
        }
        
        // 判断能否再添加组件
        public boolean canAddComponent(float width, float height)
        {
            // Equality counts as a fit, so a component exactly as wide as the space left still
            // joins this row.
            if (remainingWidth >= width)
            {
                return true;
            }
            return false;
        }
        
        // 在当前行添加组件
        public void addComponent(float width, float height)
        {
            // 新增组件的横坐标等于已经使用的宽度
            componentX = usedWidth;
            
            // 将坐标加上组件的宽度
            usedWidth = componentX + width;
            
            // 减去剩余宽度
            remainingWidth -= width;
            
            // 比较行高
            if (lineHeight < height)
            {
                // The row's height is its tallest component, which the outer class adds to lineY
                // when it replaces the row.
                lineHeight = height;
            }
        }
        
        // 获得横坐标
        public float getComponentX()
        {
            return componentX;
        }
        
        // 获得行高
        public float getLineHeight()
        {
            return lineHeight;
        }
    }
}
