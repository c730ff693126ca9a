// Stand-in for WFC's com.ms.wfc.core.ResourceManager. The forms' images are not in the project, so
// <name>.resources on the class path is a placeholder list of "key=Bitmap|Icon|ImageListStreamer";
// each key gives a blank image of that type.
package com.ms.wfc.core;

import com.ms.wfc.ui.Bitmap;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.ImageListStreamer;
import java.io.InputStream;
import java.util.Properties;

public class ResourceManager implements IResourceManager {
    private final Properties types = new Properties();

    public ResourceManager(Object owner, String name) {
        try (InputStream in = owner.getClass().getResourceAsStream("/" + name + ".resources")) {
            if (in != null) types.load(in);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    public Object getObject(String key) {
        String type = types.getProperty(key);
        if ("Bitmap".equals(type)) return new Bitmap(16, 16);
        if ("Icon".equals(type)) return new Icon(16, 16);
        if ("ImageListStreamer".equals(type)) return new ImageListStreamer();
        throw new IllegalArgumentException("no resource " + key);
    }
}
