// Stand-in for the meeting SDK's vendored UI (its conference engine is not to be had here): a conference.
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.confapp.CmmUser;

/**
 * The conference that the app user attends.
 */
public interface IConfInst {
    /** Null while no meeting is joined. */
    ConfStatus getConfStatusObj();

    /** Null while no meeting is joined. */
    ConfContext getConfContext();

    /** The host ends the meeting for all. */
    boolean endConference();

    /** Leaves the meeting. */
    boolean leaveConference();

    interface ConfStatus {
        boolean isHost();
    }

    interface ConfContext {
        MeetingItem getMeetingItem();
    }

    interface MeetingItem {
        /** The page where a webinar's attendees register, or null. */
        String getWebinarRegUrl();
    }

    default int getConfinstType() {
        return 0;
    }

    default CmmUser getMyself() {
        return null;
    }

    default CmmUser getUserById(long id) {
        return null;
    }
}
