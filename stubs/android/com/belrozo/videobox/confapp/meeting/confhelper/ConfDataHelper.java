// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.confhelper;

import android.net.Uri;

public class ConfDataHelper {
    private static final ConfDataHelper instance = new ConfDataHelper();

    public static ConfDataHelper getInstance() {
        return instance;
    }

    public void clearShareInfoFromPT() {
    }

    public float getCurrentVolume() {
        return 0;
    }

    public int getCurrentWindow() {
        return 0;
    }

    public int getIdpVerifyPanelMode() {
        return 0;
    }

    public long getPlaybackPosition() {
        return 0;
    }

    public Uri getShareFleFromPT() {
        return null;
    }

    public int getShowCaption() {
        return 0;
    }

    public String getTempScreenName() {
        return null;
    }

    public boolean isDeviceTestMode() {
        return false;
    }

    public boolean isMuted() {
        return false;
    }

    public boolean isPlayWhenReady() {
        return false;
    }

    public boolean isShowShareFileTip() {
        return false;
    }

    public boolean isWaitReceiveManuelCC() {
        return false;
    }

    public boolean ismIsLobbyTipHasShown() {
        return false;
    }

    public boolean ismIsShowMyVideoInGalleryView() {
        return false;
    }

    public void setCurrentVolume(float f) {
    }

    public void setCurrentWindow(int value) {
    }

    public void setIdpVerifyPanelMode(int value) {
    }

    public void setIsMuted(boolean flag) {
    }

    public void setIsPlayWhenReady(boolean flag) {
    }

    public void setPlaybackPosition(long id) {
    }

    public void setTempScreenName(String text) {
    }

    public void setWaitReceiveManuelCC(boolean flag) {
    }

    public void setmCanLobbyStartStop(boolean flag) {
    }

    public void setmIsLobbyTipHasShown(boolean flag) {
    }

    public void setmIsShowMyVideoInGalleryView(boolean flag) {
    }
}
