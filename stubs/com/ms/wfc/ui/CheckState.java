// Stand-in for WFC's com.ms.wfc.ui.CheckState: the states of a check box.
package com.ms.wfc.ui;

public class CheckState {
    public static final int UNCHECKED = 0, CHECKED = 1, INDETERMINATE = 2;
}
