// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.protos;

import us.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

/**
 * Imitates protobuf-style message classes for annotation, drawing and sharing data, but nothing is
 * parsed or stored, so every getter here returns null, 0 or false whatever bytes or values were
 * passed in.
 */
public class AnnotationProtos {
    public static class AvatarResponse {
        /**
         * Returns null for any input, unlike generated protobuf parseFrom, which returns a message
         * or throws InvalidProtocolBufferException on malformed bytes; every parseFrom in this
         * stub does the same.
         */
        public static AvatarResponse parseFrom(byte[] a) throws InvalidProtocolBufferException {
            return null;
        }
        public String getAvatarPath() {
            return null;
        }
        public int getRequestId() {
            return 0;
        }
        public int getRspCode() {
            return 0;
        }
        public String getUserId() {
            return null;
        }
    }
    public static class CloudWBContactList {
        public static CloudWBContactList parseFrom(byte[] a) throws InvalidProtocolBufferException {
            return null;
        }
        public List<AnnotationProtos.CloudWBContact> getContactList() {
            return null;
        }
    }
    public static class CloudWBUser {
        /**
         * Returns null, unlike generated protobuf newBuilder, which always returns a builder, so
         * chaining a setter onto this call throws NullPointerException.
         */
        public static CloudWBUser.Builder newBuilder() {
            return null;
        }
        public static class Builder {
            /**
             * Each setter ignores its argument and returns this without storing anything.
             */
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

            /**
             * Returns null rather than a message holding the values passed to the setters.
             */
            public CloudWBUser build() {
                return null;
            }
        }
    }
    public static class ContentMenuScribble {
        public static ContentMenuScribble parseFrom(byte[] a) throws InvalidProtocolBufferException {
            return null;
        }
        public int getLineWidth() {
            return 0;
        }
        /**
         * Message-typed getters return null here, while generated protobuf getters return the
         * default instance when the field is unset.
         */
        public AnnotationProtos.ContentMenuBase getRect() {
            return null;
        }
    }
    public static class ContextualMenuLine {
        public static ContextualMenuLine parseFrom(byte[] a) throws InvalidProtocolBufferException {
            return null;
        }
        public int getDashStyle() {
            return 0;
        }
        public int getEndLineHeadType() {
            return 0;
        }
        public int getLineThickness() {
            return 0;
        }
        public int getLineType() {
            return 0;
        }
        public AnnotationProtos.ContentMenuBase getRect() {
            return null;
        }
        public int getStartLineHeadType() {
            return 0;
        }
    }
    public static class ContextualMenuMulti {
        public static ContextualMenuMulti parseFrom(byte[] a) throws InvalidProtocolBufferException {
            return null;
        }
        public boolean getIsGroup() {
            return false;
        }
        public boolean getIsMultiColor() {
            return false;
        }
        public int getMultiAlignment() {
            return 0;
        }
        public int getMultiDistribute() {
            return 0;
        }
        public AnnotationProtos.ContentMenuBase getRect() {
            return null;
        }
    }
    public static class ContextualMenuShape {
        public static ContextualMenuShape parseFrom(byte[] a) throws InvalidProtocolBufferException {
            return null;
        }
        public AnnotationProtos.ContentMenuBase getRect() {
            return null;
        }
        public int getShapeType() {
            return 0;
        }
        public int getTranparency() {
            return 0;
        }
    }
    public static class ContextualMenuText {
        public static ContextualMenuText parseFrom(byte[] a) throws InvalidProtocolBufferException {
            return null;
        }
        public int getAlignment() {
            return 0;
        }
        public boolean getBold() {
            return false;
        }
        public int getFontSize() {
            return 0;
        }
        public boolean getItalic() {
            return false;
        }
        public AnnotationProtos.ContentMenuBase getRect() {
            return null;
        }
        /**
         * String getters return null here, while generated protobuf string getters return an empty
         * string when unset.
         */
        public String getText() {
            return null;
        }
        public boolean getUnderLine() {
            return false;
        }
    }
    public static class DASUserListResponse {
        public static DASUserListResponse parseFrom(byte[] a) throws InvalidProtocolBufferException {
            return null;
        }
        public String getAccountName() {
            return null;
        }
        /**
         * List getters return null here, while generated protobuf repeated-field getters return an
         * empty list.
         */
        public List<AnnotationProtos.AnnoUserInfo> getAnnoUserInfoListList() {
            return null;
        }
        public int getRequestId() {
            return 0;
        }
        public int getRspCode() {
            return 0;
        }
    }
    public static class DrawInfoList {
        public static DrawInfoList parseFrom(byte[] a) throws InvalidProtocolBufferException {
            return null;
        }
        public List<AnnotationProtos.DrawInfo> getDrawInfoList() {
            return null;
        }
    }
    public static class ShareLinkResponse {
        public static ShareLinkResponse parseFrom(byte[] a) throws InvalidProtocolBufferException {
            return null;
        }
        public int getRequestId() {
            return 0;
        }
        public int getRspCode() {
            return 0;
        }
        public int getShareRole() {
            return 0;
        }
        public int getShareScope() {
            return 0;
        }
        public String getShareUrl() {
            return null;
        }
    }
    public static class AnnoUserInfo {
    }
    public static class CloudWBContact {
    }
    public static class ContentMenuBase {
        public float getBottom() {
            return 0;
        }
        public int getColor() {
            return 0;
        }
        public float getLeft() {
            return 0;
        }
        public float getRight() {
            return 0;
        }
        public float getTop() {
            return 0;
        }
    }
    public static class DrawAnnoGradientBrush {
    }
    public static class DrawAnnoPath {
    }
    public static class DrawEllipseInfo {
        public int getAlpha() {
            return 0;
        }
        public boolean getBStroke() {
            return false;
        }
        public int getCapStyle() {
            return 0;
        }
        public int getColor() {
            return 0;
        }
        public int getDashPattern() {
            return 0;
        }
        public float getEndX() {
            return 0;
        }
        public float getEndY() {
            return 0;
        }
        public int getLineJoin() {
            return 0;
        }
        public float getStartX() {
            return 0;
        }
        public float getStartY() {
            return 0;
        }
        public float getWidth() {
            return 0;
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
        public float getBottom() {
            return 0;
        }
        public String getImagePath() {
            return null;
        }
        public float getLeft() {
            return 0;
        }
        public float getRight() {
            return 0;
        }
        public float getTop() {
            return 0;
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
        /**
         * Every has method here returns false whichever sub-message is set, whereas generated
         * protobuf has methods report whether that field is present.
         */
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
        public int getAlpha() {
            return 0;
        }
        public boolean getBStroke() {
            return false;
        }
        public int getCapStyle() {
            return 0;
        }
        public int getColor() {
            return 0;
        }
        public int getDashPattern() {
            return 0;
        }
        public List<AnnotationProtos.DrawAnnoPath> getDrawAnnoPathList() {
            return null;
        }
        public int getLineJoin() {
            return 0;
        }
        public float getWidth() {
            return 0;
        }
    }
    public static class DrawRectangleInfo {
        public int getAlpha() {
            return 0;
        }
        public boolean getBStroke() {
            return false;
        }
        public float getBottom() {
            return 0;
        }
        public int getCapStyle() {
            return 0;
        }
        public int getColor() {
            return 0;
        }
        public int getDashPattern() {
            return 0;
        }
        public float getLeft() {
            return 0;
        }
        public int getLineJoin() {
            return 0;
        }
        public float getRight() {
            return 0;
        }
        public float getTop() {
            return 0;
        }
        public float getWidth() {
            return 0;
        }
    }
    public static class DrawTextInfo {
        public float getBottom() {
            return 0;
        }
        public int getColor() {
            return 0;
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
        public boolean getIsUnderLine() {
            return false;
        }
        public float getLeft() {
            return 0;
        }
        public float getRight() {
            return 0;
        }
        public String getText() {
            return null;
        }
        public int getTextAlignment() {
            return 0;
        }
        public float getTop() {
            return 0;
        }
        public boolean getWordWarp() {
            return false;
        }
    }
    public static class StrokeLineInfo {
        public int getAlpha() {
            return 0;
        }
        public int getCapStyle() {
            return 0;
        }
        public int getColor() {
            return 0;
        }
        public int getDashPattern() {
            return 0;
        }
        public float getEndPointX() {
            return 0;
        }
        public float getEndPointY() {
            return 0;
        }
        public int getLineJoin() {
            return 0;
        }
        public float getStartPointX() {
            return 0;
        }
        public float getStartPointY() {
            return 0;
        }
        public float getWidth() {
            return 0;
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
