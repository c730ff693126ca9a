// Stand-in for WFC's com.ms.wfc.core.Container: holds a form's components; nothing to free here.
package com.ms.wfc.core;

public class Container {
    public void dispose() {
    }
}
