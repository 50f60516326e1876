// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view;

public class DuduPlayer {
    public DuduPlayer(int rawId, int streamType) {
    }
    public void play() {
    }
    public void stop() {
    }
}
