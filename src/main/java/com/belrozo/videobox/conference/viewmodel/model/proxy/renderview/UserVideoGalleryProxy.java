/*
 * Passes conference events on to the video units of a gallery view. bindLifecycle registers four
 * groups of observers with the inherited observerRegistry: user commands, conference commands,
 * live data and UI commands. Each observer checks its value for null; most then call a private
 * apply or notify method. Those methods wrap one per-unit call in a UnitAction and hand it to
 * runOnEachUnit, which applies it to each UserVideoUnit of the currently attached gallery view.
 * The class keeps no fields of its own, so every event works on whatever view is attached when it
 * fires.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.renderview;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.broadcast.model.pt.PtCommonEventData;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoGalleryView;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.render.ZmAbsRenderView;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.RenderViewHandler;
import com.belrozo.videobox.utils.meeting.MeetingBackgroundHelper;

import java.util.ArrayList;
import java.util.HashMap;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.proguard.AspectModeHelper;
import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.ConfUsersStatus;
import us.zoom.proguard.GalleryUnit;
import us.zoom.proguard.IUserVideoGalleryProxy;
import us.zoom.proguard.UserVideoUnit;

public class UserVideoGalleryProxy<T extends ZmUserVideoGalleryView> extends RenderViewHandler<T> implements IUserVideoGalleryProxy {
    public UserVideoGalleryProxy(@NonNull String tag) {
        super(tag);
    }

    @Override
    public void bindLifecycle(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        // The four groups are registered in this order, each through its own registry call with
        // the same activity and owner.
        observeUserCmds(activity, lifecycleOwner);
        observeCmds(activity, lifecycleOwner);
        observeLiveData(activity, lifecycleOwner);
        observeUiCmds(activity, lifecycleOwner);
    }

    /**
     * The action reaches every UserVideoUnit currently in the gallery through runOnEachUnit. With
     * no view or no units, nothing is sent.
     */
    public void applyExtensionsRunning(boolean running) {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(UserVideoUnit unit) {
                unit.startOrStopExtensions(!running);
            }
        });
    }

    @Override
    public void refreshSubscription() {
        // A missing view here is reported as an error before returning. Otherwise the call is
        // logged and handed to the view's updateSubscription.
        ZmUserVideoGalleryView view = (ZmUserVideoGalleryView) getRenderView();
        if (view == null) {
            ErrorReporter.reportError("updateSubscription");
            return;
        }
        ZMLog.d(getLogTag(), " updateSubscription userVideoGalleryView=" + view);
        view.updateSubscription();
    }

    private void runOnEachUnit(@NonNull UnitAction action) {
        // Reads the gallery's units fresh on every call. A missing view is reported and an empty
        // list is only logged, and both return without running the action. Null entries and units
        // that are not UserVideoUnit are skipped: a list of [UserVideoUnit, null, another
        // GalleryUnit] runs the action once.
        ZmUserVideoGalleryView view = (ZmUserVideoGalleryView) getRenderView();
        if (view == null) {
            ErrorReporter.reportError("runOnEachUnit");
            return;
        }
        ArrayList<GalleryUnit> units = view.getUnits();
        if (units.isEmpty()) {
            ZMLog.d(getLogTag(), "runOnEachUnit units size=%d", units.size());
            return;
        }
        for (GalleryUnit unit : units) {
            if (unit == null) {
                continue;
            }
            if (unit instanceof UserVideoUnit) {
                UserVideoUnit videoUnit = (UserVideoUnit) unit;
                action.apply(videoUnit);
            }
        }
    }

    private void observeUserCmds(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        SparseArray<Observer> confCmdObservers = new SparseArray<>();
        // Keys are integer command codes, and each observer turns one code into a per-unit update.
        // Codes 5, 10 and 23 carry a ConfUsersStatus batch, and 10 and 23 share applyAudioStatus.
        confCmdObservers.put(5, new Observer<ConfUsersStatus>() {
            @Override
            public void onChanged(@Nullable ConfUsersStatus usersStatusInfo) {
                if (usersStatusInfo == null) {
                    ErrorReporter.reportError("CMD_VIDEO_STATUS");
                    return;
                }
                applyVideoStatus(usersStatusInfo);
            }
        });

        confCmdObservers.put(10, new Observer<ConfUsersStatus>() {
            @Override
            public void onChanged(@Nullable ConfUsersStatus usersStatusInfo) {
                if (usersStatusInfo == null) {
                    ErrorReporter.reportError("CMD_AUDIO_STATUS");
                    return;
                }
                applyAudioStatus(usersStatusInfo);
            }
        });

        confCmdObservers.put(16, new Observer<ConfUsersStatus>() {
            @Override
            public void onChanged(@Nullable ConfUsersStatus usersStatusInfo) {
                if (usersStatusInfo == null) {
                    ErrorReporter.reportError("CMD_PIC_READY");
                    return;
                }
                applyPictureReady(usersStatusInfo);
            }
        });

        confCmdObservers.put(23, new Observer<ConfUsersStatus>() {
            @Override
            public void onChanged(@Nullable ConfUsersStatus usersStatusInfo) {
                if (usersStatusInfo == null) {
                    ErrorReporter.reportError("CMD_AUDIO_TYPE_CHANGED");
                    return;
                }
                applyAudioStatus(usersStatusInfo);
            }
        });

        // Codes 87, 59, 98, 92 and 46 carry a single ConfUserInfo whose user fields are passed on.
        // The exception is 59, which ignores them and calls onSpotlightStatusChanged on every
        // unit.
        confCmdObservers.put(87, new Observer<ConfUserInfo>() {
            @Override
            public void onChanged(@Nullable ConfUserInfo usersStatusInfo) {
                if (usersStatusInfo == null) {
                    ErrorReporter.reportError("CMD_SKIN_TONE_UPDATE");
                    return;
                }
                applySkintone(usersStatusInfo.getConfInstType(), usersStatusInfo.getUserId());
            }
        });

        confCmdObservers.put(59, new Observer<ConfUserInfo>() {
            @Override
            public void onChanged(@Nullable ConfUserInfo userStatusInfo) {
                // Here and for code 46, a null value throws NullPointerException and is not
                // reported and skipped, so the exception propagates to whoever called onChanged.
                if (userStatusInfo == null) {
                    throw new NullPointerException("CMD_GROUP_LAYOUT_UPDATE");
                }
                onSpotlightStatusChanged();
            }
        });

        confCmdObservers.put(98, new Observer<ConfUserInfo>() {
            @Override
            public void onChanged(@Nullable ConfUserInfo userStatusInfo) {
                if (userStatusInfo == null) {
                    ErrorReporter.reportError("CMD_USER_NAMETAG_CHANGED");
                    return;
                }
                applyNameTag(userStatusInfo.getConfInstType(), userStatusInfo.getUserId());
            }
        });

        confCmdObservers.put(92, new Observer<ConfUserInfo>() {
            @Override
            public void onChanged(@Nullable ConfUserInfo userStatusInfo) {
                if (userStatusInfo == null) {
                    ErrorReporter.reportError("CMD_USER_PRONOUNS_STATUS_CHANGED");
                    return;
                }
                // Codes 92 and 46 both end in applyNameChanged, so either one produces the same
                // onNameChanged call on every unit.
                applyNameChanged(userStatusInfo.getConfInstType(), userStatusInfo.getUserId());
            }
        });

        confCmdObservers.put(46, new Observer<ConfUserInfo>() {
            @Override
            public void onChanged(@Nullable ConfUserInfo userStatusInfo) {
                if (userStatusInfo == null) {
                    throw new NullPointerException("CMD_USER_NAME_CHANGED");
                }
                applyNameChanged(userStatusInfo.getConfInstType(), userStatusInfo.getUserId());
            }
        });

        observerRegistry.addUserCmdObservers(activity, lifecycleOwner, confCmdObservers);
    }

    private void observeCmds(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        SparseArray<Observer> confCmdObservers = new SparseArray<>();
        // These conference commands carry a Boolean whose value is only checked for null. True and
        // false both send the same update to all video units.
        confCmdObservers.put(145, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isTrue) {
                if (isTrue == null) {
                    ErrorReporter.reportError("CMD_CONF_AVATAR_PERMISSION_CHANGED");
                    return;
                }
                notifyAvatarPermission();
            }
        });

        confCmdObservers.put(186, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isTrue) {
                if (isTrue == null) {
                    ErrorReporter.reportError("CMD_CONF_WATERMARK_STATUS_CHANGED");
                    return;
                }
                notifyWatermarkStatus();
            }
        });

        confCmdObservers.put(206, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isTrue) {
                if (isTrue == null) {
                    ErrorReporter.reportError("CMD_CONF_VIDEO_ATTENTION_WHITELIST_CHANGED");
                    return;
                }
                onVideoFocusModeWhitelistChanged();
            }
        });

        observerRegistry.addConfCmdObservers(activity, lifecycleOwner, confCmdObservers);
    }

    private void observeLiveData(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        HashMap<ZmConfLiveDataType, Observer> liveDataObservers = new HashMap<>();
        liveDataObservers.put(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED, new Observer<ConfUserInfo>() {
            @Override
            public void onChanged(@Nullable ConfUserInfo usersStatusInfo) {
                // A null value throws. For a non-null value its user is not used, and every unit
                // is told that the active video changed.
                if (usersStatusInfo == null) {
                    throw new NullPointerException("ACTIVE_VIDEO_CHANGED");
                }
                notifyActiveVideoChanged();
            }
        });

        liveDataObservers.put(ZmConfLiveDataType.IN_SCENE_BEFORE_SWITCH_CAMERA, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean beforeSwitch) {
                if (beforeSwitch == null) {
                    ErrorReporter.reportError("IN_SCENE_BEFORE_SWITCH_CAMERA");
                    return;
                }
                // The Boolean chooses the callback: true calls onBeforeSwitchCamera on each unit,
                // false calls onAfterSwitchCamera.
                applySwitchCamera(beforeSwitch);
            }
        });
        observerRegistry.addLiveDataObservers(activity, lifecycleOwner, liveDataObservers);
    }

    /**
     * This and the following notify and apply helpers each wrap one UserVideoUnit call in a
     * UnitAction. They reach units only through runOnEachUnit and so share its behaviour for a
     * missing view or an empty unit list.
     */
    private void onVideoFocusModeWhitelistChanged() {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(UserVideoUnit unit) {
                unit.onVideoFocusModeWhitelistChanged();
            }
        });
    }

    private void notifyWatermarkStatus() {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(UserVideoUnit unit) {
                unit.onWatermarkStatusChanged();
            }
        });
    }

    private void notifyAvatarPermission() {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(UserVideoUnit unit) {
                unit.onAvatarPermissionChanged();
            }
        });
    }

    /**
     * The anonymous action captures aspectMode, so every unit in the pass receives the same value.
     */
    private void applyAspectMode(int aspectMode) {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(UserVideoUnit unit) {
                unit.setAspectMode(aspectMode);
            }
        });
    }

    private void notifyActiveVideoChanged() {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(UserVideoUnit unit) {
                unit.onActiveVideoChanged();
            }
        });

    }

    private void observeUiCmds(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        HashMap<ZmConfUICmdType, Observer> uiCmdObservers = new HashMap<>();
        uiCmdObservers.put(ZmConfUICmdType.PT_COMMON_EVENT, new Observer<PtCommonEventData>() {
            @Override
            public void onChanged(@Nullable PtCommonEventData eventData) {
                if (eventData == null) {
                    ErrorReporter.reportError("PT_COMMON_EVENT");
                    return;
                }
                // Only event type 3 is handled: the current mode is read from AspectModeHelper and
                // pushed to every unit. Other event types are ignored without logging.
                int cmdType = eventData.getEventType();
                if (cmdType == 3) {
                    applyAspectMode(AspectModeHelper.getAspectMode());
                }
            }
        });
            uiCmdObservers.put(ZmConfUICmdType.BACKSPLASH_DOWNLOAD_RESULT, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean t) {
                    // Only a true download result sets the helper's current backsplash on the
                    // gallery view. A null or false result returns silently.
                    if (t == null || !t) {
                        return;
                    }
                    ZmAbsRenderView activeUserVideoView = (ZmUserVideoGalleryView) UserVideoGalleryProxy.this.getRenderView();
                    if (activeUserVideoView == null) {
                        return;
                    }
                    activeUserVideoView.setBacksplash(MeetingBackgroundHelper.getBacksplash());
                }
            });
            uiCmdObservers.put(ZmConfUICmdType.SETTING_STATUS_CHANGED, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean t) {
                    // Any non-null value starts a backsplash update. The units are not touched.
                    if (t == null) {
                        ErrorReporter.reportError("SETTING_STATUS_CHANGED");
                        return;
                    }
                    MeetingBackgroundHelper.updateBacksplash(0L, true);
                }
            });
            observerRegistry.addUICmdObservers(activity, lifecycleOwner, uiCmdObservers);
        }

    private void onSpotlightStatusChanged() {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(UserVideoUnit unit) {
                unit.onSpotlightStatusChanged();
            }
        });
    }

    private void applySwitchCamera(boolean beforeSwitch) {
        if (beforeSwitch) {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(UserVideoUnit unit) {
                    unit.onBeforeSwitchCamera();
                }
            });
        } else {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(UserVideoUnit unit) {
                    unit.onAfterSwitchCamera();
                }
            });
        }
    }

    private void applyPictureReady(@NonNull ConfUsersStatus usersStatusInfo) {
        // Large batches refresh every unit instead of passing the changed users
        if (usersStatusInfo.getUsers().size() > 100) {
            // Example: a status holding 101 users takes this branch and calls onPictureReady()
            // with no argument on each unit. With exactly 100 users, the else branch passes the
            // whole status to each unit.
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(UserVideoUnit unit) {
                    unit.onPictureReady();
                }
            });

        } else {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(UserVideoUnit unit) {
                    unit.onPictureReady(usersStatusInfo);
                }
            });
        }
    }

    private void applyAudioStatus(@NonNull ConfUsersStatus usersStatusInfo) {
        // Large batches refresh every unit instead of passing the changed users
        if (usersStatusInfo.getUsers().size() > 100) {
            // This uses the same threshold as applyPictureReady: 150 users calls
            // onAudioStatusChanged() on each unit, while 20 users passes the status object.
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(UserVideoUnit unit) {
                    unit.onAudioStatusChanged();
                }
            });
        } else {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(UserVideoUnit unit) {
                    unit.onAudioStatusChanged(usersStatusInfo);
                }
            });
        }
    }

    private void applyVideoStatus(@NonNull ConfUsersStatus usersStatusInfo) {
        // Large batches refresh every unit instead of passing the changed users
        if (usersStatusInfo.getUsers().size() > 100) {
            // Here too, more than 100 users means each unit gets the no-argument
            // onVideoStatusChanged().
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(UserVideoUnit unit) {
                    unit.onVideoStatusChanged();
                }
            });
        } else {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(UserVideoUnit unit) {
                    unit.onVideoStatusChanged(usersStatusInfo);
                }
            });
        }
    }

    private void applySkintone(int confInstType, long userId) {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(UserVideoUnit unit) {
                // A new ConfUserInfo is built inside apply, so each unit gets its own instance
                // carrying the same conf instance type and user id.
                unit.onSkintoneChanged(new ConfUserInfo(confInstType, userId));
            }
        });
    }

    private void applyNameTag(int confInstType, long userId) {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(UserVideoUnit unit) {
                unit.onNameTagChanged(new ConfUserInfo(confInstType, userId));
            }
        });
    }

    /**
     * applyNameTag and this method follow the same pattern as applySkintone and differ only in the
     * unit callback they call.
     */
    private void applyNameChanged(int confInstType, long userId) {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(UserVideoUnit unit) {
                unit.onNameChanged(new ConfUserInfo(confInstType, userId));
            }
        });
    }

    /**
     * Callback used by runOnEachUnit. apply only ever receives non-null UserVideoUnit entries.
     */
    private interface UnitAction {
        void apply(UserVideoUnit unit);
    }

}
