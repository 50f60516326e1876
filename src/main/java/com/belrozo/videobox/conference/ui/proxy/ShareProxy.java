/*
 * Routes meeting share actions from live-data events to the screen: observers registered on attach
 * turn conference commands and share events into dialogs, alerts, permission requests and calls on
 * the PiP controller view model. A chosen share option either opens a picker, dialog or browser,
 * or starts a chain of audio, screen-capture and overlay permission requests. Those results come
 * back through one activity-result observer, which dispatches by request code to load a file, fill
 * the share dialog or start sharing. Picked files are copied in a background task while a
 * cancelable loading dialog shows. The task, the dialog, a held share intent and a one-shot grab
 * flag are the state carried between these steps.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.confapp.meeting.actionsheet.ShareActionSheet;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ShareOptionType;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.ui.dialog.ShareDialog;
import com.belrozo.videobox.conference.ui.dialog.UrlShareDialog;
import com.belrozo.videobox.conference.ui.proxy.pip.SharePipUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.DialogModel;
import com.belrozo.videobox.conference.viewmodel.model.PipLayoutModel;
import com.belrozo.videobox.conference.viewmodel.model.PresenterModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipController2;
import com.belrozo.videobox.conference.viewmodel.model.ui.ShareDialogData;
import com.belrozo.videobox.dialog.AlertDialogs;
import com.belrozo.videobox.dialog.conf.DirectShareAlert;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.utils.ZoomUiUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.utils.meeting.ShareUtils;
import com.belrozo.videobox.view.bookmark.BookmarkLauncher;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import us.zoom.core.helper.ZMLog;
import us.zoom.core.model.ZMAsyncTask;
import us.zoom.libtools.helper.OverlayPermissionHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.BrowserUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.LocalFileUtils;
import us.zoom.libtools.utils.PackageNameUtils;
import us.zoom.libtools.utils.ScopedStorageUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.ActivityResultData;
import us.zoom.proguard.ActivityStarter;
import us.zoom.proguard.PathExtensionData;
import us.zoom.proguard.PermissionChecker;
import us.zoom.proguard.PermissionHelper;
import us.zoom.proguard.PtAppShareData;
import us.zoom.proguard.ScreenCaptureUtils;
import us.zoom.proguard.ShareDialogs;
import us.zoom.proguard.WhiteboardUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.activity.ZMFileListActivity;
import us.zoom.uicommon.adapter.ZMLocalFileListAdapter;
import us.zoom.uicommon.utils.AlertUtils;
import us.zoom.uicommon.utils.FilePickerUtils;
import us.zoom.uicommon.widget.ZMToast;
import us.zoom.videomeetings.R;

/**
 * Most handlers here read the attached activity again through getAttachedActivity instead of
 * keeping the one given at attach time, and report a null or simply return when it is missing.
 */
public class ShareProxy extends SharePipUIProxy {
    /**
     * Extensions offered by the in-app file list used before Android Q; on Q and later the system
     * picker allows any type, and shareFilePath checks support afterwards through
     * MeetingUtils.isSupportedShareFile.
     */
    private static final String[] FILE_EXTENSIONS = new String[] {".jpg", ".png", ".gif", ".bmp", ".jpeg", ".pdf"};

    @Nullable
    private ZMAsyncTask<Void, Void, String> loadLocalFileTask;
    @Nullable
    private ProgressDialog loadingDialog;
    @Nullable
    private Intent pendingIntent;

    /**
     * Not set anywhere in this class. handleActivityResult reads it and resets it to false for
     * each share result that reaches an attached activity, so it applies to one result only; while
     * true, a result that would fill and show the ShareDialog shares directly instead.
     */
    public boolean markedAsGrabShare = false;

    @Override
    protected String getLogTag() {
        return "ZmConfShareUIProxy";
    }

    @Override
    public void onDestroy() {
        // The task is cancelled and its field cleared before the dialog is dismissed, so the
        // dismiss listener's own call to cancelLoadLocalFileTask finds nothing left to cancel.
        cancelLoadLocalFileTask();
        dismissLoadingDialog();
        super.onDestroy();
    }

    @Override
    public void onAttach(@NonNull ZMActivity activity) {
        // Registers four observer groups with the activity after the base attach; the last group
        // delivers the picker and permission results that the other handlers request.
        super.onAttach(activity);

        registerConfCommands(activity);
        registerConfLiveData(activity);
        registerShareObservers(activity);
        registerShareActivityRequest(activity);
    }

    /**
     * Conf commands
     **/
    private void registerConfCommands(@NonNull ZMActivity activity) {
        // Keyed by numeric conference command id; each observer reports a null instead of acting
        // when either the value or the attached activity is missing.
        SparseArray<Observer> commands = new SparseArray<>();

        /* conf status changed */
        commands.put(219, new Observer<Boolean>() {
            public void onChanged(Boolean value) {
                ZMActivity activity = getAttachedActivity();

                if (value == null || activity == null) {
                    ErrorReporter.reportNull("CMD_CONF_CALL_OUT_STATUS_CHANGED");
                } else {
                    // The Boolean is passed on as sendSharing, which decides whether the share
                    // view is reset before the share dialog is shown again.
                    handleExternalLimitStatus(activity, value);
                }
            }
        });

        /* share webinar whiteboard */
        commands.put(237, new Observer<Boolean>() {
            public void onChanged(Boolean value) {
                ZMActivity activity = getAttachedActivity();

                if (value == null || activity == null) {
                    ErrorReporter.reportNull("CMD_CONF_SHARE_WHITEBOARD_PERMISSION_CHANGED");
                } else {
                    // The value is only checked for null; true and false lead to the same call,
                    // which always passes true.
                    WhiteboardUtils.updateWhiteboardPermission(activity, true);
                }
            }
        });

        /* webinar receive user limit */
        commands.put(230, new Observer<Boolean>() {
            public void onChanged(Boolean value) {
                ZMActivity activity = getAttachedActivity();

                if (value == null || activity == null) {
                    ErrorReporter.reportNull("CMD_CONF_WEBINAR_SHARE_USER_OUT_LIMIT");
                } else {
                    AlertUtils.showAlert(activity,
                            activity.getString(R.string.zm_alert_receive_reached_max_title_329734),
                            activity.getString(R.string.zm_alert_receive_reached_max_tip_329734));
                }
            }
        });

        confUIObservers.addConfUICmds(activity, activity, commands);
    }

    /**
     * Conf live datas
     **/
    private void registerConfLiveData(@NonNull ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> confLiveDatas = new HashMap<>();

        // Any non-null value, true or false, closes the loading dialog, and the dialog's dismiss
        // listener then cancels a file copy that is still running.
        confLiveDatas.put(ZmConfLiveDataType.DISMISS_TEMP_TIPS, new Observer<Boolean>() {
            public void onChanged(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNull("DISMISS_TEMP_TIPS");
                    return;
                }

                dismissLoadingDialog();
            }
        });

        confUIObservers.addLiveDatas(activity, activity, confLiveDatas);
    }

    /**
     * Share observers
     **/
    private void registerShareObservers(@NonNull ZMActivity activity) {
        HashMap<ZmShareLiveDataType, Observer> shareObservables = new HashMap<>();

        // The option picked in the share menu arrives here and is dispatched by chooseShare.
        shareObservables.put(ZmShareLiveDataType.PRESENTER_SELECT_SHARE_CONFIRM, new Observer<ShareOptionType>() {
            public void onChanged(ShareOptionType value) {
                if (value == null) {
                    ErrorReporter.reportNull("PRESENTER_SELECT_SHARE_CONFIRM");
                    return;
                }

                chooseShare(value);
            }
        });

        shareObservables.put(ZmShareLiveDataType.PRESENTER_START_SHARE_WEBVIEW, new Observer<String>() {
            public void onChanged(String url) {
                // Only the controller is checked for null here; the url, null or not, goes to
                // shareWebview unchanged.
                PipController2 pipController = (PipController2) ConfViewModelManager.getInstance()
                        .getViewModel(getAttachedActivity(), PipLayoutModel.class.getName());

                if (pipController != null) {
                    pipController.shareWebview(url);
                } else {
                    ErrorReporter.reportNull("PRESENTER_START_SHARE_WEBVIEW");
                }
            }
        });

        shareObservables.put(ZmShareLiveDataType.PRESENTER_SHOW_SHARE_PERMISSION, new Observer<ShareDialogData>() {
            public void onChanged(ShareDialogData value) {
                FragmentActivity activity = getAttachedActivity();

                if (value == null || activity == null) {
                    ErrorReporter.reportNull("PRESENTER_SHOW_SHARE_PERMISSION");
                } else {
                    // Rebuilds the permission dialog from the posted data: share type and content
                    // at creation, then the extra type and content set on the same instance before
                    // it is shown.
                    ShareDialog dialog = ShareDialog.newInstance(value.getShareType(), value.getShareContent());
                    dialog.setExtraInfo(value.getExtraType(), value.getExtraContent());
                    dialog.show(activity.getSupportFragmentManager());
                }
            }
        });

        shareObservables.put(ZmShareLiveDataType.SHARE_CLICK_STOP_SCREEN_SHARE, new Observer<Boolean>() {
            public void onChanged(Boolean value) {
                ZMActivity activity = getAttachedActivity();

                if (value == null || activity == null) {
                    ErrorReporter.reportNull("SHARE_CLICK_STOP_SCREEN_SHARE");
                } else {
                    ConfActivityHelper.stopShare(activity);
                }
            }
        });

        shareObservables.put(ZmShareLiveDataType.SHARE_PAUSE_STATUS_CHANGED, new Observer<Boolean>() {
            public void onChanged(Boolean value) {
                ZMActivity activity = getAttachedActivity();

                if (value == null || activity == null) {
                    ErrorReporter.reportNull("SHARE_PAUSE_STATUS_CHANGED");
                } else {
                    // The preference defaults to false, so the stopped-video toast shows unless
                    // that setting has been turned on.
                    if (PreferenceUtil.readBooleanValue("sdk_enable_video_on_when_my_share", false)) {
                        // do not show tip if need start video when sharing
                        return;
                    }

                    Context context = activity.getApplicationContext();
                    String promt = activity.getString(R.string.zm_msg_share_video_stopped_promt);
                    DialogModel dialogModel = (DialogModel) ConfViewModelManager.getInstance()
                            .getViewModel(activity, DialogModel.class.getName());

                    if (dialogModel != null) {
                        // Centred while the screen itself is being shared, otherwise a null
                        // gravity, with the vertical offset taken from the dialog model's toast
                        // config; without a DialogModel no toast is shown.
                        ZMToast.show(context, promt, Toast.LENGTH_LONG,
                                (ShareSessionMgr.getInstance().isSharingScreen() ? Gravity.CENTER : null),
                                0, dialogModel.getToastConfig().getYOffset());
                    }
                }
            }
        });

        shareObservables.put(ZmShareLiveDataType.PT_START_APPSHARE, new Observer<PtAppShareData>() {
            public void onChanged(PtAppShareData value) {
                ZMActivity current = getAttachedActivity();

                // An empty or null content string counts as missing and is reported like a null
                // value; otherwise the content is what startAppShare receives.
                if (value == null || current == null || StringUtils.isEmptyOrNull(value.getContent())) {
                    ErrorReporter.reportNull("PT_START_APPSHARE");
                } else {
                    ConfActivityHelper.startAppShare(activity, value.getContent());
                }
            }
        });

        shareObservables.put(ZmShareLiveDataType.PT_ASK_SHAREFILE, new Observer<Boolean>() {
            public void onChanged(Boolean value) {
                ZMActivity activity = getAttachedActivity();

                if (value == null || activity == null) {
                    ErrorReporter.reportNull("PT_ASK_SHAREFILE");
                } else {
                    // Only the null check uses the value; the file itself is read from
                    // ConfDataHelper inside handleShareFileFromPT.
                    handleShareFileFromPT();
                }
            }
        });

        shareObservables.put(ZmShareLiveDataType.SHARE_BYPATHEXTENSION, new Observer<PathExtensionData>() {
            public void onChanged(PathExtensionData value) {
                ZMActivity activity = getAttachedActivity();

                if (value == null || activity == null) {
                    ErrorReporter.reportNull("SHARE_BYPATHEXTENSION");
                } else {
                    // isShowDialog decides whether an available ShareDialog confirms the file
                    // first or the file is shared at once.
                    shareFilePath(value.getPath(), value.isShowDialog());
                }
            }
        });

        shareObservables.put(ZmShareLiveDataType.PRESENTER_START_SHARE_SCREEN, new Observer<Intent>() {
            public void onChanged(Intent value) {
                ZMActivity activity = getAttachedActivity();

                if (value == null || activity == null) {
                    ErrorReporter.reportNull("PRESENTER_START_SHARE_SCREEN");
                } else {
                    // The Intent is forwarded as the share start intent; startScreenShare may hold
                    // it back until overlay permission is granted.
                    startScreenShare(value);
                }
            }
        });

        shareObservables.put(ZmShareLiveDataType.SHARE_SETTING_TYPE_CHANGED, new Observer<Boolean>() {
            public void onChanged(Boolean value) {
                FragmentActivity activity = getAttachedActivity();

                if (value == null || activity == null) {
                    ErrorReporter.reportNull("SHARE_SETTING_TYPE_CHANGED");
                } else {
                    // Closes both the action sheet and the share dialog so neither stays open
                    // across a share setting change.
                    ShareActionSheet.dismiss(activity.getSupportFragmentManager());
                    ShareDialog.dismissDialog(activity.getSupportFragmentManager());
                }
            }
        });

        shareObservables.put(ZmShareLiveDataType.SHARE_EVENT_MY_SHARE_STATUS_CHANGED, new Observer<Boolean>() {
            public void onChanged(Boolean value) {
                FragmentActivity activity = getAttachedActivity();

                if (value == null || activity == null) {
                    ErrorReporter.reportNull("SHARE_EVENT_MY_SHARE_STATUS_CHANGED");
                } else if (value) {
                    resetShareModel();
                    ShareUtils.onMyShareStatusChanged(activity.getSupportFragmentManager());
                }
            }
        });

        shareObservables.put(ZmShareLiveDataType.SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED, new Observer<Boolean>() {
            public void onChanged(Boolean isOtherSharing) {
                ZMActivity activity = getAttachedActivity();

                if (isOtherSharing == null || activity == null) {
                    ErrorReporter.reportNull("SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED");
                } else if (isOtherSharing) {
                    onOtherShareStarted();
                }
            }
        });

        // These go to shareUIObservers, while the activity-result observer further down is
        // registered through confUIObservers.addShareLiveDatas.
        shareUIObservers.addLiveDatas(activity, activity, shareObservables);
    }

    /**
     * Private implementation
     **/
    private void shareFilePath(String filePath, boolean showAlertDialog) {
        if (StringUtils.isEmptyOrNull(filePath))
            return;

        FragmentActivity activity = getAttachedActivity();

        if (activity == null) {
            ZoomUiUtils.reportException("Please note : Exception happens");

            return;
        }

        // Open alerts are cleared first so the format alert or the confirmation dialog below is
        // the only one showing.
        AlertDialogs.dismissAll(activity.getSupportFragmentManager());
        ShareDialog.dismissDialog(activity.getSupportFragmentManager());

        if (!MeetingUtils.isSupportedShareFile(filePath)) {
            // delete the share tmp file
            AppUtil.delShareTmp(filePath);

            AlertDialogs.showAlert(activity, activity.getSupportFragmentManager(), R.string.zm_alert_unsupported_format, true);

            return;
        }

        // With showAlertDialog set and a share dialog available, the dialog gets type 2 with the
        // path and the share goes on from there, so nothing below runs; without a dialog the
        // method falls through to a direct share.
        if (showAlertDialog) {
            ShareDialog sd = ShareDialogs.getShareDialog();

            if (sd != null) {
                sd.setShareContent(2, filePath, true);
                sd.show(activity.getSupportFragmentManager());

                return;
            }
        }

        // Clears the view and state of a running share before the new file replaces it; skipped
        // when ShareUtils reports no reset is needed or the controller is missing.
        if (ShareUtils.needResetBeforeShare()) {
            PipController2 pipController = (PipController2) ConfViewModelManager.getInstance()
                    .getViewModel(getAttachedActivity(), PipLayoutModel.class.getName());

            if (pipController != null) {
                pipController.resetShareView();
                pipController.clearShareState();
            }
        }

        // Locale.US keeps the lowercase conversion independent of the device language, so an
        // upper-case ".PDF" still matches.
        if (filePath.toLowerCase(Locale.US).endsWith(".pdf")) {
            sharePdf(filePath);
        } else {
            shareUri(Uri.fromFile(new File(filePath)));
        }
    }

    /* start app share */
    private void startShare(Intent intent) {
        // Starts sharing when ShareUtils allows it: tells the PiP controller a share is starting,
        // for a direct-share client updates the present-to-room status with 2, then hands the
        // intent to ShareSessionMgr; otherwise logs and shows the start-failure alert. A null
        // intent or missing activity does nothing.
        FragmentActivity activity = getAttachedActivity();

        if (intent == null || activity == null)
            return;

        if (ShareUtils.canStartShare()) {
            PipController2 pipModelModel = (PipController2) ConfViewModelManager.getInstance()
                    .getViewModel(activity, PipLayoutModel.class.getName());

            if (pipModelModel != null) {
                pipModelModel.onShareStarting();
            }

            if (MeetingUtils.isDirectShareClient()) {
                PresenterModel presenterModel = (PresenterModel) ConfViewModelManager.getInstance()
                        .getViewModel(activity, PresenterModel.class.getName());

                if (presenterModel != null) {
                    presenterModel.updatePresentToRoomStatus(2);
                }
            }

            ShareSessionMgr.getInstance().startShare(intent);
        } else {
            ZMLog.i(getLogTag(), "startShare is failed");

            AlertDialogs.showAlert(activity, activity.getSupportFragmentManager(),
                    R.string.zm_alert_start_share_fail, true);
        }
    }

    /* start screen share */
    private void startScreenShare(Intent intent) {
        FragmentActivity activity = getAttachedActivity();

        if (intent == null || activity == null) {
            return;
        }

        // On N and later, when the app may not draw overlays, the user is sent to the overlay
        // settings page instead and sharing waits for the 1020 result.
        if (ZmOsUtils.isAtLeastN() && !Settings.canDrawOverlays(activity)) {
            // Paired with onRequestResult in the 1020 case of handleActivityResult, where the
            // helper's isGranted can also let the share go ahead.
            if (OverlayPermissionHelper.getInstance().isEnabled()) {
                OverlayPermissionHelper.getInstance().onRequestStart(activity);
            }

            // Builds a package URI such as package:com.example.app so the settings page opens on
            // this app's own entry.
            Intent req = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + PackageNameUtils.getPackageName(activity)));

            // kept to start the share once the overlay permission result comes back
            pendingIntent = intent;
            // If the settings activity cannot be started the start-failure alert is shown;
            // pendingIntent stays stored either way.
            if (!ActivityStarter.startActivityForResult(activity, req, 1020)) {
                AlertDialogs.showAlert(activity, activity.getSupportFragmentManager(), R.string.zm_alert_start_share_fail, true);
            }

            return;
        }

        // Overlays already allowed, or a system before N: share directly.
        startShare(intent);
    }

    /* ask permission of screen share */
    private void askScreenSharePermission(@NonNull ZMActivity activity) {
        // MediaProjection exists only from Lollipop, so older systems get no prompt and no result.
        if (!ZmOsUtils.isAtLeastL()) {
            return;
        }

        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager)
                activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        // The capture intent is built once to check that some activity can handle it and again to
        // launch it; its result returns under 1013, where handleActivityResult fills the share
        // dialog or starts the screen share.
        if (mediaProjectionManager != null
                && ScreenCaptureUtils.canHandleIntent(activity, mediaProjectionManager.createScreenCaptureIntent())) {
            // A failure to start the system capture prompt is only logged, so the user sees no
            // prompt and no result arrives.
            try {
                ActivityStarter.startActivityForResult(activity, mediaProjectionManager.createScreenCaptureIntent(),
                        1013);
            } catch (Exception e) {
                ZMLog.e(getLogTag(), e, "askScreenSharePermission failed");
            }
        }
    }

    /* try to ensure audio permission */
    private void ensureAudioPermission(@NonNull ZMActivity activity, boolean callOutApproved) {
        // When shared audio is on and RECORD_AUDIO is missing, audio is requested first; the 1027
        // case of handleActivityResult calls back here with false, which goes on to the capture
        // request whatever the grant outcome.
        if (callOutApproved && !PermissionChecker.hasPermission(activity, "android.permission.RECORD_AUDIO")) {
            activity.zm_requestPermissions(new String[]{"android.permission.RECORD_AUDIO"},
                    1027);
        } else {
            askScreenSharePermission(activity);
        }
    }

    /* choose share option */
    private void chooseShare(@NonNull ShareOptionType shareOptionType) {
        // Maps a picked share option to its first step: a picker or dialog whose result returns
        // through handleActivityResult, a browser opened on a storage URL from the conference
        // context, or the screen-capture permission chain. Nothing happens without an attached
        // activity or a conference context, and an option not matched below is ignored.
        ZMActivity activity = getAttachedActivity();

        if (activity == null) {
            ErrorReporter.reportNull("chooseShare");
            return;
        }

        IDefaultConfContext confContext = ConfInstManager.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return;
        }

        if (shareOptionType == ShareOptionType.SHARE_IMAGE) {

            // The chosen image returns under 1004 and is loaded by loadLocalFile with the
            // invalid-image message.
            FilePickerUtils.selectImage(activity, R.string.zm_select_a_image,
                    1004);

        } else if (shareOptionType == ShareOptionType.SHARE_URL) {

            UrlShareDialog.show(activity.getSupportFragmentManager());

        } else if (shareOptionType == ShareOptionType.SHARE_BOOKMARK) {

            // The bookmark result returns under 1005 with the URL in the bookmark_url extra.
            BookmarkLauncher.showForResult(activity, new Bundle(),
                    1005);
        } else if (shareOptionType == ShareOptionType.SHARE_BOX) {
            // The five storage options below follow one pattern: fetch that option's URL from the
            // conference context, stop silently when it is empty or null, otherwise open it in a
            // browser.
            String name = confContext.getShareBoxFileInASUrl();

            if (StringUtils.isEmptyOrNull(name)) {
                return;
            }

            BrowserUtils.openUrl(activity, name);
        } else if (shareOptionType == ShareOptionType.SHARE_DROPBOX) {
            String name = confContext.getShareDropboxFileInASUrl();

            if (StringUtils.isEmptyOrNull(name)) {
                return;
            }

            BrowserUtils.openUrl(activity, name);
        } else if (shareOptionType == ShareOptionType.SHARE_GOOGLE_DRIVE) {
            String name = confContext.getShareGoogleDriveFileInASUrl();

            if (StringUtils.isEmptyOrNull(name)) {
                return;
            }

            BrowserUtils.openUrl(activity, name);
        } else if (shareOptionType == ShareOptionType.SHARE_MS_SHAREPOINT) {
            String name = confContext.getSharePointFileInASUrl();

            if (StringUtils.isEmptyOrNull(name)) {
                return;
            }

            BrowserUtils.openUrl(activity, name);
        } else if (shareOptionType == ShareOptionType.SHARE_ONE_DRIVE) {
            String name = confContext.getShareOneDriveFileInASUrl();

            if (StringUtils.isEmptyOrNull(name)) {
                return;
            }

            BrowserUtils.openUrl(activity, name);
        } else if (shareOptionType == ShareOptionType.SHARE_NATIVE_FILE) {
            // From Q the system document picker is used, before it the in-app file list limited to
            // FILE_EXTENSIONS; both return under 1010.
            if (ZmOsUtils.isAtLeastQ()) {
                openFilePicker(activity);
            } else {
                ZMFileListActivity.showForResult(activity, ZMLocalFileListAdapter.class,
                        1010, FILE_EXTENSIONS, null, R.string.zm_btn_share,
                        activity.getString(R.string.zm_msg_file_supported_type_prompt));
            }
        } else if (shareOptionType == ShareOptionType.SHARE_SCREEN) {
            // A regular screen share clears the custom flag and may ask for audio first when
            // shared audio is enabled.
            ShareSessionMgr.getInstance().setCustomShare(false);
            ensureAudioPermission(activity, ShareUtils.isShareAudioEnabled(activity));
        } else if (shareOptionType == ShareOptionType.SHARE_CUSTOM_SCREEN) {
            // set custom share flag
            ShareSessionMgr.getInstance().setCustomShare(true);
            // A custom share skips the audio step and asks for capture permission directly.
            askScreenSharePermission(activity);
        }
    }

    /* share url */
    private void shareBookmarkUrl(String url) {
        // Hands the URL to the PiP controller; without the controller view model the URL is
        // dropped.
        PipController2 pipModelModel = (PipController2) ConfViewModelManager.getInstance()
                .getViewModel(getAttachedActivity(), PipLayoutModel.class.getName());

        if (pipModelModel != null) {
            pipModelModel.shareUrl(url);
        }
    }

    /* ask pt share file */
    private void handleShareFileFromPT() {
        // Shares a file left waiting in ConfDataHelper. The waiting info is cleared when sharing
        // cannot happen (direct-share client, screen already shared, view-only meeting, URI
        // without a path) and after the file is passed on, but kept when there is no front
        // activity or storage permission is still being requested, so a later call can read it
        // again.
        Uri fileUri = ConfDataHelper.getInstance().getShareFleFromPT();
        if (fileUri == null) {
            return;
        }

        if (MeetingUtils.isDirectShareClient()
                || ShareSessionMgr.getInstance().isSharingScreen()) {
            ZMLog.e(getLogTag(), "onPTAskShareFile: direct share or share screen");
            ConfDataHelper.getInstance().clearShareInfoFromPT();
            return;
        }

        if (ConfInstManager.getInstance().getConfStatusObj().isViewOnlyMeeting()) {
            ZMLog.e(getLogTag(), "onPTAskShareFile: isViewOnlyMeeting");
            ConfDataHelper.getInstance().clearShareInfoFromPT();
            return;
        }

        // The front activity, not the attached one, is used for the permission request.
        ZMActivity zmActivity = ZMActivity.getFrontActivity();
        if (zmActivity == null) {
            return;
        }

        String path = fileUri.getPath();
        if (path == null) {
            ConfDataHelper.getInstance().clearShareInfoFromPT();
            return;
        }

        // When checkOrRequest reports READ_EXTERNAL_STORAGE as available the file is shared;
        // otherwise a request under 1029 is made and this call ends without sharing, leaving the
        // info stored.
        if (PermissionHelper.checkOrRequest(zmActivity, "android.permission.READ_EXTERNAL_STORAGE", 1029)) {
            ZMLog.i(getLogTag(), "onPTAskShareFile OK, showShareFileTip = " + ConfDataHelper.getInstance().isShowShareFileTip());
            // Passing true lets an available share dialog confirm the file before it is shared.
            shareFilePath(path, true);
            ConfDataHelper.getInstance().clearShareInfoFromPT();
        } else {
            ZMLog.e(getLogTag(), "onPTAskShareFile error: request storage permission");
        }
    }

    /* share pdf */
    private void sharePdf(String pdfPath) {
        // PDF paths use the controller's own PDF share; nothing happens without a controller.
        PipController2 pipCtrModel = (PipController2) ConfViewModelManager.getInstance()
                .getViewModel(getAttachedActivity(), PipLayoutModel.class.getName());

        if (pipCtrModel != null) {
            pipCtrModel.sharePdf(pdfPath);
        }
    }

    /* share uri */
    private void shareUri(Uri uri) {
        // Non-PDF files are shared as a URI through the controller; nothing happens without a
        // controller.
        PipController2 pipCtrModel = (PipController2) ConfViewModelManager.getInstance()
                .getViewModel(getAttachedActivity(), PipLayoutModel.class.getName());

        if (pipCtrModel != null) {
            pipCtrModel.shareUri(uri);
        }
    }

    private void openFilePicker(@NonNull ZMActivity activity) {
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE and any MIME type lets the user pick any
        // openable document; its content URI returns under 1010 and is copied by loadLocalFile.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");

        ActivityStarter.startActivityForResult(activity, intent,
                1010);
    }

    private void showFailedPrompt(Intent data, FragmentManager fm) {
        // Used for a canceled file-list result: shows the failed_promt extra when present, else
        // the auth-token failure text. A cancel carrying no data or no extras shows nothing.
        Context c = getAttachedActivity();

        if (data == null || c == null) {
            return;
        }

        BaseBundle bd = data.getExtras();
        if (bd == null) {
            return;
        }

        String prompt = bd.getString("failed_promt");
        if (StringUtils.isEmptyOrNull(prompt)) {
            prompt = c.getString(R.string.zm_alert_auth_token_failed_msg);
        }

        AlertDialogs.showMessage(fm, prompt, false);
    }

    private void resetShareModel() {
        // Resets the DialogModel state when own or another participant's share status changes;
        // skipped if the view model is missing.
        DialogModel dialogModel = (DialogModel) ConfViewModelManager.getInstance()
                .getViewModel(getAttachedActivity(), DialogModel.class.getName());

        if (dialogModel != null) {
            dialogModel.resetState();
        }
    }

    private void handleExternalLimitStatus(ZMActivity activity, Boolean sendSharing) {
        // Reacts to a change of the external share limit, except in silent mode or a view-only
        // meeting: stops an ongoing screen share once sharing is disabled, then closes a type 7
        // share dialog when the limit is off, or shows the share dialog again with sendSharing
        // when it is on. For example true with the limit on and a dialog available resets the
        // share view and shows the dialog, while false shows it without the reset.
        ZMLog.d(getLogTag(), "shareExternalLimitStatusChanged() called with: sendSharing = [" + sendSharing + "]");
        if (!ConfHelper.isInSilentMode() &&
                !ConfInstManager.getInstance().getConfStatusObj().isViewOnlyMeeting()) {
            if (ConfInstManager.getInstance().getShareObj().isShareDisabledByExternalLimit()
                    && ShareSessionMgr.getInstance().isSharingScreen()) {
                ConfActivityHelper.stopShare(activity);
            }
            // Read again after the possible stop above, from the same share object.
            boolean disabledExternalShare = ConfInstManager.getInstance().getShareObj().isShareDisabledByExternalLimit();
            FragmentManager tFM = activity.getSupportFragmentManager();
            if (!disabledExternalShare) {
                ShareDialog.dismissDialogOfType(tFM, 7);
            } else {
                ShareDialog sd = ShareDialogs.getShareDialog();
                if (sd != null) {
                    PipController2 pipCtrModel = (PipController2) ConfViewModelManager.getInstance()
                            .getViewModel(activity, PipLayoutModel.class.getName());

                    // Without a PiP controller the dialog is not shown at all.
                    if (pipCtrModel == null) {
                        return;
                    }
                    if (sendSharing) {
                        pipCtrModel.resetShareView();
                    }
                    sd.setSendSharing(sendSharing);
                    sd.show(tFM);
                }

            }
        }
    }

    private void onOtherShareStarted() {
        // The dialog model is reset before the activity check, so the reset happens even when
        // ShareUtils is not called.
        resetShareModel();

        FragmentActivity activity = getAttachedActivity();
        if (activity == null) {
            return;
        }

        ShareUtils.onOtherShareStatusChanged(activity.getSupportFragmentManager());
    }

    /**
     * Conf UI delegate
     **/
    private void registerShareActivityRequest(@NonNull ZMActivity activity) {
        // Single entry point for the activity and permission results this class requests; each
        // arrives as ActivityResultData and is unpacked into handleActivityResult.
        HashMap<ZmShareLiveDataType, Observer> shareObservables = new HashMap<>();

        shareObservables.put(ZmShareLiveDataType.PRESENTER_SHARE_ACTIVITY_REQUEST, new Observer<ActivityResultData>() {
            public void onChanged(ActivityResultData value) {
                ZMLog.d(getLogTag(), "onChanged: SHAREVIEW_ONACTIVITYRESULT");
                if (value == null) {
                    ErrorReporter.reportNull("SHAREVIEW_ONANNOTATEONATTENDEESTARTDRAW");
                } else {
                    handleActivityResult(value.getRequestCode(), value.getResultCode(), value.getData());
                }
            }
        });

        confUIObservers.addShareLiveDatas(activity, activity, shareObservables);
    }

    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches by request code: 1020 overlay settings, 1004 image picker, 1010 file picker,
        // 1013 screen capture, 1005 bookmark, 1027 audio permission. Codes that
        // ShareUtils.isShareRequestCode rejects are ignored here.
        if (!ShareUtils.isShareRequestCode(requestCode)) {
            return;
        }

        ZMActivity activity = getAttachedActivity();
        if (activity == null) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        // Fetched once and reused by the capture, bookmark and file cases; a null dialog makes
        // each of them share directly.
        ShareDialog sd = ShareDialogs.getShareDialog();

        // the grab-share mark only applies to this one result
        boolean markedAsGrab = markedAsGrabShare;
        markedAsGrabShare = false;

        // The grab mark is already consumed when silent mode or the direct-share check drops the
        // result.
        if (ConfHelper.isInSilentMode()) {
            ZMLog.d(getLogTag(), "onActivityResult share isInSilentMode ");
            return;
        }

        // A direct-share client that may not share gets the direct-share alert for every share
        // result, permission results included.
        if (MeetingUtils.isDirectShareClient() && !ShareUtils.canShare(activity)) {
            ZMLog.i(getLogTag(), "processShareRequest: isDirectShareClient can not share");
            DirectShareAlert.showDialog(activity.getSupportFragmentManager());
            return;
        }

        switch (requestCode) {
            case 1020:
                // Reports the return from overlay settings to the helper before checking; sharing
                // goes ahead if overlays are now allowed, the system is older than N, or the
                // helper reports a grant.
                if (OverlayPermissionHelper.getInstance().isEnabled()) {
                    OverlayPermissionHelper.getInstance().onRequestResult(activity);
                }
                if (!ZmOsUtils.isAtLeastN() || Settings.canDrawOverlays(activity)
                        || (OverlayPermissionHelper.getInstance().isEnabled() && OverlayPermissionHelper.getInstance().isGranted())) {
                    // The overlay settings result, with data or without, holds no share intent,
                    // so the one stored in startScreenShare is used.
                    startShare(pendingIntent);
                } else {
                    // On refusal a direct-share client also stops presenting to the room;
                    // otherwise nothing happens.
                    if (MeetingUtils.isDirectShareClient()) {
                        PTAppDelegation.getInstance().stopPresentToRoom(true);
                    }
                }
                break;

            case 1004:

                // A canceled image pick is ignored without a prompt.
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }

                loadLocalFile(data, fm, sd, markedAsGrab, R.string.zm_alert_invalid_image);
                break;

            case 1010:
                // For the file picker a cancel may carry a failure message in its extras, shown by
                // showFailedPrompt.
                if (resultCode == Activity.RESULT_OK) {
                    loadLocalFile(data, fm, sd, markedAsGrab, R.string.zm_alert_invlid_url);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    showFailedPrompt(data, fm);
                }
                break;
            case 1013:
                // A declined capture prompt also stops presenting to the room for a direct-share
                // client.
                if (resultCode != Activity.RESULT_OK) {
                    ZMLog.d(getLogTag(), "onActivityResult REQUEST_SHARE_SCREEN_PERMISSION no ok ");
                    if (MeetingUtils.isDirectShareClient()) {
                        PTAppDelegation.getInstance().stopPresentToRoom(true);
                    }
                } else if (sd != null && !markedAsGrab) {
                    sd.setShareIntent(4, data);
                    sd.show(fm);
                    ZMLog.d(getLogTag(), "onActivityResult dialog.show !bMarkedAsGrabShare ");
                } else {
                    startScreenShare(data);
                }
                break;
            case 1005:
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                if (data == null) {
                    break;
                }

                BaseBundle bd = data.getExtras();

                if (bd == null) {
                    break;
                }

                String url = bd.getString("bookmark_url");
                // Whitespace-only URLs count as empty: "  " trims to "" and shows the invalid-URL
                // alert.
                if (url == null || "".equals(url.trim())) {
                    AlertDialogs.showAlert(activity, fm, R.string.zm_alert_invlid_url, true);
                    break;
                }
                // Same choice as the capture case: the dialog gets type 3 unless the result is
                // grab-marked or there is no dialog, in which case the URL is shared directly.
                if (sd != null) {
                    if (!markedAsGrab) {
                        sd.setShareContent(3, url, true);
                        sd.show(fm);
                        break;
                    }
                }
                shareBookmarkUrl(url);

                break;

            case 1027:
                // The grant outcome and resultCode are not checked; the chain moves straight on to
                // the capture request.
                ensureAudioPermission(activity, false);
                break;
        }
    }

    private void loadLocalFile(Intent data, FragmentManager fm, ShareDialog sd, boolean markedAsGrab, int errorStringId) {
        // Resolves a picker result to a local path off the main thread: a content URI is copied
        // into the share temp directory, while a result without a URI supplies the path in its
        // selected_file_path extra. The path then goes to the share dialog or straight to
        // shareFilePath.
        final ZMActivity activity = getAttachedActivity();

        if (data == null || activity == null) {
            return;
        }

        // Read once before the task so the background and UI callbacks use the same URI.
        final Uri dataUri = data.getData();

        loadLocalFileTask = new ZMAsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                ZMLog.d(getLogTag(), "mTaskLoadLocalFile doInBackground");
                String path = null;
                if (dataUri != null) {
                    // On Q and later with scoped storage the thread waits one second before
                    // copying; an interruption during the wait ends the task with a null path.
                    if (ZmOsUtils.isAtLeastQ() && ScopedStorageUtils.isScopedStorage(activity)) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            ZMLog.e(getLogTag(), e, "mTaskLoadLocalFile sleep error");
                            return null;
                        }
                    }

                    // Checked after the wait so a load cancelled in the meantime skips the copy.
                    if (isCancelled()) {
                        ZMLog.e(getLogTag(), "mTaskLoadLocalFile isCancelled, path=null");
                        return null;
                    }
                    path = LocalFileUtils.copyToLocalFile(activity, dataUri, AppUtil.getShareTmpPath());
                } else {
                    BaseBundle bd = data.getExtras();
                    if (bd != null) {
                        path = bd.getString("selected_file_path");
                    }
                }

                return path;
            }

            @Override
            protected void onPostExecute(String path) {
                ZMLog.d(getLogTag(), "mTaskLoadLocalFile onPostExecute");
                // Cleared before the dialog closes so the dismiss listener's call to
                // cancelLoadLocalFileTask finds no task and returns at once.
                loadLocalFileTask = null;

                dismissLoadingDialog();

                // isInvalidFile gets both the path and the source URI; on failure the caller's
                // message, image or URL, is shown.
                if (LocalFileUtils.isInvalidFile(path, dataUri)) {
                    AlertDialogs.showAlert(activity, fm, errorStringId, true);
                } else {
                    // A present, unmarked share dialog confirms the file as type 2; otherwise
                    // shareFilePath gets false and shares without another dialog.
                    if (sd != null) {
                        if (!markedAsGrab) {
                            sd.setShareContent(2, path, true);
                            sd.show(fm);
                            return;
                        }
                    }
                    shareFilePath(path, false);
                }
            }

            @Override
            protected void onCancelled() {
                // Closes the dialog; its listener's later cancelLoadLocalFileTask then finds the
                // task null or already cancelled and only clears the field.
                super.onCancelled();

                dismissLoadingDialog();

                ZMLog.d(getLogTag(), "mTaskLoadLocalFile onCancelled");
            }

            protected void onPreExecute() {
                ZMLog.d(getLogTag(), "mTaskLoadLocalFile onPreExecute");
                super.onPreExecute();

                // The dialog is tied to this task: cancelling or dismissing it cancels the task
                // through its listeners.
                showLoadingDialog();
            }
        };

        loadLocalFileTask.execute();
    }

    private void cancelLoadLocalFileTask() {
        // May be called repeatedly, as from both dialog listeners and onDestroy: a null field
        // returns at once, an already cancelled task is only forgotten, and a live one is
        // cancelled with cancel(true) and then forgotten.
        if (this.loadLocalFileTask == null) {
            return;
        }

        if (loadLocalFileTask.isCancelled()) {
            loadLocalFileTask = null;

            return;
        }

        ZMLog.d(getLogTag(), "cancleLoadLocalFileTask");
        loadLocalFileTask.cancel(true);
        loadLocalFileTask = null;
    }

    private void showLoadingDialog() {
        // Builds a fresh indeterminate, cancelable progress dialog for each load; both its cancel
        // and dismiss listeners cancel the copy task and clear the field, so closing the dialog by
        // any route, the back key included, stops the load.
        ZMLog.d(getLogTag(), "mDlgLoadingToShare show");

        Context c = getAttachedActivity();
        if (c == null) {
            ZoomUiUtils.reportException("Please note : Exception happens");

            return;
        }

        loadingDialog = new ProgressDialog(c);
        loadingDialog.setIndeterminate(true);
        loadingDialog.setMessage(c.getString(R.string.zm_msg_loading));
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ZMLog.d(getLogTag(), "mDlgLoadingToShare onCancel");
                cancelLoadLocalFileTask();

                loadingDialog = null;
            }
        });

        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ZMLog.d(getLogTag(), "mDlgLoadingToShare onDismiss");
                cancelLoadLocalFileTask();

                loadingDialog = null;
            }
        });

        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        // Only calls dismiss; the field is cleared by the dismiss listener set in
        // showLoadingDialog, not here.
        if (loadingDialog == null) {
            return;
        }

        ZMLog.d(getLogTag(), "mDlgLoadingToShare dismiss");
        loadingDialog.dismiss();
    }
}
