// Stand-in for com.ms.win32.User32: the one window message the forms send, EM_REPLACESEL (194),
// which replaces the selection of the Edit with that handle by the text.
package com.ms.win32;

import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;

public class User32 {
    public static final int EM_REPLACESEL = 194;

    public static int SendMessage(int hwnd, int msg, int wParam, String lParam) {
        Control c = Control.fromHandle(hwnd);
        if (msg != EM_REPLACESEL || !(c instanceof Edit)) return 0;
        ((Edit) c).replaceSelection(lParam);
        return 1;
    }
}
