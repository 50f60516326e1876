// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model;

public class FeccControlModel {
    public void handleFeccCmd() {
    }

    public void respondFeccRequest(boolean approve, long userId) {
    }
}
