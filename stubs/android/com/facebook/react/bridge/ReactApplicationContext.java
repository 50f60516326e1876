// Stand-in for React Native (its engine can't run here): the React context built on the application.
package com.facebook.react.bridge;

import android.content.Context;

import java.util.List;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Registers the modules of the React instance and initialises each. */
    public void registerNativeModules(List<NativeModule> modules) {
        addNativeModules(modules);
        for (NativeModule module : modules) {
            module.initialize();
        }
    }

    /** Tears down each module when the React instance is destroyed. */
    public void destroy() {
        for (NativeModule module : getNativeModules()) {
            module.onCatalystInstanceDestroy();
        }
        getNativeModules().clear();
    }
}
