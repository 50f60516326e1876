// Stand-in for the meeting SDK's vendored UI (its conference engine is not to be had here): the default conference.
package com.belrozo.videobox.conference.jni.confinst;

import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/**
 * Read from and acted on through the SDK stand-in's meeting service. The app user joins as an attendee, never
 * as the host, and the stand-in knows no webinar registration page.
 */
public class ZmDefaultConfInst implements IConfInst {
    private static final ZmDefaultConfInst instance = new ZmDefaultConfInst();

    public static ZmDefaultConfInst getDefaultConfInst() {
        return instance;
    }

    @Override
    public ConfStatus getConfStatusObj() {
        return inMeeting() ? () -> false : null;
    }

    @Override
    public ConfContext getConfContext() {
        return inMeeting() ? () -> () -> null : null;
    }

    @Override
    public boolean endConference() {
        return leave(true);
    }

    @Override
    public boolean leaveConference() {
        return leave(false);
    }

    private boolean inMeeting() {
        MeetingService service = ZoomSDK.getInstance().getMeetingService();
        return service != null && service.getMeetingStatus() != MeetingStatus.MEETING_STATUS_IDLE;
    }

    private boolean leave(boolean end) {
        if (!inMeeting()) return false;
        ZoomSDK.getInstance().getMeetingService().leaveCurrentMeeting(end);
        return true;
    }
}
