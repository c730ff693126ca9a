// Stand-in for WFC's com.ms.wfc.ui.Button: a push button; one with a dialog result closes its
// modal form with that result.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import javax.swing.JButton;

public class Button extends Control {
    private int dialogResult = DialogResult.NONE;

    public Button() {
        this(new JButton());
    }

    protected Button(JButton b) {
        super(b);
        b.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b.addActionListener(e -> performClick());
    }

    public void setText(String s) {
        super.setText(s);
        ((JButton) peer).setText(s);
    }

    public void setDialogResult(int r) {
        dialogResult = r;
    }

    /** Clicks the button: its handlers run, then a dialog result closes the form. */
    public void performClick() {
        fire(onClick, Event.EMPTY);
        if (dialogResult != DialogResult.NONE) {
            java.awt.Window w = javax.swing.SwingUtilities.getWindowAncestor(peer);
            com.ms.wfc.app.Application.post(() -> Form.of(w).closeWith(dialogResult));
        }
    }
}
