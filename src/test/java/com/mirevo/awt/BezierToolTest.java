package com.mirevo.awt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.junit.jupiter.api.Test;

class BezierToolTest {
    @Test
    void curvesAreSampledAndShapesFlattenedToEvenOddPolygons() {
        double[][] p = BezierTool.BezierPoints(2, 4, new double[] {0, 0, 50, 100, 100, 0});
        assertArrayEquals(new double[] {0, 25, 50, 75}, p[0], 1e-9);
        assertArrayEquals(new double[] {0, 37.5, 50, 37.5}, p[1], 1e-9);

        GeneralPath arch = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
        arch.moveTo(0, 0);
        arch.quadTo(50, 100, 100, 0);
        arch.closePath();
        ExPolygon poly = BezierTool.getPolygon(new JShape(arch), null, 8);
        assertEquals(new Rectangle2D.Double(0, 0, 100, 50), poly.getBounds2D());
        assertTrue(poly.contains(50, 25));
        assertFalse(poly.contains(50, 60));

        GeneralPath frame = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
        frame.append(new Rectangle2D.Double(0, 0, 10, 10), false);
        frame.append(new Rectangle2D.Double(3, 3, 4, 4), false);
        poly = BezierTool.getPolygon(new JShape(frame), null, 8);
        assertTrue(poly.contains(1, 1));
        assertFalse(poly.contains(5, 5));
    }
}
