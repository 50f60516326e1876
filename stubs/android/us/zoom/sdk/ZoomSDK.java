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

    private final Handler main = new Handler(Looper.getMainLooper());
    private final MeetingSettingsHelper meetingSettingsHelper = new MeetingSettingsHelper();
    private final ZoomUIService zoomUIService = new ZoomUIService();
    private MeetingService meetingService;
    private InMeetingService inMeetingService;
    private boolean initialized;

    public static synchronized ZoomSDK getInstance() {
        if (instance == null) {
            instance = new ZoomSDK();
        }
        return instance;
    }

    /** Reports the result on the main thread, as the SDK does; the stand-in always succeeds. */
    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        main.post(() -> {
            if (!initialized) {
                inMeetingService = new InMeetingService();
                meetingService = new MeetingService(appContext, main, inMeetingService);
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
