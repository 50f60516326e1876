// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import us.zoom.uicommon.activity.ZMActivity;

public class KeyboardUtils {
    public static void hideSoftKeyboard(FragmentActivity p0, View p1) {
    }

    public static void hideSoftKeyboard(ZMActivity p0) {
    }

    public static void showSoftKeyboard(FragmentActivity p0, EditText p1) {
    }

    public static void hideKeyboard(Context context, View view) {
    }

    public static void hideKeyboard(ZMActivity activity) {
    }
}
