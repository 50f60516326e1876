// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment.tablet.home;

public class ZmHomeUpcomingMeetingView {
    public Object getVisibility() {
        return null;
    }
    public Object onParentPause() {
        return null;
    }
    public void refreshMeetings(boolean a) {
    }
    public void setParentFragment(HomeFragment a) {
    }
    public Object setVisibility(int a) {
        return null;
    }
}
