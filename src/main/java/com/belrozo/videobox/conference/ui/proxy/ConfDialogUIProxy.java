/*
 * Turns conference events into dialogs, tips and toasts on the activity that is currently
 * attached. onActivityAttached registers seven groups of observers, keyed by int command codes or
 * by live-data enum keys, through the inherited uiObserverHelper and dialogObserverHelper. Most
 * observers check the payload and getActivity(), send ErrorReporter a label when either is
 * missing, and otherwise call a private show or dismiss method. Most of those methods look up the
 * activity again and return quietly when it is gone. Dialogs that must be replaced or closed later
 * live in three fields and two type-keyed maps, and those are what onViewModeChanged and the scene
 * observer close.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.broadcast.ZmPtBroadCastReceiver;
import com.belrozo.videobox.broadcast.model.conf.CallRoomParam;
import com.belrozo.videobox.broadcast.model.pt.PtCommonEventParam;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.meeting.actionsheet.DeviceTestActionSheet;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMSwitchCallConfIntentWrapper;
import com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground.ZmVirtualBackgroundMgr;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.conference.ui.bottomsheet.VerifyCodeSheet;
import com.belrozo.videobox.conference.ui.dialog.TempTipsDialog;
import com.belrozo.videobox.conference.ui.dialog.SwitchCallDialog;
import com.belrozo.videobox.conference.ui.dialog.WebinarRoleDialog;
import com.belrozo.videobox.conference.ui.dialog.AllowTalkDialog;
import com.belrozo.videobox.conference.ui.dialog.MessageWithDetails;
import com.belrozo.videobox.conference.ui.dialog.NewIncomingCallDialog;
import com.belrozo.videobox.conference.ui.dialog.LiveStreamDialog;
import com.belrozo.videobox.conference.ui.dialog.WaitingDialog;
import com.belrozo.videobox.conference.ui.dialog.TipsDialog;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.PipSubModel;
import com.belrozo.videobox.conference.viewmodel.model.DialogModel;
import com.belrozo.videobox.conference.viewmodel.model.CaptionViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfSubModel;
import com.belrozo.videobox.conference.viewmodel.model.IndoorPin;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipControlModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.AudioPipModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveErrorInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.CallRoomFailInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.TipMessage;
import com.belrozo.videobox.dialog.CannotStartVideoDialog;
import com.belrozo.videobox.dialog.CannotUnmuteDialog;
import com.belrozo.videobox.dialog.PayReminderDialog;
import com.belrozo.videobox.dialog.PronounsDialog;
import com.belrozo.videobox.dialog.conf.AdminDialog;
import com.belrozo.videobox.dialog.conf.CloseOtherMeetingDialog;
import com.belrozo.videobox.dialog.conf.ConfNoticeDialog;
import com.belrozo.videobox.dialog.conf.LoginRequiredDialog;
import com.belrozo.videobox.dialog.conf.TranscriptionRequestDialog;
import com.belrozo.videobox.dialog.RecordingReminderDialog;
import com.belrozo.videobox.dialog.RealNameConfirmDialog;
import com.belrozo.videobox.dialog.ArchiveErrorDialog;
import com.belrozo.videobox.dialog.ShareDialogHelper;
import com.belrozo.videobox.dialog.ArchiveReminderDialog;
import com.belrozo.videobox.dialog.NdiBroadcastDialog;
import com.belrozo.videobox.dialog.UpgradeFreeMeetingDialog;
import com.belrozo.videobox.fragment.WebinarRegisterDialog;
import com.belrozo.videobox.fragment.MessageDialogFragment2;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.view.LanguageInterpretationHelper;
import com.belrozo.videobox.view.VerifyCodeHelper;
import com.belrozo.videobox.view.tips.TipType;
import com.belrozo.videobox.view.tips.TipsManager;
import com.belrozo.videobox.util.DialogHelper;
import com.belrozo.videobox.utils.ZoomUiUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import java.util.HashMap;
import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.AlertDialogInfo;
import us.zoom.proguard.BackstageResult;
import us.zoom.proguard.BroadcastMessage;
import us.zoom.proguard.CallOutDialog;
import us.zoom.proguard.CmrFullStorageDialog;
import us.zoom.proguard.DialogFragmentRequest;
import us.zoom.proguard.FocusModeDialog;
import us.zoom.proguard.FreeMeetingDialog;
import us.zoom.proguard.HostBindTelInfo;
import us.zoom.proguard.PayerDialog;
import us.zoom.proguard.PermissionUtils;
import us.zoom.proguard.RecordControlDialog;
import us.zoom.proguard.SceneStatus;
import us.zoom.proguard.TipHelper;
import us.zoom.proguard.ToastInfo;
import us.zoom.proguard.TranscriptionRequest;
import us.zoom.proguard.UserStatusInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.fragment.TipUtils;
import us.zoom.uicommon.fragment.WaitingProgressFragment;
import us.zoom.uicommon.widget.ZMToast;
import us.zoom.videomeetings.R;

/**
 * Holds no view of its own: each handler looks up the current activity when it runs, so a handler
 * that fires while no activity is attached usually ends as a report or a silent return.
 */
public class ConfDialogUIProxy extends BaseConfUIProxy {
    /**
     * Built once by showAskStartVideoDialog and then reused. It goes back to null only when
     * onViewModeChanged dismisses it while it is showing, so a dialog that is hidden but cached
     * keeps the title it was built with.
     */
    @Nullable
    protected ZMAlertDialog startVideoDialog;
    /**
     * Cached the same way as startVideoDialog by showUnableToRecordDialog. It is reset only by
     * onViewModeChanged when that method finds it showing.
     */
    @Nullable
    private ZMAlertDialog unableRecordDialog;
    /**
     * Non-null exactly while a verify-host-key progress dialog exists. showVerifyHostKeyDialog
     * uses a non-null value to refuse a second dialog. The cancel listener and
     * dismissVerifyHostKeyDialog set it back to null, and without that reset no later dialog could
     * open.
     */
    private ProgressDialog verifyHostKeyDialog = null;
    /**
     * At most one live alert per type. showAlertDialog dismisses and replaces the earlier entry
     * for the same type, and dismissAlertDialog removes an entry whether or not its dialog is
     * still visible.
     */
    @NonNull
    protected HashMap<ZmAlertDialogType, ZMAlertDialog> alertDialogs = new HashMap<>();
    /**
     * At most one tracked fragment per type, filled only by showDialogFragment and by those of its
     * branches that store their result; the language interpretation branch stores nothing.
     * onViewModeChanged takes the recording reminder out of this map.
     */
    @NonNull
    protected HashMap<ZmDialogFragmentType, DialogFragmentUtils> dialogFragments = new HashMap<>();

    /**
     * Asks the user to start video with a dialog that cannot be cancelled. The first call builds
     * it with titleRes; later calls reshow the cached instance only if it is hidden. Example: a
     * call with title A builds and shows the dialog; after it closes, a call with title B shows it
     * again still titled A. A call while it is showing does nothing, so repeated events never
     * stack dialogs.
     */
    private void showAskStartVideoDialog(int titleRes) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZMAlertDialog dialog = this.startVideoDialog;
        if (dialog == null) {
            // The positive button starts the local video through the PiP control model. The
            // negative button sends a user command to the default conference instance; neither
            // button touches startVideoDialog, so the instance stays cached for the next request.
            this.startVideoDialog = new ZMAlertDialog.Builder(activity).setTitle(titleRes).setCancelable(false).setPositiveButton(R.string.zm_btn_start_my_video, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // The view model is registered under the PipSubModel class name and cast to
                    // PipControlModel. When no model is registered the click does nothing at all.
                    PipControlModel pipControlModel = (PipControlModel) ConfViewModelManager.getInstance().getViewModel(ConfDialogUIProxy.this.getActivity(), PipSubModel.class.getName());
                    if (pipControlModel != null) {
                        pipControlModel.startMyVideo(false);
                    }
                }
            }).setNegativeButton(R.string.zm_btn_start_my_video_later, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // User command 77 with argument 0 goes straight to the default conference
                    // instance, and no dialog state is changed here.
                    ConfInstManager.getInstance().getDefaultConfInst().handleUserCmd(77, 0L);
                }
            }).create();
            this.startVideoDialog.show();
        } else if (!dialog.isShowing()) {
            this.startVideoDialog.show();
        }
    }

    /**
     * Handles the answer to a verify-host-key request. The progress dialog is always closed first;
     * any nonzero status then opens MessageWithDetails. Example: status 0 only closes the progress
     * dialog, while status 3 closes it and then shows the details dialog. If no activity is
     * attached, the progress dialog stays open.
     */
    private void handleVerifyHostKeyStatus(long status) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        dismissVerifyHostKeyDialog();
        if (status != 0) {
            MessageWithDetails.show(activity.getSupportFragmentManager());
        }
    }

    /**
     * Sorts a common event by its type. Type 1 parses the payload as an InvitationItem and shows
     * the incoming-call dialog; type 2 parses it the same way and shows the declined-call toast.
     * Any other type is only logged. If parsing fails, the error is logged and a null item is
     * passed on, and both receivers return early on null.
     */
    private void handlePtCommonEvent(@NonNull PtCommonEventParam eventParam) {
        ZMLog.d(getTag(), "onPtCommonEvent ptCommonEventParam=%s ", eventParam.toString());
        int eventType = eventParam.getEventType();
        // The early branch handles type 2 and every other non-1 type, so only type 1 falls through
        // to the parsing below.
        if (eventType != 1) {
            if (eventType == 2) {
                PTAppProtos.InvitationItem invitationItem = null;
                try {
                    invitationItem = PTAppProtos.InvitationItem.parseFrom(eventParam.getData());
                } catch (InvalidProtocolBufferException e) {
                    ZMLog.e(getTag(), e, "parse InvitationItem failed!");
                }
                // May receive null after a parse failure; onCallDeclined ignores a null item
                // without reporting it.
                onCallDeclined(invitationItem);
                return;
            }
            return;
        }
        PTAppProtos.InvitationItem invitationItem = null;
        try {
            invitationItem = PTAppProtos.InvitationItem.parseFrom(eventParam.getData());
        } catch (InvalidProtocolBufferException e) {
            ZMLog.e(getTag(), e, "parse InvitationItem failed!");
        }
        showIncomingCallDialog(invitationItem);
    }

    /**
     * Acts only on a switch to SILENT_VIEW. It then closes every prompt that asks the local user
     * to act: the unable-to-record alert, the recording reminder, the start-video prompt and
     * CannotStartVideoDialog. Other view modes leave all dialogs as they are.
     */
    private void onViewModeChanged(@NonNull ZmConfViewMode viewMode) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (viewMode == ZmConfViewMode.SILENT_VIEW) {
            // The cached field is cleared only when its dialog is showing, so the next
            // showUnableToRecordDialog builds a fresh one. A cached dialog that is not showing
            // stays cached.
            ZMAlertDialog recordDialog = this.unableRecordDialog;
            if (recordDialog != null && recordDialog.isShowing()) {
                this.unableRecordDialog.dismiss();
                this.unableRecordDialog = null;
            }
            // The reminder leaves the map even when it is no longer showing, so the map never
            // holds a stale reminder after silent view starts.
            DialogFragmentUtils reminderDialog = this.dialogFragments.remove(ZmDialogFragmentType.RECORDING_REMINDER_DIALOG);
            if (reminderDialog != null && reminderDialog.isShowing()) {
                reminderDialog.dismiss();
            }
            // Same pattern as the unable-to-record alert: clearing the field makes the next
            // showAskStartVideoDialog build a new dialog with its new title.
            ZMAlertDialog videoDialog = this.startVideoDialog;
            if (videoDialog != null && videoDialog.isShowing()) {
                this.startVideoDialog.dismiss();
                this.startVideoDialog = null;
            }
            CannotStartVideoDialog.dismiss(activity.getSupportFragmentManager());
        }
    }

    /**
     * Removes the tracked alert of this type and closes it if it is visible. An unknown type
     * leaves the map unchanged.
     */
    private void dismissAlertDialog(ZmAlertDialogType type) {
        ZMAlertDialog dialog = this.alertDialogs.remove(type);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Reports a failed call to a room. Any open CallOutDialog is closed first so the two never
     * overlap. The alert cannot be cancelled: the negative button only closes it, and the positive
     * button retries.
     */
    private void showCallRoomFail(@NonNull CallRoomFailInfo callRoomFailInfo) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        CallOutDialog.dismiss(activity.getSupportFragmentManager());
        new ZMAlertDialog.Builder(activity).setCancelable(false).setTitle(R.string.zm_sip_callout_failed_27110).setMessage(R.string.zm_msg_call_back_103311).setPositiveButton(R.string.zm_lbl_context_menu_call_back, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The waiting toast uses the room's display name; showInvitationSent skips it when
                // that name is empty or null, but the retry broadcast below is still sent.
                ConfDialogUIProxy.this.showInvitationSent(callRoomFailInfo.getRoom().getDisplayName());
                CallRoomParam callRoomParam = new CallRoomParam(callRoomFailInfo.getRoom().getAddress(), callRoomFailInfo.getCallType());
                // The retry is sent as broadcast message 2 carrying the room address and original
                // call type, using the application instance, which outlives the activity that
                // showed this dialog.
                ZmPtBroadCastReceiver.send(VideoBoxApplication.getNonNullInstance(), new BroadcastMessage(2, callRoomParam));
            }
        }).setNegativeButton(R.string.zm_btn_cancel, null).create().show();
    }

    /**
     * Acts only on a parsed invitation item and passes it to
     * NewIncomingCallDialog.
     */
    private void showIncomingCallDialog(@Nullable PTAppProtos.InvitationItem invitationItem) {
        ZMActivity activity = getActivity();
        // A null item comes from a failed parse in handlePtCommonEvent and is dropped without a
        // report.
        if (activity == null || invitationItem == null) {
            return;
        }
        NewIncomingCallDialog.show(activity, invitationItem);
    }

    /**
     * Closes the waiting fragment that showWaitingDialog added under the same tag.
     * dismissAllowingStateLoss lets this run even after the activity has saved its state. A
     * fragment under that tag that is not a DialogFragmentUtils is left alone.
     */
    private void dismissWaitingDialog(String tag) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        if (supportFragmentManager == null) {
            return;
        }
        Fragment fragment = supportFragmentManager.findFragmentByTag(tag);
        if (fragment instanceof DialogFragmentUtils) {
            ((DialogFragmentUtils) fragment).dismissAllowingStateLoss();
        }
    }

    /**
     * Shows an alert that the caller built, replacing any alert of the same type. No activity
     * check is made here because the builder was created with its own context. Example: two
     * polling failures in a row leave only the second dialog on screen.
     */
    private void showAlertDialog(@NonNull AlertDialogInfo alertDialogInfo) {
        ZMAlertDialog oldDialog = this.alertDialogs.remove(alertDialogInfo.getType());
        if (oldDialog != null && oldDialog.isShowing()) {
            oldDialog.dismiss();
        }
        ZMAlertDialog dialog = alertDialogInfo.getBuilder().create();
        dialog.show();
        // Stored after showing so that the next request of this type, or dismissAlertDialog, can
        // find and close it.
        this.alertDialogs.put(alertDialogInfo.getType(), dialog);
    }

    /**
     * Opens the dialog fragment named by the request type. Any tracked fragment of the same type
     * is removed and closed first. A type with no branch below therefore just closes the old one
     * and shows nothing. With no activity attached, the request is reported and nothing is closed
     * or shown.
     */
    private void showDialogFragment(@NonNull DialogFragmentRequest dialogFragmentRequest) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            ErrorReporter.report("showDialogFragment");
            return;
        }
        ZmDialogFragmentType type = dialogFragmentRequest.getType();
        DialogFragmentUtils oldDialog = this.dialogFragments.remove(type);
        if (oldDialog != null && oldDialog.isShowing()) {
            oldDialog.dismiss();
        }
        if (type == ZmDialogFragmentType.RecordControl) {
            // RecordControl, LiveStreamDialog and NDI_BROADCAST_STATUS_CHANGED each store the
            // fragment their show helper returns, so the next request of that type replaces it.
            RecordControlDialog recordControlDialog = RecordControlDialog.show(activity.getSupportFragmentManager());
            this.dialogFragments.put(type, recordControlDialog);
        } else if (type == ZmDialogFragmentType.LiveStreamDialog) {
            LiveStreamDialog liveStreamDialog = LiveStreamDialog.show(activity);
            this.dialogFragments.put(type, liveStreamDialog);
        } else if (type == ZmDialogFragmentType.LanguageInterpretationDialog) {
            // The result is not stored, so a later request of this type cannot close this dialog
            // through dialogFragments.
            LanguageInterpretationHelper.show(activity);
        } else if (type == ZmDialogFragmentType.NDI_BROADCAST_STATUS_CHANGED) {
            NdiBroadcastDialog ndiBroadcastDialog = NdiBroadcastDialog.show(activity);
            this.dialogFragments.put(type, ndiBroadcastDialog);
        } else if (type == ZmDialogFragmentType.RECORDING_REMINDER_DIALOG) {
            // In view-only mode no recording reminder is shown, although any earlier reminder has
            // already been closed above.
            if (!ConfHelper.isViewOnly()) {
                DialogFragmentUtils shownReminder = this.dialogFragments.remove(type);
                if (shownReminder != null && shownReminder.isShowing()) {
                    shownReminder.dismiss();
                }
                DialogFragmentUtils reminderDialog = RecordingReminderDialog.newInstance();
                // The class name is used as the fragment tag, and the instance is tracked so that
                // onViewModeChanged can close it on a switch to silent view.
                reminderDialog.show(activity.getSupportFragmentManager(), RecordingReminderDialog.class.getName());
                this.dialogFragments.put(type, reminderDialog);
            }
        } else if (type == ZmDialogFragmentType.ARCHIVE_REMINDER) {
            // The archive reminder needs a String payload; any other payload, or a null dialog
            // from the helper, leaves nothing tracked for this type.
            Object data = dialogFragmentRequest.getData();
            if (data instanceof String) {
                ArchiveReminderDialog archiveReminderDialog = ArchiveReminderDialog.show(activity, (String) data);
                if (archiveReminderDialog != null) {
                    this.dialogFragments.put(type, archiveReminderDialog);
                }
            }
        }
    }

    /**
     * Shows a tip when another user merges or separates the local user's audio. The operator's
     * role decides the text, with host checked before co-host. An operator who is neither leaves
     * the message empty and nothing is shown. Example: merged is true and the operator is a
     * co-host named Ann, so TIP_AUDIO_MERGED_BY_COHOST is shown with Ann in the text.
     */
    private void onHostBindTelNotification(@NonNull HostBindTelInfo hostBindTelInfo) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        CmmUser cmmUser = new CmmUser(hostBindTelInfo.getOperatorHandle());
        // Acts only when the target handle resolves to the local user's node id; notices about
        // other users' audio are ignored.
        if (ConfHelper.isMyself(1, new CmmUser(hostBindTelInfo.getTargetHandle()).getNodeId())) {
            String tipTag = "";
            // Both start empty, and each branch below sets them together. The check after the
            // branches relies on that to tell whether any role matched.
            String message = tipTag;
            if (hostBindTelInfo.isMerged() && cmmUser.isHost()) {
                tipTag = TipMessageType.TIP_AUDIO_MERGED_BY_HOST.name();
                message = activity.getString(R.string.zm_msg_audio_merged_by_host_116180);
            } else if (hostBindTelInfo.isMerged() && cmmUser.isCoHost()) {
                tipTag = TipMessageType.TIP_AUDIO_MERGED_BY_COHOST.name();
                message = activity.getString(R.string.zm_msg_audio_merged_by_cohost_116180, cmmUser.getScreenName());
            } else if (!hostBindTelInfo.isMerged() && cmmUser.isHost()) {
                tipTag = TipMessageType.TIP_AUDIO_SEPARATED_BY_HOST.name();
                message = activity.getString(R.string.zm_msg_audio_separate_by_host_116180);
            } else if (!hostBindTelInfo.isMerged() && cmmUser.isCoHost()) {
                tipTag = TipMessageType.TIP_AUDIO_SEPARATED_BY_COHOST.name();
                message = activity.getString(R.string.zm_msg_audio_separate_by_cohost_116180, cmmUser.getScreenName());
            }
            // Skips when no role matched, or when a tip with this tag is already up, so repeated
            // notices do not stack tips.
            if ("".equals(message) || TipUtils.isTipShown(tipTag)) {
                return;
            }
            TipsManager.show(activity.getSupportFragmentManager(), new TipMessage.Builder(tipTag).setMessage(message).build());
        }
    }

    /**
     * Shows or closes the remote-admin dialog, tagged "admin". When the local user is in silent
     * mode the method does nothing. When no admin remains and showLeftTip is true, the dialog
     * closes and a one-time "admin left" tip appears. The only caller here passes true.
     */
    private void onRemoteAdminExistChanged(boolean showLeftTip) {
        boolean notSilent;
        CmmUser myself = ConfInstManager.getInstance().getDefaultConfInst().getMyself();
        boolean remoteAdminExisting = false;
        // A missing self user counts as not silent, so the check goes ahead.
        if (myself != null && myself.inSilentMode()) {
            notSilent = false;
        } else {
            notSilent = true;
        }
        if (!notSilent) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // If the conference status is missing, the admin is treated as absent, which leads to the
        // dismiss-and-tip branch.
        IDefaultConfStatus confStatus = ConfInstManager.getInstance().getConfStatus();
        if (confStatus != null) {
            remoteAdminExisting = confStatus.isRemoteAdminExisting();
        }
        if (remoteAdminExisting) {
            AdminDialog.showDialog(activity.getSupportFragmentManager(), "admin");
        } else if (showLeftTip) {
            AdminDialog.dismiss(activity.getSupportFragmentManager(), "admin");
            TipMessageType tipMessageType = TipMessageType.TIP_REMOTE_ADMIN_LEFT;
            if (TipUtils.isTipShown(tipMessageType.name())) {
                return;
            }
            TipsManager.show(activity.getSupportFragmentManager(), new TipMessage.Builder(tipMessageType.name()).setMessage(activity.getString(R.string.zm_msg_meeting_remote_admin_leave_113385)).build());
        }
    }

    /**
     * Shows the archive error dialog. The archive description tip is closed first in every case,
     * even when no dialog follows. A dialog appears only if the conference status confirms that
     * archiving failed. Then fatal errors always show, and non-fatal errors show unless silent is
     * set. Example: non-fatal and silent means nothing is shown; non-fatal and not silent means
     * the dialog is shown.
     */
    private void onMeetingArchivingFailed(boolean silent, long errorCode) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        TipHelper.dismissTip(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name());
        IDefaultConfStatus confStatus = ConfInstManager.getInstance().getConfStatus();
        if (confStatus != null && confStatus.isMeetingArchivingFailed()) {
            boolean fatal = MeetingUtils.isArchiveErrorFatal(confStatus, errorCode);
            if (!fatal && silent) {
                return;
            }
            ArchiveErrorDialog.show(activity, errorCode, fatal, MeetingUtils.getArchiveErrorMessage(activity, confStatus, errorCode));
        }
    }

    /**
     * Shows the polling fetch failure with the error code placed into the title, for example code
     * 12 gives the formatted title with 12. The dialog goes through showAlertDialog as
     * POLLING_RETRIEVE_DOC_FAILED, so repeated failures replace each other instead of piling up.
     * Without an activity the failure is reported.
     */
    private void showPollingRetrieveDocFailed(int errorCode) {
        Context context = getActivity();
        if (context == null) {
            ErrorReporter.report("showPollingReadDocFailed");
            return;
        }
        String string = context.getString(R.string.zm_polling_msg_failed_to_fetch_poll, Integer.valueOf(errorCode));
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(context).setTitle((CharSequence) string).setCancelable(true).setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });
        showAlertDialog(new AlertDialogInfo(builder, ZmAlertDialogType.POLLING_RETRIEVE_DOC_FAILED));
    }

    /**
     * Logs the user id and hands the reclaim-host prompt to ConfActivityHelper, using the
     * activity's fragment manager.
     */
    private void showReclaimHostDialog(long userId) {
        ZMLog.i(getTag(), "sinkReclaimHost, userId=%d", Long.valueOf(userId));
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfActivityHelper.showReclaimHost(userId, activity.getSupportFragmentManager());
    }

    /**
     * Shows a short toast saying an invited user did not join. The timeout flag chooses between
     * two texts that both contain the inviter's screen name. The method needs ConfSubModel to pass
     * on the special-scene flag; if the model is missing, the problem is reported and nothing is
     * shown. An empty name is dropped without a report.
     */
    private void onCallDeclined(@Nullable PTAppProtos.InvitationItem invitationItem) {
        ZMActivity activity = getActivity();
        if (activity == null || invitationItem == null) {
            return;
        }
        ConfSubModel confSubModel = (ConfSubModel) ConfViewModelManager.getInstance().getViewModel(activity, ConfSubModel.class.getName());
        if (confSubModel == null) {
            ErrorReporter.report("onCallDeclined");
            return;
        }
        String fromUserScreenName = invitationItem.getFromUserScreenName();
        if (StringUtils.isEmptyOrNull(fromUserScreenName)) {
            return;
        }
        String string = invitationItem.getIsTimeOut() ? activity.getString(R.string.zm_msg_xxx_is_timeout_decline_134181, fromUserScreenName) : activity.getString(R.string.zm_msg_xxx_did_not_answer_93541, fromUserScreenName);
        // The toast lasts 3000 ms and is told whether a special scene is active.
        TipHelper.showToastTip(activity.getSupportFragmentManager(), confSubModel.getSceneStatus().isInSpecialScene(), string, false, 3000L);
    }

    /**
     * Shows a toast that the named user is being waited on. Empty names are ignored and a missing
     * ConfSubModel is reported. The duration passed is 0, where onCallDeclined passes 3000.
     */
    private void showInvitationSent(String name) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (StringUtils.isEmptyOrNull(name)) {
            return;
        }
        ConfSubModel confSubModel = (ConfSubModel) ConfViewModelManager.getInstance().getViewModel(activity, ConfSubModel.class.getName());
        if (confSubModel == null) {
            ErrorReporter.report("PT_INVITATION_SENT");
            return;
        }
        TipHelper.showToastTip(activity.getSupportFragmentManager(), confSubModel.getSceneStatus().isInSpecialScene(), activity.getString(R.string.zm_msg_conf_waiting_to_join, name), false, 0L);
    }

    /**
     * Maps int conference command codes to observers and registers them with observeConfCmds,
     * passing the attached activity for both activity arguments. Most entries report a null
     * payload, or a missing activity, with a label. Code 39 instead throws when no activity is
     * attached and never reads its payload.
     */
    private void observeConfStatusCmds(@NonNull ZMActivity attachedActivity) {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        // Always passes true, so the admin-left tip appears whenever an admin-absent status
        // arrives.
        sparseArray.put(179, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("CMD_CONF_REMOTE_ADMIN_EXIST_STATUS_CHANGED");
                } else {
                    ConfDialogUIProxy.this.onRemoteAdminExistChanged(true);
                }
            }
        });
        sparseArray.put(204, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("CMD_CONF_ASSISTANT_ADMIN_EXIST_STATUS_CHANGED");
                } else {
                    ConfDialogUIProxy.this.onAssistantAdminChanged();
                }
            }
        });
        // Before the join-audio dialog appears, two checks must pass: MeetingUtils must not ask to
        // skip auto-join, and the conference context must allow the dialog to open by itself. Each
        // of the nested returns ends the handler without a report; only a null payload or missing
        // activity reaches ErrorReporter.
        sparseArray.put(37, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (bool != null && activity != null) {
                    if (MeetingUtils.shouldSkipAutoJoinAudio(0, activity)) {
                        return;
                    }
                    IDefaultConfContext confContext = ConfInstManager.getInstance().getConfContext();
                    if (confContext != null && confContext.isAutoShowJoinAudioDialogEnabled()) {
                        // The model is registered under the IndoorPin class name and cast to
                        // AudioPipModel. If it is absent, no dialog is shown.
                        AudioPipModel audioPipModel = (AudioPipModel) ConfViewModelManager.getInstance().getViewModel(activity, IndoorPin.class.getName());
                        if (audioPipModel != null) {
                            audioPipModel.showJoinAudioDialog();
                            return;
                        }
                        return;
                    }
                    return;
                }
                ErrorReporter.report("CMD_AUTO_SHOW_AUDIO_SELECTION_DLG");
            }
        });
        sparseArray.put(183, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("CMD_CONF_E2E_SECURITY_CODE_CHANGED");
                } else {
                    ConfDialogUIProxy.this.updateVerifyCodeSheet();
                }
            }
        });
        sparseArray.put(220, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("CMD_CONF_VIDEO_FOCUS_MODE_ENDING");
                } else {
                    ConfDialogUIProxy.this.onVideoFocusModeEnding();
                }
            }
        });
        sparseArray.put(49, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (bool != null && activity != null) {
                    // Routed through showAlertDialog as CMR_TIMEOUT_MESSAGE, so repeated timeouts
                    // keep a single alert on screen.
                    ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(activity).setTitle(R.string.zm_record_msg_start_cmr_timeout).setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                        }
                    }).setCancelable(true);
                    ConfDialogUIProxy.this.showAlertDialog(new AlertDialogInfo(builder, ZmAlertDialogType.CMR_TIMEOUT_MESSAGE));
                    return;
                }
                ErrorReporter.report("CMD_CMR_START_TIMEOUT");
            }
        });
        sparseArray.put(90, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (bool != null && activity != null) {
                    // Goes through showDialogFragment, which replaces any earlier reminder and
                    // shows nothing in view-only mode.
                    ConfDialogUIProxy.this.showDialogFragment(new DialogFragmentRequest(ZmDialogFragmentType.RECORDING_REMINDER_DIALOG, null));
                    return;
                }
                ErrorReporter.report("CMD_CONF_REMINDER_RECORDING");
            }
        });
        sparseArray.put(84, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                FragmentActivity activity = ConfDialogUIProxy.this.getActivity();
                if (bool != null && activity != null) {
                    // A true payload opens PayerDialog; false opens PayReminderDialog with its
                    // remind flag set to false.
                    if (bool.booleanValue()) {
                        PayerDialog.showDialog(activity.getSupportFragmentManager());
                    } else {
                        ConfDialogUIProxy.this.showPayerReminderDialog(false);
                    }
                    return;
                }
                ErrorReporter.report("CMD_CONF_THIRDTIME_PAY_REMIND");
            }
        });
        sparseArray.put(86, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("CMD_CONF_MEETING_UPGRADED");
                } else {
                    ConfDialogUIProxy.this.onMeetingUpgraded(bool.booleanValue());
                }
            }
        });
        sparseArray.put(116, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long status) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (status != null && activity != null) {
                    // The Long status is unboxed and passed, with the constant 1, to MeetingUtils,
                    // which handles every call-out status.
                    MeetingUtils.onCallOutStatusChanged(1, activity, status.longValue());
                    return;
                }
                ErrorReporter.report("CMD_CONF_CALL_OUT_STATUS_CHANGED");
            }
        });
        sparseArray.put(8, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (bool != null && activity != null) {
                    // Updates WaitingDialog with true whatever Boolean arrived; only a null
                    // payload is treated as an error.
                    WaitingDialog.update(activity, true);
                    return;
                }
                ErrorReporter.report("CMD_CONF_READY");
            }
        });
        sparseArray.put(118, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long status) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (status != null && activity != null) {
                    // Passes the raw status on; handleVerifyHostKeyStatus treats 0 as success and
                    // any other value as failure.
                    ConfDialogUIProxy.this.handleVerifyHostKeyStatus(status.longValue());
                    return;
                }
                ErrorReporter.report("CMD_CONF_VERIFY_HOSTKEY_STATUS");
            }
        });
        sparseArray.put(25, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (bool != null && activity != null) {
                    ConfDialogUIProxy.this.showNonAnnotationJoinedDialog();
                    return;
                }
                ErrorReporter.report("CMD_USER_NOT_SUPPORT_ANNOTATION_JOINED");
            }
        });
        sparseArray.put(38, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                FragmentActivity activity = ConfDialogUIProxy.this.getActivity();
                if (bool != null && activity != null) {
                    PronounsDialog.showDialog(activity.getSupportFragmentManager());
                    return;
                }
                ErrorReporter.report("CMD_AUTO_SHOW_SHARE_PRONOUNS_DLG");
            }
        });
        sparseArray.put(39, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                FragmentActivity activity = ConfDialogUIProxy.this.getActivity();
                if (activity == null) {
                    // Unlike its siblings, this entry throws when no activity is attached instead
                    // of reporting, and it never reads the payload.
                    throw new NullPointerException("CMD_AUTO_SHOW_DEVICE_WIZARD");
                }
                ZMLog.i(ConfDialogUIProxy.this.getTag(), "CMD_AUTO_SHOW_DEVICE_WIZARD");
                DeviceTestActionSheet.show(activity.getSupportFragmentManager());
            }
        });
        // The sparse array is handed over whole; observeConfCmds ties these observers to the
        // attached activity.
        uiObserverHelper.observeConfCmds(attachedActivity, attachedActivity, sparseArray);
    }

    /**
     * Sends webinar registration down one of three paths. needLogin false opens the name and email
     * form. needLogin true opens LoginRequiredDialog only when a context exists and both login
     * checks are false; otherwise it opens ConfNoticeDialog. Example: no context at all leads to
     * the notice dialog.
     */
    private void handleWebinarRegister(boolean needLogin) {
        if (!needLogin) {
            showUserNameDialog();
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        IDefaultConfContext confContext = ConfInstManager.getInstance().getConfContext();
        if (confContext != null && !confContext.isConfUserLogin() && !confContext.isPTLogin()) {
            LoginRequiredDialog.show(activity);
        } else {
            showConfNoticeDialog();
        }
    }

    /**
     * The tip's tag and its builder key are the same TipType name, so dismissRaiseHandTip can
     * close it with that name.
     */
    private void showRaiseHandTip(String message) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        TipHelper.showTip(activity.getSupportFragmentManager(), TipType.TIP_NEW_RAISE_HAND.name(), new TipMessage.Builder(TipType.TIP_NEW_RAISE_HAND.name()).setMessage(message).build());
    }

    /**
     * Registers a single archive-error observer through uiObserverHelper. A null payload throws
     * rather than being reported.
     */
    private void observeArchiveErrorLiveData(@NonNull ZMActivity attachedActivity) {
        HashMap<ZmConfDialogLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG, new Observer<ArchiveErrorInfo>() {
            @Override
            public void onChanged(@Nullable ArchiveErrorInfo archiveErrorInfo) {
                if (archiveErrorInfo != null) {
                    // The silent flag and error code are passed unchanged;
                    // onMeetingArchivingFailed decides whether a dialog appears.
                    ConfDialogUIProxy.this.onMeetingArchivingFailed(archiveErrorInfo.isSilent(), archiveErrorInfo.getErrorCode());
                    return;
                }
                throw new NullPointerException("SHOW_ARCHIVE_ERROR_DIALOG");
            }
        });
        uiObserverHelper.observeDialogLiveData(attachedActivity, attachedActivity, hashMap);
    }

    /**
     * Reacts to a meeting upgrade. FreeMeetingDialog, PayerDialog and UpgradeFreeMeetingDialog are
     * closed first so that no stale offer stays up. Then exactly one message dialog appears. If
     * this free meeting can be upgraded, the success text shows; otherwise isOriginalHost picks
     * one of two paid-meeting texts. Each text has its own fragment tag.
     */
    private void onMeetingUpgraded(boolean isOriginalHost) {
        ZMLog.i(getTag(), "onConfMeetingUpgraded isOriginalHost=%b", Boolean.valueOf(isOriginalHost));
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        if (supportFragmentManager == null) {
            return;
        }
        FreeMeetingDialog.dismiss(supportFragmentManager);
        PayerDialog.dismiss(supportFragmentManager);
        UpgradeFreeMeetingDialog.dismiss(supportFragmentManager);
        IDefaultConfContext confContext = ConfInstManager.getInstance().getConfContext();
        // A null context skips the upgrade-success branch and falls through to the host-based
        // choice.
        if (confContext != null && confContext.canUpgradeThisFreeMeeting()) {
            MessageDialogFragment2.newInstance(R.string.zm_msg_upgrade_free_meeting_success_15609, R.string.zm_msg_host_paid_title).show(supportFragmentManager, "SimpleMessageDialog.msg_conf_free_meeting_start_reminder");
            return;
        }
        if (isOriginalHost) {
            MessageDialogFragment2.newInstance(R.string.zm_msg_conf_paid_meeting_start_reminder, R.string.zm_msg_host_paid_title).show(supportFragmentManager, "SimpleMessageDialog.msg_conf_paid_meeting_start_reminder");
        } else {
            MessageDialogFragment2.newInstance(R.string.zm_msg_conf_host_paid_reminder, R.string.zm_msg_host_paid_title).show(supportFragmentManager, "SimpleMessageDialog.msg_conf_host_paid_reminder");
        }
    }

    /**
     * Shows or closes the assistant-admin dialog, tagged "assistant". A missing status counts as
     * no assistant. Unlike the remote-admin path, it does not check silent mode and has no flag,
     * so an absent assistant always closes the dialog and shows the left tip if that tip is not
     * already up.
     */
    private void onAssistantAdminChanged() {
        IDefaultConfStatus confStatus = ConfInstManager.getInstance().getConfStatus();
        boolean assistantAdminExisting = confStatus != null ? confStatus.isAssistantAdminExisting() : false;
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (assistantAdminExisting) {
            AdminDialog.showDialog(activity.getSupportFragmentManager(), "assistant");
        } else {
            AdminDialog.dismiss(activity.getSupportFragmentManager(), "assistant");
            TipMessageType tipMessageType = TipMessageType.TIP_ASSISTANT_LEFT;
            if (TipUtils.isTipShown(tipMessageType.name())) {
                return;
            }
            TipsManager.show(activity.getSupportFragmentManager(), new TipMessage.Builder(tipMessageType.name()).setMessage(activity.getString(R.string.zm_remote_assistant_leave_304234)).build());
        }
    }

    /**
     * Shows the local user's telephone info in a plain alert that can be cancelled. A null info
     * string is ignored without a report, because the observer passes values in unchecked. Each
     * call builds a new dialog that nothing tracks.
     */
    private void showSelfTelephoneInfo(@Nullable String info) {
        if (info == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        new ZMAlertDialog.Builder(activity).setTitle(R.string.zm_title_audio_conference).setMessage(info).setCancelable(true).setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        }).create().show();
    }

    /**
     * Maps ZmConfDialogLiveDataType keys to observers and registers them through
     * dialogObserverHelper, while the other groups use uiObserverHelper. Most entries report a
     * null payload or a missing activity under the key's name. SHOW_SELF_TELEPHONE_INFO passes its
     * value through without any check.
     */
    private void observeDialogLiveData(@NonNull ZMActivity attachedActivity) {
        HashMap<ZmConfDialogLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfDialogLiveDataType.SHOW_TOAST_TIP, new Observer<ToastInfo>() {
            @Override
            public void onChanged(@Nullable ToastInfo toastInfo) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (toastInfo != null && activity != null) {
                    // The null check uses the current activity, but the fragment manager comes
                    // from attachedActivity, captured when the observers were registered. The
                    // toast is not told about special scenes.
                    TipHelper.showToastTip(attachedActivity.getSupportFragmentManager(), false, toastInfo.getMessage(), false, toastInfo.getDuration());
                    return;
                }
                ErrorReporter.report("SHOW_TOAST_TIP");
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_RAISE_HAND_TIP, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String message) {
                ConfSubModel confSubModel = (ConfSubModel) ConfViewModelManager.getInstance().getViewModel(ConfDialogUIProxy.this.getActivity(), ConfSubModel.class.getName());
                // The tip shows only for a non-null message outside a special scene; a missing
                // ConfSubModel counts as not special. Example: a message arrives during a special
                // scene, so the tip is dismissed instead of shown. A null message also dismisses
                // it.
                if (message != null && (confSubModel == null || !confSubModel.getSceneStatus().isInSpecialScene())) {
                    ConfDialogUIProxy.this.showRaiseHandTip(message);
                } else {
                    ConfDialogUIProxy.this.dismissRaiseHandTip();
                }
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_SHARE_START_FAILED, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer errorCode) {
                FragmentActivity activity = ConfDialogUIProxy.this.getActivity();
                if (activity != null && errorCode != null) {
                    // The error code goes to ShareDialogHelper. The final true argument is a
                    // constant and does not depend on the code.
                    ShareDialogHelper.show(activity, activity.getSupportFragmentManager(), errorCode.intValue(), true);
                    return;
                }
                ErrorReporter.report("SHARE_START_FAILED");
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_NORMAL_MESSAGE_TIP, new Observer<TipMessage>() {
            @Override
            public void onChanged(@Nullable TipMessage tipMessage) {
                FragmentActivity activity = ConfDialogUIProxy.this.getActivity();
                if (tipMessage != null && activity != null) {
                    TipsManager.show(activity.getSupportFragmentManager(), tipMessage);
                    return;
                }
                ErrorReporter.report("SHOW_NORMAL_MESSAGE_TIP");
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_POLLING_RETRIEVE_DOC_FAILED, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer errorCode) {
                if (errorCode == null) {
                    ErrorReporter.report("SHOW_POLLING_RETRIEVE_DOC_FAILED");
                } else {
                    ConfDialogUIProxy.this.showPollingRetrieveDocFailed(errorCode.intValue());
                }
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_SWITCH_CALL_DIALOG, new Observer<ZMSwitchCallConfIntentWrapper>() {
            @Override
            public void onChanged(@Nullable ZMSwitchCallConfIntentWrapper intentWrapper) {
                FragmentActivity activity = ConfDialogUIProxy.this.getActivity();
                if (intentWrapper != null && activity != null) {
                    // The four wrapper values travel as fragment arguments under fixed keys that
                    // SwitchCallDialog reads; the class name serves as the fragment tag.
                    SwitchCallDialog switchCallDialog = new SwitchCallDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("screenName", intentWrapper.getmScreenName());
                    bundle.putString("urlAction", intentWrapper.getmUrlAction());
                    bundle.putBoolean("isStart", intentWrapper.isStart());
                    bundle.putBoolean("confidence", intentWrapper.isConfidence());
                    switchCallDialog.setArguments(bundle);
                    switchCallDialog.show(activity.getSupportFragmentManager(), SwitchCallDialog.class.getName());
                    return;
                }
                ErrorReporter.report("SHOW_SWITCH_CALL_DIALOG");
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_NEW_INCOMING_CALL_DIALOG, new Observer<PTAppProtos.InvitationItem>() {
            @Override
            public void onChanged(@Nullable PTAppProtos.InvitationItem invitationItem) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (invitationItem != null && activity != null) {
                    NewIncomingCallDialog.show(activity, invitationItem);
                    return;
                }
                ErrorReporter.report("SHOW_NEW_INCOMING_CALL_DIALOG");
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_CANNOT_UNMUTE_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                FragmentActivity activity = ConfDialogUIProxy.this.getActivity();
                if (bool != null && activity != null) {
                    CannotUnmuteDialog.show(activity.getSupportFragmentManager());
                    return;
                }
                ErrorReporter.report("SHOW_CANNOT_UNMUTE_DIALOG");
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_CMR_FULL_STORAGE_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                FragmentActivity activity = ConfDialogUIProxy.this.getActivity();
                if (bool != null && activity != null) {
                    CmrFullStorageDialog cmrFullStorageDialog = new CmrFullStorageDialog();
                    cmrFullStorageDialog.show(activity.getSupportFragmentManager(), CmrFullStorageDialog.class.getName());
                    return;
                }
                ErrorReporter.report("SHOW_CMR_FULL_STORAGE_DIALOG");
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_CHECK_CMRPRIVILEGE_ERROR_MESSAGE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("SHOW_CHECK_CMRPRIVILEGE_ERROR_MESSAGE");
                } else {
                    // The payload's value is ignored; a non-null value is enough to show the error
                    // alert.
                    ConfDialogUIProxy.this.showCmrErrorDialog();
                }
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_START_CAMERA_FAILED_USING_TOAST, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (bool != null && activity != null) {
                    // The toast's vertical offset comes from the DialogModel toast config. Without
                    // that model the toast is skipped and nothing is reported.
                    DialogModel dialogModel = (DialogModel) ConfViewModelManager.getInstance().getViewModel(activity, DialogModel.class.getName());
                    if (dialogModel == null) {
                        return;
                    }
                    ZMToast.show(activity.getApplicationContext(), activity.getString(R.string.zm_alert_start_camera_failed_title), 1, null, 0, dialogModel.getToastConfig().getYOffset());
                    return;
                }
                ErrorReporter.report("SHOW_START_CAMERA_FAILED");
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_START_CAMERA_FAILED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("SHOW_START_CAMERA_FAILED");
                } else {
                    // A camera failure first checks the permission. requestCameraPermission either
                    // asks for it or, if it is already granted, shows the failure dialog.
                    ConfDialogUIProxy.this.requestCameraPermission();
                }
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_CANNOT_START_VIDEO_DIALOG, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer reason) {
                FragmentActivity activity = ConfDialogUIProxy.this.getActivity();
                if (reason != null && activity != null) {
                    // The Integer reason is forwarded to CannotStartVideoDialog, which chooses
                    // what to say.
                    CannotStartVideoDialog.show(activity.getSupportFragmentManager(), reason.intValue());
                    return;
                }
                ErrorReporter.report("SHOW_CANNOT_START_VIDEO_DIALOG");
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_DIALOG_FRAGMENT, new Observer<DialogFragmentRequest>() {
            @Override
            public void onChanged(@Nullable DialogFragmentRequest dialogFragmentRequest) {
                if (dialogFragmentRequest == null) {
                    ErrorReporter.report("SHOW_DIALOG_FRAGMENT");
                } else {
                    ConfDialogUIProxy.this.showDialogFragment(dialogFragmentRequest);
                }
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_ALERT_DIALOG, new Observer<AlertDialogInfo>() {
            @Override
            public void onChanged(@Nullable AlertDialogInfo alertDialogInfo) {
                if (alertDialogInfo == null) {
                    ErrorReporter.report("SHOW_ALERT_DIALOG");
                } else {
                    ConfDialogUIProxy.this.showAlertDialog(alertDialogInfo);
                }
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.HIDE_NEW_INCOMING_CALL_DIALOG, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long meetingNumber) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (meetingNumber != null && activity != null) {
                    // The incoming-call dialog is closed by meeting number, so only the dialog for
                    // that meeting goes.
                    NewIncomingCallDialog.dismiss(activity, meetingNumber.longValue());
                    return;
                }
                ErrorReporter.report("HIDE_NEW_INCOMING_CALL_DIALOG");
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_REAL_NAME_CONFIRM_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (bool != null && activity != null) {
                    RealNameConfirmDialog.show(activity);
                    return;
                }
                ErrorReporter.report("SHOW_REAL_NAME_CONFIRM_DIALOG");
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_ALERT_FREE_MEETING_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                FragmentActivity activity = ConfDialogUIProxy.this.getActivity();
                if (bool != null && activity != null) {
                    // The Boolean payload itself is the dialog's argument, so true and false both
                    // open FreeMeetingDialog.
                    FreeMeetingDialog.show(activity.getSupportFragmentManager(), bool.booleanValue());
                    return;
                }
                ErrorReporter.report("SHOW_ALERT_FREE_MEETING_DIALOG");
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_PAYER_REMINDER_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (bool != null && activity != null) {
                    ConfDialogUIProxy.this.showPayerReminderDialog(bool.booleanValue());
                    return;
                }
                ErrorReporter.report("SHOW_PAYER_REMINDER_DIALOG");
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_CONF_NOHOST_DIALOG, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long minutes) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (minutes != null && activity != null) {
                    // The minute count is formatted into the no-host message, for example 10 fills
                    // the placeholder with 10. The class name serves as the tag.
                    MessageDialogFragment2.newInstance(activity.getString(R.string.zm_msg_conf_no_host, Long.valueOf(minutes.longValue()))).show(activity.getSupportFragmentManager(), MessageDialogFragment2.class.getName());
                    return;
                }
                ErrorReporter.report("SHOW_CONF_NOHOST_DIALOG");
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_CLOSE_OTHER_MEETING_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                FragmentActivity activity = ConfDialogUIProxy.this.getActivity();
                if (bool != null && activity != null) {
                    CloseOtherMeetingDialog.show(activity.getSupportFragmentManager());
                    return;
                }
                ErrorReporter.report("SHOW_CLOSE_OTHER_MEETING_DIALOG");
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_CONF_KMS_KEY_NOT_READY_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("SHOW_CONF_KMS_KEY_NOT_READY_DIALOG");
                } else {
                    // Reuses the cached unable-to-record alert, so repeated notices do not open
                    // more than one of them.
                    ConfDialogUIProxy.this.showUnableToRecordDialog();
                }
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_WAITING_DIALOG, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String tag) {
                if (tag == null) {
                    ErrorReporter.report("SHOW_WAITING_DIALOG");
                } else {
                    // The tag chosen by the sender is the one HIDE_WAITING_DIALOG must send back
                    // to close this fragment.
                    ConfDialogUIProxy.this.showWaitingDialog(tag);
                }
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.HIDE_WAITING_DIALOG, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String tag) {
                if (tag == null) {
                    ErrorReporter.report("HIDE_WAITING_DIALOG");
                } else {
                    ConfDialogUIProxy.this.dismissWaitingDialog(tag);
                }
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_VERIFY_HOST_KEY_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("SHOW_VERIFY_HOST_KEY_DIALOG");
                } else {
                    ConfDialogUIProxy.this.showVerifyHostKeyDialog();
                }
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_CONF_ALLOW_TALK_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (bool != null && activity != null) {
                    // true opens the allow-talk dialog and false closes it.
                    ConfDialogUIProxy.this.showAllowTalkDialog(bool.booleanValue());
                    return;
                }
                ErrorReporter.report("SHOW_VERIFY_HOST_KEY_DIALOG");
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_SELF_TELEPHONE_INFO, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String info) {
                ConfDialogUIProxy.this.showSelfTelephoneInfo(info);
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_CALL_ROOM_FAIL, new Observer<CallRoomFailInfo>() {
            @Override
            public void onChanged(@Nullable CallRoomFailInfo callRoomFailInfo) {
                if (callRoomFailInfo == null) {
                    ErrorReporter.report("SHOW_CALL_ROOM_FAIL");
                } else {
                    ConfDialogUIProxy.this.showCallRoomFail(callRoomFailInfo);
                }
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_LIVE_TRANSCRIPTION_REQUEST_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (bool != null && activity != null) {
                    // With no CaptionViewModel, nothing is shown and nothing is reported.
                    CaptionViewModel captionViewModel = (CaptionViewModel) ConfViewModelManager.getInstance().getViewModel(activity, CaptionViewModel.class.getName());
                    if (captionViewModel != null) {
                        List<TranscriptionRequest> requests = captionViewModel.getPendingRequests();
                        // One TranscriptionRequestDialog opens per pending request, in list order.
                        // The returned list is then cleared.
                        for (TranscriptionRequest transcriptionRequest : requests) {
                            TranscriptionRequestDialog.show(activity, transcriptionRequest);
                        }
                        requests.clear();
                        return;
                    }
                    return;
                }
                ErrorReporter.report("SHOW_LIVE_TRANSCRIPTION_REQUEST_DIALOG");
            }
        });
        hashMap.put(ZmConfDialogLiveDataType.SHOW_ASK_START_VIDEO_DLG, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer titleRes) {
                if (titleRes == null) {
                    ErrorReporter.report("SHOW_ASK_START_VIDEO_DLG");
                } else {
                    // The Integer is a string resource id used as the title, but only when the
                    // start-video prompt is first built.
                    ConfDialogUIProxy.this.showAskStartVideoDialog(titleRes.intValue());
                }
            }
        });
        // This group alone is registered through dialogObserverHelper.
        dialogObserverHelper.observeDialogLiveData(attachedActivity, attachedActivity, hashMap);
    }

    /**
     * Shows the allow-talk dialog when allowTalk is true and closes it when false. Without an
     * activity the request is reported and neither happens. Two observers call this: one passes
     * the Boolean directly, the other derives it from an audio status code.
     */
    private void showAllowTalkDialog(boolean allowTalk) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            ErrorReporter.report("showAllowTalkDialog");
        } else if (allowTalk) {
            AllowTalkDialog.show(activity.getSupportFragmentManager());
        } else {
            AllowTalkDialog.dismiss(activity.getSupportFragmentManager());
        }
    }

    /**
     * Closes the raise-hand tip by the same TipType name that showRaiseHandTip used as its tag.
     */
    private void dismissRaiseHandTip() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        if (supportFragmentManager == null) {
            return;
        }
        TipHelper.dismissTip(supportFragmentManager, TipType.TIP_NEW_RAISE_HAND.name());
    }

    /**
     * Adds a cancelable waiting fragment with a fixed message under the caller's tag, and
     * dismissWaitingDialog later looks it up by that tag. The fragment is not tracked in
     * dialogFragments.
     */
    private void showWaitingDialog(String tag) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        if (supportFragmentManager == null) {
            return;
        }
        WaitingProgressFragment waitingFragment = WaitingProgressFragment.newInstance(R.string.zm_msg_waiting);
        waitingFragment.setCancelable(true);
        waitingFragment.show(supportFragmentManager, tag);
    }

    /**
     * Registers the three conference live-data observers through uiObserverHelper: video start,
     * view mode and temporary tips. Each reports a null payload or a missing activity.
     */
    private void observeConfLiveData(@NonNull ZMActivity attachedActivity) {
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfLiveDataType.MY_VIDEO_STARTED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (bool != null && activity != null) {
                    // Each time the local video starts, the virtual background manager decides
                    // whether its forced-background tip should appear.
                    ZmVirtualBackgroundMgr.getInstance().checkShowForceVBTips(activity, 1);
                    return;
                }
                ErrorReporter.report("MY_VIDEO_STARTED");
            }
        });
        hashMap.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
            @Override
            public void onChanged(@Nullable ZmConfViewMode viewMode) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (viewMode != null && activity != null) {
                    // A non-null view mode reaches onViewModeChanged, which acts only on
                    // SILENT_VIEW.
                    ConfDialogUIProxy.this.onViewModeChanged(viewMode);
                    return;
                }
                ErrorReporter.report("ON_CONF_VIEW_MODE_CHANGED");
            }
        });
        hashMap.put(ZmConfLiveDataType.DISMISS_TEMP_TIPS, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (bool != null && activity != null) {
                    ConfDialogUIProxy.this.dismissTempTips();
                    return;
                }
                ErrorReporter.report("DISMISS_TEMP_TIPS");
            }
        });
        uiObserverHelper.observeConfLiveData(attachedActivity, attachedActivity, hashMap);
    }

    /**
     * Shows PayReminderDialog with the given flag, using the class name as tag. Two callers use
     * it: the pay-remind status command with false, and a live-data event with its Boolean
     * payload.
     */
    private void showPayerReminderDialog(boolean remind) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        PayReminderDialog payReminderDialog = PayReminderDialog.newInstance(remind);
        payReminderDialog.show(activity.getSupportFragmentManager(), PayReminderDialog.class.getName());
    }

    /**
     * Closes the temporary tips dialog, share dialogs and tips dialog, all through the same
     * fragment manager.
     */
    private void dismissTempTips() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        TempTipsDialog.dismiss(supportFragmentManager);
        ShareDialogHelper.dismiss(supportFragmentManager);
        TipsDialog.dismiss(supportFragmentManager);
    }

    /**
     * Maps ZmConfUICmdType keys to observers and registers them through observeUICmds. These cover
     * invitations, audio status, webinar role and registration, backstage results, free-meeting
     * upgrades and telephone binding notices. A null payload is reported under the key's name.
     */
    private void observeDialogFragmentsUICmds(@NonNull ZMActivity attachedActivity) {
        HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfUICmdType.PT_COMMON_EVENT, new Observer<PtCommonEventParam>() {
            @Override
            public void onChanged(@Nullable PtCommonEventParam eventParam) {
                if (eventParam != null) {
                    // Event types are sorted inside handlePtCommonEvent; this observer only
                    // filters out null.
                    ConfDialogUIProxy.this.handlePtCommonEvent(eventParam);
                    return;
                }
                ErrorReporter.report("PT_COMMON_EVENT");
            }
        });
        hashMap.put(ZmConfUICmdType.MY_AUDIO_STATUS_CHANGED, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer status) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (status != null && activity != null) {
                    MeetingUtils.onMyAudioStatusChanged(activity, status.intValue());
                    return;
                }
                ErrorReporter.report("MY_AUDIO_STATUS_CHANGED");
            }
        });
        hashMap.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer status) {
                if (status == null) {
                    ErrorReporter.report("MY_VIEW_ONLY_TALK_CHANGED");
                } else {
                    // Only status 30 counts as being allowed to talk. Example: 30 shows the
                    // dialog, while any other value, such as 31, closes it.
                    ConfDialogUIProxy.this.showAllowTalkDialog(status.intValue() == 30);
                }
            }
        });
        hashMap.put(ZmConfUICmdType.JB_WEBINAR_NEED_REGISTER, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("JB_WEBINAR_NEED_REGISTER");
                } else {
                    ConfDialogUIProxy.this.handleWebinarRegister(bool.booleanValue());
                }
            }
        });
        hashMap.put(ZmConfUICmdType.ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT, new Observer<BackstageResult>() {
            @Override
            public void onChanged(@Nullable BackstageResult backstageResult) {
                if (backstageResult == null) {
                    ErrorReporter.report("ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT");
                } else if (!backstageResult.isJoin() && backstageResult.isSuccess()) {
                    RecordMgr recordMgr = ConfInstManager.getInstance().getDefaultConfInst().getRecordMgr();
                    if (recordMgr != null && recordMgr.needPromptRecordingDisclaimer()) {
                        ConfDialogUIProxy.this.showDialogFragment(new DialogFragmentRequest(ZmDialogFragmentType.RECORDING_REMINDER_DIALOG, null));
                    }
                }
            }
        });
        hashMap.put(ZmConfUICmdType.CHANGE_WEBINAR_ROLE_RECEIVE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                FragmentActivity activity = ConfDialogUIProxy.this.getActivity();
                if (bool != null && activity != null) {
                    WebinarRoleDialog.show(activity.getSupportFragmentManager());
                    return;
                }
                ErrorReporter.report("CHANGE_WEBINAR_ROLE_RECEIVE");
            }
        });
        hashMap.put(ZmConfUICmdType.UPGRADE_THIS_FREE_MEETING, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer result) {
                FragmentActivity activity = ConfDialogUIProxy.this.getActivity();
                if (result != null && activity != null) {
                    // The Integer result is passed to UpgradeFreeMeetingDialog, which decides what
                    // to show for it.
                    UpgradeFreeMeetingDialog.show(activity.getSupportFragmentManager(), result.intValue());
                    return;
                }
                ErrorReporter.report("UPGRADE_THIS_FREE_MEETING");
            }
        });
        hashMap.put(ZmConfUICmdType.PT_INVITATION_SENT, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String name) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (name != null && activity != null) {
                    // The name is checked here for null; showInvitationSent also drops an empty
                    // one.
                    ConfDialogUIProxy.this.showInvitationSent(name);
                    return;
                }
                ErrorReporter.report("PT_INVITATION_SENT");
            }
        });
        hashMap.put(ZmConfUICmdType.HOST_BIND_TEL_NOTIFICATION, new Observer<HostBindTelInfo>() {
            @Override
            public void onChanged(@Nullable HostBindTelInfo hostBindTelInfo) {
                if (hostBindTelInfo == null) {
                    ErrorReporter.report("HOST_BIND_TEL_NOTIFICATION");
                } else {
                    ConfDialogUIProxy.this.onHostBindTelNotification(hostBindTelInfo);
                }
            }
        });
        // All eight observers are registered together for the attached activity.
        uiObserverHelper.observeUICmds(attachedActivity, attachedActivity, hashMap);
    }

    /**
     * Closes the verify-host-key progress dialog if one exists. Clearing the field afterwards lets
     * showVerifyHostKeyDialog create a new one next time.
     */
    private void dismissVerifyHostKeyDialog() {
        if (this.verifyHostKeyDialog == null) {
            return;
        }
        this.verifyHostKeyDialog.dismiss();
        this.verifyHostKeyDialog = null;
    }

    /**
     * Registers one scene observer. On a scene change, ConfSubModel's SceneStatus is read, and if
     * a special scene or special mode is active, the bandwidth-limit alert closes. A null payload,
     * or a missing ConfSubModel, is reported under the same label.
     */
    private void observeSceneLiveData(@NonNull ZMActivity attachedActivity) {
        HashMap<ZmSceneLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmSceneLiveDataType.ON_SCENE_CHANGING, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("ON_SCENE_CHANGING");
                    return;
                }
                ConfSubModel confSubModel = (ConfSubModel) ConfViewModelManager.getInstance().getViewModel(ConfDialogUIProxy.this.getActivity(), ConfSubModel.class.getName());
                if (confSubModel == null) {
                    ErrorReporter.report("ON_SCENE_CHANGING");
                    return;
                }
                SceneStatus sceneStatus = confSubModel.getSceneStatus();
                ZmSceneUIInfo sceneUIInfo = sceneStatus.getSceneUIInfo();
                // A null scene UI info counts as not in special mode. Example: not in a special
                // scene and the info is null, so the method returns and the bandwidth alert stays.
                if (!sceneStatus.isInSpecialScene() && (sceneUIInfo == null || !sceneUIInfo.isInSpecialMode())) {
                    return;
                }
                ConfDialogUIProxy.this.dismissAlertDialog(ZmAlertDialogType.BANDWIDTH_LIMIT_DISABLE_VIDEO);
            }
        });
        uiObserverHelper.observeSceneLiveData(attachedActivity, attachedActivity, hashMap);
    }

    /**
     * Handles a camera start failure. The activity must be a ZmBaseConfPermissionActivity, and a
     * null activity also fails that test and throws. If camera permission is missing, it is
     * requested with request code 1015 and a 500 ms argument; if it is already granted, a simple
     * failure dialog appears instead.
     */
    private void requestCameraPermission() {
        ZMActivity activity = getActivity();
        if (!(activity instanceof ZmBaseConfPermissionActivity)) {
            throw new ClassCastException("activity =" + activity);
        }
        ZmBaseConfPermissionActivity permissionActivity = (ZmBaseConfPermissionActivity) activity;
        if (!PermissionUtils.hasPermission(permissionActivity, "android.permission.CAMERA")) {
            permissionActivity.requestPermission("android.permission.CAMERA", 1015, 500L);
        } else {
            DialogHelper.showSimpleDialog(permissionActivity, R.string.zm_alert_start_camera_failed_title, R.string.zm_alert_start_camera_failed_msg, R.string.zm_btn_ok);
        }
    }

    /**
     * Maps int user command codes to observers and registers them through observeUserCmds. Code 77
     * reports a missing payload or activity. Codes 95 and 46 throw on a null payload instead of
     * reporting.
     */
    private void observeUserCmds(@NonNull ZMActivity attachedActivity) {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        sparseArray.put(77, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String name) {
                ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                if (name != null && activity != null) {
                    // The participant's name is formatted into the toast. Without a DialogModel
                    // for the offset, the toast is skipped quietly.
                    String string = activity.getString(R.string.zm_msg_video_xxx_will_start_video_later, name);
                    DialogModel dialogModel = (DialogModel) ConfViewModelManager.getInstance().getViewModel(activity, DialogModel.class.getName());
                    if (dialogModel == null) {
                        return;
                    }
                    ZMToast.show(activity.getApplicationContext(), string, 1, null, 0, dialogModel.getToastConfig().getYOffset());
                    return;
                }
                ErrorReporter.report("CMD_VIDEO_PARTICIPANT_UNMUTE_LATE");
            }
        });
        sparseArray.put(95, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(@Nullable UserStatusInfo userStatusInfo) {
                if (userStatusInfo != null) {
                    // Only the user id is passed on; showReclaimHostDialog logs it and delegates.
                    ConfDialogUIProxy.this.showReclaimHostDialog(userStatusInfo.getUserId());
                    return;
                }
                throw new NullPointerException("CMD_USER_PROMPT_RECLAIM_HOST");
            }
        });
        sparseArray.put(46, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(@Nullable UserStatusInfo userStatusInfo) {
                if (userStatusInfo == null) {
                    throw new NullPointerException("CMD_USER_NAME_CHANGED");
                }
                ZMLog.d(ConfDialogUIProxy.this.getTag(), "CMD_USER_NAME_CHANGED");
                ZoomUiUtils.trace("CMD_USER_NAME_CHANGED");
                // Only a rename of the local user can produce the tip; renames of other users only
                // reach the log and trace.
                if (ConfHelper.isMyself(userStatusInfo.getConfInstType(), userStatusInfo.getUserId())) {
                    ZMActivity activity = ConfDialogUIProxy.this.getActivity();
                    CmmUser userById = ConfInstManager.getInstance().getDefaultConfInst().getUserById(userStatusInfo.getUserId());
                    // Every one of these must hold: the user and activity exist, the mode is not
                    // view-only, and the stored temporary name differs from the user's current
                    // screen name. Example: temporary name Ann and current name Bob shows the tip,
                    // while Ann and Ann shows nothing.
                    if (userById != null && activity != null && !ConfHelper.isViewOnly() && !StringUtils.isSame(ConfDataHelper.getInstance().getTempScreenName(), userById.getScreenName())) {
                        String string = activity.getString(R.string.zm_tip_title_name_is_changed_338890, StringUtils.safeString(userById.getScreenName()));
                        TipMessage tipMessage = new TipMessage.Builder(TipMessageType.TIP_CHANGE_NAME.name()).setTitle(string).build();
                        TipsManager.show(activity.getSupportFragmentManager(), tipMessage);
                        // The temporary name is cleared once the tip is shown.
                        ConfDataHelper.getInstance().setTempScreenName("");
                    }
                }
            }
        });
        uiObserverHelper.observeUserCmds(attachedActivity, attachedActivity, sparseArray);
    }

    /**
     * Two independent steps run here. A verify-code sheet already added under its tag gets
     * refreshed. Then, whenever the conference app is connected, VerifyCodeHelper is asked to show
     * the code, whether or not a sheet was found.
     */
    private void updateVerifyCodeSheet() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        VerifyCodeSheet verifyCodeSheet = (VerifyCodeSheet) activity.getSupportFragmentManager().findFragmentByTag("ZmNewInMeetingVerifyCodeSheet");
        if (verifyCodeSheet != null && verifyCodeSheet.isAdded()) {
            verifyCodeSheet.refresh();
        }
        if (ConfInstManager.getInstance().getConfApp().isConfConnected()) {
            VerifyCodeHelper.show(activity.getSupportFragmentManager());
        }
    }

    /**
     * Each call builds and shows a new cancelable alert with an OK button that does nothing.
     * Nothing tracks it, so it cannot be closed from elsewhere in this class.
     */
    private void showNonAnnotationJoinedDialog() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        new ZMAlertDialog.Builder(activity).setCancelable(true).setMessage(R.string.zm_alert_non_annotation_joined).setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        }).create().show();
    }

    /**
     * When focus mode is about to end, ConfHelper decides between a plain tip and FocusModeDialog,
     * which is opened with the constant 4.
     */
    private void onVideoFocusModeEnding() {
        ZMLog.i(getTag(), "onVideoFocusModeEnding");
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (ConfHelper.isFocusModeTipEnabled()) {
            TipsManager.show(activity.getSupportFragmentManager(), new TipMessage.Builder(TipMessageType.TIP_FOCUS_MODE_ENDING.name()).setMessage(activity.getString(R.string.zm_tip_focus_mode_is_ending_293661)).build());
        } else {
            FocusModeDialog.show(activity.getSupportFragmentManager(), 4);
        }
    }

    /**
     * The error alert can be cancelled with back but not by touching outside, and it is built
     * fresh and untracked on every call.
     */
    private void showCmrErrorDialog() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZMAlertDialog dialog = new ZMAlertDialog.Builder(activity).setTitle(R.string.zm_record_msg_start_cmr_error_5537).setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        }).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Uses the same caching scheme as showAskStartVideoDialog: the first call builds a dialog that
     * cannot be cancelled, and later calls reshow it only when hidden, so repeated events never
     * open a second copy.
     */
    private void showUnableToRecordDialog() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZMAlertDialog dialog = this.unableRecordDialog;
        if (dialog == null) {
            this.unableRecordDialog = new ZMAlertDialog.Builder(activity).setStyleFlag(true).setMessage(R.string.zm_msg_unable_to_record_114474).setTitle(R.string.zm_title_unable_to_record_114474).setCancelable(false).setPositiveButton(R.string.zm_btn_ok, null).create();
            this.unableRecordDialog.show();
        } else if (!dialog.isShowing()) {
            this.unableRecordDialog.show();
        }
    }

    /**
     * Opens a new ConfNoticeDialog with the class name as its tag. This is the branch of
     * handleWebinarRegister for users who are already logged in, or when no context is known.
     */
    private void showConfNoticeDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        if (supportFragmentManager == null) {
            return;
        }
        ConfNoticeDialog confNoticeDialog = new ConfNoticeDialog();
        confNoticeDialog.show(supportFragmentManager, ConfNoticeDialog.class.getName());
    }

    /**
     * Opens the webinar registration form prefilled with name and email. Each field comes from the
     * conference context and falls back to the stored preference when empty or null. Example: the
     * context gives no screen name but an email of a@b, so the name is read from the "screen_name"
     * preference and the email stays a@b.
     */
    private void showUserNameDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        if (supportFragmentManager == null) {
            return;
        }
        IDefaultConfContext confContext = ConfInstManager.getInstance().getConfContext();
        String screenName = null;
        String email;
        if (confContext != null) {
            screenName = confContext.getMyScreenName();
            email = confContext.getMyEmail();
        } else {
            email = null;
        }
        WebinarRegisterDialog.show(supportFragmentManager, StringUtils.isEmptyOrNull(screenName) ? PreferenceUtil.readStringValue("screen_name", "") : screenName, StringUtils.isEmptyOrNull(email) ? PreferenceUtil.readStringValue("email", "") : email);
    }

    /**
     * Calls super first, then registers the seven observer groups for the new activity; each group
     * builds a fresh map for that activity.
     */
    @Override
    public void onActivityAttached(@NonNull ZMActivity attachedActivity) {
        super.onActivityAttached(attachedActivity);
        observeUserCmds(attachedActivity);
        observeArchiveErrorLiveData(attachedActivity);
        observeDialogLiveData(attachedActivity);
        observeConfStatusCmds(attachedActivity);
        observeSceneLiveData(attachedActivity);
        observeConfLiveData(attachedActivity);
        observeDialogFragmentsUICmds(attachedActivity);
    }

    /**
     * The log tag used in this class's ZMLog calls.
     */
    @Override
    protected String getTag() {
        return "ZmConfDialogUIProxy";
    }

    /**
     * Shows an indeterminate progress dialog while the host key is checked. It does nothing when
     * no activity is attached, or when the field shows a dialog already exists. The dialog can be
     * cancelled with back but not by touching outside.
     */
    public void showVerifyHostKeyDialog() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        if (this.verifyHostKeyDialog != null) {
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(context);
        this.verifyHostKeyDialog = progressDialog;
        // Cancelling clears the field, so handleVerifyHostKeyStatus finds nothing to close and a
        // later request can open a new dialog.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                ConfDialogUIProxy.this.verifyHostKeyDialog = null;
            }
        });
        // Window features must be requested before show, so this call comes ahead of the message
        // and show steps.
        this.verifyHostKeyDialog.requestWindowFeature(1);
        String string = context.getString(R.string.zm_msg_verifying_hostkey);
        this.verifyHostKeyDialog.setMessage(string);
        this.verifyHostKeyDialog.setCanceledOnTouchOutside(false);
        this.verifyHostKeyDialog.setCancelable(true);
        this.verifyHostKeyDialog.show();
    }
}
