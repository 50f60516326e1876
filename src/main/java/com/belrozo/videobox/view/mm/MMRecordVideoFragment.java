/*
 * Records a short video from the device camera and microphone, plays it back in a loop, and hands
 * the file path back to the caller through finishFragment. A static launcher passes an optional
 * directory and duration limit as arguments. onCreateView binds the views, registers headset,
 * invitation and SIP listeners, and lays out tablets. onActivityCreated reads the arguments,
 * builds the timer template, initializes the camera view and media client, and starts the preview
 * once permissions are granted. The state field moves from INIT to RECORDING to RECORD_FINISHED as
 * the record button is pressed, and one shared handler runs the per-second timer, the automatic
 * stop at maxDuration and the send-time counter.
 */
package com.belrozo.videobox.view.mm;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.cmmlib.CmmTime;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZMMediaClient;
import com.belrozo.videobox.ptapp.ZoomLogEventTracking;
import com.belrozo.videobox.sip.server.CmmSIPCallManager;
import com.belrozo.videobox.sip.server.IMediaClient;
import com.belrozo.videobox.sip.server.SIPCallEventListenerUI;
import com.belrozo.videobox.util.CallNotifyUtil;
import com.belrozo.videobox.view.ptvideo.ZmPtCameraView;
import com.belrozo.videobox.view.ptvideo.ZmVideoPlayerView;
import com.belrozo.videobox.view.sip.videomail.RecordState;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import us.zoom.core.event.EventAction;
import us.zoom.core.event.IUIElement;
import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.receiver.HeadsetUtil;
import us.zoom.libtools.utils.DefaultValues;
import us.zoom.libtools.utils.DisplayUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.PermissionHelper;
import us.zoom.proguard.PermissionUtil;
import us.zoom.proguard.StatusBarUtils;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

/**
 * Fragment to record video
 */
public class MMRecordVideoFragment extends DialogFragmentUtils
        implements HeadsetUtil.IHeadsetConnectionListener, View.OnClickListener {

    private static final String TAG = "MMRecordVideoFragment";

    /**
     * Argument key for the directory the recording is written into; openRecordVideo sets it only
     * when the given directory is non-empty.
     */
    public static final String DIR_KEY = "mm_record_video_dir";
    /**
     * Result extra key that carries the recorded file path; onClickSend sets it just before
     * finishing.
     */
    public static final String RECORD_FILE_PATH_KEY = "mm_record_video_record_file_path";
    public static final String RECORD_FILE_NAME_KEY = "mm_record_video_record_file_name";
    /**
     * Argument key for the recording limit in milliseconds; openRecordVideo adds it only for
     * positive values, so a missing key reads back as 0.
     */
    public static final String MAX_DURATION_KEY = "mm_record_video_max_duration";
    /**
     * Fallback limit of 180000 ms, used by initTimeFormat whenever maxDuration is zero or
     * negative.
     */
    private static final long DEFAULT_MAX_DURATION = 3 * 60000L; // 3 minutes

    /**
     * One code covers both the camera and the audio requests; handlePermissionResult reacts only
     * to this code.
     */
    private static final int PERMISSION_REQUEST_CODE = 109;
    /**
     * Camera being previewed. It stays null until startPreview picks the default, changes in
     * switchCamera, and survives recreation under the key mCamId.
     */
    private String cameraId;
    private ConstraintLayout rootLayout;
    private ConstraintLayout contentLayout;
    private ZmPtCameraView cameraView;
    private ZmVideoPlayerView playerView;
    private TextView timeText;
    private ImageButton recordButton;
    private Button cancelButton;
    private ImageButton switchCameraButton;
    private TextView sendTimeText;
    /**
     * Read by toggleRecord: INIT starts a recording, RECORDING stops it, and any other value
     * resets to INIT.
     */
    private RecordState state = RecordState.INIT;
    /**
     * Wall-clock time in ms at which the current recording began; zero means no recording is
     * running, and updateLoudSpeaker, releaseRecorder and startTimeDisplay all branch on that.
     */
    private long recordStartTime;
    /**
     * Non-null while the elapsed-time ticker is running; releaseRecorder removes it and sets it
     * back to null so the next recording builds a fresh ticker.
     */
    private Runnable timeUpdateRunnable;
    private Runnable sendTimeRunnable;
    /**
     * Absolute path of the current recording. resetToInitState clears it, cancel, retake and
     * onStop delete the file it names, and onClickSend returns it.
     */
    private String filePath;
    /**
     * Last display rotation seen; onConfigurationChanged compares against it to decide whether the
     * preview needs re-rotating.
     */
    private int displayRotation;
    /**
     * Comes from the arguments or from restored state; getDefaultRecordPath replaces null with the
     * cache path.
     */
    private String recordDir;
    private RelativeLayout recordOptionLayout;
    private Button retakeButton;
    /**
     * Format template such as "%02d:%02d / 03:00". The leading pair is filled with elapsed minutes
     * and seconds on each tick, and the suffix is the fixed limit.
     */
    private String timeFormat;
    private ImageButton sendButton;
    /**
     * Length of the finished recording in ms, measured in stopRecording and used for the playback
     * source and the playback time label.
     */
    private long recordedDuration;
    private ImageButton backButton;
    /**
     * Recording limit in ms; initTimeFormat replaces a value of zero or less with
     * DEFAULT_MAX_DURATION.
     */
    private long maxDuration;

    /**
     * Handler built with the looper of the thread that constructs the fragment. It carries the
     * auto-stop message and both timer runnables, so one removeCallbacksAndMessages(null) call
     * clears all of them.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The delayed stop scheduled in startRecordWithPermission arrives here; the state
            // check drops it when the user has already stopped or the screen was reset.
            if (msg.what == WHAT_STOP_RECORD) {
                if (isRecordingState()) {
                    postStopRecord();
                }
            }
        }
    };
    /**
     * Message code for the automatic stop once maxDuration has passed.
     */
    private static final int WHAT_STOP_RECORD = 1902;

    /**
     * A headset being plugged in or removed changes speaker routing; updateLoudSpeaker ignores the
     * change unless a recording is running.
     */
    @Override
    public void onHeadsetStatusChanged(boolean headsetPlugged, boolean isPluggedByBluetooth) {
        updateLoudSpeaker();
    }

    /**
     * Bluetooth on/off goes through the same routing check as a wired headset.
     */
    @Override
    public void onBluetoothStatusChanged(boolean enabledBluetooth) {
        updateLoudSpeaker();
    }

    /**
     * Called once from onCreateView, when maxDuration is still 0 and gets the default, and again
     * from onActivityCreated after the arguments are read. Example: maxDuration 90000 gives 90 s,
     * that is 1 min 30 s, so timeFormat becomes "%02d:%02d / 01:30".
     */
    private void initTimeFormat() {
        if (maxDuration <= 0) {
            maxDuration = DEFAULT_MAX_DURATION;
        }

        long totalSeconds = maxDuration / 1000;

        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;

        // Only the limit half is formatted now; the first "%02d:%02d" stays as a placeholder for
        // the ticker.
        timeFormat = "%02d:%02d" + " / " + String.format("%02d:%02d", minutes, seconds);
    }

    private boolean isInitState() {
        return state == RecordState.INIT;
    }

    private boolean isRecordingState() {
        return state == RecordState.RECORDING;
    }

    /**
     * Backs both the cancel and back buttons. It removes the current file, logs the cancel event
     * and closes the screen.
     */
    private void cancelRecording() {
        FileUtils.deleteFile(filePath);
        ZoomLogEventTracking.eventTrackRecordVideoCancel();
        finishFragment(true);
    }

    /**
     * In any state other than INIT and RECORDING, pressing the button returns the screen to INIT.
     */
    private void toggleRecord() {
        if (isInitState()) {
            startRecordWithPermission();
        } else if (isRecordingState()) {
            stopRecording();
        } else {
            resetToInitState();
        }
    }

    /**
     * The file is deleted before resetToInitState because the reset sets filePath to null.
     */
    private void retakeRecord() {
        FileUtils.deleteFile(filePath);
        resetToInitState();
        ZoomLogEventTracking.eventTrackRecordVideoRetake();
    }

    /**
     * Selects the first listed device whose id differs from cameraId, and does nothing when fewer
     * than two devices are reported. Example: with devices [A, B] and current A it picks B; with
     * current B it picks A.
     */
    private void switchCamera() {
        if (PermissionUtil.isPermissionGranted(this, "android.permission.CAMERA") && PermissionUtil.isPermissionGranted(this,
                "android.permission.RECORD_AUDIO")) {
            if (cameraView == null) {
                return;
            }
            IMediaClient mediaClient = PTApp.getInstance().getMediaClient();
            if (mediaClient == null) {
                return;
            }
            PTAppProtos.VideoDeviceDescriptionListProto videoDevices =
                    mediaClient.getVideoDeviceDescriptions();
            // A single camera leaves nothing to switch to.
            if (videoDevices == null || videoDevices.getListCount() < 2) {
                return;
            }
            for (PTAppProtos.VideoDeviceDescriptionProto ptVideoDev : videoDevices.getListList()) {
                if (StringUtils.isSameString(cameraId, ptVideoDev.getId())) {
                    continue;
                }
                cameraId = ptVideoDev.getId();
                cameraView.setCameraId(cameraId);
                return;
            }
        } else {
            ZMLog.e(TAG, "switchCamera NO CAMERA or RECORD_AUDIO ");
        }
    }

    /**
     * Reached from the handler's auto-stop. stopRecording is queued on the event task manager, and
     * the stop is skipped when no manager is available.
     */
    private void postStopRecord() {
        if (getEventTaskManager() != null) {
            getEventTaskManager().pushLater("MMRecordVideoActivity.stopRecord",
                    new EventAction() {
                        @Override
                        public void run(@NonNull IUIElement listener) {
                            stopRecording();
                        }
                    });
        }
    }

    /**
     * Puts the UI back into its pre-record layout: playback and result controls hidden, camera and
     * record controls shown. It neither deletes the file nor stops the recorder, so callers that
     * need those steps do them first.
     */
    private void resetToInitState() {
        state = RecordState.INIT;
        filePath = null;
        recordedDuration = 0;
        if (backButton != null) {
            backButton.setVisibility(View.GONE);
        }
        if (sendTimeText != null) {
            // The send-time label is zeroed as well as hidden, so it never briefly shows a
            // previous duration.
            sendTimeText.setText(String.format("%02d:%02d", 0, 0));
            sendTimeText.setVisibility(View.GONE);
        }
        if (timeText != null) {
            timeText.setVisibility(View.GONE);
        }
        if (playerView != null) {
            playerView.setVisibility(View.GONE);
            playerView.reset();
        }
        if (retakeButton != null) {
            retakeButton.setVisibility(View.GONE);
        }
        if (sendButton != null) {
            sendButton.setVisibility(View.GONE);
        }
        if (cameraView != null) {
            cameraView.setVisibility(View.VISIBLE);
        }
        if (cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
        }
        if (switchCameraButton != null) {
            switchCameraButton.setVisibility(View.VISIBLE);
        }
        if (recordButton != null) {
            recordButton.setImageResource(R.drawable.zm_video_record_start_ic);
            recordButton.setContentDescription(getString(R.string.zm_mm_opt_record_video_359510));
            recordButton.setVisibility(View.VISIBLE);
        }

        // Cancels the pending auto-stop and every scheduled tick on the shared handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns a fresh absolute path for a timestamped .mp4 but does not create the file. An empty
     * directory falls back to FileUtils.getDataPath, and a non-empty one is created if it is
     * missing.
     */
    private String createRecordFile(String recordDir) {
        if (recordDir == null || recordDir.length() == 0) {
            recordDir = FileUtils.getDataPath(VideoBoxApplication
                    .getInstance(), false, true);
        } else {
            File dir = new File(recordDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        // The timestamp has one-second resolution, so two recordings started in the same second
        // collide and go through the counter loop below.
        String fileName = "Video Recording " +
                new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date(CmmTime.getMMNow())) + ".mp4";
        File newFile = new File(recordDir, fileName);

        if (newFile.exists()) {
            File parentDir = newFile.getParentFile();
            String nameWithoutExt = newFile.getName();
            String ext = "";

            // Splitting at the last dot keeps ".mp4" as the extension even if the stem contains
            // dots.
            int lastDot = nameWithoutExt.lastIndexOf(".");
            if (lastDot >= 0) {
                ext = nameWithoutExt.substring(lastDot);
                nameWithoutExt = nameWithoutExt.substring(0, lastDot);
            }

            int counter = 1;

            // Tries "(1)", "(2)" and so on before the extension, for example "Video Recording
            // <stamp>(1).mp4", until a name is free.
            while (true) {
                String newName = String.format("%s(%d)%s", nameWithoutExt, counter, ext);
                newFile = new File(parentDir, newName);

                if (!newFile.exists()) {
                    break;
                }

                counter++;
            }
        }
        return newFile.getAbsolutePath();
    }

    /**
     * Switches the screen to looped playback of the finished recording. If the path is empty or
     * the file does not exist, nothing changes and the recording controls stay as they were.
     */
    private void showPlayback() {
        if (playerView == null) {
            return;
        }

        if (StringUtils.isEmptyOrNull(filePath) ||
                !new File(filePath).exists()) {
            return;
        }

        playerView.setSource(filePath, recordedDuration);
        playerView.play();

        if (cameraView != null) {
            cameraView.setVisibility(View.GONE);
        }

        if (recordButton != null) {
            recordButton.setVisibility(View.GONE);
        }

        if (timeText != null) {
            timeText.setVisibility(View.GONE);
        }

        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
        }

        if (sendTimeText != null) {
            // Example: recordedDuration 75400 ms gives 75 s, which shows as "01:15".
            long totalSeconds = recordedDuration / 1000;
            long minutes = totalSeconds / 60;
            long seconds = totalSeconds % 60;

            sendTimeText.setText(String.format("%02d:%02d",
                    minutes, seconds));

            sendTimeText.setVisibility(View.VISIBLE);
        }

        if (retakeButton != null) {
            retakeButton.setVisibility(View.VISIBLE);
        }
        if (sendButton != null) {
            sendButton.setVisibility(View.VISIBLE);
        }


        playerView.setVisibility(View.VISIBLE);
    }

    /**
     * State becomes RECORDING before startRecording runs. If beginRecord then fails, it resets the
     * state to INIT, so the auto-stop message scheduled below is discarded by the handler's state
     * check.
     */
    private void startRecordWithPermission() {
        if (checkCameraAndAudioPermission()) {
            state = RecordState.RECORDING;
            if (startRecording(getDefaultRecordPath())) {
                // Schedules the automatic stop maxDuration ms after the recording starts.
                handler.sendEmptyMessageDelayed(WHAT_STOP_RECORD, maxDuration);
            }
        }
    }

    /**
     * The duration has to be measured before releaseRecorder, because that call zeroes
     * recordStartTime and the subtraction would then give the current epoch time.
     */
    private void stopRecording() {
        state = RecordState.RECORD_FINISHED;
        recordedDuration = System.currentTimeMillis() - recordStartTime;
        releaseRecorder();
        showPlayback();
    }

    /**
     * Caps the camera preview and the player at the screen height in pixels through their
     * constraint max-height.
     */
    private void updateViewHeights() {

        if (contentLayout == null || cameraView == null || playerView == null) {
            return;
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        ConstraintLayout.LayoutParams params = (ConstraintLayout
                .LayoutParams) cameraView.getLayoutParams();
        params.matchConstraintMaxHeight = displayMetrics.heightPixels;
        ConstraintLayout.LayoutParams playerParams = (ConstraintLayout
                .LayoutParams) playerView.getLayoutParams();
        playerParams.matchConstraintMaxHeight = displayMetrics.heightPixels;
    }

    /**
     * Tablet landscape arrangement. The content area is inset 90 dp from the start and 140 dp from
     * the end, the option column fills that 140 dp strip at full height, and both time labels are
     * centered over the content.
     */
    private void applyLandscapeLayout() {

        if (rootLayout == null) {
            return;
        }

        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning the live constraints means only the views touched below change.
        constraintSet.clone(rootLayout);

        if (backButton != null) {
            // All four anchors are cleared before reconnecting so that constraints left over from
            // the portrait arrangement do not remain.
            constraintSet.clear(backButton.getId(), ConstraintSet.TOP);
            constraintSet.clear(backButton.getId(), ConstraintSet.BOTTOM);
            constraintSet.clear(backButton.getId(), ConstraintSet.START);
            constraintSet.clear(backButton.getId(), ConstraintSet.END);
            constraintSet.connect(backButton.getId(), ConstraintSet.START, rootLayout.getId(), ConstraintSet.START, getResources().getDimensionPixelSize(R.dimen.zm_margin_medium));
            constraintSet.connect(backButton.getId(), ConstraintSet.TOP, rootLayout.getId(), ConstraintSet.TOP, getResources().getDimensionPixelSize(R.dimen.zm_margin_largest));
        }

        if (contentLayout != null) {
            constraintSet.clear(contentLayout.getId(), ConstraintSet.TOP);
            constraintSet.clear(contentLayout.getId(), ConstraintSet.BOTTOM);
            constraintSet.clear(contentLayout.getId(), ConstraintSet.START);
            constraintSet.clear(contentLayout.getId(), ConstraintSet.END);
            constraintSet.connect(contentLayout.getId(), ConstraintSet.START, rootLayout.getId(), ConstraintSet.START, DisplayUtils.dpToPx(VideoBoxApplication.getNonNullInstance(), 90));
            constraintSet.connect(contentLayout.getId(), ConstraintSet.END, rootLayout.getId(), ConstraintSet.END, DisplayUtils.dpToPx(VideoBoxApplication.getNonNullInstance(), 140));
        }

        if (timeText != null && contentLayout != null) {
            constraintSet.clear(timeText.getId(), ConstraintSet.TOP);
            constraintSet.clear(timeText.getId(), ConstraintSet.BOTTOM);
            constraintSet.clear(timeText.getId(), ConstraintSet.START);
            constraintSet.clear(timeText.getId(), ConstraintSet.END);
            constraintSet.connect(timeText.getId(), ConstraintSet.START, contentLayout.getId(), ConstraintSet.START);
            constraintSet.connect(timeText.getId(), ConstraintSet.END, contentLayout.getId(), ConstraintSet.END);
            constraintSet.connect(timeText.getId(), ConstraintSet.TOP, rootLayout.getId(), ConstraintSet.TOP, getResources().getDimensionPixelSize(R.dimen.zm_margin_largest));
        }

        if (sendTimeText != null && contentLayout != null) {
            constraintSet.clear(sendTimeText.getId(), ConstraintSet.TOP);
            constraintSet.clear(sendTimeText.getId(), ConstraintSet.BOTTOM);
            constraintSet.clear(sendTimeText.getId(), ConstraintSet.START);
            constraintSet.clear(sendTimeText.getId(), ConstraintSet.END);
            constraintSet.connect(sendTimeText.getId(), ConstraintSet.START, contentLayout.getId(), ConstraintSet.START);
            constraintSet.connect(sendTimeText.getId(), ConstraintSet.END, contentLayout.getId(), ConstraintSet.END);
            constraintSet.connect(sendTimeText.getId(), ConstraintSet.TOP, rootLayout.getId(), ConstraintSet.TOP, getResources().getDimensionPixelSize(R.dimen.zm_margin_largest));
        }

        if (recordOptionLayout != null && contentLayout != null) {
            constraintSet.clear(recordOptionLayout.getId(), ConstraintSet.TOP);
            constraintSet.clear(recordOptionLayout.getId(), ConstraintSet.BOTTOM);
            constraintSet.clear(recordOptionLayout.getId(), ConstraintSet.START);
            constraintSet.clear(recordOptionLayout.getId(), ConstraintSet.END);
            // The option column starts where the content area ends and runs to the root's end
            // edge.
            constraintSet.connect(recordOptionLayout.getId(), ConstraintSet.START, contentLayout.getId(), ConstraintSet.END);
            constraintSet.connect(recordOptionLayout.getId(), ConstraintSet.END, rootLayout.getId(), ConstraintSet.END);
            constraintSet.constrainWidth(recordOptionLayout.getId(), DisplayUtils.dpToPx(VideoBoxApplication.getNonNullInstance(), 140));
            constraintSet.constrainHeight(recordOptionLayout.getId(), ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Buttons inside the option column use RelativeLayout params, so they are changed directly
        // rather than through the ConstraintSet.
        if (cancelButton != null) {
            RelativeLayout.LayoutParams marginParams =
                    (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
            marginParams.setMargins(
                    0, 0, 0,
                    DisplayUtils.dpToPx(VideoBoxApplication.getNonNullInstance(), 32)
            );
            // The vertical-centering rule from portrait is removed so the button sits 32 dp above
            // the bottom, centered horizontally.
            marginParams.removeRule(RelativeLayout.CENTER_VERTICAL);

            marginParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            marginParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            cancelButton.setLayoutParams(marginParams);
        }

        if (switchCameraButton != null) {
            RelativeLayout.LayoutParams marginParams =
                    (RelativeLayout.LayoutParams) switchCameraButton.getLayoutParams();
            marginParams.setMargins(
                    0, DisplayUtils.dpToPx(VideoBoxApplication.getNonNullInstance(), 32), 0, 0
            );
            // Removing both portrait rules moves the button to the top of the column with a 32 dp
            // top margin.
            marginParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            marginParams.removeRule(RelativeLayout.ALIGN_PARENT_END);

            marginParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            switchCameraButton.setLayoutParams(marginParams);
        }

        if (retakeButton != null) {
            RelativeLayout.LayoutParams marginParams =
                    (RelativeLayout.LayoutParams) retakeButton.getLayoutParams();
            marginParams.setMargins(
                    0, 0, 0,
                    DisplayUtils.dpToPx(VideoBoxApplication.getNonNullInstance(), 32)
            );
            marginParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            marginParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            marginParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            retakeButton.setLayoutParams(marginParams);
        }

        // Commits the constraint changes; the RelativeLayout changes above already took effect
        // through setLayoutParams.
        constraintSet.applyTo(rootLayout);
    }

    /**
     * The speaker is on only when neither a wired nor a Bluetooth headset is connected, and
     * nothing changes while recordStartTime is zero.
     */
    private void updateLoudSpeaker() {
        if (recordStartTime != 0) {
            ZMMediaClient zmMediaClient = PTApp.getInstance().getZMMediaClient();
            if (zmMediaClient != null) {
                zmMediaClient.setLoudSpeakerStatus(
                        !HeadsetUtil.getInstance().isWiredHeadsetOn() && !HeadsetUtil.getInstance().isBluetoothHeadsetOn()
                );
            }
        }
    }

    /**
     * Counts sendTimeText up from 00:00 once a second, carrying seconds into minutes. Example: the
     * tick that shows 00:59 leaves seconds at 60, so the next run sets minutes to 1 and seconds to
     * 0 and shows 01:00.
     */
    private void startSendTimeCounter() {
        if (sendTimeText != null && recordedDuration != 0) {
            long totalSeconds = recordedDuration / 1000;
            long maxMinutes = totalSeconds / 60;
            long maxSeconds = totalSeconds % 60;

            // Clears everything on the shared handler, including the auto-stop and the recording
            // ticker, before this counter starts.
            handler.removeCallbacksAndMessages(null);

            sendTimeRunnable = new Runnable() {
                long minutes;
                long seconds;

                @Override
                public void run() {
                    if (minutes > maxMinutes && seconds > maxSeconds) {
                        handler.removeCallbacksAndMessages(null);
                        return;
                    }

                    if (seconds != 0 && seconds % 60 == 0) {
                        minutes++;
                        seconds = 0;
                    }

                    if (sendTimeText != null) {
                        sendTimeText.setText(String.format("%02d:%02d",
                                minutes, seconds++));

                        handler.postDelayed(this, 1000);
                    }
                }
            };

            // The first tick runs immediately; later ticks follow every 1000 ms through
            // postDelayed.
            sendTimeRunnable.run();
            sendTimeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tablet portrait arrangement, also applied from onCreateView when a tablet starts in
     * portrait. The content sits 46 dp below the top and 120 dp above the bottom, a full-width 120
     * dp option bar lies beneath it, and the buttons are centered vertically in that bar.
     */
    private void applyPortraitLayout() {
        if (rootLayout == null) {
            return;
        }

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);

        if (backButton != null) {
            constraintSet.clear(backButton.getId(), ConstraintSet.TOP);
            constraintSet.clear(backButton.getId(), ConstraintSet.BOTTOM);
            constraintSet.clear(backButton.getId(), ConstraintSet.START);
            constraintSet.clear(backButton.getId(), ConstraintSet.END);
            constraintSet.connect(backButton.getId(), ConstraintSet.START, rootLayout.getId(), ConstraintSet.START, getResources().getDimensionPixelSize(R.dimen.zm_margin_medium));
            constraintSet.connect(backButton.getId(), ConstraintSet.TOP, rootLayout.getId(), ConstraintSet.TOP, getResources().getDimensionPixelSize(R.dimen.zm_meeting_chat_msg_margin_start));
        }

        if (timeText != null) {
            constraintSet.clear(timeText.getId(), ConstraintSet.TOP);
            constraintSet.clear(timeText.getId(), ConstraintSet.BOTTOM);
            constraintSet.clear(timeText.getId(), ConstraintSet.START);
            constraintSet.clear(timeText.getId(), ConstraintSet.END);
            constraintSet.connect(timeText.getId(), ConstraintSet.START, rootLayout.getId(), ConstraintSet.START);
            constraintSet.connect(timeText.getId(), ConstraintSet.END, rootLayout.getId(), ConstraintSet.END);
            constraintSet.connect(timeText.getId(), ConstraintSet.TOP, rootLayout.getId(), ConstraintSet.TOP, getResources().getDimensionPixelSize(R.dimen.zm_margin_small));
        }

        if (sendTimeText != null) {
            constraintSet.clear(sendTimeText.getId(), ConstraintSet.TOP);
            constraintSet.clear(sendTimeText.getId(), ConstraintSet.BOTTOM);
            constraintSet.clear(sendTimeText.getId(), ConstraintSet.START);
            constraintSet.clear(sendTimeText.getId(), ConstraintSet.END);
            constraintSet.connect(sendTimeText.getId(), ConstraintSet.START, rootLayout.getId(), ConstraintSet.START);
            constraintSet.connect(sendTimeText.getId(), ConstraintSet.END, rootLayout.getId(), ConstraintSet.END);
            constraintSet.connect(sendTimeText.getId(), ConstraintSet.TOP, rootLayout.getId(), ConstraintSet.TOP, getResources().getDimensionPixelSize(R.dimen.zm_margin_small));
        }

        if (contentLayout != null) {
            constraintSet.clear(contentLayout.getId(), ConstraintSet.TOP);
            constraintSet.clear(contentLayout.getId(), ConstraintSet.BOTTOM);
            constraintSet.clear(contentLayout.getId(), ConstraintSet.START);
            constraintSet.clear(contentLayout.getId(), ConstraintSet.END);
            constraintSet.connect(contentLayout.getId(), ConstraintSet.TOP, rootLayout.getId(), ConstraintSet.TOP, DisplayUtils.dpToPx(VideoBoxApplication.getNonNullInstance(), 46));
            constraintSet.connect(contentLayout.getId(), ConstraintSet.BOTTOM, rootLayout.getId(), ConstraintSet.BOTTOM, DisplayUtils.dpToPx(VideoBoxApplication.getNonNullInstance(), 120));
        }

        if (recordOptionLayout != null && contentLayout != null) {
            // Same view as recordOptionLayout, which onCreateView looks up by this id.
            int id = R.id.video_record_option_layout;

            constraintSet.clear(id, ConstraintSet.TOP);
            constraintSet.clear(id, ConstraintSet.BOTTOM);
            constraintSet.clear(id, ConstraintSet.START);
            constraintSet.clear(id, ConstraintSet.END);
            constraintSet.connect(id, ConstraintSet.TOP, contentLayout.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(id, ConstraintSet.BOTTOM, rootLayout.getId(), ConstraintSet.BOTTOM);
            constraintSet.constrainHeight(id, DisplayUtils.dpToPx(VideoBoxApplication.getNonNullInstance(), 120));
            constraintSet.constrainWidth(id, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        if (cancelButton != null) {
            RelativeLayout.LayoutParams marginParams =
                    (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
            // Cancel sits 35 dp from the start of the bar; the landscape bottom rules are removed
            // first.
            marginParams.setMargins(
                    DisplayUtils.dpToPx(VideoBoxApplication.getNonNullInstance(), 35), 0, 0, 0);
            marginParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            marginParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            marginParams.addRule(RelativeLayout.CENTER_VERTICAL);

            cancelButton.setLayoutParams(marginParams);
        }

        if (switchCameraButton != null) {
            RelativeLayout.LayoutParams marginParams =
                    (RelativeLayout.LayoutParams) switchCameraButton.getLayoutParams();
            // Switch-camera sits at the end edge of the bar with a 32 dp end margin.
            marginParams.setMargins(
                    0,
                    0,
                    getResources().getDimensionPixelSize(R.dimen.zm_margin_32dp),
                    0
            );
            marginParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            marginParams.addRule(RelativeLayout.CENTER_VERTICAL);
            marginParams.addRule(RelativeLayout.ALIGN_PARENT_END);

            switchCameraButton.setLayoutParams(marginParams);
        }

        if (retakeButton != null) {
            RelativeLayout.LayoutParams marginParams =
                    (RelativeLayout.LayoutParams) retakeButton.getLayoutParams();
            marginParams.setMargins(
                    DisplayUtils.dpToPx(VideoBoxApplication.getNonNullInstance(), 35), 0, 0, 0);
            marginParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            marginParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            marginParams.addRule(RelativeLayout.CENTER_VERTICAL);

            retakeButton.setLayoutParams(marginParams);
        }
        constraintSet.applyTo(rootLayout);
    }

    /**
     * Starts the elapsed-time ticker; beginRecord calls it right after setting recordStartTime.
     * Example: 65300 ms elapsed is 65 s, which shows as "01:05 / 03:00".
     */
    private void startTimeDisplay() {
        if (timeText == null || StringUtils.isEmptyOrNull(timeFormat)) {
            return;
        }

        // With no recording running, the label is hidden and no ticker is started.
        if (recordStartTime == 0) {
            timeText.setVisibility(View.GONE);
            return;
        }
        // The null check keeps a second chain of ticks from starting; releaseRecorder sets the
        // field back to null.
        if (timeUpdateRunnable == null) {
            timeUpdateRunnable = new Runnable() {
                @Override
                public void run() {
                    timeText.setVisibility(View.VISIBLE);
                    long elapsed = System.currentTimeMillis() - recordStartTime;
                    long totalSeconds = elapsed / 1000;

                    long minutes = totalSeconds / 60;
                    long seconds = totalSeconds % 60;
                    SpannableString span = new SpannableString(String.format(timeFormat,
                            minutes, seconds));

                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                            getResources().getColor(R.color.zm_v1_white));
                    // Span indices 0 to 5 cover the elapsed "MM:SS" part and leave the limit
                    // suffix in the view's own color.
                    span.setSpan(colorSpan, 0, 5,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    timeText.setText(span);
                    // Reschedules itself each second until releaseRecorder removes it or the
                    // handler is cleared.
                    handler.postDelayed(this, 1000);
                }
            };
            timeUpdateRunnable.run();
        }
    }

    /**
     * @param recordDir   Directory where the recording files are stored, if it is empty, use internal
     *                    cache directory
     */
    public static void openRecordVideo(Fragment fragment, String recordDir, long maxDuration,
                                       int requestCode) {
        // Starts this fragment in SimpleActivity with the caller's request code, so the caller
        // later receives RECORD_FILE_PATH_KEY in its result. An empty directory or a non-positive
        // limit is left out so the defaults apply.
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        if (!StringUtils.isEmptyOrNull(recordDir)) {
            args.putString(DIR_KEY, recordDir);
        }
        if (maxDuration > 0) {
            args.putLong(MAX_DURATION_KEY, maxDuration);
        }
        SimpleActivity.show(fragment, MMRecordVideoFragment.class.getName(),
                args, requestCode, true, 1);
    }

    /**
     * Returns the recording to the caller with result code -1 and closes the screen.
     */
    private void onClickSend() {
        if (StringUtils.isEmptyOrNull(filePath)) {
            return;
        }

        ZoomLogEventTracking.eventTrackRecordVideoSend();

        Intent data = new Intent();
        data.putExtra(RECORD_FILE_PATH_KEY, filePath);

        finishFragment(-1, data);
        // Clearing the path means onStop, which deletes filePath, no longer points at the file
        // just sent.
        filePath = "";
    }

    /**
     * Does nothing unless a recording began. It stops recording, switches the speaker off if it is
     * on with no headset, stops the microphone and the ticker, and zeroes recordStartTime, which
     * turns any later call into a no-op.
     */
    private void releaseRecorder() {
        if (recordStartTime > 0) {
            ZMMediaClient zmMediaClient = PTApp.getInstance().getZMMediaClient();
            if (zmMediaClient != null) {
                zmMediaClient.stopRecord();
                if (zmMediaClient.getLoudSpeakerStatus()
                        && !HeadsetUtil.getInstance().isWiredHeadsetOn()
                        && !HeadsetUtil.getInstance().isBluetoothHeadsetOn()) {
                    zmMediaClient.setLoudSpeakerStatus(false);
                }
                zmMediaClient.stopMicrophone();
            }
            // removeCallbacks targets only the ticker; any auto-stop message stays queued and is
            // dropped by the handler's state check.
            handler.removeCallbacks(timeUpdateRunnable);
            timeUpdateRunnable = null;
            recordStartTime = 0;
        }
    }

    /**
     * The && makes the audio call happen only when the camera call returned true.
     */
    private boolean checkCameraAndAudioPermission() {
        return PermissionHelper.checkOrRequestPermission(this,
                "android.permission.CAMERA",
                PERMISSION_REQUEST_CODE) &&
                PermissionHelper.checkOrRequestPermission(this,
                        "android.permission.RECORD_AUDIO",
                        PERMISSION_REQUEST_CODE);
    }

    /**
     * Each call returns a new unique path. A null recordDir is replaced by the cache path and kept
     * for later calls.
     */
    private String getDefaultRecordPath() {
        if (recordDir == null) {
            recordDir = AppUtil.getCachePath();
        }
        return createRecordFile(recordDir);
    }

    /**
     * Records to an explicit path after re-checking both permissions without requesting them. The
     * return value reflects only that check; a failure inside beginRecord shows up as a reset to
     * INIT.
     */
    public boolean startRecording(String filePath) {
        if (PermissionUtil.isPermissionGranted(this, "android.permission.CAMERA") && PermissionUtil.isPermissionGranted(this,
                "android.permission.RECORD_AUDIO")) {
            ZMLog.d(TAG, "filePath: " + filePath);
            if (cancelButton != null) {
                cancelButton.setVisibility(View.GONE);
            }
            if (switchCameraButton != null) {
                switchCameraButton.setVisibility(View.GONE);
            }
            if (timeText != null) {
                timeText.setVisibility(View.VISIBLE);
            }
            if (recordButton != null) {
                recordButton.setImageResource(R.drawable.zm_video_record_recording_ic);
                recordButton.setContentDescription(getString(R.string.zm_btn_stop_245134));
            }
            // beginRecord reads the path from this field, so it must be set before the call.
            this.filePath = filePath;
            beginRecord();
            return true;
        } else {
            ZMLog.e(TAG, "startRecording NO CAMERA or RECORD_AUDIO ");
        }
        return false;
    }


    /**
     * 处理权限申请结果
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Once both permissions are granted, the UI is reset and the preview started; otherwise
        // the screen is left as it is.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (PermissionUtil.isPermissionGranted(this, "android.permission.CAMERA")
                    && PermissionUtil.isPermissionGranted(this,
                    "android.permission.RECORD_AUDIO")) {
                resetToInitState();
                startPreview();
            }
        }
    }

    /**
     * @see androidx.fragment.app.Fragment#onRequestPermissionsResult(int, String[],
     * int[])
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        // The result is pushed as an event, so handlePermissionResult runs through the event task
        // manager against this fragment; the getter throws if no manager exists.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getNonNullEventTaskManagerOrThrowException().push("MMRecordVideoFragmentPermissionResult", new EventAction("MMRecordVideoFragmentPermissionResult") {
            @Override
            public void run(IUIElement iUIElement) {
                if (iUIElement instanceof MMRecordVideoFragment) {
                    ((MMRecordVideoFragment) iUIElement).handlePermissionResult(requestCode, permissions, grantResults);
                }
            }
        });
    }

    /**
     * A restored or switched cameraId is kept, and the default camera id is used only when none is
     * set yet.
     */
    private void startPreview() {
        ZMLog.i(TAG, "[doPreview]");

        if (PermissionUtil.isPermissionGranted(this, "android.permission.CAMERA")
                && PermissionUtil.isPermissionGranted(this,
                "android.permission.RECORD_AUDIO")) {
            if (cameraView != null) {
                if (cameraId == null) {
                    cameraId = CallNotifyUtil.getDefaultCameraId();
                }
                cameraView.startPreview(cameraId);
            }
        } else {
            ZMLog.e(TAG, "doPreview NO CAMERA or RECORD_AUDIO ");
        }
    }

    /**
     * The microphone and the recording must both start. On success the start time is stamped, the
     * ticker runs and speaker routing is set. On failure a started microphone is stopped and the
     * UI resets to INIT, which also clears filePath.
     */
    private void beginRecord() {
        ZMMediaClient zmMediaClient = PTApp.getInstance().getZMMediaClient();
        if (zmMediaClient == null) {
            return;
        }
        String localFilePath = filePath;
        if (StringUtils.isEmptyOrNull(localFilePath)) {
            return;
        }
        boolean micStarted = zmMediaClient.startMicrophone();
        if (micStarted && zmMediaClient.startRecord(localFilePath)) {
            // Must come before startTimeDisplay, which returns early while recordStartTime is
            // zero.
            recordStartTime = System.currentTimeMillis();
            startTimeDisplay();
            filePath = localFilePath;

            zmMediaClient.setLoudSpeakerStatus(!HeadsetUtil.getInstance().isWiredHeadsetOn() && !HeadsetUtil.getInstance().isBluetoothHeadsetOn());
        } else {
            // The microphone is stopped only if it actually started, so it is released when
            // startRecord alone failed.
            if (micStarted) {
                zmMediaClient.stopMicrophone();
            }
            resetToInitState();
        }
    }

    /**
     * Arguments are read here, after onCreateView has already built the default format, so
     * initTimeFormat runs again with the supplied limit. The camera view and media client are set
     * up before the permission check that may start the preview.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ZMLog.i(TAG, "onActivityCreated");

        if (getArguments() != null) {
            recordDir = getArguments().getString(DIR_KEY);
            maxDuration = getArguments().getLong(MAX_DURATION_KEY, 0);
        }
        initTimeFormat();
        if (savedInstanceState != null) {
            // Restores the camera chosen before recreation, saved under mCamId in
            // onSaveInstanceState.
            cameraId = savedInstanceState.getString("mCamId");
        }
        displayRotation = DefaultValues.getDisplayRotation(requireContext());

        if (cameraView != null) {
            cameraView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.VEPreview);
            cameraView.setVideoRecordMode(1);
        }

        if (playerView != null) {
            playerView.setPlayWhenReady(true);
            playerView.setRepeatPlay(true);
            // Every playback callback is empty; playback simply repeats until a reset or release.
            playerView.setPlaybackListener(new ZmVideoPlayerView.PlaybackListener() {
                @Override
                public void onPlaybackStarted() {

                }

                @Override
                public void onPlaybackPaused() {

                }

                @Override
                public void onPlaybackStopped() {

                }

                @Override
                public void onPlaybackCompleted() {

                }

                @Override
                public void onPlaybackError() {

                }
            });
        }


        // Prepares the media client that beginRecord and releaseRecorder use later.
        if (PTApp.getInstance().getZMMediaClient() != null) {
            PTApp.getInstance().getZMMediaClient().init();
        }

        // When a permission is missing, the preview starts later from handlePermissionResult.
        if (checkCameraAndAudioPermission()) {
            startPreview();
        }
    }

    /**
     * Cancel and back share one path, which deletes the file and closes the screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_btn
                || v.getId() == R.id.back_btn) {
            cancelRecording();
        } else if (v.getId() == R.id.switch_camera_btn) {
            switchCamera();
        } else if (v.getId() == R.id.record_video_btn) {
            toggleRecord();
        } else if (v.getId() == R.id.retake_video_btn) {
            retakeRecord();
        } else if (v.getId() == R.id.send_video_btn) {
            onClickSend();
        }
    }

    /**
     * On tablets every configuration change re-applies the layout for the current orientation;
     * phones are locked to portrait in onCreateView. When the rotation differs from the stored
     * one, view heights and the preview rotation of the current camera are recomputed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int newRotation = DefaultValues.getDisplayRotation(VideoBoxApplication.getNonNullInstance());

        ZMLog.i(TAG, "[onConfigurationChanged]newRotation:%d,displayRotation:%d", newRotation, displayRotation);

        if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
            if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                applyLandscapeLayout();
            } else {
                applyPortraitLayout();
            }
        }

        if (newRotation != displayRotation) {
            // Stores the new rotation so later changes compare against it.
            displayRotation = DefaultValues.getDisplayRotation(VideoBoxApplication.getNonNullInstance());

            updateViewHeights();

            if (cameraView != null) {
                int camRotation;
                camRotation = cameraView.getPreviewRotation(cameraId);
                cameraView.onMyVideoRotationChanged(camRotation);
            }
        }
    }

    /**
     * The window flags show the screen over the lock screen, turn the screen on and keep it on,
     * and make the status bar translucent. The layout file depends on whether the device is a
     * tablet. Listeners registered here are removed in onDestroyView, and the view ends in the
     * INIT layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ZMLog.i(TAG, "onCreateView");
        Activity activity = getActivity();
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            );
            StatusBarUtils.setStatusBarTransparent(activity, true);
        }

        if (activity != null && !DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
            // Phones are held in portrait, so only tablets take the landscape and portrait
            // branches in onConfigurationChanged.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        View view;

        if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
            view = inflater.inflate(R.layout.fragment_mm_record_video_tablet, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_mm_record_video, container, false);
        }
        rootLayout = view.findViewById(R.id.constraint_layout_root);
        contentLayout = view.findViewById(R.id.constraint_layout_content);
        cameraView = view.findViewById(R.id.previewCameraView);
        playerView = view.findViewById(R.id.zm_video_player_view);
        timeText = view.findViewById(R.id.txtTime);
        recordButton = view.findViewById(R.id.record_video_btn);
        switchCameraButton = view.findViewById(R.id.switch_camera_btn);
        cancelButton = view.findViewById(R.id.cancel_btn);
        recordOptionLayout = view.findViewById(R.id.video_record_option_layout);
        retakeButton = view.findViewById(R.id.retake_video_btn);
        sendButton = view.findViewById(R.id.send_video_btn);
        backButton = view.findViewById(R.id.back_btn);
        sendTimeText = view.findViewById(R.id.send_time_txt);

        if (activity != null && rootLayout != null) {
            // The translucent status bar lets content draw under it, so the root is padded by the
            // status-bar height.
            rootLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }

        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        if (switchCameraButton != null) {
            switchCameraButton.setOnClickListener(this);
        }

        if (recordButton != null) {
            recordButton.setOnClickListener(this);
        }

        if (retakeButton != null) {
            retakeButton.setOnClickListener(this);
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(this);
        }

        // These three registrations are paired with removals in onDestroyView.
        HeadsetUtil.getInstance().addListener(this);
        PTUI.getInstance().addConfInvitationListener(invitationListener);
        CmmSIPCallManager.getInstance().addListener(sipCallListener);

        // A tablet in landscape keeps the inflated tablet layout as it is.
        if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
            if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                applyPortraitLayout();
            }
        }
        // maxDuration is still 0 here, so this builds the default "/ 03:00" template;
        // onActivityCreated rebuilds it from the arguments.
        initTimeFormat();
        updateViewHeights();
        resetToInitState();
        return view;
    }


    /**
     * A new call reported with reason 0 closes the recorder; other reasons are ignored.
     */
    private final SIPCallEventListenerUI.SIPCallEventListener sipCallListener =
            new SIPCallEventListenerUI.SimpleSIPCallEventListener() {

                @Override
                public void OnNewCallGenerate(String callID, int reason) {
                    super.OnNewCallGenerate(callID, reason);
                    if (reason == 0) {
                        finishFragment(true);
                    }
                }
            };

    /**
     * Any non-null meeting invitation closes the recorder; accept and decline callbacks do
     * nothing.
     */
    private final PTUI.IConfInvitationListener invitationListener =
            new PTUI.IConfInvitationListener() {
                @Override
                public void onConfInvitation(PTAppProtos.InvitationItem invitationItem) {
                    ZMLog.d(TAG, "onConfInvitation");
                    if (invitationItem != null) {
                        finishFragment(true);
                    }
                }

                @Override
                public void onCallAccepted(PTAppProtos.InvitationItem invitationItem) {

                }

                @Override
                public void onCallDeclined(PTAppProtos.InvitationItem invitationItem) {

                }
            };


    /**
     * Releases the camera and player, clears every handler task, and removes the listeners added
     * in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ZMLog.i(TAG, "onDestroyView");
        if (cameraView != null) {
            cameraView.release();
        }
        if (playerView != null) {
            playerView.release();
        }

        handler.removeCallbacksAndMessages(null);
        HeadsetUtil.getInstance().removeListener(this);
        PTUI.getInstance().removeConfInvitationListener(invitationListener);
        CmmSIPCallManager.getInstance().removeListener(sipCallListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        ZMLog.i(TAG, "onPause");
    }


    @Override
    public void onResume() {
        super.onResume();
        ZMLog.i(TAG, "onResume");
    }

    /**
     * Both keys are read back in onViewStateRestored, and mCamId also in onActivityCreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (!StringUtils.isEmptyOrNull(cameraId)) {
            outState.putString("mCamId", cameraId);
        }

        if (!StringUtils.isEmptyOrNull(recordDir)) {
            outState.putString("mRecordDir", recordDir);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ZMLog.i(TAG, "onStart");
    }

    /**
     * Deletes any recording not yet sent, so leaving the screen while recording or during playback
     * discards the file. After a send the path is empty. The recorder is then released and the UI
     * returned to INIT for when the screen comes back.
     */
    @Override
    public void onStop() {
        super.onStop();
        ZMLog.i(TAG, "onStop:" + filePath);
        if (cameraView != null) {
            FileUtils.deleteFile(filePath);
            releaseRecorder();
            resetToInitState();
        }
    }

    /**
     * Runs after onActivityCreated, so saved values replace those read there. A missing mRecordDir
     * sets recordDir to null, and getDefaultRecordPath then uses the cache path.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            cameraId = savedInstanceState.getString("mCamId");
            recordDir = savedInstanceState.getString("mRecordDir");
        }
    }
}
