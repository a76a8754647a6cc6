/*
 * Draws a single dial, the one for category index, in a multi-dial gauge. All of its geometry,
 * including axis, ticks, grid, curve, range areas, item shapes, arrow points and centre, comes
 * from the owning Graph2DGuageDials, queried by that index. paint draws the layers in a fixed
 * order, so later layers cover earlier ones. The fills for the normal, alert and error areas come
 * from setGaugePatterns.
 */
package chart.chart2d;

import chart.ChartLabelBase;
import chart.axis.ChartAxisArrowStyle;
import chart.axis.ChartNumericAxis;
import chart.data.Chart1DDataSet;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartGradientPattern;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTexturePattern;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;

/**
 * graph2DGuageDial is used to graph the guageDial of graph2DGuageDials
 */
public class Graph2DGuageDial {
  /**
   * The category index used for every query to dials.
   */
  int index = 0;
  Graph2DGuageDials dials;
  /**
   * Fills for the normal, alert and error areas in that order; the default entries are null, so no
   * area is filled until setGaugePatterns supplies patterns.
   */
  ChartFillPattern patterns[] = new ChartFillPattern[3];

  Graph2DGuageDial(Graph2DGuageDials dials, int index) {
    this.dials = dials;
    this.index = index;
  }

  public void paint(Graphics2D gc) {
    // The range areas are filled first so the axis, grid, curve, values and hub paint over them.
    if (dials.objectProperties.isGaugeDialCurveIsFill()) {
      fillAreas(gc);
    }

    if (dials.paper.getProperties().isShowAxisY()) {
      paintAxis(gc);
    }
    if (dials.paper.getProperties().getAxisYProperties().isShowGrid()) {
      paintGrid(gc);
    }
    paintCurve(gc);
    paintValues(gc);
    paintCenter(gc);
    paintCategoryLabel(gc);

  }

  private void paintCategoryLabel(Graphics2D d) {
    // Drawn only when X-axis tick labels are shown and this category has a label.
    if (!dials.paper.getProperties().getAxisXProperties().isShowTickMarkLabels()) {
      return;
    }
    ChartLabelBase label = dials.getCategoryLabel(index);
    if (label == null) {
      return;
    }
    float x = dials.getCategoryLabelsX(index);
    float y = dials.getCategoryLabelsY(index);
    label.locate();
    label.paint(d, x, y);
  }

  private void paintValues(Graphics2D d) {
    ChartFillPattern seriesPattern[] = dials.seriesPattern;
    int seriesCount = dials.seriesCount;
    float maxValue = (float) ( (ChartNumericAxis) dials.layer.getAxisY()).
        getMax();
    float minValue = (float) ( (ChartNumericAxis) dials.layer.getAxisY()).
        getMin();
    for (int i = 0; i < seriesCount; i++) {
      if ( ( (Chart1DDataSet) dials.dataset).getValue(i, index) != null) {
        // Values outside the Y axis range are skipped rather than clamped, and null data values
        // are skipped too.
        if (dials.values[i][index] > maxValue || dials.values[i][index] < minValue) {
          continue;
        }
        fillValue(d, dials.getShapeByItem(i, index), i,
                  seriesPattern[i]);
      }
    }
  }

  private void fillValue(Graphics2D d, Shape shape, int i,
                         ChartFillPattern pattern) {
    if (shape == null) {
      return;
    }
    // Styles 0 and 1 fill the item shape with the series pattern plus an optional contour, style 2
    // draws a pointer, and any other style draws nothing.
    switch (dials.objectProperties.getGaugeDialLineStyle()) {
      case 0:
      case 1:
        if (pattern != null) {
          pattern.fill(d, shape);
          if (dials.objectProperties.isContour()) {
            dials.objectProperties.getContourPen().
                draw(d, shape);
          }
        }
        break;
      case 2:
        // pointer: a line with an arrow head at the value position
        Color color = null;
        ChartColorPattern cpt = null;
        // The pointer colour depends on the pattern type: a solid colour, a gradient's start
        // colour or a texture's foreground; any other type leaves both null.
        if (dials.seriesPattern[i] != null) {
          if (dials.seriesPattern[i] instanceof ChartColorPattern) {
            cpt = (ChartColorPattern) dials.seriesPattern[i];
            color = ( (ChartColorPattern) dials.seriesPattern[i]).getColor();
          }
          else if (dials.seriesPattern[i] instanceof ChartGradientPattern) {
            cpt = ( (ChartGradientPattern) dials.seriesPattern[i]).getStartColor();

            color = ( (ChartGradientPattern) dials.seriesPattern[i]).
                getStartColor().getColor();
          }
          else if (dials.seriesPattern[i] instanceof ChartTexturePattern) {
            cpt = ( (ChartTexturePattern) dials.seriesPattern[i]).getForeground();
            color = ( (ChartTexturePattern) dials.seriesPattern[i]).
                getForeground().getColor();
          }

          ChartPenStyle cs = new ChartPenStyle();
          cs.setPenWidth(3);
          cs.setPenColor(cpt);
          if (dials.getArrowLine(i, index) != null) {

            cs.draw(d, dials.getArrowLine(i, index));
          }

          ChartAxisArrowStyle arrowStyle = null;

          d.setColor(color);
          int x = (int)dials.getArrowPoint(i, index)[0];
          int y = (int)dials.getArrowPoint(i, index)[1];
          // Rotates about the arrow tip by valueAngle - π/2, where the added 2π is a full turn and
          // changes nothing. Example: a valueAngle of π/2 gives no net rotation. The rotation
          // after the draw is the exact negation and restores the transform.
          d.rotate(Math.PI * 2 + dials.getValueAngle(i, index) -
                                Math.PI / 2, x, y);
          // Arrow styles 0 to 3 are supported; any other value leaves arrowStyle null and draws no
          // head.
          switch (dials.objectProperties.getGaugeDialLineArrowStyle()) {

            case 0:
              arrowStyle = new ChartAxisArrowStyle(0);
              break;
            case 1:
              arrowStyle = new ChartAxisArrowStyle(1);
              break;
            case 2:
              arrowStyle = new ChartAxisArrowStyle(2);
              break;
            case 3:
              arrowStyle = new ChartAxisArrowStyle(3);
              break;
          }
          if (arrowStyle != null) {

            arrowStyle.draw(d, x, y);

          }
          d.rotate( -Math.PI * 2 - dials.getValueAngle(i, index) +
                                 Math.PI / 2, x, y);
        }
        break;
      default:
        break;
    }
  }

  private void paintCenter(Graphics2D gc) {
    float x = dials.getCenterX(index);
    float y = dials.getCenterY(index);
    switch (dials.objectProperties.getGaugeDialLineStyle()) {
      case 2:
      case 0:
        // The hub diameter is one fifth of dials.radius, offset by a tenth so it is centred on (x, y).
        // Style 1 draws no hub.
        Arc2D.Float circleArea = new Arc2D.Float(x - dials.radius / 10,
                                         y - dials.radius / 10, dials.radius / 5, dials.radius / 5,
                                         0,
                                         360, Arc2D.OPEN);
        ChartGradientPattern gradientPattern = new ChartGradientPattern(3);
        gradientPattern.setStartColor(new ChartColorPattern(Color.white));
        gradientPattern.setEndColor(new ChartColorPattern(Color.gray));
        Point2D.Float startPoint = new Point2D.Float(0.3f, 0.3f);
        Point2D.Float endPoint = new Point2D.Float(1.0f, 1.0f);
        gradientPattern.setStartPoint(startPoint);
        gradientPattern.setEndPoint(endPoint);
        gradientPattern.fill(gc, circleArea);
        break;
      case 1:
        break;
    }
  }

  private void paintCurve(Graphics2D gc) {
    Shape curve = dials.getCurvePath(index);

    // A dial with no curve path skips the curve.
    if (curve == null) {
      return;
    }
    dials.paper.getProperties().getAxisYProperties().getAxisPen().draw(gc,
        curve);
  }

  private void paintAxis(Graphics2D gc) {
    // Tick marks are always drawn with the axis, but their labels only when Y-axis tick labels are
    // shown.
    Shape axis = dials.getAxisPaths(index);
    dials.paper.getProperties().getAxisYProperties().getAxisPen().draw(gc,
        axis);

    drawTickMark(gc);
    if (dials.paper.getProperties().getAxisYProperties().isShowTickMarkLabels()) {
      paintLabels(gc);
    }
  }

  private void paintLabels(Graphics2D d) {
    // The label objects are shared by all dials and only their positions are per dial, so
    // labelPoint needs at least as many rows as there are labels.
    ChartLabelBase[] xLabels = dials.getLabels();

    if (xLabels == null) {
      return;
    }
    float[][] labelPoint = dials.getAxisLabelsPos(index);
    for (int i = 0, size = xLabels.length; i < size; i++) {
      xLabels[i].locate();
      xLabels[i].paint(d, labelPoint[i][0], labelPoint[i][1]);

    }
  }

  public void drawTickMark(Graphics2D gc) {
    Shape[] tickMarks = dials.getTickPath(index);

    if (tickMarks == null) {
      return;
    }

    for (int i = 0, size = tickMarks.length; i < size; i++) {
      dials.paper.getProperties().getAxisYProperties().getTickMarkPen().draw(
          gc,
          tickMarks[i]);
    }
  }

  private void paintGrid(Graphics2D gc) {
    Shape[] grids = dials.getGridPath(index);

    if (grids == null) {
      return;
    }
    for (int i = 0, size = grids.length; i < size; i++) {
      dials.paper.getProperties().getAxisYProperties().getGridPen().draw(gc,
          grids[i]);
    }
  }

  private void fillAreas(Graphics2D gc) {
    // Each area is filled only if its pattern is set; error fills last and lies on top where the
    // areas overlap.
    if (patterns[0] != null) {
      patterns[0].fill(gc, dials.getNormalArea(index));

    }
    if (patterns[1] != null) {
      patterns[1].fill(gc, dials.getAlertArea(index));
    }
    if (patterns[2] != null) {
      patterns[2].fill(gc, dials.getErrorArea(index));

    }
  }

  public void setGaugePatterns(ChartFillPattern patterns[]) {
    // Stores the caller's array itself, so it must have at least three entries for fillAreas.
    this.patterns = patterns;
  }

}
