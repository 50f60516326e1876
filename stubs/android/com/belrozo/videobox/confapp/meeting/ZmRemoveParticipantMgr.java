// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting;

import com.belrozo.videobox.view.ChooseRemoveParticipantAdapter;

import java.util.Set;

import us.zoom.proguard.ParticipantItem;

public class ZmRemoveParticipantMgr {
    private static final ZmRemoveParticipantMgr instance = new ZmRemoveParticipantMgr();

    public static ZmRemoveParticipantMgr getInstance() {
        return instance;
    }

    public boolean canRemoveUser() {
        return false;
    }

    public void cleanUp() {
    }

    public Set<Long> getChosenUsersSet() {
        return null;
    }

    public int onClickUser(ParticipantItem participantItem) {
        return 0;
    }

    public void removeChoosenUsers() {
    }

    public void setAdapter(ChooseRemoveParticipantAdapter chooseRemoveParticipantAdapter) {
    }
}
