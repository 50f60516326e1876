// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import java.util.List;

public class UsersStatusInfo {
    public UsersStatusInfo(int p0, List<Long> p1) {
    }

    public int getConfInstType() {
        return 0;
    }

    public List<Long> getUserIds() {
        return null;
    }

    public List<Long> getUserList() {
        return null;
    }
}
