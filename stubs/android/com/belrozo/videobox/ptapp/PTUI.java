// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.fragment.DisplayNameFragment;
import com.belrozo.videobox.fragment.SsoLoginFragment;
import com.belrozo.videobox.fragment.tablet.home.HomeFragment;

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
    public static class IPTMeetingListener {
    }
    public interface IPTUIListener {
        void onDataNetworkStatusChanged(boolean a);
        void onPTAppCustomEvent(int a, long b);
        void onPTAppEvent(int a, long b);
    }
    public static class SimplePTUIListener {
        public void onPTAppEvent(int a, long b) {
        }
    }
    public static class SinkChatProtListener {
    }
    public static PTUI getInstance() {
        return null;
    }
    public void addConfInvitationListener(IConfInvitationListener a) {
    }
    public void addPTMeetingListener(HomeFragment a) {
    }
    public void addPTUIListener(SimplePTUIListener a) {
    }
    public void addPTUIListener(DisplayNameFragment a) {
    }
    public void removeCheckVanityUrlListener(SsoLoginFragment a) {
    }
    public void removeConfInvitationListener(IConfInvitationListener a) {
    }
    public void removePTMeetingListener(HomeFragment a) {
    }
    public void removePTUIListener(IPTUIListener a) {
    }
    public void removePTUIListener(SimplePTUIListener a) {
    }
    public void addCheckVanityUrlListener(SsoLoginFragment a) {
    }
}
