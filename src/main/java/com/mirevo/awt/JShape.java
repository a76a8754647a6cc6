package com.mirevo.awt;

/**
 * A path: segment types I, their coordinates Z and the segment count C, walked by JShapeIterator.
 */
public class JShape
{
	public int[] I = new int[0];
	public double[] Z = new double[0];
	public int C;
	int windingRule;

	public JShapeIterator getIterator()
	{
		return new JShapeIterator(this);
	}

	public int getWindingRule()
	{
		return windingRule;
	}
}
