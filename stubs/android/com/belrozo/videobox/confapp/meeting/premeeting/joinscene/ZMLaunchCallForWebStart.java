// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.premeeting.joinscene;

import us.zoom.uicommon.activity.ZMActivity;

public class ZMLaunchCallForWebStart {
    public int startConfrence(ZMActivity activity) {
        return 0;
    }
}
