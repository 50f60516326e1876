// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp.mm;

import java.util.List;

public class ZoomMessenger {
    public Object TPV2_UnsubscribePresence(List<String> a) {
        return null;
    }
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
    public Object getSubscribeRequestAt(int a) {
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
    public Object setMeetingCardNewNotified(boolean a) {
        return null;
    }
    public void setPoppedRequestTips() {
    }
    public boolean isMyContact(Object a) {
        return false;
    }
}
