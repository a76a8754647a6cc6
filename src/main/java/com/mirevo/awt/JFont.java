package com.mirevo.awt;

/**
 * Describes a font by its base name, the face name under which it is registered.
 */
public class JFont
{
	String baseName;

	public JFont(String baseName)
	{
		this.baseName = baseName;
	}

	public String getBaseName()
	{
		return baseName;
	}
}
