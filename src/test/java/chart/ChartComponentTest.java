/*
 * Checks ChartComponent painting on a minimal subclass, reading pixels back from an image. One
 * test shows children drawn offset by their bounds and clipped to their parent, with child 0
 * painted last. The other shows the core area inside the border and that paintBorder redraws only
 * the border over later content.
 */
package chart;

import static org.junit.jupiter.api.Assertions.*;

import chart.graphics.ChartBackground;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartPenStyle;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import jet.viewerchart1.AppletRun;

import org.junit.jupiter.api.Test;

class ChartComponentTest {

    /**
     * Init and locate are empty, so what is painted comes from the bounds and background set in
     * this constructor.
     */
    static class Box extends ChartComponent {
        Box(int x, int y, int w, int h, ChartBackground bg) {
            setBounds(x, y, w, h);
            setBackground(bg);
        }

        public void init() {
        }

        public void locate() {
        }
    }

    @Test
    void paintsChildrenTranslatedAndClippedFirstChildOnTop() {
        Box root = new Box(0, 0, 100, 100, new ChartBackground(Color.white));
        Box a = new Box(10, 10, 30, 30, new ChartBackground(Color.red));
        Box b = new Box(20, 20, 30, 30, new ChartBackground(Color.blue));
        b.add(new Box(20, 20, 50, 50, new ChartBackground(Color.green)));
        root.add(a);
        // Index 0 puts b ahead of a, so the count is 2 and b becomes child 0.
        root.add(b, 0);
        assertEquals(2, root.getComponentCount());
        assertSame(b, root.getComponent(0));

        BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        root.paint(g);
        g.dispose();
        // a covers 10 to 40 and b covers 20 to 50: (15,15) lies only in a, while (30,30) lies in
        // both and shows b, the child painted last.
        assertEquals(0xFF0000, AppletRun.rgb(img, 15, 15));
        assertEquals(0x0000FF, AppletRun.rgb(img, 30, 30)); // overlap: child 0 is painted last
        // The grandchild starts at b's origin (20,20) plus its own (20,20), so 40; b ends at 50,
        // so 45 is green and 55 stays white.
        assertEquals(0x00FF00, AppletRun.rgb(img, 45, 45)); // grandchild at b + (20, 20)
        assertEquals(0xFFFFFF, AppletRun.rgb(img, 55, 55)); // grandchild clipped to b
        assertEquals(0xFFFFFF, AppletRun.rgb(img, 80, 20));

        // Removing index 0 shifts a down to index 0.
        root.remove(0);
        assertSame(a, root.getComponent(0));
    }

    @Test
    void borderIsDrawnAgainOverContentWithoutTheFill() {
        ChartPenStyle pen = new ChartPenStyle(2f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 0, false, false,
                new ChartColorPattern(Color.red));
        ChartBackground bg = new ChartBackground(4, pen, new ChartColorPattern(Color.white), true, 0, 0, 0, 0);
        Box box = new Box(5, 5, 40, 30, bg);
        // The 40 by 30 box inset by 2 on every side gives 36 by 26 at (2,2).
        assertEquals(new Rectangle(2, 2, 36, 26), box.getCoreArea());

        // The image is only box-sized, and (1,15) turning red shows paint draws in the box's own
        // coordinates, not at its (5,5) location.
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        box.paint(g);
        assertEquals(0xFF0000, AppletRun.rgb(img, 1, 15));
        assertEquals(0xFFFFFF, AppletRun.rgb(img, 20, 15));
        g.setColor(Color.green); // content that overflows the core area
        g.fillRect(0, 10, 40, 10);
        // The green band covered the border too; afterwards (1,15) is red again but (20,15) stays
        // green because the fill is not repeated.
        box.paintBorder(g);
        g.dispose();
        assertEquals(0xFF0000, AppletRun.rgb(img, 1, 15));
        assertEquals(0x00FF00, AppletRun.rgb(img, 20, 15));
        assertNotNull(bg.getPattern());
    }
}
