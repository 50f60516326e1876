/*
 * Runs the in-meeting screen on foldable and regular devices: onCreate picks a tablet or phone
 * layout, initView binds the root, control, content and foldable views, and initData connects the
 * shared conference view model and subscribes the activity to its live data streams. Those streams
 * drive view-mode switches (switchViewTo), full UI refreshes from the PipViewModel's ConfViewState
 * (updateUIStatus), dialogs and leave handling. Between onStart and onStop a WindowInfoTracker
 * listener delivers fold posture, which goes both to the foldable layout and to the DialogModel.
 * initView must run before initData, because the first refresh reads the views it binds. onDestroy
 * undoes the registrations made in initData.
 */
package com.belrozo.videobox.conference.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;
import androidx.window.layout.DisplayFeature;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowLayoutInfo;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZmPollingActivity;
import com.belrozo.videobox.confapp.gr.CmmGREventSink;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMRequestPermissionWrapper;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.GrManager;
import com.belrozo.videobox.conference.module.PendingActionManager;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.helper.AttendeeValue;
import com.belrozo.videobox.conference.ui.container.AbstractContainer;
import com.belrozo.videobox.conference.ui.container.ConfStateContainer;
import com.belrozo.videobox.conference.ui.container.RejoinPanelContainer;
import com.belrozo.videobox.conference.ui.proxy.ConfEventProxy;
import com.belrozo.videobox.conference.ui.tip.ConfTip;
import com.belrozo.videobox.conference.ui.view.ZmBaseMainControlLayout;
import com.belrozo.videobox.conference.ui.view.ZmMainContentLayout;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.model.CallConnectingModel;
import com.belrozo.videobox.conference.viewmodel.model.DialogModel;
import com.belrozo.videobox.conference.viewmodel.model.GeneralModel;
import com.belrozo.videobox.conference.viewmodel.model.LeaveModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.SettingModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.UserUiEventsInfo;
import com.belrozo.videobox.dialog.GdprConfirmDialog;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.util.MessageStateUtil;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import us.zoom.core.event.EventAction;
import us.zoom.core.event.IUIElement;
import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.lifecycle.ZmLiveData;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.DefaultValues;
import us.zoom.libtools.utils.DisplayUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.OsUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.ConfActivityRegistry;
import us.zoom.proguard.ConfLeaveHost;
import us.zoom.proguard.ConfLeaveUtil;
import us.zoom.proguard.ConfUITracker;
import us.zoom.proguard.ConfViewState;
import us.zoom.proguard.FoldableMockUtils;
import us.zoom.proguard.IConfActivity;
import us.zoom.proguard.MoveGrResultInfo;
import us.zoom.proguard.Paddings;
import us.zoom.proguard.StatusBarUtils;
import us.zoom.proguard.UserStatusInfo;
import us.zoom.proguard.WaitingLeaveGrDialog;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.widget.view.ZmFoldableLayout;
import us.zoom.videomeetings.R;

/**
 * The activity is also a ConfLeaveHost and an IConfActivity, so helper and registry code can drive
 * it through those interfaces.
 */
public class ZmFoldableConfActivity extends ZmBaseConfActivity implements IConfActivity {
    private static final String TAG = "ZmFoldableConfActivity";

    /**
     * Set once in initData from ConfViewModelManager. It stays null if the manager returns
     * nothing; most methods then report or skip, but updateUIStatus and
     * setPaddingsForTranslucentStatus throw instead.
     */
    ZmBaseConfViewModel confViewModel;

    /**
     * Shows one state panel (preparing, waiting, connecting and so on) inside rootLayout, chosen
     * by showConfViewState; it also receives the status-bar paddings and the onStop call.
     */
    ConfStateContainer stateLayoutManager = new ConfStateContainer();
    /**
     * Attached to rootLayout in initView and fed the rejoin status type and value on each
     * updateUIStatus pass.
     */
    RejoinPanelContainer rejoinPanelManager = new RejoinPanelContainer();

    /**
     * Collects every observer registration made in initLiveData, so the single clear() in
     * onDestroy drops them all together.
     */
    LiveDataHolder liveDataManager = new LiveDataHolder();

    private ConstraintLayout rootLayout;
    private ZmBaseMainControlLayout mainControlLayout;
    private ZmMainContentLayout mainContentLayout;

    /**
     * Receives each WindowLayoutInfo, whether from the real tracker callback or from the mock
     * foldable live data.
     */
    private ZmFoldableLayout foldableLayout;

    /**
     * Registered in initData and unregistered in onDestroy; a failed initData never registers it.
     */
    private ConfEventProxy eventProxy = new ConfEventProxy();
    /**
     * Waiting Br/GR dialog
     */
    private WaitingLeaveGrDialog waitingLeaveGrDialog;

    /**
     * Posts to the main looper. It backs mainExecutor and the delayed resume in
     * onBeforeConfUIRecreate, and onDestroy clears every pending message on it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts each command to the main thread and is passed to the window tracker, so layout
     * callbacks never run on a background thread.
     */
    private final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };

    /**
     * Created at the end of onCreate; it stays null when checkCanCreate stops creation early,
     * which is why onStart and onStop null-check it.
     */
    private WindowInfoTrackerCallbackAdapter windowInfoTracker;

    private final Consumer<WindowLayoutInfo> windowLayoutCallback = new Consumer<WindowLayoutInfo>() {
        @Override
        public void accept(final WindowLayoutInfo windowLayoutInfo) {
            // A null layout info is dropped before anything is logged or forwarded.
            if (windowLayoutInfo == null) {
                return;
            }
            ZMLog.d(TAG, "accept() called with: windowLayoutInfo = [" + windowLayoutInfo + "]");
            // Because mainExecutor already delivers on the main thread, runOnUiThread runs this at
            // once rather than queuing it again.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (foldableLayout != null) {
                        foldableLayout.onWindowLayoutInfoChanged(windowLayoutInfo);
                    }
                    handleWindowLayoutInfo(windowLayoutInfo);
                }
            });
        }
    };

    /**
     * 加入后台或退出后台观察者
     */
    private Observer<MoveGrResultInfo> joinOrLeaveGrObserver = new Observer<MoveGrResultInfo>() {
        @Override
        public void onChanged(MoveGrResultInfo mResultInfo) {
            // A null result is reported, and the end-of-join/leave signal is not sent to the GR
            // state info in that case.
            if (mResultInfo == null) {
                ErrorReporter.report("JOIN_OR_LEAVE_BACKSTAGE");
                return;
            }
            ZMLog.d(TAG, "ON_JOIN_LEAVE_BACKSTAGE_RESULT ZmMoveGrResultInfo =%s", mResultInfo.toString());
            // Only a successful move sets the manager's success flag; a failed one leaves it as it
            // was.
            if (mResultInfo.isSuccess()) {
                ConfViewModelManager.getInstance().setMoveGrSuccess(true);
            }
            // The end notification is sent for both success and failure, so the GR state info
            // learns that the UI received the result either way.
            CmmGREventSink.getInstance().getJoinOrLeaveGrStateInfo().onConfUIReceiveJoinOrLeaveEnd(ZmFoldableConfActivity.this);
        }
    };

    private Observer<Boolean> brandingAppearanceObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean bOpen) {
            // The Boolean is unboxed directly, so this observer expects a non-null value.
            ConfActivityHelper.updateSessionBranding(getSupportFragmentManager(), bOpen.booleanValue());
        }
    };
    private Observer<Boolean> returnToMainObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean b) {
            // The pushed value is ignored; any sub-activity started for result with request code
            // 1001 is finished.
            finishActivity(1001);
        }
    };
    private Observer<Boolean> silentModeObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean rejoin) {
            // Sub-activities are finished for both values; silent mode is entered only when the
            // value is true. The Boolean is unboxed in the if, so it must not be null.
            finishSubActivities();
            if (rejoin) {
                ConfActivityHelper.onEnterSilentMode((Context) ZmFoldableConfActivity.this);
            }
        }
    };

    private Observer<Long> callErrorObserver = new Observer<Long>() {
        @Override
        public void onChanged(Long pairs) {
            // A null code is reported and not forwarded; otherwise the boxed value is unwrapped to
            // a long error code for ConfLeaveUtil.
            if (pairs == null) {
                ErrorReporter.report("mConfCallErrorObserver");
                return;
            }
            ConfLeaveUtil.onCallError(ZmFoldableConfActivity.this, pairs.longValue());
        }
    };

    /**
     * Fills the rejoin panel's title and message from resource ids, so both text views must exist
     * in the inflated panel. It then hides the top bar of the preparing state panel when that
     * panel is present; a missing panel returns after the texts are set. A null rootLayout throws.
     */
    private void updateRejoinPanel(View rejoinPanel, int titleResId, int messageResId) {
        TextView rejoinTitle = (TextView) rejoinPanel.findViewById(R.id.txtRejoinMsgTitle);
        TextView rejoinMessage = (TextView) rejoinPanel.findViewById(R.id.txtRejoinMsgMessage);

        rejoinTitle.setText(titleResId);
        rejoinMessage.setText(messageResId);

        View rootView = rootLayout;
        if (rootView == null) {
            throw new NullPointerException("updateRejoinPanel");
        }

        View panel = rootView.findViewById(R.id.confStatePreparePanel);
        if (panel == null) {
            return;
        }

        View topBar = panel.findViewById(R.id.topbar);
        if (topBar != null) {
            topBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the first display feature is examined, and it counts as folded only when it is a
     * FoldingFeature in HALF_OPENED state. For example, [FoldingFeature HALF_OPENED] gives true,
     * while an empty list, a FLAT fold or a non-folding first feature gives false. The model is
     * looked up through the manager with this activity, not through confViewModel.
     */
    private void handleWindowLayoutInfo(WindowLayoutInfo layoutInfo) {
        List<DisplayFeature> displayFeatures = layoutInfo.getDisplayFeatures();
        boolean isFolded = false;
        if (!displayFeatures.isEmpty()) {
            DisplayFeature foldingFeature = displayFeatures.get(0);
            if (foldingFeature instanceof FoldingFeature) {
                FoldingFeature foldFeature = (FoldingFeature) foldingFeature;
                isFolded = (foldFeature.getState() == FoldingFeature.State.HALF_OPENED);
            }
        }
        DialogModel dialogModel = (DialogModel) ConfViewModelManager.getInstance().getModel(this, DialogModel.class.getName());
        if (dialogModel != null) {
            dialogModel.onFoldStateChanged(isFolded);
        }
    }

    /**
     * 不同模式切换
     */
    private void switchViewTo(ZmConfViewMode mode) {
        ZMLog.d(TAG, "switchViewTo mode=%s isConnected=%b", mode.name(), ConfInstManager.getInstance().getConfStatus().isConfConnected());
        // Both layouts are required for every mode, so this is thrown before any branch runs when
        // initView found neither id.
        if (mainContentLayout == null || mainControlLayout == null) {
            throw new NullPointerException("switchViewTo");
        }
        // These defaults apply to every mode; only CALL_CONNECTING_VIEW overwrites them from its
        // model.
        boolean showContent = false;
        boolean showState = true;
        if (mode == ZmConfViewMode.VERIFYING_MEETING_VIEW) {
            mainContentLayout.setContentEnabled(false);

            showConfViewState(false, R.layout.zm_conf_state_preparing_panel);
        } else if (mode == ZmConfViewMode.WAITING_JOIN_VIEW) {
            mainControlLayout.setReturnToConfVisible(false);
            mainContentLayout.setContentEnabled(false);

            showConfViewState(false, R.layout.zm_conf_state_waiting_host_join);

            // isSensorOrientationEnabled returns true, so the sensor orientation is requested
            // every time this mode is entered.
            if (isSensorOrientationEnabled()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        } else if (mode == ZmConfViewMode.CALL_CONNECTING_VIEW) {
            mainControlLayout.setReturnToConfVisible(false);
            // Narrow screens are locked to portrait while connecting: a 411dp-wide phone gets
            // portrait, while a 600dp-wide tablet keeps its current request.
            if (DisplayUtils.getScreenWidthDp(this) < 500.0F && isSensorOrientationEnabled()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            if (confViewModel != null) {
                CallConnectingModel inMeetingViewModel = (CallConnectingModel) confViewModel.getModel(CallConnectingModel.class.getName());

                // A missing CallConnectingModel returns from the whole method, skipping the
                // attendee dismissal and the PipViewModel notification below.
                if (inMeetingViewModel == null) {
                    ErrorReporter.report("CALL_CONNECTING_VIEW");
                    return;
                }
                showContent = inMeetingViewModel.isShowContentView();
                showState = inMeetingViewModel.isShowStateView();
            }
            mainContentLayout.setContentEnabled(showContent);
            // When the model hides the state view, showConfViewState is not called, so content
            // visibility and the state layout are not touched by this branch.
            if (showState) {
                showConfViewState(showContent, R.layout.zm_conf_state_call_connecting);
            }
        } else if (mode == ZmConfViewMode.PRESENT_ROOM_LAYER) {
            showConfViewState(false, R.layout.zm_conf_state_present_room);
        } else if (mode == ZmConfViewMode.SILENT_VIEW) {
            if (isSensorOrientationEnabled()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            mainContentLayout.setContentEnabled(false);
            showConfViewState(false, R.layout.zm_conf_state_silent_panel);
        } else if (mode == ZmConfViewMode.CONF_VIEW) {
            ZMLog.d(TAG, "switchViewTo mConfView");
            // The return-to-conference button depends on whether the conference is connected, as
            // the comment below explains; a connected conference hides it.
            if (!ConfInstManager.getInstance().getConfStatus().isConfConnected()) {
                // 已经开启会议，但是，未完成连接，需要主动显示返回会议按钮(用户可能返回到会议外，OS发信号重拉的会议，
                // 需要主动提示用户返回到会议中)
                mainControlLayout.setReturnToConfVisible(true);
            } else {
                mainControlLayout.setReturnToConfVisible(false);
            }
            // The conference view passes -1 in place of a layout id, with the content made
            // visible.
            showConfViewState(true, -1);

            mainContentLayout.setContentEnabled(true);
            // Sensor rotation is requested in the conference view only once the conference is
            // connected; otherwise the earlier orientation request stays.
            if (isSensorOrientationEnabled() && ConfInstManager.getInstance().getConfStatus().isConfConnected()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            // The window background turns black only in the conference view; no other branch
            // resets it.
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }

        // Leaving the conference view dismisses the AttendeeValue dialog, but only while the
        // activity is active, so the fragment manager is not touched when inactive.
        if (mode != ZmConfViewMode.CONF_VIEW && isActive()) {
            AttendeeValue.dismiss(getSupportFragmentManager());
        }
        // The PipViewModel hears about every mode change, including the preparing and silent
        // modes.
        if (confViewModel != null) {
            PipViewModel pipViewModel = (PipViewModel) confViewModel.getModel(PipViewModel.class.getName());
            if (pipViewModel != null) {
                pipViewModel.onViewModeChanged(mode);
            } else {
                ErrorReporter.report("switchViewTo");
            }
        } else {
            ErrorReporter.report("switchViewTo");
        }
    }

    /**
     * Content visibility uses GONE, not INVISIBLE, so hidden content takes no layout space. The
     * state layout is skipped when rootLayout is null, but the content visibility is still
     * applied.
     */
    private void showConfViewState(boolean isShowContentView, int stateResId) {
        ZMLog.d(TAG, "showConfViewState isShowContentView=%b, stateLayout=%d", isShowContentView, stateResId);

        if (mainContentLayout != null) {
            mainContentLayout.setVisibility(isShowContentView ? View.VISIBLE : View.GONE);
        }

        if (rootLayout == null) {
            return;
        }

        stateLayoutManager.showStateLayout(this, rootLayout, stateResId);
    }

    /**
     * 更新UI状态
     *
     * @param isChanged 是否保持工具栏状态
     */
    private void updateUIStatus(boolean isChanged) {
        NotificationMgr.updateConfNotification();
        if (confViewModel != null) {
            PipViewModel pipViewModel = (PipViewModel) confViewModel.getModel(PipViewModel.class.getName());
            if (pipViewModel != null) {
                ConfViewState inConfViewState = pipViewModel.getConfViewState();

                // 刷新控制面板显示状态
                if (mainControlLayout != null) {
                    if (inConfViewState.isShowReturnToConf()) {
                        // 显示返回会议按钮
                        mainControlLayout.setReturnToConfVisible(true);
                    } else {
                        mainControlLayout.setReturnToConfVisible(false);
                    }
                } else {
                    ErrorReporter.report("updateUIStatus");
                }

                // 刷新rejoin panel状态
                if (inConfViewState.isShowRejoinPanel()) {
                    // The panel is added under the dynamicRejoinPanel id and removed under the
                    // same id below; onConfSessionReady removes it the same way.
                    ViewGroup rejoinPanel = AbstractContainer.addPanel(this, rootLayout,
                            R.id.dynamicRejoinPanel, R.layout.zm_dynamic_rejoin_panel);
                    // 显示rejoin界面
                    if (rejoinPanel != null) {
                        updateRejoinPanel(rejoinPanel,
                                inConfViewState.getRejoinTitleRes(), inConfViewState.getRejoinMessageRes());
                    }
                } else {
                    AbstractContainer.removePanel(rootLayout, R.id.dynamicRejoinPanel);
                }

                // The rejoin status is optional; when null, rejoinPanelManager keeps its previous
                // status.
                final ConfViewState.RejoinStatus rejoinUiStatus = inConfViewState.getRejoinStatus();
                if (rejoinUiStatus != null) {
                    rejoinPanelManager.updateStatus(rejoinUiStatus.getType(), rejoinUiStatus.getValue());
                }

                // 刷新隐私声明窗口
                updatePrivacyDialog(inConfViewState.getPrivacyState());

                if (mainControlLayout != null) {
                    mainControlLayout.updateUIStatus(this, inConfViewState, isChanged);
                }
            } else {
                ErrorReporter.report("updateUIStatus");
            }

        } else {
            throw new NullPointerException("ZmFoldableConfActivity updateUIStatus keepToolbarStatus=%" + isChanged);
        }
    }

    /**
     * Only a "confintent" extra of type ZMConfIntentWrapper is acted on, and it is applied to the
     * GeneralModel. Other extras, or a missing one, are silently ignored. onCreate calls this only
     * when savedInstanceState is null, so a recreated activity does not replay its launch intent,
     * while onNewIntent calls it for each new intent.
     */
    private void doIntent(Intent intent) {
        ZMLog.d(TAG, "doIntent");
        if (intent == null) {
            return;
        }

        Parcelable confIntent = intent.getParcelableExtra("confintent");
        if (confIntent instanceof ZMConfIntentWrapper) {
            ZMConfIntentWrapper wrapper = (ZMConfIntentWrapper) confIntent;
            if (confViewModel != null) {
                GeneralModel generalViewModel = (GeneralModel) confViewModel.getModel(GeneralModel.class.getName());
                if (generalViewModel != null) {
                    wrapper.doIntent(generalViewModel);
                } else {
                    ErrorReporter.report("doIntent");
                }
            } else {
                ErrorReporter.report("doIntent");
            }
        }
    }

    /**
     * Each permission is offered first to the control layout; when that consumes it (returns
     * true), the content layout is skipped for that index. grantResults is indexed by the
     * permissions loop, so it must be at least as long as permissions.
     */
    private void handleRequestPermissionResult(int requestCode, String[] permissions,
                                               int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }

        for (int i = 0; i < permissions.length; i++) {
            if (mainControlLayout != null && mainControlLayout.handleRequestPermissionResult(requestCode, permissions[i], grantResults[i])) {
                continue;
            }
            if (mainContentLayout != null) {
                mainContentLayout.handleRequestPermissionResult(requestCode, permissions[i], grantResults[i]);
            }
        }
    }

    /**
     * Constant true, so the orientation changes in switchViewTo depend only on their other
     * conditions.
     */
    private boolean isSensorOrientationEnabled() {
        return true;
    }

    /**
     * Keeps at most one waiting dialog: it is created and shown under a fixed tag while GrManager
     * reports waiting, and dismissed and cleared otherwise. It runs on the live data change and
     * again in onResume, which catches changes made while paused.
     */
    private void updateWaitingLeaveGrDialog() {
        if (GrManager.getInstance().isWaitingLeaveGr()) {
            if (waitingLeaveGrDialog == null) {
                waitingLeaveGrDialog = WaitingLeaveGrDialog.newInstance();
                // This tag must match the one initView searches for, or a recreated activity would
                // lose track of the shown dialog.
                waitingLeaveGrDialog.show(getSupportFragmentManager(), "com.belrozo.videobox.conference.ui.dialog.ZmWaitingLeaveGRDialog");
            }
        } else {
            if (waitingLeaveGrDialog != null) {
                waitingLeaveGrDialog.dismiss();
            }
            waitingLeaveGrDialog = null;
        }
    }

    /**
     * With no view model, it reports and returns before anything is registered, so the activity
     * runs without live data, registry entry, event proxy or the after-create refresh.
     */
    private void initData() {
        confViewModel = ConfViewModelManager.getInstance().getConfViewModel(this);
        if (confViewModel == null) {
            ErrorReporter.report("initData mConfMainViewModel is null");
            return;
        }
        // Makes the view model follow this activity's lifecycle; onDestroy removes it as an
        // observer again.
        getLifecycle().addObserver(confViewModel);

        // Registers this activity with ConfActivityRegistry; onDestroy unregisters it.
        ConfActivityRegistry.register(this);

        eventProxy.register(this);

        // livedata
        initLiveData();

        // Deferred until after creation: a refresh that keeps the toolbar state (true), the
        // UI-ready signal, any pending action when the pending index is 0 or more, and, when
        // configured, removal of the transition animation.
        ConfActivityHelper.runAfterCreate(this, new Runnable() {
            @Override
            public void run() {
                updateUIStatus(true);
                ConfUITracker.onUIReady();
                if (PendingActionManager.getInstance().getPendingIndex() >= 0) {
                    PendingActionManager.getInstance().executePending();
                }
                if (ConfHelper.isNoTransitionAnimation()) {
                    overridePendingTransition(0, 0);
                }
            }
        });
    }

    /**
     * Type-keyed observers go into a map registered by observeAll; the remaining streams are
     * fetched from the view model's registry, wrapped, and added one by one. Missing streams are
     * reported, except the two user-command streams, which are skipped silently. The method ends
     * with a refresh that does not keep the toolbar state.
     */
    private void initLiveData() {
        HashMap<ZmConfLiveDataType, Observer> liveDataTypes = new HashMap<>();

        // 请求pip界面权限
        liveDataTypes.put(ZmConfLiveDataType.PIP_REQUEST_PERMISSION, new Observer<ZMRequestPermissionWrapper>() {
            @Override
            public void onChanged(ZMRequestPermissionWrapper wrapper) {
                if (wrapper == null) {
                    ErrorReporter.report("mPipPermisstionRequestObserver");
                    return;
                }
                ZMLog.d(TAG, "mPipPermisstionRequestObserver", wrapper.toString());
                // Permission and request code come from the wrapper, and 500L is passed as the
                // delay argument.
                requestPermission(wrapper.getPermission(), wrapper.getRequestCode(), 500L);
            }
        });

        // 界面状态刷新
        liveDataTypes.put(ZmConfLiveDataType.UPDATE_UI_STATUS, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean keepToolbarStatus) {
                // Updates arriving without a view model are ignored; a null flag is reported
                // rather than unboxed.
                if (confViewModel != null) {
                    if (keepToolbarStatus == null) {
                        ErrorReporter.report("UPDATE_UI_STATUS");
                        return;
                    }
                    updateUIStatus(keepToolbarStatus);
                }
            }
        });

        liveDataTypes.put(ZmConfLiveDataType.CONF_READY, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Conference-ready is forwarded to the DialogModel; a missing model is reported.
                if (confViewModel != null) {
                    DialogModel dialogModel = (DialogModel) confViewModel.getModel(DialogModel.class.getName());
                    if (dialogModel == null) {
                        ErrorReporter.report("CONF_READY");
                        return;
                    }
                    dialogModel.onConfReady();
                }
            }
        });

        liveDataTypes.put(ZmConfLiveDataType.ON_WAITING_LEAVE_GR_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ZMLog.d(TAG, "onChanged: ON_WAITING_LEAVE_GR_CHANGED");
                updateWaitingLeaveGrDialog();
            }
        });

        liveDataTypes.put(ZmConfLiveDataType.CONF_SESSION_READY, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onConfSessionReady();
            }
        });

        liveDataTypes.put(ZmConfLiveDataType.SWITCH_CONF_VIEW_MODE, new Observer<ZmConfViewMode>() {
            @Override
            public void onChanged(ZmConfViewMode zmConfViewMode) {
                // A null mode is ignored here, whereas ON_USER_UI_EVENTS below throws on a null
                // payload.
                if (zmConfViewMode != null) {
                    switchViewTo(zmConfViewMode);
                }
            }
        });

        liveDataTypes.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<UserUiEventsInfo>() {
            @Override
            public void onChanged(UserUiEventsInfo nonNull) {
                if (nonNull == null) {
                    throw new NullPointerException("ON_USER_UI_EVENTS");
                }
                ZmConfViewMode viewMode = nonNull.getViewMode();
                if (viewMode != null) {
                    switchViewTo(viewMode);
                }

                // Hiding the toolbar only hides the return-to-conference button on the control
                // layout.
                if (nonNull.isHideToolbar()) {
                    if (mainControlLayout != null) {
                        mainControlLayout.setReturnToConfVisible(false);
                    } else {
                        ErrorReporter.report("ON_USER_UI_EVENTS");
                    }
                }
            }
        });

        liveDataTypes.put(ZmConfLiveDataType.MOCK_FODLABLE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean nonNull) {
                if (nonNull == null) {
                    throw new NullPointerException("MOCK_FODLABLE");
                }
                // Builds a WindowLayoutInfo from the Boolean and sends it down the same path as
                // the real tracker callback, called directly on the observer's thread, without
                // runOnUiThread.
                WindowLayoutInfo windowLayoutInfo = FoldableMockUtils.createWindowLayoutInfo(VideoBoxApplication.getNonNullInstance(), nonNull.booleanValue());
                if (windowLayoutInfo == null) {
                    return;
                }

                ZMLog.d(TAG, "onChanged: MOCK_FODLABLE windowLayoutInfo: " + windowLayoutInfo.toString());

                if (foldableLayout != null) {
                    foldableLayout.onWindowLayoutInfoChanged(windowLayoutInfo);
                }
                handleWindowLayoutInfo(windowLayoutInfo);
            }
        });

        // 监听livedata
        liveDataManager.observeAll(this, this, liveDataTypes);

        // initData calls this only with a non-null view model, so this return covers other
        // callers; it also keeps the updateUIStatus at the end from throwing.
        if (confViewModel == null) {
            return;
        }

        ZmLiveData silentModeLiveData = confViewModel.getLiveDataRegistry().getLiveData(ZmConfLiveDataType.CONF_ENTER_SILENT_MODE);
        if (silentModeLiveData != null) {
            liveDataManager.add(silentModeLiveData, silentModeLiveData.wrapObserver(silentModeObserver));
        } else {
            ErrorReporter.report("initLiveData");
        }

        ZmLiveData returnToMainLiveData = confViewModel.getLiveDataRegistry().getLiveData(ZmConfLiveDataType.RETURN_TO_CONF_MAIN);
        if (returnToMainLiveData != null) {
            liveDataManager.add(returnToMainLiveData, returnToMainLiveData.wrapObserver(returnToMainObserver));
        } else {
            ErrorReporter.report("initLiveData");
        }

        ZmLiveData callErrorLiveData = confViewModel.getLiveDataRegistry().getLiveData(ZmConfLiveDataType.PT_CUSTOM_EVENT_CALL_ERROR);
        if (callErrorLiveData != null) {
            liveDataManager.add(callErrorLiveData, callErrorLiveData.wrapObserver(callErrorObserver));
        } else {
            ErrorReporter.report("initLiveData");
        }

        ZmLiveData joinOrLeaveGrLiveData = confViewModel.getLiveDataRegistry().getUICmdLiveData(ZmConfUICmdType.ON_JOIN_LEAVE_BACKSTAGE_RESULT);
        if (joinOrLeaveGrLiveData != null) {
            liveDataManager.add(joinOrLeaveGrLiveData, joinOrLeaveGrLiveData.wrapObserver(joinOrLeaveGrObserver));
        } else {
            ErrorReporter.report("initLiveData");
        }

        ZmLiveData brandingAppearanceLiveData = confViewModel.getLiveDataRegistry().getUICmdLiveData(ZmConfUICmdType.ON_SESSIONBRANDING_APPEARANCEINFO_SET_RESULT);
        if (brandingAppearanceLiveData != null) {
            liveDataManager.add(brandingAppearanceLiveData, brandingAppearanceLiveData.wrapObserver(brandingAppearanceObserver));
        } else {
            ErrorReporter.report("initLiveData");
        }

        // When the command's user is the local user and the front activity is a ZmPollingActivity,
        // that activity is finished; user command 50 below uses the same logic.
        ZmLiveData hostChangedLiveData = confViewModel.getLiveDataRegistry().getUserCmdLiveData(1);
        if (hostChangedLiveData != null) {
            liveDataManager.add(hostChangedLiveData, hostChangedLiveData.wrapObserver(new Observer<UserStatusInfo>() {
                @Override
                public void onChanged(UserStatusInfo pairs) {
                    ZMLog.d(TAG, "onChanged: CMD_HOST_CHANGED");
                    if (pairs == null) {
                        ErrorReporter.report("mConfCallErrorObserver");
                        return;
                    }
                    Activity activity = ZMActivity.getFrontActivity();
                    if (ConfHelper.isMyself(pairs) && activity instanceof ZmPollingActivity) {
                        activity.finish();
                    }
                }
            }));
        }

        ZmLiveData userAssignCoHostLiveData = confViewModel.getLiveDataRegistry().getUserCmdLiveData(50);
        if (userAssignCoHostLiveData != null) {
            liveDataManager.add(userAssignCoHostLiveData, userAssignCoHostLiveData.wrapObserver(new Observer<UserStatusInfo>() {
                @Override
                public void onChanged(UserStatusInfo pairs) {
                    ZMLog.d(TAG, "onChanged: CMD_USER_ASSIGNCOHOST");
                    if (pairs == null) {
                        ErrorReporter.report("mConfCallErrorObserver");
                        return;
                    }
                    Activity activity = ZMActivity.getFrontActivity();
                    if (ConfHelper.isMyself(pairs) && activity instanceof ZmPollingActivity) {
                        activity.finish();
                    }
                }
            }));
        }

        // Runs right after registration and before the deferred refresh from runAfterCreate, which
        // passes true instead.
        updateUIStatus(false);
    }

    /**
     * Must run after setContentView, since every lookup uses ids from the inflated layout; missing
     * views remain null and are null-checked later.
     */
    private void initView() {
        rootLayout = findViewById(R.id.rootLayout);
        mainControlLayout = findViewById(R.id.end_layout);
        mainContentLayout = findViewById(R.id.start_layout);
        foldableLayout = findViewById(R.id.fodable_layout);

        // rejoin panel
        if (rootLayout != null) {
            rejoinPanelManager.attach(rootLayout);
        } else {
            ErrorReporter.report("initView");
        }

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("com.belrozo.videobox.conference.ui.dialog.ZmWaitingLeaveGRDialog");
        if (fragment instanceof WaitingLeaveGrDialog) {
            waitingLeaveGrDialog = (WaitingLeaveGrDialog) fragment;
        }
    }

    /**
     * 会议session就绪后，根据当前状态切换界面
     */
    private void onConfSessionReady() {
        // Silent mode wins over the present room; only when neither applies is the normal
        // conference view shown.
        ZMLog.i(TAG, " isInSilentMode=%b", ConfHelper.isInSilentMode());
        if (ConfHelper.isInSilentMode()) {
            // 开启“静默模式”
            switchViewTo(ZmConfViewMode.SILENT_VIEW);
        } else if (MeetingUtils.isInPresentRoom()) {
            switchViewTo(ZmConfViewMode.PRESENT_ROOM_LAYER);
        } else {
            if (mainControlLayout != null) {
                mainControlLayout.setReturnToConfVisible(false);
            } else {
                ErrorReporter.report("onConfSessionReady");
            }
            // The rejoin panel is removed before switching to the conference view, even if the
            // last ConfViewState asked for it; the next updateUIStatus can add it again.
            AbstractContainer.removePanel(rootLayout, R.id.dynamicRejoinPanel);

            // VIEW逻辑
            if (confViewModel != null) {
                // 显示正常的会议界面
                switchViewTo(ZmConfViewMode.CONF_VIEW);

                // pip
                PipViewModel pipViewModel = (PipViewModel) confViewModel.getModel(PipViewModel.class.getName());
                if (pipViewModel != null) {
                    pipViewModel.onConfSessionReady();
                } else {
                    ErrorReporter.report("ZmFoldableConfActivity onConfSessionReady");
                }
            } else {
                ErrorReporter.report("ZmFoldableConfActivity onConfSessionReady");
            }
        }
    }

    /**
     * 设置状态栏等一系列padding
     */
    private void setPaddingsForTranslucentStatus() {
        if (OsUtils.supportTranslucentStatus()) {
            if (confViewModel == null) {
                // updateSystemStatusBar calls this from onCreate after initData, so confViewModel
                // must be set by then on such systems.
                throw new NullPointerException("setPaddingsForTranslucentStatus");
            }

            int topPadding = 0;
            if (DisplayUtils.hasStatusBar(this)) {
                // 如果有系统状态栏，需要统计进去
                topPadding += StatusBarUtils.getStatusBarHeight(this);
            }
            int padding = DisplayUtils.dip2px(this, 3.0F);
            topPadding += DisplayUtils.dip2px(this, 5.0F);
            int bottomPadding = DisplayUtils.dip2px(this, 5.0F);

            Paddings paddings = new Paddings(padding, topPadding, padding, bottomPadding);

            PipViewModel model = (PipViewModel) confViewModel.getModel(PipViewModel.class.getName());
            if (model == null) {
                ErrorReporter.report("setPaddingsForTranslucentStatus");
                return;
            }
            model.setPaddings(paddings);

            // state layout
            stateLayoutManager.setPaddings(paddings);

            if (mainControlLayout != null) {
                mainControlLayout.setPaddings(paddings);
            } else {
                ErrorReporter.report("setPaddingsForTranslucentStatus");
            }
        }
    }

    /**
     * The kill-app flag is set on the conference context before anything else, the app is closed
     * when the conference params ask for close-on-leave, and finally sub-activities are finished
     * before the plain Activity finish.
     */
    @Override
    public void finish(boolean killApp) {
        if (killApp) {
            ConfInstManager.getInstance().getConfContext().setKillApp(true);
        }

        if (confViewModel != null) {
            DialogModel dialogModel = (DialogModel) confViewModel.getModel(DialogModel.class.getName());
            if (dialogModel != null) {
                if (dialogModel.getConfParams().isMbCloseOnLeaveMeeting()) {
                    ActivityUtils.closeApp(this, true);
                }
            }
        }

        finishSubActivities();
        super.finish();
    }

    /**
     * The close-on-leave choice comes from the GeneralModel and defaults to false when the model
     * or view model is missing.
     */
    @Override
    protected void finishSubActivities() {
        boolean isMbCloseOnLeaveMeeting = false;
        if (confViewModel != null) {
            GeneralModel generalViewModel = (GeneralModel) confViewModel.getModel(GeneralModel.class.getName());
            if (generalViewModel != null) {
                isMbCloseOnLeaveMeeting = generalViewModel.isCloseOnLeave();
            } else {
                ErrorReporter.report("finishSubActivities");
            }

        }

        ConfActivityHelper.finishSubActivities((Activity) this, isMbCloseOnLeaveMeeting);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZMLog.d(TAG, "onActivityResult requestCode:" + requestCode + "  resultCode:" + resultCode + "  data:" + data);
        // The content layout gets the result first; the control layout sees it only when content
        // does not consume it.
        if (mainContentLayout != null &&
                mainContentLayout.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if(mainControlLayout != null) {
            mainControlLayout.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Moves the lifecycle to ON_STOP so lifecycle-aware observers bound to this activity go
     * inactive. After 3000 ms the GR state info is told the UI creation timed out and, if still
     * active, the lifecycle is moved back to ON_RESUME; onDestroy's removeCallbacksAndMessages
     * cancels that pending step.
     */
    @Override
    public void onBeforeConfUIRecreate() {
        Lifecycle lifecycle = getLifecycle();
        if (lifecycle instanceof LifecycleRegistry) {
            ((LifecycleRegistry) lifecycle).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        } else {
            ErrorReporter.reportException(new ClassCastException("onBeforeConfUIRecreate lifecycle=" + lifecycle));
        }

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CmmGREventSink.getInstance().getJoinOrLeaveGrStateInfo().onConfUICreateTimeOut();
                if (isActive()) {
                    Lifecycle lifecycle = getLifecycle();
                    if (lifecycle instanceof LifecycleRegistry) {
                        ((LifecycleRegistry) lifecycle).handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                    }
                }
            }
        }, 3000L);
    }

    /**
     * A first press that dismisses a shown ConfTip consumes the leave. Otherwise
     * FOREVER_LEAVE_WITH_NORMAL is set to true on the LeaveModel's live data, whose observers
     * carry out the leave. Nothing happens without a view model.
     */
    @Override
    protected void onClickLeave() {
        if (confViewModel != null) {
            if (ConfTip.dismiss(getSupportFragmentManager())) {
                return;
            }
            LeaveModel generalModel = (LeaveModel) confViewModel.getModel(LeaveModel.class.getName());
            if (generalModel == null) {
                ErrorReporter.report("onBackPressed");
                return;
            }
            ZmLiveData forverLiveData = generalModel.getLeaveLiveData(LeaveLiveDataType.FOREVER_LEAVE_WITH_NORMAL);
            if (forverLiveData == null) {
                throw new NullPointerException("onBackPressed");
            }
            forverLiveData.setValue(Boolean.TRUE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The setting model's menu state is set to 0 on any configuration change, then the status
        // bar flags and paddings are recomputed for the new configuration.
        SettingModel mSettingModel = (SettingModel) ConfViewModelManager.getInstance().getModel(this, SettingModel.class.getName());
        if (mSettingModel != null) {
            mSettingModel.setMenuState(0);
        }
        updateSystemStatusBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When creation is refused, the method returns before any layout is set, so every view
        // field and windowInfoTracker stay null for the rest of the lifecycle.
        if (!ConfActivityHelper.checkCanCreate((ConfLeaveHost) this)) {
            return;
        }
        // 设置主界面布局
        setContentView(DefaultValues.isTablet(this) ?
                R.layout.activity_foldable_conf_tablet :
                R.layout.activity_foldable_conf);
        // 初始化控件
        initView();

        // Runs after initView, because its first updateUIStatus reads rootLayout and
        // mainControlLayout.
        initData();

        VideoBoxApplication app = VideoBoxApplication.getNonNullInstance();
        // Marks the conference UI as no longer preloaded now that this activity has been created.
        app.setConfUIPreloaded(false);

        if (savedInstanceState == null) {
            doIntent(getIntent());
        }

        // On tablets, MessageStateUtil is disabled while this activity is created.
        if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
            MessageStateUtil.setEnabled(false);
        }

        // status bar
        updateSystemStatusBar();

        // register foldable observer
        windowInfoTracker = new WindowInfoTrackerCallbackAdapter(WindowInfoTracker.getOrCreate(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears every pending message and runnable on the main handler, including the delayed
        // resume and any queued layout callbacks.
        mainHandler.removeCallbacksAndMessages(null);
        eventProxy.unregister();
        liveDataManager.clear();
        if (confViewModel != null) {
            getLifecycle().removeObserver(confViewModel);
        }
        ConfActivityRegistry.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to the content layout first, then the control layout, and only unconsumed
        // keys reach the default handling.
        if (mainContentLayout != null && mainContentLayout.onKeyDown(keyCode, event)) {
            return true;
        }

        if (mainControlLayout != null && mainControlLayout.onKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZMLog.i(TAG, "onNewIntent, action=%s", intent.getAction());
        // Runs for every new intent, unlike onCreate, which skips the intent on recreation.
        doIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any queued permission request is started before this result is handled.
        requestPendingPermission();

        // Handling is pushed through the event task manager instead of being run directly, and it
        // runs only when the delivered listener is a ZmFoldableConfActivity; the arrays are
        // captured as final for the deferred call.
        getNonNullEventTaskManagerOrThrowException().push(new EventAction() {
            @Override
            public void run(IUIElement listener) {
                if (listener instanceof ZmFoldableConfActivity) {
                    ((ZmFoldableConfActivity) listener).handleRequestPermissionResult(requestCode, permissions, grantResults);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-syncs the waiting dialog in case the GR state changed while the activity was not in
        // front.
        updateWaitingLeaveGrDialog();

        // Sub-activities are finished on every resume, and the finish-requested flag is then
        // cleared on the GeneralModel.
        finishSubActivities();

        if (confViewModel != null) {
            GeneralModel generalViewModel = (GeneralModel) confViewModel.getModel(GeneralModel.class.getName());
            if (generalViewModel != null) {
                generalViewModel.setFinishRequested(false);
            } else {
                ErrorReporter.report("onResume");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (windowInfoTracker != null) {
            // Paired with the removal in onStop; the callback runs on mainExecutor.
            windowInfoTracker.addWindowLayoutInfoListener(this, mainExecutor, windowLayoutCallback);
        }

        if (mainControlLayout != null) {
            mainControlLayout.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (windowInfoTracker != null) {
            windowInfoTracker.removeWindowLayoutInfoListener(windowLayoutCallback);
        }
        if (mainControlLayout != null) {
            mainControlLayout.onStop();
        }

        // The state layout manager is stopped after the listener and the control layout.
        stateLayoutManager.onStop();
    }

    /**
     * Dialog type 0: positive confirms GDPR, while negative opens the GDPR confirm dialog only
     * when both the terms and privacy strings are present and non-empty. Type 1: positive confirms
     * and negative declines. Other types and other buttons, such as neutral, do nothing.
     */
    @Override
    public void performDialogAction(int dialogType, int which, Bundle args) {
        switch (dialogType) {
            case 0: {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ConfInstManager.getInstance().getConfStatus().confirmGDPR(true);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (args == null) {
                        return;
                    }
                    String termsUrl = args.getString("args_terms_url");
                    String privacyUrl = args.getString("args_privacy_url");
                    if (StringUtils.isEmptyOrNull(termsUrl) || StringUtils.isEmptyOrNull(privacyUrl)) {
                        return;
                    }
                    GdprConfirmDialog.show(this, 1, 3, termsUrl, privacyUrl);
                }
                break;
            }
            case 1: {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ConfInstManager.getInstance().getConfStatus().confirmGDPR(true);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    ConfInstManager.getInstance().getConfStatus().confirmGDPR(false);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void updateSystemStatusBar() {
        // setFlags changes only the bits in the mask, so passing ~FLAG_FULLSCREEN with the
        // fullscreen mask clears that flag and leaves the other window flags alone. Paddings are
        // recomputed afterwards, since the status bar height they include depends on this choice.
        if (DisplayUtils.shouldHideStatusBar(getApplicationContext())) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(~WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setPaddingsForTranslucentStatus();
    }
}
