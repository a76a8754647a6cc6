package com.mirevo.awt;

import java.awt.geom.PathIterator;

/**
 * Samples Bezier curves into points and flattens a JShape's path into polygons.
 */
public class BezierTool
{
	/*
	 * 	return the value of a Bezier curve of degree n at parameter t,
	 *	given one coordinate of its n + 1 control points in P
	 */

	private final static double BezierPoints(int n, double P[], double t)
		{
			  double u = 1.0 - t;
			  double c[] = new double[n + 1];

			  // P is copied so the caller's control points stay untouched. P needs at least n + 1
			  // entries.
			  for (int i = 0; i <= n; i++)
			  {
				  c[i] = P[i];
			  }
			  // de Casteljau reduction
			  for (int i = 1; i <= n; i++)
			  {
				  for(int j = 0; j <= n - i; j++)
				  {
					  // For n = 2, P = {0, 4, 8} and t = 0.5, the rounds give {2, 6} and then {4}.
					  c[j] = u * c[j] + t * c[j+1];
				  }
			  }
			  return c[0];
		}

	static final void sampleCurve(int n, int m, double P[], double Q[])
	{
		// n is the degree of the curve (n + 1 control points)
		// m is the number of sample points    (as parameter increases from 0 to 1)
		// Given one coordinate of the control points
		// we return Q,  the same coordinate of the sample points from the curve
		double step = 1.0/m;
		// Parameters run 0, 1/m, ..., (m-1)/m, so t = 1 is never sampled: m = 4 gives 0, 0.25,
		// 0.5, 0.75. Q needs m slots. par is accumulated, so later values carry rounding.
		double par = 0;
		for (int i =0; i<m; i++)
		{
			Q[i] = BezierPoints(n, P, par);
			par += step;
		}
	}

	public final static double[][] BezierPoints(int n, int m, double PP[])
		{
			// PP holds the n + 1 control points as interleaved x, y pairs;
			// return value P is 2D array with (2,m) : m sampled x values, then m sampled y values
			double     P[][] = new double[2][m];
			double col[] = new double[n+1];
			for (int i = 0; i < 2; i++)
			{
				// Taking every second entry from offset i picks one axis: for n = 2 and i = 0 it
				// reads PP[0], PP[2], PP[4]. PP needs 2(n + 1) entries.
				for (int j=i;j<(n+1)*2; j=j+2)
					col[(j-i)/2] = PP[j];
				sampleCurve(n, m, col, P[i]);
			}

			return P;
		}

	public final static void draw(int n, int m, double PP[], java.awt.Graphics g)
	{
		double[][] points = BezierPoints(n,m, PP);
		// m samples give m - 1 lines, and one more line joins the last sample to the curve's end
		// point. No samples draw nothing.
		for (int i = 1; i < m; i++)
		{
			g.drawLine( (int) Math.round(points[0][i-1]),
						  	 (int) Math.round(points[1][i-1]),
							 (int) Math.round(points[0][i]),
							 (int) Math.round(points[1][i]));
		}
		if (m > 0)
		{
			g.drawLine( (int) Math.round(points[0][m-1]),
						(int) Math.round(points[1][m-1]),
						(int) Math.round(PP[2*n]),
						(int) Math.round(PP[2*n+1]));
		}
	}

	public final static int testPoints(int n, int m, double PP[])
	{
			// Returns m as given; n and PP are not read.
			return m;
	}

	public final static ExPolygon getPolygon(JShape shape, java.awt.Graphics g, int count)
	{
		// the previous point followed by the control points of the current segment
		double qxy[] = new double[8];

		// the coordinates of the current segment
		double pxy[] = new double[8];

		// the first point of the current contour
		double[] startPoint = {-Double.MAX_VALUE, -Double.MAX_VALUE};
	    ExPolygon p = new ExPolygon();
	    ExPolygon poly = null;
		if(g instanceof JGraphics){
			// Stored in a static field shared by every ExPolygon. A JGraphics is replaced by its
			// underlying graphics.
			ExPolygon.g = ((JGraphics)g).getImpl();
		}else{
			ExPolygon.g = g;
		}

		JShapeIterator iter = shape.getIterator();
		if(shape.getWindingRule()==PathIterator.WIND_NON_ZERO){
			throw new RuntimeException("Cannot support WindingRule WIND_NON_ZERO");
		}

		int t = iter.currentSegment(pxy);
		// currentSegment does not advance, so reading the first segment twice is harmless.
		if(iter.currentSegment(pxy) != PathIterator.SEG_MOVETO){
			throw new RuntimeException("First segment type is not SEG_MOVETO but " + t);
		}

		// qxy[0..1] hold the previous point and the later entries hold the segment's control
		// points, so qxy gives BezierPoints n + 1 interleaved points.
		qxy[0] = startPoint[0];
		qxy[1] = startPoint[1];

		while(!iter.isDone()){
			t = iter.currentSegment(pxy);
			switch(t){
				case PathIterator.SEG_MOVETO:
					if(null != poly){
						p.add(poly);
						// new polygon follows.
						poly = null;
					}

					// the first point in next contor
					startPoint[0] = pxy[0];
					startPoint[1] = pxy[1];

					// the first point of next polygon.
					qxy[0] = pxy[0];
					qxy[1] = pxy[1];
					break;

				case PathIterator.SEG_LINETO:
					if(null == poly){
						poly = new ExPolygon();
						poly.addPoint(startPoint[0], startPoint[1]);
					}
					poly.addPoint(pxy[0], pxy[1]);

					qxy[0] = pxy[0];
					qxy[1] = pxy[1];
					// A contour closes here only when the end point equals the start exactly. The
					// next drawing segment then begins a new polygon from that start point.
					if(startPoint[0] == qxy[0] && startPoint[1] == qxy[1]){
						p.add(poly);
						// new polygon follows.
						poly = null;
					}
					break;

				case PathIterator.SEG_QUADTO:
					if(null == poly){
						poly = new ExPolygon();
						poly.addPoint(startPoint[0], startPoint[1]);
					}

					for(int i = 0; i < 4; i++ ){
						qxy[i+2] = pxy[i];
					}

					count = testPoints(2, count, qxy);
					double[][] cp = BezierPoints(2, count, qxy);

					for (int j = 0; j < count; j++ ) {
						poly.addPoint(cp[0][j], cp[1][j]);
					}

					// Samples stop short of t = 1, so the segment's end point is added explicitly.
					poly.addPoint(pxy[2], pxy[3]);

					qxy[0] = pxy[2];
					qxy[1] = pxy[3];
					if(startPoint[0] == qxy[0] && startPoint[1] == qxy[1]){
						p.add(poly);
						// new polygon follows.
						poly = null;
					}

					break;

				case PathIterator.SEG_CUBICTO:
					if(null == poly){
						poly = new ExPolygon();
						poly.addPoint(startPoint[0], startPoint[1]);
					}
					for(int i = 0; i < 6; i++ ){
						qxy[i+2] = pxy[i];
					}

					count = testPoints(3, count, qxy);
					cp = BezierPoints(3, count, qxy);

					for (int j = 0; j < count; j++ ) {
						poly.addPoint(cp[0][j], cp[1][j]);
					}

					poly.addPoint(pxy[4], pxy[5]);

					qxy[0] = pxy[4];
					qxy[1] = pxy[5];
					if(startPoint[0] == qxy[0] && startPoint[1] == qxy[1]){
						p.add(poly);
						// new polygon follows.
						poly = null;
					}

					break;

				case PathIterator.SEG_CLOSE:
					if(null != poly){
						p.add(poly);
						// new polygon follows.
						poly = null;
					}

					// no current contour until the next move
					startPoint[0] = -Double.MAX_VALUE;
					startPoint[1] = -Double.MAX_VALUE;

					qxy[0] = -Double.MAX_VALUE;
					qxy[1] = -Double.MAX_VALUE;
					break;

				default:
					throw new RuntimeException("Unknown segment type "+ t);
			}
			iter.next();
		}
		// A trailing contour that never closed is still kept.
		if(null != poly){
			p.add(poly);
		}

    	p.unfold();
    	return p;
  	}
}
