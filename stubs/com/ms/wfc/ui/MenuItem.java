// Stand-in for WFC's com.ms.wfc.ui.MenuItem: an item of a ContextMenu.
package com.ms.wfc.ui;

import com.ms.wfc.app.Application;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import javax.swing.JMenuItem;

/**
 * Click handlers of this JMenuItem run on the message loop.
 */
public class MenuItem {
    final JMenuItem item = new JMenuItem();

    public void setText(String s) {
        item.setText(s);
    }

    public String getText() {
        return item.getText();
    }

    public void addOnClick(EventHandler h) {
        item.addActionListener(e -> Application.post(() -> h.invoke(this, Event.EMPTY)));
    }

    public void performClick() {
        item.doClick(0);
    }
}
