// Stand-in for React Native (its engine can't run here): a React instance.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Starting it creates the React context and every package's native modules, which the project's code (and a
 * test) can then call; no JS bundle is run, so no JS handles a back press and the default handler gets it.
 */
public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private final boolean useDeveloperSupport;
    private final String jsBundleFile;
    private final String jsMainModulePath;
    private LifecycleState lifecycleState;
    private ReactApplicationContext reactContext;
    private DefaultHardwareBackBtnHandler backHandler;

    ReactInstanceManager(Application application, List<ReactPackage> packages, LifecycleState initialLifecycleState,
                         boolean useDeveloperSupport, String jsBundleFile, String jsMainModulePath) {
        this.application = application;
        this.packages = packages;
        this.lifecycleState = initialLifecycleState;
        this.useDeveloperSupport = useDeveloperSupport;
        this.jsBundleFile = jsBundleFile;
        this.jsMainModulePath = jsMainModulePath;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    /** Null until a root view starts an application on this instance. */
    public ReactContext getCurrentReactContext() {
        return reactContext;
    }

    void createReactContextInBackground() {
        if (reactContext != null) return;
        ReactApplicationContext context = new ReactApplicationContext(application);
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage reactPackage : packages) {
            modules.addAll(reactPackage.createNativeModules(context));
        }
        reactContext = context;
        context.registerNativeModules(modules);
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        backHandler = defaultBackButtonImpl;
        lifecycleState = LifecycleState.RESUMED;
    }

    public void onHostPause(Activity activity) {
        lifecycleState = LifecycleState.BEFORE_RESUME;
    }

    /** With no JS to handle it, the back press goes to the default handler. */
    public void onBackPressed() {
        if (backHandler != null) {
            backHandler.invokeDefaultOnBackPressed();
        }
    }

    /** No JS module waits for an activity result. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void destroy() {
        lifecycleState = LifecycleState.BEFORE_CREATE;
        backHandler = null;
        if (reactContext != null) {
            reactContext.destroy();
            reactContext = null;
        }
    }
}
