// Stand-in for WFC's com.ms.wfc.ui.DialogResult: what closed a modal form.
package com.ms.wfc.ui;

public class DialogResult {
    public static final int NONE = 0, OK = 1, CANCEL = 2;
}
