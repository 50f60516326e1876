// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

public class AttentionTrackEventSinkUI {
    private static final AttentionTrackEventSinkUI instance = new AttentionTrackEventSinkUI();

    public static AttentionTrackEventSinkUI getInstance() {
        return instance;
    }

    public static class SimpleAttentionTrackEventSinkUIListener {
        public void OnUserAttentionStatusChanged(int instType, boolean isPanelist) {
        }
    }

    public void addListener(SimpleAttentionTrackEventSinkUIListener listener) {
    }

    public void removeListener(SimpleAttentionTrackEventSinkUIListener listener) {
    }
}
