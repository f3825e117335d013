/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.display;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/** An image, decoded with the JDK's image readers. */
public class Image {
    private final int width;

    private Image(int width) {
        this.width = width;
    }

    /** @throws IllegalArgumentException on bytes that are no image. */
    public static Image createImage(InputStream in) throws IOException {
        BufferedImage image = ImageIO.read(in);
        if (image == null) {
            throw new IllegalArgumentException("not an image");
        }
        return new Image(image.getWidth());
    }

    public int getWidth() {
        return width;
    }
}
