// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox;

import android.content.Context;
import us.zoom.proguard.ConfProcessListener;

public class VideoBoxApplication extends BaseVideoBoxApplication {
    public static Context getGlobalContext() {
        return null;
    }
    public static VideoBoxApplication getInstance() {
        return null;
    }
    public static VideoBoxApplication getNonNullInstance() {
        return null;
    }
    public void addConfProcessListener(ConfProcessListener a) {
    }
    public void exit() {
    }
    public int getConfProcessId() {
        return 0;
    }
    public boolean hasConfService() {
        return false;
    }
    public boolean isAppInFront() {
        return false;
    }
    public boolean isConfApp() {
        return false;
    }
    public boolean isConfProcessRunning() {
        return false;
    }
    public boolean isPTApp() {
        return false;
    }
    public void runOnMainThread(Runnable a) {
    }
    public void runOnMainThreadDelayed(Runnable a, long b) {
    }
    public void notifyConfProcessStopped() {
    }
    public void removeConfProcessListener(ConfProcessListener a) {
    }
    public void setConfUIPreloaded(boolean a) {
    }
    public void stopConfService() {
    }
}
