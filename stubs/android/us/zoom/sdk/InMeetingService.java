// Stand-in for the video-meeting SDK (not to be had here): hands the events inside a meeting to its listeners.
package us.zoom.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InMeetingService {
    private final List<InMeetingServiceListener> listeners = new CopyOnWriteArrayList<>();
    private InMeetingEventHandler pendingWebinarQuestion;

    /** A listener added while a webinar still waits for the attendee's name and e-mail gets that question too. */
    public void addListener(InMeetingServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            InMeetingEventHandler question = pendingWebinarQuestion;
            if (question != null) {
                listener.onJoinWebinarNeedUserNameAndEmail(question);
            }
        }
    }

    public void removeListener(InMeetingServiceListener listener) {
        listeners.remove(listener);
    }

    void askWebinarNameAndEmail(InMeetingEventHandler handler) {
        pendingWebinarQuestion = handler;
        for (InMeetingServiceListener listener : listeners) {
            if (pendingWebinarQuestion == handler) {
                listener.onJoinWebinarNeedUserNameAndEmail(handler);
            }
        }
    }

    void webinarQuestionAnswered() {
        pendingWebinarQuestion = null;
    }

    void leaveComplete(long reason) {
        for (InMeetingServiceListener listener : listeners) {
            listener.onMeetingLeaveComplete(reason);
        }
    }
}
