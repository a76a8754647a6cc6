package chart.data;

/**
 * Chart type code: prim type (t & 0xFF: 0 bar, 1 bench, 2 line, 3 area, 4 pie, 5 radar, 6 gauge,
 * 7 surface, 8 scatter, 9 bubble, 10 stock, 11 bullet, 13 LED, 14 ORG, 19 heat map) | sub type
 * (t & 0xF00: 0 stacked, 256 100%, 512 clustered, 768 plain) | effect (t & 0xF000: 4096 3-D) |
 * series type (t & 0xF0000: values per point minus 1, shifted by 16) | SPARKLINE flag.
 */
public class ChartTypeInfo {

    private static final int SPARKLINE = 0x100000;

    /**
     * Built-in types by prim row, in the order of the names in ChartPropertyValues. Rows 15-18 are
     * the sparkline forms of the bar, line, pie and bullet rows.
     */
    public static int[][] BUILTINTYPES = {
            { 512, 0, 256, 4608, 4096, 4352, 4864 },
            { 513, 1, 257, 4609, 4097, 4353, 4865 },
            { 770, 2, 258, 4866 },
            { 771, 3, 259, 4867, 4099, 4355 },
            { 4, 4100, 260 },
            { 5 },
            { 6, 262, 518 },
            { 4103 },
            { 65544, 65800, 66056 },
            { 131081 },
            { 66058, 131338, 196618 },
            { 11 },
            { 12 },
            { 13 },
            { 14 },
            { SPARKLINE | 512, SPARKLINE, SPARKLINE | 256 },
            { SPARKLINE | 770, SPARKLINE | 2, SPARKLINE | 258 },
            { SPARKLINE | 4, SPARKLINE | 4100, SPARKLINE | 260 },
            { SPARKLINE | 11 },
            { 19 } };

    public static int getPrimType(int type) {
        return type & 0xFF;
    }

    public static int getSubType(int type) {
        return type & 0xF00;
    }

    public static int getEffect(int type) {
        return type & 0xF000;
    }

    public static int getSeriesType(int type) {
        return type & 0xF0000;
    }

    public static boolean isSparkLineChart(int type) {
        return (type & SPARKLINE) != 0;
    }
}
