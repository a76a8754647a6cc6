package chart.util;

import static org.junit.jupiter.api.Assertions.*;

import chart.data.ChartDataFilter;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartCustomizedPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartGradientPattern;
import chart.graphics.ChartTexturePattern;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.List;

import org.junit.jupiter.api.Test;

class ChartRenderToolsTest {

    @Test
    void colours() {
        assertEquals(Color.red, ChartRenderTools.mapStringToColor("0xFF0000"));
        assertEquals(Color.blue, ChartRenderTools.mapStringToColor("255"));
        assertNull(ChartRenderTools.mapStringToColor(null));
        Color c = new Color(18, 52, 86);
        assertEquals(c, ChartRenderTools.mapStringToColor(ChartRenderTools.mapColorToString(c)));
    }

    @Test
    void patterns() {
        ChartFillPattern[] p = ChartRenderTools.mapPatterns("0x00FF00\u0007No_Color\u00071,0xFF0000,40\u0007x");
        assertEquals(4, p.length);
        assertEquals(Color.green, ((ChartColorPattern) p[0]).getColor());
        assertNull(p[1]);
        assertEquals(0xFF0000, ((ChartColorPattern) p[2]).getColor().getRGB() & 0xFFFFFF);
        assertEquals(0.4f, p[2].getAlpha(), 1e-6);
        assertNull(p[3]);
        assertArrayEquals(new ChartFillPattern[1], ChartRenderTools.mapPatterns(""));
        assertNull(ChartRenderTools.mapPatterns(null));

        ChartGradientPattern g = (ChartGradientPattern) ChartRenderTools.mapFillPattern("3,0,0xFFFFFF,0x000000,0,100,100,0");
        assertEquals(Color.white, g.getStartColor().getColor());
        assertEquals(0f, g.getStartPoint().y, 1e-6);
        assertEquals(1f, g.getEndPoint().y, 1e-6);
        ChartTexturePattern t = (ChartTexturePattern) ChartRenderTools.mapFillPattern("2,3,0xFF0000,0x0000FF");
        assertEquals(3, t.getPattern());
        assertEquals(Color.blue, t.getBackground().getColor());
        assertTrue(ChartRenderTools.mapFillPattern("4,missing.png") instanceof ChartCustomizedPattern);
    }

    @Test
    void filters() {
        ChartDataFilter f = ChartRenderTools.mapChartDataFilter("1#,##0.00\u00070\u00073X");
        List entries = f.getFilters();
        assertEquals(3, entries.size());
        assertArrayEquals(new Object[] { 1, "#,##0.00" }, (Object[]) entries.get(0));
        assertNull(entries.get(1));
        assertNull(ChartRenderTools.mapChartDataFilter(null));
        assertEquals("1,234.50", ChartRenderTools.mapChartDataFilter("1#,##0.00").filter(1234.5));
        assertEquals("12.34%", ChartRenderTools.constructPercentFilter(null, true).filter(0.1234));
        assertEquals("12%", ChartRenderTools.constructPercentFilter(ChartRenderTools.mapChartDataFilter("0Thousands\u00071#,##0"), false).filter(0.1234));
    }

    @Test
    void unitsKeysAndLayout() {
        assertEquals(60, ChartRenderTools.convertUnitToPixel(ChartRenderTools.convertPixelToUnit(60, 96), 96));
        assertSame("Labels", ChartRenderTools.labelKey);
        assertEquals(new Rectangle(0, 30, 200, 70), ChartRenderTools.cutRectangle(new Rectangle(0, 0, 200, 100), new Rectangle(0, 0, 80, 30), 0));
        assertEquals(new Rectangle(20, 0, 180, 100), ChartRenderTools.cutRectangle(new Rectangle(0, 0, 200, 100), new Rectangle(0, 0, 20, 30), 3));
        float[][] minor = ChartRenderTools.formatMinorTickMark(new float[][] { { 0, 0 }, { 10, 0 }, { 30, 4 } }, null, 10);
        assertArrayEquals(new float[][] { { 5, 0 }, { 20, 2 } }, minor);
    }
}
