// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;

public class ActionSheetItem {
    public ActionSheetItem(String p0, int p1, boolean p2, int p3) {
    }

    public ActionSheetItem(String p0, int p1, boolean p2, int p3, MeetingInfoProtos.CountryCode p4) {
    }

    public String getLabel() {
        return null;
    }
}
