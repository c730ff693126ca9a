// Stand-in for WFC's com.ms.wfc.ui.ImageList: images of one size picked by index (blank here).
package com.ms.wfc.ui;

public class ImageList {
    private Point size = new Point(16, 16);

    public void setImageSize(Point p) {
        size = p;
    }

    public void setImageStream(ImageListStreamer s) {
    }

    public Image getImage(int index) {
        return new Bitmap(size.x, size.y);
    }
}
