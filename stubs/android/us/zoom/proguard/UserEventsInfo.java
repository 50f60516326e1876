// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import java.util.ArrayList;
import java.util.List;

public class UserEventsInfo {
    public UserEventsInfo(int p0, boolean p1, int p2, ArrayList<UserEvent> p3) {
    }

    public int getConfInstType() {
        return 0;
    }

    public int getEventType() {
        return 0;
    }

    public List<UserEvent> getUserEvents() {
        return null;
    }
}
