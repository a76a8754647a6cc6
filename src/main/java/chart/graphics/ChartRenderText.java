/*
 * Measures and draws text that can wrap at a width, splitting it into lines character by character
 * and stacking them downward from a top y. The style is cloned and its rotation set to 0, so
 * changes never reach the caller's style. A negative wrapWidth turns wrapping off.
 */
package chart.graphics;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.List;
import java.util.Vector;

public class ChartRenderText {
  ChartTextStyle textStyle;
  int wrapWidth = -1;
  float lineSpacing;

  public ChartRenderText(ChartTextStyle textStyle, int wrapWidth,
      float lineSpacing) {
    this.textStyle =
        textStyle != null ? (ChartTextStyle) textStyle.clone()
            : new ChartTextStyle();
    this.wrapWidth = wrapWidth;
    this.textStyle.setRotation(0.0);
    this.lineSpacing = lineSpacing;
  }

  public float getTextHeight(String s) {
    if (s == null) {
      return 0f;
    }
    if (s.equals("")) {
      return 0f;
    }
    if (wrapWidth < 0) {
      return (float) textStyle.getDimension(s).getHeight();
    }
    return measureHeight(splitLines(s, wrapWidth), lineSpacing);
  }

  public void drawText(float x, float y, String s, Graphics2D g) {
    if (wrapWidth < 0) {
      float textY = y + (float) textStyle.getDimension(g, s).getHeight();
      this.textStyle.drawText(g, s, x, textY);
      return;
    }

    if (s.equals("")) {
      return;
    }

    List lines = splitLines(s, wrapWidth);
    float textY = y;
    // Each line's baseline is the running total of the line heights so far plus the spacing, e.g.
    // two 12-pixel lines with spacing 3 are drawn at y+12 and y+27, which matches measureHeight's
    // total of 27.
    for (int i = 0; i < lines.size(); i++) {
      ChartTextStyle tempTextStyle = (ChartTextStyle) textStyle.clone();
      if (i > 0) {
        textY += this.lineSpacing;
      }
      textY = (float) (textY + textStyle.getDimension(g, (String) lines.get(i))
          .getHeight());
      tempTextStyle.drawText(g, (String) lines.get(i), x, textY);
    }
  }

  private float measureHeight(List lines, float lineSpacing) {
    float totalHeight = 0f;
    Rectangle2D rect;
    for (int i = 0; i < lines.size(); i++) {
      rect = textStyle.getDimension((String) lines.get(i));
      if (i > 0) {
        totalHeight += lineSpacing;
      }
      totalHeight += rect.getHeight();
    }
    return totalHeight;
  }

  // 按宽度逐字符折行
  private List splitLines(String s, int wrapWidth) {
    List lines = new Vector();
    StringBuffer sb = new StringBuffer();
    char sc[] = s.toCharArray();
    int x = -1;
    float wrapX = wrapWidth;
    for (int i = 0; i < sc.length; i++) {
      sb.append(sc[i]);
      // The character that pushes the width past wrapWidth stays on the line it ends; e.g.
      // wrapWidth 20 with 8-pixel characters splits "abcdef" into "abc" and "def".
      if (wrapX < textStyle.getDimension(sb.toString()).getWidth()) {
        lines.add(sb.toString());
        sb.setLength(0);
        x = i;
      }
    }
    // x marks the last character that ended a line, so whatever follows it becomes the final line;
    // nothing is added when the text ends exactly on a break.
    if (x < sc.length - 1) {
      lines.add(new String(sc).substring(x + 1));
    }
    return lines;
  }
}
