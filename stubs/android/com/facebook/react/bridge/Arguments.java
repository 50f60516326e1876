// Stand-in for React Native (its engine can't run here): builds the values handed to JS.
package com.facebook.react.bridge;

import java.util.List;

public class Arguments {
    public static WritableNativeArray makeNativeArray(List<?> objects) {
        WritableNativeArray array = new WritableNativeArray();
        if (objects != null) {
            for (Object value : objects) array.pushValue(value);
        }
        return array;
    }
}
