// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.Fragment;
import java.util.ArrayList;

public class ActionSheetBuilder {
    public static ArrayList<ActionSheetItem> buildActions(int p0, long p1, long p2, boolean p3) {
        return null;
    }

    public static ArrayList<ActionSheetItem> buildItems(int p0, long p1, long p2, boolean p3) {
        return null;
    }

    public static boolean handleItemClick(ActionSheetItem p0, Fragment p1, int p2, long p3, long p4) {
        return false;
    }
}
