// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class IMCallbackUI {
    public static class IIMCallbackUIListener {
    }
    public static class SimpleIMCallbackUIListener {
    }
}
