// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.FragmentActivity;

public class ConfActivityRegistry {
    public static void register(FragmentActivity p0) {
    }

    public static void unregister(FragmentActivity p0) {
    }
}
