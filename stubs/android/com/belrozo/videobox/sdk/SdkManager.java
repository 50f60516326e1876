// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.sdk;

public class SdkManager {
    public static SdkManager getInstance() {
        return null;
    }
    public boolean isSdkActive() {
        return false;
    }
    public void notifyProxySettingRequired(String a, int b) {
    }
    public void runWhenReady(Runnable a) {
    }
}
