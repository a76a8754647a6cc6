/*
 * Describes how a chart line is stroked: its width, cap, join, one of ten built-in dash patterns,
 * outline mode, dash scaling and pen color, and turns these into a Java2D BasicStroke.
 * createStroke builds the stroke lazily and keeps it in cachedStroke until a setter clears it;
 * draw and getPathOutline both go through it. The Invisible pattern (index 9) and a zero width
 * make drawing do nothing, and make createStroke and getPathOutline return null. The static name
 * tables map user-facing names to the int codes stored in the fields.
 */
package chart.graphics;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;

/**
 * ChartPenStyle <br>
 * 线条风格
 */

public class ChartPenStyle implements Cloneable{

  // 内置虚线样式，下标与 DASH_NAMES 对应；null 表示实线或不可见
  private static final float[][] DASH_PATTERNS =
      new float[][] {
          null, {2.1f, 2.1f},
          {6f, 6f},
          {12f, 12f},
          {6f, 2f},
          {4f, 4f, 4f, 4f, 12f, 4f, 12f, 4f, 12f, 4f},
          {3f, 12f},
          {24f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f},
          {2f, 2f, 2f, 2f, 12f, 2f}, null,
      };

  /**
   * There are ten names, so DASH_NAMES.length - 1 is 9, the Invisible index the drawing methods
   * test for; a position in this table is what dashPattern stores.
   */
  private static final String[] DASH_NAMES =
      new String[] {"Solid Line", "Dotted", "Dashed", "Long Dashed", "Dash-Dotted",
          "2Dots,3Dashes", "Fine Dotted", "Line dots", "2Dots,2Dashes", "Invisible",};

  /**
   * Positions 0, 1 and 2 equal BasicStroke CAP_BUTT, CAP_ROUND and CAP_SQUARE, so an index from
   * getBuiltinPenCap can be used directly as endCaps.
   */
  private static final String[] CAP_NAMES = new String[] {"BUTT", "ROUND", "SQUARE",};
  /**
   * The first three positions equal JOIN_MITER, JOIN_ROUND and JOIN_BEVEL; index 3 has no
   * BasicStroke counterpart, and createStroke draws it as a miter join.
   */
  private static final String[] JOIN_NAMES = new String[] {"MITER", "ROUND", "BEVEL", "RoundBox",};

  private float penWidth;
  private int endCaps;
  private int lineJoints;
  /**
   * Index into DASH_PATTERNS and DASH_NAMES, valid from 0 to 9; setDashPattern does no range
   * check, so a bad value only fails when createStroke indexes the table.
   */
  private int dashPattern;
  // if set to TRUE, then the stroke will be rendered as if drawn with phony-zero-width pen plus an
  // extra geometric outlining.
  private boolean outlined;
  // If TRUE, the dash spacing will be proportional to the line width.
  private boolean variabledDash;
  /**
   * Null until draw or getPenColor replaces it with a default ChartColorPattern, which is then
   * kept.
   */
  private ChartColorPattern penColor;

  /**
   * Built lazily by createStroke; each stroke setter resets it to null so the next call rebuilds
   * it.
   */
  private BasicStroke cachedStroke;
  private int jointRadiusUnit;
  private float jointRadiusPixel;

  // 透明度
  private float transparency = 0;

  private boolean isChangedTransparencyByFml;
  private boolean isChangedPenColorByFml;

  private String penColorFml;
  private String transparencyFml;

  /**
   * The name must match exactly. An unknown name gives a solid line.
   */
  public ChartPenStyle(String dashName) {
    // A null name throws NullPointerException, because getBuiltinDashPattern calls equals on the
    // argument.
    this(Math.max(0, getBuiltinDashPattern(dashName)));
  }

  public ChartPenStyle(int dashPattern) {
    this(1, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, dashPattern, false, false, null);
  }

  public ChartPenStyle() {
    this(1, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 0, false, false, null);
  }

  public ChartPenStyle(int dashPattern, ChartColorPattern penColor) {
    this(1, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, dashPattern, false, false, penColor);
  }

  public ChartPenStyle(ChartColorPattern penColor) {
    this(1, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 0, false, false, penColor);
  }

  public ChartPenStyle(float penWidth) {
    this(penWidth, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 0, false, false, null);
  }

  public ChartPenStyle(float penWidth, int endCaps, int lineJoints, int dashPattern,
      boolean outlined, boolean variabledDash, ChartColorPattern penColor) {
    this.penWidth = penWidth;
    this.endCaps = endCaps;
    this.lineJoints = lineJoints;
    this.dashPattern = dashPattern;
    this.outlined = outlined;
    this.variabledDash = variabledDash;
    this.penColor = penColor;
    cachedStroke = null;
  }

  public Shape getPathOutline(Graphics2D g, Shape pole) {
    // Returns null for the Invisible pattern, a zero width or a no-color pen, so callers must
    // check the result before using it.
    if (dashPattern == DASH_NAMES.length - 1 || penWidth == 0 || (penColor != null && penColor.isNoColor())) {
      return null;
    }
    // Brush 0
    Stroke soldStroak = g.getStroke();
    g.setStroke(new BasicStroke(0));

    Shape poleShape = this.createStroke().createStrokedShape(pole);
    g.setStroke(soldStroak);
    return poleShape;
  }

  public void draw(Graphics2D g, Shape pole) {

    if (dashPattern == DASH_NAMES.length - 1 || penWidth == 0) {
      return;
    }

    if (penColor != null) {
      if (penColor.isNoColor()) {
        return;
      }
    } else {
      // A missing pen color is replaced with a default pattern that is stored in the field, so
      // later calls reuse the same object.
      penColor = new ChartColorPattern();
    }

    Stroke soldStroak = g.getStroke();
    g.setColor(penColor.getColor());

    // Outlined mode builds the area the real stroke would cover and traces its border with a
    // zero-width stroke, the thinnest line Java2D draws, which gives a hollow line; otherwise the
    // shape is stroked directly.
    if (outlined) {
      g.setStroke(new BasicStroke(0));
      g.draw(this.createStroke().createStrokedShape(pole));
    } else {
      g.setStroke(createStroke());
      g.draw(pole);
    }

    // Restores the caller's stroke; the color set above stays on the Graphics2D.
    g.setStroke(soldStroak);

  }

  public BasicStroke createStroke() {
    if (dashPattern == DASH_NAMES.length - 1) {
      return null;
    }
    if (penWidth == 0) {
      return null;
    }
    if (cachedStroke == null) {
      float[] dashPattern = DASH_PATTERNS[this.dashPattern];
      // Dash lengths are multiplied by the width, e.g. Dashed {6, 6} at width 3 becomes {18, 18};
      // null entries stay null.
      if (variabledDash) {
        if (dashPattern == null) {
          dashPattern = null;
        } else {
          float[] dashPattern_ = new float[dashPattern.length];
          for (int i = 0; i < dashPattern_.length; i++) {
            dashPattern_[i] = penWidth * dashPattern[i];
          }
          dashPattern = dashPattern_;
        }
      }
      // Miter limit 100, dash phase 0; join code 3 (RoundBox) and above fall back to JOIN_MITER,
      // since BasicStroke accepts only 0 to 2.
      cachedStroke =
          new BasicStroke((float) penWidth, endCaps, lineJoints < 3 ? lineJoints : BasicStroke.JOIN_MITER, 100, dashPattern, 0f);
    }
    return cachedStroke;
  }

  public ChartColorPattern getPenColor() {

    if (penColor == null) {
      penColor = new ChartColorPattern();
    }
    return penColor;
  }

  public boolean isOutlined() {
    return outlined;
  }

  public boolean isVariabledDash() {
    return variabledDash;
  }

  public float getPenWidth() {
    return penWidth;
  }

  public int getEndCaps() {
    return endCaps;
  }

  public int getLineJoints() {
    return lineJoints;
  }

  public int getDashPattern() {
    return dashPattern;
  }

  public void setPenColor(ChartColorPattern penColor) {
    this.penColor = penColor;
    cachedStroke = null;
  }

  public void setOutlined(boolean outlined) {
    this.outlined = outlined;
    cachedStroke = null;
  }

  public void setVariabledDash(boolean variabledDash) {
    this.variabledDash = variabledDash;
    cachedStroke = null;
  }

  public void setPenWidth(float penWidth) {
    // A negative width is clamped to 0, which makes draw skip the line and createStroke return
    // null; the constructor does not clamp.
    this.penWidth = penWidth < 0 ? 0 : penWidth;
    cachedStroke = null;
  }

  public void setEndCaps(int endCaps) {
    this.endCaps = endCaps;
    cachedStroke = null;
  }

  public void setLineJoints(int lineJoints) {
    this.lineJoints = lineJoints;
    cachedStroke = null;
  }

  public void setDashPattern(int dashPattern) {
    this.dashPattern = dashPattern;
    cachedStroke = null;
  }

  /**
   * Copies the seven constructor values and clones the pen color so the copy does not share it;
   * joint radius, transparency and the formula fields start at their defaults in the copy.
   */
  public Object clone() {
    if (penColor != null) {
      return new ChartPenStyle(penWidth, endCaps, lineJoints, dashPattern, outlined, variabledDash, (ChartColorPattern) penColor
          .clone());
    }
    return new ChartPenStyle(penWidth, endCaps, lineJoints, dashPattern, outlined, variabledDash, null);
  }

  /**
   * Chinese Des -- 取内置线条风格的名字
   */
  public static String[] getBuiltinDashNames() {
    // Returns the shared static array itself, so writing into it changes the names for every
    // caller; the same holds for the cap and join name getters.
    return DASH_NAMES;
  }

  /**
   * Chinese Des -- 根据名字取得编号
   */
  public static int getBuiltinDashPattern(String penstroke) {
    // Exact, case-sensitive linear search; -1 means no match, and the cap and join lookups below
    // follow the same rule.
    for (int i = 0; i < DASH_NAMES.length; i++) {
      if (penstroke.equals(DASH_NAMES[i])) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Chinese Des -- 取得cap名
   */
  public static String[] getBuiltinPenCapNames() {
    return CAP_NAMES;
  }

  public static int getBuiltinPenCap(String cap) {
    for (int i = 0; i < CAP_NAMES.length; i++) {
      if (cap.equals(CAP_NAMES[i])) {
        return i;
      }
    }
    return -1;
  }

  public static String[] getBuiltinPenJointNames() {
    return JOIN_NAMES;
  }

  public static int getBuiltinPenJoint(String join) {
    for (int i = 0; i < JOIN_NAMES.length; i++) {
      if (join.equals(JOIN_NAMES[i])) {
        return i;
      }
    }
    return -1;
  }

  public boolean getOutlined() {
    return outlined;
  }

  public void setJointRadiusUnit(int jointRadiusUnit) {
    this.jointRadiusUnit = jointRadiusUnit;
  }

  public int getJointRadiusUnit() {
    return jointRadiusUnit;
  }

  public float getJointRadiusPixel() {
    return jointRadiusPixel;
  }

  public void setJointRadiusPixel(float jointRadiusPixel) {
    this.jointRadiusPixel = jointRadiusPixel;
  }

  public void setTransparency(float value) {
    // Clamps to the range 0 to 1, e.g. 1.5 becomes 1 and -0.2 becomes 0, then copies the value
    // into the pen color's alpha when that pattern holds a color.
    this.transparency = value < 0 ? 0 : value > 1 ? 1 : value;

    if (penColor.getColor() != null) {
      penColor.setAlpha(transparency);
    }
  }

  public float getTransparency() {
    return transparency;
  }

  public boolean getIsChangedTransparencyByFml() {
    return isChangedTransparencyByFml;
  }

  public void setIsChangedTransparencyByFml(boolean isChanged) {
    this.isChangedTransparencyByFml = isChanged;
  }

  public boolean getIsChangedPenColorByFml() {
    return isChangedPenColorByFml;
  }

  public void setIsChangedPenColorByFml(boolean isChanged) {
    this.isChangedPenColorByFml = isChanged;
  }

  public String getPenColorFml() {
    return penColorFml;
  }

  public void setPenColorFml(String penColorFml) {
    this.penColorFml = penColorFml;
  }


  public String getTransparencyFml() {
    return transparencyFml;
  }

  public void setTransparencyFml(String transparencyFml) {
    this.transparencyFml = transparencyFml;
  }


}
