// Stand-in for WFC's com.ms.wfc.app.Clipboard: puts text on the system clipboard.
package com.ms.wfc.app;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

public class Clipboard {
    public static void setDataObject(Object data) {
        StringSelection s = new StringSelection(String.valueOf(data));
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(s, s);
    }
}
