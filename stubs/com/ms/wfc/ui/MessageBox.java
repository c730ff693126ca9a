// Stand-in for WFC's com.ms.wfc.ui.MessageBox: a modal message with an OK button.
package com.ms.wfc.ui;

public class MessageBox {
    public static final int ICONWARNING = 48;
    /** The forms a box is open over; no Leave fires on them meanwhile, as WFC's box disables its owner. */
    static final java.util.List<Form> owners = new java.util.Vector<>();

    public static int show(Form owner, String text, String caption, int style) {
        Form box = new Form();
        box.setText(caption);
        Label label = new Label();
        label.setText(text);
        label.setLocation(new Point(10, 10));
        label.setSize(new Point(380, 40));
        Button ok = new Button();
        ok.setText("OK");
        ok.setLocation(new Point(162, 60));
        ok.setSize(new Point(75, 23));
        ok.setDialogResult(DialogResult.OK);
        box.setNewControls(new Control[] {label, ok});
        box.setClientSize(new Point(400, 95));
        owners.add(owner);
        int result = box.showDialog();
        owners.remove(owner);
        box.dispose();
        return result;
    }
}
