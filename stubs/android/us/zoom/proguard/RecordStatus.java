// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class RecordStatus {
    public boolean isActive() {
        return false;
    }

    public boolean isPaused() {
        return false;
    }

    public boolean isPreparing() {
        return false;
    }

    public boolean isRecording() {
        return false;
    }

    public boolean isVisible() {
        return false;
    }
}
