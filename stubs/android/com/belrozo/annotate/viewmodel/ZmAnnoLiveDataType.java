// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.viewmodel;

public enum ZmAnnoLiveDataType {
    AnnoNewCurrentUserUpdate,
    AnnoNewDCSUserDataListChanged,
    AnnoNewDcsAvatarChanged,
    AnnoNewOnResponseDASUserList,
    AnnoNewOnResponseSharing,
    AnnoNewOnResponseSharingLink,
    AnnoNewSetProfileAvatarVisible
}
