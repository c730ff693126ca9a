// Stand-in for WFC's com.ms.wfc.ui.Color: an RGB colour, with the system colours the forms use.
package com.ms.wfc.ui;

public class Color {
    public static final Color WINDOW = new Color(255, 255, 255);
    public static final Color CONTROL = new Color(212, 208, 200);

    final java.awt.Color awt;

    public Color(int r, int g, int b) {
        awt = new java.awt.Color(r, g, b);
    }
}
