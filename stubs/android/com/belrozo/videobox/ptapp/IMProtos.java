// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class IMProtos {
    public static class AddMemberToPersonalFolderParam {
    }
    public static class ChatClassificationInfo {
        public String getId() {
            return null;
        }
    }
    public static class CreatePersonalFolderParam {
    }
    public static class EmailUserInfo {
    }
    public static class FileEventInfoRsp {
    }
    public static class FileFilterSearchResult {
    }
    public static class FileFilterSearchResults {
    }
    public static class PersonalFolderInfo {
        public static PersonalFolderInfo.Builder newBuilder() {
            return null;
        }
        public static class Builder {
        }
    }
    public static class PersonalFolderInfoList {
    }
    public static class PersonalFolderItem {
    }
    public static class PersonalFolderItemList {
    }
    public static class PersonalFolderRemoveItem {
    }
    public static class PrevewGroupInfo {
    }
    public static class SessionMessageInfo {
    }
    public static class SessionMessageInfoMap {
    }
    public static class UpdatePersonalFolderMemberParam {
    }
    public static class zGroupProperty {
    }
}
