// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TimePicker;

public class TimePickerDialog {
    public TimePickerDialog(Context p0, TimePickerDialog.OnTimeSetListener p1, int p2, int p3, boolean p4) {
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener p0) {
    }

    public void show() {
    }

    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hour, int minute);
    }
}
