// Stand-in for WFC's com.ms.wfc.ui.Control over Swing: a window element with a handle, bounds, text,
// child controls and events. Handlers run on the message loop of com.ms.wfc.app.Application.
package com.ms.wfc.ui;

import com.ms.wfc.app.Application;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class Control {
    private static final Map<Integer, Control> handles = new HashMap<>();
    private static int nextHandle = 100;

    protected JComponent peer;
    private int handle;
    private String text = "";
    protected final List<EventHandler> onClick = new ArrayList<>();

    public Control() {
        this(new JPanel(null));
    }

    protected Control(JComponent peer) {
        this.peer = peer;
    }

    /** The control whose handle this is, or null. */
    public static synchronized Control fromHandle(int hwnd) {
        return handles.get(hwnd);
    }

    public synchronized int getHandle() {
        if (handle == 0) {
            handle = nextHandle++;
            handles.put(handle, this);
        }
        return handle;
    }

    /** Runs the handlers on the message loop, as a click or a change would. */
    protected void fire(List<EventHandler> handlers, Event e) {
        for (EventHandler h : new ArrayList<>(handlers)) Application.post(() -> h.invoke(this, e));
    }

    public void addOnClick(EventHandler h) {
        onClick.add(h);
    }

    public void addOnLeave(EventHandler h) {
        peer.addFocusListener(new java.awt.event.FocusAdapter() {
            // as in WFC, only when the focus moves to another control of the same form, and not
            // while a message box is open over that form
            public void focusLost(java.awt.event.FocusEvent e) {
                java.awt.Component to = e.getOppositeComponent();
                java.awt.Window w = javax.swing.SwingUtilities.getWindowAncestor(peer);
                if (to != null && javax.swing.SwingUtilities.getWindowAncestor(to) == w)
                    Application.post(() -> {
                        if (!MessageBox.owners.contains(Form.of(w))) h.invoke(Control.this, Event.EMPTY);
                    });
            }
        });
    }

    public void setNewControls(Control[] controls) {
        for (Control c : controls) peer.add(c.peer);
        peer.revalidate();
        peer.repaint();
    }

    public void setLocation(Point p) {
        peer.setLocation(p.x, p.y);
    }

    public void setSize(Point p) {
        peer.setSize(p.x, p.y);
    }

    public Point getSize() {
        return new Point(peer.getWidth(), peer.getHeight());
    }

    public void setClientSize(Point p) {
        peer.setSize(p.x, p.y);
    }

    public int getWidth() {
        return peer.getWidth();
    }

    public Point getClientSize() {
        java.awt.Insets in = peer.getInsets();
        return new Point(peer.getWidth() - in.left - in.right, peer.getHeight() - in.top - in.bottom);
    }

    public void setText(String s) {
        text = s;
    }

    public String getText() {
        return text;
    }

    public void setTabIndex(int i) {
    }

    public void setTabStop(boolean b) {
        peer.setFocusable(b);
    }

    public void setAnchor(int anchor) {
    }

    public void setDock(int dock) {
    }

    public void setBackColor(Color c) {
        peer.setBackground(c.awt);
    }

    public void setEnabled(boolean b) {
        peer.setEnabled(b);
    }

    public boolean getEnabled() {
        return peer.isEnabled();
    }

    public boolean getVisible() {
        return peer.isShowing();
    }

    public void focus() {
        peer.requestFocusInWindow();
    }

    public void setAutoSize(boolean b) {
        if (b) peer.setSize(peer.getPreferredSize());
    }
}
