package chart.chart3d;

/**
 * Affine 3D transform with an optional perspective. A point maps to x' = xx*x + xy*y + xz*z + xo
 * and likewise for y' and z'; getMatrix and reset hold the twelve floats in that row order, the
 * form the paper properties store. shift, scale, mul and _xrot apply after what the matrix already
 * holds ("m.shift(..); m.mul(r)" shifts first, then applies r); xrot, yrot and zrot turn about the
 * model's own axes, before it, so "xrot(a); yrot(b)" turns by b first and then tilts by a. Model
 * space: x right, y up, z away from the viewer; mirror() turns it into screen space (y down, z
 * toward the viewer), where setVisualEffect projects toward (cx, cy) from an eye at distance focus
 * in front of z = 0.
 */
public class ChartMatrix {

	float xx = 1, xy, xz, xo;
	float yx, yy = 1, yz, yo;
	float zx, zy, zz = 1, zo;

	// perspective centre and focal distance; focus 0 means no perspective
	float cx, cy, focus;

	public ChartMatrix() {
	}

	/**
	 * identity, no perspective
	 */
	public void unit() {
		reset(new float[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0 });
		focus = 0;
	}

	public void shift(float x, float y, float z) {
		xo += x;
		yo += y;
		zo += z;
	}

	/**
	 * The translation is scaled as well, so the scaling applies after everything already held.
	 */
	public void scale(float sx, float sy, float sz) {
		apply(false, sx, 0, 0, 0, sy, 0, 0, 0, sz);
	}

	/**
	 * Turns about the x axis; a positive angle tips the top toward the viewer (view from above).
	 */
	public void xrot(float degree) {
		float c = (float) Math.cos(Math.toRadians(degree)), s = (float) Math.sin(Math.toRadians(degree));
		apply(true, 1, 0, 0, 0, c, s, 0, -s, c);
	}

	/**
	 * Turns about the y axis; a positive angle brings the right end toward the viewer.
	 */
	public void yrot(float degree) {
		float c = (float) Math.cos(Math.toRadians(degree)), s = (float) Math.sin(Math.toRadians(degree));
		apply(true, c, 0, s, 0, 1, 0, -s, 0, c);
	}

	/**
	 * Turns about the z axis (the line of sight).
	 */
	public void zrot(float degree) {
		float c = (float) Math.cos(Math.toRadians(degree)), s = (float) Math.sin(Math.toRadians(degree));
		apply(true, c, -s, 0, s, c, 0, 0, 0, 1);
	}

	/**
	 * The x turn of a stored angle (the AngleX property), about the screen's x axis: it applies
	 * after what the matrix holds. On a new matrix it equals xrot.
	 */
	public void _xrot(float degree) {
		float c = (float) Math.cos(Math.toRadians(degree)), s = (float) Math.sin(Math.toRadians(degree));
		apply(false, 1, 0, 0, 0, c, s, 0, -s, c);
	}

	/**
	 * this = this followed by m; the perspective of this is kept.
	 */
	public void mul(ChartMatrix m) {
		apply(false, m.xx, m.xy, m.xz, m.yx, m.yy, m.yz, m.zx, m.zy, m.zz);
		shift(m.xo, m.yo, m.zo);
	}

	/**
	 * Sets the matrix to the model-to-screen flip: y and z change sign.
	 */
	public void mirror() {
		reset(new float[] { 1, 0, 0, 0, 0, -1, 0, 0, 0, 0, -1, 0 });
	}

	/**
	 * Sets the matrix to the flip of bench (horizontal bar) charts: model y runs to the right,
	 * model x down the screen and z changes sign, so the turns keep their sense (and a drag moves
	 * the chart with the mouse) as on the other charts.
	 */
	public void benchmarkmirror() {
		reset(new float[] { 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, -1, 0 });
	}

	public void setVisualEffect(float cx, float cy, float focus) {
		this.cx = cx;
		this.cy = cy;
		this.focus = focus;
	}

	/**
	 * The turns in degrees about x, y and z of a matrix built as xrot, then yrot, then zrot (the
	 * z turn first on the points, the x turn last).
	 */
	public static double[] getAngle(ChartMatrix m) {
		return new double[] { Math.toDegrees(Math.atan2(m.yz, m.zz)),
				Math.toDegrees(Math.asin(Math.max(-1, Math.min(1, m.xz)))),
				Math.toDegrees(Math.atan2(-m.xy, m.xx)) };
	}

	public float[] getMatrix() {
		return new float[] { xx, xy, xz, xo, yx, yy, yz, yo, zx, zy, zz, zo };
	}

	public void reset(float[] m) {
		xx = m[0]; xy = m[1]; xz = m[2]; xo = m[3];
		yx = m[4]; yy = m[5]; yz = m[6]; yo = m[7];
		zx = m[8]; zy = m[9]; zz = m[10]; zo = m[11];
	}

	/**
	 * Transforms the first n points of v into tv: x and y on screen (after the perspective) and,
	 * where tv rows have a third slot, the depth z' (larger is nearer the viewer).
	 */
	public void transform(float[][] v, float[][] tv, int n) {
		for (int i = 0; i < n; i++) {
			float x = v[i][0], y = v[i][1], z = v[i][2];
			float tx = xx * x + xy * y + xz * z + xo;
			float ty = yx * x + yy * y + yz * z + yo;
			float tz = zx * x + zy * y + zz * z + zo;
			if (focus != 0) {
				float k = focus / (focus - tz);
				tx = cx + (tx - cx) * k;
				ty = cy + (ty - cy) * k;
			}
			tv[i][0] = tx;
			tv[i][1] = ty;
			if (tv[i].length > 2)
				tv[i][2] = tz;
		}
	}

	/**
	 * Combines the 3x3 matrix r (rows a..i) with this one: applied after it (translation
	 * included) or, when before is set, on the points before it.
	 */
	private void apply(boolean before, float... r) {
		float[] o = getMatrix(), n = new float[12];
		for (int i = 0; i < 3; i++)
			for (int k = 0; k < 4; k++) {
				n[4 * i + k] = before && k == 3 ? o[4 * i + 3] : 0;
				for (int j = 0; j < 3; j++)
					if (before)
						n[4 * i + k] += k < 3 ? o[4 * i + j] * r[3 * j + k] : 0;
					else
						n[4 * i + k] += r[3 * i + j] * o[4 * j + k];
			}
		reset(n);
	}
}
