/*
 * Checks that JPrintGraphics passes drawing through to the wrapped Graphics, and that its copies
 * are PrintGraphics whose own colour changes leave the original's state alone.
 */
package com.mirevo.awt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.PrintGraphics;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class JPrintGraphicsTest {
    @Test
    void drawingReachesTheTargetGraphics() {
        BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        JPrintGraphics pg = new JPrintGraphics(img.createGraphics(), null);
        pg.setColor(Color.RED);
        pg.fillRect(0, 0, 5, 5);
        Graphics copy = pg.create();
        assertTrue(copy instanceof PrintGraphics);
        copy.setColor(Color.BLUE);
        copy.drawLine(9, 0, 9, 9);
        copy.dispose();
        // The copy's blue must not leak back into pg.
        assertEquals(Color.RED, pg.getColor());
        assertEquals(0xFF0000, img.getRGB(2, 2) & 0xFFFFFF);
        assertEquals(0x0000FF, img.getRGB(9, 5) & 0xFFFFFF);
        // Pixel (7,2) lies outside both the red square and the blue line, so it keeps the new
        // image's black.
        assertEquals(0, img.getRGB(7, 2) & 0xFFFFFF);
    }
}
