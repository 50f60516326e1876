// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class PTAppProtos {
    public static class BookmarkInfo {
        public static BookmarkInfo.Builder newBuilder() {
            return null;
        }
        public static class Builder {
        }
    }
    public static class BookmarkList {
    }
    public static class BookmarkListRequestInfo {
        public static BookmarkListRequestInfo.Builder newBuilder() {
            return null;
        }
        public static class Builder {
        }
    }
    public static class ChangedBuddyGroups {
    }
    public static class DetectZoomRoomResponse {
        public static DetectZoomRoomResponse parseFrom(byte[] a) {
            return null;
        }
    }
    public static class FileStorageAuthResult {
    }
    public static class FileStorageGetRootNodeInfoResult {
    }
    public static class InAppBillingPush {
    }
    public static class InvitationItem {
        public static InvitationItem parseFrom(Object a) {
            return null;
        }
    }
    public static class MobileNotificationKey {
    }
    public static class PZRInfoList {
        public static PZRInfoList parseFrom(byte[] a) {
            return null;
        }
    }
    public static class UpdateBookMarkListResult {
    }
    public static class UserLicenseProto {
    }
    public static class VideoDeviceDescriptionListProto {
    }
    public static class VideoDeviceDescriptionProto {
    }
    public static class WebLaunchedToLoginParam {
    }
    public static class ZoomWorkSpace {
    }
}
