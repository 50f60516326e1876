// Stand-in for React Native (its engine can't run here): an array that native code fills for JS.
package com.facebook.react.bridge;

public class WritableNativeArray extends NativeArray {
    public void pushInt(int value) {
        values.add(value);
    }

    void pushValue(Object value) {
        values.add(value);
    }
}
