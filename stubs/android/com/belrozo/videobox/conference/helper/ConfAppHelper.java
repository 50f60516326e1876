// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ConfAppInfo;

public class ConfAppHelper {
    public static class ConfAppItem {
        public ConfAppInfo getAppInfo() {
            return null;
        }

        public AvatarView.Builder getAvatar() {
            return null;
        }

        public String getUsedBy() {
            return null;
        }

        public boolean hasAudioAccess() {
            return false;
        }

        public boolean hasChatAccess() {
            return false;
        }

        public boolean hasFilesAccess() {
            return false;
        }

        public boolean hasUsers() {
            return false;
        }

        public boolean hasVideoAccess() {
            return false;
        }

        public boolean isLoading() {
            return false;
        }

        public void setLoading(boolean flag) {
        }

        public void setIconPath(String iconPath) {
        }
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
