// Stand-in for React Native (its engine can't run here): an array in native memory, here a plain Java list.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeArray {
    final List<Object> values = new ArrayList<>();

    @Override
    public String toString() {
        return values.toString();
    }
}
