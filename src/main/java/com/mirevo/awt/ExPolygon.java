package com.mirevo.awt;

import java.awt.Graphics;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A polygon of double points, built point by point, that collects sub-polygons (contours) and
 * merges them into itself, as one even-odd shape, when unfolded.
 */
public class ExPolygon extends Path2D.Double
{
	// the graphics the polygons are made for (set by BezierTool.getPolygon)
	public static Graphics g;

	List<ExPolygon> parts = new ArrayList<ExPolygon>();

	public ExPolygon()
	{
		super(WIND_EVEN_ODD);
	}

	public void addPoint(double x, double y)
	{
		if (getCurrentPoint() == null)
			moveTo(x, y);
		else
			lineTo(x, y);
	}

	public void add(ExPolygon p)
	{
		parts.add(p);
	}

	/**
	 * Appends each collected contour, closed, and empties the list.
	 */
	public void unfold()
	{
		for (ExPolygon p : parts)
		{
			append(p, false);
			closePath();
		}
		parts.clear();
	}
}
