// Stand-in for WFC's com.ms.wfc.ui.GroupBox: a titled frame around controls.
package com.ms.wfc.ui;

import javax.swing.BorderFactory;

public class GroupBox extends Control {
    public GroupBox() {
        peer.setBorder(BorderFactory.createTitledBorder(""));
    }

    public void setText(String s) {
        super.setText(s);
        peer.setBorder(BorderFactory.createTitledBorder(s));
    }
}
