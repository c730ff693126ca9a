// Stand-in for WFC's com.ms.wfc.ui.ToolBarButtonClickEvent: names the clicked toolbar button.
package com.ms.wfc.ui;

public class ToolBarButtonClickEvent extends com.ms.wfc.core.Event {
    public ToolBarButton button;

    public ToolBarButtonClickEvent(ToolBarButton button) {
        this.button = button;
    }
}
