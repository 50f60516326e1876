// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class ZoomMessengerUI {
    public static class IZoomMessengerUIListener {
    }
    public static class SimpleZoomMessengerUIListener {
    }
    public static ZoomMessengerUI getInstance() {
        return null;
    }
    public Object addListener(IZoomMessengerUIListener a) {
        return null;
    }
    public void addListener(SimpleZoomMessengerUIListener a) {
    }
    public void removeListener(IZoomMessengerUIListener a) {
    }
    public void removeListener(SimpleZoomMessengerUIListener a) {
    }
}
