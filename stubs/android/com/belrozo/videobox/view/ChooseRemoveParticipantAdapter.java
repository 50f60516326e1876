// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view;

import androidx.fragment.app.FragmentActivity;

public class ChooseRemoveParticipantAdapter extends SelectParticipantsAdapter {
    public ChooseRemoveParticipantAdapter(FragmentActivity a) {
    }
}
