// Stand-in for React Native (its engine can't run here): a map that native code fills for JS.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WritableNativeMap extends NativeMap implements ReadableMap {
    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putArray(String key, NativeArray value) {
        values.put(key, value);
    }

    @Override
    public String getString(String name) {
        // A value of the wrong type gives null here, as in getMap below, where React Native throws
        // an UnexpectedNativeTypeException.
        Object value = values.get(name);
        return value instanceof String ? (String) value : null;
    }

    @Override
    public ReadableMap getMap(String name) {
        Object value = values.get(name);
        return value instanceof ReadableMap ? (ReadableMap) value : null;
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            map.put(entry.getKey(), plain(entry.getValue()));
        }
        return map;
    }

    static Object plain(Object value) {
        if (value instanceof ReadableMap) return ((ReadableMap) value).toHashMap();
        if (value instanceof NativeArray) {
            List<Object> list = new ArrayList<>();
            for (Object item : ((NativeArray) value).values) list.add(plain(item));
            return list;
        }
        return value;
    }
}
