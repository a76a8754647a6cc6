package chart;

import chart.graphics.ChartTextStyle;
import chart.properties.ChartLabelProperties;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Support icon with text
 */
public class ChartLabelBase
{
  // location of the icon
  public final static int LEFT_TOP = 0;
  /**
   * These icon alignment values are numbered differently from ChartLabel's text alignment
   * constants; for example, CENTER_TOP is 6 here and 3 there.
   */
  public final static int LEFT_CENTER = 1;
  public final static int LEFT_BOTTOM = 2;
  public final static int RIGHT_TOP = 3;
  public final static int RIGHT_CENTER = 4;
  public final static int RIGHT_BOTTOM = 5;
  public final static int CENTER_TOP = 6;
  public final static int CENTER_BOTTOM = 7;

  // Label base properties
  private ChartLabelProperties properties;

  // Area total space
  private Dimension labelDimension;

  // Offset for the label base paint area
  private float textOffsetX = 0, textOffsetY = 0;
  // Icon area core area position
  private float iconX = 0, iconY = 0;

  // Whether the layout has been calculated
  private boolean located;
  // underline height
  private boolean hasUnderline;
  private float underlineHeight = 0;

  // Label is axislabel or legend label
  private boolean title = false;
  private boolean onlyDrawIcon; // Only draw icon

  /**
   * Replaces a null text with "" so text measuring always gets a string.
   */
  public ChartLabelBase(ChartLabelProperties properties)
  {
    this.properties = properties;
    ensureText();
    located = false;
  }

  public ChartLabelBase(String text)
  {
    properties = new ChartLabelProperties();
    properties.setText(text);
    located = false;
  }

  public ChartLabelBase(String text, ChartLabelProperties properties)
  {
    this.properties = properties;
    this.properties.setText(text);
    located = false;
  }

  /**
   * Computes the text and icon offsets relative to the label origin and the overall label size.
   * Every offset starts from zero, so repeated calls give the same result.
   */
  public void locate()
  {
    reset();
    float iconWidth = 0f, iconHeight = 0f;
    textOffsetX = 0f;
    textOffsetY = 0f;
    iconX = 0f;
    iconY = 0f;
    ChartTextStyle textStyle = properties.getTextStyle();
    String text = properties.getText();
    // Get the text dimension
    Rectangle2D.Float dim = (Rectangle2D.Float) textStyle.getDimension(text);
    float width = dim.width;
    float height = dim.height;
    // Icon size
    if (properties.getIcon() != null)
    {
      // If the label is label used as title
      if (title == true)
      {
        // For titles, an icon whose style is 9 adds no width or height. Legend labels always count
        // the icon's size.
        if (properties.getIcon().getIconStyle() != 9)
        {
          iconWidth = properties.getIcon().getIconWidth();
          iconHeight = properties.getIcon().getIconHeight();
        }
      }
      else
      {
        // Label is displayed as legend label
        iconWidth = properties.getIcon().getIconWidth();
        iconHeight = properties.getIcon().getIconHeight();
      }
    }

    // Add the label underline height if the text have underlined char style
    if (textStyle.getUnderline() != 0 && textStyle.getRotation() ==0d)
    {
      // Underlines count only for unrotated text. paint() subtracts underlineHeight again, so the
      // extra height sits below the text.
      hasUnderline = true;
      underlineHeight = textStyle.getUnderlineHeight();
      // Add the underline height
      height += underlineHeight;
    }
    // This is a not rotated text
    if (textStyle.getRotation() == 0)
    {
      // Word wrapper set
      if (textStyle.getWordWrapper() == true)
      {
        // offsetY = first line height
        textOffsetY = (int) Math.ceil(textStyle.getWordWrapFristLineHeight());
      }
      else
      {
        // offsetY = text height
        textOffsetY = height;
      }
    }
    else
    {
      // Rotation setting is not 0 degress.
      // Text rotation offset
      /**
       * @todo I have to make sure not be the first char, but the string part
       *       displayed on the first line
       */
      double rotation = Math.PI;
      double rotationD = textStyle.getRotation();
      if (rotationD < 0.0d)
      {
        // The remainder of a negative angle lies in (-2π, 0], so adding 2π maps it into (0, 2π].
        // For example, -π/2 becomes 3π/2 (270°, case 4), and -2π becomes 2π (360°, case 4).
        double exceed = rotationD % (Math.PI * 2d);
        // Init as exceed
        rotationD = Math.PI * 2d + exceed;
      }
      else
      {
        // rotate angle only trims on 2Pi
        rotationD = rotationD % (Math.PI * 2);
      }
      String headStr = "";
      // Rotation is cleared so that the first character is measured upright. It must be restored
      // at the end of this branch.
      textStyle.setRotation(0);
      if (text != null && text.length() >= 1)
        headStr = text.substring(0, 1);
      rotation = rotationD;
      double headHeight = textStyle.getDimension(headStr).getHeight();
      // Ajust the first char
      double degrees = (rotation / Math.PI) * 180d;

      if (degrees != 0d)
      {
        if (degrees <= 90d && degrees > 0d)
        {
          // 1
          textOffsetY += (float) Math.ceil(headHeight * Math.cos(rotation));
        }
        else if (degrees > 90d && degrees <= 180d)
        {
          // 2
          textOffsetX += width;
          textOffsetY += (float) Math.ceil( -headHeight *
                                           Math.cos(rotation));
        }
        else if (degrees > 180d && degrees <= 270d)
        {
          // 3
          textOffsetX += width;
          textOffsetY += height - (float) Math.ceil( -headHeight *
                                                    Math.cos(rotation));
        }
        else if (degrees > 270d)
        {
          // 4
          textOffsetX += (float) Math.ceil(-headHeight * Math.sin(rotation));
          textOffsetY += height;
        }
      }
      textStyle.setRotation(rotationD);
    }

    // The gap is truncated to whole pixels.
    int gap = (int) properties.getIconTextGap();

    // Init label base width  and height
    float labelWidth = width;
    float labelHeight = height;
    if (!(properties.getIcon() == null) && !properties.getIcon().isNoIcon())
    {
      // These are the defaults when the icon sits beside and above or below the text. The cases
      // below narrow the size where the text and icon share a row or column.
      labelWidth = width + iconWidth + gap;
      labelHeight = iconHeight + height;

      switch (properties.getIconAlignment())
      {
        case LEFT_TOP: // Icon is placed on the left
          // top
          // corner
          // of text
          // offsetX = icon width + gap
          textOffsetX += iconWidth + gap;
          // offsetY = icon height
          textOffsetY += iconHeight;
          break;
        case LEFT_CENTER: // Icon is placed on the
          // left
          // center
          // corner
          // of text
          textOffsetX += iconWidth + gap;
          // 1. Contract the text and the icon's position in vertical
          if (iconHeight < height)
          {
            // Icon needs to be centered on the text
            iconY += (height - iconHeight) / 2f;
            labelHeight = height;
          }
          else
          {
            textOffsetY += (iconHeight - height) / 2f;
            labelHeight = iconHeight;
          }

          // Text line space is ignored if word wrap width larger than 0
          if (properties.getTextStyle().getRotation() == 0 &&
              properties.getTextStyle().getWordWrapWidth() <= 0)
          {
            float decreaseFrom = properties.getTextStyle().getTextYoffset();
            if (decreaseFrom < 0) decreaseFrom = 0;
            textOffsetY -= decreaseFrom;
          }
          break;
        case LEFT_BOTTOM: // The icon is placed on left
          // bottom of text
          // The text area uses the entired space
          iconY += height;
          // iconX is left aligned with the text
          textOffsetX += iconWidth + gap;
          break;
        case RIGHT_TOP: // The icon is placed on right
          // top corner of text
          // The text area uses the entired space
          iconX = width + gap;
          // The icon top is aligned with the text top
          // The offset y of the text is set here
          textOffsetY += iconHeight;
          break;
        case RIGHT_CENTER: // The icon is placed on
          // right center of text
          iconX = width + gap;
          if (iconHeight > height)
          {
            textOffsetY += (iconHeight - height) / 2f;
            labelHeight = iconHeight;
          }
          else
          {
            iconY += (height - iconHeight) / 2f;
            labelHeight = height;
          }
          float decreaseY = 0;
          // Text line space is ignored if word wrap width larger than 0
          if (properties.getTextStyle().getRotation() == 0 &&
              properties.getTextStyle().getWordWrapWidth() <= 0)
          {
            float decreaseFrom = properties.getTextStyle().getTextYoffset();
            if (decreaseFrom < 0) decreaseFrom = 0;
            decreaseY = decreaseFrom;
          }
          textOffsetY -= decreaseY;
          break;
        case RIGHT_BOTTOM: // The icon is placed on
          // bottom right corner of text
          // The icon is placed on the right
          iconX = width + gap;
          iconY += height;
          break;
        case CENTER_TOP:
          // The text area uses the entired space
          textOffsetY += iconHeight + gap;
          labelHeight += gap;
          if (iconWidth > width)
          {
            textOffsetX += (iconWidth - width) / 2f;
            labelWidth = iconWidth;
          }
          else
          {
            iconX += (width - iconWidth) / 2f;
            labelWidth = width;
          }
          break;
        case CENTER_BOTTOM:
          // The text area uses the entired space
          // The icon is placed in bottom center
          iconY += height + gap;
          labelHeight += gap;
          if (iconWidth > width)
          {
            textOffsetX += (iconWidth - width) / 2f;
            labelWidth = iconWidth;
          }
          else
          {
            // The text area uses the entired space
            iconX = (width - iconWidth) / 2f;
            labelWidth = width;
          }
          break;
      }
    }
    // The size is truncated, not rounded; for example, 45.7 becomes 45.
    labelDimension.width = (int) (labelWidth);
    labelDimension.height = (int) (labelHeight);
    // Mark flag old
    located = true;
  }

  public void paint(Graphics2D g, float x, float y)
  {
    // Locate flag
    if (!located)
    {
      locate();
    }
    // The icon alone is drawn at the graphics origin, not at (x, y).
    if (onlyDrawIcon == true)
    {
      // 1. If only draw icon
      if (properties.getIcon() != null)
        properties.getIcon().paintIcon(g, 0, 0);
    }
    else
    {
      // icon position and the text
      if (properties.getIcon() != null)
        properties.getIcon().paintIcon(g, (int) (x + iconX),
                                       (int) (y + iconY));
      // Text style can be inherit.
      // Before I call this method, the g should be labeled
      if (hasUnderline)
        properties.getTextStyle().drawText(g, properties.getText(),
                                           x + textOffsetX,
                                           y + textOffsetY - underlineHeight);
      else
        properties.getTextStyle().drawText(g, properties.getText(),
                                           x + textOffsetX,
                                           y + textOffsetY);
    }
  }

  /**
   * Draws the text at (x, y) as given, without the offsets or icon computed by locate().
   */
  public void paintTextNoRotation(Graphics2D g, float x, float y
                                  )
  {
    // Locate flag
    if (!located)
    {
      locate();
    }
    // Text style can be inherit.
    // Before I call this method, the g should be labeled
    properties.getTextStyle().
        drawText(g, properties.getText(), x, y);
  }

  /**
   * reset this label base
   */
  private void reset()
  {
    located = false;
    hasUnderline = false;
    underlineHeight = 0;
    // A fresh Dimension each time, so a size returned earlier is not changed by this layout.
    this.labelDimension = new Dimension();
  }

  // Ensure text set
  private void ensureText()
  {
    if (properties.getText() == null)
      properties.setText("");
  }

  public Dimension getLabelBaseDimension()
  {
    return labelDimension;
  }

  public boolean isNoIcon()
  {
    // True when there is no icon or the icon is marked as none.
    return properties.getIcon() == null || properties.getIcon().isNoIcon();
  }

  public ChartTextStyle getChartTextStyle()
  {
    return properties.getTextStyle();
  }

  public void setChartTextStyle(ChartTextStyle atextStyle)
  {
    // A style change invalidates the layout, so the next paint() recomputes it.
    located = false;
    properties.setTextStyle(atextStyle);
  }

  public String getLabelText()
  {
    return properties.getText();
  }

  public void setLabelText(String alabelText)
  {
    located = false;
    properties.setText(alabelText);
  }

  public ChartLabelProperties getLabelBaseProperties()
  {
    return properties;
  }

  public void setLabelBaseProperties(ChartLabelProperties alabelProperties)
  {
    this.properties = alabelProperties;
    located = false;
    ensureText();
  }

  public void clearLabelBaseDimension()
  {
    // getLabelBaseDimension() returns null until the next locate().
    this.labelDimension = null;
  }

  public boolean isTitle()
  {
    return title;
  }

  public void setTitle(boolean title)
  {
    this.title = title;
  }

  /**
   * Only draw icon
   *
   * @param onlyDrawIcon
   */
  public void setOnlyDrawIcon(boolean onlyDrawIcon)
  {
    this.onlyDrawIcon = onlyDrawIcon;

  }

  public boolean getOnlyDrawIcon()
  {
    return this.onlyDrawIcon;
  }
}
