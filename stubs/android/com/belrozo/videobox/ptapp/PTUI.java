// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

import us.zoom.proguard.DeepLinkInfo;

public class PTUI {
    public interface ICheckVanityUrlListener {
        void onCheckyVanityUrl(boolean a, int b);
    }
    public static class IConfInvitationListener {
        public void onCallAccepted(PTAppProtos.InvitationItem a) {
        }
        public void onCallDeclined(PTAppProtos.InvitationItem a) {
        }
        public void onConfInvitation(PTAppProtos.InvitationItem a) {
        }
    }
    public static class INetworkConnectionListener {
        public void onProxySettingNotification(String a, int b) {
        }
    }
    public interface IPTMeetingListener {
    }
    public interface IPTUIListener {
        void onDataNetworkStatusChanged(boolean a);
        void onPTAppCustomEvent(int a, long b);
        void onPTAppEvent(int a, long b);
    }
    public static class SimplePTUIListener implements IPTUIListener {
        public void onDataNetworkStatusChanged(boolean a) {
        }

        public void onPTAppCustomEvent(int a, long b) {
        }

        public void onPTAppEvent(int a, long b) {
        }
    }
    public interface SinkChatProtListener {
        void onChatProtEvent(ChatProtEventType a, DeepLinkInfo b, UrlLaunchErrorCode c);
    }
    public static PTUI getInstance() {
        return null;
    }
    public void addConfInvitationListener(IConfInvitationListener a) {
    }
    public void addPTMeetingListener(IPTMeetingListener a) {
    }
    public void addPTUIListener(IPTUIListener a) {
    }
    public void removeCheckVanityUrlListener(ICheckVanityUrlListener a) {
    }
    public void removeConfInvitationListener(IConfInvitationListener a) {
    }
    public void removePTMeetingListener(IPTMeetingListener a) {
    }
    public void removePTUIListener(IPTUIListener a) {
    }
    public void addCheckVanityUrlListener(ICheckVanityUrlListener a) {
    }
}
