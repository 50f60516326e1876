// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.dialog;

import android.widget.DatePicker;

public class SimpleDatePickerDialog {
    public void dismiss() {
    }
    public boolean isShowing() {
        return false;
    }
    public void setMaxDate(long p0) {
    }
    public void setMinDate(long p0) {
    }
    public void show() {
    }
    public void onDateSelected(DatePicker view, int date_year, int date_month, int date_day) {
    }
}
