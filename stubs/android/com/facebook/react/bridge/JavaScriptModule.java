// Stand-in for React Native (its engine can't run here): a module of the JS app that native code calls.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
