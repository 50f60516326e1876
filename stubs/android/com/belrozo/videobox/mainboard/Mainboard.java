// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.mainboard;

public class Mainboard {
    public static Mainboard getMainboard() {
        return null;
    }
    public boolean isInitialized() {
        return false;
    }
    public SdkMainBoard getSdkMainBoard() {
        return null;
    }
    public static class SdkMainBoard {
        public boolean isSDKConfAppCreated() {
            return false;
        }

        public void heartBeat4SingleProcess() {
        }
    }
    public void setPBXExtensionNumber(Object a) {
    }
}
