// Stand-in for WFC's com.ms.wfc.app.RegistryKey: a registry key as a java.util.prefs node; the
// path "A\B" is the node "A/B", and values are strings.
package com.ms.wfc.app;

import java.util.prefs.Preferences;

public class RegistryKey {
    private final Preferences node;

    RegistryKey(Preferences node) {
        this.node = node;
    }

    public RegistryKey getSubKey(String name) {
        return new RegistryKey(node.node(name.replace('\\', '/')));
    }

    public Object getValue(String name) {
        return node.get(name, null);
    }
}
