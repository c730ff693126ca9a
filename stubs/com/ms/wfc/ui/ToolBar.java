// Stand-in for WFC's com.ms.wfc.ui.ToolBar: a row of ToolBarButtons; a click raises ButtonClick
// with the button and leaves its pushed state to the handler.
package com.ms.wfc.ui;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JToolBar;

public class ToolBar extends Control {
    private final List<com.ms.wfc.core.EventHandler> onButtonClick = new ArrayList<>();

    public ToolBar() {
        super(new JToolBar());
        ((JToolBar) peer).setFloatable(false);
    }

    public void setButtons(ToolBarButton[] buttons) {
        JToolBar bar = (JToolBar) peer;
        for (ToolBarButton b : buttons) {
            if (b.isSeparator()) {
                bar.addSeparator();
                continue;
            }
            bar.add(b.button);
            b.button.addActionListener(e -> {
                b.button.setSelected(b.getPushed());
                fire(onButtonClick, new ToolBarButtonClickEvent(b));
            });
        }
    }

    public void setDivider(boolean b) {
    }

    public void setDropDownArrows(boolean b) {
    }

    /**
     * Ignored in this stub, unlike WFC, which draws the buttons' images from the list; buttons
     * here show their image index as text.
     */
    public void setImageList(ImageList list) {
    }

    public void setShowToolTips(boolean b) {
    }

    public void addOnButtonClick(ToolBarButtonClickEventHandler h) {
        onButtonClick.add(h);
    }
}
