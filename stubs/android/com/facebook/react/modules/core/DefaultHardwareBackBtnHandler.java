// Stand-in for React Native (its engine can't run here): what a back press does when no JS handles it.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
