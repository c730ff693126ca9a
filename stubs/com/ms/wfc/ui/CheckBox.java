// Stand-in for WFC's com.ms.wfc.ui.CheckBox: a box that is checked or not.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JCheckBox;

public class CheckBox extends Control {
    private final List<EventHandler> onCheckStateChanged = new ArrayList<>();

    public CheckBox() {
        super(new JCheckBox());
        JCheckBox b = (JCheckBox) peer;
        b.addItemListener(e -> fire(onCheckStateChanged, Event.EMPTY));
        b.addActionListener(e -> fire(onClick, Event.EMPTY));
    }

    public void setText(String s) {
        super.setText(s);
        ((JCheckBox) peer).setText(s);
    }

    public void setChecked(boolean b) {
        ((JCheckBox) peer).setSelected(b);
    }

    public boolean getChecked() {
        return ((JCheckBox) peer).isSelected();
    }

    /**
     * Any state other than CHECKED, INDETERMINATE included, leaves the box unchecked here, unlike
     * WFC, which can show the indeterminate state.
     */
    public void setCheckState(int state) {
        setChecked(state == CheckState.CHECKED);
    }

    public void addOnCheckStateChanged(EventHandler h) {
        onCheckStateChanged.add(h);
    }
}
