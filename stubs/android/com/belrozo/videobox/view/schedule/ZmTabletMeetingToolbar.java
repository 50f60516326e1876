// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.schedule;

import com.belrozo.videobox.fragment.tablet.home.HomeFragment;

public class ZmTabletMeetingToolbar {
    public void refresh() {
    }
    public void setHomeFragment(HomeFragment a) {
    }
}
