// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

import java.util.List;

/**
 * Every getter returns null, zero or false, so ids, names and lists read from these messages are
 * never filled in. Code that loops over a returned list gets null, not an empty list.
 */
public class IMProtos {
    public static class AddMemberToPersonalFolderParam {
        public String getFolderId() {
            return null;
        }
        public List<IMProtos.PersonalFolderItem> getMembersAddedList() {
            return null;
        }
        public List<IMProtos.PersonalFolderRemoveItem> getMembersRemovedList() {
            return null;
        }
        public List<IMProtos.PersonalFolderItem> getMembersUpdatedList() {
            return null;
        }
    }
    public static class ChatClassificationInfo {
        public String getId() {
            return null;
        }
    }
    public static class CreatePersonalFolderParam {
        public IMProtos.PersonalFolderInfo getInfo() {
            return null;
        }
    }
    public static class EmailUserInfo {
        public int getJoinGroupNotAllowedReason() {
            return 0;
        }
    }
    public static class FileEventInfoRsp {
        public int getAction() {
            return 0;
        }

        public String getSessionId() {
            return null;
        }

        public int getNodetype() {
            return 0;
        }

        public String getFileId() {
            return null;
        }

        public String getName() {
            return null;
        }

        public String getParentId() {
            return null;
        }

        public String getOriginalParentId() {
            return null;
        }
    }
    public static class FileFilterSearchResult {
        public String getFileId() {
            return null;
        }
        public String getFolderId() {
            return null;
        }
        public String getFolderName() {
            return null;
        }
    }
    public static class FileFilterSearchResults {
        public long getTotalSize() {
            return 0;
        }
        public String getSearchAfter() {
            return null;
        }

        public List<FileFilterSearchResult> getSearchResultList() {
            return null;
        }
    }
    public static class PersonalFolderInfo {
        /**
         * newBuilder returns null, so chaining setName, setFolderId, setIndex or build on its
         * result throws NullPointerException.
         */
        public static PersonalFolderInfo.Builder newBuilder() {
            return null;
        }
        public static class Builder {
            public Builder setName(String a) {
                return this;
            }

            public Builder setFolderId(String a) {
                return this;
            }

            public Builder setIndex(int a) {
                return this;
            }

            public PersonalFolderInfo build() {
                return null;
            }
        }
        public String getFolderId() {
            return null;
        }
        public int getIndex() {
            return 0;
        }
        public String getName() {
            return null;
        }
        public String getVersion() {
            return null;
        }
    }
    public static class PersonalFolderInfoList {
        public List<IMProtos.PersonalFolderInfo> getFolderInfosList() {
            return null;
        }
    }
    public static class PersonalFolderItem {
        public int getIndex() {
            return 0;
        }
        public String getSessionId() {
            return null;
        }
    }
    public static class PersonalFolderItemList {
        public List<IMProtos.PersonalFolderItem> getFoldersList() {
            return null;
        }
    }
    public static class PersonalFolderRemoveItem {
        public String getFolderId() {
            return null;
        }
        public List<String> getSessionIdsList() {
            return null;
        }
    }
    public static class PrevewGroupInfo {
        public String getGroupID() {
            return null;
        }
        public String getGroupName() {
            return null;
        }
        public String getReqID() {
            return null;
        }
        public int getResult() {
            return 0;
        }
    }
    public static class SessionMessageInfo {
        public String getSession() {
            return null;
        }
    }
    public static class SessionMessageInfoMap {
        public List<SessionMessageInfo> getInfosList() {
            return null;
        }
    }
    public static class UpdatePersonalFolderMemberParam {
        public String getFolderId() {
            return null;
        }
        public List<IMProtos.PersonalFolderItem> getMembersListList() {
            return null;
        }
    }
    public static class zGroupProperty {
        public int getAnnounceType() {
            return 0;
        }
        public List<String> getAnnouncersList() {
            return null;
        }
        public boolean getIsExternalUsersCanAddExternalUsers() {
            return false;
        }
        public boolean getIsMuc() {
            return false;
        }
        public boolean getIsNewMemberCanSeeMessageHistory() {
            return false;
        }
        public boolean getIsPublic() {
            return false;
        }
        public boolean getIsRestrictSameOrg() {
            return false;
        }
        public String getName() {
            return null;
        }
    }
}
