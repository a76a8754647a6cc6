/*
 * Draws one chart element in pseudo-3D from the 2D points held in the inherited tVertex rows:
 * boxes with selectable faces, runs of boxes interleaved with threshold-coloured quads, flat area
 * quads filled by value bands, and surface polygons, plus hit-test shapes and coordinate strings.
 * A setter such as setLineVertex or setSurfaceVertex allocates and fills vertex and tVertex, and
 * the drawing methods read only tVertex, so the rows must hold the points for the current layout
 * before any draw call. Faces are chosen by a six-bit mask. Every method reuses the shared corners
 * and GeneralPath scratch fields, so one instance builds one outline at a time, and the Shapes it
 * returns are overwritten by the next call.
 */
package chart.chart3d;

import chart.ChartShowValueCondition;
import chart.ChartShowValueSubCondition;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartGraphicsUtil;
import chart.graphics.ChartPenStyle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.Vector;

public class Chart3DStrip extends ChartBlock
{
  /**
   * Strokes face and surface outlines; it must be non-null whenever an outline flag is true,
   * because the draw calls dereference it without a check.
   */
  ChartPenStyle         pen;
  ChartFillPattern      pattern;
  /**
   * Only stored and returned here; the drawing methods take their face mask as a parameter, which
   * shadows this field.
   */
  int                   shownFaces;
  boolean               drawOutline = true;
  /**
   * Integer scratch corners for stripToHtml; four entries, one per face corner.
   */
  int[]                 x = new int[4];
  int[]                 y = new int[4];
  /**
   * Scratch corners shared by every face-building method; each call overwrites them, so their
   * values are valid only until the next call.
   */
  Point2D.Float[]       corners = new Point2D.Float[4];
  /**
   * Scratch path reset at the start of each use; areaSurface copies it into a new Area before
   * returning.
   */
  GeneralPath           polygon = new GeneralPath();
  /**
   * Set by setK: counts[1]+1 is the number of stacked boxes, counts[2] the number of quads painted
   * before the first box, and counts[0] the total number of quads when it is at least
   * counts[1]+counts[2].
   */
  int[]                 counts = new int[3];
  GeneralPath           areaPath = new GeneralPath();
  /**
   * One colour per threshold quad in the order draw1 paints them; it needs at least as many
   * entries as quads drawn.
   */
  Color[]               thresholdColors;
  /**
   * Colour for drawArea; when null, drawArea fills with whatever colour the Graphics2D already
   * has.
   */
  Color                 thresholdColor;
  float                 transparency;

  /**
   * Returned by surfaceToHtml and toHtml; the same object is reset on each call, so a caller that
   * keeps the Shape sees it change.
   */
  GeneralPath       surfacePath = new GeneralPath();

  /**
   * Values set by setValueScope; drawAreaSurface reads valueA and valueB, and fillByCondition
   * reads valueA or valueC.
   */
  private float    valueA;
  private float    valueB;
  private float    valueC;
  private float    valueD;
  private float    valueE;

  private ChartShowValueCondition  condition;
  private float[]                 valueArray;

  private float                    startValue;
  private float                    endValue;

  
  /**
   * Scratch indices into tVertex written by toHtml; the near ones cover rows 0 to 3 and the Far
   * ones rows 4 to 7.
   */
  private int       minXIndex;
  private int       maxXIndex;
  private int       minYIndex;
  private int       maxXFarIndex;
  private int       minXFarIndex;
  private int       maxYFarIndex;
  /**
   * When true, drawLine and drawB draw the selection highlight over every face they paint.
   */
  private boolean   selected;

  /**
   * Quad outline saved by drawAreaSurface and later drawn by drawSelectedOutLine.
   */
  GeneralPath         outlinePath = new GeneralPath();

  /**
   * Defaults to a red colour fill and a solid pen, so both fill and outline are drawn.
   */
  public Chart3DStrip()
  {
    for(int i=0;i<4;i++)
    {
      corners[i] = new Point2D.Float();
    }
    pattern = new ChartColorPattern("Red");
    pen = new ChartPenStyle("Solid Line");
  }



  public Chart3DStrip(ChartFillPattern pattern,boolean drawOutline,ChartPenStyle pen)
  {
    for(int i=0;i<4;i++)
    {
      corners[i] = new Point2D.Float();
    }
    this.pattern = pattern;
    this.drawOutline = drawOutline;
    this.pen = pen;
  }



  /**
   * Leaves pattern null, so face fills are skipped and only outlines and highlights appear until
   * setPattern is called.
   */
  public Chart3DStrip(boolean drawOutline,ChartPenStyle pen)
  {
    for(int i=0;i<4;i++)
    {
      corners[i] = new Point2D.Float();
    }
    this.drawOutline = drawOutline;
    this.pen = pen;
  }



  /**
   * Paints the box held in tVertex rows 0 to 7, in the layout that setLineVertex writes; for each
   * set bit it fills the face, strokes it when drawOutline is true, and adds the highlight when
   * selected.
   */
  public void drawLine(Graphics2D g,int shownFaces)
  {
    int i,j;

    // each set bit of shownFaces selects one of the six faces of the box
    for(i=0;i<6;i++)
    {
      if(((shownFaces>>i)&1)==1)
      {
        j=0;
        polygon.reset();
        // With rows 0 to 3 as the near quad and rows 4 to 7 as that quad shifted by deltaXY in y,
        // bit 0 picks rows 1,2,6,5 (the xe end), bit 1 rows 0,3,7,4 (the xb end), bit 2 rows 4 to
        // 7, bit 3 rows 0 to 3, bit 4 rows 3,2,6,7 (the z+h side) and bit 5 rows 0,1,5,4.
        switch(i)
        {
        case 0:
          j++;
          corners[0].x=tVertex[j][0];corners[0].y=tVertex[j++][1];
          corners[1].x=tVertex[j][0];corners[1].y=tVertex[j][1];
          j+=4;
          corners[2].x=tVertex[j][0];corners[2].y=tVertex[j--][1];
          corners[3].x=tVertex[j][0];corners[3].y=tVertex[j][1];
          break;
        case 1:
          corners[0].x=tVertex[j][0];corners[0].y=tVertex[j][1];
          j+=3;
          corners[1].x=tVertex[j][0];corners[1].y=tVertex[j][1];
          j+=4;
          corners[2].x=tVertex[j][0];corners[2].y=tVertex[j][1];
          j-=3;
          corners[3].x=tVertex[j][0];corners[3].y=tVertex[j][1];
          break;
        case 2:
          j+=4;
          corners[0].x=tVertex[j][0];corners[0].y=tVertex[j++][1];
          corners[1].x=tVertex[j][0];corners[1].y=tVertex[j++][1];
          corners[2].x=tVertex[j][0];corners[2].y=tVertex[j++][1];
          corners[3].x=tVertex[j][0];corners[3].y=tVertex[j][1];
          break;
        case 3:
          corners[0].x=tVertex[j][0];corners[0].y=tVertex[j++][1];
          corners[1].x=tVertex[j][0];corners[1].y=tVertex[j++][1];
          corners[2].x=tVertex[j][0];corners[2].y=tVertex[j++][1];
          corners[3].x=tVertex[j][0];corners[3].y=tVertex[j][1];
          break;
        case 4:
          j+=3;
          corners[0].x=tVertex[j][0];corners[0].y=tVertex[j--][1];
          corners[1].x=tVertex[j][0];corners[1].y=tVertex[j][1];
          j+=4;
          corners[2].x=tVertex[j][0];corners[2].y=tVertex[j++][1];
          corners[3].x=tVertex[j][0];corners[3].y=tVertex[j][1];
          break;
        case 5:
          corners[0].x=tVertex[j][0];corners[0].y=tVertex[j++][1];
          corners[1].x=tVertex[j][0];corners[1].y=tVertex[j][1];
          j+=4;
          corners[2].x=tVertex[j][0];corners[2].y=tVertex[j--][1];
          corners[3].x=tVertex[j][0];corners[3].y=tVertex[j][1];
          break;
        default:
          break;
        }
        // The path is closed with an explicit lineTo back to the first corner; the face is filled
        // before it is stroked so the outline stays visible on top.
        polygon.moveTo(corners[0].x,corners[0].y);
        polygon.lineTo(corners[1].x,corners[1].y);
        polygon.lineTo(corners[2].x,corners[2].y);
        polygon.lineTo(corners[3].x,corners[3].y);
        polygon.lineTo(corners[0].x,corners[0].y);
        if(pattern!=null)pattern.fill(g,polygon);
        if(drawOutline)pen.draw(g,polygon);
        if(selected)ChartGraphicsUtil.drawSelectedShape(g,polygon);
      }
    }
  }



/**
 * Paints a run of counts[1]+1 boxes, where box k uses rows 4k to 4k+7 and neighbours share four
 * rows, and threshold quad q uses rows 4*(counts[1]+2+q) to that plus 3 with colour
 * thresholdColors[q]. Example counts {3,1,1}: quad 0 at row 12, box 0 at rows 0 to 7, quad 1 at
 * row 16, box 1 at rows 4 to 11, then quad 2 at row 20. The cyc flag is passed to drawB as the
 * outline switch.
 */
public void draw1(Graphics2D g,int shownFaces,boolean cyc)
  {
  int j,k;

  for(k=0;k<counts[2];k++)
  {
    g.setColor(ChartColorPattern.transparent(thresholdColors[k],transparency));
    // For k=0 this gives 4*counts[1]+8, the first row after the last box, so quads start right
    // after the box rows.
    j=4*(counts[1]+1)+4*(k+1);
    drawArea1(g,j);
  }
  for(k = 0; k < counts[1]; k++)
   {
   drawB(g,shownFaces,cyc,4*k);
   // Each box k is followed by quad counts[2]+k, which keeps the quad order continuous across the
   // three loops.
   g.setColor(ChartColorPattern.transparent(thresholdColors[counts[2]+k],transparency));
   j=4*(counts[1]+1)+4*(k+1+counts[2]);
   drawArea1(g,j);
   }
   drawB(g,shownFaces,cyc,4*counts[1]);
   // The remaining quads exist only when counts[0] exceeds counts[1]+counts[2]; otherwise the loop
   // is skipped and only counts[1]+counts[2] quads are painted.
   if(0<counts[0]-counts[1]-counts[2])
   {
     for(k=0;k<counts[0]-counts[1]-counts[2];k++)
     {
       g.setColor(ChartColorPattern.transparent(thresholdColors[counts[1]+counts[2]+k],transparency));
       j=4*(2*counts[1]+2+k+counts[2]);
       drawArea1(g,j);
     }
   }
  }



/**
 * Paints exactly the same pieces as draw1 with the same rows and colours, but in the reverse
 * sequence, so the piece draw1 paints last is painted first and is covered by the others.
 */
public void draw2(Graphics2D g,int shownFaces,boolean cyc)
  {
    int j,k;
    if(0<counts[0]-counts[1]-counts[2])
    {
      for(k=counts[0]-counts[1]-counts[2]-1;k>=0;k--)
      {
        g.setColor(ChartColorPattern.transparent(thresholdColors[k+counts[1]+counts[2]],transparency));
        j=4*(2*counts[1]+2+k+counts[2]);
        drawArea1(g,j);

      }
    }
    drawB(g,shownFaces,cyc,4*counts[1]);
    for(k=counts[1]-1;k>=0;k--)
    {
      g.setColor(ChartColorPattern.transparent(thresholdColors[k+counts[2]],transparency));
      j=4*(counts[1]+1)+4*(k+1+counts[2]);
      drawArea1(g,j);
      drawB(g,shownFaces,cyc,4*k);
    }
    for(k=counts[2]-1;k>=0;k--)
    {
      g.setColor(ChartColorPattern.transparent(thresholdColors[k],transparency));
      j=4*(counts[1]+1)+4*(k+1);
      drawArea1(g,j);
    }
  }

    /**
     * Fills the quad at tVertex rows j to j+3, taking j from the second argument; the other
     * corners come from the following three rows.
     */
    public void drawArea(Graphics2D g,int shownFaces)
    {
        int j=shownFaces;
        if(thresholdColor != null)
            g.setColor(ChartColorPattern.transparent(thresholdColor,transparency));
        corners[0].x=tVertex[j][0];
        corners[0].y=tVertex[j++][1];
        corners[1].x=tVertex[j][0];
        corners[1].y=tVertex[j++][1];
        corners[2].x=tVertex[j][0];
        corners[2].y=tVertex[j++][1];
        corners[3].x=tVertex[j][0];
        corners[3].y=tVertex[j][1];
        areaPath.reset();
        areaPath.moveTo(corners[0].x,corners[0].y);
        areaPath.lineTo(corners[1].x,corners[1].y);
        areaPath.lineTo(corners[2].x,corners[2].y);
        areaPath.lineTo(corners[3].x,corners[3].y);
        areaPath.lineTo(corners[0].x,corners[0].y);
        g.fill(areaPath);
    }

  /**
   * Same quad fill as drawArea but never sets a colour, so the caller must set it first, as draw1
   * and draw2 do.
   */
  public void drawArea1(Graphics2D g,int shownFaces)
  {
    int j=shownFaces;
    corners[0].x=tVertex[j][0];
    corners[0].y=tVertex[j++][1];
    corners[1].x=tVertex[j][0];
    corners[1].y=tVertex[j++][1];
    corners[2].x=tVertex[j][0];
    corners[2].y=tVertex[j++][1];
    corners[3].x=tVertex[j][0];
    corners[3].y=tVertex[j][1];
    areaPath.reset();
    areaPath.moveTo(corners[0].x,corners[0].y);
    areaPath.lineTo(corners[1].x,corners[1].y);
    areaPath.lineTo(corners[2].x,corners[2].y);
    areaPath.lineTo(corners[3].x,corners[3].y);
    areaPath.lineTo(corners[0].x,corners[0].y);
    g.fill(areaPath);
  }
         /**
          * Same face selection as drawLine, shifted by trip rows so the box at rows trip to trip+7
          * is painted; outLine replaces the drawOutline field as the stroke switch.
          */
         public void drawB(Graphics2D g,int sf, boolean outLine, int trip)

  {
    int h,j;

    for(h=0;h<6;h++)
    {
      if(((sf>>h)&1)==1)
      {
        j=trip;
        polygon.reset();
        switch(h)
        {
        case 0:
          j++;
          corners[0].x=tVertex[j][0];corners[0].y=tVertex[j++][1];
          corners[1].x=tVertex[j][0];corners[1].y=tVertex[j][1];
          j+=4;
          corners[2].x=tVertex[j][0];corners[2].y=tVertex[j--][1];
          corners[3].x=tVertex[j][0];corners[3].y=tVertex[j][1];
          break;
        case 1:
          corners[0].x=tVertex[j][0];corners[0].y=tVertex[j][1];
          j+=3;
          corners[1].x=tVertex[j][0];corners[1].y=tVertex[j][1];
          j+=4;
          corners[2].x=tVertex[j][0];corners[2].y=tVertex[j][1];
          j-=3;
          corners[3].x=tVertex[j][0];corners[3].y=tVertex[j][1];
          break;
        case 2:
          j+=4;
          corners[0].x=tVertex[j][0];corners[0].y=tVertex[j++][1];
          corners[1].x=tVertex[j][0];corners[1].y=tVertex[j++][1];
          corners[2].x=tVertex[j][0];corners[2].y=tVertex[j++][1];
          corners[3].x=tVertex[j][0];corners[3].y=tVertex[j][1];
          break;
        case 3:
          corners[0].x=tVertex[j][0];corners[0].y=tVertex[j++][1];
          corners[1].x=tVertex[j][0];corners[1].y=tVertex[j++][1];
          corners[2].x=tVertex[j][0];corners[2].y=tVertex[j++][1];
          corners[3].x=tVertex[j][0];corners[3].y=tVertex[j][1];
          break;
        case 4:
          j+=3;
          corners[0].x=tVertex[j][0];corners[0].y=tVertex[j--][1];
          corners[1].x=tVertex[j][0];corners[1].y=tVertex[j][1];
          j+=4;
          corners[2].x=tVertex[j][0];corners[2].y=tVertex[j++][1];
          corners[3].x=tVertex[j][0];corners[3].y=tVertex[j][1];
          break;
        case 5:
          corners[0].x=tVertex[j][0];corners[0].y=tVertex[j++][1];
          corners[1].x=tVertex[j][0];corners[1].y=tVertex[j][1];
          j+=4;
          corners[2].x=tVertex[j][0];corners[2].y=tVertex[j--][1];
          corners[3].x=tVertex[j][0];corners[3].y=tVertex[j][1];
          break;
        default:
          break;
        }
        polygon.moveTo(corners[0].x,corners[0].y);
        polygon.lineTo(corners[1].x,corners[1].y);
        polygon.lineTo(corners[2].x,corners[2].y);
        polygon.lineTo(corners[3].x,corners[3].y);
        polygon.lineTo(corners[0].x,corners[0].y);
        if(pattern!=null)pattern.fill(g,polygon);
        if(outLine)pen.draw(g,polygon);
        if(selected)ChartGraphicsUtil.drawSelectedShape(g,polygon);
      }
    }
  }



  /**
   * Returns one coordinate string per shown face, in bit order, for the box at rows 0 to 7; p
   * shifts every point, and faces are picked with the same row mapping as drawLine.
   */
  public Vector stripToHtml(int xoff,int yoff, Point p,int shownFaces)
  {
    Vector v=new Vector();
    StringBuffer sb=new StringBuffer(24);
    int i,j;

    for(i=0;i<6;i++)
    {
      if(((shownFaces>>i)&1)==1)
      {
        j=0;
        switch(i)
        {
        case 0:
          j++;
          corners[0].x=tVertex[j][0];corners[0].y=tVertex[j++][1];
          corners[1].x=tVertex[j][0];corners[1].y=tVertex[j][1];
          j+=4;
          corners[2].x=tVertex[j][0];corners[2].y=tVertex[j--][1];
          corners[3].x=tVertex[j][0];corners[3].y=tVertex[j][1];
          break;
        case 1:
          corners[0].x=tVertex[j][0];corners[0].y=tVertex[j][1];
          j+=3;
          corners[1].x=tVertex[j][0];corners[1].y=tVertex[j][1];
          j+=4;
          corners[2].x=tVertex[j][0];corners[2].y=tVertex[j][1];
          j-=3;
          corners[3].x=tVertex[j][0];corners[3].y=tVertex[j][1];
          break;
        case 2:
          j+=4;
          corners[0].x=tVertex[j][0];corners[0].y=tVertex[j++][1];
          corners[1].x=tVertex[j][0];corners[1].y=tVertex[j++][1];
          corners[2].x=tVertex[j][0];corners[2].y=tVertex[j++][1];
          corners[3].x=tVertex[j][0];corners[3].y=tVertex[j][1];
          break;
        case 3:
          corners[0].x=tVertex[j][0];corners[0].y=tVertex[j++][1];
          corners[1].x=tVertex[j][0];corners[1].y=tVertex[j++][1];
          corners[2].x=tVertex[j][0];corners[2].y=tVertex[j++][1];
          corners[3].x=tVertex[j][0];corners[3].y=tVertex[j][1];
          break;
        case 4:
          j+=3;
          corners[0].x=tVertex[j][0];corners[0].y=tVertex[j--][1];
          corners[1].x=tVertex[j][0];corners[1].y=tVertex[j][1];
          j+=4;
          corners[2].x=tVertex[j][0];corners[2].y=tVertex[j++][1];
          corners[3].x=tVertex[j][0];corners[3].y=tVertex[j][1];
          break;
        case 5:
          corners[0].x=tVertex[j][0];corners[0].y=tVertex[j++][1];
          corners[1].x=tVertex[j][0];corners[1].y=tVertex[j][1];
          j+=4;
          corners[2].x=tVertex[j][0];corners[2].y=tVertex[j--][1];
          corners[3].x=tVertex[j][0];corners[3].y=tVertex[j][1];
          break;
        default:
          break;
        }
        // widen the face by a few pixels so thin strips stay clickable
        int d=5;
        // Each coordinate is truncated to int before the shift by d and then by p; for a corner 0
        // at (10.7,20.2) and p at (100,50), the result is x 105 and y 75. Corners 0 and 3 move
        // left and down, corners 1 and 2 right and up.
        x[0]=(int)corners[0].x-d;y[0]=(int)corners[0].y+d;
        x[1]=(int)corners[1].x+d;y[1]=(int)corners[1].y-d;
        x[2]=(int)corners[2].x+d;y[2]=(int)corners[2].y-d;
        x[3]=(int)corners[3].x-d;y[3]=(int)corners[3].y+d;
        // Writes x,y pairs for all four corners and then repeats the first pair, so each string
        // lists ten numbers and closes the polygon.
        for(j=0;j<4;j++)
          sb.append(x[j]+p.x).append(',').append(y[j]+p.y).append(',');
        sb.append(x[0]+p.x).append(',').append(y[0]+p.y);
        v.addElement(sb.toString());
        // Clears the buffer so the next face starts a new string.
        sb.setLength(0);
      }
    }
    return v;
  }

  /**
   * Fills the quad at rows 0 to 3 either with the pattern or, when the condition type is 2, by
   * value bands along the quad, then optionally strokes it and saves the outline for
   * drawSelectedOutLine.
   */
  public void drawAreaSurface(Graphics2D g,boolean outLine)
  {
    polygon.reset();
    polygon.moveTo(tVertex[0][0],tVertex[0][1]);
    polygon.lineTo(tVertex[1][0],tVertex[1][1]);
    polygon.lineTo(tVertex[2][0],tVertex[2][1]);
    polygon.lineTo(tVertex[3][0],tVertex[3][1]);
    polygon.lineTo(tVertex[0][0],tVertex[0][1]);

    int conditionType = 0;
    if(condition != null)
    {  conditionType = condition.getConditionType();
    }

    // Type 2 runs the value from valueA at the row 0/3 edge to valueB at the row 1/2 edge, so the
    // quad can be split into bands.
    if(conditionType == 2)
    {
      float a1 = Math.max(valueA,valueB);
      float a2 = Math.min(valueA,valueB);
      
      float[][] polygonArray = new float[4][2];
      // The test is true exactly when valueA <= valueB. Then polygonArray starts at the row 0/3
      // edge, where the lowest value lies; otherwise it starts at the row 1/2 edge. Either way,
      // clipQuad interpolates from polygonArray rows 0 and 1 toward rows 3 and 2 as the value
      // rises from a2 to a1.
      if((valueA <= valueB && valueA >= 0) || (valueA <= 0 && valueA <= valueB))
      {
      polygonArray[0][0] = tVertex[3][0];
      polygonArray[0][1] = tVertex[3][1];
      
      polygonArray[1][0] = tVertex[0][0];
      polygonArray[1][1] = tVertex[0][1];

      polygonArray[2][0] = tVertex[1][0];
      polygonArray[2][1] = tVertex[1][1];

      polygonArray[3][0] = tVertex[2][0]; 
      polygonArray[3][1] = tVertex[2][1]; 
      }
      else
      {
      polygonArray[0][0] = tVertex[2][0]; 
      polygonArray[0][1] = tVertex[2][1]; 
      
      polygonArray[1][0] = tVertex[1][0];
      polygonArray[1][1] = tVertex[1][1];
      
      polygonArray[2][0] = tVertex[0][0];
      polygonArray[2][1] = tVertex[0][1];
      
      polygonArray[3][0] = tVertex[3][0];
      polygonArray[3][1] = tVertex[3][1];
      }


      // Banding needs different end values because clipQuad divides by a1-a2; when the two values
      // are equal, valueA equals a2, so the whole quad gets one colour chosen from valueC.
      if(valueA != valueB)
        fillConditionSegments(g,condition,polygonArray,a1,a2,polygon);
      else
         if(valueA == a2)
      {
          fillByCondition(g,condition,polygon,false);
      }
      else
      {
          fillByCondition(g,condition,polygon,true);
      }
    }
    else
     if(pattern!=null)pattern.fill(g,polygon);

    // Stroked after the fill so band edges do not cover the outline.
    if(outLine)pen.draw(g, polygon);

    // keep the outline for the selection highlight
    outlinePath.reset();
    outlinePath.moveTo(tVertex[0][0],tVertex[0][1]);
    outlinePath.lineTo(tVertex[1][0],tVertex[1][1]);
    outlinePath.lineTo(tVertex[2][0],tVertex[2][1]);
    outlinePath.lineTo(tVertex[3][0],tVertex[3][1]);
    outlinePath.lineTo(tVertex[0][0],tVertex[0][1]);
  }



  /**
   * Fills the closed polygon through all tVertex rows in order; with fewer than two rows nothing
   * is drawn.
   */
  public void fillSurface(Graphics2D g)
  {
    int num = tVertex.length;
    if (num <= 1) return;


    polygon.reset();
    polygon.moveTo(tVertex[0][0],tVertex[0][1]);
    for(int ii=1;ii<num;ii++)
    {
       polygon.lineTo(tVertex[ii][0],tVertex[ii][1]);
    }
    polygon.lineTo(tVertex[0][0],tVertex[0][1]);
    polygon.closePath();
      if(pattern!=null)pattern.fill(g,polygon);
    }


    /**
     * Strokes an edge only when drawOutline is true; in both branches only the segment from row 0
     * to row 1 is drawn.
     */
    public void drawSurfaceGrid(Graphics2D g)
    {
    int num = tVertex.length;
    if (num <= 1) return;

    if (drawOutline) 
    {
      if (num==3) 
      {
        polygon.reset();
        polygon.moveTo(tVertex[0][0],tVertex[0][1]);
        polygon.lineTo(tVertex[1][0],tVertex[1][1]);
        pen.draw(g,polygon);
      }
      else 
      {
        //draw edges
        polygon.reset();
        polygon.moveTo(tVertex[0][0],tVertex[0][1]);
        polygon.lineTo(tVertex[1][0],tVertex[1][1]);
        pen.draw(g,polygon);
      }
    }
  }



  /**
   * Strokes the open path row 0, row 2, row 1 with the pen, so it needs at least three rows.
   */
  public void drawSurfaceContour(Graphics2D g)
  {

    polygon.reset();
    polygon.moveTo(tVertex[0][0],tVertex[0][1]);
    polygon.lineTo(tVertex[2][0],tVertex[2][1]);
    polygon.lineTo(tVertex[1][0],tVertex[1][1]);
    pen.draw(g,polygon);
  }



  /**
   * Returns the quad at rows 0 to 3 as an Area, which is built from the path at call time and so
   * is not affected by later reuse of polygon.
   */
  public Area areaSurface()
  {
    polygon.reset();
    polygon.moveTo(tVertex[0][0],tVertex[0][1]);
    polygon.lineTo(tVertex[1][0],tVertex[1][1]);
    polygon.lineTo(tVertex[2][0],tVertex[2][1]);
    polygon.lineTo(tVertex[3][0],tVertex[3][1]);
    polygon.lineTo(tVertex[0][0],tVertex[0][1]);
    return new Area(polygon);
  }


  public void setPen(ChartPenStyle pen)
  {
    this.pen = pen;
  }



  public ChartPenStyle getPen()
  {
    return pen;
  }



  public void setPattern(ChartFillPattern pattern)
  {
    this.pattern = pattern;
  }



  public  ChartFillPattern getPattern()
  {
    return pattern;
  }



  public void setShownFaces(int shownFaces)
  {
    this.shownFaces = shownFaces;
  }



  public int getShownFaces()
  {
    return shownFaces;
  }



  /**
   * Builds the eight rows drawLine and toHtml expect: rows 0 to 3 are begin, end, end raised by h,
   * begin raised by h, and rows 4 to 7 repeat them with y increased by deltaXY.
   */
  public void setLineVertex(float xb1,float yb1,float zb1,float xe1,float ye1,float ze1,
                            float deltaXY,float h)
  {
    vertex=new float[8][3];
    tVertex=new float[8][2];
    addVertex(xb1,yb1,zb1);
    addVertex(xe1,ye1,ze1);
    addVertex(xe1,ye1,ze1+h);
    addVertex(xb1,yb1,zb1+h);
    addVertex(xb1,yb1+deltaXY,zb1);
    addVertex(xe1,ye1+deltaXY,ze1);
    addVertex(xe1,ye1+deltaXY,ze1+h);
    addVertex(xb1,yb1+deltaXY,zb1+h);

  }

  /**
   * Allocates four rows forming an upright quad from begin to end with height h, the shape
   * drawAreaSurface and areaSurface read.
   */
  public void setAreaSurfaceVertex(float xb1,float yb1,float zb1,float xe1,float ye1,float ze1,
                            float h)
  {
    vertex=new float[4][3];
    tVertex=new float[4][2];
    addVertex(xb1,yb1,zb1);
    addVertex(xe1,ye1,ze1);
    addVertex(xe1,ye1,ze1+h);
    addVertex(xb1,yb1,zb1+h);
  }



  /**
   * Three-row triangle for fillSurface, drawSurfaceGrid and drawSurfaceContour.
   */
  public void setSurfaceVertex(float xb,float yb,float zb,float xe,float ye,float ze,
                           float xb2,float yb2,float zb2)
  {
    vertex=new float[3][3];
    tVertex=new float[3][2];
    addVertex(xb,yb,zb);
    addVertex(xe,ye,ze);
    addVertex(xb2,yb2,zb2);
  }



  /**
   * Four rows in the order given; fillSurface joins them in that order.
   */
  public void setSurfaceVertex(float xb,float yb,float zb,float xe,float ye,
                               float ze,float xb2,float yb2,float zb2,
                               float xe2,float ye2,float ze2)
  {
    vertex=new float[4][3];
    tVertex=new float[4][2];
    addVertex(xb,yb,zb);
    addVertex(xe,ye,ze);
    addVertex(xb2,yb2,zb2);
    addVertex(xe2,ye2,ze2);
  }



  /**
   * Five rows in the order given, joined in that order by fillSurface.
   */
  public void setSurfaceVertex(float xb,float yb,float zb,float xe,float ye,
                               float ze,float xb2,float yb2,float zb2,
                               float xe2,float ye2,float ze2,float xb3,float yb3,float zb3)
  {
    vertex=new float[5][3];
    tVertex=new float[5][2];
    addVertex(xb,yb,zb);
    addVertex(xe,ye,ze);
    addVertex(xb2,yb2,zb2);
    addVertex(xe2,ye2,ze2);
    addVertex(xb3,yb3,zb3);
  }



  /**
   * Adds the four rows of one quad without allocating, so vertex and tVertex must already have
   * room for them; consecutive calls give the four-row groups that drawB pairs into boxes.
   */
  public void setLineVertex1(float x,float y,float z,float dy,float dz,float dx)
  {
    addVertex(x,y,z);
    addVertex(x+dx,y+dy,z);
    addVertex(x+dx,y+dy,z+dz);
    addVertex(x,y,z+dz);
  }

  /**
   * Same as setLineVertex1 except that the second pair of points uses y2 directly instead of y
   * plus an offset.
   */
  public void setLineVertexForArea(float x,float y,float z,float y2,float dz,float dx)
  {
    addVertex(x,y,z);
    addVertex(x+dx,y2,z);
    addVertex(x+dx,y2,z+dz);
    addVertex(x,y,z+dz);
  }

  /**
   * Keeps the caller's array itself, so later changes to it affect draw1 and draw2.
   */
  public void setK(int[] counts)
  {
    this.counts=counts;

   }

  /**
   * thresholdColors ends up referring to the caller's array; transparency is applied to each
   * colour at paint time.
   */
  public void setThresholdColor(Color[] colors,float transparency)
  {
    thresholdColors = new Color[colors.length];
    thresholdColors = colors;
    this.transparency = transparency;
  }
 
  /**
   * Sets the single colour and transparency used by drawArea.
   */
  public void setThresholdColor(Color colors,float transparency)
  {
    thresholdColor = colors;
    this.transparency = transparency;
  }

  /**
   * Returns the closed polygon through every tVertex row, in the shared surfacePath.
   */
  public Shape surfaceToHtml()
  {
    surfacePath.reset();
    surfacePath.moveTo(tVertex[0][0],tVertex[0][1]);
    for (int j=1; j<tVertex.length; j++)
    {
      surfacePath.lineTo(tVertex[j][0],tVertex[j][1]);
    }
    surfacePath.lineTo(tVertex[0][0],tVertex[0][1]);
    return surfacePath;
  }

  /**
   * Builds the outline of the eight-row box as a hexagon: near min x, far min x, far max y, far
   * max x, near max x, near min y. The Far field names do not match the comparisons, which decide
   * which extreme each one holds.
   */
  public Shape toHtml()
  {
    minXIndex=0;
    maxXIndex=0;
    minYIndex=0;
    maxXFarIndex=4;
    minXFarIndex=4;
    maxYFarIndex=4;

    // Because the comparisons use <= and >=, ties go to the later row.
    for(int i=0;i<4;i++)
    {
      minXIndex = (tVertex[i][0]<=tVertex[minXIndex][0])?i:minXIndex;
      maxXIndex = (tVertex[i][0]>=tVertex[maxXIndex][0])?i:maxXIndex;
      minYIndex = (tVertex[i][1]<=tVertex[minYIndex][1])?i:minYIndex;
      maxXFarIndex = (tVertex[i+4][0]<=tVertex[maxXFarIndex][0])?(i+4):maxXFarIndex;
      minXFarIndex = (tVertex[i+4][0]>=tVertex[minXFarIndex][0])?(i+4):minXFarIndex;
      maxYFarIndex = (tVertex[i+4][1]>=tVertex[maxYFarIndex][1])?(i+4):maxYFarIndex;
    }

    surfacePath.reset();
    surfacePath.moveTo(tVertex[minXIndex][0],tVertex[minXIndex][1]);
    surfacePath.lineTo(tVertex[maxXFarIndex][0],tVertex[maxXFarIndex][1]);
    surfacePath.lineTo(tVertex[maxYFarIndex][0],tVertex[maxYFarIndex][1]);
    surfacePath.lineTo(tVertex[minXFarIndex][0],tVertex[minXFarIndex][1]);
    surfacePath.lineTo(tVertex[maxXIndex][0],tVertex[maxXIndex][1]);
    surfacePath.lineTo(tVertex[minYIndex][0],tVertex[minYIndex][1]);
    surfacePath.lineTo(tVertex[minXIndex][0],tVertex[minXIndex][1]);
    return surfacePath;
  }

  public void setSelectedStatus(boolean status)
  {
    selected = status;
  }

  /**
   * Draws the outline saved by the last drawAreaSurface call; before any such call the path is
   * empty.
   */
  public void drawSelectedOutLine(Graphics2D g) {
    ChartGraphicsUtil.drawSelectedShape(g,outlinePath);
  }

   /**
    * For each sub-condition, fills the part of the quad whose value lies in its band and removes
    * that part from the remaining area; whatever remains is filled with the other colour.
    * Overlapping bands are painted in list order, so later ones cover earlier ones.
    */
   private void fillConditionSegments(Graphics2D g,ChartShowValueCondition condition,
         float[][] polygonArray, float a1,float a2,GeneralPath polygon)
   {

            int subConditionCount = condition.getSubConditons().size();
            Area dataQuadArea = new Area();
            dataQuadArea.add(new Area(polygon));
            for(int ii=0;ii<subConditionCount;ii++)
            {
              // clip this quad
              Shape clippedQuad = clipQuad(
                  polygonArray,a2,a1,
                  condition.getCondition(ii).getStartValue(),
                  condition.getCondition(ii).getEndValue());

              if(clippedQuad != null)
              {
                condition.getCondition(ii).getFillColor().fill(g, clippedQuad);
                dataQuadArea.subtract(new Area(clippedQuad));
              }
            }
            if(dataQuadArea != null)
              condition.getOtherColor().fill(g,dataQuadArea);
  }

  /**
   * Returns the band of the quad between startValue and endValue, clamped to min and max, or null
   * when the band misses the range. Example with min 0 and max 10: a band from 2 to 5 gives
   * fractions 0.2 and 0.5, so the corners sit 20 and 50 percent of the way along each long edge.
   */
  private Shape clipQuad(float[][] polygonArray,float min,float max,float startValue,float endValue)
  {
    float xNew1,xNew2;
    float[][] pArray1 = new float[4][2];
    int orientation = 0;
    GeneralPath shape = new GeneralPath();
    // A band wholly below min (both ends below it) or starting above max yields null; otherwise
    // its lower end is raised to min if needed.
    if(min > startValue)
    {
      if(min > endValue)
        return null;
      else
        xNew1 = min;
    }
    else if(startValue > max)
      return null;
    else
        xNew1 = startValue;
    if(orientation == 0)
    {
       pArray1[0][0] = polygonArray[0][0] + (polygonArray[3][0] - polygonArray[0][0]) * (xNew1 - min)/(max - min);
       pArray1[0][1] = polygonArray[0][1] + (polygonArray[3][1] - polygonArray[0][1]) * (xNew1 - min)/(max - min);
       pArray1[1][0] = polygonArray[1][0] + (polygonArray[2][0] - polygonArray[1][0]) * (xNew1 - min)/(max - min);
       pArray1[1][1] = polygonArray[1][1] + (polygonArray[2][1] - polygonArray[1][1]) * (xNew1 - min)/(max - min);
    }
    
    // The upper end is lowered to max if it lies beyond it.
    if(max >= endValue)
      xNew2 = endValue;
    else
      xNew2 = max;
    if(orientation == 0)
    {
       pArray1[2][0] = polygonArray[1][0] + (polygonArray[2][0] - polygonArray[1][0]) * (xNew2 - min)/(max - min);
       pArray1[2][1] = polygonArray[1][1] + (polygonArray[2][1] - polygonArray[1][1]) * (xNew2 - min)/(max - min);
       pArray1[3][0] = polygonArray[0][0] + (polygonArray[3][0] - polygonArray[0][0]) * (xNew2 - min)/(max - min);
       pArray1[3][1] = polygonArray[0][1] + (polygonArray[3][1] - polygonArray[0][1]) * (xNew2 - min)/(max - min);
    }
    shape.moveTo(pArray1[0][0], pArray1[0][1]);
    shape.lineTo(pArray1[1][0], pArray1[1][1]);
    shape.lineTo(pArray1[2][0], pArray1[2][1]);
    shape.lineTo(pArray1[3][0], pArray1[3][1]);
    shape.closePath();
    return shape;
  }

   /**
    * The first parameter is valueC, not valueA, so callers must pass the values in this order.
    */
   public void setValueScope(float valueC,float valueA,float valueB,
                             float valueD,float valueE,float[] valueArray)
   {
       this.valueA = valueA;
       this.valueC = valueC;
       this.valueB = valueB;
       this.valueD = valueD;
       this.valueE = valueE;
       this.valueArray = valueArray;
   }

   public void setConditionalFill(ChartShowValueCondition condition)
   {
       this.condition = condition;
   }

   /**
    * Fills the whole polygon with one colour chosen by valueA when firstPoint is true, otherwise
    * by valueC, falling back to the other colour when no band contains the value.
    */
   private void fillByCondition(Graphics2D g,ChartShowValueCondition condition,GeneralPath polygon,boolean firstPoint)
   {
       int foundConditionIndex = -1;

       int subConditionCount = condition.getSubConditons().size();
       float startValue = 0;
       float endValue = 0;
       float value;
       if(firstPoint)
          value = valueA;
       else value = valueC;
       // Searches from the last band backward with inclusive ends, so the highest-index match
       // wins; for bands 0 to 5 and 3 to 8, the value 4 picks the second one.
       for(int ss=subConditionCount - 1;ss>=0;ss--)
       {
          startValue = ((ChartShowValueSubCondition)(condition.getSubConditons().get(ss))).getStartValue();
          endValue = ((ChartShowValueSubCondition)(condition.getSubConditons().get(ss))).getEndValue();
          if(startValue <= value && value <= endValue)
          {
             foundConditionIndex = ss;
             break;
          }
       }
       if(foundConditionIndex != -1)
       {
          ((ChartShowValueSubCondition)(condition.getSubConditons().get(foundConditionIndex)))
                .getFillColor().fill(g,polygon);
       }
       else
       {
          condition.getOtherColor().fill(g,polygon);
       }
   }

    /**
     * These fields only hold values for callers; the locals of the same names in fillByCondition
     * are separate variables.
     */
    public void setStartValue(float value)
    {
        this.startValue = value;
    }

    public void setEndValue(float value)
    {
        this.endValue = value;
    }

    public float getStartValue()
    {
        return this.startValue;
    }

    public float getEndValue()
    {
        return this.endValue;
    }
}
