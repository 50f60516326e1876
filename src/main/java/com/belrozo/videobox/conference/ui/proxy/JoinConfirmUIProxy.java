/*
 * Shows the dialogs and screens of the meeting join confirmation flow on the attached activity, in
 * answer to observed events. On attach, the base class attach runs first, then two maps from event
 * type to observer are built and handed to helpers, with the activity passed as both of the first
 * two arguments. Each observer null-checks its payload and usually the attached activity, reports
 * a null through AssertUtil and stops, and otherwise shows a dialog or passes the payload to a
 * private handler. The handlers fetch shared view models from ConfViewModelManager by class name.
 * The only state kept across events is the cached join-as-guest dialog and the activity it was
 * built with.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.content.Context;
import android.content.DialogInterface;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.broadcast.ZmPtBroadCastReceiver;
import com.belrozo.videobox.broadcast.model.common.PtBroadcastIntParam;
import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.parceable.NamePasswordParcel;
import com.belrozo.videobox.conference.module.confinst.ConfInstanceManager;
import com.belrozo.videobox.conference.ui.dialog.NamePasswordDialog;
import com.belrozo.videobox.conference.ui.dialog.PreviewVideoDialog;
import com.belrozo.videobox.conference.ui.dialog.VerifyMeetingInfoDialog;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.model.JoinConfirmModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ConfSceneViewModel;
import com.belrozo.videobox.dialog.CdprConfirmDialog;
import com.belrozo.videobox.dialog.GdprConfirmDialog;
import com.belrozo.videobox.dialog.JoinWebinarDisclaimerDialog;
import com.belrozo.videobox.dialog.MultiVanityUrlsDialog;
import com.belrozo.videobox.dialog.NetErrorDialog;
import com.belrozo.videobox.dialog.OnZoomJoinDisclaimerDialog;
import com.belrozo.videobox.dialog.UnmuteAudioPrivacyDialog;
import com.belrozo.videobox.dialog.UnreliableVanityUrlDialog;
import com.belrozo.videobox.fragment.PrivacyDisclaimerFragment;

import java.util.HashMap;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.AssertUtil;
import us.zoom.libtools.utils.DefaultNameUtil;
import us.zoom.libtools.utils.StringUtil;
import us.zoom.proguard.ConfActivityHost;
import us.zoom.proguard.ConfExitUtil;
import us.zoom.proguard.GdprConfirmInfo;
import us.zoom.proguard.MeetingInfoConfirmResult;
import us.zoom.proguard.PasswordValidateResult;
import us.zoom.proguard.PtBroadcastMessage;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

/**
 * UI proxy for confirmation related UI
 */
class JoinConfirmUIProxy extends BaseConfUIProxy {
    /**
     * Cached join-as-guest dialog; stays null until the first guest-login event reaches
     * showJoinAsGuestDialog with an activity attached, and is only assigned there.
     */
    private CommonAlertDialog dialog;

    /**
     * The activity the cached join-as-guest dialog was built with.
     */
    private ZMActivity dialogActivity;

    /**
     * Dismisses any open verify-meeting-info dialog before showing the name/password dialog, so
     * the new prompt takes its place. It returns silently, with no AssertUtil report, when no
     * activity is attached.
     */
    private void showNamePasswordDialog(NamePasswordParcel namePasswordParcel) {
        ZMActivity activity = getAttachedActivity();
        if (activity == null) {
            return;
        }
        VerifyMeetingInfoDialog.dismiss(activity, true);
        NamePasswordDialog.show(activity, namePasswordParcel);
    }

    /**
     * Acts only on a successful result; a failed one does nothing here. If a password is needed,
     * it shows the name/password dialog. If no password is needed but no screen name is known, it
     * may confirm the join directly. Either way, the scene view model is then told the join is
     * confirmed.
     */
    private void handleMeetingInfo(MeetingInfoConfirmResult result) {
        ZMActivity activity = getAttachedActivity();
        if (activity == null) {
            return;
        }

        // A missing JoinConfirmModel ends the method early, so the scene view model below is not
        // notified either.
        JoinConfirmModel joinConfirmModel = (JoinConfirmModel) ConfViewModelManager.getInstance()
                .getViewModel(activity, JoinConfirmModel.class.getName());
        if (joinConfirmModel == null) {
            return;
        }

        if (result.isSuccess()) {
            if (result.isPasswordRequired()) {
                VerifyMeetingInfoDialog.dismiss(activity, true);
                NamePasswordParcel namePasswordParcel = new NamePasswordParcel();
                if (result.hasScreenName()) {
                    // The result already carries a screen name, so the dialog hides the name field
                    // and only asks for the password.
                    namePasswordParcel.setShowScreenName(false);
                } else {
                    // Pre-fills the field with the stored "screen_name" preference, or an empty
                    // string if none is stored, and flags the model that the name was filled in
                    // for the user.
                    namePasswordParcel.setScreenName(PreferenceUtil.readStringValue("screen_name", ""));
                    joinConfirmModel.setScreenNamePrefilled(true);
                }
                NamePasswordDialog.show(activity, namePasswordParcel);
            } else if (!result.hasScreenName()) {
                // The join is confirmed at once, with an empty password, only when accessibility
                // is on with touch exploration enabled; with it off, this branch shows nothing.
                // Example: an empty or null stored name is replaced by DefaultNameUtil's default,
                // while a non-empty stored name is passed unchanged.
                AccessibilityManager accessibilityManager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
                String name = PreferenceUtil.readStringValue("screen_name", "");
                if (accessibilityManager != null && accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
                    joinConfirmModel.confirmPasswordAndName("", StringUtil.isEmptyOrNull(name) ? DefaultNameUtil.getDefaultName() : name);
                }
            }

            // Runs for every successful result, whichever branch above ran, including the case
            // where the password dialog was just shown.
            ConfSceneViewModel sceneViewModel = (ConfSceneViewModel) ConfViewModelManager.getInstance()
                    .getViewModel(getAttachedActivity(), ConfSceneViewModel.class.getName());
            if (sceneViewModel != null) {
                sceneViewModel.onJoinConfirmed();
            }
        }

    }

    /**
     * Success with a waiting view switches the PiP view model to WAITING_JOIN_VIEW. Success
     * without one does nothing. Failure reopens the name/password dialog with the name field
     * hidden and the error flag set, so the user retypes only the password.
     */
    private void handlePasswordValidateResult(PasswordValidateResult result) {
        ZMActivity activity = getAttachedActivity();
        if (activity == null) {
            return;
        }
        if (result.isSuccess()) {
            if (result.shouldShowWaitingView()) {
                PipViewModel pipViewModel = (PipViewModel) ConfViewModelManager.getInstance().getViewModel(activity, PipViewModel.class.getName());
                if (pipViewModel != null) {
                    pipViewModel.setViewMode(ZmConfViewMode.WAITING_JOIN_VIEW);
                }
            }
        } else {
            VerifyMeetingInfoDialog.dismiss(activity, true);
            NamePasswordParcel namePasswordParcel = new NamePasswordParcel();
            namePasswordParcel.setShowScreenName(false);
            namePasswordParcel.setPasswordError(true);
            NamePasswordDialog.show(activity, namePasswordParcel);
        }
    }
    /**
     * Registers observers for six UI command types. The map holds raw Observer values, so nothing
     * at compile time ties a key to its payload type; each observer's type argument states what it
     * expects for its key.
     */
    private void observeUICommands(final ZMActivity zMActivity) {
        HashMap<ZmConfUICmdType, Observer > hashMap = new HashMap<>();
        hashMap.put(ZmConfUICmdType.JB_CONFIRM_UNRELIABLE_VANITY_URL, new Observer <CustomizeInfo>() {
            public void onChanged(@Nullable CustomizeInfo customizeInfo) {
                FragmentActivity fragmentActivity = getAttachedActivity();
                if (customizeInfo == null || fragmentActivity == null) {
                    // A null payload or a detached activity is reported under the command's name,
                    // and the event is then dropped by this observer.
                    AssertUtil.reportNull("JB_CONFIRM_UNRELIABLE_VANITY_URL");
                    return;
                }
                UnreliableVanityUrlDialog.show(fragmentActivity.getSupportFragmentManager(), customizeInfo);
            }
        });
        hashMap.put(ZmConfUICmdType.JB_CONFIRM_MULTI_VANITY_URLS, new Observer <Boolean>() {
            public void onChanged(@Nullable Boolean bool) {
                FragmentActivity fragmentActivity = getAttachedActivity();
                // The Boolean value is only null-checked; true and false both show the
                // multi-vanity-URLs dialog.
                if (bool == null || fragmentActivity == null) {
                    AssertUtil.reportNull("JB_CONFIRM_MULTI_VANITY_URLS");
                    return;
                }
                MultiVanityUrlsDialog.show(fragmentActivity.getSupportFragmentManager());
            }
        });
        hashMap.put(ZmConfUICmdType.JB_CONFIRM_VERIFY_MEETING_INFO, new Observer <Boolean>() {
            public void onChanged(@Nullable Boolean verified) {
                ZMActivity activity = getAttachedActivity();
                // As above, the value itself is ignored: any non-null Boolean opens the
                // verify-meeting-info dialog.
                if (verified == null || activity == null) {
                    AssertUtil.reportNull("JB_CONFIRM_VERIFY_MEETING_INFO");
                    return;
                }

                VerifyMeetingInfoDialog.show(activity);
            }
        });
        hashMap.put(ZmConfUICmdType.JB_CONFIRM_MEETING_INFO, new Observer <MeetingInfoConfirmResult>() {
            public void onChanged(@Nullable MeetingInfoConfirmResult result) {
                // Only the payload is checked here; handleMeetingInfo checks the activity itself
                // and returns without a report when none is attached.
                if (result == null) {
                    AssertUtil.reportNull("JB_CONFIRM_MEETING_INFO");
                    return;
                }

                handleMeetingInfo(result);
            }
        });
        hashMap.put(ZmConfUICmdType.JB_CONFIRM_PASSWORD_VALIDATE_RESULT, new Observer <PasswordValidateResult>() {
            public void onChanged(PasswordValidateResult result) {
                // The parameter lacks @Nullable but is still null-checked like the others; the
                // activity check is left to handlePasswordValidateResult.
                if (result == null) {
                    AssertUtil.reportNull("JB_CONFIRM_PASSWORD_VALIDATE_RESULT");
                    return;
                }

                handlePasswordValidateResult(result);
            }
        });
        hashMap.put(ZmConfUICmdType.JB_CONFIRM_MEETING_STATUS, new Observer <Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean info){
                if (info == null) {
                    AssertUtil.reportNull("JB_CONFIRM_MEETING_STATUS");
                    return;
                }
                // The attached activity is not checked before this lookup; a null view model is
                // reported under the tag "confirmModel" rather than the command name.
                JoinConfirmModel joinConfirmViewModel = (JoinConfirmModel) ConfViewModelManager.getInstance().getViewModel(getAttachedActivity(), JoinConfirmModel.class.getName());
                if (joinConfirmViewModel == null) {
                    AssertUtil.reportNull("confirmModel");
                    return;
                }
                joinConfirmViewModel.onMeetingStatusConfirmed();
            }
        });
        // Hands the whole map to the helper in one call, with the activity passed as both of its
        // first two arguments.
        com.belrozo.videobox.conference.ui.proxy.ConfUICmdLiveDataHelper.addObservers(zMActivity, zMActivity, hashMap);

    }

    /**
     * Registers eleven observers for join-confirm data types in the same way. Most show a dialog
     * or fragment on the attached activity; the login, name/password and guest entries delegate to
     * private methods, which check the activity themselves.
     */
    private void observeJoinConfirmData(final ZMActivity zMActivity) {
        HashMap<ZmJoinConfirmMLiveDataType, Observer > hashMap = new HashMap<>();

        hashMap.put(ZmJoinConfirmMLiveDataType.SHOW_PRIVACY_DISCLAIMER,
                new Observer <CustomizeInfo>() {
                    @Override
                    public void onChanged(@Nullable CustomizeInfo model) {
                        ZMActivity activity = getAttachedActivity();
                        if (activity == null || model == null) {
                            AssertUtil.reportNull("SHOW_PRIVACY_DISCLAIMER");
                            return;
                        }

                        PrivacyDisclaimerFragment.show(activity, model);
                    }
                });

        hashMap.put(ZmJoinConfirmMLiveDataType.SHOW_NET_ERROR_DIALOG,
                new Observer <Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer type) {
                        ZMActivity activity = getAttachedActivity();
                        if (type== null || activity == null) {
                            AssertUtil.reportNull("SHOW_NET_ERROR_DIALOG");
                            return;
                        }

                        // The Integer is passed through unchanged as the error type; how each
                        // value is shown is up to NetErrorDialog.
                        NetErrorDialog.show(activity, type);
                    }
                });

        hashMap.put(ZmJoinConfirmMLiveDataType.SHOW_JOIN_WEBINAR_DISCLAIMER,
                new Observer <Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean isShown) {
                        FragmentActivity fragmentActivity = getAttachedActivity();

                        // The Boolean's value is not read; any non-null value shows the webinar
                        // disclaimer.
                        if (isShown == null || fragmentActivity == null) {
                            AssertUtil.reportNull("SHOW_JOIN_WEBINAR_DISCLAIMER");
                            return;
                        }

                        JoinWebinarDisclaimerDialog.show(fragmentActivity.getSupportFragmentManager());
                    }
                });

        hashMap.put(ZmJoinConfirmMLiveDataType.SHOW_ON_ZOOM_JOIN_DISCLAIMER,
                new Observer <Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean isShown) {
                        FragmentActivity fragmentActivity = getAttachedActivity();

                        if (isShown == null || fragmentActivity == null) {
                            AssertUtil.reportNull("SHOW_ON_ZOOM_JOIN_DISCLAIMER");
                            return;
                        }

                        OnZoomJoinDisclaimerDialog.show(fragmentActivity.getSupportFragmentManager());
                    }
                });

        hashMap.put(ZmJoinConfirmMLiveDataType.SHOW_LOGIN_WHEN_JOIN,
                new Observer <Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean b) {
                        // Only the payload is checked; showAuthFailDialog returns silently if no
                        // activity or no default conference context is available.
                        if (b == null) {
                            AssertUtil.reportNull("SHOW_LOGIN_WHEN_JOIN");
                            return;
                        }
                        showAuthFailDialog();
                    }
        });

        hashMap.put(ZmJoinConfirmMLiveDataType.SHOW_NAME_PASSWORD,
                new Observer <NamePasswordParcel>() {
                    @Override
                    public void onChanged(@Nullable NamePasswordParcel namePasswordParcel) {
                        if (namePasswordParcel == null) {
                            AssertUtil.reportNull("SHOW_NAME_PASSWORD");
                            return;
                        }

                        showNamePasswordDialog(namePasswordParcel);
                    }
                });

        hashMap.put(ZmJoinConfirmMLiveDataType.SHOW_CDPR_CONFIRM_DIALOG,
                new Observer <Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean b) {
                        ZMActivity activity = getAttachedActivity();
                        // Any non-null Boolean shows the CDPR dialog, whatever its value.
                        if (activity == null || b == null) {
                            AssertUtil.reportNull("SHOW_CDPR_CONFIRM_DIALOG");
                            return;
                        }
                        CdprConfirmDialog.show(activity);
                    }
                });

        hashMap.put(ZmJoinConfirmMLiveDataType.SHOW_GDPR_CONFIRM_DIALOG,
                new Observer <GdprConfirmInfo>() {
                    @Override
                    public void onChanged(@Nullable GdprConfirmInfo gdprInfo) {
                        ZMActivity activity = getAttachedActivity();
                        if (activity == null || gdprInfo== null) {
                            AssertUtil.reportNull("SHOW_GDPR_CONFIRM_DIALOG");
                            return;
                        }
                        // A repeated event replaces any GDPR dialog still found in the fragment
                        // manager with one built from the new title, message, privacy URL and
                        // terms URL.
                        GdprConfirmDialog gdprConfirmDialogFragment =
                                GdprConfirmDialog.findDialog(activity.getSupportFragmentManager());
                        if (gdprConfirmDialogFragment != null) {
                            gdprConfirmDialogFragment.dismiss();
                        }
                        GdprConfirmDialog.show(activity, gdprInfo.getTitle(), gdprInfo.getMessage(),
                                gdprInfo.getPrivacyUrl(),gdprInfo.getTosUrl());
                    }
                });

        hashMap.put(ZmJoinConfirmMLiveDataType.SHOW_GUEST_PARTICIPANT_LOGIN_WHEN_JOIN,
                new Observer <Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean isShown) {
                        // Any non-null value, true or false, leads to showJoinAsGuestDialog.
                        if (isShown == null) {
                            AssertUtil.reportNull("SHOW_GUEST_PARTICIPANT_LOGIN_WHEN_JOIN");
                            return;
                        }
                        showJoinAsGuestDialog();
                    }
                });

        hashMap.put(ZmJoinConfirmMLiveDataType.SHOW_UNMUTE_AUDIO_PRIVACY_WHEN_JOIN_MEETING,
                new Observer<String>() {
                    @Override
                    public void onChanged(String hostName) {
                        // Only the activity is required here; hostName is not null-checked and is
                        // passed to the dialog as received.
                        FragmentActivity fragmentActivity = getAttachedActivity();
                        if (fragmentActivity == null) {
                            AssertUtil.reportNull("SHOW_UNMUTE_AUDIO_PRIVACY_WHEN_JOIN_MEETING");
                            return;
                        }

                        UnmuteAudioPrivacyDialog.showDialog(fragmentActivity.getSupportFragmentManager(), hostName);
                    }
                }
        );

        hashMap.put(ZmJoinConfirmMLiveDataType.SHOW_PREVIEW_VIDEO_DIALOG,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean show) {
                        ZMActivity activity = getAttachedActivity();
                        // Any non-null Boolean shows the preview video dialog, whatever its value.
                        if (activity == null || show == null) {
                            AssertUtil.reportNull("SHOW_PREVIEW_VIDEO_DIALOG");
                            return;
                        }
                        PreviewVideoDialog.show(activity);
                    }
                }
        );

        JoinConfirmLiveDataHelper.addObservers(zMActivity, zMActivity, hashMap);

    }

    /**
     * Offers three choices in a dialog that cannot be cancelled: sign in to join, join as a guest,
     * or cancel and leave. Each button calls the conference instance fetched from
     * ConfInstanceManager at click time, not at build time.
     */
    private void showJoinAsGuestDialog() {
        ZMActivity activity = getAttachedActivity();
        if (activity == null) {
            return;
        }

        // The dialog is built with the attached activity and kept in the field; it is built again
        // when the attached activity changes. Later calls only show it again if it was hidden, so
        // repeated events never stack copies.
        if (dialog != null && dialogActivity != activity) {
            dialog = null;
        }
        if (dialog == null) {
            dialogActivity = activity;
            dialog = new CommonAlertDialog.Builder(activity).setButtonsVertical(true).setMessage(R.string.zm_alert_join_tip_87408).setTitle(
                    R.string.zm_alert_join_the_meeting_title_87408).setCancelable(false)
                    .setPositiveButton(R.string.zm_alert_sign_in_to_join_title_87408,
                            (dialog, which) -> {
                                // A broadcast is sent through the application instance before the
                                // guest login call, so sending it does not depend on the activity.
                                PtBroadcastMessage message = new PtBroadcastMessage(
                                        13, new PtBroadcastIntParam(47));
                                ZmPtBroadCastReceiver.send(
                                        VideoBoxApplication.getNonNullInstance(), message);

                                ConfInstanceManager.getInstance().getConfInst().loginToJoinMeetingForGuest();
                            })
                    .setNeutralButton(R.string.zm_btn_join_as_guest_87408,
                            (dialog, which) -> ConfInstanceManager.getInstance().getConfInst().continueJoinAsGuest()
                    ).setNegativeButton(R.string.zm_btn_cancel,
                            (dialog, which) -> {
                                // The leave reason is sent to the conference instance before the
                                // exit is attempted.
                                ConfInstanceManager.getInstance().getConfInst()
                                        .notifyConfLeaveReason(String.valueOf(1),
                                                true);

                                // The attached activity is read again at click time, since it may
                                // differ from the one the dialog was built with. If it is not a
                                // ConfActivityHost, the cancel click only sends the leave reason.
                                ZMActivity activity1 = getAttachedActivity();
                                if (activity1 instanceof ConfActivityHost) {
                                    ConfExitUtil.exitConf((ConfActivityHost) activity1);
                                }
                            }).create();
            dialog.show();
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Builds a new dialog on each call, with no cache unlike the guest dialog. Its title, text and
     * positive button depend on the conference context. It returns silently when no activity or no
     * default conference context is available.
     */
    private void showAuthFailDialog() {
        Context context = getAttachedActivity();
        if (context == null) {
            return;
        }

        IDefaultConfContext iDefaultConfContext =
                ConfInstanceManager.getInstance().getDefaultConfContext();
        if (iDefaultConfContext == null) {
            return;
        }

        // The title starts as null so the different-cloud branch can leave it unset; message and
        // btnAction are assigned in every branch.
        String title = null;
        String message;
        String btnAction;
        if (iDefaultConfContext.isDifferentCloudMeetingWithExternalCloud()) {
            // a meeting on a different cloud only gets an error message, with no title and no login button
            message = context.getString(R.string.zm_join_meeting_fail_dialog_intercloud_msg_364406);
            btnAction = null;
        } else if (iDefaultConfContext.isConfUserLogin()) {
            title = context.getString(R.string.zm_join_auth_fail_switch_title_164979);
            message = context.getString(R.string.zm_join_auth_fail_msg_164979);
            btnAction = context.getString(R.string.zm_switch_account_129757);
        } else {
            title = context.getString(R.string.zm_join_auth_fail_sign_title_164979);
            message = context.getString(R.string.zm_join_auth_fail_msg_164979);
            btnAction = context.getString(R.string.zm_btn_login);
        }


        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);

        // The null checks let one builder serve all three cases; the different-cloud case skips
        // the title.
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        // Only the different-cloud case has no positive button, which leaves Cancel as its only
        // choice.
        if (btnAction != null) {
            builder.setPositiveButton(btnAction,
                    (dialog, which) -> {
                        ConfInstanceManager.getInstance().getConfInst().loginToJoinMeeting();
                    });
        }
        // Cancel exits the conference when the activity attached at click time is a
        // ConfActivityHost. Unlike the guest dialog's cancel, it sends no leave reason first.
        builder.setNegativeButton(R.string.zm_btn_cancel,
                (dialog, which) -> {
                    ZMActivity activity = getAttachedActivity();
                    if (activity instanceof ConfActivityHost) {
                        ConfExitUtil.exitConf((ConfActivityHost) activity);
                    }
                });

        CommonAlertDialog alertDialog = builder.create();
        // The back key may cancel this dialog, but a touch outside it does not.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    protected String getProxyName() {
        return "ZmJoinConfirmUIProxy";
    }

    @Override
    public void attach(@NonNull ZMActivity zMActivity) {
        // The base attach runs before any observer is registered, and each call registers a fresh
        // set of observers for the given activity.
        super.attach(zMActivity);
        this.observeUICommands(zMActivity);
        this.observeJoinConfirmData(zMActivity);
    }

}
