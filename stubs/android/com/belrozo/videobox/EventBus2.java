// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox;

import us.zoom.proguard.ActivityTask;

public class EventBus2 extends ActivityTask {
    public EventBus2(String a, Object b) {
        super(a);
    }
}
