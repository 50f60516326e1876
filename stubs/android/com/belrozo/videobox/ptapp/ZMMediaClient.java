// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class ZMMediaClient {
    public void init() {
    }
    public boolean getLoudSpeakerStatus() {
        return false;
    }
    public void setLoudSpeakerStatus(boolean a) {
    }
    public boolean startMicrophone() {
        return false;
    }
    public boolean startRecord(String a) {
        return false;
    }
    public void stopMicrophone() {
    }
    public void stopRecord() {
    }
}
