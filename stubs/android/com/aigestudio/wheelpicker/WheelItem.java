// Small working replacement for WheelPicker (not to be had here): an item of a wheel, shown as its value's text and an optional icon.
package com.aigestudio.wheelpicker;

import android.graphics.Bitmap;

public class WheelItem<T> {
    private final T value;
    private final Bitmap icon;

    public WheelItem(T value) {
        this(value, null);
    }

    public WheelItem(T value, Bitmap icon) {
        this.value = value;
        this.icon = icon;
    }

    public T getValue() {
        return value;
    }

    /** Null when the item has none. */
    public Bitmap getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
