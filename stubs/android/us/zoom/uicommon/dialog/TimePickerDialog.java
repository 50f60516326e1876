// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.dialog;

import android.content.DialogInterface;
import android.widget.TimePicker;

public class TimePickerDialog {
    public Object setOnDismissListener(DialogInterface.OnDismissListener p0) {
        return null;
    }
    public void show() {
    }
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    }
}
