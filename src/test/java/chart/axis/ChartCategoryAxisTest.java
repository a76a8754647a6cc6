/*
 * Exercises ChartCategoryAxis in two modes. With plain categories each one gets one unit, and
 * after paint one label shape sits centred on each label point below a bottom axis. With a
 * constant interval, numeric categories are placed by value on a stepped label list, and scroll
 * info trims that list and shifts positions.
 */
package chart.axis;

import static org.junit.jupiter.api.Assertions.*;

import chart.properties.ChartAxisProperties;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ChartCategoryAxisTest {

    @Test
    void placesOneLabelPerCategoryAtItsPoint() {
        ChartCategoryAxis axis = new ChartCategoryAxis(new ChartAxisProperties(), Arrays.asList("A", "B", "C"));
        axis.init();
        assertArrayEquals(new String[] { "A", "B", "C" }, axis.getLabels());
        // 300 pixels over 3 categories gives 100 per category, and 3 times 100 gives the 300
        // length.
        float unit = axis.getUnit(300);
        assertEquals(100, unit, 1e-3);
        assertEquals(300, axis.getAxisLength(unit), 1e-3);

        axis.setAxisPosition(ChartAxis.POSITION_BOTTOM);
        axis.setAxisPoint(new float[][] { { 0, 50 }, { 300, 50 } });
        axis.setMajorTickMarkPoint(new float[][] { { 0, 50 }, { 100, 50 }, { 200, 50 }, { 300, 50 } });
        // The label points are the category midpoints 50, 150 and 250, which the label shapes'
        // centres must match within 2 pixels.
        axis.setLabelPoint(new float[][] { { 50, 50 }, { 150, 50 }, { 250, 50 } });
        Graphics2D g = new BufferedImage(320, 100, BufferedImage.TYPE_INT_RGB).createGraphics();
        axis.paint(g);
        g.dispose();
        Shape[] shapes = axis.getAxisShapes();
        assertEquals(3, shapes.length);
        for (int i = 0; i < 3; i++) {
            Rectangle2D b = shapes[i].getBounds2D();
            assertEquals(50 + 100 * i, b.getCenterX(), 2);
            assertTrue(b.getMinY() >= 49 && b.getHeight() > 5, "label " + i + " below the axis: " + b);
        }

        // In line-unit mode the 3 categories are points with 2 gaps between them, so 300 / 2 =
        // 150.
        axis.setIsLineUnit(true);
        assertEquals(150, axis.getUnit(300), 1e-3);
    }

    @Test
    void constantIntervalPlacesCategoriesByValue() {
        ChartAxisProperties props = new ChartAxisProperties();
        props.getUnitProperties().setUseConstantInterval(true);
        List values = Arrays.asList(0, 10, 25);
        ChartCategoryAxis axis = new ChartCategoryAxis(props, values);
        axis.setUseCustommerConstant(true);
        axis.init();
        assertTrue(axis.custommerConstant());
        // Values 0, 10 and 25 give labels every 5 from 0 to 25, six in all.
        assertEquals(Arrays.asList(0.0, 5.0, 10.0, 15.0, 20.0, 25.0), axis.getLabelList());
        assertEquals(6, axis.getLabels().length);
        // 250 pixels over 5 steps is 50 per step; value 10 is 2 steps, so 100, and 25 lands at
        // 250; the minimum unit of 100 matches the smallest category gap, 0 to 10.
        float unit = axis.getUnit(250);
        assertEquals(50, unit, 1e-3);
        assertEquals(100, axis.getX(10, unit), 1e-3);
        assertEquals(250, axis.getLineX(25, unit), 1e-3);
        assertEquals(100, axis.getMinUnit(unit), 1e-3);

        // Keeping 0.4 to 1 of the 0 to 25 range starts the labels at 10; over 150 pixels, value 10
        // then sits at x 0.
        axis.setScrollInfo(new float[] { 0.4f, 1f });
        axis.init();
        assertEquals(Arrays.asList(10.0, 15.0, 20.0, 25.0), axis.getLabelList());
        assertEquals(0, axis.getX(10, axis.getUnit(150)), 1e-3);

        axis.setUseCustommerConstant(false);
        assertFalse(axis.custommerConstant());
    }
}
