// Stand-in for WFC's com.ms.wfc.core.Event (no registry serves WFC): the argument of an event handler.
package com.ms.wfc.core;

public class Event {
    public static final Event EMPTY = new Event();
}
