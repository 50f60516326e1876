// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.view.View;
import androidx.fragment.app.FragmentActivity;

public class InputMethodUtils {
    public static void hideSoftKeyboard(FragmentActivity p0, View p1) {
    }
}
