/*
 * Drives one single-user video render view from conference events. bindLifecycle registers four
 * groups of observers: live-data, UI-command, user-command and conference-command. Each observer
 * is keyed by an event type and handed to LifecycleObserverBinder. Every observer reports and
 * drops a null payload, then calls a handler method that fetches the current rendering unit from
 * SingleRenderViewHandler and forwards the event. Several handlers forward only when the unit is a
 * PictureRenderingUnit or ZmUserVideoRenderUnit. Batches naming more than 100 users get a
 * parameterless callback instead of a per-user check. Audio events are matched to the rendered
 * user by node id through ConfStatus.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.broadcast.model.pt.PtCommonEventData;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.render.ZmSingleUserSubscribingView;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.UserUIListener;
import com.belrozo.videobox.utils.meeting.MeetingBackgroundHelper;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

import java.util.HashMap;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.proguard.UserItem;
import us.zoom.proguard.RefreshableView;
import us.zoom.proguard.UserStatusInfo;
import us.zoom.proguard.ConfStatus;
import us.zoom.proguard.UsersStatusInfo;
import us.zoom.proguard.RenderingUnit;
import us.zoom.proguard.RenderingUnitListener;
import us.zoom.proguard.AspectModeProvider;
import us.zoom.proguard.PictureRenderingUnit;
import us.zoom.proguard.UserVideoHandler;

/**
 * 用户视频渲染视图的代理处理器，监听会议事件并转发给渲染单元。
 */
public class UserVideoProxyHandler<T extends ZmSingleUserSubscribingView> extends SingleRenderViewHandler<T>
        implements UserVideoHandler, UserUIListener {

    public UserVideoProxyHandler(@NonNull String tag) {
        super(tag);
    }

    /**
     * Fires the unit's audio callback only when myAudioNodeId identifies the rendered user. That
     * user's node id comes from the conference instance's user record, falling back to the raw
     * user id when no record exists. A node id of 0 stops the match. Example: a unit user id 42
     * whose record has node id 7 is compared as node 7.
     */
    private void updateUserAudioStatus(int confInstType, long myAudioNodeId) {
        ConfStatus confStatus = ConfInstManager.getInstance().getConfStatus(confInstType);
        if (confStatus == null) {
            ZMLog.e(getLogTag(), "updateUserAudioStatus: cannot get confStatus.");
            return;
        }

        RenderingUnit unit = getRenderingUnit();
        if (!(unit instanceof ZmUserVideoRenderUnit)) {
            return;
        }

        ZmUserVideoRenderUnit userVideoUnit = (ZmUserVideoRenderUnit) unit;
        long userId = userVideoUnit.getUserId();
        long nodeId = userId;
        // The instance is looked up by the unit's own type, which can differ from confInstType;
        // isSameUser compares across both types.
        IConfInst inst = ConfInstManager.getInstance().getConfInst(userVideoUnit.getConfInstType());
        CmmUser user = inst.getUserById(userId);
        if (user != null) {
            nodeId = user.getNodeId();
        }
        if (nodeId == 0) {
            return;
        }
        if (!confStatus.isSameUser(confInstType, myAudioNodeId, userVideoUnit.getConfInstType(), nodeId)) {
            return;
        }
        userVideoUnit.onAudioStatusChanged();
    }

    // 按照消息类别进行监听处理
    private void registerConfCmdObservers(FragmentActivity conversationCacheObserver, LifecycleOwner viewModelCacheValue) {
        SparseArray<Observer> uiEvents = new SparseArray<>();
        // Payload values are ignored beyond the null check; any non-null notification runs the
        // handler.
        uiEvents.put(206, new Observer<Boolean>() {

            @Override
            public void onChanged(@Nullable Boolean changed) {
                if (changed == null) {
                    ErrorReporter.reportNullEvent("CMD_CONF_VIDEO_FOCUS_WHITELIST_CHANGED");
                    return;
                }
                onVideoFocusModeWhitelistChanged();
            }

        });

        uiEvents.put(186, new Observer<Boolean>() {

            @Override
            public void onChanged(@Nullable Boolean changed) {
                if (changed == null) {
                    ErrorReporter.reportNullEvent("CMD_CONF_WATERMARK_STATUS_CHANGED");
                    return;
                }
                sinkWatermarkStatusChanged();
            }

        });
        LifecycleObserverBinder.addConfCmdObservers(conversationCacheObserver, viewModelCacheValue, uiEvents);
    }

    // 按照消息类别进行监听处理
    private void registerConfLiveDataObservers(FragmentActivity conversationCacheObserver, LifecycleOwner viewModelCacheValue) {
        // Live-data events are keyed by the ZmConfLiveDataType enum rather than integers, so a
        // HashMap is used instead of a SparseArray.
        HashMap<ZmConfLiveDataType, Observer> confEvents = new HashMap<>();
        confEvents.put(ZmConfLiveDataType.UPDATE_ACTIVE_SCENE_AVATAR, new Observer<Boolean>() {

            @Override
            public void onChanged(@Nullable Boolean changed) {
                if (changed == null) {
                    ErrorReporter.reportNullEvent("UPDATE_ACTIVE_SCENE_AVATAR");
                    return;
                }
                sinkAvatarPermissionChanged();
            }

        });
        confEvents.put(ZmConfLiveDataType.ON_NETWORK_RESTRICTION_MODE_CHANGED, new Observer<Boolean>() {

            @Override
            public void onChanged(@Nullable Boolean changed) {
                if (changed == null) {
                    ErrorReporter.reportNullEvent("ON_NETWORK_RESTRICTION_MODE_CHANGED");
                    return;
                }
                sinkNetworkRestrictionChanged();
            }

        });
        confEvents.put(ZmConfLiveDataType.IN_SCENE_BEFORE_SWITCH_CAMERA, new Observer<Boolean>() {

            @Override
            public void onChanged(@Nullable Boolean isBeforeSwitch) {
                if (isBeforeSwitch == null) {
                    ErrorReporter.reportNullEvent("IN_SCENE_BEFORE_SWITCH_CAMERA");
                    return;
                }
                // Unlike the other Boolean observers, this value is used: true routes to the
                // before-switch callback and false to the after-switch one.
                sinkSwitchCamera(isBeforeSwitch);
            }

        });
        confEvents.put(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED, new Observer<UserStatusInfo>() {

            @Override
            public void onChanged(@Nullable UserStatusInfo activeUserId) {
                if (activeUserId == null) {
                    ErrorReporter.reportNullEvent("ACTIVE_VIDEO_CHANGED");
                    return;
                }
                // The active user payload is not passed on; the listener is only told that the
                // active video changed.
                sinkActiveVideoChanged();
            }

        });
        LifecycleObserverBinder.addConfLiveDataObservers(conversationCacheObserver, viewModelCacheValue, confEvents);
    }

    // 按照消息类别进行监听处理
    private void registerConfUICmdObservers(FragmentActivity conversationCacheObserver, LifecycleOwner viewModelCacheValue) {
        HashMap<ZmConfUICmdType, Observer> confUIEvents = new HashMap<>();

        confUIEvents.put(ZmConfUICmdType.PT_COMMON_EVENT, new Observer<PtCommonEventData>() {

            @Override
            public void onChanged(@Nullable PtCommonEventData eventData) {
                if (eventData == null) {
                    ErrorReporter.reportNullEvent("PT_COMMON_EVENT");
                    return;
                }
                // Only event type 3 leads to an aspect-mode update; every other event type is
                // ignored.
                if (eventData.getEventType() == 3) {
                    updateAspectMode();
                }
            }

        });
        confUIEvents.put(ZmConfUICmdType.MY_AUDIO_TYPE_CHANGED, new Observer<Long>() {

            @Override
            public void onChanged(@Nullable Long nodeId) {
                if (nodeId == null) {
                    ErrorReporter.reportNullEvent("MY_AUDIO_TYPE_CHANGED");
                    return;
                }
                // The node id payload is unused; onMyAudioTypeChanged re-reads the local user's
                // node id from the default conference instance.
                onMyAudioTypeChanged();
            }

        });
        LifecycleObserverBinder.addConfUICmdObservers(conversationCacheObserver, viewModelCacheValue, confUIEvents);
    }

    // 按照消息类别进行监听处理
    private void registerUserCmdObservers(FragmentActivity conversationCacheObserver, LifecycleOwner viewModelCacheValue) {
        SparseArray<Observer> confEvents = new SparseArray<>();
        confEvents.put(17, new Observer<UsersStatusInfo>() {

            @Override
            public void onChanged(@Nullable UsersStatusInfo usersStatusInfo) {
                if (usersStatusInfo == null) {
                    ErrorReporter.reportNullEvent("CMD_VIDEO_QUALITY_CHANGED");
                    return;
                }
                onUserVideoQualityChanged(usersStatusInfo);
            }

        });
        // Keys 92 and 46 both route to sinkUserNameChanged, so either event refreshes the
        // displayed name.
        confEvents.put(92, new Observer<UserStatusInfo>() {

            @Override
            public void onChanged(@Nullable UserStatusInfo userInstTypeInfo) {
                if (userInstTypeInfo == null) {
                    ErrorReporter.reportNullEvent("CMD_USER_PRONOUNS_STATUS_CHANGED");
                    return;
                }
                sinkUserNameChanged(userInstTypeInfo);
            }

        });
        confEvents.put(59, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(@Nullable UserStatusInfo userStatusInfo) {
                // Like every other observer here, a null payload is reported and skipped.
                if (userStatusInfo == null) {
                    ErrorReporter.reportNullEvent("CMD_GROUP_LAYOUT_UPDATE");
                    return;
                }
                onSpotlightStatusChanged();
            }
        });
        confEvents.put(10, new Observer<UsersStatusInfo>() {

            @Override
            public void onChanged(@Nullable UsersStatusInfo usersStatusInfo) {
                if (usersStatusInfo == null) {
                    ErrorReporter.reportNullEvent("CMD_AUDIO_STATUS");
                    return;
                }
                onUserAudioStatus(usersStatusInfo);
            }

        });
        confEvents.put(16, new Observer<UsersStatusInfo>() {

            @Override
            public void onChanged(@Nullable UsersStatusInfo usersStatusInfo) {
                if (usersStatusInfo == null) {
                    ErrorReporter.reportNullEvent("CMD_PIC_READY");
                    return;
                }
                sinkPictureReady(usersStatusInfo);
            }

        });
        confEvents.put(46, new Observer<UserStatusInfo>() {

            @Override
            public void onChanged(@Nullable UserStatusInfo userInstTypeInfo) {
                if (userInstTypeInfo == null) {
                    ErrorReporter.reportNullEvent("CMD_USER_NAME_CHANGED");
                    return;
                }
                sinkUserNameChanged(userInstTypeInfo);
            }

        });
        confEvents.put(98, new Observer<UserStatusInfo>() {

            @Override
            public void onChanged(@Nullable UserStatusInfo userInstTypeInfo) {
                if (userInstTypeInfo == null) {
                    ErrorReporter.reportNullEvent("CMD_USER_NAMETAG_CHANGED");
                    return;
                }
                sinkUserNameTagChanged(userInstTypeInfo);
            }

        });
        confEvents.put(5, new Observer<UsersStatusInfo>() {

            @Override
            public void onChanged(@Nullable UsersStatusInfo usersStatusInfo) {
                if (usersStatusInfo == null) {
                    ErrorReporter.reportNullEvent("CMD_VIDEO_STATUS");
                    return;
                }
                // Key 5 first reports the video status change and then runs the data-size refresh
                // check, in that order.
                onUserVideoStatusChanged(usersStatusInfo);
                onVideoDataSizeChanged(usersStatusInfo);
            }

        });
        confEvents.put(87, new Observer<UserStatusInfo>() {

            @Override
            public void onChanged(@Nullable UserStatusInfo userInstTypeInfo) {
                if (userInstTypeInfo == null) {
                    ErrorReporter.reportNullEvent("CMD_SKIN_TONE_UPDATE");
                    return;
                }
                sinkSkintoneChanged(userInstTypeInfo);
            }

        });
        confEvents.put(18, new Observer<UsersStatusInfo>() {

            @Override
            public void onChanged(@Nullable UsersStatusInfo usersStatusInfo) {
                if (usersStatusInfo == null) {
                    ErrorReporter.reportNullEvent("CMD_VIDEO_DATASIZECHANGED");
                    return;
                }
                onVideoDataSizeChanged(usersStatusInfo);
            }

        });
        LifecycleObserverBinder.addUserCmdObservers(conversationCacheObserver, viewModelCacheValue, confEvents);
    }

    /**
     * Refreshes the view when the batch could concern it. A batch of 150 ids refreshes without
     * checking membership. A batch of 3 ids refreshes only if it contains the view's instance type
     * and user id.
     */
    private void onVideoDataSizeChanged(@NonNull UsersStatusInfo usersStatusInfo) {
        ZmSingleUserSubscribingView abstractView = getRenderView();
        // The view must also implement RefreshableView; a null view or another type ends the call
        // here.
        if (!(abstractView instanceof RefreshableView)) return;
        RefreshableView view = (RefreshableView) abstractView;

        if (usersStatusInfo.getUserIds().size() > 100) {
            view.refresh();
            return;
        }
        if (ConfHelper.containsUser(abstractView.getConfInstType(), abstractView.getUserId(), usersStatusInfo)) {
            view.refresh();
        }
    }

    @Override
    public void onVideoFocusModeWhitelistChanged() {
        ZMLog.i(getLogTag(), "onVideoFocusModeWhitelistChanged");
        RenderingUnitListener listener = getRenderingUnit();
        if (listener != null) {
            listener.onAttentionWhitelistChanged();
        }
    }

    @Override
    public void onReset() {
        ZmSingleUserSubscribingView singleUserSubscribingView = getRenderView();
        if (singleUserSubscribingView == null) {
            return;
        }
        // Restarts rendering for the instance type and user the view already reports, passing
        // false to stopRunning.
        singleUserSubscribingView.stopRunning(false);
        singleUserSubscribingView.startRunning(singleUserSubscribingView.getConfInstType(), singleUserSubscribingView.getUserId());
    }

    @Override
    public void bindLifecycle(@NonNull FragmentActivity conversationCacheObserver, @NonNull LifecycleOwner viewModelCacheValue) {
        registerConfLiveDataObservers(conversationCacheObserver, viewModelCacheValue);
        registerConfUICmdObservers(conversationCacheObserver, viewModelCacheValue);
        registerUserCmdObservers(conversationCacheObserver, viewModelCacheValue);
        registerConfCmdObservers(conversationCacheObserver, viewModelCacheValue);
    }

    @Override
    public void onListChanged(@NonNull List<UserItem> operations) {
        // An empty operation list returns before the rendering unit is even looked up.
        if (operations.isEmpty()) {
            return;
        }
        RenderingUnit unit = getRenderingUnit();
        if (unit == null) {
            return;
        }
        unit.doRenderOperations(operations);
    }

    /**
     * 切换渲染的用户
     */
    @Override
    public void onActiveVideo(@NonNull UserStatusInfo userInstTypeInfo) {

        ZmSingleUserSubscribingView singleUserSubscribingView = getRenderView();
        if (singleUserSubscribingView == null) {
            return;
        }
        // A different user stops the view, starts the new user and, unless the view is a
        // ZmBaseThumbnailRenderView, reapplies the backsplash. The same user leaves everything as
        // is.
        if (!ConfHelper.isSameUser(userInstTypeInfo.getConfInstType(), userInstTypeInfo.getUserId(),
                singleUserSubscribingView.getConfInstType(), singleUserSubscribingView.getUserId())) {
            ZMLog.e(getLogTag(), "setUserId is not the same with last user");
            singleUserSubscribingView.stopRunning(true);
            singleUserSubscribingView.startRunning(userInstTypeInfo.getConfInstType(), userInstTypeInfo.getUserId());
            if (!(singleUserSubscribingView instanceof ZmBaseThumbnailRenderView)) {
                singleUserSubscribingView.setBacksplash(MeetingBackgroundHelper.getBacksplash());
            }
        } else {
            ZMLog.e(getLogTag(), "setUserId is the same user");
        }
    }

    @Override
    public void sinkPictureReady(@NonNull UsersStatusInfo pktInfo) {
        ZMLog.i(getLogTag(), "sinkPictureReady");
        RenderingUnit unit = getRenderingUnit();
        if (!(unit instanceof PictureRenderingUnit)) {
            return;
        }
        RenderingUnitListener renderingUnit = (PictureRenderingUnit) unit;
        // More than 100 ids triggers the argument-free onPictureReady; smaller batches pass the
        // packet so the unit can pick out its user.
        if (pktInfo.getUserIds().size() > 100) {
            renderingUnit.onPictureReady();
        } else {
            renderingUnit.onPictureReady(pktInfo);
        }
    }

    @Override
    public void onVisibilityChanged(boolean stop) {
        ZmSingleUserSubscribingView singleUserSubscribingView = getRenderView();
        if (singleUserSubscribingView == null) {
            return;
        }
        singleUserSubscribingView.stopRunning(stop);
    }

    @Override
    public void onUpdate() {
        RenderingUnit unit = getRenderingUnit();
        if (unit != null) {
            unit.updateUnit();
        }
    }

    @Override
    public void sinkUserNameChanged(@NonNull UserStatusInfo userInstTypeInfo) {
        ZMLog.i(getLogTag(), "sinkUserNameChanged");
        RenderingUnitListener listener = getRenderingUnit();
        if (listener != null) {
            listener.onNameChanged(userInstTypeInfo);
        }
    }

    @Override
    public void onUserVideoQualityChanged(@NonNull UsersStatusInfo pktInfo) {
        ZMLog.i(getLogTag(), "onUserVideoQualityChanged: userInstTypeInfos=%s", pktInfo.toString());
        RenderingUnitListener listener = getRenderingUnit();
        if (listener != null) {
            // Same threshold as the other batch handlers: over 100 ids sends the argument-free
            // network callback, otherwise the full packet.
            if (pktInfo.getUserIds().size() > 100) {
                listener.onNetworkStatusChanged();
            } else {
                listener.onNetworkStatusChanged(pktInfo);
            }
        }
    }

    @Override
    public void sinkSwitchCamera(boolean isBefore) {
        ZMLog.i(getLogTag(), "sinkSwitchCamera isBefore=" + isBefore);
        RenderingUnit unit = getRenderingUnit();
        if (!(unit instanceof PictureRenderingUnit)) {
            return;
        }
        RenderingUnitListener renderingUnit = (PictureRenderingUnit) unit;
        // The flag chooses between the before and after camera-switch callbacks; units that are
        // not PictureRenderingUnit ignore both.
        if (isBefore) {
            renderingUnit.onBeforeSwitchCamera();
        } else {
            renderingUnit.onAfterSwitchCamera();
        }
    }

    @Override
    public void sinkUserNameTagChanged(@NonNull UserStatusInfo userInstTypeInfo) {
        ZMLog.i(getLogTag(), "sinkUserNameTagChanged");
        RenderingUnitListener listener = getRenderingUnit();
        if (listener != null) {
            listener.onNameTagChanged(userInstTypeInfo);
        }
    }

    @Override
    public void onUserAudioStatus(@NonNull UsersStatusInfo pktInfo) {
        RenderingUnit unit = getRenderingUnit();
        if (!(unit instanceof ZmUserVideoRenderUnit)) {
            return;
        }

        ZmUserVideoRenderUnit userVideoUnit = (ZmUserVideoRenderUnit) unit;
        IConfInst inst = ConfInstManager.getInstance().getConfInst(pktInfo.getConfInstType());
        List<Long> userIds = pktInfo.getUserIds();
        // For batches over 100 ids, no node matching or ConfStatus lookup happens. The callback
        // fires once if the rendered user still exists in the instance named by the packet.
        if (userIds.size() > 100) {
            if (inst.getUserById(userVideoUnit.getUserId()) != null) {
                userVideoUnit.onAudioStatusChanged();
            }
            return;
        }

        ConfStatus confStatus = ConfInstManager.getInstance().getConfStatus(pktInfo.getConfInstType());
        if (confStatus == null) {
            ZMLog.e(getLogTag(), "onUserAudioStatus: cannot get confStatus.");
            return;
        }


        long userId = userVideoUnit.getUserId();
        long nodeId = userId;
        int confInstType = userVideoUnit.getConfInstType();
        // The instance is fetched again by the unit's own type, which can differ from the packet's
        // type used just above.
        inst = ConfInstManager.getInstance().getConfInst(confInstType);
        CmmUser user = inst.getUserById(userId);
        if (user != null) {
            nodeId = user.getNodeId();
        }

        // The callback fires once for each matching id, so a repeated id fires it repeatedly.
        // Example: ids [7, 9, 7] with rendered node 7 give two calls.
        for (long myAudioNodeId : userIds) {
            long renderNodeId = nodeId;
            // A zero node id never matches, so every id is skipped when the rendered user has node
            // 0.
            if (renderNodeId == 0 || !confStatus.isSameUser(pktInfo.getConfInstType(), myAudioNodeId, confInstType, renderNodeId)) {
                continue;
            }
            userVideoUnit.onAudioStatusChanged();
        }
    }

    /**
     * 只有{@link ZmUserVideoRenderUnit}类型的渲染单元会处理音频状态
     */
    @Override
    public void onMyAudioTypeChanged() {
        // The local user is taken from the default conference instance; with no local user the
        // call does nothing.
        IConfInst inst = ConfInstManager.getInstance().getDefaultConfInst();
        CmmUser myself = inst.getMyself();
        if (myself == null) {
            return;
        }
        updateUserAudioStatus(inst.getConfinstType(), myself.getNodeId());
    }

    @Override
    public void sinkSkintoneChanged(@NonNull UserStatusInfo userInstTypeInfo) {
        ZMLog.i(getLogTag(), "sinkSkintoneChanged");
        RenderingUnitListener listener = getRenderingUnit();
        if (listener != null) {
            listener.onSkintoneChanged(userInstTypeInfo);
        }
    }

    // 对于某一个人的摄像头的关闭与开启的消息
    @Override
    public void onUserVideoStatusChanged(@NonNull UsersStatusInfo pktInfo) {
        ZMLog.i(getLogTag(), "onUserVideoStatusChanged");
        RenderingUnit unit = getRenderingUnit();
        if (!(unit instanceof PictureRenderingUnit)) {
            return;
        }
        RenderingUnitListener renderingUnit = (PictureRenderingUnit) unit;
        // Over 100 ids gives the argument-free video-status callback; smaller batches pass the
        // packet.
        if (pktInfo.getUserIds().size() > 100) {
            renderingUnit.onVideoStatusChanged();
        } else {
            renderingUnit.onVideoStatusChanged(pktInfo);
        }
    }

    @Override
    public void sinkAvatarPermissionChanged() {
        ZMLog.i(getLogTag(), "sinkAvatarPermissionChanged");
        RenderingUnitListener listener = getRenderingUnit();
        if (listener != null) {
            listener.onAvatarPermissionChanged();
        }
    }

    @Override
    public void sinkActiveVideoChanged() {
        ZMLog.i(getLogTag(), "sinkActiveVideoChanged");
        RenderingUnitListener listener = getRenderingUnit();
        if (listener != null) {
            listener.onActiveVideoChanged();
        }
    }

    /**
     * 修改watermark水印的显示
     */
    @Override
    public void sinkWatermarkStatusChanged() {
        RenderingUnitListener listener = getRenderingUnit();
        if (listener == null) {
            return;
        }
        listener.onWatermarkStatusChanged();
    }

    @Override
    public void sinkNetworkRestrictionChanged() {
        ZMLog.i(getLogTag(), "sinkNetworkRestrictionChanged");
        RenderingUnitListener listener = getRenderingUnit();
        if (listener != null) {
            listener.onNetworkRestrictionModeChanged();
        }
    }

    @Override
    public void updateAspectMode() {
        ZMLog.i(getLogTag(), "updateAspectMode");
        RenderingUnit unit = getRenderingUnit();
        if (unit == null) {
            return;
        }
        // The unit must be a ZmUserVideoRenderUnit; other unit types get no aspect-mode change.
        if (!(unit instanceof ZmUserVideoRenderUnit)) {
            return;
        }
        // The current mode from AspectModeProvider is applied to the unit's render info for the
        // unit's own conference instance type.
        MeetingUtils.applyAspectMode(unit.getConfInstType(), unit.getRenderInfo(), AspectModeProvider.getAspectMode());
    }

    @Override
    public void onSpotlightStatusChanged() {
        ZMLog.i(getLogTag(), "onSpotlightStatusChanged");
        RenderingUnitListener listener = getRenderingUnit();
        if (listener != null) {
            listener.onSpotlightStatusChanged();
        }
    }
}
