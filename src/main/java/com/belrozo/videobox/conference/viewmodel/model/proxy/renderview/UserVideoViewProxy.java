/*
 * Wraps a scrollable gallery item view and sends conference events to every video render unit it
 * holds. bindLifecycle registers four observer groups through observerRegistry: user commands
 * keyed by integer, conference commands keyed by integer, conference live data, and conference UI
 * commands. Each observer checks its payload for null, then calls a private helper. The helper
 * wraps one unit call in a UnitAction and passes it to runOnEachUnit, which applies it to each
 * VideoRenderUnit in the view's unit list. Status batches with more than 100 users use the unit
 * call that takes no user data.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.renderview;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.broadcast.model.pt.PtCommonEventData;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmScrollableGalleryItemView;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.RenderViewHandler;
import com.belrozo.videobox.utils.meeting.MeetingBackgroundHelper;

import java.util.ArrayList;
import java.util.HashMap;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.proguard.RenderUnit;
import us.zoom.proguard.UserStatusInfo;
import us.zoom.proguard.UsersStatusInfo;
import us.zoom.proguard.UserVideoCallbacks;
import us.zoom.proguard.VideoAspectHelper;
import us.zoom.proguard.VideoRenderUnit;

public class UserVideoViewProxy<T extends ZmScrollableGalleryItemView> extends RenderViewHandler<T> implements
        UserVideoCallbacks {

    /**
     * One step run against a single VideoRenderUnit; each private apply or notify helper wraps
     * exactly one unit call in it and hands it to runOnEachUnit.
     */
    private interface UnitAction {
        void apply(VideoRenderUnit videoRenderUnit);
    }

    public UserVideoViewProxy(@NonNull String tag) {
        super(tag);
    }

    /**
     * Sets the given mode on every video unit; the UI-command observer supplies it from
     * VideoAspectHelper when the event arrives.
     */
    private void applyAspectMode(int aspectMode) {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(VideoRenderUnit videoRenderUnit) {
                videoRenderUnit.setAspectMode(aspectMode);
            }
        });
    }

    /**
     * Callers pass the conference instance type as the first argument and the user id as the
     * second; a new UserStatusInfo is built for each unit.
     */
    private void applySkinTone(int userId, long userNodeId) {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(VideoRenderUnit videoRenderUnit) {
                videoRenderUnit.onSkintoneChanged(new UserStatusInfo(userId, userNodeId));
            }
        });
    }

    /**
     * All unit updates in this class pass through here. With no view it reports and stops; an
     * empty list is logged and skipped; null units and units that are not VideoRenderUnit are
     * skipped. Example: units [video A, null, audio-only, video B] run the action on A, then B, in
     * list order.
     */
    private void runOnEachUnit(@NonNull UnitAction action) {
        ZmScrollableGalleryItemView userVideoGalleryView = getRenderView();
        if (userVideoGalleryView == null) {
            ErrorReporter.report("runOnEachUnit");
            return;
        }
        ArrayList<RenderUnit> units = userVideoGalleryView.getUnits();
        if (units.isEmpty()) {
            ZMLog.d(getLogTag(), "runOnEachUnit units size=%d", units.size());
            return;
        }
        for (RenderUnit unit : units) {
            if (unit == null || !(unit instanceof VideoRenderUnit)) {
                continue;
            }
            action.apply((VideoRenderUnit) unit);
        }
    }

    /**
     * Same argument order as applySkinTone; both the pronoun command and the name command end
     * here, so every video unit refreshes its name for either event.
     */
    private void applyUserName(int userId, long userNodeId) {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(VideoRenderUnit videoRenderUnit) {
                videoRenderUnit.onNameChanged(new UserStatusInfo(userId, userNodeId));
            }
        });
    }

    /**
     * Conference-command observers keyed by integer command id. Each reports a null payload and
     * returns; otherwise it ignores the Boolean's value and runs one refresh across all video
     * units.
     */
    private void observeConfCommands(@NonNull FragmentActivity eventBus, LifecycleOwner factory) {
        SparseArray<Observer> confCmdActions = new SparseArray<>();
        confCmdActions.put(206, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean ret) {
                if (ret == null) {
                    ErrorReporter.report("CMD_CONF_VIDEO_ATTENTION_WHITELIST_CHANGED");
                    return;
                }
                onVideoFocusModeWhitelistChanged();
            }
        });
        confCmdActions.put(186, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean ret) {
                if (ret == null) {
                    ErrorReporter.report("CMD_CONF_WATERMARK_STATUS_CHANGED");
                    return;
                }
                notifyWatermarkChanged();
            }
        });
        confCmdActions.put(145, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean ret) {
                if (ret == null) {
                    ErrorReporter.report("CMD_CONF_AVATAR_PERMISSION_CHANGED");
                    return;
                }
                notifyAvatarPermissionChanged();
            }
        });

        observerRegistry.addConfCmdObservers(eventBus, factory, confCmdActions);
    }

    /**
     * The live-data observer passes its Boolean straight through: true calls onBeforeSwitchCamera
     * on every unit, false calls onAfterSwitchCamera.
     */
    private void applyCameraSwitch(boolean isBeforeSwitch) {
        if (isBeforeSwitch) {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(VideoRenderUnit videoRenderUnit) {
                    videoRenderUnit.onBeforeSwitchCamera();
                }
            });
        } else {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(VideoRenderUnit videoRenderUnit) {
                    videoRenderUnit.onAfterSwitchCamera();
                }
            });
        }
    }

    /**
     * Each video unit gets a fresh UserStatusInfo built from the instance type and user id, then
     * re-reads its name tag.
     */
    private void applyNameTag(int userId, long userNodeId) {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(VideoRenderUnit videoRenderUnit) {
                videoRenderUnit.onNameTagChanged(new UserStatusInfo(userId, userNodeId));
            }
        });
    }

    /**
     * Two live-data observers. The camera-switch one forwards its flag. The active-video one
     * throws NullPointerException on null instead of reporting, then asks every unit to refresh
     * through onActiveVideoChanged, without passing the payload.
     */
    private void observeLiveData(FragmentActivity eventBus, LifecycleOwner factory) {
        HashMap<ZmConfLiveDataType, Observer> liveDataActions = new HashMap<>();
        liveDataActions.put(ZmConfLiveDataType.IN_SCENE_BEFORE_SWITCH_CAMERA,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean ret) {
                        if (ret == null) {
                            ErrorReporter.report("IN_SCENE_BEFORE_SWITCH_CAMERA");
                            return;
                        }
                        applyCameraSwitch(ret);
                    }
                });
        liveDataActions.put(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED,
                new Observer<UserStatusInfo>() {
                    @Override
                    public void onChanged(@Nullable UserStatusInfo ret) {
                        if (ret == null) {
                            throw new NullPointerException("ACTIVE_VIDEO_CHANGED");
                        }
                        notifyActiveVideoChanged();
                    }
                });
        observerRegistry.addConfLiveDataObservers(eventBus, factory, liveDataActions);
    }

    /**
     * Shared by the audio-status and audio-type-changed commands. The check is strictly greater
     * than 100. Example: a batch of 101 users calls the no-argument onAudioStatusChanged on each
     * unit; a batch of exactly 100 passes the batch to each unit.
     */
    private void notifyAudioStatus(final UsersStatusInfo usersStatus) {
        // Large batches refresh every unit without the per-user data
        if (usersStatus.getUserList().size() > 100) {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(VideoRenderUnit videoRenderUnit) {
                    videoRenderUnit.onAudioStatusChanged();
                }
            });
        } else {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(VideoRenderUnit videoRenderUnit) {
                    videoRenderUnit.onAudioStatusChanged(usersStatus);
                }
            });
        }
    }

    /**
     * UI-command observers: one refreshes aspect mode for a single event type, the other passes
     * setting changes to MeetingBackgroundHelper, as the share proxy also does.
     */
    private void observeUiCommands(@NonNull FragmentActivity eventBus, LifecycleOwner factory) {
        HashMap<ZmConfUICmdType, Observer> uiCommands = new HashMap<>();

        uiCommands.put(ZmConfUICmdType.PT_COMMON_EVENT,
                new Observer<PtCommonEventData>() {
                    @Override
                    public void onChanged(@Nullable PtCommonEventData ret) {
                        if (ret == null) {
                            ErrorReporter.report("PT_COMMON_EVENT");
                            return;
                        }

                        // Only event type 3 triggers a refresh; other types are ignored. The
                        // aspect mode comes from VideoAspectHelper at event time, not from the
                        // event data.
                        if (ret.getEventType() == 3) {
                            applyAspectMode(VideoAspectHelper.getAspectMode());
                        }
                    }
                });

        uiCommands.put(ZmConfUICmdType.SETTING_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean ret) {
                if (ret == null) {
                    ErrorReporter.report("SETTING_STATUS_CHANGED");
                    return;
                }
                // The Boolean's value is ignored; any non-null change calls the helper with 0L and
                // true.
                MeetingBackgroundHelper.onSettingStatusChanged(0L, true);
            }
        });

        observerRegistry.addConfUICmdObservers(eventBus, factory, uiCommands);
    }

    /**
     * Same 100-user rule as notifyAudioStatus: more than 100 users calls onVideoStatusChanged with
     * no data; 100 or fewer passes the whole batch to each unit.
     */
    private void notifyVideoStatus(final UsersStatusInfo usersStatus) {
        // Large batches refresh every unit without the per-user data
        if (usersStatus.getUserList().size() > 100) {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(VideoRenderUnit videoRenderUnit) {
                    videoRenderUnit.onVideoStatusChanged();
                }
            });
        } else {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(VideoRenderUnit videoRenderUnit) {
                    videoRenderUnit.onVideoStatusChanged(usersStatus);
                }
            });
        }
    }

    /**
     * User-command observers keyed by integer id. A null payload is reported and skipped, except
     * in the entries keyed 46 and 59, which throw NullPointerException.
     */
    private void observeCommands(FragmentActivity eventBus, LifecycleOwner factory) {
        SparseArray<Observer> cmdActions = new SparseArray<>();

        cmdActions.put(92, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(@Nullable UserStatusInfo ret) {
                if (ret == null) {
                    ErrorReporter.report("CMD_USER_PRONOUNS_STATUS_CHANGED");
                    return;
                }
                applyUserName(ret.getConfInstType(), ret.getUserId());
            }
        });

        // Same action as the entry keyed 92, but a null payload throws instead of being reported.
        cmdActions.put(46, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(@Nullable UserStatusInfo ret) {
                if (ret == null) {
                    throw new NullPointerException("CMD_USER_NAME_CHANGED");
                }
                applyUserName(ret.getConfInstType(), ret.getUserId());
            }
        });

        cmdActions.put(98, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(@Nullable UserStatusInfo ret) {
                if (ret == null) {
                    ErrorReporter.report("CMD_USER_NAMETAG_CHANGED");
                    return;
                }
                applyNameTag(ret.getConfInstType(), ret.getUserId());
            }
        });

        // The payload is only checked for null; onSpotlightStatusChanged then refreshes every unit
        // without any user data.
        cmdActions.put(59, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(@Nullable UserStatusInfo ret) {
                if (ret == null) {
                    throw new NullPointerException("CMD_GROUP_LAYOUT_UPDATE");
                }
                onSpotlightStatusChanged();
            }
        });

        // A batch payload (UsersStatusInfo), unlike the single-user entries above, so the 100-user
        // rule in notifyVideoStatus applies.
        cmdActions.put(5, new Observer<UsersStatusInfo>() {
            @Override
            public void onChanged(@Nullable UsersStatusInfo ret) {
                if (ret == null) {
                    ErrorReporter.report("CMD_VIDEO_STATUS");
                    return;
                }
                notifyVideoStatus(ret);
            }
        });

        cmdActions.put(87, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(@Nullable UserStatusInfo ret) {
                if (ret == null) {
                    ErrorReporter.report("CMD_VIDEO_STATUS");
                    return;
                }
                // Uses the instance type and user id from the payload; every video unit receives
                // them, not only the unit showing that user.
                applySkinTone(ret.getConfInstType(), ret.getUserId());
            }
        });

        cmdActions.put(10, new Observer<UsersStatusInfo>() {
            @Override
            public void onChanged(@Nullable UsersStatusInfo ret) {
                if (ret == null) {
                    ErrorReporter.report("CMD_AUDIO_STATUS");
                    return;
                }
                notifyAudioStatus(ret);
            }
        });

        // Audio-type changes reuse the audio-status path, including the 100-user rule.
        cmdActions.put(23, new Observer<UsersStatusInfo>() {
            @Override
            public void onChanged(@Nullable UsersStatusInfo ret) {
                if (ret == null) {
                    ErrorReporter.report("CMD_AUDIO_TYPE_CHANGED");
                    return;
                }
                notifyAudioStatus(ret);
            }
        });

        cmdActions.put(16, new Observer<UsersStatusInfo>() {
            @Override
            public void onChanged(@Nullable UsersStatusInfo ret) {
                if (ret == null) {
                    ErrorReporter.report("CMD_PIC_READY");
                    return;
                }
                notifyPictureReady(ret);
            }
        });

        // Registered as user commands, separate from the conference commands in
        // observeConfCommands, even though both use integer keys.
        observerRegistry.addUserCmdObservers(eventBus, factory, cmdActions);
    }

    /**
     * More than 100 users calls onPictureReady with no data on each unit; otherwise each unit gets
     * the batch to check itself.
     */
    private void notifyPictureReady(final UsersStatusInfo usersStatus) {
        // Large batches refresh every unit without the per-user data
        if (usersStatus.getUserList().size() > 100) {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(VideoRenderUnit videoRenderUnit) {
                    videoRenderUnit.onPictureReady();
                }
            });
        } else {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(VideoRenderUnit videoRenderUnit) {
                    videoRenderUnit.onPictureReady(usersStatus);
                }
            });
        }
    }

    /**
     * The conference-command observer keyed 186 calls this; each video unit re-reads watermark
     * state on its own, with no payload.
     */
    private void notifyWatermarkChanged() {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(VideoRenderUnit videoRenderUnit) {
                videoRenderUnit.onWatermarkStatusChanged();
            }
        });
    }

    private void onSpotlightStatusChanged() {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(VideoRenderUnit videoRenderUnit) {
                videoRenderUnit.onSpotlightStatusChanged();
            }
        });
    }

    private void onVideoFocusModeWhitelistChanged() {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(VideoRenderUnit videoRenderUnit) {
                videoRenderUnit.onVideoFocusModeWhitelistChanged();
            }
        });
    }

    private void notifyAvatarPermissionChanged() {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(VideoRenderUnit videoRenderUnit) {
                videoRenderUnit.onAvatarPermissionChanged();
            }
        });
    }

    /**
     * Called only by the ACTIVE_VIDEO_CHANGED observer after its null check; the UserStatusInfo it
     * received is not passed on.
     */
    private void notifyActiveVideoChanged() {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(VideoRenderUnit videoRenderUnit) {
                videoRenderUnit.onActiveVideoChanged();
            }
        });
    }

    /**
     * Registers all four observer groups without checking for a view; runOnEachUnit checks for the
     * view each time an event arrives.
     */
    @Override
    public void bindLifecycle(@NonNull FragmentActivity eventBus, LifecycleOwner factory) {
        observeCommands(eventBus, factory);
        observeConfCommands(eventBus, factory);
        observeLiveData(eventBus, factory);
        observeUiCommands(eventBus, factory);
    }

    /**
     * Each video unit receives the negation of stop, so stop=true passes false to
     * startOrStopExtensions.
     */
    public void setExtensionsRunning(final boolean stop) {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(VideoRenderUnit videoRenderUnit) {
                videoRenderUnit.startOrStopExtensions(!stop);
            }
        });
    }

    /**
     * Unlike the event paths, this calls the view once instead of each unit; with no view it
     * reports and returns.
     */
    @Override
    public void updateSubscription() {
        ZmScrollableGalleryItemView userVideoGalleryView = getRenderView();
        if (userVideoGalleryView == null) {
            ErrorReporter.report("updateSubscription");
            return;
        }
        ZMLog.d(getLogTag(), " updateSubscription userVideoGalleryView=" + userVideoGalleryView);
        userVideoGalleryView.updateSubscription();
    }
}
