// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.protos;

public class AnnotationProtos {
    public static class AvatarResponse {
        public static AvatarResponse parseFrom(byte[] a) {
            return null;
        }
    }
    public static class CloudWBContactList {
        public static CloudWBContactList parseFrom(byte[] a) {
            return null;
        }
    }
    public static class CloudWBUser {
        public static CloudWBUser.Builder newBuilder() {
            return null;
        }
        public static class Builder {
        }
    }
    public static class ContentMenuScribble {
        public static ContentMenuScribble parseFrom(byte[] a) {
            return null;
        }
    }
    public static class ContextualMenuLine {
        public static ContextualMenuLine parseFrom(byte[] a) {
            return null;
        }
    }
    public static class ContextualMenuMulti {
        public static ContextualMenuMulti parseFrom(byte[] a) {
            return null;
        }
    }
    public static class ContextualMenuShape {
        public static ContextualMenuShape parseFrom(byte[] a) {
            return null;
        }
    }
    public static class ContextualMenuText {
        public static ContextualMenuText parseFrom(byte[] a) {
            return null;
        }
    }
    public static class DASUserListResponse {
        public static DASUserListResponse parseFrom(byte[] a) {
            return null;
        }
    }
    public static class DrawInfoList {
        public static DrawInfoList parseFrom(byte[] a) {
            return null;
        }
    }
    public static class ShareLinkResponse {
        public static ShareLinkResponse parseFrom(byte[] a) {
            return null;
        }
    }
    public static class AnnoUserInfo {
    }
    public static class CloudWBContact {
    }
    public static class ContentMenuBase {
    }
    public static class DrawAnnoGradientBrush {
    }
    public static class DrawAnnoPath {
    }
    public static class DrawEllipseInfo {
    }
    public static class DrawGradientPathInfo {
    }
    public static class DrawImageInfo {
    }
    public static class DrawInfo {
    }
    public static class DrawPathInfo {
    }
    public static class DrawRectangleInfo {
    }
    public static class DrawTextInfo {
    }
    public static class StrokeLineInfo {
    }
    public static class UserInfoAndPrivilege {
    }
}
