// Stand-in for WFC's com.ms.wfc.ui.ContextMenu: a popup menu shown at a point of a control.
package com.ms.wfc.ui;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class ContextMenu {
    private final JPopupMenu menu = new JPopupMenu();

    public void setMenuItems(MenuItem[] items) {
        for (MenuItem m : items) menu.add(m.item);
    }

    public void show(Control control, Point p) {
        SwingUtilities.invokeLater(() -> menu.show(control.peer, p.x, p.y));
    }

    public boolean isShowing() {
        return menu.isVisible();
    }
}
