// Stand-in for the video-meeting SDK (the meeting engine is not to be had here): joins and leaves meetings.
package us.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * It moves a meeting through its states on the main thread: connecting, then waiting for the host until the
 * host has started that meeting, then in the meeting; leaving goes through disconnecting to idle. Joining opens
 * the app's meeting screen (the activity in its manifest that extends MeetingActivity). What another party does
 * (the host starting the meeting, a webinar asking for a sign-up) comes only when a test or caller says so.
 */
public class MeetingService {
    /** joinMeetingWithParams results. */
    private static final int JOIN_SUCCESS = 0;
    private static final int JOIN_INVALID_ARGUMENTS = 1;
    private static final int JOIN_ALREADY_IN_MEETING = 2;

    private final Context context;
    private final Handler main;
    private final InMeetingService inMeetingService;
    private final List<MeetingServiceListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<Long> startedByHost = new HashSet<>();
    private final Set<Long> webinarsAskingSignUp = new HashSet<>();

    private MeetingStatus status = MeetingStatus.MEETING_STATUS_IDLE;
    private long currentMeetingNumber;
    private String registeredName;
    private String registeredEmail;

    MeetingService(Context context, Handler main, InMeetingService inMeetingService) {
        this.context = context;
        this.main = main;
        this.inMeetingService = inMeetingService;
    }

    public void addListener(MeetingServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public MeetingStatus getMeetingStatus() {
        return status;
    }

    /** The number of the meeting joined, 0 when none. */
    public long getCurrentRtcMeetingNumber() {
        return currentMeetingNumber;
    }

    /** The stand-in knows no web address of a meeting: null. */
    public String getCurrentMeetingUrl() {
        return null;
    }

    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        if (status != MeetingStatus.MEETING_STATUS_IDLE) {
            return JOIN_ALREADY_IN_MEETING;
        }
        final long number;
        try {
            number = Long.parseLong(params.meetingNo);
        } catch (NumberFormatException | NullPointerException e) {
            return JOIN_INVALID_ARGUMENTS;
        }
        if (number <= 0) {
            return JOIN_INVALID_ARGUMENTS;
        }
        currentMeetingNumber = number;
        moveTo(MeetingStatus.MEETING_STATUS_CONNECTING);
        openMeetingScreen(context, false);
        if (webinarsAskingSignUp.contains(number)) {
            main.post(() -> {
                if (currentMeetingNumber != number) return;
                inMeetingService.askWebinarNameAndEmail(new InMeetingEventHandler() {
                    private boolean answered;

                    @Override
                    public void setRegisterWebinarInfo(String name, String email, boolean cancel) {
                        if (answered) return;
                        answered = true;
                        inMeetingService.webinarQuestionAnswered();
                        if (cancel) {
                            leaveCurrentMeeting(false);
                        } else {
                            registeredName = name;
                            registeredEmail = email;
                            enter(number);
                        }
                    }
                });
            });
        } else {
            enter(number);
        }
        return JOIN_SUCCESS;
    }

    /** Brings the meeting screen forward while in a meeting. */
    public void returnToMeeting(Context context) {
        if (status != MeetingStatus.MEETING_STATUS_IDLE) {
            openMeetingScreen(context, true);
        }
    }

    /** end: the host ends the meeting for everyone; otherwise only this attendee leaves. */
    public void leaveCurrentMeeting(boolean end) {
        if (status == MeetingStatus.MEETING_STATUS_IDLE || status == MeetingStatus.MEETING_STATUS_DISCONNECTING) {
            return;
        }
        final long number = currentMeetingNumber;
        inMeetingService.webinarQuestionAnswered();
        if (end) {
            startedByHost.remove(number);
        }
        moveTo(MeetingStatus.MEETING_STATUS_DISCONNECTING);
        main.post(() -> {
            currentMeetingNumber = 0;
            notifyStatus(MeetingStatus.MEETING_STATUS_IDLE);
            inMeetingService.leaveComplete(0);
        });
    }

    /** Another party: the host starts meeting meetingNo; an attendee waiting for the host goes in. */
    public void hostStartsMeeting(String meetingNo) {
        final long number = Long.parseLong(meetingNo);
        startedByHost.add(number);
        main.post(() -> {
            if (currentMeetingNumber == number && status == MeetingStatus.MEETING_STATUS_WAITINGFORHOST) {
                notifyStatus(MeetingStatus.MEETING_STATUS_INMEETING);
            }
        });
    }

    /** Another party: meeting meetingNo is a webinar that asks each attendee's name and e-mail on joining. */
    public void requireWebinarSignUp(String meetingNo) {
        webinarsAskingSignUp.add(Long.parseLong(meetingNo));
    }

    /** The name given when a webinar asked for it, or null. */
    public String getRegisteredName() {
        return registeredName;
    }

    /** The e-mail given when a webinar asked for it, or null. */
    public String getRegisteredEmail() {
        return registeredEmail;
    }

    private void enter(long number) {
        main.post(() -> {
            if (currentMeetingNumber != number || status == MeetingStatus.MEETING_STATUS_DISCONNECTING) return;
            notifyStatus(startedByHost.contains(number)
                    ? MeetingStatus.MEETING_STATUS_INMEETING
                    : MeetingStatus.MEETING_STATUS_WAITINGFORHOST);
        });
    }

    private void moveTo(MeetingStatus next) {
        main.post(() -> notifyStatus(next));
    }

    private void notifyStatus(MeetingStatus next) {
        status = next;
        for (MeetingServiceListener listener : listeners) {
            listener.onMeetingStatusChanged(next, 0, 0);
        }
    }

    private void openMeetingScreen(Context from, boolean toFront) {
        Class<?> screen = findMeetingScreen();
        if (screen == null) return;
        Context starter = from != null ? from : context;
        Intent intent = new Intent(starter, screen);
        if (!(starter instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (toFront) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        try {
            starter.startActivity(intent);
        } catch (RuntimeException e) {
            // No screen can be shown: the meeting goes on without one.
        }
    }

    private Class<?> findMeetingScreen() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities == null) return null;
            for (ActivityInfo activity : info.activities) {
                try {
                    Class<?> type = Class.forName(activity.name, false, context.getClassLoader());
                    if (MeetingActivity.class.isAssignableFrom(type)) return type;
                } catch (ClassNotFoundException | LinkageError ignored) {
                    // An activity the manifest names but the app lacks is skipped.
                }
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // No manifest to read.
        }
        return null;
    }
}
