// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

public class ActivityStarter {
    public static boolean startActivityForResult(FragmentActivity p0, Intent p1, int p2) {
        return false;
    }
}
