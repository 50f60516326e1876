// Stand-in for the video-meeting SDK (the meeting engine is not to be had here): its entry point.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * It initialises at once and hands out the services that move a meeting through its states.
 */
public class ZoomSDK {
    private static ZoomSDK instance;

    private Handler main;
    private final MeetingSettingsHelper meetingSettingsHelper = new MeetingSettingsHelper();
    private final ZoomUIService zoomUIService = new ZoomUIService();
    private MeetingService meetingService;
    private InMeetingService inMeetingService;
    private Context initializedFor;
    private boolean initialized;

    public static synchronized ZoomSDK getInstance() {
        if (instance == null) {
            instance = new ZoomSDK();
        }
        return instance;
    }

    /**
     * Reports the result on the main thread, as the SDK does; the stand-in always succeeds. Initialising for
     * another application (a new one, as each test has) starts again from no meeting.
     */
    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (initializedFor != appContext) {
            initializedFor = appContext;
            initialized = false;
            meetingService = null;
            inMeetingService = null;
            main = new Handler(Looper.getMainLooper());
        }
        Handler handler = main;
        handler.post(() -> {
            if (!initialized && initializedFor == appContext) {
                inMeetingService = new InMeetingService();
                meetingService = new MeetingService(appContext, handler, inMeetingService);
                initialized = true;
            }
            if (listener != null) {
                listener.onZoomSDKInitializeResult(0, 0);
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Null until initialised. */
    public MeetingService getMeetingService() {
        return meetingService;
    }

    /** Null until initialised. */
    public InMeetingService getInMeetingService() {
        return inMeetingService;
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return meetingSettingsHelper;
    }

    public ZoomUIService getZoomUIService() {
        return zoomUIService;
    }
}
