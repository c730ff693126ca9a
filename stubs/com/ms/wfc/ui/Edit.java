// Stand-in for WFC's com.ms.wfc.ui.Edit: a text box, one line or several (lines end in "\r\n").
package com.ms.wfc.ui;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class Edit extends Control {
    private JTextComponent box;

    public Edit() {
        super(new JTextField());
        box = (JTextComponent) peer;
    }

    public void setMultiline(boolean multi) {
        if (!multi || box instanceof JTextArea) return;
        JTextArea area = new JTextArea(box.getText());
        JScrollPane pane = new JScrollPane(area);
        pane.setBounds(peer.getBounds());
        box = area;
        peer = pane;
    }

    /**
     * Ignored in this stub, unlike WFC, which sets the box's scroll bars; a multiline box here
     * scrolls only as its JScrollPane decides.
     */
    public void setScrollBars(int bars) {
    }

    public void setWordWrap(boolean wrap) {
        if (box instanceof JTextArea) ((JTextArea) box).setLineWrap(wrap);
    }

    public void setText(String s) {
        box.setText(s.replace("\r\n", "\n"));
    }

    public String getText() {
        return box.getText().replace("\n", "\r\n");
    }

    public String[] getLines() {
        String t = box.getText();
        return t.isEmpty() ? new String[0] : t.split("\n", -1);
    }

    public void selectAll() {
        box.selectAll();
    }

    public void clear() {
        box.setText("");
    }

    public void focus() {
        box.requestFocusInWindow();
    }

    public void setBackColor(Color c) {
        box.setBackground(c.awt);
    }

    public void setEnabled(boolean b) {
        box.setEnabled(b);
    }

    /** Replaces the selection (or inserts at the caret), as EM_REPLACESEL does. */
    public void replaceSelection(String s) {
        box.replaceSelection(s);
    }

    public void select(int start, int length) {
        box.select(start, start + length);
    }
}
