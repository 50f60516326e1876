// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

import com.belrozo.videobox.conference.viewmodel.model.GeneralModel;

public class ZMConfIntentWrapper {
    public void doIntent(GeneralModel generalModel) {
    }
}
