// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view;

public class ZMSearchBar {
    public static class OnSearchBarListener {
    }
    public Object getContext() {
        return null;
    }
    public Object getEditText() {
        return null;
    }
    public Object getText() {
        return null;
    }
    public Object setOnSearchBarListener(OnSearchBarListener a) {
        return null;
    }
    public void setText(String a) {
    }
}
