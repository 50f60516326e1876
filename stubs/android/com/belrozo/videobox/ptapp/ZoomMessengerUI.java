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
        public void FT_DownloadByFileID_OnProgress(String a, String b, int c, int d, int e) {
        }
        public void Indicate_FileActionStatus(int a, String b, String c, String d, String e, String f) {
        }
        public void Indicate_FileAttachInfoUpdate(String a, String b, int c) {
        }
        public void Indicate_FileDeleted(String a, String b, int c) {
        }
        public void Indicate_FileDownloaded(String a, String b, int c) {
        }
        public void Indicate_FileShared(String a, String b, String c, String d, String e, int f) {
        }
        public void Indicate_FileUnshared(String a, String b, int c) {
        }
        public void Indicate_NewFileSharedByOthers(String a) {
        }
        public void Indicate_PreviewDownloaded(String a, String b, int c) {
        }
        public void Indicate_QuerySessionFilesResponse(String a, String b, int c, List<String> d, long e, long f) {
        }
        public void Indicate_RenameFileResponse(int a, String b, String c, String d) {
        }
        public void Indicate_ThirdPartyFileStorageEvent(IMProtos.FileEventInfoRsp a) {
        }
        public void NotifyOutdatedHistoryRemoved(List<String> a, long b) {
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
