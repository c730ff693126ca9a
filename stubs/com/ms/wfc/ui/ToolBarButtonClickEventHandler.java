// Stand-in for WFC's com.ms.wfc.ui.ToolBarButtonClickEventHandler: calls the named
// (sender, ToolBarButtonClickEvent) method.
package com.ms.wfc.ui;

public class ToolBarButtonClickEventHandler extends com.ms.wfc.core.EventHandler {
    public ToolBarButtonClickEventHandler(Object target, String methodName) {
        super(target, methodName);
    }
}
