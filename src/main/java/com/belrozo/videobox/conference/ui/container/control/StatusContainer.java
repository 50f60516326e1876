/*
 * Drives the status strip of the in-meeting control overlay: indicators and panels for recording,
 * live stream, lobby streaming, NDI, government environment, bandwidth limits, archiving, polling,
 * interpretation, the multi-share source, backstage and apps. bindViews looks up the views and
 * then calls initData, which registers observers on the conference view model's live data,
 * command, UI command, audio and share streams. Those observers re-run update methods that read
 * current state from ConfInstManager, MeetingUtils and the view models and set visibility, text
 * and content descriptions. Many update methods end with adjustTopLeftPadding, so the top-left
 * Flow row is padded only while something in it shows. The shared Handler and the lazily built tip
 * popup are cleared in onDestroyView.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.conf.MyBandwidthLimitInfo;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.model.data.ZmDialogTagType;
import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ConfSessionManager;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.ui.bottomsheet.MoreActionsSheet;
import com.belrozo.videobox.conference.ui.dialog.NewAppsBottomSheet;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.ConfSubModel;
import com.belrozo.videobox.conference.viewmodel.model.PipLayoutModel;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveModel;
import com.belrozo.videobox.conference.viewmodel.model.DialogModel;
import com.belrozo.videobox.conference.viewmodel.model.ToolbarModel;
import com.belrozo.videobox.conference.viewmodel.model.RecordModel;
import com.belrozo.videobox.conference.viewmodel.model.LobbyModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipController2;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveErrorInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveStatusInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.TipMessage;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfAppHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.module.ConfModuleHelper;
import com.belrozo.videobox.conference.module.ConfModuleManager;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.ui.container.control.status.ControlStatusHelper;
import com.belrozo.videobox.dialog.InfoDialog;
import com.belrozo.videobox.fragment.MessageDialogFragment2;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;
import com.belrozo.videobox.util.DialogHelper;
import com.belrozo.videobox.util.EditTextHelper;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.tips.TipsManager;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.utils.meeting.ShareUtils;

import java.util.HashMap;

import us.zoom.business.TimeConstants;
import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.lifecycle.ZmLiveData;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.ClickUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TextButtonUtils;
import us.zoom.module.data.model.PollingStatus;
import us.zoom.proguard.AlertDialogData;
import us.zoom.proguard.AudioStatusInfo;
import us.zoom.proguard.BackstageResult;
import us.zoom.proguard.ConfStatusInfo;
import us.zoom.proguard.ArchiveRefreshInfo;
import us.zoom.proguard.ControlTipPopup;
import us.zoom.proguard.DialogRequest;
import us.zoom.proguard.InfoDialogHelper;
import us.zoom.proguard.LobbyStatus;
import us.zoom.proguard.MessageTips;
import us.zoom.proguard.RecordStatus;
import us.zoom.proguard.ShareUserRef;
import us.zoom.proguard.StartingRecordInfo;
import us.zoom.proguard.UserStatusInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

public class StatusContainer extends BaseControlContainer
        implements View.OnClickListener {
    /**
     * Handler() binds to the looper of the thread that constructs the container. It carries the
     * delayed invitation tip and the delayed meeting-control refresh, and onDestroyView removes
     * all its pending callbacks so none of them run against released views.
     */
    private Handler handler = new Handler();
    /**
     * Initialised with the root view in bindViews, refreshed at the end of every toolbar
     * visibility change, and released in onDestroyView.
     */
    private ControlStatusHelper controlStatusHelper = new ControlStatusHelper();

    /**
     * Flow helper whose referenced views make up the top-left indicator row; adjustTopLeftPadding
     * reads its referenced ids to decide the padding of its ConstraintLayout parent.
     */
    private Flow topLeftFlow;
    private TextView startingRecordText;
    private View shareCameraButton;

    /**
     * Popup built on demand by showTip for the lobby preparing or stopping message. While it is
     * non-null it is reused and only its text changes; dismissLobbyDialog and onDestroyView
     * dismiss it and set it back to null, so the next showTip builds a fresh one.
     */
    @Nullable
    private ControlTipPopup controlTip;
    /**
     * Gets its click listener in updateRecordButton rather than in bindViews, so it reacts to taps
     * only while a recording is running and is not in the preparing state.
     */
    private View recordPanel;
    private ImageView recordAnimImage;
    private View liveStreamPanel;
    private View lobbyPanel;

    private AppCompatImageView appsImage;
    private AppCompatImageView bandwidthLimitImage;
    private AppCompatImageView ndiImage;
    private AppCompatImageView govImage;
    private AppCompatImageView audioWatermarkImage;
    private AppCompatImageView unmuteImage;

    private View interpretationPanel;
    private View pollIndicator;
    private View archiveImage;

    private TextView languageIcon;
    private TextView languageName;

    private View shareSourcePanel;
    private AvatarView shareUserAvatar;
    private TextView shareInfoText;

    private TextView backstagePrompt;
    private View backstageOnAirPanel;
    private LinearLayout presentingPrompt;
    private AvatarView presentingAvatar;
    private TextView watchWebinarText;

    private Button backToCallButton;
    /**
     * Clickable only while the video session is in focus mode, because updateFocusMode attaches
     * and removes the listener together with the visibility.
     */
    private View focusModePanel;

    /**
     * Nullable because bindViews reports a missing button to ErrorReporter instead of failing; the
     * style is only applied when the view exists.
     */
    @Nullable
    private ZMTextButton controlCameraButton;
    private View switchToShareButton;

    /**
     * Set the first time updateStatusIndicators runs, so the ArchiveModel status check it guards
     * happens at most once per container instance.
     */
    private boolean hasRequestedNdiPrompt = false;

    /**
     * Animation resource loaded afresh each time the record panel enters the running state
     * (recording, not preparing, not paused).
     */
    private int recordAnimRes = R.anim.zm_red_dot_shark_anim;

    // toolbar visibility observer
    private Observer<Boolean> toolbarVisibilityObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean t) {
            // A null value carries no visibility information, so it is dropped rather than treated
            // as hidden.
            if (t == null) {
                return;
            }

            StatusContainer.this.updateToolbarVisibility(t.booleanValue());
        }
    };

    private Observer<Boolean> sipCallObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean t) {
            if (t == null) {
                // A null value is reported and the button keeps its current visibility.
                ErrorReporter.report("SIP_CALL_EVENT");
                return;
            }

            if (backToCallButton != null) {
                // Mirrors the SIP call event: visible while true, removed from the layout while
                // false; the initial state comes from bindViews.
                backToCallButton.setVisibility(t ? View.VISIBLE : View.GONE);
            }
        }
    };

    @Override
    public void onStatusUpdated(Context context, ConfStatusInfo statusInfo, boolean isTargetActive) {
        // The status arguments are ignored; refreshAll re-reads every indicator from the
        // conference state in init mode, so no announcements, toasts or bandwidth alerts are
        // raised from this path.
        refreshAll();
    }

    @Override
    public void bindViews(@Nullable ViewGroup view) {
        super.bindViews(view);
        // The helper gets the root view before the fields below are looked up, and initData at the
        // end of this method depends on every field being assigned.
        controlStatusHelper.init(view);

        startingRecordText = (TextView) view.findViewById(R.id.txtStartingRecord);
        topLeftFlow = (Flow) view.findViewById(R.id.flowtopleft);
        ndiImage = (AppCompatImageView) view.findViewById(R.id.imgNDI);
        // The NDI icon, lobby panel, share-source panel and backstage and presenting views are
        // null-checked before use, so a layout without them still binds; those are exactly the
        // views whose update methods tolerate null fields.
        if (ndiImage != null) {
            ndiImage.setOnClickListener(this);
        }
        govImage = (AppCompatImageView) view.findViewById(R.id.imgGov);
        recordPanel = view.findViewById(R.id.panelRecordBtn);
        recordAnimImage = (ImageView) view.findViewById(R.id.imgRecordAnim);
        focusModePanel = view.findViewById(R.id.panelFocusMode);

        // The apps icon, live stream panel, interpretation panel, poll indicator, archive icon,
        // share-camera, switch-to-share and back-to-call buttons are dereferenced without a check,
        // so the inflated layout must contain all of them.
        appsImage = (AppCompatImageView) view.findViewById(R.id.imgViewApps);
        appsImage.setOnClickListener(this);
        liveStreamPanel = view.findViewById(R.id.panelLiveStream);
        liveStreamPanel.setOnClickListener(this);
        lobbyPanel = view.findViewById(R.id.panelLobby);
        if (lobbyPanel != null) {
            lobbyPanel.setOnClickListener(this);
        }

        bandwidthLimitImage = (AppCompatImageView) view.findViewById(R.id.imgBandwidthLimit);
        audioWatermarkImage = (AppCompatImageView) view.findViewById(R.id.imgAudioWatermark);
        unmuteImage = (AppCompatImageView) view.findViewById(R.id.imgUnmuteBtn);

        interpretationPanel = view.findViewById(R.id.showInterpretationLanguage);
        languageIcon = (TextView) view.findViewById(R.id.showLanguageImg);
        languageName = (TextView) view.findViewById(R.id.showLanguageName);
        interpretationPanel.setOnClickListener(this);

        pollIndicator = view.findViewById(R.id.pollIndicator);
        archiveImage = view.findViewById(R.id.imgArchive);
        archiveImage.setOnClickListener(this);

        shareSourcePanel = view.findViewById(R.id.panelSwitchShareSource);
        shareUserAvatar = (AvatarView) view.findViewById(R.id.shareUserAvatar);
        shareInfoText = (TextView) view.findViewById(R.id.shareInfo);
        if (shareSourcePanel != null) {
            shareSourcePanel.setOnClickListener(this);
        }
        backstagePrompt = (TextView) view.findViewById(R.id.backstagePropmt);
        if (backstagePrompt != null) {
            backstagePrompt.setOnClickListener(this);
        }
        backstageOnAirPanel = view.findViewById(R.id.backstageOnAir);
        ZMActivity activity = getActivity();
        // EditTextHelper.setupTextView is applied to the backstage prompt only when an activity is
        // attached at bind time.
        if (activity != null) {
            if (backstagePrompt != null) {
                EditTextHelper.setupTextView(activity, backstagePrompt);
            }
        }

        presentingPrompt = (LinearLayout) view.findViewById(R.id.presentingPropmt);
        if (presentingPrompt != null) {
            presentingPrompt.setOnClickListener(this);
        }
        presentingAvatar = (AvatarView) view.findViewById(R.id.presentingAvatar);
        if (presentingAvatar != null) {
            presentingAvatar.setOnClickListener(this);
        }
        watchWebinarText = (TextView) view.findViewById(R.id.backstageWatchWebinar);
        if (watchWebinarText != null) {
            watchWebinarText.setOnClickListener(this);
        }

        // The poll indicator shares this container's click handler, which opens InfoDialog through
        // showSecondaryDialog.
        pollIndicator.setOnClickListener(this);

        shareCameraButton = view.findViewById(R.id.btnShareCamera);
        shareCameraButton.setOnClickListener(this);
        controlCameraButton = (ZMTextButton) view.findViewById(R.id.btnControlCamera);
        switchToShareButton = view.findViewById(R.id.btnSwitchToShare);
        switchToShareButton.setOnClickListener(this);
        // In device test mode the switch-to-share button is hidden at bind time.
        if (ConfDataHelper.getInstance().isDeviceTestMode()) {
            switchToShareButton.setVisibility(View.GONE);
        }

        backToCallButton = (Button) view.findViewById(R.id.btn_back_to_call);
        // Initial state comes from whether a phone call is active; afterwards sipCallObserver
        // keeps the visibility in step with SIP call events.
        backToCallButton.setVisibility(PTAppDelegation.getInstance().hasActivePhoneCall() ? View.VISIBLE : View.GONE);
        backToCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTAppDelegation.getInstance().backToPhoneCall();
            }
        });

        if (controlCameraButton != null) {
            TextButtonUtils.applyStyle(controlCameraButton);
        } else {
            ErrorReporter.report("btnControlCamera");
        }

        // Runs last so that every update method invoked by the observers it registers finds the
        // view fields already assigned.
        initData();
    }

    public void showTip(@NonNull String tip) {
        // An existing popup is only retargeted to the new text, so repeated preparing or stopping
        // events never stack several popups.
        if (controlTip != null) {
            controlTip.setMessage(tip);
            return;
        }

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A new popup is built only while the lobby feature is enabled; an already open popup is
        // updated whatever that setting is.
        if (!MeetingUtils.isLobbyEnabled()) {
            return;
        }
        Window w = activity.getWindow();
        if (w == null) {
            return;
        }
        DialogModel dialogModel = (DialogModel) ConfViewModelManager.getInstance().getViewModel(activity, DialogModel.class.getName());
        // Bottom padding is the sum of the dialog model's top and bottom bar heights, for example
        // 120 + 200 = 320 pixels; without a DialogModel the padding is 0.
        int paddingBottom = dialogModel == null ? 0 : dialogModel.getLayoutInfo().getTopHeight() + dialogModel.getLayoutInfo().getBottomHeight();
        controlTip = new ControlTipPopup(activity, paddingBottom);
        controlTip.setMessage(tip);
        // The popup is anchored to the window's decor view, so it is positioned over the whole
        // window rather than inside this container.
        controlTip.show(w.getDecorView());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so touch events are never consumed here and continue to other handlers.
        return false;
    }

    @Override
    protected String getLogTag() {
        return "ZmStatusContainer";
    }

    @Override
    public void onDestroyView() {
        // When the container was never initialised there is nothing to release, and the base class
        // teardown is skipped as well.
        if (!initialized) {
            return;
        }
        controlStatusHelper.release();
        // Passing null removes every pending Runnable and message, including a delayed invitation
        // tip and the delayed refreshMeetingControl posted by showStartingRecord.
        handler.removeCallbacksAndMessages(null);
        if (controlTip != null) {
            controlTip.dismiss();
            controlTip = null;
        }
        // The base teardown runs after this container's own cleanup.
        super.onDestroyView();
    }

    @Override
    public void refreshAll() {
        // Passes true to the live stream, lobby and bandwidth updates, which suppresses the spoken
        // live-stream announcement, the lobby toasts and the bandwidth alerts; unlike refreshAllUi
        // it also refreshes the poll indicator.
        updateFocusMode();
        updateLiveStreamUi(true);
        updateGovIndicator();
        updateNdiIndicator();
        updateLobbyStatus(true);
        updateBackstagePrompt();
        updateBackstageOnAir();
        updateRecordStatus();
        updateBandwidthLimit(true);
        updatePollIndicator(MeetingUtils.isPollingInProgress());
    }

    /*
     * dismiss lobby dialog
     */
    public void dismissLobbyDialog() {
        // The lobby start/stop flag is restored even when no popup exists, so it is reset
        // whichever path ends the preparing or stopping phase.
        ConfDataHelper.getInstance().setmCanLobbyStartStop(true);
        if (controlTip == null) {
            return;
        }

        controlTip.dismiss();
        controlTip = null;
    }

    /**
     * Invoked from the UPDATE_UI_WHEN_SESSION_READY observer. It passes false to the live stream,
     * lobby and bandwidth updates, so a live stream change may be announced, the lobby started
     * toast may appear and a bandwidth alert may be shown; the poll indicator is not refreshed on
     * this path.
     */
    private void refreshAllUi() {
        updateFocusMode();
        updateLiveStreamUi(false);
        updateGovIndicator();
        updateNdiIndicator();
        updateLobbyStatus(false);
        updateBackstagePrompt();
        updateBackstageOnAir();
        updateRecordStatus();
        updateBandwidthLimit(false);

        // Runs updateNdiIndicator a second time and also notifies the ArchiveModel about the NDI
        // state.
        onNdiStatusChanged();
        ArchiveModel archiveModel = (ArchiveModel) ConfViewModelManager.getInstance()
                .getViewModel(getActivity(), ArchiveModel.class.getName());
        if (archiveModel != null) {
            // Both refresh flags are set here, whereas the backstage join/leave observer computes
            // the second flag from the result.
            archiveModel.refreshArchive(new ArchiveRefreshInfo(true, true));
        }

        ConfActivityHelper.refreshPresentingPrompt(getActivity(),
                presentingPrompt, presentingAvatar, watchWebinarText);
    }

    /**
     * Shared by refreshAllUi and the NDI broadcast command observer; the indicator is always
     * refreshed, and a missing ArchiveModel is reported instead of skipped silently.
     */
    private void onNdiStatusChanged() {
        updateNdiIndicator();
        ArchiveModel archiveModel = (ArchiveModel) ConfViewModelManager.getInstance()
                .getViewModel(getActivity(), ArchiveModel.class.getName());
        if (archiveModel != null) {
            archiveModel.onNdiStatusChanged();
        } else {
            ErrorReporter.report("onNDIBroadCastStatusChanged");
        }
    }

    // 1011: a poll answer was submitted; 3001: invitations were sent
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class gets the first chance; when it consumes the result nothing below runs.
        if (super.onActivityResult(requestCode, resultCode, data)) {
            return true;
        }

        // Only RESULT_OK is handled, so a cancelled request returns false and stays available to
        // other handlers.
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }

        if (requestCode == 1011) {
            ZMActivity activity = getActivity();
            if (activity == null) {
                return false;
            }
            String text = activity.getString(R.string.zm_msg_polling_submit_233656);
            // The tip is keyed by TIP_VOTE_SUBMITTED and carries a tick icon next to the localized
            // confirmation text.
            TipMessage tipMessage = new TipMessage
                    .Builder(TipMessageType.TIP_VOTE_SUBMITTED.name())
                    .setContentText(text)
                    .setIconRes(R.drawable.zm_ic_tick)
                    .build();
            TipsManager.show(activity.getSupportFragmentManager(), tipMessage);
            return true;
        }
        if (requestCode == 3001) {
            handleInvitationResult(data);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Without an activity no branch can show anything, so all clicks are ignored.
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The DialogModel is fetched once for all branches and may be null; the branches that use
        // it check it themselves.
        DialogModel dialogModel = (DialogModel) ConfViewModelManager.getInstance()
                .getViewModel(activity, DialogModel.class.getName());
        // Views are matched by identity; a view bound to this listener but matching no branch does
        // nothing.
        if (v == recordPanel) {
            onRecordBtnClick(dialogModel);
        } else if (v == liveStreamPanel) {
            IDefaultConfStatus confStatus = ConfInstManager.getInstance().getDefaultConfStatus();
            // The live stream dialog opens only while live is on and the user is host or co-host
            // or a live stream URL is known; for example an attendee with live on and an empty URL
            // gets no dialog.
            if (confStatus != null && confStatus.isLiveOn()
                    && (ConfHelper.isHostCoHost()
                    || !StringUtils.isEmptyOrNull(MeetingUtils.getLiveStreamUrl()))) {
                if (dialogModel != null) {
                    dialogModel.showDialogFragment(ZmDialogFragmentType.LiveStreamDialog);
                }
            }
        } else if (v == ndiImage) {
            // The message string takes the localized privacy policy title as its format argument.
            DialogHelper.showMessageDialog(
                    activity,
                    activity.getResources().getString(R.string.zm_msg_ndi_join_meeting_privacy_title_273356),
                    activity.getResources().getString(R.string.zm_msg_ndi_join_meeting_privacy_273356, activity.getResources().getString(R.string.zm_title_privacy_policy)),
                    activity.getResources().getString(R.string.zm_btn_ok) // Positive Button
            );
        } else if (v == shareCameraButton) {
            // ClickUtils.isFastClick rejects a second tap on the share-camera button within 1500
            // ms of the previous one, so a double tap triggers onShareCameraClicked once.
            if (ClickUtils.isFastClick(v, 1500L)) {
                return;
            }

            PipController2 pipController = (PipController2) ConfViewModelManager.getInstance()
                    .getViewModel(activity, PipLayoutModel.class.getName());
            if (pipController != null) {
                pipController.onShareCameraClicked();
            }
        } else if (v == switchToShareButton) {
            ConfSubModel subModel = (ConfSubModel) ConfViewModelManager.getInstance()
                    .getViewModel(activity, ConfSubModel.class.getName());
            if (subModel != null) {
                subModel.switchToShare();
            }
        } else if (v == interpretationPanel) {
            if (dialogModel != null) {
                dialogModel.showDialogFragment(ZmDialogFragmentType.LanguageInterpretationDialog);
            }
        } else if (v == pollIndicator) {
            showSecondaryDialog();
        } else if (v == archiveImage) {
            showArchiveTip();
        } else if (v == shareSourcePanel) {
            showMoreActionsSheet();
        } else if (v == appsImage) {
            onAppsClicked();
        } else if (v == lobbyPanel) {
            onLobbyClicked();
        } else if (v == focusModePanel) {
            InfoDialogHelper.show(activity.getSupportFragmentManager(), 2);
        } else if (v == presentingPrompt || v == presentingAvatar) {
            showPresentingInfo();
        } else if (v == watchWebinarText) {
            showWatchWebinarDialog();
        } else if (v == backstagePrompt) {
            showBackstageTip();
        }
    }

    /**
     * No tip is shown in PiP mode, in the waiting room, in silent mode or while the prompt is
     * hidden.
     */
    private void showBackstageTip() {
        if (backstagePrompt == null
                || ConfHelper.isInPipMode()
                || MeetingUtils.isInWaitingRoom()
                || MeetingUtils.isInSilentMode()) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (backstagePrompt.getVisibility() == View.VISIBLE) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Any open archive tip is closed first, so the archive and backstage tips never show
            // together.
            MessageTips.dismiss(fragmentManager, TipMessageType.TIP_ARCHIVE_DES.name());
            // The tip uses a duration of 0, is anchored to the backstage prompt with arrow
            // direction 1, and names the backstage display name in its message.
            TipMessage tipMessage = new TipMessage.Builder(TipMessageType.TIP_BACKSTAGE.name(),
                    0)
                    .setAnchorId(R.id.backstagePropmt)
                    .setMessage(activity.getString(R.string.zm_gr_icon_message_344378, MeetingUtils.getBackstageDisplayName()))
                    .setArrowDirection(1)
                    .build();
            TipsManager.show(fragmentManager, tipMessage);
        }
    }

    private void showPresentingInfo() {
        // Sets the backstage show-presenting flag to true, lets the PiP controller redraw, then
        // refreshes the prompt views; showWatchWebinarDialog performs the reverse with the flag
        // false.
        ConfInstManager.getInstance().getBackstageViewState().setShowPresenting(true);
        PipController2 pipController = (PipController2) ConfViewModelManager.getInstance()
                .getViewModel(getActivity(), PipLayoutModel.class.getName());
        if (pipController != null) {
            pipController.refreshPresenting();
        }

        ConfActivityHelper.refreshPresentingPrompt(
                getActivity(), presentingPrompt, presentingAvatar, watchWebinarText);
    }

    private void onRecordBtnClick(@Nullable DialogModel dialogModel) {
        // Without a record manager or default conference context the tap is ignored.
        RecordMgr recordMgr = ConfInstManager.getInstance().getCurrentConfInst().getRecordMgr();
        if (recordMgr == null) {
            return;
        }
        IDefaultConfContext confContext = ConfInstManager.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return;
        }
        // The record control dialog opens unless auto cloud recording forbids a manual stop and
        // the recording is not paused; a paused recording always opens it.
        if (!confContext.isAutoCMRForbidManualStop()
                || recordMgr.isCMRPaused()) {
            if (dialogModel != null) {
                dialogModel.showDialogFragment(ZmDialogFragmentType.RecordControl);
            }
        }
    }

    private void refreshMeetingControl() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Skipped unless the activity is active, since the delayed call can arrive after the
        // screen has gone to the background.
        if (!activity.isActive()) {
            return;
        }
        updateRecordStatus();
        // When the record panel is on screen after the refresh, the toolbar is hidden at once with
        // a delay of 0.
        if (recordPanel != null && recordPanel.isShown()) {
            MeetingControlContainer meetingControlContainer = getMeetingControlContainer();
            if (meetingControlContainer != null) {
                meetingControlContainer.hideToolbarDelayed(0L);
            }
        }
    }

    private void showMoreActionsSheet() {
        if (shareSourcePanel == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        MoreActionsSheet.show(activity.getSupportFragmentManager());
    }

    /**
     * With no conference status the method returns before adjusting padding, leaving the icon as
     * it was.
     */
    private void updateNdiIndicator() {
        if (ndiImage == null) {
            return;
        }
        IDefaultConfStatus confStatus = ConfInstManager.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return;
        }
        ZMLog.d(getLogTag(), "updateNDIIndicator: confStatus.isNDIBroadcasting()" + confStatus.isNDIBroadcasting());
        ndiImage.setVisibility(confStatus.isNDIBroadcasting() ? View.VISIBLE : View.GONE);
        adjustTopLeftPadding();
    }

    /**
     * Returns true only when multi-share is enabled, an active share user exists, more than one
     * user is sharing and that user is found; each failing check except the last also hides the
     * panel and its tip.
     */
    private boolean updateShareUserInfo() {
        if (shareSourcePanel == null || shareUserAvatar == null || shareInfoText == null) {
            return false;
        }

        Context context = getActivity();
        if (context == null) {
            return false;
        }

        if (!ShareUtils.isMultiShareEnabled()) {
            hideSharePanel();
            return false;
        }

        ConfAppProtos.ActiveShareUserInfo shareInfo = ShareUtils.getActiveShareUserInfo();
        if (shareInfo == null) {
            hideSharePanel();
            return false;
        }

        // For example two sharing users set the text with count 2 and continue, while one user
        // hides the panel and returns false.
        int multiShareCount = ShareUtils.getActiveShareUsers().size();
        if (multiShareCount <= 1) {
            hideSharePanel();
            return false;
        }

        ShareUserRef sharingUser = new ShareUserRef(shareInfo.getConfInstType(), shareInfo.getActiveUserID());

        // The count text is written before the user lookup, so when the user cannot be found the
        // text is already updated but the avatar and description keep their old values.
        shareInfoText.setText(context.getResources().getString(R.string.zm_multi_share_btn_315033, multiShareCount));

        CmmUser user = ConfInstManager.getInstance().getConfInstByType(sharingUser.getConfInstType()).getUserById(sharingUser.getUserId());
        if (user == null) {
            return false;
        }

        String name = user.getScreenName();

        AvatarView.Builder avatar = new AvatarView.Builder();

        avatar.setName(name, name);
        // The avatar is chosen in order: pure call-in users get the phone drawable, H.323 users
        // the H.323 drawable, an empty path when the conference disallows avatars, and the user's
        // small picture path otherwise.
        IConfStatus temp = ConfInstManager.getInstance().getConfStatus();
        if (user.isPureCallInUser()) {
            avatar.setResource(R.drawable.avatar_phone_green, null);
        } else if (user.isH323User()) {
            avatar.setResource(R.drawable.zm_h323_avatar, null);
        } else if (temp != null && !temp.isAvatarAllowed()) {
            avatar.setPath("");
        } else {
            avatar.setPath(user.getSmallPicPath());
        }
        shareUserAvatar.setAvatar(avatar);
        // The accessibility description carries both the sharing user's name and the number of
        // active shares.
        shareSourcePanel.setContentDescription(context.getResources().getString(R.string.zm_multi_share_btn_ax_315033, name, multiShareCount));

        return true;
    }

    private void updateSwitchToShareButton() {
        ConfSubModel subModel = (ConfSubModel) ConfViewModelManager.getInstance()
                .getViewModel(getActivity(), ConfSubModel.class.getName());
        // A missing ConfSubModel returns silently, while a missing button or meeting control
        // container is reported.
        if (subModel == null) {
            return;
        }
        MeetingControlContainer meetingControlContainer = getMeetingControlContainer();
        if (switchToShareButton == null || meetingControlContainer == null) {
            ErrorReporter.report("updateSwitchToShareButton");
            return;
        }
        // The button shows only when all four hold: main scene, switching to share is possible,
        // the toolbar is showing, and the module is not already in share mode.
        boolean shouldShow = subModel.getSceneState().isInMainScene()
                && ShareUtils.canSwitchToShare()
                && meetingControlContainer.isToolbarShowing()
                && !ConfModuleHelper.getInstance().isInShareMode();
        switchToShareButton.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    private void showWatchWebinarDialog() {
        // Clearing the show-presenting flag is the reverse of showPresentingInfo; the PiP
        // controller redraws before any scene switch.
        ConfInstManager.getInstance().getBackstageViewState().setShowPresenting(false);
        PipController2 pipController = (PipController2) ConfViewModelManager.getInstance()
                .getViewModel(getActivity(), PipLayoutModel.class.getName());
        if (pipController != null) {
            pipController.refreshPresenting();
        }

        // When ShareUtils.hasShareInInst(1) is false the main scene is switched and the prompt
        // refreshed; when it is true only the PiP presenting refresh above happens.
        if (!ShareUtils.hasShareInInst(1)) {
            ConfSubModel subModel = (ConfSubModel) ConfViewModelManager.getInstance()
                    .getViewModel(getActivity(), ConfSubModel.class.getName());
            if (subModel != null) {
                ZmMainSceneUIInfo<Integer> renderingInfo = new ZmMainSceneUIInfo<>(1, null);
                subModel.switchScene(new ZmSceneUIInfo(2, renderingInfo));
            }
            ConfActivityHelper.refreshPresentingPrompt(
                    getActivity(), presentingPrompt, presentingAvatar, watchWebinarText);
        }
    }

    private void showLobbyTimeout(int cmd, long type) {
        // The preparing or stopping popup is cleared before the activity check, so it goes away
        // even when no error can be shown.
        updateLobbyPreparing(false);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The command code and its long value are passed straight on to
        // ConfActivityHelper.showLobbyError.
        ConfActivityHelper.showLobbyError(cmd, type, activity.getSupportFragmentManager());
    }

    private void handleInvitationResult(Intent data) {
        ZMActivity activity = getActivity();
        if (activity == null || data == null) {
            return;
        }
        // A missing extra gives 0, which still produces a message through the plural resource.
        final int inviteCount = data.getIntExtra("invitations_count", 0);
        // When ActivityUtils.shouldDelayTip says so, the tip is posted on the handler after 1000
        // ms; onDestroyView cancels it if the view goes first.
        if (ActivityUtils.shouldDelayTip(activity)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    StatusContainer.this.showInvitationsSent(inviteCount);
                }
            }, 1000L);
        } else {
            showInvitationsSent(inviteCount);
        }
    }

    private void refreshArchiveUi(@NonNull ArchiveStatusInfo info) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // In the green room the archive icon is always hidden and no tip or reminder is processed.
        if (GRMgr.getInstance().isInGR()) {
            if (archiveImage != null) {
                archiveImage.setVisibility(View.GONE);
            }
            return;
        }
        DialogModel dialogModel = (DialogModel) ConfViewModelManager.getInstance()
                .getViewModel(activity, DialogModel.class.getName());

        if (!info.isArchiving()) {
            // When archiving stops, only type 0 closes its tip and hides the icon; for other types
            // the icon keeps its current state.
            if (info.getArchiveType() == 0) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                MessageTips.dismiss(fragmentManager, TipMessageType.TIP_ARCHIVE_DES.name());
                if (archiveImage != null) {
                    archiveImage.setVisibility(View.GONE);
                }
            }
            return;
        }

        // Type 0 uses a fixed localized tip text instead of a status text derived from the
        // conference.
        if (info.getArchiveType() == 0) {
            String text = activity.getString(R.string.zm_archive_tip_185482);
            if (dialogModel != null) {
                dialogModel.setArchiveTip(text);
            }
            if (archiveImage != null) {
                archiveImage.setVisibility(View.VISIBLE);
            } else {
                ErrorReporter.report("refreshArchive");
            }
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // An open tip is re-shown so it picks up the new text; if needShowTip is also true
            // showArchiveTip runs twice, but each call dismisses before showing, leaving a single
            // tip.
            boolean isShow = MessageTips.isShowing(fragmentManager, TipMessageType.TIP_ARCHIVE_DES.name());
            if (isShow) {
                showArchiveTip();
            }
            if (info.needShowTip()) {
                showArchiveTip();
            }
            return;
        }

        // For other archive types both the conference status and the icon are required; without
        // either nothing changes.
        IDefaultConfStatus confStatus = ConfInstManager.getInstance().getDefaultConfStatus();
        if (confStatus == null || archiveImage == null) {
            return;
        }
        // An empty status text hides the icon and, further down, also blocks the tip and the
        // reminder.
        String state = MeetingUtils.getArchiveStatusText(activity, confStatus, info.getArchiveType());
        if (!StringUtils.isEmptyOrNull(state)) {
            CharSequence text = ConfActivityHelper.getArchiveTipContent(
                    activity, confStatus, info.getArchiveType(), state);
            // The tip text is stored on the DialogModel, which showArchiveTip reads back when it
            // builds the tip.
            DialogModel model = (DialogModel) ConfViewModelManager.getInstance()
                    .getViewModel(activity, DialogModel.class.getName());
            if (model != null) {
                model.setArchiveTip(text);
            }

            archiveImage.setVisibility(View.VISIBLE);
            FragmentManager fm = activity.getSupportFragmentManager();
            boolean isShow = MessageTips.isShowing(fm,
                    TipMessageType.TIP_ARCHIVE_DES.name());
            if (isShow) {
                showArchiveTip();
            }
        } else {
            archiveImage.setVisibility(View.GONE);
        }
        if (info.needShowTip()) {
            // The tip and reminder are skipped in PiP mode or when no status text exists.
            if (ConfHelper.isInPipMode()) {
                return;
            }
            if (StringUtils.isEmptyOrNull(state)) {
                return;
            }
            showArchiveTip();
            ToolbarModel toolbarModel = (ToolbarModel) ConfViewModelManager.getInstance()
                    .getViewModel(activity, ToolbarModel.class.getName());
            // When the toolbar model's archive reminder check returns true, the reminder dialog is
            // not requested from here.
            if (toolbarModel != null
                    && toolbarModel.checkArchiveReminder(R.string.zm_alert_remind_archived_title_webinar_267230, TimeConstants.DEFAULT_DELAY)) {
                return;
            }
            // The reminder dialog is requested only once per archive type, as tracked by
            // MeetingUtils.hasShownArchiveReminder.
            if (MeetingUtils.hasShownArchiveReminder(confStatus, info.getArchiveType())) {
                return;
            }
            if (dialogModel != null) {
                // The reminder request carries the status text as its argument.
                dialogModel.showDialog(
                        new DialogRequest(ZmDialogFragmentType.ARCHIVE_REMINDER, state));
            }
        }
    }

    private void refreshShareSource(@NonNull UserStatusInfo activeUser) {
        if (shareSourcePanel == null) {
            return;
        }

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // A false result means fewer than two shares or no resolvable sharer, and the panel may
        // already be hidden by that call.
        if (!updateShareUserInfo()) {
            return;
        }

        CmmUser user = ConfInstManager.getInstance().getConfInstByType(activeUser.getConfInstType()).getUserById(activeUser.getUserId());
        if (user == null) {
            return;
        }

        // Nothing is shown for a share that is not visible to this user.
        if (!ShareUtils.isShareVisible(activeUser.getConfInstType(), activeUser.getUserId())) {
            ZMLog.d(getLogTag(), "not visible");
            return;
        }

        UserStatusInfo selfStatus = ConfSessionManager.getInstance().getCurrentShareSource();
        // When the new active sharer is the source already being viewed, no panel or tip is shown.
        if (ConfHelper.isSameUser(activeUser.getConfInstType(), activeUser.getUserId(), selfStatus.getConfInstType(), selfStatus.getUserId())) {
            ZMLog.d(getLogTag(), "same with current");
            return;
        }

        shareSourcePanel.setVisibility(View.VISIBLE);
        ZMLog.i(getLogTag(), "onActiveUserChanged, name=" + user.getScreenName());
        // The previous multi-share tip is closed first so only the newest one shows.
        showMultiShareTip(activity);
        // Unlike the other tips in this container, this one uses TimeConstants.TIP_DURATION rather
        // than a duration of 0.
        TipMessage tipMessage = new TipMessage.Builder(TipMessageType.TIP_MUlTI_SHARE_DES.name(),
                TimeConstants.TIP_DURATION)
                .setAnchorId(R.id.panelSwitchShareSource)
                .setArrowDirection(1)
                .setMessage(activity.getString(R.string.zm_multi_share_btn_tip_315033, user.getScreenName()))
                .build();
        TipsManager.show(activity.getSupportFragmentManager(), tipMessage);
    }

    private void updateRecordButton(@NonNull RecordStatus rs) {
        if (recordPanel == null) {
            return;
        }

        ConfSubModel subModel = (ConfSubModel) ConfViewModelManager.getInstance()
                .getViewModel(getActivity(), ConfSubModel.class.getName());
        if (subModel == null) {
            return;
        }

        // Compact mode hides the panel whatever the record status says, but the enabled state,
        // listener and animation below are still updated.
        if (subModel.getSceneState().isInCompactMode()) {
            recordPanel.setVisibility(View.GONE);
        } else {
            recordPanel.setVisibility(rs.isVisible() ? View.VISIBLE : View.GONE);
        }

        // Strings come from the application instance, so this works even when no activity is
        // attached.
        Context context = VideoBoxApplication.getNonNullInstance();
        if (rs.isRecording()) {
            // While preparing, the panel is disabled and unclickable, and its description joins
            // the preparing and recording labels with no separator.
            if (rs.isPreparing()) {
                recordPanel.setEnabled(false);
                recordPanel.setOnClickListener(null);
                String desc = context.getString(R.string.zm_record_status_preparing);
                desc += context.getString(R.string.zm_lbl_recording);
                recordPanel.setContentDescription(desc);
            } else {
                recordPanel.setEnabled(true);
                recordPanel.setOnClickListener(this);

                // A paused recording keeps the panel clickable but stops the blinking dot.
                if (rs.isPaused()) {
                    if (recordAnimImage != null) {
                        recordAnimImage.clearAnimation();
                    }

                    recordPanel.setContentDescription(context.getString(R.string.zm_record_status_paused));
                } else {
                    // A new Animation instance is loaded on every call in the running state and
                    // replaces any animation already on the image.
                    Animation m_anim = AnimationUtils.loadAnimation(context, recordAnimRes);
                    if (recordAnimImage != null) {
                        recordAnimImage.startAnimation(m_anim);
                    }
                    recordPanel.setContentDescription(context.getString(R.string.zm_record_status_recording));
                }
            }
        } else {
            if (recordAnimImage != null) {
                recordAnimImage.clearAnimation();
            }
            // When not recording the panel is disabled, its listener removed and the dot stopped.
            recordPanel.setEnabled(false);
            recordPanel.setOnClickListener(null);
            recordPanel.setContentDescription(context.getString(R.string.zm_record_status_recording));
        }
        adjustTopLeftPadding();
    }

    private void showStartingRecord(@NonNull StartingRecordInfo info) {
        // The countdown text formats info.getTime() with StringUtils.formatTime.
        if (info.isStarting()) {
            if (startingRecordText != null) {
                startingRecordText.setText(VideoBoxApplication.getNonNullInstance()
                    .getString(R.string.zm_lbl_starting_record,
                            StringUtils.formatTime(info.getTime())));
                startingRecordText.setVisibility(View.VISIBLE);
            }
        } else {
            if (startingRecordText != null) {
                // INVISIBLE keeps the text's space in the layout, unlike GONE.
                startingRecordText.setVisibility(View.INVISIBLE);
            }
        }
        // Every call schedules refreshMeetingControl after TimeConstants.DEFAULT_DELAY; that path
        // runs updateRecordStatus, which sets the starting text back to INVISIBLE.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusContainer.this.refreshMeetingControl();
            }
        }, TimeConstants.DEFAULT_DELAY);
    }

    private void showMultiShareTip(@NonNull ZMActivity activity) {
        // Only dismisses the multi-share tip by its key; hideSharePanel and refreshShareSource
        // rely on it to close a stale tip.
        MessageTips.dismiss(activity.getSupportFragmentManager(), TipMessageType.TIP_MUlTI_SHARE_DES.name());
    }

    private void updateBandwidthLimit(boolean isInit) {
        if (bandwidthLimitImage == null) {
            return;
        }
        IDefaultConfStatus confStatus = ConfInstManager.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            // A missing status only logs a warning; the icon keeps its state, but the padding is
            // still adjusted below.
            ZMLog.w(getLogTag(), "handleBandwidthLimit: confStatus == null");
        } else {
            if (confStatus.isBandwidthLimitEnabled()) {
                bandwidthLimitImage.setVisibility(View.VISIBLE);

                // In init mode only the icon is updated and no alert is raised.
                if (!isInit) {
                    MyBandwidthLimitInfo bandwidthLimitInfo = confStatus.getMyBandwidthLimitInfo();
                    // Each alert branch clears the show-again flag, so one alert appears until the
                    // flag is set again; when neither sending nor receiving is disabled the flag
                    // stays set.
                    if (confStatus.getShowBandwidthLimitAgain()) {
                        // The combined case is tested first, otherwise the send-only branch would
                        // catch it and show the narrower message.
                        if (bandwidthLimitInfo.isDisableSendVideo()
                                && bandwidthLimitInfo.isDisableReceiveVideo()) {
                            showBandwidthAlert(R.string.zm_alert_bandwidth_send_receive_video_disabled_title_82445, R.string.zm_alert_bandwidth_send_receive_video_disabled_msg_82445);
                            confStatus.setShowBandwidthLimitAgain(false);
                        } else if (bandwidthLimitInfo.isDisableSendVideo()) {
                            showBandwidthAlert(R.string.zm_alert_bandwidth_send_video_disabled_title_82445, R.string.zm_alert_bandwidth_send_video_disabled_msg_82445);
                            confStatus.setShowBandwidthLimitAgain(false);
                        } else if (bandwidthLimitInfo.isDisableReceiveVideo()) {
                            showBandwidthAlert(R.string.zm_alert_bandwidth_receive_video_disabled_title_82445, R.string.zm_alert_bandwidth_receive_video_disabled_msg_82445);
                            confStatus.setShowBandwidthLimitAgain(false);
                        }
                    }
                }
            } else {
                bandwidthLimitImage.setVisibility(View.GONE);
            }
        }
        adjustTopLeftPadding();
    }

    private void showBandwidthAlert(int titleRes, int messageRes) {
        // The caller clears the show-again flag even when this returns early, so an alert skipped
        // in PiP or the waiting room is not repeated through that flag.
        if (ConfHelper.isInPipMode() || MeetingUtils.isInWaitingRoom()) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The alert cannot be dismissed by cancelling, and its OK button has no listener, so it
        // only closes the dialog.
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(activity)
                .setMessage(messageRes)
                .setTitle(titleRes)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_ok, null);
        DialogModel dialogModel = (DialogModel) ConfViewModelManager.getInstance()
                .getViewModel(getActivity(), DialogModel.class.getName());
        // The alert is routed through the DialogModel with the BANDWIDTH_LIMIT_DISABLE_VIDEO type;
        // without a DialogModel it is not shown.
        if (dialogModel != null) {
            dialogModel.showAlertDialog(new AlertDialogData(builder, ZmAlertDialogType.BANDWIDTH_LIMIT_DISABLE_VIDEO));
        }
    }

    private void showLobbyPreparingOrStopping(boolean isShowing, Integer cmd) {
        ZMLog.i("showLobbyPrepareOrStoping", "show/actionType:" + isShowing + "/" + cmd);
        Context context = getActivity();
        if (context == null) {
            return;
        }
        // Hiding ignores cmd and goes through dismissLobbyDialog, which also restores the lobby
        // start/stop flag.
        if (!isShowing) {
            dismissLobbyDialog();
            return;
        }
        if (cmd == null) {
            return;
        }
        // A cmd of 1 shows the preparing text and 0 the stopping text; any other value, such as
        // the -1000 passed by updateLobbyPreparing, shows nothing.
        if (cmd == 1) {
            showTip(context.getString(R.string.zm_lobby_preparing_livesteam_335919));
        } else if (cmd == 0) {
            showTip(context.getString(R.string.zm_lobby_stoping_livesteam_335919));
        }
    }

    private void showWaitingDialog(boolean show, @NonNull String message) {
        // A missing conference view model is reported and no waiting dialog change happens.
        ZmBaseConfViewModel viewModel = ConfViewModelManager.getInstance().getConfViewModel(getActivity());
        if (viewModel == null) {
            ErrorReporter.report("");
            return;
        }
        // The show flag picks between the SHOW_WAITING_DIALOG and HIDE_WAITING_DIALOG streams, and
        // the message value is the dialog tag name.
        ZmLiveData liveData =
                viewModel.getDialogLiveDataHolder()
                        .getLiveData(show
                        ? ZmConfDialogLiveDataType.SHOW_WAITING_DIALOG
                        : ZmConfDialogLiveDataType.HIDE_WAITING_DIALOG);
        if (liveData == null) {
            return;
        }
        liveData.setValue(message);
    }

    private void refreshLobbyView(boolean init, boolean setToast) {
        ZMActivity context = getActivity();
        if (lobbyPanel == null || context == null) {
            return;
        }
        LobbyModel lobbyModel = (LobbyModel) ConfViewModelManager.getInstance()
                .getViewModel(context, LobbyModel.class.getName());
        if (lobbyModel == null) {
            ErrorReporter.report("refreshLobbyView");
            return;
        }
        // Visibility follows MeetingUtils.shouldShowLobbyUI while the lobby is enabled and is GONE
        // otherwise.
        LobbyStatus lo = lobbyModel.getLobbyStatus();
        if (lo.isLobbyEnabled()) {
            boolean showUI = MeetingUtils.shouldShowLobbyUI();
            lobbyPanel.setVisibility(showUI ? View.VISIBLE : View.GONE);
            // In init mode only visibility changes and no toast appears.
            if (!init) {
                if (showUI) {
                    // The started toast appears once, guarded by the ConfDataHelper flag, and
                    // stays for 4000 ms with webinar or meeting wording.
                    if (!ConfDataHelper.getInstance().ismIsLobbyTipHasShown()) {
                        String text = lo.isWebinar() ? context.getString(R.string.zm_lobby_tips_webniar_livestream_started_335919) : context.getString(R.string.zm_lobby_tips_meeting_livestream_started_335919);
                        MessageTips.showToast(context.getSupportFragmentManager(), false, text, true, 4000L);
                        ConfDataHelper.getInstance().setmIsLobbyTipHasShown(true);
                    }
                } else if (setToast && !lo.isWebinar()) {
                    String text = context.getString(R.string.zm_lobby_tips_stream_stoped_335919);
                    MessageTips.showToast(context.getSupportFragmentManager(), false, text, true, 4000L);
                }
            }
        } else {
            lobbyPanel.setVisibility(View.GONE);
        }
        adjustTopLeftPadding();
    }

    private void showAccessAppsTip(ZMActivity context) {
        // Only dismisses the apps tip by its key; callers use it to close the tip when the toolbar
        // hides or the app manager disappears.
        MessageTips.dismiss(
                context.getSupportFragmentManager(),
                TipMessageType.TIP_ACCESS_APPS_DES.name()
        );
    }

    private void updateSharePanelVisibility(boolean isToolbarShown) {
        if (shareSourcePanel == null) {
            return;
        }

        // Hiding the toolbar hides the panel and closes its tip.
        if (!isToolbarShown) {
            hideSharePanel();
            return;
        }

        // The panel is made visible first, and updateShareUserInfo may hide it again when fewer
        // than two users share.
        shareSourcePanel.setVisibility(View.VISIBLE);
        updateShareUserInfo();
    }

    private void showInvitationsSent(int invitationsCount) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The count both selects the plural form and fills the placeholder in the message.
        String msg = activity.getResources().getQuantityString(R.plurals.zm_msg_invitations_sent,
                invitationsCount, invitationsCount);
        MessageTips.showMessage(activity.getSupportFragmentManager(), msg);
    }

    private void registerCmdObservers(ZMActivity activity) {
        // Observers are keyed by numeric conference command codes; most report a null value and
        // return, while a few throw NullPointerException when the value or the activity is
        // missing.
        SparseArray<Observer> observers = new SparseArray<>();
        observers.put(56, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                if (t == null) {
                    ErrorReporter.report("CMD_CONF_LOBBY_STATUS_CHANGED");
                    return;
                }
                // The preparing popup is cleared before the lobby view refresh, and setToast true
                // allows the stream stopped toast.
                updateLobbyPreparing(false);
                StatusContainer.this.refreshLobbyView(false, true);
            }
        });

        observers.put(57,
				new Observer<Long>() {
					@Override
					public void onChanged(Long l) {
						if (l == null) {
							ErrorReporter.report("CMD_CONF_LOBBY_START_TIMEOUT");
							return;
						}
						// The command code itself is passed as cmd together with the long value as
						// type.
						StatusContainer.this.showLobbyTimeout(57, l);
					}
        });

        observers.put(58,
				new Observer<Long>() {
					@Override
					public void onChanged(Long l) {
						if (l == null) {
							ErrorReporter.report("CMD_CONF_LOBBY_STOP_TIMEOUT");
							return;
						}
						// This code only clears the preparing or stopping popup and shows no error
						// dialog.
						updateLobbyPreparing(false);
                    }
        });

        observers.put(59,
				new Observer<Long>() {
					@Override
					public void onChanged(Long l) {
						if (l == null) {
							ErrorReporter.report("CMD_CONF_LOBBY_START_FAIL");
							return;
						}
						StatusContainer.this.showLobbyTimeout(59, l);
					}
		});

        observers.put(60,
				new Observer<Long>() {
					@Override
					public void onChanged(Long l) {
						if (l == null) {
							ErrorReporter.report("CMD_CONF_LOBBY_STOP_FAIL");
							return;
						}
						StatusContainer.this.showLobbyTimeout(60, l);
					}
		});

        observers.put(205, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    ErrorReporter.report("CMD_CONF_VIDEO_FOCUS_MODE_CHANGED");
                    return;
                }
                // The integer value only signals a change; focus mode is read back from the video
                // session.
                updateFocusMode();
            }
        });

        observers.put(171,
				new Observer<Boolean>() {
					@Override
					public void onChanged(Boolean t) {
						if (t == null) {
							ErrorReporter.report("CMD_CONF_BANDWIDTH_LIMIT_STATUS_CHANGED");
							return;
						}
						// Non-init mode, so a bandwidth alert may be shown if the show-again flag
						// is set.
						StatusContainer.this.updateBandwidthLimit(false);
					}
		});

        observers.put(169,
				new Observer<Boolean>() {
					@Override
					public void onChanged(Boolean t) {
						if (t == null) {
							ErrorReporter.report("CMD_CONF_NDI_BROADCAST_STATUS_CHANGED");
							return;
						}
						StatusContainer.this.onNdiStatusChanged();
					}
		});

        observers.put(51, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                ZMActivity context = getActivity();
                if (t == null || context == null) {
                    // Throws instead of reporting when the value or the activity is missing,
                    // unlike the lobby and bandwidth entries above.
                    throw new NullPointerException("CMD_CONF_LIVESTREAM_STATUS_CHANGED");
                }
                StatusContainer.this.updateLiveStreamUi(false);
            }
        });

        observers.put(28, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                ZMActivity context = getActivity();
                if (t == null || context == null) {
                    throw new NullPointerException("CMD_SHOW_PARCTICESESSION_STATUS_CHANGED");
                }
                updateBackstageOnAir();
            }
        });
        observers.put(145, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                ZMActivity context = getActivity();
                if (t == null || context == null) {
                    throw new NullPointerException("CMD_CONF_AVATAR_PERMISSION_CHANGED");
                }
                ConfActivityHelper.refreshPresentingPrompt(
                        getActivity(), presentingPrompt, presentingAvatar, watchWebinarText);
            }
        });

        // The whole map is registered in one call.
        liveDataObservers.observeConfCmd(activity, activity, observers);
    }

    private void updateToolbarVisibility(boolean isToolbarShown) {
        ZMActivity activity = getActivity();

        // show/hide apps
        if (appsImage != null) {
            CmmConfAppMgr confAppMgr = ConfInstManager.getInstance().getDefaultConfInst().getConfAppMgr();
            // Without an app manager the apps icon is hidden whatever the toolbar state is.
            if (confAppMgr == null) {
                appsImage.setVisibility(View.GONE);
            } else {
                // Hiding the toolbar closes the apps tip, which is anchored to the apps icon.
                if (!isToolbarShown && activity != null) {
                    showAccessAppsTip(activity);
                }

                ToolbarModel toolbarModel = (ToolbarModel) ConfViewModelManager.getInstance()
                        .getViewModel(activity, ToolbarModel.class.getName());

                // For example a shown toolbar with isAppsVisible false, or a missing ToolbarModel,
                // still hides the icon.
                boolean shouldShowToolbar = (toolbarModel != null && toolbarModel.isAppsVisible());
                boolean shouldShowApps = isToolbarShown && shouldShowToolbar;
                appsImage.setVisibility(shouldShowApps ? View.VISIBLE : View.GONE);
            }
        } else {
            ErrorReporter.report("onToolbarVisibilityChanged");
        }

        // The share panel, the switch-to-share button and the helper follow the same toolbar state
        // after the apps icon.
        updateSharePanelVisibility(isToolbarShown);
        updateSwitchToShareButton();

        controlStatusHelper.refresh();
    }

    private void registerArchiveObserver(@Nullable ZMActivity activity) {
        HashMap<ZmConfDialogLiveDataType, Observer> observerActions = new HashMap<>();
        observerActions.put(ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG,
                new Observer<ArchiveErrorInfo>() {
            @Override
            public void onChanged(ArchiveErrorInfo info) {
                // A null error info throws; otherwise any archive error hides the archive icon.
                if (info == null) {
                    throw new NullPointerException("SHOW_ARCHIVE_ERROR_DIALOG");
                }
                if (archiveImage != null) {
                    archiveImage.setVisibility(View.GONE);
                }
            }
        });
        liveDataObservers.observeConfDialogLiveData(activity, activity, observerActions);
    }

    private void refreshAppsUi(boolean isNewData) {
        ZMActivity context = getActivity();
        if (context == null) {
            return;
        }
        // Nothing is done until the default conference is connected or while in the green room.
        if (!ConfInstManager.getInstance().getDefaultConfInst().isConfConnected()) {
            return;
        }
        if (GRMgr.getInstance().isInGR()) {
            return;
        }
        if (appsImage == null) {
            ErrorReporter.report("refreshImgViewAppsUI");
        }
        CmmConfAppMgr confAppMgr = ConfInstManager.getInstance().getDefaultConfInst().getConfAppMgr();
        // Without an app manager the apps tip is closed and the icon hidden.
        if (confAppMgr == null) {
            showAccessAppsTip(context);
            appsImage.setVisibility(View.GONE);
            return;
        }
        // Only the first new list arriving while the icon is hidden runs this block; it shows the
        // toolbar and hides it again after 5000 ms.
        if (isNewData && appsImage.getVisibility() != View.VISIBLE) {
            MeetingControlContainer mcc = getMeetingControlContainer();
            if (mcc == null) {
                return;
            }
            mcc.showToolbar(true);
            mcc.hideToolbarDelayed(5000L);
            appsImage.setVisibility(View.VISIBLE);
            // The icon stays visible even when the tip is not allowed or the user is in PiP,
            // waiting room or silent mode; only the tip is skipped.
            if (!confAppMgr.canShow()) {
                return;
            }
            if (ConfHelper.isInPipMode()) {
                return;
            }
            if (MeetingUtils.isInWaitingRoom()
                    || MeetingUtils.isInSilentMode()) {
                return;
            }
            showAccessAppsTip(context);
            TipMessage tipMessage = new TipMessage.Builder(TipMessageType.TIP_ACCESS_APPS_DES.name(),
                    0)
                    .setAnchorId(R.id.imgViewApps)
                    .setMessage(context.getString(R.string.zm_third_app_notice_tip_285462))
                    .setArrowDirection(1)
                    .build();
            TipsManager.show(context.getSupportFragmentManager(), tipMessage);
            // Marks the tip as shown on the app manager once it has been displayed.
            confAppMgr.setTipShowed(true);
        }
    }

    private void registerLiveDataObservers(@Nullable ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> observerHashMap = new HashMap<>();
        observerHashMap.put(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED, new Observer<PollingStatus>() {
            @Override
            public void onChanged(PollingStatus t) {
                if (t == null) {
                    ErrorReporter.report("ON_POLLING_STATUS_CHANGED");
                    return;
                }
                // The polling status value is only a trigger; visibility comes from
                // MeetingUtils.isPollingInProgress.
                updatePollIndicator(MeetingUtils.isPollingInProgress());
            }
        });

        observerHashMap.put(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                // The Boolean value is ignored; the record panel is redrawn from the record model.
                updateRecordStatus();
            }
        });

        observerHashMap.put(ZmConfLiveDataType.CENTER_STARTING_RECORD, new Observer<StartingRecordInfo>() {
            @Override
            public void onChanged(StartingRecordInfo info) {
                showStartingRecord(info);
            }
        });

        observerHashMap.put(ZmConfLiveDataType.CONF_APP_LIST_UPDATED,
				new Observer<Boolean>() {
					@Override
					public void onChanged(Boolean t) {
						if (t == null) {
							ErrorReporter.report("initConfUICmdLiveData");
							return;
						}
                        // The Boolean is passed on as isNewData for refreshAppsUi.
                        refreshAppsUi(t);
					}
		});

        observerHashMap.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_ARCHIVE,
                new Observer<ArchiveRefreshInfo>() {
            @Override
            public void onChanged(ArchiveRefreshInfo info) {
                if (info == null) {
                    ErrorReporter.report("MEETING_STATUS_REFRESH_ARCHIVE");
                    return;
                }
                ArchiveModel archiveModel = (ArchiveModel) ConfViewModelManager.getInstance()
                        .getViewModel(getActivity(), ArchiveModel.class.getName());
                if (archiveModel != null) {
                    // The refresh info from the event is forwarded to the ArchiveModel unchanged.
                    archiveModel.refreshArchive(info);
                }
            }
        });

        observerHashMap.put(ZmConfLiveDataType.UPDATE_UI_WHEN_SESSION_READY,
				new Observer<Boolean>() {

			@Override
			public void onChanged(Boolean aBoolean) {
				StatusContainer.this.refreshAllUi();
			}
		});

        observerHashMap.put(ZmConfLiveDataType.INTERPRETATION_CHANGE,
				new Observer<Boolean>() {

					@Override
					public void onChanged(Boolean aBoolean) {
						// The value is ignored; the panel is rebuilt from the interpretation
						// manager.
						StatusContainer.this.updateInterpretation();
					}

				});

        observerHashMap.put(ZmConfLiveDataType.MEETING_STATUS_HANDLE_ARCHIVE,
				new Observer<ArchiveStatusInfo>() {
					@Override
					public void onChanged(ArchiveStatusInfo t) {
						if (t == null) {
							ErrorReporter.report("MEETING_STATUS_HANDLE_ARCHIVE");
							return;
						}
						StatusContainer.this.refreshArchiveUi(t);
					}
		});

        observerHashMap.put(ZmConfLiveDataType.AUDIO_STATUS_CHANGED,
                new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    ErrorReporter.report("MEETING_STATUS_HANDLE_ARCHIVE");
                    return;
                }
                // A non-null audio status change refreshes the unmute icon.
                updateUnmuteButton();
            }
        });

        liveDataObservers.observeConfLiveData(activity, activity, observerHashMap);
    }

    private void updateLiveStreamUi(boolean isInit) {
        if (liveStreamPanel == null) {
            return;
        }

        ConfSubModel subModel = (ConfSubModel) ConfViewModelManager.getInstance()
                .getViewModel(getActivity(), ConfSubModel.class.getName());
        // In compact mode or the waiting room the panel is hidden and the padding is left
        // unchanged.
        if (subModel != null && subModel.getSceneState().isInCompactMode()) {
            liveStreamPanel.setVisibility(View.GONE);
            return;
        }

        if (MeetingUtils.isInWaitingRoom()) {
            liveStreamPanel.setVisibility(View.GONE);
            return;
        }

        IDefaultConfStatus confStatus = ConfInstManager.getInstance().getDefaultConfStatus();
        // A missing status returns before the padding adjustment, keeping the previous panel
        // state.
        if (confStatus == null) {
            return;
        }
        Context context = VideoBoxApplication.getNonNullInstance();
        if (confStatus.isLiveOn()) {
            liveStreamPanel.setVisibility(View.VISIBLE);
            String streamInfo = MeetingUtils.getLiveStreamInfo();
            // The description joins the live label and the stream info text; a spoken announcement
            // follows only outside init mode.
            liveStreamPanel.setContentDescription(context.getString(R.string.zm_live_btn_159402)
                    + " " + context.getString(R.string.zm_lbl_live_stream_info, streamInfo));
            if (!isInit) {
                ConfActivityHelper.announceLiveStream(true, liveStreamPanel);
            }
        } else if (confStatus.isLiveConnecting()) {
            // While connecting, the panel shows without a new description or announcement.
            liveStreamPanel.setVisibility(View.VISIBLE);
        } else {
            // Stopping live hides the panel and, outside init mode, announces that live has ended.
            liveStreamPanel.setVisibility(View.GONE);
            if (!isInit) {
                ConfActivityHelper.announceLiveStream(false, liveStreamPanel);
            }
        }
        adjustTopLeftPadding();
    }

    private void updateLobbyStatus(boolean init) {
        // Lobby status updates never pass setToast, so the stream stopped toast only comes from
        // the lobby command observer.
        refreshLobbyView(init, false);
    }

    private void registerUICmdObservers(@Nullable ZMActivity activity) {
        HashMap<ZmConfUICmdType, Observer> observerActions = new HashMap<>();
        observerActions.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The integer value is ignored; a view-only talk change refreshes the record panel
                // and the lobby panel in non-init mode.
                updateRecordStatus();
                updateLobbyStatus(false);
            }
        });
        observerActions.put(ZmConfUICmdType.ON_REQUEST_CONF_APP_LIST, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                if (t == null) {
                    ErrorReporter.report("initConfUICmdLiveData");
                    return;
                }
                showAppsDialog(t.booleanValue());
            }
        });

        observerActions.put(ZmConfUICmdType.ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT,
				new Observer<BackstageResult>() {
					@Override
					public void onChanged(BackstageResult t) {
						if (t == null) {
							ErrorReporter.report("initConfUICmdLiveData");
							return;
						}
						updateBackstagePrompt();
						updateBackstageOnAir();
						ConfActivityHelper.refreshPresentingPrompt(getActivity(), presentingPrompt, presentingAvatar, watchWebinarText);
						ArchiveModel archiveModel = (ArchiveModel) ConfViewModelManager.getInstance()
								.getViewModel(getActivity(), ArchiveModel.class.getName());
						IDefaultConfContext defaultConfContext = ConfInstManager.getInstance().getDefaultConfContext();
						if (archiveModel != null && defaultConfContext != null) {
							// The second flag is true only when the context needs an archive
							// disclaimer and the result is a successful join; a successful leave
							// or a failed join gives false.
							archiveModel.refreshArchive(new ArchiveRefreshInfo(true,
									defaultConfContext.needPromptArchiveDisclaimer() && !t.isLeaving() && t.isSuccess()));
						}
					}
		});

        observerActions.put(ZmConfUICmdType.SHARE_ACTIVE_USER_CHANGED,
				new Observer<ShareUserRef>() {
					@Override
					public void onChanged(ShareUserRef t) {
						if (t == null) {
							ErrorReporter.report("SHARE_ACTIVE_USER_CHANGED");
							return;
						}
						// A change of active sharer refreshes the backstage prompt and the
						// presenting prompt.
						updateBackstagePrompt();
						ConfActivityHelper.refreshPresentingPrompt(getActivity(), presentingPrompt, presentingAvatar, watchWebinarText);
					}
		});

        observerActions.put(ZmConfUICmdType.ON_ZOOM_EVENT_LOBBY_PREPARING, new Observer<Integer>() {
            @Override
            public void onChanged(Integer t) {
                if (t == null) {
                    ErrorReporter.report("ON_ZOOM_EVENT_LOBBY_PREPARING");
                    return;
                }
                // The integer value is passed as cmd, so 1 shows preparing, 0 stopping and other
                // values nothing.
                StatusContainer.this.showLobbyPreparingOrStopping(true, t);
            }
        });

        observerActions.put(ZmConfUICmdType.SHARE_SOURCE_CHANGE, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(UserStatusInfo info) {
                // Share source changes are ignored while no activity is attached.
                if (getActivity() == null) {
                    return;
                }
                refreshShareSource(info);
            }
        });

        liveDataObservers.observeConfUICmd(activity, activity, observerActions);
    }

    private void registerShareObservers(@Nullable ZMActivity activity) {
        HashMap<ZmShareLiveDataType, Observer> observerActions = new HashMap<>();
        // The Boolean value is ignored; only the current conference instance type decides whether
        // the presenting prompt is refreshed.
        observerActions.put(ZmShareLiveDataType.SHARE_EVENT_SHARE_STATE_CHANGE_IN_GREENROOM, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                // 4 is the green room conference instance
                if (ConfInstManager.getInstance().getCurrentConfInst().getConfinstType() == 4) {
                    ConfActivityHelper.refreshPresentingPrompt(getActivity(), presentingPrompt, presentingAvatar, watchWebinarText);
                }
            }
        });
        shareLiveDataObservers.observeShareLiveData(activity, activity, observerActions);
    }

    private void registerAudioObserver(@Nullable ZMActivity activity) {
        SparseArray<Observer> observers = new SparseArray<>();
        // Audio command 10 forwards to the model's onAudioStatusChanged; a null status is reported
        // and skipped.
        observers.put(10, new Observer<AudioStatusInfo>() {
            @Override
            public void onChanged(AudioStatusInfo info) {
                if (info == null) {
                    ErrorReporter.report("CMD_AUDIO_STATUS");
                    return;
                }
                ZMLog.d(getLogTag(), "CMD_AUDIO_STATUS start");
                PipModel model = (PipModel) ConfViewModelManager.getInstance()
                        .getViewModel(getActivity(), RecordModel.class.getName());
                if (model != null) {
                    model.onAudioStatusChanged();
                }
            }
        });
        liveDataObservers.observeAudioCmd(activity, activity, observers);
    }

    private void updateLobbyPreparing(boolean isPreparing) {
        // With false the cmd value never reaches the text choice and the popup is dismissed; with
        // true, -1000 matches neither 0 nor 1, so no popup would appear.
        showLobbyPreparingOrStopping(isPreparing, -1000);
    }

    private void updatePollIndicator(boolean isPolling) {
        if (pollIndicator != null) {
            // GONE removes the indicator's space from the row.
            pollIndicator.setVisibility(isPolling ? View.VISIBLE : View.GONE);
        }
    }

    // Pads the top-left row only while at least one of its referenced views is visible.
    private void adjustTopLeftPadding() {
        if (topLeftFlow == null) {
            return;
        }
        Context context = getActivity();
        if (context == null) {
            return;
        }
        ViewParent parent = topLeftFlow.getParent();
        // Only a ConstraintLayout parent with at least one referenced id is adjusted; otherwise
        // the padding stays as it was.
        if (parent instanceof ConstraintLayout) {
            int[] referencedIds = topLeftFlow.getReferencedIds();
            if (referencedIds != null && referencedIds.length != 0) {
                ConstraintLayout layout = (ConstraintLayout) parent;
                boolean hasVisibleChild = false;
                // Each referenced view is looked up through the parent; the first visible one ends
                // the search.
                for (int id : referencedIds) {
                    View child = layout.findViewById(id);
                    if (child != null && child.getVisibility() == View.VISIBLE) {
                        hasVisibleChild = true;
                        break;
                    }
                }
                Resources resources = context.getResources();
                if (hasVisibleChild) {
                    int padding = resources.getDimensionPixelSize(R.dimen.zm_margin_smaller_size);
                    // Only left and right padding change, using zm_margin_smaller_size; top and
                    // bottom stay 0.
                    layout.setPadding(padding, 0, padding, 0);
                    return;
                }
                layout.setPadding(0, 0, 0, 0);
            }
        }
    }

    private void showAppsDialog(boolean isNewData) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The isNewData flag is rewritten to the parse result, so a missing app manager or a
        // failed parse leads to the failure alert.
        if (isNewData) {
            CmmConfAppMgr confAppMgr = ConfInstManager.getInstance().getDefaultConfInst().getConfAppMgr();
            if (confAppMgr == null) {
                isNewData = false;
            } else {
                isNewData = ConfAppHelper.parseConfAppList(false);
            }
            ZMLog.i(getLogTag(), "Performance, data parse");
        }

        // The waiting dialog started by onAppsClicked is hidden before either outcome is shown.
        showWaitingDialog(false, ZmDialogTagType.APPS_SIGNALING_TAG.name());
        if (isNewData) {

            // A parsed list opens the new apps bottom sheet.
            NewAppsBottomSheet.show(activity.getSupportFragmentManager());
        } else {
            showWaitingDialog(false, ZmDialogTagType.APPS_SIGNALING_TAG.name());
            // The failure alert has only an OK button with no listener.
            new ZMAlertDialog.Builder(activity)
                    .setMessage(R.string.zm_third_app_notice_load_failed_133459)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .show();
        }
    }

    private void hideSharePanel() {
        if (shareSourcePanel != null) {
            shareSourcePanel.setVisibility(View.GONE);
        }

        ZMActivity activity = getActivity();
        if (activity != null) {
            // Hiding the panel also closes the multi-share tip, so no tip points at a hidden
            // anchor.
            showMultiShareTip(activity);
        }
    }

    private void updateRecordStatus() {
        PipModel model = (PipModel) ConfViewModelManager.getInstance()
                .getViewModel(getActivity(), RecordModel.class.getName());
        if (model == null) {
            return;
        }
        // Without a record model or status the panel and the starting text are left as they are.
        RecordStatus recordStatus = model.getRecordStatus();
        if (recordStatus == null) {
            return;
        }

        updateRecordButton(recordStatus);

        // An inactive recording clears the module's recording-active flag; an active one does not
        // set it here.
        if (!recordStatus.isActive()) {
            ConfModuleManager.getInstance().setRecordingActive(false);
        }

        if (startingRecordText != null) {
            // Any starting-record countdown is hidden after the record status refresh.
            startingRecordText.setVisibility(View.INVISIBLE);
        }
    }

    private void initData() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            ErrorReporter.report("initData");
            return;
        }

        ToolbarModel toolbarModel = (ToolbarModel) ConfViewModelManager.getInstance()
                .getViewModel(activity, ToolbarModel.class.getName());
        if (toolbarModel != null) {
            // The toolbar model is initialised before any observer is registered.
            toolbarModel.init();
        } else {
            ErrorReporter.report("initData");
        }

        // Registers the archive, conference live data, UI command, command, audio and share
        // observers in that order.
        registerArchiveObserver(activity);
        registerLiveDataObservers(activity);
        registerUICmdObservers(activity);
        registerCmdObservers(activity);
        registerAudioObserver(activity);
        registerShareObservers(activity);
        ZmBaseConfViewModel confViewModel = ConfViewModelManager.getInstance().getConfViewModel(activity);
        if (confViewModel != null) {
            ZmLiveData sipCallEvent = confViewModel
                    .getConfLiveDataHolder()
                    .getUICmdLiveData(ZmConfUICmdType.SIP_CALL_EVENT);
            if (sipCallEvent != null) {
                // The handle returned by attachObserver is handed to
                // liveDataObservers.trackObserver together with the live data.
                liveDataObservers.trackObserver(sipCallEvent, sipCallEvent.attachObserver(sipCallObserver));
            } else {
                ErrorReporter.report("initData");
            }
            ZmLiveData toobarVisibilityEvent = confViewModel
                    .getConfLiveDataHolder()
                    .getConfLiveData(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY);
            if (toobarVisibilityEvent != null) {
                liveDataObservers.trackObserver(toobarVisibilityEvent, toobarVisibilityEvent.attachObserver(toolbarVisibilityObserver));
            } else {
                // A missing toolbar visibility stream is reported, and the apps icon, share panel
                // and switch button then get no toolbar updates.
                ErrorReporter.report("initData");
            }
        }
    }

    private void showSecondaryDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Opened from the poll indicator tap.
        InfoDialog.show(activity.getSupportFragmentManager());
    }

    private void onLobbyClicked() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        IDefaultConfContext confContext = ConfInstManager.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return;
        }

        // Webinars get an informational dialog only; the lobby stream cannot be stopped from here.
        if (confContext.isWebinar()) {
            MessageDialogFragment2.newInstance(R.string.zm_lobby_webinar_alert_title_335919)
                    .show(activity.getSupportFragmentManager(),
                            MessageDialogFragment2.class.getName());
            return;
        }

        if (MeetingUtils.isLobbyStreaming()) {
            // While the lobby is streaming, a vertical-button dialog offers to stop; the positive
            // button calls MeetingUtils.stopLobbyStream(0).
            ZMAlertDialog dialog = new ZMAlertDialog.Builder(activity)
                    .setCancelable(true)
                    .setTitle(R.string.zm_lobby_meeting_stop_alert_title_335919)
                    .setButtonsVertical(true)
                    .setPositiveButton(R.string.zm_btn_stop_streaming,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    MeetingUtils
                                            .stopLobbyStream(0);
                                }
                            })
                    .setNegativeButton(R.string.zm_btn_cancel, null)
                    .create();
            // Touching outside does not dismiss the dialog, but the back key still cancels it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
            return;
        }

        // When not streaming, an explanatory dialog with title and message is shown.
        MessageDialogFragment2.newInstanceWithTitle(R.string.zm_lobby_alert_msg_297019,
                R.string.zm_lobby_meeting_alert_title_297019)
                .show(activity.getSupportFragmentManager(),
                        MessageDialogFragment2.class.getName());
    }

    private void onAppsClicked() {
        CmmConfAppMgr confAppMgr = ConfInstManager.getInstance().getDefaultConfInst().getConfAppMgr();
        if (confAppMgr == null) {
            return;
        }

        // A true result means a request is pending: the waiting dialog shows and the
        // ON_REQUEST_CONF_APP_LIST observer later calls showAppsDialog, which hides it; false
        // opens the apps dialog at once.
        boolean show = confAppMgr.requestConfAppList();
        if (!show) {
            showAppsDialog(true);
        } else {
            showWaitingDialog(true, ZmDialogTagType.APPS_SIGNALING_TAG.name());
        }
    }

    public void updateStatusIndicators() {
        // Refreshes the switch-to-share button on every call, then runs the one-time archive
        // status check.
        updateSwitchToShareButton();

        if (!hasRequestedNdiPrompt) {
            hasRequestedNdiPrompt = true;
            ArchiveModel archiveModel = (ArchiveModel) ConfViewModelManager
                    .getInstance().getViewModel(getActivity(), ArchiveModel.class.getName());
            if (archiveModel != null) {
                archiveModel.checkArchiveStatus(false, false);
            }
        }

        // Audio watermark and unmute indicators are refreshed on every call.
        updateAudioWatermark();

        updateUnmuteButton();
    }

    private void updateAudioWatermark() {
        if (audioWatermarkImage == null) {
            return;
        }
        IDefaultConfContext defaultConfContext = ConfInstManager.getInstance().getDefaultConfContext();
        if (defaultConfContext == null) {
            return;
        }
        audioWatermarkImage.setVisibility(defaultConfContext.isAudioWatermarkEnabled() ? View.VISIBLE : View.GONE);
        adjustTopLeftPadding();
    }

    private void updateBackstagePrompt() {
        // When the green room feature is disabled the prompt's visibility is left untouched.
        if (!GRMgr.getInstance().isGREnable()) {
            return;
        }
        if (backstagePrompt == null) {
            return;
        }
        ConfSubModel subModel = (ConfSubModel) ConfViewModelManager.getInstance()
                .getViewModel(getActivity(), ConfSubModel.class.getName());
        // In compact mode the prompt is hidden even inside the green room.
        if ((subModel != null && subModel.getSceneState().isInCompactMode())) {
            backstagePrompt.setVisibility(View.GONE);
            return;
        }
        if (!GRMgr.getInstance().isInGR()) {
            backstagePrompt.setVisibility(View.GONE);
        } else {
            backstagePrompt.setVisibility(View.VISIBLE);
        }
    }

    private void updateBackstageOnAir() {
        // Same guard as updateBackstagePrompt; when the green room feature is disabled the on-air
        // panel is not touched.
        if (!GRMgr.getInstance().isGREnable()) {
            return;
        }
        if (backstageOnAirPanel == null) {
            return;
        }

        if (MeetingUtils.isBackstageOnAir()) {
            backstageOnAirPanel.setVisibility(View.VISIBLE);
        } else {
            backstageOnAirPanel.setVisibility(View.GONE);
        }
    }

    private void updateFocusMode() {
        // Focus mode is read from the current conference instance's video object.
        VideoSessionMgr videoSessionMgr = ConfInstManager.getInstance().getCurrentConfInst().getVideoObj();
        if (focusModePanel == null || videoSessionMgr == null) {
            return;
        }

        if (videoSessionMgr.isInVideoFocusMode()) {
            focusModePanel.setVisibility(View.VISIBLE);
            focusModePanel.setOnClickListener(this);
        } else {
            focusModePanel.setVisibility(View.GONE);
            focusModePanel.setOnClickListener(null);
        }
        adjustTopLeftPadding();
    }

    private void updateGovIndicator() {
        IDefaultConfContext confContext = ConfInstManager.getInstance().getDefaultConfContext();
        if (govImage == null || confContext == null) {
            return;
        }
        // Visibility follows isGovEnvironment, then the row padding is recomputed.
        govImage.setVisibility(confContext.isGovEnvironment() ? View.VISIBLE : View.GONE);
        adjustTopLeftPadding();
    }

    // show current language name
    private void updateInterpretation() {
        if (interpretationPanel == null || languageName == null
                || languageIcon == null) {
            return;
        }

        // Hidden first, so every early return below leaves the panel hidden.
        interpretationPanel.setVisibility(View.GONE);

        if (!MeetingUtils.isInterpretationStarted(0)) {
            return;
        }

        InterpretationMgr interpretationMgr = ConfInstManager.getInstance().getDefaultConfInst().getInterpretationObj();
        if (interpretationMgr == null) {
            return;
        }

        if (MeetingUtils.isInterpretationEnabled(interpretationMgr)) {
            // Interpreters never see the panel; listeners see it only with an active language id
            // other than -1 that has details.
            if (!MeetingUtils.isInterpreter(interpretationMgr)) {
                int currentLan = interpretationMgr.getParticipantActiveLan();
                if (currentLan != -1) {
                    ConfAppProtos.CustomInterpreteLanInfo lanInfo = interpretationMgr.getInterpreteLanDetailByIntID(currentLan);
                    if (lanInfo == null) {
                        return;
                    }

                    CaptionHelper.setLanguageIcon(languageIcon, lanInfo.getIconContent());

                    String displayName = lanInfo.getDisplayName();
                    if (!StringUtils.isEmptyOrNull(displayName)) {
                        // Names longer than 8 characters keep their first 5 and gain an ellipsis,
                        // so "Portuguese" (10) becomes "Portu..."; exactly 8 is kept whole.
                        if (displayName.length() > 8) {
                            displayName = displayName.substring(0, 5) + "...";
                        }
                        if (languageName != null) {
                            languageName.setText(displayName);
                        }
                    }

                    Context context = getActivity();
                    if (context == null) {
                        return;
                    }
                    // The accessibility text uses the possibly shortened name.
                    interpretationPanel.setContentDescription(context.getResources().getString(R.string.zm_accessibility_language_interpretation_88102, displayName));

                    interpretationPanel.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void updateUnmuteButton() {
        if (unmuteImage == null) {
            return;
        }

        AudioSessionMgr audioSessionMgr = ConfInstManager.getInstance().getAudioObj();
        if (audioSessionMgr == null) {
            return;
        }

        // Shown only when the host or a co-host can unmute this user directly.
        unmuteImage.setVisibility((audioSessionMgr.canHostCohostUnmuteMeDirectly()) ? View.VISIBLE : View.GONE);
        adjustTopLeftPadding();
    }

    private void showArchiveTip() {
        // No tip in PiP mode, the waiting room or silent mode, and none without the archive icon
        // or a DialogModel.
        if (archiveImage == null
                || ConfHelper.isInPipMode()
                || MeetingUtils.isInWaitingRoom()
                || MeetingUtils.isInSilentMode()) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        DialogModel dialogModel = (DialogModel) ConfViewModelManager.getInstance()
                .getViewModel(activity, DialogModel.class.getName());
        if (dialogModel == null) {
            return;
        }

        // Only a visible icon gets a tip; any open one is dismissed first so a re-call replaces
        // it, and a null stored tip becomes an empty message.
        if (archiveImage.getVisibility() == View.VISIBLE) {
            FragmentManager fm = activity.getSupportFragmentManager();
            MessageTips.dismiss(fm, TipMessageType.TIP_ARCHIVE_DES.name());
            TipMessage tipMessage = new TipMessage.Builder(TipMessageType.TIP_ARCHIVE_DES.name(),
                    0)
                    .setAnchorId(R.id.imgArchive)
                    .setCustomMessage(true, dialogModel.getArchiveTip() == null ? "" : dialogModel.getArchiveTip())
                    .setArrowDirection(1)
                    .build();
            TipsManager.show(activity.getSupportFragmentManager(), tipMessage);
        }
    }
}
