package chart.chart3d;

/**
 * Tells which way the chart faces after a transform. It holds the eight corners of the chart's
 * box (the axis lengths) in the layout of ChartBlock users: 0-3 the ring at y = 0 (0, 0, 0),
 * (x, 0, 0), (x, 0, z), (0, 0, z) and 4-7 the same ring at the top. Faces are numbered as
 * Chart3DStrip.drawB draws them: 0 x end (1,2,6,5), 1 x begin (0,3,7,4), 2 top ring (4-7), 3
 * bottom ring (0-3), 4 z end (3,2,6,7), 5 z begin (0,1,5,4).
 */
public class ChartCompass {

	static final int[][] FACES = { { 1, 2, 6, 5 }, { 0, 3, 7, 4 }, { 4, 5, 6, 7 }, { 0, 1, 2, 3 },
			{ 3, 2, 6, 7 }, { 0, 1, 5, 4 } };

	// orientation of each face's vertex order above: 1 outward, -1 inward
	static final int[] SIGNS = { -1, 1, -1, 1, 1, -1 };

	private float[][] corners = new float[8][3];

	// transformed corners: screen x, y and depth
	private float[][] points = new float[8][3];

	private ChartMatrix matrix;

	/**
	 * The half lengths of the axes give the box; the chart type does not change it.
	 */
	public ChartCompass(float hx, float hy, float hz, int chartType) {
		for (int i = 0; i < 8; i++) {
			corners[i][0] = (i % 4 == 1 || i % 4 == 2) ? 2 * hx : 0;
			corners[i][1] = i < 4 ? 0 : 2 * hy;
			corners[i][2] = i % 4 >= 2 ? 2 * hz : 0;
		}
	}

	public void transform(ChartMatrix m) {
		matrix = m;
		m.transform(corners, points, 8);
	}

	/**
	 * How much further away (in depth) the box must move so that, seen in perspective, it fits the
	 * area from halfLength2 to halfLength1 across and thick2 to thick1 down (centred on the
	 * perspective centre). 0 when it fits.
	 */
	public float adjustDistance(float halfLength1, float halfLength2, float thick1, float thick2) {
		float d = matrix.focus, push = 0;
		if (d == 0)
			return 0;
		float[] c = { (halfLength1 + halfLength2) / 2, (thick1 + thick2) / 2 };
		float[] b = { Math.abs(halfLength1 - halfLength2) / 2, Math.abs(thick1 - thick2) / 2 };
		for (int i = 0; i < 8; i++) {
			float w = d - points[i][2];
			if (w <= 0) {
				// at or behind the eye: move it back to where nothing is enlarged
				push = Math.max(push, d - w);
				continue;
			}
			for (int k = 0; k < 2; k++) {
				float a = Math.abs(points[i][k] - c[k]);
				if (b[k] > 0)
					push = Math.max(push, w * (a / b[k] - 1));
			}
		}
		return push;
	}

	/**
	 * Bit f is set when face f of the box in tVertex (eight vertices from offset, laid out as
	 * above) faces the viewer. A box whose rings run downward is mirrored, so each pair of bits
	 * comes out swapped; the callers swap them back for negative bars.
	 */
	public int shownFace(float[][] tVertex, int offset) {
		int faces = 0;
		for (int f = 0; f < 6; f++) {
			float area = 0;
			for (int i = 0; i < 4; i++) {
				float[] p = tVertex[offset + FACES[f][i]], q = tVertex[offset + FACES[f][(i + 1) % 4]];
				area += p[0] * q[1] - q[0] * p[1];
			}
			if (area * SIGNS[f] > 0)
				faces |= 1 << f;
		}
		return faces;
	}

	/**
	 * Of the faces a and b of the box, the one nearer the viewer.
	 */
	public int max(int a, int b) {
		return depth(a) >= depth(b) ? a : b;
	}

	private float depth(int face) {
		float z = 0;
		for (int i = 0; i < 4; i++)
			z += points[FACES[face][i]][2];
		return z;
	}
}
