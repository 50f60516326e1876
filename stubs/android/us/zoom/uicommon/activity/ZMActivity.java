// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.activity;

import android.app.Activity;
import androidx.appcompat.app.AppCompatActivity;
import us.zoom.libtools.helper.EventTaskManager;

public class ZMActivity extends AppCompatActivity {
    public static ZMActivity getFrontActivity() {
        return null;
    }

    public static int getInProcessActivityCountInStack() {
        return 0;
    }

    public static Activity getInProcessActivityInStackAt(int p0) {
        return null;
    }

    public EventTaskManager getNonNullEventTaskManagerOrThrowException() {
        return null;
    }

    public boolean isActive() {
        return false;
    }

    public void zm_requestPermissions(String[] p0, int p1) {
    }
}
