/*
 * Checks that BezierTool samples a curve through three control points at t = 0, 1/4, 1/2 and 3/4.
 */
package com.mirevo.awt;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BezierToolTest {
    @Test
    void curvesAreSampledThroughTheirControlPoints() {
        double[][] p = BezierTool.BezierPoints(2, 4, new double[] {0, 0, 50, 100, 100, 0});
        assertArrayEquals(new double[] {0, 25, 50, 75}, p[0], 1e-9);
        // At t = 1/4, y = 2·0.25·0.75·100 = 37.5.
        assertArrayEquals(new double[] {0, 37.5, 50, 37.5}, p[1], 1e-9);
    }
}
