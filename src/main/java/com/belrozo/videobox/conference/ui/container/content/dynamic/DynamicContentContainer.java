/*
 * Hosts the meeting's on-demand panels inside one root view: FECC camera control, remote control
 * float panel and mouse, share waiting/state, companion mode and device test. A
 * DynamicContainerFactory creates and removes these panels. When the view is attached, the
 * container registers LiveData observers on conference, UI-command and share streams. Each
 * observer rejects a null value, most by reporting through ErrorReporter, then calls a private
 * handler that shows, updates or removes a panel by its layout id. Update-only paths look a panel
 * up and type-check it, so they never create a missing panel. FECC control requests raise at most
 * one approval dialog per requesting user, tracked in a map until dismissed or destroyed.
 */
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.module.confinst.ConfSceneHelper;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.conference.ui.container.AbstractContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfSubModel;
import com.belrozo.videobox.conference.viewmodel.model.FeccControlModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.RemoteControlSceneModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.EventBus2;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import java.util.HashMap;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.ConfSceneInfo;
import us.zoom.proguard.FeccUiState;
import us.zoom.proguard.RemoteControlItem;
import us.zoom.proguard.UserStatusInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class DynamicContentContainer extends AbstractContainer {
    /**
     * The factory's callbacks read this container's rootView at call time, so each panel is
     * parented to whatever root is current when that panel is created.
     */
    private DynamicContainerFactory containerFactory = new DynamicContainerFactory() {
        // Every known dynamic panel is hosted in this container's root view.
        @Override
        protected ViewGroup getViewGroup(int i) {
            // A layout id whose registeredLayouts entry is 0 is rejected before any layout
            // matching: it is reported and null is returned.
            if (this.registeredLayouts.get(i) == 0) {
                ErrorReporter.report("ZmDynamicContentContainerFactory getViewGroup");
                return null;
            } else if (i == R.layout.zm_dynamic_fecc_panel) {
                return DynamicContentContainer.this.rootView;
            } else {
                if (i == R.layout.zm_dynamic_rc_float_panel) {
                    return DynamicContentContainer.this.rootView;
                }
                if (i == R.layout.zm_dynamic_rc_mouse) {
                    return DynamicContentContainer.this.rootView;
                }
                if (i == R.layout.zm_dynamic_view_share_state_panel) {
                    return DynamicContentContainer.this.rootView;
                }
                if (i == R.layout.zm_conf_state_companion_mode) {
                    return DynamicContentContainer.this.rootView;
                }
                if (i == R.layout.zm_dynamic_view_device_test_state_panel) {
                    return DynamicContentContainer.this.rootView;
                }
                // A registered id that matches none of the six layouts above falls through to the
                // same report and null result.
                ErrorReporter.report("ZmDynamicContentContainerFactory getViewGroup");
                return null;
            }
        }

        @Override
        protected ViewGroup getRootView() {
            return DynamicContentContainer.this.rootView;
        }

        @Override
        protected String getTag() {
            return "ZmDynamicContentContainers";
        }
    };
    /**
     * Open FECC request dialogs keyed by the requesting user's id. An entry lives from show until
     * the dialog's dismiss listener removes it, and onDestroy dismisses whatever remains.
     */
    private final HashMap<Long, ZMAlertDialog> pendingDialogs = new HashMap();

    /**
     * Shows an approve/decline dialog for a FECC camera control request. With no activity, or
     * while a dialog for the same user id is pending, the request is dropped, so repeated requests
     * from one user yield a single dialog.
     */
    private void showFeccControlRequest(final EventBus2 eventBus2) {
        final ZMActivity activity = getActivity();
        if (activity != null) {
            if (!this.pendingDialogs.containsKey(Long.valueOf(eventBus2.getUserId()))) {
                String feccRequestMessage = ConfActivityHelper.getFeccRequestMessage(activity, eventBus2);
                ZMAlertDialog.Builder message = new ZMAlertDialog.Builder(activity).setMessage((CharSequence) feccRequestMessage);
                DialogInterface.OnClickListener approveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The FeccControlModel is looked up when the button is pressed, not when
                        // the dialog is built; if the lookup returns null, the click sends no
                        // response.
                        FeccControlModel feccControlModel = (FeccControlModel) ConfViewModelManager.getInstance().getViewModel(DynamicContentContainer.this.getActivity(), FeccControlModel.class.getName());
                        if (feccControlModel != null) {
                            feccControlModel.respondFeccRequest(true, eventBus2.getUserId());
                        }
                    }
                };
                ZMAlertDialog create = message.setPositiveButton(R.string.zm_fecc_btn_approve, approveListener).setNegativeButton(R.string.zm_fecc_btn_decline, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        FeccControlModel feccControlModel = (FeccControlModel) ConfViewModelManager.getInstance().getViewModel(DynamicContentContainer.this.getActivity(), FeccControlModel.class.getName());
                        if (feccControlModel != null) {
                            feccControlModel.respondFeccRequest(false, eventBus2.getUserId());
                        }
                    }
                }).create();
                // Removing the entry on dismiss lets the same user raise a new request later;
                // without it, the containsKey check would block that user for the rest of the
                // container's life.
                create.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        DynamicContentContainer.this.pendingDialogs.remove(Long.valueOf(eventBus2.getUserId()));
                    }
                });
                // With cancelling off, the dialog is meant to close through its approve or decline
                // button.
                create.setCancelable(false);
                // The dialog is put in the map before show(), so the map already holds it by the
                // time any dismiss callback runs.
                this.pendingDialogs.put(Long.valueOf(eventBus2.getUserId()), create);
                create.show();
            }
        }
    }

    /**
     * Requests camera and audio permissions and shows the device test state panel; without an
     * activity, only the log line is written.
     */
    private void showDeviceTest() {
        String tag = getTag();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("showDeviceTest, ");
        stringBuilder.append("");
        ZMLog.i(tag, stringBuilder.toString(), new Object[0]);
        ZMActivity activity = getActivity();
        if (activity != null) {
            // The panel is shown straight after the permission request is issued, without waiting
            // for its answer. Every call repeats the request.
            activity.zm_requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 2101);
            this.containerFactory.showContainer(activity, R.layout.zm_dynamic_view_device_test_state_panel);
        }
    }

    /**
     * Shows or hides the waiting indicator on the share state panel. Showing creates the panel if
     * needed, but only when buildWaitingShareMessage finds the scene user; hiding only updates a
     * panel that already exists.
     */
    private void showShareWaiting(boolean show) {
        ZMLog.i(getTag(), "showWaiting, show=%b", Boolean.valueOf(show));
        ZMActivity activity = getActivity();
        if (activity != null) {
            AbstractContainer container;
            if (show) {
                // The built text is discarded here; only a null result matters, meaning no user
                // for the current scene, and it cancels the show.
                if (buildWaitingShareMessage() == null) {
                    return;
                }
                this.containerFactory.showContainer(activity, R.layout.zm_dynamic_view_share_state_panel);
                container = this.containerFactory.getContainer(R.layout.zm_dynamic_view_share_state_panel);
                if (container instanceof ShareStateContainer) {
                    ShareStateContainer shareStateContainer = (ShareStateContainer) container;
                    shareStateContainer.setWaitingVisible(true);
                    shareStateContainer.refresh();
                }
            } else {
                container = this.containerFactory.getContainer(R.layout.zm_dynamic_view_share_state_panel);
                if (container instanceof ShareStateContainer) {
                    ShareStateContainer shareStateContainer2 = (ShareStateContainer) container;
                    shareStateContainer2.setWaitingVisible(false);
                    shareStateContainer2.refresh();
                }
            }
        }
    }

    /**
     * Refreshes the share state panel only if that panel already exists.
     */
    private void refreshShareTitle() {
        AbstractContainer container = this.containerFactory.getContainer(R.layout.zm_dynamic_view_share_state_panel);
        if (container instanceof ShareStateContainer) {
            ((ShareStateContainer) container).refresh();
        }
    }

    /**
     * Reacts to a remote control privilege change. The float panel is always shown first. If
     * remote control is usable, the panel is enabled and expanded unless the stored panel state is
     * collapsed; for example, collapsed gives setRemoteControlState(true, false). Otherwise the
     * panel is reset, the float and mouse panels are removed, and the share model's remote control
     * flag is turned off.
     */
    private void handleRemoteControlPrivilege(UserStatusInfo userStatusInfo) {
        ZMActivity activity = getActivity();
        if (activity != null) {
            boolean canUseRemoteControl = MeetingHelper.canUseRemoteControl(activity instanceof ZmConfPipActivity);
            this.containerFactory.showContainer(activity, R.layout.zm_dynamic_rc_float_panel);
            AbstractContainer container = this.containerFactory.getContainer(R.layout.zm_dynamic_rc_float_panel);
            if (container instanceof RemoteControlFloatContainer) {
                RemoteControlFloatContainer remoteControlFloatContainer = (RemoteControlFloatContainer) container;
                if (canUseRemoteControl) {
                    remoteControlFloatContainer.setRemoteControlState(true, !MeetingHelper.isRemoteControlPanelCollapsed());
                    return;
                }
                remoteControlFloatContainer.setRemoteControlState(false, false);
                // Removal comes after setRemoteControlState(false, false), so the panel is reset
                // before the factory drops it; the mouse panel is removed with it.
                this.containerFactory.removeContainer(R.layout.zm_dynamic_rc_float_panel);
                this.containerFactory.removeContainer(R.layout.zm_dynamic_rc_mouse);
                ConfSubModel confSubModel = (ConfSubModel) ConfViewModelManager.getInstance().getViewModel(activity, ConfSubModel.class.getName());
                if (confSubModel != null) {
                    confSubModel.getShareModel().getRemoteControlModel().setRemoteControlEnabled(false);
                }
            }
        }
    }

    /**
     * Needs an activity, a share session manager for the current conference, and permission to use
     * remote control. When the current scene passes checkSceneRemoteControl and a
     * RemoteControlItem exists, the session starts with that item's render info, the float panel
     * is marked active and the mouse is shown. When the scene check fails, the panel is marked
     * inactive and the mouse hidden.
     */
    private void handleRemoteControlStarted(long id) {
        ZMActivity activity = getActivity();
        if (activity != null) {
            ShareSessionMgr shareSessionMgr = ConfInstManager.getInstance().getShareSessionMgr(MeetingHelper.getCurrentConfId());
            if (shareSessionMgr != null) {
                if (MeetingHelper.canUseRemoteControl(activity instanceof ZmConfPipActivity)) {
                    this.containerFactory.showContainer(activity, R.layout.zm_dynamic_rc_float_panel);
                    AbstractContainer container = this.containerFactory.getContainer(R.layout.zm_dynamic_rc_float_panel);
                    if (container instanceof RemoteControlFloatContainer) {
                        // Scene info is read with the non-PiP flag (false) whichever activity is
                        // hosting.
                        ConfSceneInfo sceneInfo = ConfSceneHelper.getInstance().getSceneInfo(false);
                        if (MeetingHelper.checkSceneRemoteControl(sceneInfo.getSceneType(), sceneInfo.getSceneUserId())) {
                            RemoteControlSceneModel remoteControlSceneModel = (RemoteControlSceneModel) ConfViewModelManager.getInstance().getViewModel(activity, RemoteControlSceneModel.class.getName());
                            if (remoteControlSceneModel != null) {
                                RemoteControlItem remoteControlItem = remoteControlSceneModel.getShareSceneState().getRemoteControlItem();
                                if (remoteControlItem != null) {
                                    ZMLog.d(getTag(), "onRemoteControlStarted: " + remoteControlItem.getRenderInfo());
                                    shareSessionMgr.startRemoteControl(remoteControlItem.getRenderInfo());
                                    ((RemoteControlFloatContainer) container).setRemoteControlActive(true);
                                    showRemoteControlMouse(true);
                                    return;
                                }
                                // A missing view model or RemoteControlItem leaves the float panel
                                // shown with its active state unchanged and does not start the
                                // session.
                                return;
                            }
                            return;
                        }
                        ((RemoteControlFloatContainer) container).setRemoteControlActive(false);
                        showRemoteControlMouse(false);
                    }
                }
            }
        }
    }

    /**
     * Moves the remote control cursor to the given point; moves that arrive while no mouse panel
     * exists are dropped rather than creating one.
     */
    private void moveRemoteControlMouse(Point point) {
        AbstractContainer container = this.containerFactory.getContainer(R.layout.zm_dynamic_rc_mouse);
        if (container instanceof RemoteControlMouseContainer) {
            ((RemoteControlMouseContainer) container).moveMouseTo(point.x, point.y);
        }
    }

    /**
     * Showing creates the mouse panel if needed and makes the cursor visible; hiding only updates
     * an existing panel. The log uses a fixed tag rather than getTag().
     */
    private void showRemoteControlMouse(boolean show) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("showRCMouse show = ");
        stringBuilder.append(show);
        ZMLog.d("showRCMouse", stringBuilder.toString(), new Object[0]);
        ZMActivity activity = getActivity();
        if (activity != null) {
            AbstractContainer container;
            if (show) {
                this.containerFactory.showContainer(activity, R.layout.zm_dynamic_rc_mouse);
                container = this.containerFactory.getContainer(R.layout.zm_dynamic_rc_mouse);
                if (container instanceof RemoteControlMouseContainer) {
                    ((RemoteControlMouseContainer) container).setMouseVisible(true);
                }
            } else {
                container = this.containerFactory.getContainer(R.layout.zm_dynamic_rc_mouse);
                if (container instanceof RemoteControlMouseContainer) {
                    ((RemoteControlMouseContainer) container).setMouseVisible(false);
                }
            }
        }
    }

    /**
     * Builds the waiting-for-share text for the user of the current scene, choosing the PiP or
     * normal conference instance by the hosting activity. Returns null when that user is not
     * found; the screen name goes through StringUtils.toSafeString before formatting.
     */
    private String buildWaitingShareMessage() {
        boolean inPipActivity = getActivity() instanceof ZmConfPipActivity;
        IConfInst confInst = ConfInstManager.getInstance().getConfInst(ConfSceneHelper.getInstance().getConfInstId(inPipActivity));
        CmmUser userById = confInst.getUserById(ConfSceneHelper.getInstance().getSceneInfo(inPipActivity).getSceneUserId());
        if (userById == null) {
            return null;
        }
        String safeString = StringUtils.toSafeString(userById.getScreenName());
        Context nonNullInstance = VideoBoxApplication.getNonNullInstance();
        // The instance type check wins over the name rule: for type 2 the same string is used
        // whatever the name ends with. For other types the suffix check is case-sensitive; for
        // example, "James" picks zm_msg_waiting_share_s while "JAMES" and "Anna" pick
        // zm_msg_waiting_share.
        if (confInst.getConfinstType() == 2) {
            return nonNullInstance.getString(R.string.zm_msg_waiting_share_222609, safeString);
        }
        // Names ending in "s" use a separate message form.
        return safeString.endsWith("s") ? nonNullInstance.getString(R.string.zm_msg_waiting_share_s, safeString) : nonNullInstance.getString(R.string.zm_msg_waiting_share, safeString);
    }

    /**
     * Same tag as the factory's, so both log under one name.
     */
    @Override
    protected String getTag() {
        return "ZmDynamicContentContainers";
    }

    /**
     * Registration runs after super.onViewAttached and only when an activity is available; without
     * one, no observers are set and companion mode is not read.
     */
    @Override
    public void onViewAttached(ViewGroup viewGroup) {
        super.onViewAttached(viewGroup);
        ZMActivity activity = getActivity();
        if (activity != null) {
            observeConfLiveData(activity);
            observeConfUICmds(activity);
            observeShareData(activity);
            // Companion mode is pushed into the factory before observeDeviceTestData, which may
            // show the device test panel immediately.
            this.containerFactory.setCompanionMode(ConfInstManager.getInstance().getCurrentConfInst().isCompanionMode());
            observeDeviceTestData(activity);
        }
    }

    /**
     * Registers the command observer that opens the device test panel. If the conference is
     * already in device test mode, the panel is shown at once without waiting for the command.
     */
    private void observeDeviceTestData(ZMActivity zmActivity) {
        ZMLog.i(getTag(), "CMD_AUTO_SHOW_DEVICE_WIZARD initDeviceTestLiveData", new Object[0]);
        SparseArray sparseArray = new SparseArray();
        // 39: command to show the device test wizard automatically
        sparseArray.put(39, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                // Unlike the other observers, a null value here throws NullPointerException
                // instead of being reported.
                if (bool == null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("CMD_AUTO_SHOW_DEVICE_WIZARD");
                    stringBuilder.append("");
                    throw new NullPointerException(stringBuilder.toString());
                }
                ZMLog.i(DynamicContentContainer.this.getTag(), "CMD_AUTO_SHOW_DEVICE_WIZARD", new Object[0]);
                DynamicContentContainer.this.showDeviceTest();
            }
        });
        // The mode is checked before the observer is registered; if the command also arrives,
        // showDeviceTest runs again.
        if (ConfDataHelper.getInstance().isDeviceTestMode()) {
            showDeviceTest();
        }
        this.confObserverHelper.observeCmdLiveData(zmActivity, zmActivity, sparseArray);
    }

    /**
     * Lets outside code switch the factory's companion mode after attach, replacing the value read
     * from the current conference instance.
     */
    public void setCompanionModeEnabled(boolean enabled) {
        this.containerFactory.setCompanionMode(enabled);
    }

    /**
     * Both my-share and other-share status changes land here. While sharing, the companion panel
     * is removed if the companion feature is on and left alone if it is off. When not sharing, the
     * panel is shown with the feature on and removed with it off.
     */
    private void handleCompanionMode(boolean sharing) {
        if (sharing) {
            if (MeetingUtils.isCompanionFeatureOn()) {
                this.containerFactory.removeContainer(R.layout.zm_conf_state_companion_mode);
            }
            return;
        }
        if (MeetingUtils.isCompanionFeatureOn()) {
            this.containerFactory.showContainer(getActivity(), R.layout.zm_conf_state_companion_mode);
            AbstractContainer container = this.containerFactory.getContainer(R.layout.zm_conf_state_companion_mode);
            if (container != null) {
                // The freshly shown companion panel immediately receives onPause, as in the
                // CONF_VIEW branch of the view mode observer.
                container.onPause();
            }
        } else {
            this.containerFactory.removeContainer(R.layout.zm_conf_state_companion_mode);
        }
    }

    /**
     * Any non-null VIDEO_FECC_CMD value, true or false, triggers handleFeccCmd; the boolean itself
     * is not read.
     */
    private void observeConfUICmds(ZMActivity zmActivity) {
        HashMap hashMap = new HashMap();
        hashMap.put(ZmConfUICmdType.VIDEO_FECC_CMD, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("initConfUICmdLiveData VIDEO_FECC_CMD");
                    return;
                }
                FeccControlModel feccControlModel = (FeccControlModel) ConfViewModelManager.getInstance().getViewModel(DynamicContentContainer.this.getActivity(), FeccControlModel.class.getName());
                if (feccControlModel != null) {
                    feccControlModel.handleFeccCmd();
                }
            }
        });
        this.confObserverHelper.observeUICmdLiveData(zmActivity, zmActivity, hashMap);
    }

    /**
     * The two share-status observers need only a non-null value; the other share observers also
     * require a current activity.
     */
    private void observeShareData(final ZMActivity zmActivity) {
        HashMap hashMap = new HashMap();
        hashMap.put(ZmShareLiveDataType.SHARE_EVENT_MY_SHARE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("SHARE_EVENT_MY_SHARE_STATUS_CHANGED");
                    return;
                }
                DynamicContentContainer.this.handleCompanionMode(bool.booleanValue());
            }
        });
        hashMap.put(ZmShareLiveDataType.SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED");
                    return;
                }
                DynamicContentContainer.this.handleCompanionMode(bool.booleanValue());
            }
        });
        hashMap.put(ZmShareLiveDataType.ON_USER_GET_REMOTE_CONTROL_PRIVILEGE, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(UserStatusInfo userStatusInfo) {
                ZMActivity activity = DynamicContentContainer.this.getActivity();
                if (userStatusInfo == null || activity == null) {
                    ErrorReporter.report("ON_USER_GET_REMOTE_CONTROL_PRIVILEGE");
                    return;
                }
                DynamicContentContainer.this.handleRemoteControlPrivilege(userStatusInfo);
            }
        });
        hashMap.put(ZmShareLiveDataType.REMOTE_CONTROL_STARTED, new Observer<Long>() {
            @Override
            public void onChanged(Long l) {
                ZMActivity activity = DynamicContentContainer.this.getActivity();
                if (l == null || activity == null) {
                    ErrorReporter.report("ON_USER_GET_REMOTE_CONTROL_PRIVILEGE");
                    return;
                }
                DynamicContentContainer.this.handleRemoteControlStarted(l.longValue());
            }
        });
        hashMap.put(ZmShareLiveDataType.REMOTE_CONTROL_MOUSE_MOVE_TO, new Observer<Point>() {
            @Override
            public void onChanged(Point point) {
                ZMActivity activity = DynamicContentContainer.this.getActivity();
                if (point == null || activity == null) {
                    ErrorReporter.report("ON_USER_GET_REMOTE_CONTROL_PRIVILEGE");
                    return;
                }
                DynamicContentContainer.this.moveRemoteControlMouse(point);
            }
        });
        hashMap.put(ZmShareLiveDataType.SHOW_SHARE_WAIT, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                ZMActivity activity = DynamicContentContainer.this.getActivity();
                if (bool == null || activity == null) {
                    ErrorReporter.report("ON_USER_GET_REMOTE_CONTROL_PRIVILEGE");
                    return;
                }
                DynamicContentContainer.this.showShareWaiting(bool.booleanValue());
            }
        });
        // Leaving share resets the float panel and then removes the share state and float panels;
        // the remote control mouse panel stays.
        hashMap.put(ZmShareLiveDataType.SWITCHOUT_FROM_SHARE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                ZMActivity activity = DynamicContentContainer.this.getActivity();
                if (bool == null || activity == null) {
                    ErrorReporter.report("SHARE_SETTING_TYPE_CHANGED");
                    return;
                }
                AbstractContainer container = DynamicContentContainer.this.containerFactory.getContainer(R.layout.zm_dynamic_rc_float_panel);
                if (container instanceof RemoteControlFloatContainer) {
                    RemoteControlFloatContainer remoteControlFloatContainer = (RemoteControlFloatContainer) container;
                    remoteControlFloatContainer.setRemoteControlState(false, false);
                }
                DynamicContentContainer.this.containerFactory.removeContainer(R.layout.zm_dynamic_view_share_state_panel);
                DynamicContentContainer.this.containerFactory.removeContainer(R.layout.zm_dynamic_rc_float_panel);
            }
        });
        // Any non-null value refreshes the share panel title; the boolean is not read.
        hashMap.put(ZmShareLiveDataType.SHARE_UPDATESHARINGTITLE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                ZMActivity activity = DynamicContentContainer.this.getActivity();
                if (bool == null || activity == null) {
                    ErrorReporter.report("SHARE_UPDATESHARINGTITLE");
                    return;
                }
                DynamicContentContainer.this.refreshShareTitle();
            }
        });
        this.shareObserverHelper.observeLiveData(zmActivity, zmActivity, hashMap);
    }

    private void observeConfLiveData(ZMActivity zmActivity) {
        HashMap hashMap = new HashMap();
        hashMap.put(ZmConfLiveDataType.ON_LEAVE_VIDEO_COMPANION_MODE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("ON_LEAVE_VIDEO_COMPANION_MODE");
                    return;
                }
                // Leaving companion mode removes its panel whatever the boolean's value.
                DynamicContentContainer.this.containerFactory.removeContainer(R.layout.zm_conf_state_companion_mode);
            }
        });
        hashMap.put(ZmConfLiveDataType.FECC_SWITCH_CAMERA_AX, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                ZMActivity activity = DynamicContentContainer.this.getActivity();
                if (bool == null || activity == null) {
                    ErrorReporter.report("FECC_SWITCH_CAMERA_AX");
                    return;
                }
                // The announcement runs only with accessibility on: true announces the front
                // camera, false the back camera.
                if (AccessibilityUtils.isAccessibilityEnabled(activity)) {
                    AccessibilityUtils.announceForAccessibility(DynamicContentContainer.this.rootView, bool.booleanValue() ? R.string.zm_accessibility_selected_front_camera_23059 : R.string.zm_accessibility_selected_back_camera_23059);
                }
            }
        });
        // The FECC panel follows this state alone: enabled shows the panel and passes the FECC
        // state on, disabled removes the panel.
        hashMap.put(ZmConfLiveDataType.REFRESH_FECC_UI, new Observer<FeccUiState>() {
            @Override
            public void onChanged(FeccUiState feccUiState) {
                if (feccUiState == null) {
                    ErrorReporter.report("REFRESH_FECC_UI");
                } else if (DynamicContentContainer.this.getActivity() != null) {
                    if (feccUiState.isFeccEnabled()) {
                        // The panel is shown with the activity captured at registration, while the
                        // null check above uses the current getActivity().
                        DynamicContentContainer.this.containerFactory.showContainer(zmActivity, R.layout.zm_dynamic_fecc_panel);
                        AbstractContainer container = DynamicContentContainer.this.containerFactory.getContainer(R.layout.zm_dynamic_fecc_panel);
                        if (container instanceof FeccPanelContainer) {
                            ((FeccPanelContainer) container).setFeccState(feccUiState.getFeccState());
                        }
                        return;
                    }
                    DynamicContentContainer.this.containerFactory.removeContainer(R.layout.zm_dynamic_fecc_panel);
                }
            }
        });
        hashMap.put(ZmConfLiveDataType.FECC_USER_REQEST_CONTROL_MY_CAM, new Observer<EventBus2>() {
            @Override
            public void onChanged(EventBus2 eventBus2) {
                if (eventBus2 == null) {
                    ErrorReporter.report("FECC_USER_REQEST_CONTROL_MY_CAM");
                    return;
                }
                DynamicContentContainer.this.showFeccControlRequest(eventBus2);
            }
        });
        hashMap.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
            @Override
            public void onChanged(ZmConfViewMode zmConfViewMode) {
                ZMActivity activity = DynamicContentContainer.this.getActivity();
                if (zmConfViewMode == null || activity == null) {
                    ErrorReporter.report("ON_CONF_VIEW_MODE_CHANGED");
                } else if (zmConfViewMode == ZmConfViewMode.CONF_VIEW) {
                    if (MeetingUtils.isCompanionFeatureOn() && !MeetingHelper.isShareMode()) {
                        DynamicContentContainer.this.containerFactory.showContainer(activity, R.layout.zm_conf_state_companion_mode);
                        AbstractContainer container = DynamicContentContainer.this.containerFactory.getContainer(R.layout.zm_conf_state_companion_mode);
                        if (container != null) {
                            container.onPause();
                        }
                    } else {
                        DynamicContentContainer.this.containerFactory.removeContainer(R.layout.zm_conf_state_companion_mode);
                    }
                }
            }
        });
        hashMap.put(ZmConfLiveDataType.ON_ENABLED_RC, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                ZMActivity activity = DynamicContentContainer.this.getActivity();
                if (bool == null || activity == null) {
                    ErrorReporter.report("ON_ENABLED_RC");
                    return;
                }
                // True shows the mouse panel, creating it if needed; false hides an existing one.
                DynamicContentContainer.this.showRemoteControlMouse(bool.booleanValue());
            }
        });
        this.confObserverHelper.observeLiveData(zmActivity, zmActivity, hashMap);
    }

    /**
     * The factory is destroyed first, then every pending FECC dialog is dismissed.
     */
    @Override
    public void onDestroy() {
        this.containerFactory.destroy();
        // Iterating a copied array keeps the loop independent of the map, which each dialog's
        // dismiss listener modifies; clear() then drops any entry left.
        for (ZMAlertDialog dialog : this.pendingDialogs.values().toArray(new ZMAlertDialog[0])) {
            dialog.dismiss();
        }
        this.pendingDialogs.clear();
        super.onDestroy();
    }

    /**
     * Does nothing, so pausing keeps panels and pending dialogs in place.
     */
    @Override
    public void onPause() {
    }
}
