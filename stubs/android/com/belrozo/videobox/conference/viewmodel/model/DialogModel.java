// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model;

public class DialogModel {
    public Object getArchiveTip() {
        return null;
    }

    public Object getConfParams() {
        return null;
    }

    public Object getLayoutInfo() {
        return null;
    }

    public Object getToastConfig() {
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

    public void setArchiveTip(String text) {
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

    public void showDialogFragment(Object obj) {
    }
}
