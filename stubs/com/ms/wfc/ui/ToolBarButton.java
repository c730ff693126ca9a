// Stand-in for WFC's com.ms.wfc.ui.ToolBarButton: a button of a ToolBar (style 3 is a separator)
// with its image index, pushed state and item data.
package com.ms.wfc.ui;

import javax.swing.JToggleButton;

public class ToolBarButton {
    final JToggleButton button = new JToggleButton();
    private int style = 1;
    private boolean pushed;
    private Object itemData;
    int imageIndex = -1;

    public void setStyle(int style) {
        this.style = style;
    }

    boolean isSeparator() {
        return style == 3;
    }

    public void setImageIndex(int i) {
        imageIndex = i;
        button.setText(Integer.toString(i));
    }

    public void setText(String s) {
        button.setText(s);
    }

    public void setItemData(Object data) {
        itemData = data;
    }

    public Object getItemData() {
        return itemData;
    }

    public void setToolTipText(String s) {
        button.setToolTipText(s);
    }

    public void setPushed(boolean b) {
        pushed = b;
        button.setSelected(b);
    }

    public boolean getPushed() {
        return pushed;
    }
}
