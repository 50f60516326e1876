/*
 * Builds the in-meeting settings screen: host-control rows, content-share annotation options,
 * general options and the caption speaking and translation language rows. onCreateView binds the
 * views through the three init methods, then updateUI refreshes each section from the conference
 * managers. Each section hides the rows that the current user's role or the conference features do
 * not allow. The host, share and general sections close the settings activity when a required view
 * or conference object is missing. A click on a row goes through onClick to a toggle method, which
 * flips the checkbox and writes the new value to the matching manager. While the dialog is
 * resumed, a nested handler subscribed to a fixed set of UI command types holds a reference to the
 * dialog and queues refresh actions through the event task manager.
 */
package com.belrozo.videobox.dialog.conf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.InMeetingSettingsActivity;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.model.handler.ConfUiCmdHandler;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.state.ConfStateHolder;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmConfLTTMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.fragment.MeetingTopicFragment;
import com.belrozo.videobox.monitorlog.MeetingMonitorLog;
import com.belrozo.videobox.share.ShareHelper;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.utils.meeting.AnnotationHelper;
import com.belrozo.videobox.utils.meeting.MeetingBackgroundHelper;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.ZMViewHelper;

import java.lang.ref.Reference;
import java.util.HashSet;
import java.util.List;

import us.zoom.core.event.EventAction;
import us.zoom.core.event.IUIElement;
import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.ConfStatusEvent;
import us.zoom.proguard.ConfUIHelper;
import us.zoom.proguard.UICommand;
import us.zoom.proguard.UICommandParam;
import us.zoom.proguard.UIListenerHelper;
import us.zoom.proguard.UserEvent;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

/**
 * One instance is the click listener for every row it registers. onClick tells the clicked row
 * apart by view id, so each id must map to exactly one branch there.
 */
public class InMeetingSettingDialog extends DialogFragmentUtils implements View.OnClickListener {

    /**
     * Tag for log lines and for the message passed to ErrorReporter when a queued refresh reaches
     * the wrong target.
     */
    private static final String TAG = "ZmInMeetingSettingDialog";

    /**
     * Command types the handler subscribes to. The same static set is passed to both
     * registerListener and unregisterListener, so the two calls always cover the same types. The
     * static block below fills it once per class load.
     */
    private static final HashSet<ZmConfUICmdType> uiCommands = new HashSet<>();

    static {
        uiCommands.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        uiCommands.add(ZmConfUICmdType.USER_EVENTS);
        uiCommands.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        uiCommands.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        uiCommands.add(ZmConfUICmdType.CC_MULTIPLE_LANGUAGE_TRANSCRIPTION_MEETING_SPEAKING_LANGUAGE_UPDATED);
    }

    /**
     * Container for the host-only rows. updateHostControlPanel hides it whenever none of the rows
     * inside it ends up shown.
     */
    private View hostControlPanel;
    private View meetingTopicPanel;
    private TextView meetingTopicTitleText;
    private TextView meetingTopicText;
    private View playEnterExitChimeOption;
    private CheckedTextView playEnterExitChimeCheck;
    private View muteOnEntryOption;
    private CheckedTextView muteOnEntryCheck;
    private View raiseHandChimeOption;
    private CheckedTextView raiseHandChimeCheck;
    private TextView generalText;

    /**
     * The host-only speaking language panel and the regular speaking language panel below are
     * never both visible. updateSpeakingLanguageUI picks one of them with
     * MeetingUtils.isSpeakingLanguageHostOnly.
     */
    private View hostOnlySpeakingLanguagePanel;
    private TextView hostOnlySpeakingLanguageText;

    private View speakingLanguagePanel;
    private TextView meetingSpeakingLanguageText;
    private TextView speakingLanguageText;

    private View translateLanguagePanel;
    private TextView meetingTranslateLanguageText;
    private TextView translateLanguageText;

    /**
     * Wraps the two annotation rows. updateShareUI hides it when annotation settings are
     * unavailable.
     */
    private View nonHostContentSharePanel;
    private View showAnnotatorNameOption;
    private CheckedTextView showAnnotatorNameCheck;
    private View allowAnnotationOption;
    private CheckedTextView allowAnnotationCheck;

    /**
     * Stays visible once updateGeneralPanel gets past its checks. The rows inside it are shown or
     * hidden one by one.
     */
    private View nonHostGeneralPanel;
    private View nonEditMeetingTopicOption;
    private TextView nonEditMeetingTopicText;
    private View webinarReactionsOption;
    private CheckedTextView webinarReactionsCheck;
    private View showMyVideoOption;
    private CheckedTextView showMyVideoCheck;
    private View meetingControlsOption;
    private CheckedTextView meetingControlsCheck;
    private View stopIncomingVideoOption;
    private View showOriginalTranslatedOption;
    private CheckedTextView stopIncomingVideoCheck;
    private CheckedTextView showOriginalTranslatedCheck;
    private View showNoVideoOption;
    private CheckedTextView showNoVideoCheck;
    private View showJoinLeaveTipOption;
    private CheckedTextView showJoinLeaveTipCheck;


    /**
     * Created on the first onResume and kept across pause and resume. On later resumes it is
     * pointed back at this instance instead of being rebuilt.
     */
    private SettingHandler handler;

    /**
     * The fragment framework recreates fragments through a public no-argument constructor, so this
     * one must stay.
     */
    public InMeetingSettingDialog() {
    }

    public static InMeetingSettingDialog newInstance() {
        return new InMeetingSettingDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_fragment_in_meeting_settings, null);

        // All three init methods bind views before updateUI runs. The update methods treat a null
        // view field as a reason to close the settings, so updating before binding would end the
        // screen at once.
        initHostViews(view);
        initShareViews(view);
        initGeneralViews(view);

        View btnBack = view.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

        // The title is chosen only when a conference context exists. Without one, the title keeps
        // whatever text the layout gives it.
        final IDefaultConfContext confContext = ConfInstManager.getInstance().getConfContext();
        if (confContext != null) {
            TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            if (confContext.isWebinar()) {
                txtTitle.setText(R.string.zm_title_setting_webniar_147675);
            } else {
                txtTitle.setText(R.string.zm_title_setting_meeting);
            }
        }

        // The first display already reflects the conference state. onResume calls updateUI again
        // to pick up anything that changed in between.
        updateUI();
        return view;
    }

    private void initHostViews(View view) {
        // findViewById returns null when the layout lacks an id, so each listener attach below is
        // guarded. The update methods decide whether a missing view should close the screen.
        hostControlPanel = view.findViewById(R.id.hostHostControlPanel);

        meetingTopicPanel = view.findViewById(R.id.panelMeetingTopic);
        meetingTopicText = (TextView) view.findViewById(R.id.txtMeetingTopic);
        meetingTopicTitleText = (TextView) view.findViewById(R.id.txtMeetingTopicTitle);
        if (meetingTopicPanel != null) {
            meetingTopicPanel.setOnClickListener(this);
        }
        // The topic title label reads differently for webinars and regular meetings.
        // ConfHelper.isWebinar decides which string is used.
        if (meetingTopicTitleText != null) {
            meetingTopicTitleText.setText(ConfHelper.isWebinar()
                    ? R.string.zm_mi_webinar_topic_title_150183
                    : R.string.zm_mi_meeting_topic_title_105983);
        }

        playEnterExitChimeOption = view.findViewById(R.id.optionPlayEnterExitChime);
        playEnterExitChimeCheck = (CheckedTextView) view.findViewById(R.id.chkPlayEnterExitChime);
        if (playEnterExitChimeOption != null) {
            playEnterExitChimeOption.setOnClickListener(this);
        }

        hostOnlySpeakingLanguagePanel = view.findViewById(R.id.panelMeetingSpeakingLanguageHostOnly);
        if (hostOnlySpeakingLanguagePanel != null) {
            hostOnlySpeakingLanguagePanel.setOnClickListener(this);
        }
        hostOnlySpeakingLanguageText = (TextView) view.findViewById(R.id.txtMeetingSpeakingLanguageHostOnly);

        speakingLanguagePanel = view.findViewById(R.id.panelMeetingSpeakingLanguage);
        if (speakingLanguagePanel != null) {
            speakingLanguagePanel.setOnClickListener(this);
        }
        meetingSpeakingLanguageText = (TextView) view.findViewById(R.id.txtMeetingSpeakingLanguage);

        speakingLanguageText = (TextView) view.findViewById(R.id.txtSpeakingLanguage);
        // Fills the speaking language rows as soon as their views are bound. It returns quietly
        // when any of those views or the LTT manager is missing.
        updateSpeakingLanguageUI();

        translateLanguagePanel = view.findViewById(R.id.panelMeetingTranslateLanguage);
        if (translateLanguagePanel != null) {
            translateLanguagePanel.setOnClickListener(this);
        }
        meetingTranslateLanguageText = (TextView) view.findViewById(R.id.txtMeetingTranslateLanguage);

        translateLanguageText = (TextView) view.findViewById(R.id.txtTranslateLanguage);
        // Same as above for the translation row. It needs only translateLanguagePanel,
        // translateLanguageText and the LTT manager.
        updateTranslateLanguageUI();
    }

    private void initShareViews(View view) {
        nonHostContentSharePanel = view.findViewById(R.id.nonHostContentShare);

        showAnnotatorNameOption = view.findViewById(R.id.optionShowAnnotatorName);
        showAnnotatorNameCheck = (CheckedTextView) view.findViewById(R.id.chkShowAnnotatorName);

        // One share session manager lookup serves both annotation checkboxes. When it is null,
        // both checkboxes keep their layout default until updateShareUI runs.
        final ShareSessionMgr shareSessionMgr = ConfInstManager.getInstance()
                .getShareSessionMgr(AnnotationHelper.getShareConfInstType());
        if (showAnnotatorNameOption != null) {
            if (showAnnotatorNameCheck != null && shareSessionMgr != null) {
                showAnnotatorNameCheck.setChecked(shareSessionMgr.isShowAnnotatorName());
            }
            showAnnotatorNameOption.setOnClickListener(this);
        }

        allowAnnotationOption = view.findViewById(R.id.optionAllowAnnotation);
        allowAnnotationCheck = (CheckedTextView) view.findViewById(R.id.chkAllowAnnotation);

        if (allowAnnotationOption != null) {
            if (allowAnnotationCheck != null && shareSessionMgr != null) {
                // The checkbox shows the inverse of the manager flag: checked means attendee
                // annotation is allowed, that is, not disabled for my shared content.
                allowAnnotationCheck.setChecked(!shareSessionMgr.isAttendeeAnnotationDisabledForMySharedContent());
            }
            allowAnnotationOption.setOnClickListener(this);
        }
    }

    private void initGeneralViews(View view) {
        nonHostGeneralPanel = view.findViewById(R.id.nonHostGeneralPanel);
        generalText = (TextView) view.findViewById(R.id.txtGeneral);

        nonEditMeetingTopicOption = view.findViewById(R.id.optionNonEditMeetingTopic);
        nonEditMeetingTopicText = (TextView) view.findViewById(R.id.txtNonEditMeetingTopic);

        muteOnEntryOption = view.findViewById(R.id.optionMuteOnEntry);
        muteOnEntryCheck = (CheckedTextView) view.findViewById(R.id.chkMuteOnEntry);
        if (muteOnEntryOption != null) {
            muteOnEntryOption.setOnClickListener(this);
        }

        webinarReactionsOption = view.findViewById(R.id.optionEnableWebinarReactions);
        webinarReactionsCheck = (CheckedTextView) view.findViewById(R.id.chkEnableWebinarReactions);
        if (webinarReactionsOption != null) {
            webinarReactionsOption.setOnClickListener(this);
        }

        raiseHandChimeOption = view.findViewById(R.id.optionPlayMessageRaiseHandChime);
        raiseHandChimeCheck = (CheckedTextView) view.findViewById(R.id.chkPlayMessageRaiseHandChime);
        if (raiseHandChimeOption != null) {
            raiseHandChimeOption.setOnClickListener(this);
        }

        showMyVideoOption = view.findViewById(R.id.optionShowMyVideo);
        showMyVideoCheck = (CheckedTextView) view.findViewById(R.id.chkShowMyVideo);
        if (showMyVideoOption != null) {
            showMyVideoOption.setOnClickListener(this);
        }

        meetingControlsOption = view.findViewById(R.id.optionMeetingControls);
        meetingControlsCheck = (CheckedTextView) view.findViewById(R.id.chkMeetingControls);
        if (meetingControlsOption != null) {
            meetingControlsOption.setOnClickListener(this);
        }

        stopIncomingVideoOption = view.findViewById(R.id.optionStopIncomingVideo);
        stopIncomingVideoCheck = (CheckedTextView) view.findViewById(R.id.chkStopIncomingVideo);
        if (stopIncomingVideoOption != null) {
            stopIncomingVideoOption.setOnClickListener(this);
        }

        showOriginalTranslatedOption = view.findViewById(R.id.optionShowOriginalTranslated);
        showOriginalTranslatedCheck = (CheckedTextView) view.findViewById(R.id.chkShowOriginalTranslated);
        if (showOriginalTranslatedOption != null) {
            showOriginalTranslatedOption.setOnClickListener(this);
            // Visibility is set only here, from three feature flags that must all be on. The
            // checked state is filled later by updateGeneralPanel.
            if (!MeetingUtils.isTranslationEnabled() || !MeetingUtils.isCaptionEnabled() ||
                    !MeetingUtils.isMultiLanguageTranscriptionEnabled()) {
                showOriginalTranslatedOption.setVisibility(View.GONE);
            } else {
                showOriginalTranslatedOption.setVisibility(View.VISIBLE);
            }
        }

        showNoVideoOption = view.findViewById(R.id.optionShowNoVideo);
        // No cast is needed here: the generic findViewById infers CheckedTextView from the field
        // type.
        showNoVideoCheck = view.findViewById(R.id.chkShowNoVideo);
        if (showNoVideoOption != null) {
            showNoVideoOption.setOnClickListener(this);
        }

        showJoinLeaveTipOption = view.findViewById(R.id.optionShowJoinLeaveTip);
        showJoinLeaveTipCheck = view.findViewById(R.id.chkShowJoinLeaveTip);
        if (showJoinLeaveTipOption != null) {
            showJoinLeaveTipOption.setOnClickListener(this);
        }
    }

    /**
     * Registering in onResume and unregistering in onPause means commands reach the dialog only
     * while it is resumed. The updateUI at the end catches changes made while it was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.handler == null) {
            this.handler = new SettingHandler(this);
        } else {
            // A reused handler would otherwise still refer to the instance it was built for.
            // setTarget points it at the current dialog.
            this.handler.setTarget(this);
        }
        UIListenerHelper.registerListener(this, ZmUISessionType.Dialog, this.handler, uiCommands);
        updateUI();
    }

    /**
     * Unregisters with the same session type, handler and command set used at registration, so the
     * subscription is fully removed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.handler != null) {
            UIListenerHelper.unregisterListener(this, ZmUISessionType.Dialog, this.handler, uiCommands);
        }
    }

    /**
     * The sections are refreshed independently. The first three may close the settings activity,
     * while the two language updates only return early, so a missing language view never ends the
     * screen.
     */
    private void updateUI() {
        updateHostControlPanel();
        updateShareUI();
        updateGeneralPanel();
        updateSpeakingLanguageUI();
        updateTranslateLanguageUI();
    }

    private void updateHostControlPanel() {
        // webinarReactionsOption and its check are bound in initGeneralViews but shown here. All
        // six views must exist, or the activity is closed rather than showing a partial panel.
        if (hostControlPanel == null
                || playEnterExitChimeOption == null
                || meetingTopicPanel == null
                || playEnterExitChimeCheck == null
                || webinarReactionsOption == null
                || webinarReactionsCheck == null) {
            closeSettings();
            return;
        }
        if (!ConfInstManager.getInstance().getConfMgr().isConfConnected()) {
            closeSettings();
            return;
        }
        // Reads the local user from the instance returned by getConfInst(1). updateShareUI reads
        // it from the current instance instead.
        CmmUser user = ConfInstManager.getInstance().getConfInst(1).getMyself();
        if (user == null) {
            closeSettings();
            return;
        }
        IDefaultConfContext confContext = ConfInstManager.getInstance().getConfContext();
        if (confContext == null) {
            closeSettings();
            return;
        }
        IDefaultConfStatus confStatus = ConfInstManager.getInstance().getConfStatus();
        if (confStatus == null) {
            closeSettings();
            return;
        }
        // Starts false and becomes true when any row is shown. Example: a host who is not the
        // original host in a regular meeting has the topic row hidden and the chime row shown, so
        // the panel is shown. A BO moderator who is not the original host gets no rows, so the
        // panel stays hidden.
        boolean showHostControlPanel = false;

        boolean isHost = user.isHostCoHost();
        boolean isBOModerator = user.isBOModerator();
        if (isHost || isBOModerator) {
            // The editable topic row appears only for the original host. Everyone else sees the
            // read-only topic row that updateGeneralPanel shows on the opposite getOrginalHost
            // result.
            if (confContext.getOrginalHost()) {
                meetingTopicPanel.setVisibility(View.VISIBLE);
                updateMeetingTopicUI();
                showHostControlPanel = true;
            } else {
                meetingTopicPanel.setVisibility(View.GONE);
            }

            // The chime row is shown only to hosts and co-hosts who are not BO moderators. Its
            // check mirrors the conference manager's chime flag.
            if (!isBOModerator) {
                playEnterExitChimeOption.setVisibility(View.VISIBLE);
                playEnterExitChimeCheck.setChecked(ConfInstManager.getInstance().getConfMgr().isPlayChimeOn());
                showHostControlPanel = true;
            } else {
                playEnterExitChimeOption.setVisibility(View.GONE);
            }
        }

        // Unlike the rows above, this row needs isHostCoHost itself; being a BO moderator is not
        // enough. The conference must also be a webinar with emoji reactions enabled in the
        // context, and the check then mirrors the conf status.
        if (isHost && ConfHelper.isWebinar() && confContext.isWebinarEmojiReactionEnabled()) {
            webinarReactionsOption.setVisibility(View.VISIBLE);
            webinarReactionsCheck.setChecked(confStatus.isAllowWebinarEmojiReactionEnabled());
            showHostControlPanel = true;
        } else {
            webinarReactionsOption.setVisibility(View.GONE);
        }

        hostControlPanel.setVisibility(showHostControlPanel ? View.VISIBLE : View.GONE);
    }

    /**
     * The panel starts visible and is hidden only when the share manager is missing or annotation
     * settings are unavailable. The same required-view and connection checks as the host panel
     * apply.
     */
    public void updateShareUI() {
        if (showAnnotatorNameOption == null
                || showAnnotatorNameCheck == null
                || allowAnnotationOption == null
                || allowAnnotationCheck == null
                || nonHostContentSharePanel == null) {
            closeSettings();
            return;
        }
        if (!ConfInstManager.getInstance().getConfMgr().isConfConnected()) {
            closeSettings();
            return;
        }
        CmmUser user = ConfInstManager.getInstance().getCurrentConfInst().getMyself();
        if (user == null) {
            closeSettings();
            return;
        }
        IDefaultConfContext confContext = ConfInstManager.getInstance().getConfContext();
        if (confContext == null) {
            closeSettings();
            return;
        }
        boolean showNonHostContentSharePanel = true;
        final ShareSessionMgr shareSessionMgr = ConfInstManager.getInstance()
                .getShareSessionMgr(AnnotationHelper.getShareConfInstType());
        if (shareSessionMgr != null && AnnotationHelper.isAnnotationSettingAvailable()) {
            showAnnotatorNameOption.setVisibility(View.VISIBLE);
            showAnnotatorNameCheck.setChecked(shareSessionMgr.isShowAnnotatorName());

            allowAnnotationOption.setVisibility(View.VISIBLE);
            // When attendee annotation is locked, the row and its check are disabled but stay
            // visible, so the current state is still shown without being editable.
            boolean attendeeAnnotationLocked = confContext.isAttendeeAnnotationLocked();
            allowAnnotationOption.setEnabled(!attendeeAnnotationLocked);
            allowAnnotationCheck.setEnabled(!attendeeAnnotationLocked);
            allowAnnotationCheck.setChecked(!shareSessionMgr.isAttendeeAnnotationDisabledForMySharedContent());

        } else {
            allowAnnotationOption.setVisibility(View.GONE);
            showAnnotatorNameOption.setVisibility(View.GONE);
            showNonHostContentSharePanel = false;
        }

        nonHostContentSharePanel.setVisibility(showNonHostContentSharePanel ? View.VISIBLE : View.GONE);
    }

    /**
     * Every listed view must be bound, or the settings close. The video manager and the conference
     * context are required even when the rows that use them are hidden.
     */
    private void updateGeneralPanel() {
        if (nonHostGeneralPanel == null
                || nonEditMeetingTopicOption == null
                || raiseHandChimeOption == null
                || muteOnEntryCheck == null
                || generalText == null
                || raiseHandChimeCheck == null
                || showMyVideoOption == null
                || muteOnEntryOption == null
                || showMyVideoCheck == null
                || showNoVideoOption == null
                || stopIncomingVideoOption == null
                || stopIncomingVideoCheck == null
                || showOriginalTranslatedCheck == null
                || showOriginalTranslatedOption == null
                || showNoVideoCheck == null
                || showJoinLeaveTipCheck == null
                || meetingControlsOption == null
                || meetingControlsCheck == null) {
            closeSettings();
            return;
        }
        if (!ConfInstManager.getInstance().getConfMgr().isConfConnected()) {
            closeSettings();
            return;
        }
        CmmUser user = ConfInstManager.getInstance().getConfInst(1).getMyself();
        if (user == null) {
            closeSettings();
            return;
        }
        // Taken from the current conference instance. A null result closes the settings before any
        // row is updated.
        VideoSessionMgr vum = ConfInstManager.getInstance().getCurrentConfInst().getVideoObj();
        if (vum == null) {
            closeSettings();
            return;
        }
        IDefaultConfContext confContext = ConfInstManager.getInstance().getConfContext();
        if (confContext == null) {
            closeSettings();
            return;
        }

        // Hosts, co-hosts and BO moderators get the "general" heading and may see mute-on-entry
        // and the raise-hand chime. Other users get the meetings heading and have both rows
        // hidden.
        if (user.isHostCoHost() || user.isBOModerator()) {
            AudioSessionMgr asm = ConfInstManager.getInstance().getAudioSessionMgr();
            if (asm == null) {
                closeSettings();
                return;
            }
            IDefaultConfStatus confStatus = ConfInstManager.getInstance().getConfStatus();
            if (confStatus == null) {
                closeSettings();
                return;
            }
            generalText.setText(R.string.zm_lbl_in_meeting_settings_general_147675);
            // A BO moderator never sees mute-on-entry, even when also host or co-host, which
            // matches the chime rule in updateHostControlPanel.
            if (!user.isBOModerator()) {
                muteOnEntryOption.setVisibility(View.VISIBLE);
                muteOnEntryCheck.setChecked(asm.isMuteOnEntryOn());
            } else {
                muteOnEntryOption.setVisibility(View.GONE);
            }
            // The raise-hand chime row depends on a context feature flag. Its check comes from the
            // conf status, which is why confStatus is required above.
            if (confContext.isMessageAndFeedbackNotifyEnabled()) {
                raiseHandChimeOption.setVisibility(View.VISIBLE);
                raiseHandChimeCheck.setChecked(confStatus.isAllowMessageAndFeedbackNotify());
            } else {
                raiseHandChimeOption.setVisibility(View.GONE);
            }
        } else {
            muteOnEntryOption.setVisibility(View.GONE);
            raiseHandChimeOption.setVisibility(View.GONE);
            generalText.setText(R.string.zm_lbl_meetings_75334);
        }

        // This is the complement of the editable topic row: the read-only topic is shown exactly
        // when the user is not the original host.
        if (!confContext.getOrginalHost()) {
            nonEditMeetingTopicOption.setVisibility(View.VISIBLE);
            updateMeetingTopicUI();
        } else {
            nonEditMeetingTopicOption.setVisibility(View.GONE);
        }

        if (MeetingBackgroundHelper.isShowMyVideoOptionEnabled()) {
            showMyVideoOption.setVisibility(View.VISIBLE);
            showMyVideoCheck.setChecked(ConfDataHelper.getInstance().ismIsShowMyVideoInGalleryView());
        } else {
            showMyVideoOption.setVisibility(View.GONE);
        }

        if (MeetingUtils.isStopIncomingVideoEnabled()) {
            stopIncomingVideoOption.setVisibility(View.VISIBLE);
            boolean stopIncomingVideo = vum.isStopIncomingVideo();
            stopIncomingVideoCheck.setChecked(stopIncomingVideo);
        } else {
            stopIncomingVideoOption.setVisibility(View.GONE);
        }

        CmmConfLTTMgr lttMgr = ConfInstManager.getInstance().getConfMgr().getConfLTTMgr();

        // With no LTT manager the check is left unchecked. This row's visibility was already fixed
        // in initGeneralViews.
        showOriginalTranslatedCheck.setChecked(lttMgr != null ? lttMgr.isShowOriginalAndTranslated() : false);

        // The show-no-video row is bound through ConfUIHelper only when it is visible. If either
        // helper check says to hide it, the row is hidden and not bound.
        if (ConfUIHelper.shouldHideShowNoVideo() || AnnotationHelper.isShowNoVideoUnsupported()) {
            showNoVideoOption.setVisibility(View.GONE);
        } else {
            showNoVideoOption.setVisibility(View.VISIBLE);
            ConfUIHelper.bindShowNoVideo(showNoVideoCheck, showNoVideoOption);
        }

        // Join/leave tip and meeting-controls rows are always handed to ConfUIHelper, which sets
        // their state from shared data.
        ConfUIHelper.bindShowJoinLeaveTip(showJoinLeaveTipCheck, showJoinLeaveTipOption);

        ConfUIHelper.bindMeetingControls(meetingControlsCheck, meetingControlsOption);

        nonHostGeneralPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Runs from initHostViews, updateUI and the speaking-language update event. A missing view or
     * LTT manager just returns, leaving the rows as they were.
     */
    private void updateSpeakingLanguageUI() {
        final CmmConfLTTMgr lttMgr = ConfInstManager.getInstance().getConfMgr().getConfLTTMgr();
        if (hostOnlySpeakingLanguagePanel == null || hostOnlySpeakingLanguageText == null
                || speakingLanguageText == null || speakingLanguagePanel == null
                || meetingSpeakingLanguageText == null || lttMgr == null) {
            return;
        }

        // In host-only mode the regular panel is always hidden. The host-only panel also needs
        // host-only support plus captions and multi-language transcription. Otherwise the regular
        // panel needs only captions and multi-language transcription.
        if (MeetingUtils.isSpeakingLanguageHostOnly()) {
            speakingLanguagePanel.setVisibility(View.GONE);
            if (ConfHelper.isHostOnlySpeakingLanguageSupported() && MeetingUtils.isCaptionEnabled()
                    && MeetingUtils.isMultiLanguageTranscriptionEnabled()) {
                hostOnlySpeakingLanguagePanel.setVisibility(View.VISIBLE);
                // The language name is placed into a formatted host-only label. The regular panel
                // below shows the bare name.
                hostOnlySpeakingLanguageText.setText(getResources().getString(
                        R.string.zm_multi_captions_language_setting_283773,
                        CaptionHelper.getSpeakingLanguageName(lttMgr)));
            } else {
                hostOnlySpeakingLanguagePanel.setVisibility(View.GONE);
            }
        } else {
            hostOnlySpeakingLanguagePanel.setVisibility(View.GONE);
            if (MeetingUtils.isCaptionEnabled() && MeetingUtils.isMultiLanguageTranscriptionEnabled()) {
                speakingLanguagePanel.setVisibility(View.VISIBLE);
                speakingLanguageText.setText(CaptionHelper.getSpeakingLanguageName(lttMgr));
            } else {
                speakingLanguagePanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The row needs captions, translation and multi-language transcription all enabled. When no
     * translation language name is set, the row shows the "off" label instead of an empty text.
     */
    private void updateTranslateLanguageUI() {
        final CmmConfLTTMgr lttMgr = ConfInstManager.getInstance().getConfMgr().getConfLTTMgr();
        if (translateLanguagePanel == null || translateLanguageText == null || lttMgr == null) {
            return;
        }

        if (MeetingUtils.isCaptionEnabled() && MeetingUtils.isTranslationEnabled() && MeetingUtils
                .isMultiLanguageTranscriptionEnabled()) {
            translateLanguagePanel.setVisibility(View.VISIBLE);
            if (StringUtils.isEmptyOrNull(CaptionHelper.getTranslationLanguageName(lttMgr))) {
                translateLanguageText.setText(R.string.zm_switch_off_186458);
            } else {
                translateLanguageText.setText(CaptionHelper.getTranslationLanguageName(lttMgr));
            }
        } else {
            translateLanguagePanel.setVisibility(View.GONE);
        }
    }

    /**
     * The language picker opens only when the host activity is a ZMActivity; otherwise the click
     * does nothing. This one passes 2, while the speaking version passes 1 for the host-only view
     * and 0 for the regular one.
     */
    private void showTranslateLanguageSettings() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            ZMViewHelper.showLanguageSelect((ZMActivity) activity, 2);
        }
    }

    private void showSpeakingLanguageSettings(boolean isHostOnlyView) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            ZMViewHelper.showLanguageSelect((ZMActivity) activity, isHostOnlyView ? 1 : 0);
        }
    }

    /**
     * The topic editor opens only for the original host when topic changes are enabled. In any
     * other case the click on the topic panel has no effect.
     */
    private void editMeetingTopic() {
        final IDefaultConfContext confContext = ConfInstManager.getInstance().getConfContext();
        if (confContext == null) {
            return;
        }
        if (confContext.getOrginalHost() && confContext.isChangeMeetingTopicEnabled()) {
            MeetingTopicFragment.show(this);
        }
    }

    /**
     * The checkbox flips first, then the same value goes to the default instance's audio manager.
     * While in GR it also goes to instance 4, so both stay in step. Example: unchecked becomes
     * checked, and setMuteOnEntry(true) is sent to both.
     */
    private void toggleMuteOnEntry() {
        if (muteOnEntryCheck == null) {
            return;
        }

        boolean isChecked = !muteOnEntryCheck.isChecked();

        muteOnEntryCheck.setChecked(isChecked);

        AudioSessionMgr asm = ConfInstManager.getInstance().getDefaultConfInst().getAudioObj();
        if (asm != null) {
            asm.setMuteOnEntry(isChecked);
        }

        // also set mute on entry in the GR conference instance
        if (GRMgr.getInstance().isInGR()) {
            AudioSessionMgr audioObj = ConfInstManager.getInstance().getConfInst(4).getAudioObj();
            if (audioObj != null) {
                audioObj.setMuteOnEntry(isChecked);
            }
        }
    }

    /**
     * The checkbox flips, and the new value goes straight to the conference manager. There is no
     * success check, so the UI and manager are assumed to match.
     */
    private void togglePlayChime() {
        if (playEnterExitChimeCheck == null) {
            return;
        }

        boolean isChecked = !playEnterExitChimeCheck.isChecked();
        playEnterExitChimeCheck.setChecked(isChecked);
        ConfInstManager.getInstance().getConfMgr().setPlayChimeOnOff(isChecked);
    }

    /**
     * The checkbox flips even when confStatus is null. In that case nothing is written, and the
     * next refresh restores the real value.
     */
    private void toggleWebinarReactions() {
        if (webinarReactionsCheck == null) {
            return;
        }
        boolean isChecked = !webinarReactionsCheck.isChecked();
        webinarReactionsCheck.setChecked(isChecked);

        IDefaultConfStatus confStatus = ConfInstManager.getInstance().getConfStatus();
        if (confStatus != null) {
            confStatus.setAllowWebinarEmojiReaction(isChecked);
        }
    }

    /**
     * Unlike the other toggles, the checkbox changes only when handleConfCmd reports success. The
     * code sent is 0x66 when the new state is checked and 0x67 when it is unchecked, so a failed
     * command leaves the row as it was.
     */
    private void toggleRaiseHandChime() {
        if (raiseHandChimeCheck == null) {
            return;
        }
        boolean isChecked = !raiseHandChimeCheck.isChecked();
        if (ConfInstManager.getInstance().getDefaultConfInst().handleConfCmd(
                isChecked ? 0x66 : 0x67)) {
            raiseHandChimeCheck.setChecked(isChecked);
        }
    }

    /**
     * A checked box means annotation is allowed, so its current state is the new "disable" value.
     * Example: checked becomes disable=true, the session is told to disable it, and the box
     * becomes unchecked. With no annotation session, the share manager is still updated but the
     * box keeps its state until updateShareUI reads the flag back.
     */
    private void toggleAllowAnnotation() {
        if (allowAnnotationCheck == null) {
            return;
        }

        final ShareSessionMgr shareSessionMgr = ConfInstManager.getInstance().getCurrentConfInst().getShareObj();
        if (shareSessionMgr == null) {
            return;
        }
        boolean disableAttendeeAnnotation = allowAnnotationCheck.isChecked();
        shareSessionMgr.DisableAttendeeAnnotationForMySharedContent(disableAttendeeAnnotation);

        AnnotationSession session = AnnotationHelper.getAnnotationSession();
        if (session == null) {
            ZMLog.i(TAG, "onAnnotateStartedUp annotationSession is null");
        } else {
            session.setAttendeeAnnotateDisable(disableAttendeeAnnotation);
            // Annotation is refreshed only when it is re-allowed during an active share. Disabling
            // it needs no refresh here.
            if (!disableAttendeeAnnotation && ShareHelper.getInstance().hasActiveShare()) {
                ShareHelper.getInstance().refreshAnnotation(true);
            }
            allowAnnotationCheck.setChecked(!disableAttendeeAnnotation);
            MeetingMonitorLog.logAllowAnnotation(!disableAttendeeAnnotation);
        }

    }

    /**
     * The checkbox flips and the change is logged even when the share manager is null. In that
     * case no setting is written.
     */
    private void toggleShowAnnotatorName() {
        if (showAnnotatorNameCheck == null) {
            return;
        }

        boolean isChecked = !showAnnotatorNameCheck.isChecked();
        showAnnotatorNameCheck.setChecked(isChecked);
        ShareSessionMgr sessionMgr = ConfInstManager.getInstance().getCurrentConfInst().getShareObj();
        if (sessionMgr != null) {
            sessionMgr.EnableShowAnnotatorName(isChecked);
        }
        MeetingMonitorLog.logShowAnnotatorName(isChecked);
    }

    /**
     * The checkbox is flipped first, so the value read back right after is the new state that goes
     * into policy 65.
     */
    private void toggleMeetingControls() {
        if (meetingControlsCheck == null) {
            return;
        }
        meetingControlsCheck.setChecked(!meetingControlsCheck.isChecked());
        ZMPolicyDataHelper.getInstance().setPolicy(65, meetingControlsCheck.isChecked());
    }

    /**
     * The video manager comes from the default instance. When it or the checkbox is missing,
     * nothing changes, not even the UI.
     */
    private void toggleStopIncomingVideo() {
        VideoSessionMgr vum = ConfInstManager.getInstance().getDefaultConfInst().getVideoObj();
        if (stopIncomingVideoCheck == null || vum == null) {
            return;
        }
        boolean isChecked = !stopIncomingVideoCheck.isChecked();
        stopIncomingVideoCheck.setChecked(isChecked);
        vum.stopIncomingVideo(isChecked);
    }

    /**
     * The checkbox flips and the LTT manager is told to show or hide original text next to the
     * translation, in that order.
     */
    private void toggleShowOriginalTranslated() {
        final CmmConfLTTMgr lttMgr = ConfInstManager.getInstance().getConfMgr().getConfLTTMgr();
        if (lttMgr == null || showOriginalTranslatedCheck == null) {
            return;
        }
        boolean showOriginalTranslated = !showOriginalTranslatedCheck.isChecked();
        showOriginalTranslatedCheck.setChecked(showOriginalTranslated);
        lttMgr.showOriginalAndTranslated(showOriginalTranslated);
    }

    /**
     * The checkbox means no-video users are shown, so the hide flag is its inverse. Example:
     * checked becomes unchecked, setHideNoVideoUserInWallView(true) is called, and the dispatched
     * value is 1. The gallery cache is told to rebuild before the command goes out.
     */
    private void toggleShowNoVideo() {
        VideoSessionMgr vum = ConfInstManager.getInstance().getCurrentConfInst().getVideoObj();
        if (vum != null &&
                showNoVideoCheck != null) {
            showNoVideoCheck.setChecked(!showNoVideoCheck.isChecked());
            vum.setHideNoVideoUserInWallView(!showNoVideoCheck.isChecked());
            ZmGalleryDataCache.getInstance().onGalleryDataChanged();
            ConfStateHolder.getInstance().getDispatcher().dispatch(new UICommand<>(new UICommandParam(vum.getConfinstType(),
                    ZmConfUICmdType.ACTION_SHOW_HIDE_VIDEO_PARTICIPANTS), !showNoVideoCheck.isChecked() ? 1 : 0));
        }
        // The show-my-video row is checked again right after, so its visibility and state reflect
        // the data after the no-video change. This runs even when the video manager was null.
        if (showMyVideoOption != null && showMyVideoCheck != null) {
            if (MeetingBackgroundHelper.isShowMyVideoOptionEnabled()) {
                showMyVideoOption.setVisibility(View.VISIBLE);
                showMyVideoCheck.setChecked(ConfDataHelper.getInstance().ismIsShowMyVideoInGalleryView());
            } else {
                showMyVideoOption.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The new checked state is stored in ConfDataHelper, the gallery cache is told to rebuild, and
     * ACTION_SHOW_HIDE_MYSELF is dispatched for instance 1 with 1 when checked and 0 otherwise.
     */
    private void toggleShowMyVideo() {
        if (showMyVideoCheck != null) {
            showMyVideoCheck.setChecked(!showMyVideoCheck.isChecked());
            ConfDataHelper.getInstance().setmIsShowMyVideoInGalleryView(showMyVideoCheck.isChecked());
            ZmGalleryDataCache.getInstance().onGalleryDataChanged();
            ConfStateHolder.getInstance().getDispatcher().dispatch(new UICommand<>(new UICommandParam(
                    1, ZmConfUICmdType.ACTION_SHOW_HIDE_MYSELF),
                    showMyVideoCheck.isChecked() ? 1 : 0));
        }
    }

    /**
     * Same pattern as toggleMeetingControls: flip first, then write the new state to policy 368.
     */
    private void toggleJoinLeaveTip() {
        if (showJoinLeaveTipCheck == null) {
            return;
        }
        showJoinLeaveTipCheck.setChecked(!showJoinLeaveTipCheck.isChecked());
        ZMPolicyDataHelper.getInstance().setPolicy(368, showJoinLeaveTipCheck.isChecked());
    }

    /**
     * Ids that match no branch are ignored. The two chat-with panel ids lead to the same chat
     * privilege dialog.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            closeSettings();
        } else if (id == R.id.panelAllowParticipantsChatWith) {
            showChatPrivilegeDialog();
        } else if (id == R.id.panelAllowAttendeesChatWith) {
            showChatPrivilegeDialog();
        } else if (id == R.id.panelMeetingTopic) {
            editMeetingTopic();
        } else if (id == R.id.panelMeetingSpeakingLanguageHostOnly) {
            showSpeakingLanguageSettings(true);
        } else if (id == R.id.panelMeetingSpeakingLanguage) {
            showSpeakingLanguageSettings(false);
        } else if (id == R.id.panelMeetingTranslateLanguage) {
            showTranslateLanguageSettings();
        } else if (id == R.id.optionPlayEnterExitChime) {
            togglePlayChime();
        } else if (id == R.id.optionAllowAnnotation) {
            toggleAllowAnnotation();
        } else if (id == R.id.optionShowAnnotatorName) {
            toggleShowAnnotatorName();
        } else if (id == R.id.optionMuteOnEntry) {
            toggleMuteOnEntry();
        } else if (id == R.id.optionEnableWebinarReactions) {
            toggleWebinarReactions();
        } else if (id == R.id.optionPlayMessageRaiseHandChime) {
            toggleRaiseHandChime();
        } else if (id == R.id.optionShowMyVideo) {
            toggleShowMyVideo();
        } else if (id == R.id.optionStopIncomingVideo) {
            toggleStopIncomingVideo();
        } else if (id == R.id.optionShowOriginalTranslated) {
            toggleShowOriginalTranslated();
        } else if (id == R.id.optionShowNoVideo) {
            toggleShowNoVideo();
        } else if (id == R.id.optionShowJoinLeaveTip) {
            toggleJoinLeaveTip();
        } else if (id == R.id.optionMeetingControls) {
            toggleMeetingControls();
        }
    }

    /**
     * The activity is finished only when the host is an InMeetingSettingsActivity. Under any other
     * host this does nothing, and the update method that called it still returns early.
     */
    private void closeSettings() {
        FragmentActivity activity = getActivity();
        if (activity instanceof InMeetingSettingsActivity) {
            InMeetingSettingsActivity settingsActivity = (InMeetingSettingsActivity) activity;
            settingsActivity.finishSettings();
        }
    }

    /**
     * The topic refresh is queued on the event task manager with a key instead of touching views
     * in the handler callback. The action casts its target back to this dialog.
     */
    private void onMeetingTopicUpdated() {
        getNonNullEventTaskManagerOrThrowException().pushEventWithKey("sinkMeetingTopicUpdateUI",
                new EventAction("sinkMeetingTopicUpdateUI") {
                    @Override
                    public void run(IUIElement target) {
                        ((InMeetingSettingDialog) target).updateMeetingTopicUI();
                    }
                });
    }

    /**
     * Both language rows are refreshed because their text comes from the same LTT manager, and a
     * speaking language change can affect either one.
     */
    private void onSpeakingLanguageUpdated() {
        getNonNullEventTaskManagerOrThrowException().pushEventWithKey("sinkMeetingSpeakingLanguage",
                new EventAction("sinkMeetingSpeakingLanguage") {
                    @Override
                    public void run(IUIElement target) {
                        InMeetingSettingDialog dlg = (InMeetingSettingDialog) target;
                        dlg.updateSpeakingLanguageUI();
                        dlg.updateTranslateLanguageUI();
                    }
                });
    }

    /**
     * Both topic texts get the same string, whichever of them is visible. A missing view closes
     * the settings, unlike the language updates.
     */
    private void updateMeetingTopicUI() {
        if (meetingTopicText == null
                || nonEditMeetingTopicText == null) {
            closeSettings();
            return;
        }
        String meetingTopic = MeetingUtils.getMeetingTopic();
        meetingTopicText.setText(meetingTopic);
        nonEditMeetingTopicText.setText(meetingTopic);
    }

    /**
     * A static nested class holds no hidden reference to the dialog. It reaches the dialog through
     * the base class's mRef and returns false from every callback once that reference or its
     * referent is gone.
     */
    private static class SettingHandler extends ConfUiCmdHandler<InMeetingSettingDialog> {

        public SettingHandler(InMeetingSettingDialog startMeetingFragment) {
            super(startMeetingFragment);
        }

        @Override
        public <T> boolean handleUICommand(UICommand<T> cmd) {
            ZMLog.d(getClass().getName(), "handleUICommand cmd=%s", cmd.toString());
            Reference mRef = this.mRef;
            if (mRef == null) {
                return false;
            }

            InMeetingSettingDialog meetingSetting = (InMeetingSettingDialog) mRef.get();
            if (meetingSetting == null) {
                return false;
            }

            // Only two command types are acted on in this method. Any other type, including the
            // user-related ones, falls through to return false.
            final ZmConfUICmdType type = cmd.getParam().getType();
            final T data = cmd.getData();
            if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
                if (data instanceof ConfStatusEvent) {
                    final int event = ((ConfStatusEvent) data).getStatus();
                    // conf status codes that affect the shown settings
                    switch (event) {
                        // These listed status codes queue a full refresh. Status 177 below
                        // refreshes only the topic text, and any other code returns false.
                        case 33:
                        case 42:
                        case 160:
                        case 229:
                            meetingSetting.requestUpdateUI();
                            return true;
                        case 177:
                            meetingSetting.onMeetingTopicUpdated();
                            return true;
                    }
                }
                return false;
            } else if (type == ZmConfUICmdType.CC_MULTIPLE_LANGUAGE_TRANSCRIPTION_MEETING_SPEAKING_LANGUAGE_UPDATED) {
                meetingSetting.onSpeakingLanguageUpdated();
                return true;
            }
            return false;
        }


        @Override
        public boolean onUserEvents(int userId, boolean isserial, int event, List<UserEvent> events) {
            // Only user events 0 and 1 queue a full refresh. Any other event is left unhandled.
            switch (event) {
                case 0:
                case 1:
                    Reference mRef = this.mRef;
                    if (mRef == null) {
                        return false;
                    }

                    InMeetingSettingDialog meetingSetting = (InMeetingSettingDialog) mRef.get();
                    if (meetingSetting == null) {
                        return false;
                    }
                    meetingSetting.requestUpdateUI();
                    return true;
            }
            return false;
        }

        @Override
        public boolean onUserStatusChanged(int confinstType, int status, long user, int data) {
            Reference mRef;
            InMeetingSettingDialog meetingSetting;
            // Statuses 1, 27 and 50 for a single user queue a full refresh. Any other status
            // returns false.
            switch (status) {
                case 1:
                case 27:
                case 50:
                    mRef = this.mRef;
                    if (mRef == null) {
                        return false;
                    }
                    meetingSetting = (InMeetingSettingDialog) mRef.get();
                    if (meetingSetting == null) {
                        return false;
                    }
                    meetingSetting.requestUpdateUI();
                    return true;
            }

            return false;
        }


        @Override
        public boolean onUsersStatusChanged(int confinstType, boolean isserial, int status, List<Long> user) {
            Reference mRef;
            InMeetingSettingDialog meetingSetting;
            // For multi-user status changes only status 5 triggers a refresh.
            switch (status) {
                case 5:
                    mRef = this.mRef;
                    if (mRef == null) {
                        return false;
                    }
                    meetingSetting = (InMeetingSettingDialog) mRef.get();
                    if (meetingSetting == null) {
                        return false;
                    }
                    meetingSetting.requestUpdateUI();
                    return true;
            }

            return false;
        }
    }

    /**
     * The refresh is queued without a key and runs updateUI on the target. If the target is not
     * this dialog type, the mismatch is logged and reported instead of being cast.
     */
    private void requestUpdateUI() {
        getNonNullEventTaskManagerOrThrowException().pushEvent(new EventAction("sinkUpdateInMeetingSetting") {
            @Override
            public void run(IUIElement target) {
                if (target instanceof InMeetingSettingDialog) {
                    ((InMeetingSettingDialog) target).updateUI();
                } else {
                    String errorMessage = String.format("sinkUpdateUI in %s", TAG);
                    ZMLog.e(TAG, errorMessage);
                    ErrorReporter.report(errorMessage);
                }
            }
        });
    }

    /**
     * Returns quietly when there is no activity, conference context or conf status. Otherwise it
     * passes 1 for a webinar and 0 for a regular meeting, together with the attendee chat
     * privilege, to AttendeesRouter.
     */
    private void showChatPrivilegeDialog() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        IDefaultConfContext confContext = ConfInstManager.getInstance().getConfContext();
        if (confContext == null) {
            return;
        }
        IDefaultConfStatus confStatus = ConfInstManager.getInstance().getConfStatus();
        if (confStatus == null) {
            return;
        }
        final int intprivilege = confStatus.getAttendeeChatPriviledge();
        AttendeesRouter.show(fm, confContext.isWebinar() ? 1 : 0, intprivilege);
    }
}
