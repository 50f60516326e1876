// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class ZmZRMgr {
    public static class PairedRoomInfo {
        public String getRoomJid() {
            return null;
        }
    }
    public static ZmZRMgr getInstance() {
        return null;
    }
    public void Indicate_BuddyPresenceChanged(String a) {
    }
    public ZmZRMgr.PairedRoomInfo getPairedZRInfo() {
        return null;
    }
    public boolean hasPairedZRInfo() {
        return false;
    }
    public void onListPersonalZoomRooms(PTAppProtos.PZRInfoList a) {
    }
    public void onLogout() {
    }
    public void onMyDeviceListUpdate() {
    }
    public void onRevokeClientZRPair(String a, boolean b) {
    }
    public void pairedZRActionOnOpenZoomWhiteboard(String a, int b, String c) {
    }
    public void refreshMyDeviceList() {
    }
    public void revokeClientZRPair() {
    }
}
