// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.pip;

import android.net.Uri;

public class PipController2 {
    public void clearShareState() {
    }

    public void onShareCameraClicked() {
    }

    public void onShareStarting() {
    }

    public void onSwitchShareSource() {
    }

    public void refreshPresenting() {
    }

    public void resetShareView() {
    }

    public void sharePdf(String text) {
    }

    public void shareUri(Uri uri) {
    }

    public void shareUrl(String text) {
    }

    public void shareWebview(String text) {
    }

    public void updateBarrierChange() {
    }
}
