// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

public class RecordMgr {
    public boolean isCMRPaused() {
        return false;
    }

    public boolean needPromptRecordingDisclaimer() {
        return false;
    }

    public boolean theMeetingisBeingRecording() {
        return false;
    }
}
