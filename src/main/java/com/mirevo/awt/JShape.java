package com.mirevo.awt;

import java.awt.Shape;
import java.awt.geom.PathIterator;

/**
 * A path copied from a Shape: segment types I, their coordinates Z and the segment count C, walked by
 * JShapeIterator.
 */
public class JShape
{
	public int[] I = new int[0];
	public double[] Z = new double[0];
	public int C;
	int windingRule;

	public JShape(Shape s)
	{
		PathIterator it = s.getPathIterator(null);
		windingRule = it.getWindingRule();
		double[] c = new double[6];
		for (; !it.isDone(); it.next())
		{
			int t = it.currentSegment(c);
			int n = t == PathIterator.SEG_CLOSE ? 0 : t == PathIterator.SEG_QUADTO ? 4 : t == PathIterator.SEG_CUBICTO ? 6 : 2;
			int[] types = new int[C + 1];
			System.arraycopy(I, 0, types, 0, C);
			types[C++] = t;
			I = types;
			double[] coords = new double[Z.length + n];
			System.arraycopy(Z, 0, coords, 0, Z.length);
			System.arraycopy(c, 0, coords, Z.length, n);
			Z = coords;
		}
	}

	public JShapeIterator getIterator()
	{
		return new JShapeIterator(this);
	}

	public int getWindingRule()
	{
		return windingRule;
	}
}
