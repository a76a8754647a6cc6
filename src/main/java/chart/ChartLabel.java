/*
 * A chart component that positions and paints a label made of text and an optional icon, while a
 * ChartLabelBase sizes and draws the content itself. locate first sets the text style's word-wrap
 * width from the core area, then has the label base compute its content size. It then places the
 * content's top-left point (textX, textY) inside the core area using the text alignment, the
 * margins and any border width. paint draws the background, then the content at that point, then
 * the border, so locate must run first or the content is drawn at (0, 0). Nearly every accessor
 * reads or writes the label base's shared properties object directly.
 */
package chart;

import chart.graphics.ChartIcon;
import chart.graphics.ChartTextStyle;
import chart.properties.ChartLabelProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * ChartLabel has a text and an icon.
 * It is consist of ChartLabelBase.
 * Can locate vertical center or horizontal center or the LEFT_TOP left_center ....
 * It acts as:
 * 1.Chart icon
 * 2.Title
 * 3.Axis Title
 * 4.Axis Label
 *
 */
public class ChartLabel extends ChartComponent
{
  // Labelbase handles the real icon and text paint operations
  private ChartLabelBase labelBase;

  /**
   * Text alignment codes read by locate; they are numbered differently from ChartLabelBase's icon
   * alignment codes, so the two sets cannot be swapped.
   */
  public final static int LEFT_TOP = 0;
  public final static int LEFT_CENTER = 1;
  public final static int LEFT_BOTTOM = 2;
  public final static int CENTER_TOP = 3;
  public final static int CENTER_CENTER = 4;
  public final static int CENTER_BOTTOM = 5;
  public final static int RIGHT_TOP = 6;
  public final static int RIGHT_CENTER = 7;
  public final static int RIGHT_BOTTOM = 8;

  // Index in legend
  private int legendIndex = -1;

  // Apply all
  private boolean applyAll = true;
  /**
   * Top-left point handed to the label base at paint time; both stay 0 until locate runs.
   */
  private float textX, textY;

  public ChartLabel()
  {
    // The ChartLabelBase constructor replaces a null text with "", so the label always starts with
    // non-null text.
    this.labelBase = new ChartLabelBase(new ChartLabelProperties());
  }

  public ChartLabel(ChartLabelProperties props)
  {
    // Only this constructor copies the title type; field initializers run before the constructor
    // body, so this value is not overwritten by the CUSTOMIZED_TITLE default.
    titleType = props.getTitleType();
    this.labelBase = new ChartLabelBase(props);
  }

  public ChartLabel(String labelText)
  {
    ChartLabelProperties props = new ChartLabelProperties();
    props.setText(labelText);
    this.labelBase = new ChartLabelBase(props);
  }

  public void doLayout()
  {
  }

  public void init()
  {
  }

  public void locate()
  {
    // Deal with the text wordwrap
    ChartLabelProperties props = labelBase.getLabelBaseProperties();
    // Wrap width is the core width, minus the icon width and gap when a real icon exists; e.g.
    // core 200, icon 16, gap 4 gives 180.
    if (props.getTextStyle().getWordWrapper() == true)
    {
      if (props.getIcon() != null)
      {
        if (props.getIcon().isNoIcon())
        {
          props.getTextStyle().setWordWrap((float) getCoreArea().getBounds().getWidth());
        }
        else
        {
          props.getTextStyle().setWordWrap((float)(getCoreArea().getBounds().getWidth() - props.getIcon().getIconWidth() - props.getIconTextGap()));
        }
      }
      else
      {
        props.getTextStyle().setWordWrap((float) getCoreArea().getBounds().getWidth());
      }
    }
    // Re-setting the same object clears the base's located flag and ensures non-null text before
    // the base lays itself out.
    labelBase.setLabelBaseProperties(props);
    labelBase.locate();
    Rectangle rect = getCoreArea();
    // the core are. Take the margins into consider
    // Margins
    float leftMargin = 0, topMargin = 0, bottomMargin = 0, rightMargin = 0;
    // Must be read after labelBase.locate, because the base allocates a new Dimension on every
    // locate.
    Dimension dim = labelBase.getLabelBaseDimension();
    float widthRemain = rect.width - dim.width;
    float heightRemain = rect.height - dim.height;
    textX = 0;
    textY = 0;
    // Clamping makes an oversized label anchor at the core-area edge instead of shifting left or
    // up past it.
    if (widthRemain < 0) widthRemain = 0;
    if (heightRemain < 0) heightRemain = 0;

    // Only edge alignments use margins; centered axes use half the remaining space and ignore
    // them.
    leftMargin = props.getLeftMargin();
    topMargin = props.getTopMargin();
    bottomMargin = props.getBottomMargin();
    rightMargin = props.getRightMargin();

    // Deal with Background and Margins
    float x = 0, y = 0;
    int tr = 0;
    // Border pen width, cut to an int; it is added to every margin only when a background exists,
    // and stays 0 when the border style is 0.
    int lw = 0;

    // 1. The label has a background
    if (props.getBackground() != null)
    {
      // 1.1 The background has a border
      if (props.getBackground().getBorderStyle() != 0)
      {
        //.. The label has a border
        lw = (int) props.getBackground().getPen().getPenWidth();
      }
      // Add the padding to the label width and height information
      leftMargin += lw;
      topMargin += lw;
      bottomMargin += lw;
      rightMargin += lw;
    }
    // Set the text start offset value.
    // This value should consider the width and height consumed by the icon
    // position
    // Set area core position
    switch (props.getTextAlignment())
    {
      // Example: core at (10, 10) with left margin 3 and top margin 2 gives a start point of (13,
      // 12).
      case LEFT_TOP:
        textX = rect.x + leftMargin;
        textY = rect.y + topMargin;
        break;
      case LEFT_CENTER:
        textX = rect.x + leftMargin;
        textY = rect.y + heightRemain / 2f;
        break;
      // Bottom placement subtracts the margin and the rounded-up descent; e.g. y 10, core height
      // 50, label height 20, margin 2, descent 3.4 gives 10+30-2-4 = 34.
      case LEFT_BOTTOM:
        float descend = labelBase.getLabelBaseProperties().getTextStyle().getTextDescend();
        textX = rect.x + leftMargin;
        textY = rect.y + heightRemain - bottomMargin - (float) Math.ceil(descend);
        break;
      case CENTER_TOP:
        textX = rect.x + widthRemain / 2f;
        textY = rect.y + topMargin;
        break;
      case CENTER_CENTER:
        textX = rect.x + widthRemain / 2f;
        textY = rect.y + heightRemain / 2f;
        break;
      case CENTER_BOTTOM:
        descend = labelBase.getLabelBaseProperties().getTextStyle().getTextDescend();
        textX = rect.x + widthRemain / 2f;
        textY = rect.y + heightRemain - bottomMargin - (float) Math.ceil(descend);
        break;
      case RIGHT_TOP:
        // Right placement takes 2 extra pixels off; e.g. x 0, width 100, label 60, margin 3 gives
        // 40-3-2 = 35.
        textX = rect.x + widthRemain - rightMargin -2 ;
        textY = rect.y + topMargin;
        break;
      case RIGHT_CENTER:
        textX = rect.x + widthRemain - rightMargin - 2;
        textY = rect.y + heightRemain / 2f;
        break;
      case RIGHT_BOTTOM:
        descend = labelBase.getLabelBaseProperties().getTextStyle().getTextDescend();
        textX = rect.x + widthRemain - rightMargin -2;
        textY = rect.y + heightRemain - bottomMargin - (float) Math.ceil(descend);
        break;
      // Any other alignment leaves the point at (0, 0), not at the core-area corner.
      default:
        break;
    }
  }

  public void paint(Graphics2D g)
  {
    // The background is re-read from the properties on every paint, so changes made to the
    // properties take effect without relocating.
    background = getProperties().getBackground();
    // Order matters: background first, then content, then the border on top so the content cannot
    // cover it.
    super.paint(g); // Paint background
    // the (0,0) here might not be just the origin point (0,0). It should be the
    // position where the background point starts the with the label border
    // apon this point is the paint operation should begin
    // However, the text's paint operation should begin with the text baseline
    labelBase.paint(g, textX, textY);
    // Paint the label border
    super.paintBorder(g);

  }

  public float getIconTextGap()
  {
    // Returned as a float although the setter takes an int.
    return labelBase.getLabelBaseProperties().getIconTextGap();
  }

  public void setIconTextGap(int aniconTextGap)
  {
    labelBase.getLabelBaseProperties().setIconTextGap(aniconTextGap);
  }

  /**
   * Icon size and style accessors dereference the icon, so they need one to be set.
   */
  public int getIconWidth()
  {
    return labelBase.getLabelBaseProperties().getIcon().getIconWidth();
  }

  public int getIconHeight()
  {
    return labelBase.getLabelBaseProperties().getIcon().getIconHeight();
  }

  public int getIconStyle()
  {
    return labelBase.getLabelBaseProperties().getIcon().getIconStyle();
  }

  public void setIconStyle(int aiconStyle)
  {
    labelBase.getLabelBaseProperties().getIcon().setIconStyle(aiconStyle);
  }

  public void setIconWidth(int iconWidth)
  {
    labelBase.getLabelBaseProperties().getIcon().setIconWidth(iconWidth);
  }

  public void setIconHeight(int iconHeight)
  {
    labelBase.getLabelBaseProperties().getIcon().setIconHeight(iconHeight);
  }

  public ChartIcon getIcon()
  {
    return labelBase.getLabelBaseProperties().getIcon();
  }

  public void setIcon(ChartIcon icon)
  {
    labelBase.getLabelBaseProperties().setIcon(icon);
  }

  public int getTextAlignment()
  {
    return labelBase.getLabelBaseProperties().getTextAlignment();
  }

  public void setTextAlignment(int textAlignment)
  {
    // Takes this class's alignment codes; the change takes effect only at the next locate.
    labelBase.getLabelBaseProperties().setTextAlignment(textAlignment);
  }

  public int getIconAlignment()
  {
    return labelBase.getLabelBaseProperties().getIconAlignment();
  }

  public void setIconAlignment(int iconAlignment)
  {
    // Uses ChartLabelBase numbering: 3 means RIGHT_TOP there but CENTER_TOP in this class.
    labelBase.getLabelBaseProperties().setIconAlignment(iconAlignment);
  }

  public void setChartTextStyle(ChartTextStyle textStyle)
  {
    labelBase.getLabelBaseProperties().setTextStyle(textStyle);
  }

  public ChartTextStyle getChartTextStyle()
  {
    return labelBase.getLabelBaseProperties().getTextStyle();
  }

  public void setText(String text)
  {
    // Clears the base's located flag, so the base relayouts on its next paint.
    labelBase.setLabelText(text);
  }

  public String getText()
  {
    return labelBase.getLabelText();
  }

  public void setFont(Font font)
  {
    // Font and colour changes are silently ignored when no text style is set.
    if (labelBase.getLabelBaseProperties().getTextStyle() != null)
      labelBase.getLabelBaseProperties().getTextStyle().setFont(font);
  }

  public void setForeground(Color color)
  {
    if (labelBase.getLabelBaseProperties().getTextStyle() != null)
      labelBase.getLabelBaseProperties().getTextStyle().setForeground(color);
  }

  public int getLegendIndex()
  {
    return legendIndex;
  }

  public void setLegendIndex(int legendIndex)
  {
    this.legendIndex = legendIndex;
  }

  public boolean getApplyAll()
  {
    return applyAll;
  }

  public void setApplyAll(boolean applyAll)
  {
    this.applyAll = applyAll;
  }

  public ChartLabelProperties getProperties()
  {
    // Returns the live properties object, so changes made through it affect this label without
    // calling setProperties.
    return this.labelBase.getLabelBaseProperties();
  }

  public void setProperties(ChartLabelProperties properties)
  {
    this.labelBase.setLabelBaseProperties(properties);
  }

  public ChartObject getChartObject(int x, int y)
  {
    // The coordinates are ignored; any hit test that reaches this label resolves to the label
    // itself.
    return this;
  }

  /**
   * title which the ChartLabel objects here acts
   */
  public final static int CUSTOMIZED_TITLE = 0;
  /**
   * Title role codes; the constructor that takes properties copies one from them.
   */
  public final static int CHART_TITLE = 1;
  public final static int AXIS_X_TITLE = 2;
  public final static int AXIS_Y_TITLE = 3;
  public final static int AXIS_Y2_TITLE = 4;
  private int titleType = CUSTOMIZED_TITLE;
  private int id = -1;

  public boolean contains(int x, int y)
  {
    // Tests against the component bounds, not just the core area.
    return getBounds().contains(x, y);
  }

  public int getTitleType()
  {
    return titleType;
  }

  public void setTitleType(int titleType)
  {
    this.titleType = titleType;
  }

  public void setID(int id)
  {
    this.id = id;
  }

  public int getID()
  {
    return id;
  }

  public boolean isTitle()
  {
    // The title flag lives in the label base, where a title's icon size is skipped when its icon
    // style is 9.
    if (labelBase != null) return labelBase.isTitle();
    else return false;
  }

  public void setTitle(boolean isTitle)
  {
    if (labelBase != null) labelBase.setTitle(isTitle);
  }

  /**
   * Kept only for callers; nothing in this class reads it.
   */
  private boolean autoTitle = false;

  public void setIsAutoTitle(boolean autoTitle)
  {
    this.autoTitle = autoTitle;
  }

  public boolean isAutoTitle()
  {
    return autoTitle;
  }

  /**
   * Only draw icon
   *
   * @param onlyDrawIcon
   */
  public void setOnlyDrawIcon(boolean onlyDrawIcon)
  {
    // In icon-only mode the base paints just the icon at the graphics origin (0, 0), ignoring
    // textX, textY and the text.
    if (labelBase != null) labelBase.setOnlyDrawIcon(onlyDrawIcon);
  }

  public boolean getOnlyDrawIcon()
  {
    if (labelBase != null) return labelBase.getOnlyDrawIcon();
    else return false;
  }
}
