/*
 * Checks that ByteArrayConsumer turns a rectangle of image pixels into red, green and blue bytes.
 */
package jet.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class ByteArrayConsumerTest {
    @Test
    void regionPixelsBecomeRgbBytes() {
        BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        img.setRGB(1, 1, 0x102030);
        img.setRGB(2, 1, 0xA0B0C0);
        // The region (1,1), 2 wide and 1 high, holds just the two set pixels, giving three bytes
        // each.
        byte[] b = new ByteArrayConsumer(img, 1, 1, 2, 1).getPixels();
        assertArrayEquals(new byte[] {0x10, 0x20, 0x30, (byte) 0xA0, (byte) 0xB0, (byte) 0xC0}, b);
    }
}
