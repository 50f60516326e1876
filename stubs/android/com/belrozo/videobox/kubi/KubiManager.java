// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.kubi;

import com.belrozo.videobox.VideoBoxApplication;

public class KubiManager {
    public static KubiManager getInstance(VideoBoxApplication a) {
        return null;
    }
    public void connect() {
    }
    public void disconnect() {
    }
    public void setAutoConnect(boolean a) {
    }
}
