// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox;

import us.zoom.uicommon.activity.ZMActivity;

public class SimpleInMeetingActivity extends ZMActivity {
}
