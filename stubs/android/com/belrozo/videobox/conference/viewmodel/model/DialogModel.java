// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.conference.model.ZmDialogFragmentType;

import us.zoom.proguard.AlertDialogData;
import us.zoom.proguard.DialogRequest;

public class DialogModel {
    public static class ConfParams {
        public boolean isMbCloseOnLeaveMeeting() {
            return false;
        }
    }

    public static class LayoutInfo {
        public int getTopHeight() {
            return 0;
        }

        public int getBottomHeight() {
            return 0;
        }
    }

    public static class ToastConfig {
        public int getYOffset() {
            return 0;
        }
    }

    public String getArchiveTip() {
        return null;
    }

    public ConfParams getConfParams() {
        return null;
    }

    public LayoutInfo getLayoutInfo() {
        return null;
    }

    public ToastConfig getToastConfig() {
        return null;
    }

    public void onConfReady() {
    }

    public void onFoldStateChanged(boolean flag) {
    }

    public void resetState() {
    }

    public void setArchiveTip(CharSequence text) {
    }

    public void setInterpretationTipShowing(boolean flag) {
    }

    public void setLiveWebinarHeight(int value) {
    }

    public boolean shouldSwitchToolbar() {
        return false;
    }

    public void showInterpreterTip() {
    }

    public void showDialogFragment(ZmDialogFragmentType type) {
    }

    public void showAlertDialog(AlertDialogData alertDialogData) {
    }

    public void showDialog(DialogRequest request) {
    }
}
