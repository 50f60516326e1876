// Stand-in for React Native (its engine can't run here): a map handed between JS and native code.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
    /** Null when the key is missing. */
    String getString(String name);

    /** Null when the key is missing. */
    ReadableMap getMap(String name);

    /** Nested maps and arrays become HashMaps and ArrayLists. */
    HashMap<String, Object> toHashMap();
}
