package jet.util;

import com.mirevo.util.JRLog;

import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;

/**
 * Packs an image rectangle into RGB bytes, three per pixel in row order with alpha dropped. A 2x1
 * region gives 6 bytes.
 */
class ByteArrayConsumer 
{
  byte[] bytes;
  
  ByteArrayConsumer(Image img, int sx, int sy, int sw, int sh)
  {
	int[] pixels = new int[sw*sh];
	PixelGrabber pg = new PixelGrabber(img, sx, sy, sw, sh, pixels, 0, sw);
	try 
	{
		pg.grabPixels();
	} 
	catch (InterruptedException e) 
	{
		if(JRLog.isError(2))
			JRLog.error(2,  "interrupted waiting for pixels!",e);
		Thread.currentThread().interrupt();
		bytes = new byte[0];
		return;
	}
	if ((pg.getStatus() & ImageObserver.ABORT) !=0) 
	{
		if(JRLog.isError(2))
			JRLog.error(2,  "image fetch aborted or errored");
		// An aborted fetch leaves an empty array, not null.
		bytes = new byte[0];
	}
	else
	{
		bytes = new byte[pixels.length*3];
		
		int index = 0;
		int pix;
		//get the pixels and point to 1st element of the bytes array
		for (int p = 0; p < pixels.length; p++) 
		{ 
			pix = pixels[p]; //get the pixel RGB
           	bytes[index++] = (byte)(pix >>> 16 & 0xFF);   //get red component            
			bytes[index++] = (byte)(pix >>> 8 & 0xFF);    //get green component
			bytes[index++] = (byte)(pix >>> 0 & 0xFF);    //get blue component            
		}
	}
}


  
 public byte[] getPixels()
 {
	 return bytes;
 }

}
