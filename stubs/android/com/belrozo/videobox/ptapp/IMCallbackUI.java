// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

import java.util.List;

public class IMCallbackUI {
    public interface IIMCallbackUIListener {
    }
    public static class SimpleIMCallbackUIListener implements IIMCallbackUIListener {
        public void Indicate_LocalSearchContactResponse(String a, List<String> b) {
        }
    }
    public static IMCallbackUI getInstance() {
        return null;
    }
    public void addListener(IIMCallbackUIListener a) {
    }
    public void removeListener(IIMCallbackUIListener a) {
    }
}
