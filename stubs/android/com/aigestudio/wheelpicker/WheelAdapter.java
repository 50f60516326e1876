// Small working replacement for WheelPicker (not to be had here): fills a WheelPicker with typed items and reports the item the user settles on.
package com.aigestudio.wheelpicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WheelAdapter<T> {
    public interface OnItemSelectedListener<T> {
        /** The value of the item selected, null when the wheel has no items. */
        void onItemSelected(T item);
    }

    private WheelPicker picker;
    private List<WheelItem<T>> items = Collections.emptyList();
    private OnItemSelectedListener<T> listener;

    /** Shows this adapter's items in the picker, and hears its selections. */
    public void attach(WheelPicker picker) {
        this.picker = picker;
        picker.setData(items);
        picker.setOnItemSelectedListener((wheel, data, position) -> dispatch());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    /** Shows the items with the one at selectedPosition selected (the nearest one when it is out of range). */
    public void setItems(List<WheelItem<T>> items, int selectedPosition) {
        setItems(items, selectedPosition, false);
    }

    /** As setItems(items, selectedPosition), also reporting the selected item when notify is set. */
    public void setItems(List<WheelItem<T>> items, int selectedPosition, boolean notify) {
        this.items = new ArrayList<>(items);
        if (picker != null) {
            picker.setData(this.items);
            picker.setSelectedItemPosition(selectedPosition);
        }
        if (notify) dispatch();
    }

    /** The item in the middle of the wheel, null when there is none. */
    public WheelItem<T> getSelectedItem() {
        if (picker == null || items.isEmpty()) return null;
        int position = picker.getCurrentItemPosition();
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    private void dispatch() {
        if (listener == null) return;
        WheelItem<T> selected = getSelectedItem();
        listener.onItemSelected(selected != null ? selected.getValue() : null);
    }
}
