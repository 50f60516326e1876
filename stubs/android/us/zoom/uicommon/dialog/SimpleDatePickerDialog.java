// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.dialog;

import android.widget.DatePicker;
import androidx.fragment.app.FragmentActivity;

public class SimpleDatePickerDialog {
    public SimpleDatePickerDialog(FragmentActivity p0, SimpleDatePickerDialog.OnDateSelectedListener p1, int p2, int p3, int p4) {
    }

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

    public interface OnDateSelectedListener {
        void onDateSelected(DatePicker view, int year, int month, int day);
    }
}
