/*
 * Holds an image given through setImage and returns it from getResult, which first calls the empty
 * prepareImage hook.
 */
package chart.util;

import chart.ChartPlatform;

import java.awt.Image;

public class ChartImageExport
{
	@SuppressWarnings("unused") private ChartPlatform platform;
	private Image image;
	public ChartImageExport(ChartPlatform platform , int exportType )
	{
		this.platform = platform;
	}
	private void prepareImage()
	{
	}
	public void setImage(Image image)
	{
		this.image = image;
	}
	public Image getResult()
	{
		prepareImage();
		return image;
	}
}
