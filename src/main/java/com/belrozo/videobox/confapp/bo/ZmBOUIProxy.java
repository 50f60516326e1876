/*
 * Connects a ZMActivity to the breakout-room (BO) view model and turns its LiveData events into
 * dialogs and fragments on that activity. attach stores the activity weakly and runs init, which
 * registers one observer per view-model stream; each observer reports and drops a null value, then
 * either hands the value back to the view model or calls one of the private show or clear methods
 * here. Fragment dialogs are found by tag before being shown so repeated events do not stack
 * copies, while plain alert dialogs are held in fields and replaced or nulled. clearAllBOUI tears
 * all of these down and is also run before the stop-request and time-up flows. attach must come
 * before any event is expected, and after dettach the UI handlers return early because getActivity
 * yields null.
 */
package com.belrozo.videobox.confapp.bo;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.confapp.bo.model.ZmBOStartRequestInfo;
import com.belrozo.videobox.confapp.bo.model.ZmBoStartRequestUIInfo;
import com.belrozo.videobox.confapp.bo.utils.ZmBOExternalUtil;
import com.belrozo.videobox.confapp.bo.view.ZmBOMeetingEndDialogFragment;
import com.belrozo.videobox.confapp.bo.view.ZmBORoomSelectFragment;
import com.belrozo.videobox.confapp.bo.view.ZmBOStartRequestDialog;
import com.belrozo.videobox.confapp.bo.view.ZmTabletBORoomSelectFragment;
import com.belrozo.videobox.conference.helper.ConfHelper;

import java.lang.ref.WeakReference;

import us.zoom.bridge.template.AttendeeStatus;
import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.DefaultValues;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.module.ZmModules;
import us.zoom.module.data.types.ZmBOExternalMsgType;
import us.zoom.proguard.BOHelper;
import us.zoom.proguard.MessageDispatcher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class ZmBOUIProxy {

    /**
     * Fragment tag of the leave-BO countdown dialog; it is public, so code outside this class can
     * look that dialog up by the same tag.
     */
    public static final String BO_MEETING_LEAVE_BO_TAG = "bo_leave_bo_tag";
    /**
     * Fragment tags like this one serve two jobs: the show methods look them up to avoid opening a
     * second copy, and clearAllBOUI looks them up to dismiss whatever is open.
     */
    private static final String BO_MEETING_END_ALL_BO_IN_BO_TAG = "bo_end_all_bo_in_bo_tag";
    private static final String BO_MEETING_END_ALL_BO_IN_MASTER_TAG =
            "bo_end_all_bo_in_master_tag";
    private static final String BO_MEETING_INVITE_RETURN_TO_MAINSESSION_TAG =
            "bo_invite_return_to_main_session_tag";
    private static final String TAG = "ZmBOUIProxy";


    /**
     * Held weakly so this proxy does not keep a finished activity alive; every method that touches
     * UI reads it through getActivity and returns when it is null.
     */
    private WeakReference<ZMActivity> mActivityWeakReference;
    /**
     * Obtained in init from a ViewModelProvider keyed by the activity, so it is the same instance
     * any other code gets for ZmBOViewModel from that activity.
     */
    private ZmBOViewModel mViewModel;

    @Nullable
    private ZMAlertDialog mBOHelpDialog = null;  //Asks the attendee in BO whether to request help
    @Nullable
    private ZMAlertDialog mBOCannotForHelpDialog = null;  //Tells the attendee that the host cannot help
    /**
     * Holds the "BO has been ended" alert; showBOMeetingHasEndedDialog replaces it, and it is
     * nulled by its OK button or by clearAllBOUI.
     */
    @Nullable
    private ZMAlertDialog mBOControllerHasEndedDialog = null;
    @Nullable
    private ZMAlertDialog mBOTimeUpForHostDialog = null;  //Shown to the host when the BO run time is up

    /**
     * init runs on every call, so each attach registers a fresh set of observers on the view model
     * for this activity.
     */
    public void attach(ZMActivity activity) {
        ZMLog.d(TAG, "attach() called with: activity = [" + activity + "]");
        mActivityWeakReference = new WeakReference<>(activity);
        init();
    }

    /**
     * Only the reference is cleared; the observers stay tied to the activity lifecycle, and the
     * handlers that show UI return early because getActivity now yields null.
     */
    public void dettach() {
        ZMLog.d(TAG, "dettach: ");
        if (mActivityWeakReference != null) {
            mActivityWeakReference.clear();
        }
        mActivityWeakReference = null;
    }

    /**
     * Returns null before attach, after dettach, or once the activity has been garbage collected.
     */
    public ZMActivity getActivity() {
        return mActivityWeakReference != null ? mActivityWeakReference.get() : null;
    }

    /**
     * NewInstanceFactory builds ZmBOViewModel through its no-argument constructor; with the
     * activity as owner, a later init for the same activity gets the existing instance back.
     */
    private void init() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            ErrorReporter.report("init");
            return;
        }
        final ViewModelProvider viewModelProvider =
                new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory());
        mViewModel = viewModelProvider.get(ZmBOViewModel.class);
        // Observers bound to the activity as LifecycleOwner receive values only while it is at
        // least started and are removed when it is destroyed, so no manual unregistering is
        // needed.
        mViewModel.getMasterConfHostOrBocontrolChanged().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ZMLog.d(TAG, "getMasterConfHostOrBocontrolChanged onChanged: ");
                if (aBoolean == null) {
                    ErrorReporter.report("getMasterConfHostOrBocontrolChanged");
                    return;
                }
                // The Boolean itself is not read; any non-null emission triggers the check.
                if (mViewModel != null) {
                    mViewModel.checkHideNewAttendeeWaitUnAssigned();
                }
            }
        });
        mViewModel.getShowEndAllBoDialogInMasterConf().observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                ZMLog.d(TAG, "getShowEndAllBoDialogInMasterConf onChanged: ");
                if (integer == null) {
                    ErrorReporter.report("getShowEndAllBoDialogInMasterConf");
                    return;
                }
                showEndAllBODialogInMasterConf(integer);
            }
        });
        // The Integer is passed as the BO run time, which showBORunTimeUpDialog turns into whole
        // minutes.
        mViewModel.getShowBoRuntimeUpDialogimeUpDialog().observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                ZMLog.d(TAG, "getShowBoRuntimeUpDialogimeUpDialog onChanged: ");
                if (integer == null) {
                    ErrorReporter.report("getShowBoRuntimeUpDialogimeUpDialog");
                    return;
                }
                showBORunTimeUpDialog(integer);
            }
        });
        // The raw stopping tick is handed back to the view model; the countdown dialog is driven
        // separately by the getShowBoStoppingTick observer below.
        mViewModel.getOnBoStoppingTick().observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                ZMLog.d(TAG, "getOnBostoppingTick onChanged: ");
                if (integer == null) {
                    ErrorReporter.report("getOnBostoppingTick");
                    return;
                }
                if (mViewModel != null) {
                    mViewModel.onBOStoppingTick(integer);
                }
            }
        });
        mViewModel.getShowBoStoppingTick().observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                ZMLog.d(TAG, "getOnBostoppingTick onChanged: ");
                if (integer == null) {
                    ErrorReporter.report("getOnBostoppingTick");
                    return;
                }
                showBOStoppingTick(integer);
            }
        });
        mViewModel.getBoStartRequest().observe(activity, new Observer<ZmBOStartRequestInfo>() {
            @Override
            public void onChanged(ZmBOStartRequestInfo zmBOStartRequestInfo) {
                ZMLog.d(TAG, "getBoStartRequest onChanged: ");
                if (zmBOStartRequestInfo == null) {
                    ErrorReporter.report("getBoStartRequest");
                    return;
                }
                // A start request carrying a BO session only drops the reference to the host's
                // time-up alert without dismissing it, so a later time-up event is no longer
                // blocked by the non-null check in showBORunTimeUpDialog.
                if (zmBOStartRequestInfo.getBoSession() != null) {
                    mBOTimeUpForHostDialog = null;
                }
                if (mViewModel != null) {
                    mViewModel.onBOStartRequest(zmBOStartRequestInfo);
                }
            }
        });
        mViewModel.getShowBoSwitchRequestedUI().observe(activity, new Observer<ZmBoStartRequestUIInfo>() {
            @Override
            public void onChanged(ZmBoStartRequestUIInfo zmBOStartRequestUIInfo) {
                ZMLog.d(TAG, "getShowBoSwitchRequestedUI onChanged: ");
                if (zmBOStartRequestUIInfo == null) {
                    ErrorReporter.report("getShowBoSwitchRequestedUI");
                    return;
                }
                showBOSwitchRequestedUI(zmBOStartRequestUIInfo);
            }
        });
        // The value is the number of seconds to wait before leaving; zero or less makes
        // onBOStopRequestReceived leave at once.
        mViewModel.getBoStopRequest().observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer waitSeconds) {
                ZMLog.d(TAG, "getBoStopRequest onChanged: ");
                if (waitSeconds == null) {
                    ErrorReporter.report("getBoStopRequest");
                    return;
                }
                onBOStopRequestReceived(waitSeconds);
            }
        });
        mViewModel.getBoHelpRequestHandle().observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer result) {
                ZMLog.d(TAG, "getBoHelpRequestHandle onChanged: ");
                if (result == null) {
                    ErrorReporter.report("getBoHelpRequestHandle");
                    return;
                }
                if (mViewModel != null) {
                    mViewModel.onBOHelpRequestHandleResult(result);
                }
            }
        });
        // Any non-null value, true or false, shows the dialog.
        mViewModel.getShowHostCannotForHelpDialog().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ZMLog.d(TAG, "getShowHostCannotForHelpDialog onChanged: ");
                if (aBoolean == null) {
                    ErrorReporter.report("getShowHostCannotForHelpDialog");
                    return;
                }
                hostCannotForHelpDialog();
            }
        });
        mViewModel.getBoSwitchRequest().observe(activity, new Observer<ZmBOStartRequestInfo>() {
            @Override
            public void onChanged(ZmBOStartRequestInfo zmBoStartRequestInfo) {
                ZMLog.d(TAG, "getBoSwitchRequest onChanged: ");
                if (zmBoStartRequestInfo == null) {
                    ErrorReporter.report("getBoSwitchRequest");
                    return;
                }
                if (mViewModel != null) {
                    mViewModel.onBOSwitchRequested(zmBoStartRequestInfo);
                }
            }
        });
        mViewModel.getBoReturnToMainSession().observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer s) {
                ZMLog.d(TAG, "onChanged: getBoReturnToMainSession");
                if (s == null) {
                    ErrorReporter.report("getBoReturnToMainSession");
                    return;
                }
                onBOReturnToMainSession(s);
            }
        });

        // activity1 only confirms that the weak reference still resolves; the fragment is shown on
        // the activity captured when init ran.
        mViewModel.getShowBORoomSelectFragment().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ZMLog.d(TAG, "getShowBORoomSelectFragment onChanged: ");
                if (aBoolean == null) {
                    ErrorReporter.report("getShowBORoomSelectFragment");
                    return;
                }
                ZMActivity activity1 = getActivity();
                if (activity1 != null) {
                    showBORoomSelectFragment(activity);
                } else {
                    ErrorReporter.report("getShowBORoomSelectFragment activity1");
                }
            }
        });
        // As with the other Boolean streams, false opens the dialog just as true does.
        mViewModel.getShowBOHelpDialog().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                ZMLog.d(TAG, "getShowBOHelpDialog onChanged: ");
                if (s == null) {
                    ErrorReporter.report("getShowBOHelpDialog");
                    return;
                }
                showBORequestHelpDialog();
            }
        });
        mViewModel.getShowBOMeetingHasEndDialog().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                ZMLog.d(TAG, "onChanged: getShowBOMeetingHasEndDialog");
                if (s == null) {
                    ErrorReporter.report("getShowBOMeetingHasEndDialog");
                    return;
                }
                showBOMeetingHasEndedDialog();
            }
        });
        // Any non-null emission closes every BO dialog this class knows about.
        mViewModel.getCloseAllBOUI().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ZMLog.d(TAG, "onChanged: getCloseAllBOUI");
                if (aBoolean == null) {
                    ErrorReporter.report("getCloseAllBOUI");
                    return;
                }
                clearAllBOUI();
            }
        });
        mViewModel.getNeedPromptViewBOActDisclaimerDialog().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                ZMLog.d(TAG, "onChanged: getNeedPromptViewBOActDisclaimerDialog");
                if (s == null) {
                    ErrorReporter.report("getNeedPromptViewBOActDisclaimerDialog");
                    return;
                }
                checkNeedPromptViewBOActDisclaimer();
            }
        });

    }

    /**
     * ConfHelper decides whether the disclaimer is due; nothing is shown when the activity is
     * gone.
     */
    private void checkNeedPromptViewBOActDisclaimer() {
        if (ConfHelper.shouldShowBOActDisclaimer()) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            ZmBOExternalUtil.showBOActDisclaimerDialog(activity.getSupportFragmentManager());
        }
    }


    /**
     * s is an id that BOHelper.getNameById turns into a name, which is passed with false and 2 to
     * the end-dialog fragment; if a dialog under the return-to-main tag already exists, the new
     * event is dropped so copies do not stack.
     */
    private void onBOReturnToMainSession(int s) {
        ZMLog.d(TAG, "onBOReturnToMainSession: ");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String s1 = BOHelper.getNameById(s);
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Fragment fragmentByTag =
                supportFragmentManager.findFragmentByTag(BO_MEETING_INVITE_RETURN_TO_MAINSESSION_TAG);
        if (fragmentByTag instanceof ZmBOMeetingEndDialogFragment) {
            return;
        }
        ZmBOMeetingEndDialogFragment.showDialogFragment(
                supportFragmentManager,
                s1, false, 2,
                BO_MEETING_INVITE_RETURN_TO_MAINSESSION_TAG);
    }

    /**
     * Stale BO dialogs and tips are cleared before the meeting check, so they go away even when
     * this client is not in a BO meeting; inside one, 0 seconds calls leaveBO with no dialog,
     * while 30 opens the countdown dialog with 30, true and 0 unless one is already open under the
     * leave tag.
     */
    private void onBOStopRequestReceived(int waitSeconds) {
        ZMLog.i(TAG, "onBOStopRequestReceived start waitSeconds=%d", waitSeconds);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        clearAllBOUI();

        clearBOTips();

        if (!ConfHelper.isInBOMeeting()) {
            return;
        }

        if (waitSeconds <= 0) {
            BOHelper.leaveBO();
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        //show dialog for leaving bo
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(BO_MEETING_LEAVE_BO_TAG);
        if (fragmentByTag instanceof ZmBOMeetingEndDialogFragment) {
            return;
        }
        ZmBOMeetingEndDialogFragment.showDialogFragment(
                fragmentManager,
                waitSeconds, true, 0,
                BO_MEETING_LEAVE_BO_TAG);
        ZMLog.i(TAG, "onBOStopRequestReceived end");
    }

    /**
     * Any earlier copy is dismissed so only one shows; the dialog is not cancelable, so only OK
     * closes it, and that also clears the field.
     */
    private void showBOMeetingHasEndedDialog() {
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            return;
        }

        if (mBOControllerHasEndedDialog != null
                && mBOControllerHasEndedDialog.isShowing()) {
            mBOControllerHasEndedDialog.dismiss();
        }
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(zmActivity)
                .setMessage(R.string.zm_bo_msg_been_ended)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mBOControllerHasEndedDialog = null;
                            }
                        });
        mBOControllerHasEndedDialog = builder.create();
        mBOControllerHasEndedDialog.show();
    }

    /**
     * Dispatches a clear-tips message addressed by the ordinals of the BO module and the message
     * type with no payload, so the receiver matches on enum positions rather than names.
     */
    private void clearBOTips() {
        MessageDispatcher.getInstance()
                .dispatch(new AttendeeStatus(ZmModules.MODULE_BO.ordinal(),
                        ZmBOExternalMsgType.EXT_MSG_BO_CLEAR_BO_TIPS.ordinal(), null));
    }

    /**
     * First dismisses each tagged fragment dialog that has the expected type, then each held
     * alert, and nulls all four alert fields so the next show call starts fresh.
     */
    private void clearAllBOUI() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // The start-request dialog is looked up by its class name, the same tag
        // showBOSwitchRequestedUI uses.
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(ZmBOStartRequestDialog.class.getName());
        if (fragmentByTag instanceof ZmBOStartRequestDialog) {
            ((ZmBOStartRequestDialog) fragmentByTag).dismiss();
        }
        fragmentByTag = fragmentManager.findFragmentByTag(BO_MEETING_LEAVE_BO_TAG);
        if (fragmentByTag instanceof ZmBOMeetingEndDialogFragment) {
            ((ZmBOMeetingEndDialogFragment) fragmentByTag).dismiss();
        }
        fragmentByTag = fragmentManager.findFragmentByTag(BO_MEETING_END_ALL_BO_IN_BO_TAG);
        if (fragmentByTag instanceof ZmBOMeetingEndDialogFragment) {
            ((ZmBOMeetingEndDialogFragment) fragmentByTag).dismiss();
        }
        fragmentByTag = fragmentManager.findFragmentByTag(BO_MEETING_END_ALL_BO_IN_MASTER_TAG);
        if (fragmentByTag instanceof ZmBOMeetingEndDialogFragment) {
            ((ZmBOMeetingEndDialogFragment) fragmentByTag).dismiss();
        }
        fragmentByTag = fragmentManager.findFragmentByTag(BO_MEETING_INVITE_RETURN_TO_MAINSESSION_TAG);
        if (fragmentByTag instanceof ZmBOMeetingEndDialogFragment) {
            ((ZmBOMeetingEndDialogFragment) fragmentByTag).dismiss();
        }
        if (mBOHelpDialog != null && mBOHelpDialog.isShowing()) {
            mBOHelpDialog.dismiss();
        }
        // Nulled even when the dialog was not showing, so a dialog that is no longer shown does
        // not keep blocking or being referenced.
        mBOHelpDialog = null;

        if (mBOTimeUpForHostDialog != null && mBOTimeUpForHostDialog.isShowing()) {
            mBOTimeUpForHostDialog.dismiss();
        }
        mBOTimeUpForHostDialog = null;
        if (mBOCannotForHelpDialog != null && mBOCannotForHelpDialog.isShowing()) {
            mBOCannotForHelpDialog.dismiss();
        }
        mBOCannotForHelpDialog = null;
        if (mBOControllerHasEndedDialog != null && mBOControllerHasEndedDialog.isShowing()) {
            mBOControllerHasEndedDialog.dismiss();
        }
        mBOControllerHasEndedDialog = null;
    }

    /**
     * Replaces any showing copy; Cancel only forgets the dialog, while the ask-for-help button
     * calls BOHelper.requestHelp before forgetting it.
     */
    private void showBORequestHelpDialog() {
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            return;
        }

        if (mBOHelpDialog != null && mBOHelpDialog.isShowing()) {
            mBOHelpDialog.dismiss();
        }
        ZMAlertDialog.Builder builder =
                new ZMAlertDialog.Builder(zmActivity)
                        .setMessage(R.string.zm_bo_msg_ask_for_help)
                        .setCancelable(false)
                        .setNegativeButton(R.string.zm_btn_cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mBOHelpDialog = null;
                                    }
                                }).setPositiveButton(R.string.zm_bo_btn_ask_for_help,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        BOHelper.requestHelp();
                                        mBOHelpDialog = null;
                                    }
                                });
        mBOHelpDialog = builder.create();
        mBOHelpDialog.show();
    }

    /**
     * Returns early while a time-up alert is held, so at most one exists; Keep open leaves the
     * field set, so later time-up events are ignored until clearAllBOUI or a start request with a
     * session resets it.
     */
    private void showBORunTimeUpDialog(int scheduleTime) {
        ZMLog.d(TAG, "showBORunTimeUpDialog() called with: scheduleTime = [" + scheduleTime + "]");

        if (mBOTimeUpForHostDialog != null) {
            return;
        }
        Context context = getActivity();
        if (context == null) {
            return;
        }

        // Other BO dialogs and tips are cleared first so the time-up alert is the only BO prompt
        // on screen; clearAllBOUI also nulls this alert's field, which is already null here.
        clearAllBOUI();

        clearBOTips();

        // Integer division truncates, so a scheduleTime of 1800 gives 30, 90 gives 1, and anything
        // under 60 gives 0.
        final int mins = scheduleTime / 60;

        String msg = context.getResources()
                .getString(R.string.zm_bo_msg_time_up_notification_34298, mins);

        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(context)
                .setMessageText(msg).setCancelable(false)
                .setNegativeButton(R.string.zm_btn_keep_open_34298,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .setPositiveButton(R.string.zm_btn_close_now_34298,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                // Close now ends all BOs through the view model, then forgets the
                                // alert so the next time-up event can show again.
                                if (mViewModel != null) {
                                    mViewModel.endAllBO();
                                }
                                mBOTimeUpForHostDialog = null;
                            }
                        });


        mBOTimeUpForHostDialog = builder.create();
        mBOTimeUpForHostDialog.show();

        ZMLog.d(TAG, "showBORunTimeUpDialog end ");
    }

    /**
     * The first tick opens the countdown dialog and sets the view-model flag; later ticks find it
     * by tag and only update its seconds, for example 60 opens it and 59 updates it. If it was
     * closed while the flag is still set, later ticks do not reopen it.
     */
    private void showBOStoppingTick(int leftSeconds) {
        if (mViewModel == null) {
            return;
        }
        ZMLog.d(TAG, "showBOStoppingTick() called with: leftSeconds = [" + leftSeconds + "]");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragmentByTag = fragmentManager
                .findFragmentByTag(BO_MEETING_END_ALL_BO_IN_BO_TAG);
        if (fragmentByTag instanceof ZmBOMeetingEndDialogFragment) {
            ((ZmBOMeetingEndDialogFragment) fragmentByTag).updateWaitingSeconds(leftSeconds);
        } else {
            if (!mViewModel.ismBOControllerStopTickStarted()) {
                ZmBOMeetingEndDialogFragment.showDialogFragment(fragmentManager,
                        leftSeconds, false,
                        0,
                        BO_MEETING_END_ALL_BO_IN_BO_TAG);
            }
        }
        // Set after either branch, so the flag is true from the first tick on.
        mViewModel.setmBOControllerStopTickStarted(true);
    }

    /**
     * Any open start-request dialog is dismissed and a new one is shown for the bid and master
     * name in the latest request.
     */
    private void showBOSwitchRequestedUI(ZmBoStartRequestUIInfo startRequestUIInfo) {
        ZMLog.d(TAG,
                "showBOSwitchRequestedUI() called with: startRequestUIInfo = [" + startRequestUIInfo + "]");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(ZmBOStartRequestDialog.class.getName());
        if (fragmentByTag instanceof ZmBOStartRequestDialog) {
            ((ZmBOStartRequestDialog) fragmentByTag).dismiss();
        }
        ZmBOStartRequestDialog.showDialog(fragmentManager,
                startRequestUIInfo.getBid(), startRequestUIInfo.getMasterName());
    }

    /**
     * Same pattern as the help dialog: dismiss any showing copy, build a non-cancelable alert, and
     * clear the field when OK is pressed.
     */
    private void hostCannotForHelpDialog() {
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            return;
        }

        if (mBOCannotForHelpDialog != null && mBOCannotForHelpDialog.isShowing()) {
            mBOCannotForHelpDialog.dismiss();
        }
        mBOCannotForHelpDialog =
                new ZMAlertDialog.Builder(zmActivity).setMessage(R.string.zm_bo_msg_host_cannot_help)
                        .setCancelable(false)
                        .setPositiveButton(R.string.zm_btn_ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mBOCannotForHelpDialog = null;
                                    }
                                })
                        .create();
        mBOCannotForHelpDialog.show();
    }


    /**
     * If the master-conference end-all dialog is already open, the new event is dropped, and the
     * open dialog keeps its original waiting time rather than taking stopWaitingTime.
     */
    private void showEndAllBODialogInMasterConf(int stopWaitingTime) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZMLog.d(TAG,
                "showEndAllBODialogInMasterConf() called with: stopWaitingTime = [" + stopWaitingTime + "]");
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragmentByTag =
                fragmentManager.findFragmentByTag(BO_MEETING_END_ALL_BO_IN_MASTER_TAG);
        if (fragmentByTag instanceof ZmBOMeetingEndDialogFragment) {
            return;
        }
        // Passes the waiting time with true and 1 under the master-conference tag so clearAllBOUI
        // can find and dismiss it later.
        ZmBOMeetingEndDialogFragment.showDialogFragment(fragmentManager, stopWaitingTime, true,
                1,
                BO_MEETING_END_ALL_BO_IN_MASTER_TAG);
    }

    /**
     * DefaultValues.isTablet picks the tablet dialog or the phone fragment; both are shown on the
     * support fragment manager of the given activity.
     */
    private void showBORoomSelectFragment(ZMActivity zmActivity) {
        ZMLog.d(TAG, "showBORoomSelectFragment: ");
        if (DefaultValues.isTablet(zmActivity)) {
            //is tablet
            ZmTabletBORoomSelectFragment.showTabletDialog(zmActivity.getSupportFragmentManager());
        } else {
            ZmBORoomSelectFragment.showNow(zmActivity.getSupportFragmentManager());
        }
    }
}
