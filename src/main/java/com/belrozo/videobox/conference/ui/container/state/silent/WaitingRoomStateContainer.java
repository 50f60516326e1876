package com.belrozo.videobox.conference.ui.container.state.silent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.report.ZmInMeetingReportMgr;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ConfModuleManager;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.ui.container.control.TopBarController;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.WaitingRoomViewModel;
import com.belrozo.videobox.fragment.WaitingRoomChatLauncher;
import com.belrozo.videobox.fragment.WaitingRoomPanelLauncher;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.utils.ZmUtils;
import com.belrozo.videobox.view.WaitingRoomView;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import java.util.HashMap;

import us.zoom.business.ZoomBusinessConstants;
import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.AppDatabase;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.BaseStateContainer;
import us.zoom.proguard.ContentInsets;
import us.zoom.proguard.GuestRoleResult;
import us.zoom.proguard.LogoDrawable;
import us.zoom.proguard.UnreadInfo;
import us.zoom.proguard.UserStatusInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * The waiting room screen for silent mode. It picks a default, simple or video layout from the
 * splash data and drives the leave container, unread chat badge and the looping waiting room
 * video.
 */
public class WaitingRoomStateContainer extends BaseStateContainer
        implements View.OnClickListener {

    private View leaveButton = null;
    private TextView meetingNumberView = null;
    private TextView titleView = null;
    private TextView topicView = null;
    private TextView descriptionView = null;
    private TextView bubbleView = null;
    private ImageView titleIcon = null;

    private ViewGroup topBarView = null;

    private View descriptionPanel;
    private View leftView;
    private View dividerView;
    private ImageView chatIcon;
    private ImageView reportIcon;

    private View reloadButton;
    private TextView videoStatusView;
    private PlayerView playerView;
    private ImageButton muteButton;
    private ProgressBar loadingProgress;

    private TopBarController topBarController = new TopBarController();

    //视频相关
    private SimpleExoPlayer player;

    //保存的音量
    private float savedVolume = 0f;
    //点击的音量
    private float mutedVolume = 0f;
    private boolean playWhenReady = true;
    private int currentWindow = 0;
    private long playbackPosition = 0;
    //视频下载进度
    private int downloadPercent = 0;


    private String description = "";
    private String videoPath = "";
    /**
     * Selects the layout in updateUI and gates all player work. Only 2 ever creates a player.
     */
    private int waitingRoomType = 0; //0 默认 1 简单 2 带有视频
    private Handler handler = new Handler();

    private ZMAlertDialog waitDialog;
    private ZMAlertDialog nameChangedDialog;
    /**
     * Static: set by any instance and read by all of them.
     */
    private static boolean hasUnreadMessages;

    @Override
    public void initViews(ViewGroup parentView) {
        super.initViews(parentView);
        ZMLog.d(getLogTag(), "init");
        // The leave container is attached to the silent mode tip layer with high priority. It is
        // only active while this container is visible.
        leaveContainer.attach(parentView, LeaveMeetingType.NORMAL_MEETING_LEAVE, ZmLeaveContainer.Priority.HIGH,
                getLogTag(), R.id.tipLayerForSilentMode);
        descriptionPanel = parentView.findViewById(R.id.panelDescriptionView);
        leaveButton = parentView.findViewById(R.id.btnLeave);
        meetingNumberView = parentView.findViewById(R.id.txtMeetingNumber);
        topBarView = parentView.findViewById(R.id.topbar);
        topBarController.bindView(topBarView);
        titleView = parentView.findViewById(R.id.txtTitle);
        titleIcon = parentView.findViewById(R.id.imgTitleIcon);
        topicView = parentView.findViewById(R.id.meetingTopic);
        descriptionView = parentView.findViewById(R.id.txtDescription);
        bubbleView = parentView.findViewById(R.id.txtBubble);
        leftView = parentView.findViewById(R.id.left);
        chatIcon = parentView.findViewById(R.id.ivBubble);
        dividerView = parentView.findViewById(R.id.layourDivider);
        leaveButton.setOnClickListener(this);
        reportIcon = parentView.findViewById(R.id.ivReport);

        if (leftView != null) {
            leftView.setOnClickListener(this);
        }
        if (chatIcon != null) {
            chatIcon.setOnClickListener(this);
        }
        if (bubbleView != null) {
            bubbleView.setOnClickListener(this);
        }
        if (reportIcon != null) {
            reportIcon.setOnClickListener(this);
        }
        // bindViews must come before updateUI. updateUI may start the player, which needs
        // playerView and the saved playback fields that bindViews loads.
        bindViews(parentView);
        updatePadding();
        updateUI();
        ZMActivity activity = getActivity();
        if (activity != null) {
            // On each activity state change, playback follows container visibility for the video
            // layout only. A visible container rebuilds the player from videoPath, and a hidden
            // one releases it.
            ConfActivityHelper.runOnActivityStateChange(activity, new Runnable() {
                @Override
                public void run() {
                    if (getVisibility() == View.VISIBLE) {
                        if (waitingRoomType == 2 && playerView != null) {
                            //控制条一直显示
                            playerView.setControllerShowTimeoutMs(0);
                            initializePlayer(videoPath);
                            if (playerView.getUseController()) {
                                playerView.showController();
                            }
                        }
                    } else {
                        if (waitingRoomType == 2) {
                            releasePlayer();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onContentInsetsChanged(ContentInsets contentInsets) {
        super.onContentInsetsChanged(contentInsets);

        // Insets are applied to the top bar as padding, but only after the views have been
        // initialised.
        if (!isInit) {
            return;
        }
        if (topBarView == null) {
            return;
        }

        topBarView.setPadding(
                contentInsets.getLeft(),
                contentInsets.getTop(),
                contentInsets.getRight(),
                contentInsets.getBottom()
        );

    }

    @Override
    public void onVisibilityChanged(int visibility) {
        // Read before super runs, so this holds the previous visibility rather than the new one.
        int oldVisibility = getVisibility();
        super.onVisibilityChanged(visibility);
        ZMLog.d(getLogTag(), "setVisibility isInit=%b oldVisibility=%d visibility=%d",
                isInit, oldVisibility, visibility);
        if (!isInit) {
            return;
        }

        ZMLog.d(getLogTag(), "setVisibility visibility=%d", visibility);

        // Observers are bound and unbound only when visibility actually changes. A repeated
        // VISIBLE call therefore never binds the same observers twice, and a repeated GONE never
        // releases twice.
        if (oldVisibility != visibility) {
            if (visibility == View.VISIBLE) {
                leaveContainer.setActive(true);
                HashMap<ZmConfLiveDataType, Observer> map = new HashMap<>();
                map.put(ZmConfLiveDataType.WAIT_ROOM_UN_READ_MSG_CHANGED, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean readMsg) {
                        updateUnreadMessage();
                    }
                });
                map.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
                    @Override
                    public void onChanged(ZmConfViewMode mode) {
                        if (mode == null) {
                            ErrorReporter.reportNull("ON_CONF_VIEW_MODE_CHANGED");
                            return;
                        }
                        // Switching to the conference view closes any open wait dialog left from
                        // the guest role check.
                        if (mode == ZmConfViewMode.CONF_VIEW) {
                            if (waitDialog != null && waitDialog.isShowing()) {
                                waitDialog.dismiss();
                            }
                        }
                    }
                });
                ZMActivity activity = getActivity();
                liveDataBinder.bindLiveData(activity, activity, map);
                HashMap<ZmConfUICmdType, Observer> mapCmd = new HashMap<>();
                mapCmd.put(ZmConfUICmdType.WAITING_ROOM_VIDEO_DOWNLOADING_PROGRESS, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer percent) {
                        setDownloadPercent(percent);
                    }
                });

                mapCmd.put(ZmConfUICmdType.JB_CONFIRM_VERIFY_MY_GUEST_ROLE_RESULT, new Observer<GuestRoleResult>() {
                    @Override
                    public void onChanged(GuestRoleResult result) {
                        if (result == null) {
                            ErrorReporter.reportNull("JB_CONFIRM_VERIFY_MY_GUEST_ROLE_RESULT");
                            return;
                        }
                        handleGuestRoleResult(result);
                        updateUnreadMessage();
                    }
                });

                liveDataBinder.bindCmds(activity, activity, mapCmd);
                SparseArray<Observer> mapSparse = new SparseArray<>();
                mapSparse.put(46, new Observer<UserStatusInfo>() {
                    @Override
                    public void onChanged(UserStatusInfo status) {
                        if (status == null) {
                            ErrorReporter.reportNull("CMD_USER_NAME_CHANGED");
                            return;
                        }
                        onUserNameChanged(status.getUserId());
                    }
                });
                liveDataBinder.bindSparse(activity, activity, mapSparse);
            } else {
                releasePlayer();
                leaveContainer.setActive(false);
                liveDataBinder.unbindAll();
            }
        }
    }

    /**
     * Repeated reports of the same percent are ignored. The field is updated even while the bar is
     * hidden, but the bar itself is only written while visible.
     */
    public void setDownloadPercent(int percent) {
        if (percent == downloadPercent) {
            return;
        }
        downloadPercent = percent;
        ZMLog.d(getLogTag(), "percent ==%d", percent);
        if (loadingProgress != null && loadingProgress.getVisibility() == View.VISIBLE) {
            loadingProgress.setProgress(downloadPercent);
        }
    }

    @Override
    protected String getLogTag() {
        return "ZmWaitingRoomStateContainer";
    }

    @Override
    public void onDestroyView() {
        // Pending work tagged with WaitingRoomView is cancelled even when the views were never
        // initialised. The remaining cleanup needs isInit.
        ZmUtils.cancelByTag(WaitingRoomView.class.getName());

        if (!isInit) {
            return;
        }

        releasePlayer();
        topBarController.release();
        // Passing null removes every pending callback on this handler, including a delayed
        // firstFocusRunnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void updateUI() {
        ZMLog.d(getLogTag(), "updateUI start");
        IDefaultConfContext context = ConfInstManager.getInstance().getDefaultConfContext();
        // Nothing is updated unless a conference context exists and supports putting users in the
        // waiting list on entry.
        if (context == null || !context.supportPutUserinWaitingListUponEntryFeature()) {
            return;
        }
        if (leftView == null) {
            return;
        }
        if (reportIcon != null) {
            if (context.isReportIssueEnabled()) {
                reportIcon.setVisibility(View.VISIBLE);
            } else {
                reportIcon.setVisibility(View.GONE);
            }
        }
        leftView.setVisibility(View.GONE);
        MeetingInfoProtos.MeetingInfoProto meetingItem = context.getMeetingItem();
        if (meetingItem == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity != null) {
            topBarController.refresh(false, true);
        } else {
            meetingNumberView.setText("");
        }

        ConfAppProtos.CmmWaitingRoomSplashData splashData =
                ConfInstManager.getInstance().getConfApp().getWaitingRoomSplashData();
        // With no splash data the default layout is shown with the built-in title, and description
        // is cleared so updatePadding sees it as empty.
        if (splashData == null) {
            updateDefaultLayout(meetingItem, null);
            updateUnreadMessage();
            description = "";
            return;
        }
        description = splashData.getDescription();

        WaitingRoomViewModel viewModel = (WaitingRoomViewModel) ConfViewModel.getInstance()
                .getViewModel(getActivity(), WaitingRoomViewModel.class.getName());
        // If the view model is missing, waitingRoomType keeps its previous value. The default is
        // 0.
        if (viewModel != null) {
            waitingRoomType = viewModel.getWaitingRoomType(splashData);
        }
        ZMLog.d(getLogTag(), "mWaitingRoomType == " + waitingRoomType);
        if (waitingRoomType == 2) {
            updateWaitingByPlayVideo(meetingItem, splashData);
        } else if (waitingRoomType == 1) {
            updateSimpleLayout(meetingItem, splashData);
        } else {
            updateDefaultLayout(meetingItem, splashData);
        }
        updateUnreadMessage();
        ZMLog.d(getLogTag(), "updateUI end");
        // hasUnreadMessages is static, so its value is shared by every instance of this container.
        if (hasUnreadMessages) {
            setViewVisibility(chatIcon, View.VISIBLE);
        } else {
            setViewVisibility(chatIcon, View.GONE);
            setViewVisibility(bubbleView, View.GONE);
        }
    }

    private void setViewVisibility(View view, int visible) {
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    private void setViewBackground(View view, int color) {
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    private void updateDefaultLayout(MeetingInfoProtos.MeetingInfoProto meetingItem,
                                     ConfAppProtos.CmmWaitingRoomSplashData splashData) {
        ZMLog.d(getLogTag(), "updateDefaultType ");
        Context context = getActivity();
        if (context == null) {
            return;
        }
        setViewVisibility(descriptionView, View.GONE);
        setViewVisibility(titleIcon, View.GONE);
        setViewVisibility(playerView, View.GONE);
        String title = "";
        if (splashData != null) {
            title = splashData.getTitle();
        }
        // An empty splash title falls back to the default waiting notification text.
        if (StringUtils.isEmptyOrNull(title)) {
            title = context.getResources().getString(R.string.zm_msg_waiting_meeting_nitification_277592);
        }
        updateTitle(title, View.VISIBLE);

        WaitingRoomViewModel viewModel = (WaitingRoomViewModel) ConfViewModel.getInstance()
                .getViewModel(getActivity(), WaitingRoomViewModel.class.getName());
        if (viewModel == null) {
            return;
        }
        String topic = viewModel.getMeetingTopic(meetingItem);
        if (topicView != null) {
            if (!StringUtils.isEmptyOrNull(topic)) {
                topicView.setVisibility(View.VISIBLE);
                topicView.setText(topic);
            } else {
                topicView.setVisibility(View.GONE);
            }
        }
        adjustDescriptionLow();
    }

    private void initializePlayer(String path) {
        ZMLog.d(getLogTag(), "initializePlayer");
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (StringUtils.isEmptyOrNull(path)) {
            return;
        }
        // Only the video layout (type 2) may create a player. Any call with an empty path, or with
        // no activity, also does nothing.
        if (waitingRoomType != 2) {
            return;
        }
        // The player is created only once and reused until releasePlayer sets it back to null.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(activity).build();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(3)
                    .build(), false);
        }
        if (playerView != null) {
            // The view is detached first, so a reused player object is rebound to the view from a
            // clean state.
            playerView.setPlayer(null);
            playerView.setPlayer(player);
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(path));
            player.addListener(playerListener);
            player.setMediaItem(mediaItem);
            player.setPlayWhenReady(playWhenReady);
            // Restores the window, position and play-when-ready flag that releasePlayer stored and
            // bindViews read back from ConfDataHelper. Because of this, a new player or a
            // recreated container continues from the saved state.
            player.seekTo(currentWindow, playbackPosition);
            player.prepare();
            player.setRepeatMode(Player.REPEAT_MODE_ONE);

            setViewVisibility(loadingProgress, View.GONE);
            setViewVisibility(videoStatusView, View.GONE);
            // A zero reading is ignored, so mutedVolume keeps the last nonzero value. Unmuting
            // restores mutedVolume, so storing 0 here would leave playback silent after unmute.
            if (player.getVolume() != 0) {
                mutedVolume = player.getVolume();
            }
            //默认音量
            float currentVolume = ConfDataHelper.getInstance().getCurrentVolume();
            savedVolume = currentVolume;
            player.setVolume(currentVolume);
            playerView.showController();
            // The start is reported only while the container is visible, so a player built while
            // hidden does not count.
            if (getVisibility() == View.VISIBLE) {
                ConfModuleManager.getInstance().onWaitingRoomVideoStarted();
            }
        }
    }

    private void updateTitle(String title, int visibility) {
        ZMLog.d(WaitingRoomView.class.getName(), "visibility =%d", visibility);
        // The cancel runs before the activity check, so stale tagged work is cleared even when
        // there is no activity.
        ZmUtils.cancelByTag(WaitingRoomView.class.getName());

        Context context = getActivity();
        if (context == null) {
            return;
        }
        titleView.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (!StringUtils.isEmptyOrNull(title)) {
                titleView.setText(title);
                // Example: the title "Welcome" gives a description of "Welcome." followed by the
                // default waiting notification text, so screen readers hear both.
                titleView.setContentDescription(String.format("%1$s.%2$s",
                        title, context.getResources().getString(R.string.zm_msg_waiting_meeting_nitification_277592)));
            } else {
                titleView.setText(context.getResources().getString(R.string.zm_msg_waiting_meeting_nitification_277592));
                titleView.setContentDescription(titleView.getText());
            }

            if (AccessibilityUtils.isAccessibilityEnabled(context) && getVisibility() == View.VISIBLE
                    && ConfHelper.isInSilentMode()) {
                // The earlier request is removed first, so at most one focus request is pending. A
                // repeated updateTitle restarts the delay instead of stacking posts.
                handler.removeCallbacks(firstFocusRunnable);
                handler.postDelayed(firstFocusRunnable, ZoomBusinessConstants.ACCESSIBILITY_FOCUS_DELAY);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindViews(ViewGroup parentView) {
        playerView = parentView.findViewById(R.id.video_view);
        videoStatusView = parentView.findViewById(R.id.tvVidoeStatus);
        reloadButton = parentView.findViewById(R.id.btnReloadVideo);
        if (playerView != null) {
            playerController = playerView.findViewById(R.id.exo_controller);
        }
        if (playerController != null) {
            muteButton = playerController.findViewById(R.id.btnMute);

            DefaultTimeBar timeBar = playerView.findViewById(R.id.exo_progress);
            // Returning true consumes every touch on the time bar before the bar can handle it, so
            // the user cannot scrub the video.
            timeBar.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            if (getActivity() != null && muteButton != null) {
                muteButton.setOnClickListener(this);
                updateMuteButton();
            }
        }
        loadingProgress = parentView.findViewById(R.id.pbLoadingVidoe);
        if (reloadButton != null) {
            reloadButton.setOnClickListener(this);
        }
        // These overwrite the field defaults with the state saved by the last releasePlayer. That
        // is why bindViews must run before updateUI, which may start playback.
        currentWindow = ConfDataHelper.getInstance().getCurrentWindow();
        playbackPosition = ConfDataHelper.getInstance().getPlaybackPosition();
        playWhenReady = ConfDataHelper.getInstance().isPlayWhenReady();
    }

    private void updateSimpleLayout(MeetingInfoProtos.MeetingInfoProto meetingItem,
                                    ConfAppProtos.CmmWaitingRoomSplashData splashData) {
        ZMLog.d(getLogTag(), "updateSimpleType ");
        Context context = getActivity();
        if (context == null) {
            return;
        }
        setViewVisibility(titleIcon, View.GONE);
        setViewVisibility(playerView, View.GONE);
        setViewVisibility(topicView, View.VISIBLE);
        setViewVisibility(titleView, View.VISIBLE);

        // This layout requires splashData to be non-null; updateUI only calls it with splash data
        // present.
        String title = splashData.getTitle();
        if (StringUtils.isEmptyOrNull(title)) {
            title = context.getResources().getString(R.string.zm_msg_waiting_meeting_nitification_277592);
        }
        updateTitle(title, View.VISIBLE);

        String desc = splashData.getDescription();
        if (!StringUtils.isEmptyOrNull(desc)) {
            setViewVisibility(descriptionView, View.VISIBLE);
            descriptionView.setText(desc);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        descriptionView.setMovementMethod(new ScrollingMovementMethod());

        WaitingRoomViewModel viewModel = (WaitingRoomViewModel) ConfViewModel.getInstance()
                .getViewModel(getActivity(), WaitingRoomViewModel.class.getName());
        if (viewModel == null) {
            return;
        }
        String topic = viewModel.getMeetingTopic(meetingItem);
        if (!StringUtils.isEmptyOrNull(topic)) {
            topicView.setVisibility(View.VISIBLE);
            topicView.setText(topic);
        } else {
            topicView.setVisibility(View.GONE);
        }

        // A logo is shown only when the path is non-empty and the drawable is valid. Otherwise the
        // icon stays hidden from the earlier call.
        String logoUrl = splashData.getLogoPath();
        if (!StringUtils.isEmptyOrNull(logoUrl)) {
            LogoDrawable logoDrawable = new LogoDrawable(logoUrl);
            if (logoDrawable.isValid()) {
                titleIcon.setVisibility(View.VISIBLE);
                titleIcon.setImageDrawable(logoDrawable);
            }
        } else {
            titleIcon.setVisibility(View.GONE);
        }
        adjustDescriptionBottom();
    }

    private void updateWaitingByPlayVideo(MeetingInfoProtos.MeetingInfoProto meetingItem,
                                          ConfAppProtos.CmmWaitingRoomSplashData splashData) {
        ZMLog.d(getLogTag(), "updateWaitingByPlayVideo ");
        Context context = getActivity();
        if (context == null) {
            return;
        }
        // The report icon turns white only if updateUI already made it visible, to match the black
        // video background.
        if (reportIcon != null && reportIcon.getVisibility() == View.VISIBLE) {
            reportIcon.setImageResource(R.drawable.zm_ic_report_white);
        }

        setViewVisibility(playerView, View.VISIBLE);
        setViewVisibility(titleIcon, View.GONE);
        WaitingRoomViewModel viewModel = (WaitingRoomViewModel) ConfViewModel.getInstance()
                .getViewModel(getActivity(), WaitingRoomViewModel.class.getName());
        if (viewModel == null) {
            return;
        }
        String topic = viewModel.getMeetingTopic(meetingItem);
        if (topicView != null && !StringUtils.isEmptyOrNull(topic)) {
            topicView.setVisibility(View.VISIBLE);
            topicView.setText(topic);
        }
        updateTitle(splashData.getTitle(), View.VISIBLE);
        TextView title = titleView;
        // The video layout forces a white title on the black panel, top bar and divider set below.
        title.setTextColor(context.getResources().getColor(R.color.zm_v1_white));

        setViewVisibility(titleIcon, View.GONE);

        setViewVisibility(descriptionView, View.GONE);
        setViewBackground(dividerView, context.getResources().getColor(R.color.zm_black));
        setViewBackground(descriptionPanel, context.getResources().getColor(R.color.zm_black));
        setViewBackground(topBarView, context.getResources().getColor(R.color.zm_black));
        String vidoePath = splashData.getVideoPath();
        ZMLog.d(getLogTag(), "vidoePath= " + vidoePath);
        ZMLog.d(getLogTag(), "getVideoDownloadStatus= " + splashData.getVideoDownloadStatus());
        int videoStatus = splashData.getVideoDownloadStatus();
        // Only status 2 with a non-empty path plays. releasePlayer runs first so the current
        // position is saved, and initializePlayer then always builds a new player from the saved
        // state. videoPath must be set before initializePlayer, because the activity state
        // callback in initViews replays videoPath.
        if (videoStatus == 2 && !StringUtils.isEmptyOrNull(vidoePath)) {
            releasePlayer();
            videoPath = vidoePath;
            initializePlayer(vidoePath);
        } else if (videoStatus == 3 || videoStatus == 2 && StringUtils.isEmptyOrNull(vidoePath)) {
            setViewVisibility(loadingProgress, View.GONE);
            setViewVisibility(videoStatusView, View.VISIBLE);
            if (videoStatusView != null) {
                videoStatusView.setTextColor(context.getResources().getColor(R.color.zm_v1_white));
                videoStatusView.setText(context.getResources().getString(R.string.zm_msg_waiting_meeting_video_failed_297193));
            }
            setViewVisibility(reloadButton, View.VISIBLE);
        } else if (videoStatus == 1) {
            setViewVisibility(loadingProgress, View.VISIBLE);
            setViewVisibility(videoStatusView, View.VISIBLE);
            if (videoStatusView != null) {
                videoStatusView.setTextColor(context.getResources().getColor(R.color.zm_text_dim));
                videoStatusView.setText(context.getResources().getString(R.string.zm_msg_waiting_meeting_video_loading_297193));
            }
        }
        meetingNumberView.setTextColor(context.getResources().getColor(R.color.zm_v1_white));
        adjustDescriptionBottom();
    }

    /**
     * Used by the default layout. It differs from adjustDescriptionBottom only by anchoring to
     * guidelineLow instead of guidelineBottom. Without a root view nothing is changed.
     */
    private void adjustDescriptionLow() {
        if (rootView == null) {
            return;
        }
        ConstraintLayout descriptionPanelView = rootView.findViewById(R.id.panelDescriptionView);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(descriptionPanelView);
        int descriptionId = R.id.meetingTopic;
        constraintSet.clear(descriptionId, ConstraintSet.BOTTOM);
        constraintSet.connect(descriptionId, ConstraintSet.BOTTOM, R.id.guidelineLow,
                ConstraintSet.TOP, 0);
        constraintSet.applyTo(descriptionPanelView);
    }

    /**
     * Used by the simple and video layouts, anchored to guidelineBottom.
     */
    private void adjustDescriptionBottom() {
        if (rootView == null) {
            return;
        }
        ConstraintLayout descriptionPanelView = rootView.findViewById(R.id.panelDescriptionView);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(descriptionPanelView);
        int descriptionId = R.id.meetingTopic;
        constraintSet.clear(descriptionId, ConstraintSet.BOTTOM);
        constraintSet.connect(descriptionId, ConstraintSet.BOTTOM, R.id.guidelineBottom,
                ConstraintSet.TOP, 0);
        constraintSet.applyTo(descriptionPanelView);
    }


    /**
     * 点击后隐藏左侧视图
     */
    private void onLeftClicked() {
        hideLeftView();
    }

    /**
     * 打开等候室聊天
     */
    private void openWaitingRoomChat() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        IDefaultConfContext confContext = ConfInstManager.getInstance().getDefaultConfContext();

        //1、等候室聊天开启情况 2、主持人向等候室的参会者发消息的开关情况
        if (confContext != null
                && confContext.isWaitingRoomChatEnabled()
                && !confContext.isHostChatToWaitingRoomDisabled()) {
            WaitingRoomChatLauncher.show(activity, 0, null);
        } else {
            WaitingRoomPanelLauncher.show(activity);
        }
    }

    /**
     * 视频静音切换
     */
    private void onClickMute() {
        ZMLog.d(getLogTag(), "onClickMute ");
        // Without a player nothing is toggled, not even the icon.
        if (player != null) {
            // The tracked event is chosen from the mute state before the toggle: 17 when currently
            // muted, 16 otherwise. It is sent before the state flips.
            ConfInstManager.getInstance().getConfInst().trackingMeetingInteract(ConfAppProtos.MeetingInteractInfo.newBuilder()
                    .setStepName(2)
                    .setStepType(2)
                    .setEventName(ConfDataHelper.getInstance().isMuted() ? 17 : 16)
                    .setFunnel(2)
                    .setEventContext(0)
                    .setEventContextEmoji("")
                    .build().toByteArray());
            // Muted state and volume live in ConfDataHelper, not in this object, so a new player
            // or container reads the same values. Unmuting writes mutedVolume back as the current
            // volume, and muting writes 0.
            if (ConfDataHelper.getInstance().isMuted()) {
                savedVolume = mutedVolume;
                player.setVolume(savedVolume);
                ConfDataHelper.getInstance().setIsMuted(false);
                ConfDataHelper.getInstance().setCurrentVolume(savedVolume);
            } else {
                mutedVolume = player.getVolume();
                savedVolume = 0;
                player.setVolume(savedVolume);

                ConfDataHelper.getInstance().setIsMuted(true);
                ConfDataHelper.getInstance().setCurrentVolume(savedVolume);
            }
            updateMuteButton();
        }
    }

    private void requestDownloadVideo() {
        ConfInstManager.getInstance().getConfApp().requestToDownloadWaitingRoomVideo();
        setViewVisibility(loadingProgress, View.VISIBLE);
        setViewVisibility(videoStatusView, View.GONE);
        setViewVisibility(reloadButton, View.GONE);
        // This is reset so that the next progress report is not skipped for matching the value
        // from before the retry.
        downloadPercent = 0;
    }

    private void startReport2() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmInMeetingReportMgr.getInstance().startReport(activity);
    }

    public void hideLeftView() {
        if (leftView != null && leftView.getVisibility() == View.VISIBLE) {
            leftView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when there is no player. Otherwise it saves play-when-ready, window and
     * position to the fields and to ConfDataHelper, detaches the listener and releases the player.
     * It then sets the field to null so initializePlayer will create a new one.
     */
    private void releasePlayer() {
        ZMLog.d(getLogTag(), "releasePlayer");
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            ConfDataHelper.getInstance().setIsPlayWhenReady(playWhenReady);
            ZMLog.d(getLogTag(), "releasePlayer mPlayWhenReady= " + playWhenReady);
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            ZMLog.d(getLogTag(), "releasePlayer mPlaybackPosition= " + playbackPosition);
            ConfDataHelper.getInstance().setCurrentWindow(currentWindow);
            ConfDataHelper.getInstance().setPlaybackPosition(playbackPosition);

            player.removeListener(playerListener);
            player.release();
            player = null;
        }
    }

    private void updateChatIcon() {
        if (ZmUtils.isDarkMode() && chatIcon != null) {
            chatIcon.setImageResource(R.drawable.zm_icon_waiting_room_chat_white);
        }
    }

    PlayerControlView playerController;

    /**
     * The icon shows the current mute state. The content description names the action a tap will
     * take, so "unmute" is announced while muted.
     */
    private void updateMuteButton() {
        Context context = getActivity();
        if (muteButton == null || context == null) {
            return;
        }

        if (ConfDataHelper.getInstance().isMuted()) {
            muteButton.setImageResource(R.drawable.zm_icon_mute);
            muteButton.setContentDescription(context.getResources().getString(R.string.zm_mi_unmute));
        } else {
            muteButton.setImageResource(R.drawable.zm_icon_unmute);
            muteButton.setContentDescription(context.getResources().getString(R.string.zm_mi_mute));
        }
    }

    private void updatePadding() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Bottom padding: 60dp with no description, 20dp in landscape with one, 10dp in portrait
        // with one.
        if (StringUtils.isEmptyOrNull(description)) {
            descriptionPanel.setPadding(0, 0, 0, AppDatabase.dip2px(activity, 60));
        } else {
            if (AppDatabase.isLandscapeMode(activity)) {
                if (!StringUtils.isEmptyOrNull(description)) {
                    descriptionPanel.setPadding(0, 0, 0, AppDatabase.dip2px(activity, 20));
                }
            } else {
                descriptionPanel.setPadding(0, 0, 0, AppDatabase.dip2px(activity, 10));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == leaveButton) {
            ConfInstManager.getInstance().getConfInst().trackingMeetingInteract(ConfAppProtos.MeetingInteractInfo.newBuilder()
                    .setStepName(2)
                    .setStepType(2)
                    .setEventName(55)
                    .setFunnel(2)
                    .setEventContext(0)
                    .setEventContextEmoji("")
                    .build().toByteArray());
            leaveContainer.leave();
        } else if (v == leftView) {
            onLeftClicked();
        } else if (v == chatIcon || v == bubbleView) {
            openWaitingRoomChat();
        } else if (v == muteButton) {
            onClickMute();
        } else if (v == reloadButton) {
            requestDownloadVideo();
        } else if (v == reportIcon) {
            startReport2();
        }
    }

    /**
     * Every condition is checked again when the runnable runs. Accessibility, activity state or
     * silent mode may have changed during the focus delay.
     */
    private Runnable firstFocusRunnable = new Runnable() {
        @Override
        public void run() {
            ZMLog.d(getLogTag(), "mFirstFocusRunnable =" + String.valueOf(getActivity()));
            ZMActivity activity = getActivity();
            if (!AccessibilityUtils.isAccessibilityEnabled(activity)) {
                return;
            }
            if (!activity.isActive()) {
                return;
            }
            if (!ConfHelper.isInSilentMode()) {
                return;
            }
            if (titleView != null) {
                AccessibilityUtils.requestAccessibilityFocus(titleView, titleView.getContentDescription());
            }
        }
    };

    private void updateUnreadMessage() {
        WaitingRoomViewModel viewModel = (WaitingRoomViewModel) ConfViewModel.getInstance()
                .getViewModel(getActivity(), WaitingRoomViewModel.class.getName());
        if (viewModel == null) {
            return;
        }

        UnreadInfo info = viewModel.getUnreadInfo();
        // An invalid unread info changes nothing, so the last bubble count stays on screen.
        if (info.isInvalid()) {
            return;
        }

        Context context = getActivity();
        if (context == null) {
            return;
        }
        String accessibilityText;
        // Example: an unread count of 3 sets the bubble text to "3" and uses the plural
        // description for 3. A count of 0 hides the bubble and uses the plain chat label.
        if (info.getUnreadCount() > 0) {
            hasUnreadMessages = true;
            bubbleView.setVisibility(View.VISIBLE);
            chatIcon.setVisibility(View.VISIBLE);
            bubbleView.setText(String.valueOf(info.getUnreadCount()));
            accessibilityText = context.getResources().getQuantityString(
                    R.plurals.zm_accessibility_waiting_room_unread_message_button_46304,
                    info.getUnreadCount(), String.valueOf(info.getUnreadCount()));
        } else {
            bubbleView.setVisibility(View.GONE);
            accessibilityText = context.getResources().getString(R.string.zm_btn_chat_109011);
        }

        if (chatIcon != null) {
            // The video layout uses a black background, so the white chat icon is always used
            // there. Other layouts only switch to white in dark mode.
            if (waitingRoomType == 2) {
                chatIcon.setImageResource(R.drawable.zm_icon_waiting_room_chat_white);
            } else {
                updateChatIcon();
            }
            chatIcon.setContentDescription(accessibilityText);
        }
    }

    public void onUserNameChanged(long userId) {
        ZMLog.d(getLogTag(), "onNameIsChanged ");
        Context context = getActivity();
        if (context == null) {
            return;
        }
        if (!ConfHelper.isInSilentMode()) {
            ZMLog.d(getLogTag(), "is not  isInSilentMode return");
            return;
        }

        // Only a rename of the local user raises the dialog, and only in silent mode.
        if (!ConfHelper.isMySelf(1, userId)) {//是否是自己
            ZMLog.d(getClass().getName(), "is not MySelf userId return");
            return;
        }
        ZMLog.d(getClass().getName(), "CMD_USER_NAME_CHANGED");
        CmmUser user = ConfInstManager.getInstance().getConfInst().getUserById(userId);
        if (user == null) {
            return;
        }
        String title = context.getString(R.string.zm_tip_title_name_is_changed_338890, StringUtils.safeString(user.getScreenName()));
        String message = context.getString(R.string.zm_tip_message_name_is_changed_338890, StringUtils.safeString(user.getScreenName()));
        // One dialog is built and then reused. Later renames only replace its title and message,
        // and show is skipped when it is already on screen.
        if (nameChangedDialog == null) {
            nameChangedDialog = new ZMAlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setNegativeButton(R.string.zm_btn_leave_conference, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            leaveContainer.leave();
                        }
                    })
                    .create();
        } else {
            nameChangedDialog.setTitle(title);
            nameChangedDialog.setMessage(message);
        }
        if (!nameChangedDialog.isShowing()) {
            nameChangedDialog.show();
        }
    }

    private void handleGuestRoleResult(GuestRoleResult guestRoleResult) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The UI is refreshed first. The wait dialog appears only when the guest role is verified
        // and a wait is required. It is dismissed by the CONF_VIEW mode observer.
        updateUI();
        if (guestRoleResult.isVerified() && guestRoleResult.needWait()) {
            if (waitDialog == null) {
                waitDialog = new ZMAlertDialog.Builder(activity)
                        .setMessage(R.string.zm_alert_wait_content_87408)
                        .setCancelable(false)
                        .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();
            }
            if (!waitDialog.isShowing()) {
                waitDialog.show();
            }
        }
    }

    private Player.Listener playerListener = new Player.Listener() {

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (playerView == null) {
                return;
            }
            String stateString;
            switch (playbackState) {
                case Player.STATE_IDLE:
                    stateString = "ExoPlayer.STATE_IDLE      -";
                    break;
                case Player.STATE_BUFFERING:
                    stateString = "ExoPlayer.STATE_BUFFERING -";
                    playerView.setVisibility(View.GONE);
                    playerView.setVisibility(View.VISIBLE);
                    break;
                case Player.STATE_READY:
                    stateString = "ExoPlayer.STATE_READY     -";
                    playerView.setVisibility(View.GONE);
                    playerView.setVisibility(View.VISIBLE);
                    break;
                case Player.STATE_ENDED:
                    stateString = "ExoPlayer.STATE_ENDED     -";
                    break;
                default:
                    stateString = "UNKNOWN_STATE             -";
                    break;
            }

            ZMLog.d(getLogTag(), "changed state to " + stateString);

        }
    };
}
