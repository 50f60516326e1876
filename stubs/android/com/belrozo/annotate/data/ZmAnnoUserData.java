// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.data;

import java.util.List;

public class ZmAnnoUserData {
    public int getRealUserCount() {
        return 0;
    }
    public int getTempRole() {
        return 0;
    }
    public int getTempAvatarListSize() {
        return 0;
    }
    public List<String> getTempAvatarViewList() {
        return null;
    }
}
