// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.FragmentManager;
import java.util.ArrayList;

public class MemberSelectDialog {
    public static void show(FragmentManager p0, String p1, String p2, String p3, ArrayList<?> p4, int p5, int p6) {
    }
}
