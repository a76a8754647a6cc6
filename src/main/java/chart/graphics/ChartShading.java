/*
 * Static color helpers for shaded chart fills. highlight blends a color toward white or black by a
 * percentage, shadingColor scales its channels by a factor, and calculateAngle gives a cosine
 * against a fixed light direction. The HighLightPattern and shadingPattern methods apply these
 * color functions to solid, texture and gradient fill patterns. Each pattern is rebuilt with the
 * adjusted colors while keeping its kind, geometry and alpha, and any other pattern type yields
 * null.
 */
package chart.graphics;

import java.awt.Color;

/**
 * ChartShading <br>
 * 阴影
 */
public class ChartShading {
	/**
	 * Light direction (1, 1, 1) used by calculateAngle; its length is sqrt(3).
	 */
	public static final float xLightS = 1.0f;
	public static final float yLightS = 1.0f;
	public static final float zLightS = 1.0f;

	/**
	 * Default blend for HighLightPattern; being negative, it means 60 percent toward black.
	 */
	public static final int percentH = -60;
	public static final float alpha = 0.0f;

	/**
	 * 按默认比例 percentH 加深图案颜色
	 * 
	 * @param pattern
	 * @return
	 */
	public static ChartFillPattern HighLightPattern(ChartFillPattern pattern) {
		if (pattern == null) {
			return null;
		} else if (pattern instanceof ChartColorPattern) {
			ChartColorPattern colorPattern = (ChartColorPattern) pattern;
			ChartColorPattern oPattern = new ChartColorPattern(
					highlight(colorPattern.getColor(), percentH));
			oPattern.setAlpha(colorPattern.getAlpha());
			return oPattern;
		} else if (pattern instanceof ChartTexturePattern) {
			ChartTexturePattern texPattern = (ChartTexturePattern) pattern;
			// Texture patterns keep their pattern code and blend both the foreground and the
			// background color by the same amount.
			ChartTexturePattern oPattern = new ChartTexturePattern(texPattern
					.getPattern(), new ChartColorPattern(highlight(texPattern
					.getForeground().getColor(), percentH)),
					new ChartColorPattern(highlight(texPattern.getBackground()
							.getColor(), percentH)));
			oPattern.setAlpha(texPattern.getAlpha());
			return oPattern;
		} else if (pattern instanceof ChartGradientPattern) {
			ChartGradientPattern gradPattern = (ChartGradientPattern) pattern;
			ChartGradientPattern oPattern = new ChartGradientPattern(
					gradPattern.getPattern());
			oPattern.setStartColor(new ChartColorPattern(highlight(gradPattern
					.getStartColor().getColor(), percentH)));
			oPattern.setEndColor(new ChartColorPattern(highlight(gradPattern
					.getEndColor().getColor(), percentH)));
			// Gradient geometry is copied unchanged; only the two end colors are blended.
			oPattern.setStartPoint(gradPattern.getStartPoint());
			oPattern.setEndPoint(gradPattern.getEndPoint());
			oPattern.setAlpha(gradPattern.getAlpha());
			return oPattern;
		}
		return null;
	}

	public static ChartFillPattern HighLightPattern(ChartFillPattern pattern,
			float brightness) {
		if (pattern == null) {
			return null;
		} else if (pattern instanceof ChartColorPattern) {
			ChartColorPattern colorPattern = (ChartColorPattern) pattern;
			// brightness scales the default and the product is truncated toward zero: 0.5 gives
			// -30, and 0.33 gives -19 because -60 * 0.33 = -19.8.
			ChartColorPattern oPattern = new ChartColorPattern(
					highlight(colorPattern.getColor(),
							(int) (percentH * brightness)));

			oPattern.setAlpha(colorPattern.getAlpha());
			return oPattern;
		} else if (pattern instanceof ChartTexturePattern) {
			ChartTexturePattern texPattern = (ChartTexturePattern) pattern;
			ChartTexturePattern oPattern = new ChartTexturePattern(texPattern
					.getPattern(), new ChartColorPattern(highlight(texPattern
					.getForeground().getColor(), (int) (percentH * brightness))),
					new ChartColorPattern(highlight(texPattern.getBackground()
							.getColor(), (int) (percentH * brightness))));
			oPattern.setAlpha(texPattern.getAlpha());
			return oPattern;
		} else if (pattern instanceof ChartGradientPattern) {
			ChartGradientPattern gradPattern = (ChartGradientPattern) pattern;
			ChartGradientPattern oPattern = new ChartGradientPattern(
					gradPattern.getPattern());
			oPattern
					.setStartColor(new ChartColorPattern(highlight(gradPattern
							.getStartColor().getColor(), (int) (percentH
							* brightness))));
			oPattern.setEndColor(new ChartColorPattern(highlight(gradPattern
					.getEndColor().getColor(), (int) (percentH * brightness))));
			oPattern.setStartPoint(gradPattern.getStartPoint());
			oPattern.setEndPoint(gradPattern.getEndPoint());
			oPattern.setAlpha(gradPattern.getAlpha());
			return oPattern;
		}
		return null;
	}

	public static ChartFillPattern HighLightPattern(ChartFillPattern pattern,
			int percent) {
		if (pattern == null) {
			return null;
		} else if (pattern instanceof ChartColorPattern) {
			ChartColorPattern colorPattern = (ChartColorPattern) pattern;
			// Here percent is used as given, so positive values lighten and negative values
			// darken.
			ChartColorPattern oPattern = new ChartColorPattern(highlight(
					colorPattern.getColor(), percent));
			oPattern.setAlpha(colorPattern.getAlpha());
			return oPattern;
		} else if (pattern instanceof ChartTexturePattern) {
			ChartTexturePattern texPattern = (ChartTexturePattern) pattern;
			ChartTexturePattern oPattern = new ChartTexturePattern(texPattern
					.getPattern(), new ChartColorPattern(highlight(texPattern
					.getForeground().getColor(), percent)),
					new ChartColorPattern(highlight(texPattern.getBackground()
							.getColor(), percent)));
			oPattern.setAlpha(texPattern.getAlpha());
			return oPattern;
		} else if (pattern instanceof ChartGradientPattern) {
			ChartGradientPattern gradPattern = (ChartGradientPattern) pattern;
			ChartGradientPattern oPattern = new ChartGradientPattern(
					gradPattern.getPattern());
			oPattern
					.setStartColor(new ChartColorPattern(highlight(gradPattern
							.getStartColor().getColor(), percent)));
			oPattern.setEndColor(new ChartColorPattern(highlight(gradPattern
					.getEndColor().getColor(), percent)));
			oPattern.setStartPoint(gradPattern.getStartPoint());
			oPattern.setEndPoint(gradPattern.getEndPoint());
			oPattern.setAlpha(gradPattern.getAlpha());
			return oPattern;
		}
		return null;
	}

	/**
	 * 按百分比向白色（正值）或黑色（负值）混合颜色，保留透明度
	 * 
	 * @param baseColor
	 * @param percent
	 * @return
	 */
	public static Color highlight(Color baseColor, int percent) {
		if (baseColor == null)
			return null;

		int clr = baseColor.getRGB();
		int opacity = baseColor.getAlpha();
		int red = (clr >> 16) & 0xFF;
		int green = (clr >> 8) & 0xFF;
		int blue = clr & 0xFF;
		// target picks the end point of the blend: 255 when percent is zero or positive, 0 when it
		// is negative.
		int target = percent >= 0 ? 1 : 0;
		int iPerc = Math.abs(percent);
		int iSaldo = 100;

		// Each channel becomes a weighted average of itself and the target with integer division,
		// e.g. red 200 at -60 gives 200*40/100 = 80, and at +50 gives (200*50 + 255*50)/100 = 227;
		// percent must stay within -100 to 100, or a channel leaves 0 to 255 and the Color
		// constructor throws.
		red = (red * (iSaldo - iPerc) + target * 255 * iPerc) / 100;
		green = (green * (iSaldo - iPerc) + target * 255 * iPerc) / 100;
		blue = (blue * (iSaldo - iPerc) + target * 255 * iPerc) / 100;

		// Alpha is taken from the base color, so the blend changes only the color, not the
		// opacity.
		return new Color(red, green, blue, opacity);
	}

	public static Color shadingColor(float beta, Color color) {
		int red = color.getRed();
		int green = color.getGreen();
		int blue = color.getBlue();
		// Each channel is multiplied by beta and truncated, e.g. 200 at beta 0.5 gives 100; the
		// result is opaque, and a beta above 1 can push a channel past 255, which makes Color
		// throw.
		return new Color((int) (red * beta), (int) (green * beta),
				(int) (blue * beta));
	}

	public static ChartFillPattern shadingPattern(float beta,
			ChartFillPattern pattern) {
		if (pattern == null) {
			return null;
		} else if (pattern instanceof ChartColorPattern) {
			ChartColorPattern colorPattern = (ChartColorPattern) pattern;
			ChartColorPattern oPattern = new ChartColorPattern(shadingColor(
					beta, colorPattern.getColor()));
			// shadingColor returns an opaque Color, so the source pattern's alpha is set on the
			// result explicitly.
			oPattern.setAlpha(colorPattern.getAlpha());
			return oPattern;
		} else if (pattern instanceof ChartTexturePattern) {
			ChartTexturePattern texPattern = (ChartTexturePattern) pattern;
			ChartTexturePattern oPattern = new ChartTexturePattern(texPattern
					.getPattern(), new ChartColorPattern(shadingColor(beta,
					texPattern.getForeground().getColor())),
					new ChartColorPattern(shadingColor(beta, texPattern
							.getBackground().getColor())));
			oPattern.setAlpha(texPattern.getAlpha());
			return oPattern;
		} else if (pattern instanceof ChartGradientPattern) {
			ChartGradientPattern gradPattern = (ChartGradientPattern) pattern;
			ChartGradientPattern oPattern = new ChartGradientPattern(
					gradPattern.getPattern());
			oPattern.setStartColor(new ChartColorPattern(shadingColor(beta,
					gradPattern.getStartColor().getColor())));
			oPattern.setEndColor(new ChartColorPattern(shadingColor(beta,
					gradPattern.getEndColor().getColor())));
			oPattern.setStartPoint(gradPattern.getStartPoint());
			oPattern.setEndPoint(gradPattern.getEndPoint());
			oPattern.setAlpha(gradPattern.getAlpha());
			return oPattern;
		}
		return null;
	}

	/**
	 * 取两组坐标的平均向量，计算其与光线方向的余弦角
	 * 
	 * @param x1
	 * @param y1
	 * @param z1
	 * @param x2
	 * @param y2
	 * @param z2
	 * @return
	 */
	public static float calculateAngle(float x1, float y1, float z1, float x2,
			float y2, float z2) {
		// A, B and C are the midpoint of the two points, treated as a direction from the origin.
		float A = (x1 + x2) / 2;
		float B = (y1 + y2) / 2;
		float C = (z1 + z2) / 2;

		float D = A * xLightS + B * yLightS + C * zLightS;
		float S = (float) Math.sqrt(A * A + B * B + C * C)
				* (float) Math.sqrt(xLightS * xLightS + yLightS * yLightS
						+ zLightS * zLightS);

		// Cosine of the angle between that direction and the light, from -1 to 1; e.g. both points
		// at (1, 0, 0) give 1 / sqrt(3), about 0.577, and a zero midpoint gives 0/0, which is NaN.
		return D / S;
	}
}
