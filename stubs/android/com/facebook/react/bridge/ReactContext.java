// Stand-in for React Native (its engine can't run here): the context of a React instance, holding its native modules.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * No JS runs, so calls to JS modules go nowhere.
 */
public class ReactContext extends ContextWrapper {
    private final List<NativeModule> nativeModules = new ArrayList<>();

    public ReactContext(Context base) {
        super(base);
    }

    /** A JS module: with no JS engine its calls are dropped. */
    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return type.getName();
                }
            }
            return null;
        });
    }

    /** The native module of the given type, as JS would reach it; null if none is registered. */
    public <T extends NativeModule> T getNativeModule(Class<T> type) {
        for (NativeModule module : nativeModules) {
            if (type.isInstance(module)) return type.cast(module);
        }
        return null;
    }

    void addNativeModules(List<NativeModule> modules) {
        nativeModules.addAll(modules);
    }

    List<NativeModule> getNativeModules() {
        return nativeModules;
    }
}
