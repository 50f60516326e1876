// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.model;

import java.io.Serializable;

public class ZmFolder implements Serializable {
    public ZmFolder(String a) {
    }

    public ZmFolder(String a, String b) {
    }

    public String getId() {
        return null;
    }

    public String getName() {
        return null;
    }
    public ZmFolder(String a, String b, boolean c) {
    }
    public boolean isZoomNormalSearchWithout3rdPartyFileIntegration() {
        return false;
    }
}
