// Stand-in for React Native (its engine can't run here): a native module that JS reaches by its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    /** Called once the module's context is set up. */
    void initialize();

    /** Called when the React instance is torn down. */
    void onCatalystInstanceDestroy();
}
