// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.confapp.CmmConfAppMgr;

import java.util.ArrayList;
import java.util.List;

public class ConfAppHelper {
    public static class ConfAppItem {
    }

    public static List<ConfAppHelper.ConfAppItem> getConfAppItems(CmmConfAppMgr cmmConfAppMgr, boolean flag) {
        return new ArrayList<>();
    }

    public static boolean isConfAppsEnabled(boolean flag) {
        return false;
    }

    public static boolean parseConfAppList(boolean flag) {
        return false;
    }
}
