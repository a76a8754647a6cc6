package com.mirevo.awt;

import java.awt.geom.PathIterator;

/**
 * This class is the extended and added functions to java.awt.geom.PathIterator .
 */

public class JShapeIterator
{
	JShape shape;
	int index = 0;
	/**
	 * index walks shape.segmentTypes one segment at a time, and offset is the matching position in shape.coords.
	 */
	int offset = 0;

	JShapeIterator(JShape shape){
		this.shape = shape;
	}

  /**
   * Moves the iterator to the next segment of the path forwards
   * along the primary direction of traversal as long as there are
   * more points in that direction.
   */

  public void next() {
		int count = 0;
		// Each type's coordinate count must match the one in currentSegment, or offset and the
		// values read drift apart. SEG_CLOSE and unlisted types add 0. For MOVETO, LINETO, CUBICTO
		// the offsets are 0, 2, 4, and the next segment starts at 10.
		switch(shape.segmentTypes[index]){
		case PathIterator.SEG_MOVETO:
			count = 2;
			break;
		case PathIterator.SEG_LINETO:
			count = 2;
			break;
		case PathIterator.SEG_QUADTO:
			count = 4;
			break;
		case PathIterator.SEG_CUBICTO:
			count = 6;
			break;
		}
		index ++;
		offset += count;
  }

	/**
	* Tests if the primary traversal of the path is finished
	* or not.
	* @return <code>true</code> if all segments in the path have
	* already been returned by the iterator; <code>false</code> otherwise.
	*/

	public boolean isDone() {
    return shape.segmentCount <= index;
	}

	/**
	* Returns the coordinates and type of the current path segment in
	* the iteration.
	* The return value is the path-segment type:
	* SEG_MOVETO, SEG_LINETO, SEG_QUADTO, SEG_CUBICTO, or SEG_CLOSE.
	* The double array passed in must have a length of at least 6
	* and is used to store the coordinates of the point(s).
	* Each point is stored as a pair of double x,y coordinates.
	* SEG_MOVETO and SEG_LINETO types will return an array
	* containing the end point passed in to <code>lineTo</code>
	* or <code>moveTo</code> methods.
	* SEG_QUADTO will return an array of 4 values containing
	* the first control point followed by the end point passed in to
	* a <code>quadTo</code> method.
	* SEG_CUBICTO will return an array of 6 values containing
	* the first control point followed by the second control point
	* then the end point passed in to a <code>curveTo</code> method.
	* SEG_CLOSE will not return any points.
	* @param coords an array that holds the data returned from the
	* method.
	* @return the path segment type of the current path segment.
	*/

	public int currentSegment(double[] coords) {
		// Does not advance, so repeated calls return the same segment. coords needs up to 6 slots.
		int count = 0;
		switch(shape.segmentTypes[index]){
		case PathIterator.SEG_MOVETO:
			count = 2;
			break;
		case PathIterator.SEG_LINETO:
			count = 2;
			break;
		case PathIterator.SEG_QUADTO:
			count = 4;
			break;
		case PathIterator.SEG_CUBICTO:
			count = 6;
			break;
		}
		if(0 != count){
			for(int i = 0; i < count; i++){
				coords[i] = shape.coords[offset + i];
			}
		}
		return shape.segmentTypes[index];
	}
}
