// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.context;

public class ZmUISessionType {
    public static class Dialog {
    }
    public static class View {
    }

    public static Object Dialog;

    public Object View;
}
