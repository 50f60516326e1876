// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.nydus;

public class VideoCapturer {
    public static VideoCapturer getInstance() {
        return null;
    }
    public int getCameraRatioMode() {
        return 0;
    }
}
