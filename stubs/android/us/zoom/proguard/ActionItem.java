// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import us.zoom.uicommon.model.ZMMenuItem;

public class ActionItem extends ZMMenuItem {
    public ActionItem(String p0, int p1) {
    }
}
