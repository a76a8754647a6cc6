package com.mirevo.awt;

/**
 * A path: the segment types (segmentTypes), their coordinates (coords) and the segment count
 * (segmentCount), walked by JShapeIterator.
 */
public class JShape
{
	public int[] segmentTypes = new int[0];
	public double[] coords = new double[0];
	public int segmentCount;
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
