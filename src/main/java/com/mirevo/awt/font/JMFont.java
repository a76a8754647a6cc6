package com.mirevo.awt.font;

import java.awt.Font;
import java.io.File;

import com.mirevo.awt.JFont;

/**
 * Reads the face name of a TrueType/OpenType font file.
 */
public class JMFont
{
	/**
	 * Returns the font of the file, named by its face name (such as "DejaVu Sans Bold"), or null
	 * when the file is no usable font. A SecurityException from reading the file is passed on.
	 */
	public static JFont prepareName(String fontFile)
	{
		try
		{
			return new JFont(Font.createFont(Font.TRUETYPE_FONT, new File(fontFile)).getFontName());
		}
		catch (SecurityException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
