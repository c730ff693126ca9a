// Stand-in for WFC's com.ms.wfc.ui.RadioButton: checking one clears the others in its container.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import javax.swing.JRadioButton;

/**
 * Wraps a JRadioButton that unchecks the other JRadioButtons in its Swing parent when selected,
 * with no ButtonGroup.
 */
public class RadioButton extends Control {
    public RadioButton() {
        super(new JRadioButton());
        JRadioButton b = (JRadioButton) peer;
        b.addItemListener(e -> {
            if (!b.isSelected() || b.getParent() == null) return;
            for (java.awt.Component c : b.getParent().getComponents())
                if (c != b && c instanceof JRadioButton) ((JRadioButton) c).setSelected(false);
        });
        b.addActionListener(e -> {
            b.setSelected(true);
            fire(onClick, Event.EMPTY);
        });
    }

    public void setText(String s) {
        super.setText(s);
        ((JRadioButton) peer).setText(s);
    }

    public void setChecked(boolean b) {
        ((JRadioButton) peer).setSelected(b);
    }

    public boolean getChecked() {
        return ((JRadioButton) peer).isSelected();
    }
}
