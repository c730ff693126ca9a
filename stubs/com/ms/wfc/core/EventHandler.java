// Stand-in for WFC's com.ms.wfc.core.EventHandler: a delegate that calls the named
// (often private) method of its target with (sender, event).
package com.ms.wfc.core;

import java.lang.reflect.Method;

public class EventHandler {
    private final Object target;
    private Method method;

    public EventHandler(Object target, String methodName) {
        this.target = target;
        for (Class<?> c = target.getClass(); c != null && method == null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals(methodName) && m.getParameterCount() == 2) method = m;
        if (method == null) throw new IllegalArgumentException(methodName);
        method.setAccessible(true);
    }

    public void invoke(Object sender, Event e) {
        try {
            method.invoke(target, sender, e);
        } catch (java.lang.reflect.InvocationTargetException x) {
            if (x.getCause() instanceof RuntimeException) throw (RuntimeException) x.getCause();
            if (x.getCause() instanceof Error) throw (Error) x.getCause();
            throw new RuntimeException(x.getCause());
        } catch (IllegalAccessException x) {
            throw new RuntimeException(x);
        }
    }
}
