// Stand-in for WFC's com.ms.wfc.app.Registry: the root keys, kept in java.util.prefs.
package com.ms.wfc.app;

import java.util.prefs.Preferences;

public class Registry {
    public static final RegistryKey CURRENT_USER = new RegistryKey(Preferences.userRoot());
}
