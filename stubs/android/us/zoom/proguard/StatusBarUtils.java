// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;
import com.belrozo.videobox.conference.ui.ZmFoldableConfActivity;

public class StatusBarUtils {
    public static int getStatusBarHeight(Context p0) {
        return 0;
    }
    public static int getStatusBarHeight(ZmFoldableConfActivity p0) {
        return 0;
    }
    public static void setStatusBarTransparent(Activity p0, boolean p1) {
    }
}
