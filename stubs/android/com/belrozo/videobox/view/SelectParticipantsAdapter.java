// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view;

public class SelectParticipantsAdapter {
    public int getCount() {
        return 0;
    }
    public void notifyDataSetChanged() {
    }
    public void reloadAll() {
    }
    public void setFilter(String a) {
    }
}
