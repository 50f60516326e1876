// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

import java.util.List;

public class ZoomPersonalFolderUI {
    public interface IZoomPersonalFolderUIListener {
    }
    public static class SimpleZoomPersonalFolderUIListener implements IZoomPersonalFolderUIListener {
        public void Notify_CreateFolder(IMProtos.CreatePersonalFolderParam a) {
        }
        public void Notify_DeleteFolder(String a) {
        }
        public void Notify_PersonalFolderDataReady() {
        }
        public void Notify_UpdateFolder(List<IMProtos.PersonalFolderInfo> a) {
        }
        public void On_CreateFolder(IMProtos.CreatePersonalFolderParam a, String b, int c) {
        }
        public void On_DeleteFolder(String a, String b, int c) {
        }
        public void On_UpdateFolder(List<IMProtos.PersonalFolderInfo> a, String b, int c) {
        }
    }
    public static ZoomPersonalFolderUI getInstance() {
        return null;
    }
    public void removeListener(IZoomPersonalFolderUIListener a) {
    }
    public void addListener(ZoomPersonalFolderUI.IZoomPersonalFolderUIListener a) {
    }
}
