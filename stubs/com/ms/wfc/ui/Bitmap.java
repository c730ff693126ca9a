// Stand-in for WFC's com.ms.wfc.ui.Bitmap: a bitmap whose pixels of one colour can be made transparent.
package com.ms.wfc.ui;

public class Bitmap extends Image {
    private Color transparentColor;

    public Bitmap(int width, int height) {
        super(width, height);
    }

    public void setTransparentColor(Color c) {
        transparentColor = c;
    }

    public void setTransparent(boolean on) {
        if (!on || transparentColor == null) return;
        int key = transparentColor.awt.getRGB() & 0xFFFFFF;
        for (int x = 0; x < awt.getWidth(); x++)
            for (int y = 0; y < awt.getHeight(); y++)
                if ((awt.getRGB(x, y) & 0xFFFFFF) == key) awt.setRGB(x, y, 0);
    }
}
