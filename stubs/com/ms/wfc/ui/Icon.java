// Stand-in for WFC's com.ms.wfc.ui.Icon: a small picture.
package com.ms.wfc.ui;

public class Icon extends Image {
    public Icon(int width, int height) {
        super(width, height);
    }
}
