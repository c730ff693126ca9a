// Stand-in for WFC's com.ms.wfc.core.IResourceManager: gives a form the objects of its .resources.
package com.ms.wfc.core;

public interface IResourceManager {
    Object getObject(String key);
}
