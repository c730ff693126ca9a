// Stand-in for WFC's com.ms.wfc.ui.Panel: a container of controls, with an optional border.
package com.ms.wfc.ui;

public class Panel extends Control {
    public void setBorderStyle(int style) {
        peer.setBorder(style == 0 ? null : javax.swing.BorderFactory.createEtchedBorder());
    }
}
