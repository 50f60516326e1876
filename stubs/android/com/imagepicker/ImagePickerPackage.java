// Stand-in for React Native's image picker package (the JS engine can't run here): brings no modules.
package com.imagepicker;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Its module serves JS, which can't run here; it keeps the launcher it would start the picker with.
 */
public class ImagePickerPackage implements ReactPackage {
    private final ActivityLauncher launcher;

    public ImagePickerPackage(ActivityLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
