// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.utils;

import android.view.View;
import com.google.android.material.snackbar.Snackbar;

public class ZmSnackbarUtils {
    public static Snackbar make(View view, String text) {
        return null;
    }
}
