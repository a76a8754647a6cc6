package chart.chart3d;

/**
 * A list of 3D vertices and their transformed 2D screen points. Groups of four vertices form the
 * rings or quads that the users of a block index directly; see Chart3DStrip and ChartCube for
 * the eight-vertex box layout.
 */
public class ChartBlock {

	public float[][] vertex;

	public float[][] tVertex;

	// number of vertices added; the arrays may be longer
	public int vCount;

	// the arrays last written here; arrays a subclass puts in their place start empty
	private float[][] written;

	public ChartBlock() {
	}

	/**
	 * Writes the vertex at vCount, growing both arrays when they are full. After the arrays have
	 * been replaced (as Chart3DStrip.setLineVertex does) writing starts again at 0.
	 */
	public void addVertex(float x, float y, float z) {
		if (vertex != written)
			vCount = 0;
		if (vertex == null || vCount >= vertex.length) {
			int n = vCount < 4 ? 8 : vCount * 2;
			float[][] v = new float[n][3], t = new float[n][2];
			for (int i = 0; i < vCount; i++) {
				v[i] = vertex[i];
				t[i] = tVertex[i];
			}
			vertex = v;
			tVertex = t;
		}
		written = vertex;
		vertex[vCount][0] = x;
		vertex[vCount][1] = y;
		vertex[vCount][2] = z;
		vCount++;
	}

	/**
	 * Forgets the vertices; the arrays are kept for reuse.
	 */
	public void clear() {
		vCount = 0;
	}

	/**
	 * Projects the vertices into tVertex.
	 */
	public void transform(ChartMatrix m) {
		m.transform(vertex, tVertex, vCount);
	}
}
