// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;

public class SoftKeyboardUtils {
    public static void hideSoftKeyboard(FragmentActivity p0, View p1) {
    }

    public static void showSoftKeyboard(FragmentActivity p0, EditText p1) {
    }
}
