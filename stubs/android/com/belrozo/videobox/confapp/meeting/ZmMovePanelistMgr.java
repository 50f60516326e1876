// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting;

import com.belrozo.videobox.view.ChooseMovePanelistAdapter;

import java.util.Set;

import us.zoom.proguard.ParticipantItem;

public class ZmMovePanelistMgr {
    private static final ZmMovePanelistMgr instance = new ZmMovePanelistMgr();

    public static ZmMovePanelistMgr getInstance() {
        return instance;
    }

    public boolean canMoveUser() {
        return false;
    }

    public void cleanUp() {
    }

    public Set<Long> getChosenUsersSet() {
        return null;
    }

    public void moveChoosenUsers(boolean flag) {
    }

    public int onClickUser(ParticipantItem participantItem) {
        return 0;
    }

    public void setAdapter(ChooseMovePanelistAdapter chooseMovePanelistAdapter) {
    }
}
