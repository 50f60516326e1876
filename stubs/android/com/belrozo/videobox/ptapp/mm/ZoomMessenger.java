// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp.mm;

import java.util.List;

/**
 * Every method in this stub returns null, zero or false, or ignores its arguments and does
 * nothing, and this includes the TimeInterval date getters, so none of it carries messenger state.
 */
public class ZoomMessenger {
    public String fetchPreviewGroupInfo(String a) {
        return null;
    }
    public ZoomBuddy getBuddyWithJID(String a) {
        return null;
    }
    public ZoomGroup getGroupById(String a) {
        return null;
    }
    public ZoomBuddy getMyself() {
        return null;
    }
    public ZoomPublicRoomSearchData getPublicRoomSearchData() {
        return null;
    }
    public ZoomChatSession getSessionById(String a) {
        return null;
    }
    public int getSubscribeRequestCount() {
        return 0;
    }
    public int getWorkLocation() {
        return 0;
    }
    public ZoomPersonalFolderMgr getZoomPersonalFolderMgr() {
        return null;
    }
    public boolean isConnectionGood() {
        return false;
    }
    public boolean isPoppedRequestTips() {
        return false;
    }
    public void setPoppedRequestTips() {
    }
    public boolean isMyContact(Object a) {
        return false;
    }
    public void TPV2_UnsubscribePresence(List<String> a) {
    }
    public Object getSubscribeRequestAt(int a) {
        return null;
    }
    public void setMeetingCardNewNotified(boolean a) {
    }
    public boolean modifyGroupProperty(String a, Object b, Object c, String d, Object e, Object f, Object g, Object h, Object i2, Object j, Object k) {
        return false;
    }
    public String setWorkLocation(int a) {
        return null;
    }
    public boolean checkChannelNameExists(String a) {
        return false;
    }
    public TimeInterval getStorageTimeInterval(boolean a) {
        return null;
    }
    public int editIMSettingGetOption() {
        return 0;
    }
    public int myNotesGetOption() {
        return 0;
    }
    public static class TimeInterval {
        public int getYear() {
            return 0;
        }
        public int getMonth() {
            return 0;
        }
        public int getDay() {
            return 0;
        }
    }
}
