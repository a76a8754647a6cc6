package chart.chart2d;

/**
 * Affine 2D transform: a point maps to x' = m00*x + m01*y + tx, y' = m10*x + m11*y + ty. It starts
 * as identity. reserved1, reserved2 and w are only ever reset.
 */
public class Chart2DMatrix {

    float m00 = 1, m01, tx;
    float m10, m11 = 1, ty;
    float reserved1, reserved2;
    float w = 1;

    /**
     * shift( tx , ty )
     * 
     * @param eX
     * @param eY
     */
    public void shift(float eX, float eY) {
        tx += eX;
        ty += eY;
    }

    /**
     * scale( sx , sy )
     * 
     * @param sx
     * @param sy
     */
    public void scale(float sx, float sy) {
        // The translation is scaled as well, so the scaling applies after everything already in
        // the matrix. For example, tx = 10 with scale(2, 1) gives tx = 20.
        m00 *= sx;
        m01 *= sx;
        tx *= sx;
        m10 *= sy;
        m11 *= sy;
        ty *= sy;
    }

    /**
     * rotate( clock wise rotate )
     * 
     * @param angleDegree
     */
    public void rotate(double angleDegree) {

        // Each new row mixes both old rows, so e, f and g hold the new second row until the first
        // is overwritten. With y pointing down, as in Java2D, a positive angle turns clockwise:
        // rotate(90) on identity maps (x, y) to (-y, x).
        double rad = angleDegree * (Math.PI / 180);
        float c = ( float ) Math.cos(rad);
        float s = ( float ) Math.sin(rad);
        float e = m10 * c + m00 * s;
        float f = m11 * c + m01 * s;
        float g = ty * c + tx * s;

        m00 = m00 * c - m10 * s;
        m01 = m01 * c - m11 * s;
        tx = tx * c - ty * s;
        m10 = e;
        m11 = f;
        ty = g;
    }

    /**
     * compositeTransformation( shift sx shear scale )
     * 
     * @param tx
     * @param ty
     * @param sx
     * @param sy
     * @param rotateDegree
     * @param transOffX
     * @param transOffY
     */
    public void compositeTransformation(float tx, float ty, float sx, float sy,
            float rotateDegree, float transOffX, float transOffY) {
        // Replaces the whole matrix instead of combining with it. The tx and ty parameters shadow
        // the fields, hence this.tx. With rotateDegree 0 and sx = sy = 1, the result is a pure
        // shift by (tx, ty).
        rotateDegree = ( float ) (rotateDegree * (Math.PI / 180));

        float c = ( float ) Math.cos(rotateDegree);
        float s = ( float ) Math.sin(rotateDegree);

        m00 = sx * c;
        m01 = -sy * s;
        this.tx = transOffX * (1 - sx * c) + transOffY * sy * s + tx;
        m10 = sx * s;
        m11 = sy * c;
        this.ty = transOffY * (1 - sy * c) - transOffX * sx * s + ty;
    }

    /**
     * matirx multiplication
     * 
     * @param eM
     */
    public void mul(Chart2DMatrix eM) {
        // The result applies this matrix first and eM second. The temporaries keep the old values
        // until all six are computed.
        float e = m00 * eM.m00 + m10 * eM.m01;
        float f = m01 * eM.m00 + m11 * eM.m01;
        float g = tx * eM.m00 + ty * eM.m01 + eM.tx;

        float h = m00 * eM.m10 + m10 * eM.m11;
        float i = m01 * eM.m10 + m11 * eM.m11;
        float j = tx * eM.m10 + ty * eM.m11 + eM.ty;

        m00 = e;
        m01 = f;
        tx = g;

        m10 = h;
        m11 = i;
        ty = j;
    }

    /**
     * set matrix for rotate 90 degree
     */
    public void bench1() {
        m00 = 0;
        m01 = 1;
        tx = 0;

        m10 = -1;
        m11 = 0;
        ty = 0;

        reserved1 = 0;
        reserved2 = 0;
        w = 1;
    }

    /**
     * set matrix for rotate -90 degree
     */
    public void bench2() {
        m00 = 0;
        m01 = -1;
        tx = 0;

        m10 = 1;
        m11 = 0;
        ty = 0;

        reserved1 = 0;
        reserved2 = 0;
        w = 1;
    }

    /**
     * set matrix of flip
     */
    public void xmirror() {
        m00 = 1;
        m01 = 0;
        tx = 0;

        m10 = 0;
        m11 = -1;
        ty = 0;

        reserved1 = 0;
        reserved2 = 0;
        w = 1;
    }

    /**
     * reset
     */
    public void unit() {
        m00 = 1;
        m01 = 0;
        tx = 0;

        m10 = 0;
        m11 = 1;
        ty = 0;

        reserved1 = 0;
        reserved2 = 0;
        w = 1;
    }

    public void transform(float[][] src, float[][] result) {
        // Only as many points as result holds are transformed. Each point is read into x and y
        // before writing, so src and result may be the same array.
        for (int i = 0; i < Math.min(src.length, result.length); i++) {
            float x = src[ i ][ 0 ] * m00 + src[ i ][ 1 ] * m01 + tx;
            float y = src[ i ][ 0 ] * m10 + src[ i ][ 1 ] * m11 + ty;

            result[ i ][ 0 ] = x;
            result[ i ][ 1 ] = y;
        }
    }
}
