// Stand-in for WFC's com.ms.wfc.ui.Label: a line of text.
package com.ms.wfc.ui;

import javax.swing.JLabel;

public class Label extends Control {
    public Label() {
        super(new JLabel());
    }

    public void setText(String s) {
        super.setText(s);
        ((JLabel) peer).setText(s);
    }
}
