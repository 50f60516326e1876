// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class PTUI {
    public static class ICheckVanityUrlListener {
    }
    public static class IConfInvitationListener {
    }
    public static class INetworkConnectionListener {
    }
    public static class IPTMeetingListener {
    }
    public static class IPTUIListener {
    }
    public static class SimplePTUIListener {
    }
    public static class SinkChatProtListener {
    }
}
