/*
 * Lays out and paints one gauge bar, the column seriesIndex of the shared Graph2DGuageBars, in
 * either a horizontal (layout 0) or vertical (layout 1) arrangement. locate() splits the
 * container's width or height into spans by fixed ratios and allocates one marker path per row;
 * setStartX and setStartY place the bar; paint() then draws the category label, the gauge fills,
 * the value axis with ticks and labels, and one triangular marker per row value. locate() must run
 * before paint(), because the markers write into the paths it allocates. Within paint, the
 * category label is painted first because it rewrites dataSpan and labelSpan, which the later
 * steps read. drawTickMarks stores the tick positions that drawLabels then reads.
 */
package chart.chart2d;

import chart.ChartLabelBase;
import chart.axis.ChartNumericAxis;
import chart.data.Chart1DDataSet;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartGradientPattern;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTextStyle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

// One gauge bar: category label, gauge background, value axis and value markers.

public class Graph2DGuageBar
{
	/**
	 * Shared container that supplies the size, axis range, values, dataset, patterns and
	 * properties; every bar in it reads from the same object.
	 */
	Graph2DGuageBars bars;
	ChartLabelBase categoryLabel;

	/**
	 * Top-left origin of this bar; every coordinate below is an offset from these two values.
	 */
	float    startX;
	float    startY;

	/**
	 * Sizes along each part of the bar, set by locate(); paintCategoryLabel later overwrites
	 * dataSpan and labelSpan with the measured label size.
	 */
	float dataSpan     = 0f;
	float labelSpan    = 0f;
	float axisSpan     = 0f;
	float gapSpan      = 0f;
	float backSpan;
	float tempSpan     = 0f;
	int   seriesIndex  = 0;
	float penSpan      = 0f;
	float xSpan        = 0f;

	/**
	 * Major tick points as {x, y}, tickCount + 1 rows, written by drawTickMarks and read by
	 * drawLabels.
	 */
	float[][]     tickPositions;
	/**
	 * Four minor tick points between each major tick and the next, tickCount groups of 4 × {x, y}.
	 */
	float[][][]   minorTickPositions;
	/**
	 * One marker path per row of bars.values, kept after painting so callers can fetch it through
	 * getItemShapes.
	 */
	Shape[]       contourShapes;
	
	float domenSpan    = 0f;
	/**
	 * Stays null until drawAxis runs, so it is null whenever the Y axis is hidden.
	 */
	Line2D axisLine = null;

	/**
	 * seriesIndex is the column this bar reads in bars.values, bars.maxValues and the dataset.
	 */
	public Graph2DGuageBar( Graph2DGuageBars bars , int seriesIndex  )
	{
		this.bars  = bars;
		this.seriesIndex   = seriesIndex;     
	}
	
	/**
	 * Sets the spans from fixed ratios of the container size and replaces the marker paths with
	 * empty ones, so any shape fetched before markers are painted is an empty path.
	 */
	public void locate()
	{	
		float dataRatio   = 0.25f;
		float labelRatio  = 0.10f;
		float axisRatio   = 0.30f;
		float gapRatio    = 0.05f;
		float tempRatio   = 0.30f;

		// layout 0: horizontal, layout 1: vertical
		switch( bars.objectProperties.getGaugeBarLayout() )
		{
		  case 0 :
			// Example: with height 100, labelSpan 25, gapSpan 10, tempSpan 30, domenSpan 5 and
			// xSpan 30 stack to exactly 100, and the lengthwise spans all take the full width.
			labelSpan = bars.height * dataRatio;
			gapSpan   = bars.height * labelRatio;
			tempSpan  = bars.height * axisRatio;
			domenSpan = bars.height * gapRatio;
			xSpan     = bars.height * tempRatio;
			
			dataSpan  = bars.width;
			axisSpan  = bars.width;
			backSpan  = bars.width;
			penSpan   = bars.width;
		  	break;
	      case 1 :
			// Example: with width 100, dataSpan 25, axisSpan 10, backSpan 30, domenSpan 5 and
			// penSpan 30 sum to 100 across the bar, while the lengthwise spans take the full
			// height.
			dataSpan  = bars.width  * dataRatio;
			axisSpan  = bars.width  * labelRatio;
			backSpan  = bars.width  * axisRatio;
			domenSpan = bars.width  * gapRatio;
			penSpan   = bars.width  * tempRatio;

			labelSpan = bars.height;
			gapSpan   = bars.height;
			tempSpan  = bars.height;
			xSpan     = bars.height;
		  	break;
		}
		
		//Compute shape of x  - contours.
		contourShapes = new Shape[bars.seriesCount];
		// The array length is bars.seriesCount because the marker loops index rows 0 to
		// seriesCount - 1.
		for( int ii = 0; ii < contourShapes.length; ii++ )
		{
			contourShapes[ii] = (Shape)new GeneralPath();
		}
	}

	/**
	 * The order of steps matters: the label is measured and painted first, then the fills, then
	 * the axis, and the markers last so they sit on top of the bar.
	 */
	public void paint( Graphics2D g2)	
	{
		//paint category label
		if( bars.getPaper().getProperties().getAxisXProperties().isShowTickMarkLabels() == true)
		{
			// Runs before the fills because it resizes dataSpan and labelSpan; when the X axis
			// hides its labels, the spans keep their locate() values.
			paintCategoryLabel( g2 );
		}
		// Style 0 fills the bar and masks it above the series maximum, style 1 draws only the bar
		// outline over the background band, and style 2 calls paintBackground alone; any other
		// value skips the fills.
		switch( bars.getPaper().getProperties().getGraphProperties().getGaugeBarStyle() )
		{
		  case 0 :
			fillGaugeBackground( g2 );
			fillBar( g2 , true );
		  	break;
		  case 1 :
			fillGaugeBackground( g2 );
			fillBar( g2 , false );
		  	break;
		  case 2 :
			paintBackground( g2 );
		  	break;
		}
		
		if( bars.getPaper().getProperties().isShowAxisY() )
		{
			drawAxis( g2 );
		}
		// Markers are drawn whether or not the axis is shown.
		paintContours( g2 );
	}

	/**
	 * Builds the axis line along the far edge of the bar, then the ticks and, if enabled, the
	 * labels.
	 */
	public void drawAxis( Graphics2D g2 )
	{
		axisLine = new Line2D.Float();
		float x1 = 0;
		float y1 = 0;
		float x2 = 0;
		float y2 = 0;
		
		switch( bars.objectProperties.getGaugeBarLayout() )
		{
		  case 0 :
			x1 = startX;
			// The bar's top is startY + labelSpan + gapSpan + domenSpan and its height is
			// tempSpan, so this puts the horizontal axis on the bar's lower edge, running backSpan
			// long.
			y1 = startY + labelSpan + gapSpan + tempSpan + domenSpan;
			x2 = startX + backSpan;
			y2 = y1;
		  	break;
	      case 1 :
			// The bar's left is startX + dataSpan + axisSpan + domenSpan and its width is
			// backSpan, so the vertical axis runs down the bar's right edge, tempSpan long.
			x1 = startX + dataSpan + axisSpan + backSpan  + domenSpan;
			y1 = startY;
			x2 = x1;
			y2 = startY + tempSpan;
		  	break;
		}

		axisLine.setLine( x1 , y1 , x2 , y2 );
		bars.getPaper().getProperties().getAxisYProperties().getAxisPen().draw( g2 , (Shape)axisLine );
		
		//Draw ticks and labels
		drawTickMarks(  g2  );
		// drawTickMarks above has already filled tickPositions, which drawLabels indexes, so these
		// two calls must stay in this order.
		if( bars.getPaper().getProperties().getAxisYProperties().isShowTickMarkLabels() == true)
		{
			drawLabels( g2 );
		}
	}
	
//Compute tick position.
	private void computeHorizontalTicks( float ticks[][] , float[][][] minorTicks )
	{
		// Major ticks are spread evenly over backSpan along the axis line's y, starting at startX.
		int tickCount = ((ChartNumericAxis)bars.layer.getAxisY()).getNumOfTick();
		// Example: backSpan 200 and 4 ticks give majors at x + 0, 50, 100, 150, 200 and, with
		// minorDelta 10, minors at 10, 20, 30 and 40 past each major.
		float penDelta = backSpan / tickCount;
		float minorDelta = penDelta/5;
		float x = startX;
		float y = startY + labelSpan + gapSpan + tempSpan + domenSpan;
		for( int ii = 0; ii <= tickCount; ii++)
		{
			ticks[ii][0] = x + ii * penDelta;
			ticks[ii][1] = y;
			// The final major tick closes the axis, so it gets no minor ticks; this is why the
			// minor array has only tickCount groups.
			if( ii == tickCount )
			{
				continue;
			}
			for( int jj = 0; jj < 4; jj++ )
			{
				// The four minor ticks sit at offsets 1 to 4 of the 5 steps after their major tick.
				minorTicks[ii][jj][0] = ticks[ii][0] + (jj + 1) * minorDelta; 
				minorTicks[ii][jj][1] = ticks[ii][1];
			}	
		}				
	}
	
	/**
	 * Mirror of the horizontal case: ticks share the axis x and step down from startY over
	 * tempSpan, so tick 0 is at the top.
	 */
	private void computeVerticalTicks( float[][] ticks , float[][][] minorTicks )
	{
		int tickCount = ((ChartNumericAxis)bars.layer.getAxisY()).getNumOfTick();
		// Example: tempSpan 300 with 3 ticks puts majors at startY + 0, 100, 200 and 300, and
		// minors every 20 in between.
		float penDelta = tempSpan / tickCount;
		float minorDelta = penDelta/5;
				
		float startYPos = startY;
		float startXPos = startX + dataSpan + axisSpan + backSpan  + domenSpan;

		for( int ii = 0; ii <= tickCount; ii++)
		{
			ticks[ii][0] = startXPos;
			ticks[ii][1] =  startYPos + ii * penDelta;
			if( ii == tickCount )
			{
				continue;
			}
			for( int jj = 0; jj < 4; jj++ )
			{
				minorTicks[ii][jj][0] =  startXPos;
				minorTicks[ii][jj][1] =  ticks[ii][1] + (jj + 1) * minorDelta; 
			}	
		}				
	}


	/**
	 * Allocates fresh position arrays on each call, fills them for the current layout, and then
	 * draws the majors and each group of four minors with their own type and length.
	 */
	private void drawTickMarks( Graphics2D g2)
	{
		int tickCount = ((ChartNumericAxis)bars.layer.getAxisY()).getNumOfTick();
		// One more major than intervals, matching the ii <= tickCount loops in the compute
		// methods.
		tickPositions = new float[tickCount+1][2];
		minorTickPositions = new float[tickCount][4][2];
		
		int tickMarkType = bars.getPaper().getProperties().getAxisYProperties().getTickMarkType();
		ChartPenStyle tickMarkPen = bars.getPaper().getProperties().getAxisYProperties().getTickMarkPen();
		int writeLength = (int)bars.getPaper().getProperties().getAxisYProperties().getTickMarkLength();
		int writeLengthMinor = (int)bars.getPaper().getProperties().getAxisYProperties().getMinorTickMarkLength();
		int tickMarkTypeMinor = bars.getPaper().getProperties().getAxisYProperties().getMinorTickMarkType();
		
		switch( bars.objectProperties.getGaugeBarLayout() )
		{
		  case 0 :
			computeHorizontalTicks( tickPositions , minorTickPositions );
			// A horizontal axis needs vertical tick strokes, so layout 0 pairs with
			// drawTickMarksVertical, and layout 1 pairs with drawTickMarksHorizontal.
			drawTickMarksVertical( g2 , tickPositions , tickMarkType , tickMarkPen , writeLength );
			for( int ii = 0; ii < tickCount; ii++ )
			{
				drawTickMarksVertical( g2 , minorTickPositions[ii] , tickMarkTypeMinor , tickMarkPen , writeLengthMinor );
			}
		  	break;
	      case 1 :
			computeVerticalTicks( tickPositions , minorTickPositions );
			drawTickMarksHorizontal( g2 , tickPositions , tickMarkType , tickMarkPen , writeLength );
			for( int ii = 0; ii < tickCount; ii++ )
			{
				drawTickMarksHorizontal( g2 , minorTickPositions[ii] , tickMarkTypeMinor , tickMarkPen , writeLengthMinor );
			}
		  	break;
		}
	}	
	
	/**
	 * Draws a vertical stroke at each point: type 1 runs writeLength toward larger y, type 2
	 * toward smaller y, and type 3 runs writeLength to both sides, so it is twice as long.
	 */
	private void drawTickMarksVertical( Graphics2D g2 , float pixelPos[][] , int tickMarkType , ChartPenStyle tickMarkPen , int writeLength )
	{
		int count = pixelPos.length;
		Line2D tickLine = new Line2D.Float();
		float x1 = 0,y1 = 0 ,x2 = 0,y2 = 0;

		// tick mark type 0: no tick marks
		if( tickMarkType == 0 )
		{
			return;
		}
		for(int ii = 0; ii < count; ii++)
		{
			switch( tickMarkType )
			{
			  // Screen y grows downward, so this stroke hangs below the axis, on the same side as
			  // the labels.
			  case 1:
			  	x1 = pixelPos[ii][0];
			  	y1 = pixelPos[ii][1];
			  	x2 = pixelPos[ii][0];
			  	y2 = pixelPos[ii][1] + writeLength;
			  	break;
			  case 2:
			  	x1 = pixelPos[ii][0];
			  	y1 = pixelPos[ii][1];
			  	x2 = pixelPos[ii][0];
			  	y2 = pixelPos[ii][1] - writeLength;
			  	break;
			  case 3:
			  	x1 = pixelPos[ii][0];
			  	y1 = pixelPos[ii][1] - writeLength;
			  	x2 = pixelPos[ii][0];
			  	y2 = pixelPos[ii][1] + writeLength;
			  	break;
			}
			tickLine.setLine( x1 , y1 , x2 , y2 );
			tickMarkPen.draw( g2 , (Shape)tickLine );
		}
	}	

	/**
	 * Draws a horizontal stroke at each point: type 1 runs toward larger x, type 2 toward smaller
	 * x, and type 3 runs writeLength each way.
	 */
	private void drawTickMarksHorizontal( Graphics2D g2 , float pixelPos[][] , int tickMarkType , ChartPenStyle tickMarkPen , int writeLength )
	{
		int count = pixelPos.length;
		Line2D tickLine = new Line2D.Float();
		float x1 = 0,y1 = 0 ,x2 = 0,y2 = 0;

		for(int ii = 0; ii < count; ii++)
		{
			switch( tickMarkType )
			{
			  // Larger x is the side where computeYLabelPositions places the labels.
			  case 1:
			  	x1 = pixelPos[ii][0];
			  	y1 = pixelPos[ii][1];
			  	x2 = pixelPos[ii][0] + writeLength;
			  	y2 = pixelPos[ii][1];
			  	break;
			  case 2:
			  	x1 = pixelPos[ii][0];
			  	y1 = pixelPos[ii][1];
			  	x2 = pixelPos[ii][0] -  writeLength;
			  	y2 = pixelPos[ii][1];
			  	break;
			  case 3:
			  	x1 = pixelPos[ii][0] - writeLength;
			  	y1 = pixelPos[ii][1];
			  	x2 = pixelPos[ii][0] + writeLength;
			  	y2 = pixelPos[ii][1];
			  	break;
			}

			tickLine.setLine( x1 , y1 , x2 , y2 );
			tickMarkPen.draw( g2 , (Shape)tickLine );
		}
	}
	
//draw tick labels
	private void drawLabels( Graphics2D g2 )
	{
		// Labels are matched to tickPositions by index, so getLabels() must return no more than
		// tickCount + 1 entries.
		String[] labels = ((ChartNumericAxis)bars.layer.axisY).getLabels();	
		int labelCount  = labels.length;
		ChartTextStyle labelTextStyle = (ChartTextStyle)bars.getPaper().getProperties().getAxisYProperties().getLabelTextStyle();
		float x    = 0;
		float y    = 0;
	
		// One {x, y} slot per label, filled by the layout's position method and consumed by
		// paintLabels.
		float[][] positions = new float[labelCount][2];
		
		switch( bars.objectProperties.getGaugeBarLayout() )
		{
		  case 0 :
			computeXLabelPositions( g2 , tickPositions , labelTextStyle , positions , labels );	
		  	break;
	      case 1 :
	      	computeYLabelPositions( g2 , tickPositions , labelTextStyle , positions , labels );	
		  	break;
		}
		 
		 paintLabels( g2 , labelTextStyle , positions , labels );
	}	
	
	/**
	 * Centres each label on its tick and places it below the axis, clear of any tick that points
	 * down.
	 */
	private void computeXLabelPositions( Graphics2D g2 , float[][] pixelPos , ChartTextStyle ts ,  float[][] positions , String[] labels  )
	{	
		int labelCount = labels.length;
		Rectangle2D dim;
		float tXPos = 0;
		int tickMarkType = bars.getPaper().getProperties().getAxisYProperties().getTickMarkType();
		int tickMarkLengthOffset = 0;
		int space = (int)bars.getPaper().getProperties().getAxisYProperties().getLabelAxisGap();
		
		// Only tick types 1 and 3 reach the label side. Example: tick length 8 and label gap 4 put
		// labels 12 below the axis for type 1, 8 below for type 3, and 4 below for type 2.
		if( tickMarkType == 1 )
		{
			tickMarkLengthOffset = (int)bars.getPaper().getProperties().getAxisYProperties().getTickMarkLength();
		}
		else if( tickMarkType == 3 )
		{
			tickMarkLengthOffset = (int)bars.getPaper().getProperties().getAxisYProperties().getTickMarkLength()/2;
		}
		
		for( int ii = 0; ii < labelCount; ii++)
		{
			dim = ts.getDimension( g2 , labels[ii] );
			// Subtracting half the measured width centres the text; for example, a 30-wide label
			// on a tick at 100 starts at 85.
			tXPos = (float)( pixelPos[ii][0]  - dim.getWidth() /2 );
		
			positions[ii][0] = tXPos ;
			positions[ii][1] = pixelPos[ii][1] + tickMarkLengthOffset + space;
		}
	}
	
	/**
	 * Places each label to the right of the vertical axis and centres it vertically on its tick,
	 * using the same tick-type offsets as the horizontal case.
	 */
	private void computeYLabelPositions( Graphics2D g2 , float[][] pixelPos , ChartTextStyle ts ,  float[][] positions , String[] labels  )
	{	
		int labelCount = labels.length;
		Rectangle2D dim;
		int tickMarkType = bars.getPaper().getProperties().getAxisYProperties().getTickMarkType();
		int tickMarkLengthOffset = 0;
		int space = (int)bars.getPaper().getProperties().getAxisYProperties().getLabelAxisGap();

		if( tickMarkType == 1 )
		{
			tickMarkLengthOffset = (int)bars.getPaper().getProperties().getAxisYProperties().getTickMarkLength();
		}
		else if( tickMarkType == 3 )
		{
			tickMarkLengthOffset = (int)bars.getPaper().getProperties().getAxisYProperties().getTickMarkLength()/2;
		}
		
		for( int ii = 0; ii < labelCount; ii++)
		{
			dim = ts.getDimension( g2 , labels[ii] );
			// The tick offset plus the gap moves the text clear of any tick that extends to the
			// right.
			positions[ii][0] = pixelPos[ii][0] + tickMarkLengthOffset + space;
			positions[ii][1] = (float)(pixelPos[ii][1] - dim.getHeight()/2 );
		}
	}
		
	/**
	 * Creates one ChartLabelBase per text and paints it at its computed position; the horizontal
	 * layout can thin out crowded labels.
	 */
	private void paintLabels( Graphics2D g2 , ChartTextStyle textStyle , float[][] positions , String[] labels )
	{
		ChartLabelBase label;
		int labelCount = labels.length;
		int preIndex;
		
		switch( bars.getPaper().getProperties().getGraphProperties().getGaugeBarLayout() )
		{
		  case 0 :
			// In best-effort mode, a label is skipped when the last painted label is wider than
			// the horizontal distance between their starting x positions.
			if( bars.getPaper().getProperties().getAxisYProperties().isBestEffort() == true)
			{
				preIndex = 0;
				for( int ii = 0; ii < labelCount; ii++)
				{
					if( ii > 0 )
					{
						// The comparison is with preIndex, the last label actually painted, not
						// with the one just before, so one skip does not cascade. Example: painted
						// at x 100 with width 30, then 120 is skipped (gap 20) and 140 is painted
						// (gap 40).
						if( labelOverlaps( textStyle , Math.abs( positions[preIndex][0] - positions[ii][0]) , labels[preIndex] , labels[ii]) == true)	
						{
							continue;
						}
					}
				
					label = new ChartLabelBase( labels[ii] );	
					label.setChartTextStyle( textStyle );
					label.paint( g2 , positions[ii][0] , positions[ii][1] );	
					preIndex = ii;
				}
			}
			else
			{
				for( int ii = 0; ii < labelCount; ii++)
				{	
					label = new ChartLabelBase( labels[ii] );	
					label.setChartTextStyle( textStyle );
					label.paint( g2 ,positions[ii][0] , positions[ii][1] );
				}
			}
		  	break;
	      case 1 :
				for( int ii = 0; ii < labelCount; ii++)
				{
				 // Vertical ticks run top-down from startY, so the labels are taken in reverse to
				 // put the last label at the top tick and the first at the bottom.
				 label = new ChartLabelBase( labels[labelCount - ii -1] );	
			 	 label.setChartTextStyle( textStyle );
				 label.paint( g2 , positions[ii][0] , positions[ii][1]);
			}
		  	break;
		}	
	}

	//Returns true when the previous label is wider than the gap to the next label.
	boolean labelOverlaps ( ChartTextStyle textStyle , float gapSpace , String preString , String nextString )
	{
		// Returns false when the style or either text is null, so such labels are never skipped.
		boolean result = false;
		float eminentSpace = 0;
		
		if( textStyle == null || preString == null || nextString == null )
		{
			return result;
		}
		
		// Measures from a clone with the graphics-free getDimension, so the caller's style object
		// is not touched.
		ChartTextStyle ts = (ChartTextStyle)textStyle.clone();
		Rectangle2D dim = 	ts.getDimension( preString );
		eminentSpace = (float)dim.getWidth();

		// The test is strictly greater, so a label exactly as wide as the gap still counts as
		// fitting.
		if( eminentSpace > gapSpace )
		{
			result = true;
		}
	
		return result;
	}
	
	/**
	 * Measures the label with the X-axis label style and stores its size in dataSpan and labelSpan
	 * before painting, so the fills, axis and markers that follow shift by the measured size
	 * rather than the locate() ratios.
	 */
	private void paintCategoryLabel( Graphics2D g2 )
	{
		float x = 0;
		float y = 0;
		
		if( categoryLabel != null )
		{
			Rectangle2D rect = bars.getPaper().getProperties().getAxisXProperties().getLabelTextStyle().getDimension( g2 , categoryLabel.getLabelText() );
			// In the horizontal layout the text width is the across-bar extent and its height is
			// the space above the bar.
			dataSpan  = (float)rect.getWidth();
			labelSpan = (float)rect.getHeight();

			if(bars.getPaper().getProperties().getGraphProperties().getGaugeBarLayout() 
				== 	1	)
			{
				// In the vertical layout the text is rotated, so width and height swap roles: its
				// height becomes the width taken beside the bar.
				dataSpan  = (float)rect.getHeight();
				labelSpan = (float)rect.getWidth();
			}
			switch( bars.getPaper().getProperties().getGraphProperties().getGaugeBarLayout() )
			{
			  case 0 :
				// Centres the text across the full container width, at the top of the bar.
				x =  startX + (bars.width - dataSpan) / 2;
				y =  startY;
				categoryLabel.paint( g2 , x , y );
			  	break;
			  case 1 :
			    x =  startX;
				y =  startY + (bars.height - labelSpan) / 2;
				// Rotates a quarter turn about the paint point so the text runs down the left
				// side, then rotates back so later drawing uses the unrotated transform.
				g2.rotate( Math.PI/2 , x , y );
				categoryLabel.paint( g2 , x , y );
				g2.rotate( -( Math.PI/2 ) , x , y );
			  	break;
			}
		}
	}

	/**
	 * Picks the marker painter for the layout; any other layout value paints no markers.
	 */
	private void paintContours( Graphics2D g2 )
	{
		 switch( bars.getPaper().getProperties().getGraphProperties().getGaugeBarLayout() )
		 {
		   case 0 :
		   	paintHorizontalMarkers( g2 );
		  	break;
	       case 1 :
		   	paintVerticalMarkers( g2 );
		  	break;
		}
	}
	
	/**
	 * Draws, for each row, a small triangle over the bar pointing at the row's value, plus a line
	 * from its tip to the axis.
	 */
	private void paintHorizontalMarkers( Graphics2D g2 )
	{
		GeneralPath segment = new GeneralPath();
		float point[][] = new float[4][2];
		float x = startX;
		// This is the bar's top edge; the axis lies tempSpan further down.
		float y = startY + labelSpan + gapSpan + domenSpan;
		float tickWidth = 6f;
		
		for(int ii = 0; ii < bars.seriesCount; ii++)
		{
			// Rows with no dataset value or a value outside axisMin..axisMax are skipped, and
			// their path keeps whatever shape it last held.
			if( ((Chart1DDataSet)bars.dataset).getValue( ii , seriesIndex ) == null
				|| bars.values[ii][seriesIndex] > bars.axisMax || bars.values[ii][seriesIndex] < bars.axisMin )
			{
				continue;
			}
			// Linear map of value to x over the full width. Example: width 200, axis 0..100 and
			// value 25 give x + 50.
			point[0][0] = x + bars.width * (((bars.values[ii][seriesIndex] - bars.axisMin)) / ((float)(bars.axisMax - bars.axisMin)));
			// The apex sits 12 below the top edge, and the base spans 12 wide (6 each side of the
			// value x) just inside the bar's top outline, so the triangle points down into the
			// bar.
			point[0][1] = ( y ) + 12f;
			point[1][0] = point[0][0] - tickWidth;
			point[1][1] = (y + bars.getPaper().getProperties().getAxisYProperties().getAxisPen().getPenWidth());
			point[2][0] = point[1][0] + 2*tickWidth;
			point[2][1] = point[1][1];
			point[3][0] = point[0][0];
			point[3][1] = startY + labelSpan + gapSpan + tempSpan + domenSpan;
			
			((GeneralPath)contourShapes[ii]).reset();
			((GeneralPath)contourShapes[ii]).moveTo( point[0][0] , point[0][1] );
			((GeneralPath)contourShapes[ii]).lineTo( point[1][0] , point[1][1] );
			((GeneralPath)contourShapes[ii]).lineTo( point[2][0] , point[2][1] );
			((GeneralPath)contourShapes[ii]).lineTo( point[0][0] , point[0][1] );
			// A null series pattern leaves the triangle unfilled, but it is still outlined if
			// contours are on.
			if( bars.getSeriesPattern()[ii] != null )
			{
				bars.getSeriesPattern()[ii].fill( g2 , (Shape)contourShapes[ii] );
			}
			
			if( bars.objectProperties.isContour() == true )
			{
				bars.objectProperties.getContourPen().draw( g2 , (Shape)contourShapes[ii] );
			}
			
			//Line from the marker to the axis.
			segment.reset();
			// Apex straight down to the axis line; this connector is drawn only when contours are
			// enabled.
			segment.moveTo( point[0][0] , point[0][1] );
			segment.lineTo( point[3][0] , point[3][1] );
			if( bars.objectProperties.isContour() == true )
			{
				bars.objectProperties.getContourPen().draw( g2 , (Shape)segment );
			}
		}	
	}
	
	/**
	 * Vertical counterpart: triangles sit on the bar's left edge, point right, and connect across
	 * to the axis on the right edge.
	 */
	private void paintVerticalMarkers( Graphics2D g2 )
	{
		GeneralPath segment = new GeneralPath();
		float point[][] = new float[4][2];
		// Left edge of the bar; the axis from drawAxis lies backSpan further right.
		float x = startX + dataSpan + axisSpan + domenSpan;
		float y = startY;
		float tickWidth = 6f;

		for(int ii = 0; ii < bars.seriesCount; ii++)
		{
			if( ((Chart1DDataSet)bars.dataset).getValue( ii , seriesIndex ) == null
				|| bars.values[ii][seriesIndex] > bars.axisMax || bars.values[ii][seriesIndex] < bars.axisMin )
			{
				continue;
			}
			// The fraction is inverted so higher values sit higher on screen. Example: height 200,
			// axis 0..100 and value 25 give y + 150.
			point[0][1] = y + bars.height * ( 1 - ((bars.values[ii][seriesIndex] - bars.axisMin) )/ ((float)(bars.axisMax - bars.axisMin)));
			// The apex is 12 in from the left edge, and the base is 12 tall, just inside the left
			// outline.
			point[0][0] = ( x ) + 12f;
			point[1][0] = x + bars.getPaper().getProperties().getAxisYProperties().getAxisPen().getPenWidth();
			point[1][1] = point[0][1] - tickWidth;
			point[2][0] = point[1][0] ;
			point[2][1] = point[1][1] + 2*tickWidth;
			// x + backSpan equals the axis x from drawAxis, so the connector ends on the axis.
			point[3][0] = x + backSpan;
			point[3][1] = point[0][1];
			
			((GeneralPath)contourShapes[ii]).reset();
			((GeneralPath)contourShapes[ii]).moveTo( point[0][0] , point[0][1] );
			((GeneralPath)contourShapes[ii]).lineTo( point[1][0] , point[1][1] );
			((GeneralPath)contourShapes[ii]).lineTo( point[2][0] , point[2][1] );
			((GeneralPath)contourShapes[ii]).lineTo( point[0][0] , point[0][1] );
			if( bars.getSeriesPattern()[ii] != null )
			{
				bars.getSeriesPattern()[ii].fill( g2 ,(Shape)contourShapes[ii] );
			}
			
			if( bars.objectProperties.isContour() == true )
			{
				bars.objectProperties.getContourPen().draw( g2 , (Shape)contourShapes[ii] );
			}
			
			//Line from the marker to the axis.
			segment.reset();
			segment.moveTo( point[0][0] , point[0][1] );
			segment.lineTo( point[3][0] , point[3][1] );
			if( bars.objectProperties.isContour() == true )
			{
				bars.objectProperties.getContourPen().draw( g2 , (Shape)segment );
			}
		}	
	}

	/**
	 * Fills a thin band beside the bar with the range gradient and outlines it with the graph's
	 * gauge pen.
	 */
	public void fillGaugeBackground( Graphics2D g2 )
	{
		Rectangle2D.Float backOunding = null;
		float x = 0;
		float y = 0;
		
		switch( bars.getPaper().getProperties().getGraphProperties().getGaugeBarLayout() )
		{
		  case 0 :
		  	 x = startX;
		     // Example with the locate() sizes for height 100: labelSpan 25, domenSpan 5 and
		     // gapSpan 10 give a band from 27.5 to 37.5, ending half a domenSpan before the bar,
		     // which starts at 40.
		     y = startY + labelSpan + domenSpan/2;
		  	break;
	       case 1 :
		     x = startX + dataSpan + domenSpan/2;
		     y = startY;
		  	break;
		}

		// axisSpan and gapSpan are swapped between layouts by locate(), so this one rectangle is
		// long and thin in both orientations.
		backOunding = new Rectangle2D.Float( x  , y  , axisSpan , gapSpan );

		switch( bars.getPaper().getProperties().getGraphProperties().getGaugeBarLayout() )
		{
		  case 0 :
			fillHorizontalGradient( backOunding , g2 );
		  	break;
	       case 1 :
			fillVerticalGradient( backOunding , g2 );
		  	break;
		}
		// This outline uses the graph-level gauge pen, while fillBar outlines with the
		// object-level pen.
		bars.getPaper().getProperties().getGraphProperties().getGaugeBarPen().draw( g2 , (Shape)backOunding );
	}

	/**
	 * Splits the rectangle along its width into two parts: the first is filled from gauge colour 0
	 * to colour 1, and the second from colour 1 to colour 2.
	 */
	private void fillHorizontalGradient( Rectangle2D dim , Graphics2D g2 )
	{
		ChartGradientPattern gradient = new ChartGradientPattern( 0 );
		float x = (float)dim.getX();
		float y = (float)dim.getY();
		float h = (float)dim.getHeight();
		float w = 0;
		float xPos2 = 0;
		float yPos  = y;
		float rectHegiht = 0;
		float rectWidth = 0;
		
		// Equal range minimums make the first part empty, so the whole rectangle falls to the
		// second part.
		if( bars.rangeMins[0] == bars.rangeMins[1] )
		{
			w = 0;
		}
		else
		{
			// Example: width 200, axis 0..100 and rangeMins 0 and 40 give a first part 80 wide and
			// a second part 120 wide.
			w  =   (float)(Math.abs(bars.rangeMins[1] - bars.rangeMins[0]) / (bars.axisMax - bars.axisMin) * dim.getWidth());
		}

		xPos2     = x + w;
		yPos      = y;
		rectHegiht = (float)dim.getHeight();
		rectWidth =  (float)( dim.getWidth() - w );
		ChartColorPattern[] colors = new ChartColorPattern[3];
		
		// A plain colour pattern is used as is, a gradient pattern contributes only its start
		// colour, and anything else leaves the slot null.
		if(bars.objectProperties.getGuagePatterns()[0] instanceof ChartColorPattern )		
		{	 
			colors[0] = (ChartColorPattern)bars.objectProperties.getGuagePatterns()[0];
		}
		else if(bars.objectProperties.getGuagePatterns()[0] instanceof ChartGradientPattern )	
		{	 
			colors[0] = (ChartColorPattern)((ChartGradientPattern)(bars.objectProperties.getGuagePatterns()[0])).getStartColor();
		}
		if(bars.objectProperties.getGuagePatterns()[1] instanceof ChartColorPattern )		
		{	 
			colors[1] = (ChartColorPattern)bars.objectProperties.getGuagePatterns()[1];
		}
		else if(bars.objectProperties.getGuagePatterns()[1] instanceof ChartGradientPattern )	
		{	 
			colors[1] = (ChartColorPattern)((ChartGradientPattern)(bars.objectProperties.getGuagePatterns()[1])).getStartColor();
		}		
		if(bars.objectProperties.getGuagePatterns()[2] instanceof ChartColorPattern )		
		{	 
			colors[2] = (ChartColorPattern)bars.objectProperties.getGuagePatterns()[2];
		}
		else if(bars.objectProperties.getGuagePatterns()[2] instanceof ChartGradientPattern )	
		{	 
			colors[2] = (ChartColorPattern)((ChartGradientPattern)(bars.objectProperties.getGuagePatterns()[2])).getStartColor();
		}
				
		// For each part, two colours give a gradient, a single colour gives a flat fill, and no
		// colours leave the part unpainted.
		Rectangle2D.Float rect = new Rectangle2D.Float( x , yPos , w , h );	
		if( colors[0] != null && colors[1] != null )
		{
			gradient.setStartColor( colors[0] );
			gradient.setEndColor( colors[1] );
			gradient.setStartPoint( new Point2D.Float( 0,0));
			gradient.setEndPoint( new Point2D.Float( 1,0));
	        gradient.fill(g2 ,  (Shape)rect);
		}
		else if( colors[0] == null && colors[1] != null )	
		{	 
			gradient.setStartColor( colors[1] );
			gradient.setEndColor( colors[1] );
			gradient.setStartPoint( new Point2D.Float( 0,0));
			gradient.setEndPoint( new Point2D.Float( 1,0));
	        gradient.fill(g2 ,  (Shape)rect);
		}
		else if( colors[0] != null && colors[1] == null )	
		{	 
			gradient.setStartColor( colors[0] );
			gradient.setEndColor( colors[0] );
			gradient.setStartPoint( new Point2D.Float( 0,0));
			gradient.setEndPoint( new Point2D.Float( 1,0));
	        gradient.fill(g2 ,  (Shape)rect);
		}

		// The second part starts where the first ends and takes the remaining width.
		rect = new Rectangle2D.Float( xPos2 , yPos , rectWidth , rectHegiht );	
		if( colors[1] != null && colors[2] != null )
		{
			gradient.setStartColor( colors[1] );
			gradient.setEndColor( colors[2] );
			gradient.setStartPoint( new Point2D.Float( 0,0));
			gradient.setEndPoint( new Point2D.Float( 1,0));
	        gradient.fill(g2 ,  (Shape)rect);
		}
		else if( colors[1] == null && colors[2] != null )	
		{	 
			gradient.setStartColor( colors[2] );
			gradient.setEndColor( colors[2] );
			gradient.setStartPoint( new Point2D.Float( 0,0));
			gradient.setEndPoint( new Point2D.Float( 1,0));
	        gradient.fill(g2 ,  (Shape)rect);
		}
		else if( colors[1] != null && colors[2] == null )	
		{	 
			gradient.setStartColor( colors[1] );
			gradient.setEndColor( colors[1] );
			gradient.setStartPoint( new Point2D.Float( 0,0));
			gradient.setEndPoint( new Point2D.Float( 1,0));
	        gradient.fill(g2 ,  (Shape)rect);
		}
	}
	
	/**
	 * Vertical counterpart that splits along the height, using the object's normal, alert and
	 * error colours rather than the gauge patterns.
	 */
	private void fillVerticalGradient( Rectangle2D dim ,   Graphics2D g2 )
	{
		ChartGradientPattern gradient = new ChartGradientPattern( 0 );
		float x    = (float)dim.getX();
		float h    = 0;
		float w    = (float)dim.getWidth();
		float yPos = 0;
		float xPos2 = (float)dim.getX();
		float yPos2 = (float)dim.getY();
		float h2    = (float)dim.getHeight();
		float w2    = (float)dim.getWidth();
		
		if( bars.rangeMins[0] == bars.rangeMins[1] ) 
		{
			h = 0;
		}
		else
		{
			// Same ratio as the horizontal case. Example: height 200, axis 0..100 and rangeMins 0
			// and 40 give h = 80.
			h  =   (float)(Math.abs(bars.rangeMins[1] - bars.rangeMins[0]) / (bars.axisMax - bars.axisMin) * dim.getHeight());
		}
		// The first part is anchored at the bottom; with the example above it runs from y + 120 to
		// y + 200.
		yPos     = (float)( dim.getY() + dim.getHeight() - h );
		h2       =  (float)dim.getHeight() - h;
			
		// Start point (0.5, 1) and end point (0.5, 0) run the bottom part from the normal colour
		// to the alert colour.
		Rectangle2D.Float rect = new Rectangle2D.Float( x , yPos , w , h );		
		gradient.setStartColor( new ChartColorPattern( bars.objectProperties.getGaugeNormalColor() ) );
		gradient.setEndColor( new ChartColorPattern( bars.objectProperties.getGaugeAlertColor() ) );
		gradient.setStartPoint( new Point2D.Float( 0.5f , 1f ) );
		gradient.setEndPoint( new Point2D.Float( 0.5f , 0f ) );
	    gradient.fill( g2 ,  (Shape)rect);

		// The top part starts at the rectangle's top and runs for the remaining height, from the
		// alert colour to the error colour.
		rect = new Rectangle2D.Float( xPos2 , yPos2 , w2 , h2 );		
		gradient.setStartColor( new ChartColorPattern( bars.objectProperties.getGaugeAlertColor() ) );
		gradient.setEndColor( new ChartColorPattern( bars.objectProperties.getGaugeErrorColor() ) );
		gradient.setStartPoint( new Point2D.Float( 0.5f , 1f ) );
		gradient.setEndPoint( new Point2D.Float( 0.5f , 0f ) );
	    gradient.fill( g2 ,  (Shape)rect);
	}

	/**
	 * With autoRange, fills the bar with the range gradient and whitens the part beyond this
	 * series' maximum; without it, only the outline is drawn.
	 */
	public void fillBar( Graphics2D g2, boolean autoRange )
	{
		float x    = 0;
		float y    = 0;
		float xPos = 0;
		float yPos = 0;
		float rectHeight = 0;
		float rectWidth  = 0;

		switch( bars.objectProperties.getGaugeBarLayout() )
		{
		  case 0 :
			x =  startX  ;
			// Same bar position that the markers and tick computations use, so markers, ticks and
			// fill line up.
			y =  startY + labelSpan + gapSpan  + domenSpan;
		    break;
		  case 1 :
		  	x = startX + dataSpan + axisSpan  + domenSpan;
			y = startY;
		    break;
		}
		// backSpan by tempSpan is long across the width in layout 0 and long down the height in
		// layout 1, because locate() swaps which of them takes the full length.
		Rectangle2D.Float rect = new  Rectangle2D.Float( x , y , backSpan , tempSpan );

		// The mask is painted over the gradient just drawn, so the gradient must come first.
		if( autoRange == true )
		{
			switch( bars.objectProperties.getGaugeBarLayout() )
			{
			  case 0 :
				fillHorizontalGradient( rect , g2 );
				// Example: backSpan 200, value 50, axis 10..110 masks from x + 80 over the last 120,
				// so the filled part ends where the value's marker sits.
				xPos = x + backSpan * ( bars.maxValues[this.seriesIndex] - bars.axisMin ) / (bars.axisMax - bars.axisMin) ;
				yPos = y;
				rectWidth = backSpan - backSpan * ( bars.maxValues[this.seriesIndex] - bars.axisMin ) / (bars.axisMax - bars.axisMin);
				rectHeight = tempSpan;
				break;
			  case 1 :
				fillVerticalGradient( rect , g2 );
				yPos = y;
				xPos = x;
				// The mask covers the top. Example: tempSpan 200 and maximum 50 on axis 10..110
				// whiten the top 120 and leave the lower 80 filled.
				rectHeight = tempSpan - tempSpan * ( bars.maxValues[this.seriesIndex] - bars.axisMin ) / (bars.axisMax - bars.axisMin);
				rectWidth = backSpan;
				break;
			}
			Rectangle2D.Float maskRect = new Rectangle2D.Float( xPos , yPos , rectWidth , rectHeight);
			// This leaves g2's colour set to white for whatever is drawn next.
			g2.setColor( Color.white );
			g2.fill( (Shape)maskRect );
		}
		// The outline is drawn last so that it stays visible over both the fill and the mask.
		bars.objectProperties.getGaugeBarPen().draw( g2 , (Shape)rect );
	}

	/**
	 * Gauge style 2 calls only this method, so that style paints no gauge fill here.
	 */
	public void paintBackground( Graphics2D g2 )
	{
	}

	public Shape getItemShapes( int index )
	{
		// Valid for 0..bars.seriesCount-1 after locate(). The shape reflects the most recent marker
		// paint.
		return contourShapes[index]; 
	}
	
	/**
	 * locate() does not read the start position, so the start can be set before or after locate(),
	 * as long as it is set before paint().
	 */
	public void setStartX(float startX)
	{
		this.startX = startX;
	}
	
	public void setStartY(float startY)
	{
		this.startY = startY;
	}
	
	/**
	 * With a null label, paintCategoryLabel draws nothing and the spans keep their locate()
	 * values.
	 */
	public void setCategoryLabel( ChartLabelBase categoryLabel )
	{
		this.categoryLabel = categoryLabel;
	}

	/**
	 * Returns the axis line from the last drawAxis call, or null if the axis has never been drawn.
	 */
	public Shape getAxisY1Shapes()
	{
		return (Shape)axisLine;
	}
}
