// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

public class ConfAppProtos {
    public static class ActiveShareUserInfo {
    }

    public static class CmmIdpIdentity {
    }

    public static class CmmWaitingRoomSplashData {
    }

    public static class CustomInterpreteLanInfo {
    }

    public static class MeetingInteractInfo {
    }

    public static class CloudDocumentItem {
    }
}
