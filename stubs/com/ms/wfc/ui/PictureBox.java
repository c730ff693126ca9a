// Stand-in for WFC's com.ms.wfc.ui.PictureBox: shows an image.
package com.ms.wfc.ui;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class PictureBox extends Control {
    private Image image;

    public PictureBox() {
        super(new JLabel());
    }

    public void setImage(Image img) {
        image = img;
        ((JLabel) peer).setIcon(img == null ? null : new ImageIcon(img.awt));
    }

    public Image getImage() {
        return image;
    }

    /**
     * Ignored in this stub, unlike WFC, which stretches, centres or auto-sizes the image by the
     * mode.
     */
    public void setSizeMode(int mode) {
    }
}
