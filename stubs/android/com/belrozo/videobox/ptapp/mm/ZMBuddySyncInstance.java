// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp.mm;

import com.belrozo.videobox.ptapp.PTAppProtos;
import java.util.List;

public class ZMBuddySyncInstance {
    public static class ZMBuddyListListener {
    }
    public static ZMBuddySyncInstance getInsatance() {
        return null;
    }
    public void Indicate_BlockedUsersAdded(List<String> a) {
    }
    public void Indicate_BlockedUsersRemoved(List<String> a) {
    }
    public void Indicate_BlockedUsersUpdated() {
    }
    public void Indicate_BuddyAdded(String a, List<String> b) {
    }
    public void Indicate_BuddyGroupAdded() {
    }
    public void Indicate_BuddyGroupMembersAdded(String a, List<String> b) {
    }
    public void Indicate_BuddyGroupMembersChanged(PTAppProtos.ChangedBuddyGroups a, boolean b) {
    }
    public void Indicate_BuddyGroupMembersRemoved(String a, List<String> b) {
    }
    public void Indicate_BuddyGroupMembersUpdated(List<String> a) {
    }
    public void Indicate_BuddyGroupsRemoved(List<String> a) {
    }
    public void Indicate_BuddyPresenceChanged(String a) {
    }
    public void Indicate_GetContactsPresence(List<String> a, List<String> b) {
    }
    public void Indicate_OnlineBuddies(List<String> a) {
    }
    public void Indicate_VCardInfoReady(String a) {
    }
    public void addListener(ZMBuddyListListener a) {
    }
    public void clearAllBuddies() {
    }
    public void indicate_BuddyInfoUpdatedWithJID(String a) {
    }
    public void notifyPersonalGroupSync(int a, String b, List<String> c, String d, String e) {
    }
    public void onAddBuddyByJid(String a) {
    }
    public void onNotifySubscribeRequestUpdated(String a) {
    }
    public void onNotifySubscriptionAccepted(String a) {
    }
    public void onNotifySubscriptionDenied(String a) {
    }
    public void onPersonalGroupResponse(byte[] a) {
    }
    public void onPhoneABEvent() {
    }
    public void onSearchBuddyPicDownloaded(String a) {
    }
    public void on_RemoveBuddy(String a, int b) {
    }
    public void refreshAllBuddy() {
    }
    public void removeListener(ZMBuddyListListener a) {
    }
}
