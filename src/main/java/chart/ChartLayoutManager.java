/*
 * Static helpers that carve a chart plot's rectangles. They shrink a bounds rectangle by a
 * neighbouring component on one side, fit the paper beside a legend, size a strip for the simple
 * paper from the X axis display percent, and clamp one rectangle inside another. Most return a new
 * rectangle built from clones of their inputs. restrictRect instead edits its second argument in
 * place. Legend placement codes 1 to 4 pick the side that gives up space.
 */
package chart;

import chart.data.ChartTypeInfo;

import java.awt.Rectangle;

/**
 * This class is used to manager the location and size of four areas inner a plot,
 * which are the Chart Paper area,Chart Legend area ,Chart Axis X area and Chart Axis Y Area.
 *
 */
public class ChartLayoutManager {
    /**
     * Direction codes for calculatePlatformRect. EAST and SOUTH trim the far edge only, while WEST
     * and NORTH also move the origin past the removed strip.
     */
    public static final int EAST = 0;

    public static final int WEST = 1;

    public static final int SOUTH = 2;

    public static final int NORTH = 3;

    /**
     * calculate pure paper area
     * paper means area ,include chart paper,axis X and axis Y.
     *
     * @param theBounds  the platform border
     * @param theRect    the peer component area
     * @param direction 0---east 1---west 2---south 3---north
     */
    public static Rectangle calculatePlatformRect(Rectangle theBounds, Rectangle theRect,
                                                  int direction) {
        Rectangle result = null;
        // A null bounds gives null, but a null neighbour returns theBounds itself rather than a
        // copy, so a caller that edits the result changes the caller's own bounds.
        if (theBounds == null) {
            return result;
        }
        if (theRect == null) {
            return theBounds;
        }
        Rectangle rect = (Rectangle) theBounds.clone();
        // only the actual size of the axis is cut off
        Rectangle axisRect = (Rectangle) theRect.clone();
        // Only the neighbour's width (east/west) or height (south/north) is used. For bounds
        // (0,0,400,300) and a 50-wide rect going WEST, the result is x=50, width=350. A neighbour
        // wider than the bounds clamps width to 0 while x still moves. Any other direction returns
        // an unchanged copy.
        switch (direction) {
            case EAST:
                rect.width = rect.width - axisRect.width;
                rect.width = rect.width < 0 ? 0 : rect.width;
                break;
            case WEST:
                rect.x += axisRect.width;
                rect.width = rect.width - axisRect.width;
                rect.width = rect.width < 0 ? 0 : rect.width;
                break;
            case SOUTH:
                rect.height = rect.height - axisRect.height;
                rect.height = rect.height < 0 ? 0 : rect.height;
                break;
            case NORTH:
                rect.y += axisRect.height;
                rect.height = rect.height - axisRect.height;
                rect.height = rect.height < 0 ? 0 : rect.height;
                break;
            default:
                break;
        }
        return rect;
    }

    /**
     * Calculates the paper area left over beside the legend.
     */
    public static Rectangle getPaperRect(ChartPlatform paper, Rectangle rect) {
        Rectangle paperRect = new Rectangle();
        Rectangle rest = (Rectangle) rect.clone();
        // Without a legend or its properties, the full area is returned as a copy.
        if (paper.getChartLegend() == null) {
            return (Rectangle) rect.clone();

        } else if (paper.getChartLegend().getProperties() == null) {
            return (Rectangle) rect.clone();
        }
        int placement = paper.getChartLegend().getProperties().getPlacement();
        // a hidden legend takes no space
        if (!paper.getProperties().isShowLegend()) {
            // Placement 0 falls through to the default branch, which gives the whole rect to the
            // paper.
            placement = 0;
        }
        if (paper.getDataSetModel() != null) {
            if (paper.getDataSetModel().getDatasetInfos() != null) {
                // Only the first dataset is checked, so the infos array must not be empty. Prim
                // type 10 also forces the full area.
                if (ChartTypeInfo.getPrimType(paper.getDataSetModel().getDatasetInfos()[0].getChartType()) == 10) {
                    placement = 0;
                }
            }
        }
        float rate[] = paper.getChartLegend().getWHRate();

        // Case 1 takes the legend space from the top, 2 from the right, 3 from the bottom (using
        // rate[1]) and 4 from the left. The top and bottom cases also keep a 1/32 margin on each
        // side, and the left and right cases keep one above and below. Example for case 1 with
        // rest (0,0,320,200) and rate[0]=0.25: width=300, height=150, x=10, y=50.
        switch (placement) {
            case 1:
                paperRect.setSize(
                        (int) (rest.width * 15 / 16.0F),
                        (int) ((float) rest.height * (1 - rate[0])));
                paperRect.x = rest.x + (int) (rest.width * 1 / 32.0F);
                paperRect.y = rest.y + (int) ((float) rest.height * rate[0]);
                break;
            case 2:
                paperRect.setSize(
                        (int) ((float) rest.width * (1 - rate[0])),
                        (int) (rest.height * 15 / 16.0F));
                paperRect.x = rest.x;
                paperRect.y = rest.y + (int) (rest.height * 1 / 32.0F);
                break;
            case 3:
                paperRect.setSize((int) (rest.width * 15 / 16.0F),
                        (int) ((float) rest.height * (1 - rate[1])));
                paperRect.x = rest.x + (int) (rest.width * 1 / 32.0F);
                paperRect.y = rest.y;
                break;
            case 4:
                paperRect.setSize((int) ((float) rest.width * (1 - rate[0])),
                        (int) (rest.height * 15 / 16.0F));
                paperRect.x = rest.x + (int) ((float) rest.width * rate[0]);
                paperRect.y = rest.y + (int) (rest.height * 1 / 32.0F);
                break;
            default:
                paperRect.x = rest.x;
                paperRect.y = rest.y;
                paperRect.width = rest.width;
                paperRect.height = rest.height;
        }

        return paperRect;
    }

    /**
     * Calculates the area of the simple paper from the display area percent of axis X.
     */
    public static Rectangle calculateSimplePeperArea(Rectangle rect, ChartPlatform platform) {
        Rectangle result = new Rectangle();
        Rectangle src = (Rectangle) rect.clone();
        boolean bench = platform.getSimplePaper().isBench();
        // The percent scales the platform's own width or height, not the passed rect's. So the
        // strip can overrun src when the two differ.
        float percent = platform.getChartCoordinatePaper().getProperties().getAxisXProperties().getDisplayAreaPercent() / 100.0F;
        int x = src.x;
        int y;
        int w;
        int h;
        // When not bench, the strip spans src's full width at its bottom edge. For src
        // (0,0,400,300), a platform height of 300 and 40 percent, this gives h=120 and y=180. When
        // bench, it spans the full height from src's left edge.
        if (!bench) {//完全横置
            h = (int) (platform.getHeight() * percent);
            w = src.width;
            y = src.y + src.height - h;
        } else {//完全竖置
            h = src.height;
            w = (int) (platform.getWidth() * percent);
            y = src.y;
        }
        result.x = x;
        result.y = y;
        result.width = w;
        result.height = h;
        return result;
    }

    /**
     * 将矩形限制在一个矩形区域内
     *
     * @param rectBounds
     * @param invalidRect
     */
    public static void restrictRect(Rectangle rectBounds,
                                    Rectangle invalidRect) {
        //调整x,y坐标
        if (invalidRect.x < rectBounds.x) {
            // The origin is moved first and the size trimmed afterwards against the moved origin.
            // A rect sticking out on the left is therefore shifted right, not cut. For bounds
            // (0,0,100,100) and (-20,90,50,30): x=0 with width 50 kept, and height trimmed to 10.
            invalidRect.x = rectBounds.x;
        }
        if (invalidRect.y < rectBounds.y) {
            invalidRect.y = rectBounds.y;
        }
        //调整宽高
        if (invalidRect.x + invalidRect.width > rectBounds.x + rectBounds.width) {
            invalidRect.width = rectBounds.x + rectBounds.width - invalidRect.x;
            // A rect lying wholly past the right or bottom edge keeps its origin and ends with
            // zero width or height.
            invalidRect.width = invalidRect.width < 0 ? 0 : invalidRect.width;
        }
        if (invalidRect.height + invalidRect.y > rectBounds.y + rectBounds.height) {
            invalidRect.height = rectBounds.y + rectBounds.height - invalidRect.y;
            invalidRect.height = invalidRect.height < 0 ? 0 : invalidRect.height;
        }
    }

    /**
     * Same geometry as getPaperRect, but the legend always takes a fixed quarter of the width or
     * height instead of the legend's own rates.
     */
    public static Rectangle getChartPaperBounds(Rectangle rect, int placement) {
        Rectangle paperRect = new Rectangle();
        Rectangle rest = (Rectangle) rect.clone();

        float[] rate = new float[2];

        switch (placement) {
            case 1:
                rate[0] = 0.0f;
                rate[1] = 0.25f;
                paperRect.setSize(
                        (int) (rest.width * 15 / 16.0F),
                        (int) ((float) rest.height * (1 - rate[1])));
                paperRect.x = rest.x + (int) (rest.width * 1 / 32.0F);
                paperRect.y = rest.y + (int) ((float) rest.height * rate[1]);
                break;
            case 2:
                rate[0] = 0.25f;
                rate[1] = 0.0f;
                paperRect.setSize(
                        (int) ((float) rest.width * (1 - rate[0])),
                        (int) (rest.height * 15 / 16.0F));
                paperRect.x = rest.x;
                paperRect.y = rest.y + (int) (rest.height * 1 / 32.0F);
                break;
            case 3:
                rate[0] = 0.0f;
                rate[1] = 0.25f;
                paperRect.setSize((int) (rest.width * 15 / 16.0F),
                        (int) ((float) rest.height * (1 - rate[1])));
                paperRect.x = rest.x + (int) (rest.width * 1 / 32.0F);
                paperRect.y = rest.y;
                break;
            case 4:
                rate[0] = 0.25f;
                rate[1] = 0.0f;
                paperRect.setSize((int) ((float) rest.width * (1 - rate[0])),
                        (int) (rest.height * 15 / 16.0F));
                paperRect.x = rest.x + (int) ((float) rest.width * rate[0]);
                paperRect.y = rest.y + (int) (rest.height * 1 / 32.0F);
                break;
            default:
                // Any placement other than 1 to 4, including 0, returns null rather than the full
                // area, so callers must handle null.
                return null;
        }
        return paperRect;
    }

}
