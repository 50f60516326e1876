// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

import us.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

/**
 * String, list and nested-message getters return null here, where generated protobuf gives an
 * empty string, an empty list or a default instance.
 */
public class PTAppProtos {
    public static class BookmarkInfo {
        /**
         * newBuilder and build return null here, so a chained builder call throws
         * NullPointerException; protobuf builders return objects.
         */
        public static BookmarkInfo.Builder newBuilder() {
            return null;
        }
        public static class Builder {
            public Builder setName(String a) {
                return this;
            }

            public Builder setUrl(String a) {
                return this;
            }

            public BookmarkInfo build() {
                return null;
            }
        }
        public String getName() {
            return null;
        }
        public String getUrl() {
            return null;
        }
    }
    public static class BookmarkList {
        public List<PTAppProtos.BookmarkInfo> getBookmarksList() {
            return null;
        }
        public String getHash() {
            return null;
        }
    }
    public static class BookmarkListRequestInfo {
        public static BookmarkListRequestInfo.Builder newBuilder() {
            return null;
        }
        public static class Builder {
            public Builder setType(int a) {
                return this;
            }

            public Builder setHash(String a) {
                return this;
            }

            public Builder addBookmarks(BookmarkInfo a) {
                return this;
            }

            public BookmarkListRequestInfo build() {
                return null;
            }
        }
        /**
         * Returns null here; a protobuf message serializes to a byte array, which is empty for an
         * empty message.
         */
        public byte[] toByteArray() {
            return null;
        }
    }
    public static class ChangedBuddyGroups {
    }
    public static class DetectZoomRoomResponse {
        /**
         * Returns null without parsing or throwing; protobuf parseFrom returns a message or throws
         * InvalidProtocolBufferException.
         */
        public static DetectZoomRoomResponse parseFrom(byte[] a) throws InvalidProtocolBufferException {
            return null;
        }
        public int getErrCode() {
            return 0;
        }
    }
    public static class FileStorageAuthResult {
        public boolean getResult() {
            return false;
        }
    }
    public static class FileStorageGetRootNodeInfoResult {
        public String getSessionId() {
            return null;
        }

        public RootNodeInfo getRootNodeInfo() {
            return null;
        }

        public BaseResult getBaseResult() {
            return null;
        }
    }
    public static class BaseResult {
        public String getReqId() {
            return null;
        }

        public long getRetCode() {
            return 0;
        }

        public String getErrorMessage() {
            return null;
        }

        public String getOauthLink() {
            return null;
        }
    }
    public static class RootNodeInfo {
        public String getRootNodeId() {
            return null;
        }
    }
    public static class InAppBillingPush {
    }
    public static class InvitationItem {
        public static InvitationItem parseFrom(Object a) throws InvalidProtocolBufferException {
            return null;
        }
        public String getFromUserScreenName() {
            return null;
        }
        public boolean getIsTimeOut() {
            return false;
        }
        public long getMeetingNumber() {
            return 0;
        }
    }
    public static class MobileNotificationKey {
    }
    public static class PZRInfoList {
        public static PZRInfoList parseFrom(byte[] a) throws InvalidProtocolBufferException {
            return null;
        }
    }
    public static class UpdateBookMarkListResult {
        public String getRequestID() {
            return null;
        }
        public int getResult() {
            return 0;
        }
    }
    public static class UserLicenseProto {
        public int getEventCapacity() {
            return 0;
        }
        public int getMeetingCapacity() {
            return 0;
        }
        public int getWebinarCapacity() {
            return 0;
        }
    }
    public static class VideoDeviceDescriptionListProto {
        public int getListCount() {
            return 0;
        }
        public List<VideoDeviceDescriptionProto> getListList() {
            return null;
        }
    }
    public static class VideoDeviceDescriptionProto {
        public String getId() {
            return null;
        }
    }
    public static class WebLaunchedToLoginParam {
    }
    public static class ZoomWorkSpace {
        public CharSequence getPostfix() {
            return null;
        }
        public String getPrefix() {
            return null;
        }
    }
}
