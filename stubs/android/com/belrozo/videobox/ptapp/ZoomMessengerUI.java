// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.ptapp.mm.GroupAction;
import java.util.List;

public class ZoomMessengerUI {
    public interface IZoomMessengerUIListener {
    }
    public static class SimpleZoomMessengerUIListener implements IZoomMessengerUIListener {
        public void Indicate_BuddyPresenceChanged(String a) {
        }
        public void Indicate_GetContactsPresence(List<String> a, List<String> b) {
        }
        public void Indicate_OnlineBuddies(List<String> a) {
        }
        public void Indicate_WorkLocationSet(String a, int b) {
        }
        public void Notify_MyDeviceListInfoReady() {
        }
        public void Notify_MyDeviceListPresenceChange() {
        }
        public void indicate_BuddyBlockedByIB(List<String> a) {
        }
        public void notify_PreviewGroupInfoReceivedImpl(IMProtos.PrevewGroupInfo a) {
        }
        public void onConfirm_MessageSent(String a, String b, int c) {
        }
        public void onGroupAction(int a, GroupAction b, String c) {
        }
        public void onIndicateBuddyListUpdated() {
        }
        public void onIndicateInfoUpdatedWithJID(String a) {
        }
        public boolean onIndicateMessageReceived(String a, String b, String c) {
            return false;
        }
        public void onNotify_ChatSessionListUpdate() {
        }
        public void onNotify_MUCGroupInfoUpdatedImpl(String a) {
        }
        public void onRemoveBuddy(String a, int b) {
        }
        public void onSearchBuddyByKeyV2(String a, String b, String c, int d) {
        }
        public void onSearchBuddyPicDownloaded(String a) {
        }
    }
    public static ZoomMessengerUI getInstance() {
        return null;
    }
    public void addListener(IZoomMessengerUIListener a) {
    }
    public void removeListener(IZoomMessengerUIListener a) {
    }
}
