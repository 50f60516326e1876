// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.protos;

import java.util.List;

public class AnnotationProtos {
    public static class AvatarResponse {
        public static AvatarResponse parseFrom(byte[] a) {
            return null;
        }
        public String getAvatarPath() {
            return null;
        }
        public Object getRequestId() {
            return null;
        }
        public Object getRspCode() {
            return null;
        }
        public String getUserId() {
            return null;
        }
    }
    public static class CloudWBContactList {
        public static CloudWBContactList parseFrom(byte[] a) {
            return null;
        }
        public List<AnnotationProtos.CloudWBContact> getContactList() {
            return null;
        }
    }
    public static class CloudWBUser {
        public static CloudWBUser.Builder newBuilder() {
            return null;
        }
        public static class Builder {
            public Builder setId(String a) {
                return this;
            }

            public Builder setName(String a) {
                return this;
            }

            public Builder setAvatar(String a) {
                return this;
            }

            public Builder setRole(int a) {
                return this;
            }

            public Builder setType(int a) {
                return this;
            }

            public CloudWBUser build() {
                return null;
            }
        }
    }
    public static class ContentMenuScribble {
        public static ContentMenuScribble parseFrom(byte[] a) {
            return null;
        }
        public Object getLineWidth() {
            return null;
        }
        public AnnotationProtos.ContentMenuBase getRect() {
            return null;
        }
    }
    public static class ContextualMenuLine {
        public static ContextualMenuLine parseFrom(byte[] a) {
            return null;
        }
        public Object getDashStyle() {
            return null;
        }
        public Object getEndLineHeadType() {
            return null;
        }
        public Object getLineThickness() {
            return null;
        }
        public Object getLineType() {
            return null;
        }
        public AnnotationProtos.ContentMenuBase getRect() {
            return null;
        }
        public Object getStartLineHeadType() {
            return null;
        }
    }
    public static class ContextualMenuMulti {
        public static ContextualMenuMulti parseFrom(byte[] a) {
            return null;
        }
        public Object getIsGroup() {
            return null;
        }
        public Object getIsMultiColor() {
            return null;
        }
        public Object getMultiAlignment() {
            return null;
        }
        public Object getMultiDistribute() {
            return null;
        }
        public AnnotationProtos.ContentMenuBase getRect() {
            return null;
        }
    }
    public static class ContextualMenuShape {
        public static ContextualMenuShape parseFrom(byte[] a) {
            return null;
        }
        public AnnotationProtos.ContentMenuBase getRect() {
            return null;
        }
        public Object getShapeType() {
            return null;
        }
        public Object getTranparency() {
            return null;
        }
    }
    public static class ContextualMenuText {
        public static ContextualMenuText parseFrom(byte[] a) {
            return null;
        }
        public Object getAlignment() {
            return null;
        }
        public Object getBold() {
            return null;
        }
        public float getFontSize() {
            return 0;
        }
        public Object getItalic() {
            return null;
        }
        public AnnotationProtos.ContentMenuBase getRect() {
            return null;
        }
        public Object getText() {
            return null;
        }
        public Object getUnderLine() {
            return null;
        }
    }
    public static class DASUserListResponse {
        public static DASUserListResponse parseFrom(byte[] a) {
            return null;
        }
        public Object getAccountName() {
            return null;
        }
        public List<AnnotationProtos.AnnoUserInfo> getAnnoUserInfoListList() {
            return null;
        }
        public Object getRequestId() {
            return null;
        }
        public Object getRspCode() {
            return null;
        }
    }
    public static class DrawInfoList {
        public static DrawInfoList parseFrom(byte[] a) {
            return null;
        }
        public List<AnnotationProtos.DrawInfo> getDrawInfoList() {
            return null;
        }
    }
    public static class ShareLinkResponse {
        public static ShareLinkResponse parseFrom(byte[] a) {
            return null;
        }
        public Object getRequestId() {
            return null;
        }
        public Object getRspCode() {
            return null;
        }
        public Object getShareRole() {
            return null;
        }
        public Object getShareScope() {
            return null;
        }
        public Object getShareUrl() {
            return null;
        }
    }
    public static class AnnoUserInfo {
    }
    public static class CloudWBContact {
    }
    public static class ContentMenuBase {
        public Object getBottom() {
            return null;
        }
        public Object getColor() {
            return null;
        }
        public float getLeft() {
            return 0;
        }
        public Object getRight() {
            return null;
        }
        public Object getTop() {
            return null;
        }
    }
    public static class DrawAnnoGradientBrush {
    }
    public static class DrawAnnoPath {
    }
    public static class DrawEllipseInfo {
        public Object getAlpha() {
            return null;
        }
        public boolean getBStroke() {
            return false;
        }
        public Object getCapStyle() {
            return null;
        }
        public Object getColor() {
            return null;
        }
        public Object getDashPattern() {
            return null;
        }
        public Object getEndX() {
            return null;
        }
        public Object getEndY() {
            return null;
        }
        public Object getLineJoin() {
            return null;
        }
        public Object getStartX() {
            return null;
        }
        public Object getStartY() {
            return null;
        }
        public Object getWidth() {
            return null;
        }
    }
    public static class DrawGradientPathInfo {
        public AnnotationProtos.DrawAnnoGradientBrush getDrawAnnoGradientBrush() {
            return null;
        }
        public List<AnnotationProtos.DrawAnnoPath> getDrawAnnoPathList() {
            return null;
        }
    }
    public static class DrawImageInfo {
        public Object getBottom() {
            return null;
        }
        public String getImagePath() {
            return null;
        }
        public float getLeft() {
            return 0;
        }
        public Object getRight() {
            return null;
        }
        public Object getTop() {
            return null;
        }
    }
    public static class DrawInfo {
        public AnnotationProtos.DrawEllipseInfo getDrawEllipseInfo() {
            return null;
        }
        public AnnotationProtos.DrawGradientPathInfo getDrawGradientPathInfo() {
            return null;
        }
        public AnnotationProtos.DrawImageInfo getDrawImageInfo() {
            return null;
        }
        public AnnotationProtos.DrawPathInfo getDrawPathInfo() {
            return null;
        }
        public AnnotationProtos.DrawRectangleInfo getDrawRectangleInfo() {
            return null;
        }
        public AnnotationProtos.DrawTextInfo getDrawTextInfo() {
            return null;
        }
        public AnnotationProtos.StrokeLineInfo getStrokeLineInfo() {
            return null;
        }
        public boolean hasDrawEllipseInfo() {
            return false;
        }
        public boolean hasDrawGradientPathInfo() {
            return false;
        }
        public boolean hasDrawImageInfo() {
            return false;
        }
        public boolean hasDrawPathInfo() {
            return false;
        }
        public boolean hasDrawRectangleInfo() {
            return false;
        }
        public boolean hasDrawTextInfo() {
            return false;
        }
        public boolean hasStrokeLineInfo() {
            return false;
        }
    }
    public static class DrawPathInfo {
        public Object getAlpha() {
            return null;
        }
        public boolean getBStroke() {
            return false;
        }
        public Object getCapStyle() {
            return null;
        }
        public Object getColor() {
            return null;
        }
        public Object getDashPattern() {
            return null;
        }
        public List<AnnotationProtos.DrawAnnoPath> getDrawAnnoPathList() {
            return null;
        }
        public Object getLineJoin() {
            return null;
        }
        public Object getWidth() {
            return null;
        }
    }
    public static class DrawRectangleInfo {
        public Object getAlpha() {
            return null;
        }
        public boolean getBStroke() {
            return false;
        }
        public Object getBottom() {
            return null;
        }
        public Object getCapStyle() {
            return null;
        }
        public Object getColor() {
            return null;
        }
        public Object getDashPattern() {
            return null;
        }
        public float getLeft() {
            return 0;
        }
        public Object getLineJoin() {
            return null;
        }
        public Object getRight() {
            return null;
        }
        public Object getTop() {
            return null;
        }
        public Object getWidth() {
            return null;
        }
    }
    public static class DrawTextInfo {
        public Object getBottom() {
            return null;
        }
        public Object getColor() {
            return null;
        }
        public float getFontSize() {
            return 0;
        }
        public boolean getIsBold() {
            return false;
        }
        public boolean getIsItalic() {
            return false;
        }
        public Object getIsUnderLine() {
            return null;
        }
        public float getLeft() {
            return 0;
        }
        public Object getRight() {
            return null;
        }
        public String getText() {
            return null;
        }
        public int getTextAlignment() {
            return 0;
        }
        public Object getTop() {
            return null;
        }
        public Object getWordWarp() {
            return null;
        }
    }
    public static class StrokeLineInfo {
        public Object getAlpha() {
            return null;
        }
        public Object getCapStyle() {
            return null;
        }
        public Object getColor() {
            return null;
        }
        public Object getDashPattern() {
            return null;
        }
        public Object getEndPointX() {
            return null;
        }
        public Object getEndPointY() {
            return null;
        }
        public Object getLineJoin() {
            return null;
        }
        public float getStartPointX() {
            return 0;
        }
        public Object getStartPointY() {
            return null;
        }
        public Object getWidth() {
            return null;
        }
    }
    public static class UserInfoAndPrivilege {
        public boolean getCanChangeTempRole() {
            return false;
        }
        public boolean getCanConvertTempTolePermanent() {
            return false;
        }
        public boolean getCanGetShareLink() {
            return false;
        }
        public boolean getCanInviteCollaborators() {
            return false;
        }
        public boolean getCanViewCollaborators() {
            return false;
        }
        public boolean getCanViewShareLinkSetting() {
            return false;
        }
    }
}
