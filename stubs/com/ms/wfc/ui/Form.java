// Stand-in for WFC's com.ms.wfc.ui.Form over a Swing window: shown by Application.run or as a modal
// dialog; onActivate and onClosing run on the message loop as WFC raises them.
package com.ms.wfc.ui;

import com.ms.wfc.app.Application;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JDialog;

public class Form extends Control {
    private static final List<Form> open = new ArrayList<>();
    private final JDialog window = new JDialog((java.awt.Frame) null);
    private int dialogResult = DialogResult.NONE;
    private boolean modal, disposed;

    public Form() {
        window.setContentPane(peer);
        window.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        window.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                Application.post(() -> closeWith(DialogResult.CANCEL));
            }

            public void windowActivated(WindowEvent e) {
                Application.post(() -> onActivate(Event.EMPTY));
            }
        });
        synchronized (open) {
            open.add(this);
        }
    }

    static Form of(Window w) {
        synchronized (open) {
            for (Form f : open) if (f.window == w) return f;
        }
        return null;
    }

    /** The forms not yet disposed, latest last. */
    public static List<Form> openForms() {
        synchronized (open) {
            return new ArrayList<>(open);
        }
    }

    public void setText(String s) {
        super.setText(s);
        window.setTitle(s);
    }

    public void setClientSize(Point p) {
        peer.setPreferredSize(new java.awt.Dimension(p.x, p.y));
        window.pack();
    }

    /**
     * Ignored in this stub, so no font-based scaling of the layout happens, unlike WFC.
     */
    public void setAutoScaleBaseSize(Point p) {
    }

    public void setBorderStyle(int style) {
        window.setResizable(style != 3);
    }

    /**
     * Ignored in this stub, unlike WFC, which shows or hides the title-bar button.
     */
    public void setMaximizeBox(boolean b) {
    }

    public void setMinimizeBox(boolean b) {
    }

    /**
     * Ignored in this stub, unlike WFC, which shows or hides the form's taskbar button.
     */
    public void setShowInTaskbar(boolean b) {
    }

    /**
     * Only position 1 moves the window, centring it on the screen; any other value leaves it where
     * Swing puts it.
     */
    public void setStartPosition(int pos) {
        if (pos == 1) window.setLocationRelativeTo(null);
    }

    public void setAcceptButton(Button b) {
        window.getRootPane().setDefaultButton((javax.swing.JButton) b.peer);
    }

    public void setCancelButton(Button b) {
        window.getRootPane().registerKeyboardAction(e -> b.performClick(),
                javax.swing.KeyStroke.getKeyStroke("ESCAPE"), javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    public void setActiveControl(Control c) {
        c.focus();
    }

    public void show() {
        window.setVisible(true);
        Application.post(() -> onActivate(Event.EMPTY));
    }

    public void hide() {
        window.setVisible(false);
    }

    public boolean getVisible() {
        return window.isVisible();
    }

    public boolean isDisposed() {
        return disposed;
    }

    /** Shows the form and runs the message loop until a button with a dialog result hides it. */
    public int showDialog() {
        modal = true;
        dialogResult = DialogResult.NONE;
        show();
        Application.loop(() -> !window.isVisible() || disposed);
        modal = false;
        return dialogResult;
    }

    public int getDialogResult() {
        return dialogResult;
    }

    void closeWith(int result) {
        dialogResult = result;
        if (modal) hide();
        else close();
    }

    /** Raises onClosing and, unless it is cancelled, disposes the form. */
    public void close() {
        CancelEvent e = new CancelEvent();
        onClosing(e);
        if (!e.cancel) dispose();
    }

    protected void onActivate(Event e) {
    }

    protected void onClosing(CancelEvent e) {
    }

    public void dispose() {
        disposed = true;
        synchronized (open) {
            open.remove(this);
        }
        javax.swing.SwingUtilities.invokeLater(window::dispose);
    }
}
