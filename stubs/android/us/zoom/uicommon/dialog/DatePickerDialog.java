// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

public class DatePickerDialog {
    public DatePickerDialog(Context p0, DatePickerDialog.OnDateSetListener p1, int p2, int p3, int p4) {
    }

    public void setMinDate(long p0) {
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener p0) {
    }

    public void show() {
    }

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int month, int day);
    }
}
