// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class ZoomPersonalFolderUI {
    public static class IZoomPersonalFolderUIListener {
    }
    public static class SimpleZoomPersonalFolderUIListener {
    }
    public static ZoomPersonalFolderUI getInstance() {
        return null;
    }
    public Object addListener(IZoomPersonalFolderUIListener a) {
        return null;
    }
    public void removeListener(IZoomPersonalFolderUIListener a) {
    }
}
