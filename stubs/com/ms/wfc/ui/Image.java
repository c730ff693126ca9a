// Stand-in for WFC's com.ms.wfc.ui.Image: the base of Bitmap and Icon, a Swing image underneath.
package com.ms.wfc.ui;

import java.awt.image.BufferedImage;

public class Image {
    final BufferedImage awt;

    Image(int width, int height) {
        awt = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }
}
