// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public interface ConfProcessListener {
    void onConfProcessStarted();

    void onConfProcessStopped();
}
