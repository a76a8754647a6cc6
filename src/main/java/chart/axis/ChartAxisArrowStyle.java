/*
 * Draws a small marker at an axis end point in one of four shapes chosen by the style code, either
 * upright or turned about the anchor point. Codes 1 and 3 are filled triangles with a base of
 * twice size centred on the anchor and an apex 22 or 12 pixels above it. Code 2 is a filled
 * four-point dart. Code 4 is the outline of the code-1 triangle, and code 0 or any other code
 * draws nothing.
 */
package chart.axis;

import java.awt.Graphics2D;

public class ChartAxisArrowStyle {
    public static final int NONE = 0;
    public static final int ARROW1 = 1;
    public static final int ARROW2 = 2;
    public static final int ARROW3 = 3;
    public static final int ARROW4 = 4;
    /**
     * Half the triangle base width, and when doubled the dart's half-height. Nothing in the class
     * changes it, so it stays 5.
     */
    private int size = 5;
    private int style;

    public ChartAxisArrowStyle(int style) {
        this.style = style;
    }

    /**
     * The angle is in radians and goes to Graphics2D.rotate. Each rotating helper turns the
     * transform by -angle about (x, y), draws, then turns it back.
     */
    public void draw(Graphics2D g, int x, int y, double angle) {
        switch (this.style) {
            case 0 : return;
            case 1 : this.drawArrow1(g, x, y, angle); break;
            case 2 : this.drawArrow2(g, x, y, angle); break;
            case 3 : this.drawArrow3(g, x, y, angle); break;
            case 4 : this.drawArrow4(g, x, y, angle); break;
            default : return;
        }
    }

    /**
     * Draws the same shapes without rotation. Style 3 goes to drawPolygon, which draws the same
     * 12-pixel triangle as drawArrow3.
     */
    public void draw(Graphics2D g, int x, int y) {
        switch (this.style) {
            case 0 : return;
            case 1 : this.drawArrow1(g, x, y); break;
            case 2 : this.drawArrow2(g, x, y); break;
            case 3 : this.drawPolygon(g, x, y); break;
            case 4 : this.drawArrow4(g, x, y); break;
            default : return;
        }
    }

    private void drawArrow3(Graphics2D g, int x, int y, double angle) {
        int xPos1 = x - this.size;
        int xPos2 = x + this.size;
        int xPos3 = x;
        int yPos1 = y;
        int yPos2 = y;
        int yPos3 = y - 12;
        int[] xPos = {xPos1, xPos2, xPos3};
        int[] yPos = {yPos1, yPos2, yPos3};
        int length = 3;

        g.rotate(-angle, x, y);
        g.fillPolygon(xPos, yPos, length);
        // Rotating back by the same angle restores g's transform. Without it, everything drawn
        // later with g would stay rotated.
        g.rotate(angle, x, y);
    }

    /**
     * The four points are (x-8, y+10), the tip (x, y-10), (x+8, y+10) and the notch (x, y). With
     * size 5, the tip sits 10 pixels above the anchor and the back corners 10 below it.
     */
    public void drawArrow2(Graphics2D g, int x, int y, double angle) {
        int xPos1 = x - 8;
        int xPos2 = x;
        int xPos3 = x + 8;
        int xPos4 = x;
        int yPos1 = y + this.size * 2;
        int yPos2 = y - this.size * 2;
        int yPos3 = y + this.size * 2;
        int yPos4 = y;
        int[] xPos = {xPos1, xPos2, xPos3, xPos4};
        int[] yPos = {yPos1, yPos2, yPos3, yPos4};
        int length = 4;

        g.rotate(-angle, x, y);
        g.fillPolygon(xPos, yPos, length);
        g.rotate(angle, x, y);
    }

    public void drawArrow1(Graphics2D g, int x, int y, double angle) {
        int xPos1 = x - this.size;
        int xPos2 = x + this.size;
        int xPos3 = x;
        int yPos1 = y;
        int yPos2 = y;
        int yPos3 = y - 22;
        int[] xPos = {xPos1, xPos2, xPos3};
        int[] yPos = {yPos1, yPos2, yPos3};
        int length = 3;

        g.rotate(-angle, x, y);
        g.fillPolygon(xPos, yPos, length);
        g.rotate(angle, x, y);
    }

    public void drawArrow4(Graphics2D g, int x, int y, double angle) {
        int xPos1 = x - this.size;
        int xPos2 = x + this.size;
        int xPos3 = x;
        int yPos1 = y;
        int yPos2 = y;
        int yPos3 = y - 22;
        int[] xPos = {xPos1, xPos2, xPos3};
        int[] yPos = {yPos1, yPos2, yPos3};
        int length = 3;

        g.rotate(-angle, x, y);
        // drawPolygon strokes only the outline, so this style stays hollow while the others are
        // filled.
        g.drawPolygon(xPos, yPos, length);
        g.rotate(angle, x, y);
    }

    private void drawPolygon(Graphics2D g, int x, int y) {
        int xPos1 = x - this.size;
        int xPos2 = x + this.size;
        int[] xPos = {xPos1, xPos2, x};
        int[] yPos = {y, y, y - 12};
        int length = 3;

        g.fillPolygon(xPos, yPos, length);
    }

    public void drawArrow2(Graphics2D g, int x, int y) {
        int xPos1 = x - 8;
        int xPos2 = x;
        int xPos3 = x + 8;
        int xPos4 = x;
        int yPos1 = y + this.size * 2;
        int yPos2 = y - this.size * 2;
        int yPos3 = y + this.size * 2;
        int yPos4 = y;
        int[] xPos = {xPos1, xPos2, xPos3, xPos4};
        int[] yPos = {yPos1, yPos2, yPos3, yPos4};
        int length = 4;

        g.fillPolygon(xPos, yPos, length);
    }

    public void drawArrow1(Graphics2D g, int x, int y) {
        int xPos1 = x - this.size;
        int xPos2 = x + this.size;
        int[] xPos = {xPos1, xPos2, x};
        int[] yPos = {y, y, y - 22};
        int length = 3;

        g.fillPolygon(xPos, yPos, length);
    }

    public void drawArrow4(Graphics2D g, int x, int y) {
        int xPos1 = x - this.size;
        int xPos2 = x + this.size;
        int[] xPos = {xPos1, xPos2, x};
        int[] yPos = {y, y, y - 22};
        int length = 3;

        g.drawPolygon(xPos, yPos, length);
    }
}
