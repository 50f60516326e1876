/*
 * Keeps one shared-screen render view in step with conference events. bindLifecycle registers a
 * user-command observer keyed 67, which passes size changes through updateShareDataSize to the
 * view. It also registers a conference-command observer keyed 186, which asks the rendering unit
 * to refresh its watermark. Both sets go to LifecycleObserverBinder along with the activity and
 * lifecycle owner. The remaining UserUIListener callbacks restart, pause, update or retarget the
 * view or rendering unit that SingleRenderViewHandler supplies. Each callback that needs a view or
 * unit returns without effect when none is attached.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareView;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.model.render.ZmSingleUserSubscribingView;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.UserUIListener;
import com.belrozo.videobox.utils.meeting.MeetingBackgroundHelper;

import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.proguard.UserItem;
import us.zoom.proguard.ShareSizeHandler;
import us.zoom.proguard.UserStatusInfo;
import us.zoom.proguard.RenderingUnit;
import us.zoom.proguard.RenderingUnitListener;

/**
 * The type parameter only bounds the view type; methods still read the view through getRenderView
 * and cast wherever a share-specific type is required.
 */
public class ShareProxyHandler<T extends ZmSingleUserSubscribingView> extends SingleRenderViewHandler<T>
        implements ShareSizeHandler, UserUIListener {

    public ShareProxyHandler(@NonNull String tag) {
        super(tag);
    }

    // 按照消息类别进行监听处理
    private void registerConfCmdObservers(FragmentActivity conversationCacheObserver, LifecycleOwner viewModelCacheValue) {
        // Observers are keyed by integer command id, and a null payload is reported and dropped
        // instead of triggering any work.
        SparseArray<Observer> uiEvents = new SparseArray<>();
        uiEvents.put(186, new Observer<Boolean>() {

            @Override
            public void onChanged(@Nullable Boolean changed) {
                if (changed == null) {
                    ErrorReporter.reportNullEvent("CMD_CONF_WATERMARK_STATUS_CHANGED");
                    return;
                }
                // The Boolean value itself is never inspected, so any non-null notification causes
                // a watermark refresh.
                refreshWatermark();
            }

        });
        LifecycleObserverBinder.addConfCmdObservers(conversationCacheObserver, viewModelCacheValue, uiEvents);
    }

    // 按照消息类别进行监听处理
    private void registerUserCmdObservers(FragmentActivity conversationCacheObserver, LifecycleOwner viewModelCacheValue) {
        SparseArray<Observer> confEvents = new SparseArray<>();
        confEvents.put(67, new Observer<UserStatusInfo>() {

            @Override
            public void onChanged(@Nullable UserStatusInfo userStatusInfo) {
                if (userStatusInfo == null) {
                    ErrorReporter.reportNullEvent("CMD_SHARE_DATASIZECHANGED");
                    return;
                }
                ZMLog.d(getLogTag(), "CMD_SHARE_DATASIZECHANGED ZmUserInstTypeInfo=%s", userStatusInfo.toString());
                // Only the instance type and user id from the payload are forwarded;
                // updateShareDataSize then hands them to the view if it can take them.
                updateShareDataSize(userStatusInfo.getConfInstType(), userStatusInfo.getUserId());
            }

        });
        LifecycleObserverBinder.addUserCmdObservers(conversationCacheObserver, viewModelCacheValue, confEvents);
    }

    private void refreshWatermark() {
        RenderingUnitListener listener = getRenderingUnit();
        if (listener == null) {
            return;
        }
        listener.onWatermarkStatusChanged();
    }

    @Override
    public void onReset() {
        // The cast assumes the attached view is a ZmUserShareView; any other non-null view type
        // throws ClassCastException here.
        ZmUserShareView view = (ZmUserShareView) getRenderView();
        if (view == null) {
            return;
        }
        // Instance type and user id are read after stopRunning, so the restart targets whatever
        // the view still reports at that point.
        view.stopRunning();
        view.startRunning(view.getConfInstType(), view.getUserId());
    }

    @Override
    public void bindLifecycle(@NonNull FragmentActivity conversationCacheObserver, @NonNull LifecycleOwner viewModelCacheValue) {
        // User-command observers are registered before conference-command observers.
        registerUserCmdObservers(conversationCacheObserver, viewModelCacheValue);
        registerConfCmdObservers(conversationCacheObserver, viewModelCacheValue);
    }

    @Override
    public void onListChanged(@NonNull List<UserItem> operations) {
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
        ZMLog.e(getLogTag(), "setUserId renderView =" + singleUserSubscribingView);
        if (singleUserSubscribingView == null) {
            return;
        }
        // A matching user leaves the running view untouched. A different user stops the view,
        // closes the old unit's annotation, starts the new user and reapplies the backsplash.
        if (!ConfHelper.isSameUser(userInstTypeInfo.getConfInstType(), userInstTypeInfo.getUserId(),
                singleUserSubscribingView.getConfInstType(), singleUserSubscribingView.getUserId())) {
            ZMLog.e(getLogTag(), "setUserId is not the same with last user");
            singleUserSubscribingView.stopRunning(true);
            // Cast assumes the view's rendering unit is a ZmUserShareRenderUnit; a null unit is
            // tolerated, another type is not.
            ZmUserShareRenderUnit renderingUnit = (ZmUserShareRenderUnit) singleUserSubscribingView.getRenderingUnit();
            if (renderingUnit != null) {
                // Annotation is closed before startRunning, while the unit still belongs to the
                // previous sharer.
                renderingUnit.closeAnnotation();
            }
            singleUserSubscribingView.startRunning(userInstTypeInfo.getConfInstType(), userInstTypeInfo.getUserId());
            singleUserSubscribingView.setBacksplash(MeetingBackgroundHelper.getBacksplash());
        } else {
            ZMLog.e(getLogTag(), "setUserId is the same user");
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

    /**
     * 共享尺寸变化的回调
     */
    @Override
    public void updateShareDataSize(int confinstType, long userId) {
        ZmSingleUserSubscribingView abstractView = getRenderView();
        // instanceof is also false for a null view, so no separate null check is needed.
        if (abstractView instanceof ShareSizeHandler) {
            ((ShareSizeHandler) abstractView).updateShareDataSize(confinstType, userId);
        }
    }
}
