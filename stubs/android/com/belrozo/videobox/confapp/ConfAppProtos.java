// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

public class ConfAppProtos {
    public static class ActiveShareUserInfo {
        public Object getActiveUserID() {
            return null;
        }

        public Object getConfInstType() {
            return null;
        }
    }

    public static class CmmIdpIdentity {
        public Object getAdn() {
            return null;
        }

        public String getEmail() {
            return null;
        }

        public boolean getIsValid() {
            return false;
        }

        public String getName() {
            return null;
        }

        public Object getType() {
            return null;
        }
    }

    public static class CmmWaitingRoomSplashData {
        public String getDescription() {
            return null;
        }

        public String getLogoPath() {
            return null;
        }

        public String getTitle() {
            return null;
        }

        public int getVideoDownloadStatus() {
            return 0;
        }

        public String getVideoPath() {
            return null;
        }
    }

    public static class CustomInterpreteLanInfo {
        public String getDisplayName() {
            return null;
        }

        public Object getIconContent() {
            return null;
        }
    }

    public static class MeetingInteractInfo {
        public static Object newBuilder() {
            return null;
        }
    }

    public static class CloudDocumentItem {
        public Object getDocID() {
            return null;
        }

        public Object getDocName() {
            return null;
        }

        public Object getPreviewPath() {
            return null;
        }
    }
}
