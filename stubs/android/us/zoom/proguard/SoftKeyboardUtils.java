// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;

public class SoftKeyboardUtils {
    public static void hideSoftKeyboard(FragmentActivity p0, EditText p1) {
    }
}
