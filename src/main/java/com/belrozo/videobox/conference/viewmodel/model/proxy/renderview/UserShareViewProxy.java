/*
 * Wraps a share render view and passes list, active-video, visibility, update, attach and detach
 * events to a single share handler that it owns. bindLifecycle binds that handler, then registers
 * conference UI-command observers: one re-applies the meeting backsplash after a successful
 * download, and another passes setting-status changes to MeetingBackgroundHelper. Watermark
 * changes and render info are answered from the base class's rendering unit. getOptimalSize and
 * containsPoint return fixed values.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.renderview;

import android.graphics.Point;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareView;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.render.ZmAbsRenderView;
import com.belrozo.videobox.conference.model.render.ZmSingleRenderView;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.ShareProxyHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.SingleRenderViewHandler;
import com.belrozo.videobox.utils.meeting.MeetingBackgroundHelper;

import java.util.HashMap;
import java.util.List;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.proguard.RenderingUnit;
import us.zoom.proguard.UserItem;
import us.zoom.proguard.UserShareCallbacks;
import us.zoom.proguard.UserStatusInfo;
import us.zoom.proguard.WatermarkListener;

public class UserShareViewProxy<T extends ZmUserShareView> extends SingleRenderViewHandler<T> implements
        UserShareCallbacks {

    private static final String LOG_TAG = "ZmUserShareViewProxy";
    /**
     * The only handler here; every forwarded event and the detach and release steps go to it, with
     * no mode switch as in the thumbnail proxy.
     */
    private ShareProxyHandler userShareHandler = new ShareProxyHandler<>("ZmUserShareViewHandlerZmUserShareViewProxy");

    public UserShareViewProxy(@NonNull String tag) {
        super(tag);
    }

    private void observeEmptyCommands(FragmentActivity eventBus, LifecycleOwner factory) {
        // Registers an empty set of conference command observers
        SparseArray<Observer> optimalSizeListener = new SparseArray<>();
        observerRegistry.addConfCmdObservers(eventBus, factory, optimalSizeListener);
    }

    private void observeShareUiCommands(FragmentActivity eventBus, LifecycleOwner factory) {
        HashMap<ZmConfUICmdType, Observer> uiCommands = new HashMap<>();

        uiCommands.put(ZmConfUICmdType.BACKSPLASH_DOWNLOAD_RESULT, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean success) {
                // Unboxes success directly, so a null value throws NullPointerException here,
                // while the SETTING_STATUS_CHANGED observer below reports null and returns.
                if (!success) {
                    return;
                }
                // The view is read when the event fires; with none attached, a successful download
                // result is dropped.
                ZmAbsRenderView userShareView = getRenderView();
                if (userShareView != null) {
                    userShareView.setBacksplash(MeetingBackgroundHelper.getBacksplash());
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

    @Override
    public Point getOptimalSize(Point targetSize) {
        // Returns null for every target size, so callers get no size hint from this proxy.
        return null;
    }

    @Override
    public void onReset() {
        // Restarts the view with the conference type and user id it already holds, stopping it
        // first; the cast needs the attached view to be a ZmUserShareView, and a null view is
        // skipped.
        ZmUserShareView  mUserThumbNailView = (ZmUserShareView)getRenderView();
        if (mUserThumbNailView != null) {
            mUserThumbNailView.stopRunning();
            mUserThumbNailView.startRunning(mUserThumbNailView.getConfInstType(), mUserThumbNailView.getUserId());
        }
    }

    @Override
    public void bindLifecycle(@NonNull FragmentActivity eventBus, LifecycleOwner factory) {
        // Binds the share handler first, then the proxy's own command observers; unlike the
        // thumbnail proxy, nothing here checks for an attached view.
        userShareHandler.bindLifecycle(eventBus, factory);
        observeEmptyCommands(eventBus, factory);
        observeShareUiCommands(eventBus, factory);
    }

    @Override
    public void attachRenderView(@NonNull T view) {
        super.attachRenderView(view);
        // The base class records the view before the handler receives it, matching the order used
        // by the thumbnail proxy.
        userShareHandler.attachRenderView(view);
    }

    @Override
    public void onListChanged(List<UserItem> list) {
        userShareHandler.onListChanged(list);
    }

    @Override
    public void onActiveVideo(@NonNull UserStatusInfo userStatusInfo) {
        userShareHandler.onActiveVideo(userStatusInfo);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        userShareHandler.onVisibilityChanged(visible);
    }

    @Override
    public boolean containsPoint(float x, float y) {
        // Always false, so no point ever hits inside this view.
        return false;
    }

    @Override
    public void onUpdate() {
        userShareHandler.onUpdate();
    }

    @Override
    public void onWatermarkStatusChanged() {
        // Uses the base class's rendering unit; with none, the change is ignored.
        WatermarkListener unit = getRenderingUnit();
        if (unit == null) {
            return;
        }
        unit.onWatermarkStatusChanged();
    }

    /**
     * Either a missing view or a missing unit ends the call silently; stop is passed to
     * startOrStopExtensions unchanged.
     */
    public void setRenderingUnitActive(boolean stop) {
        ZmSingleRenderView singleRenderView = getRenderView();
        if (singleRenderView == null) {
            return;
        }
        RenderingUnit unit = singleRenderView.getRenderingUnit();
        if (unit == null) {
            return;
        }
        unit.startOrStopExtensions(stop);
    }

    @Override
    public long getRenderInfo() {
        RenderingUnit unit = getRenderingUnit();
        // instanceof is false for null, so both a missing unit and a unit of another type give 0.
        if (!(unit instanceof ZmUserShareRenderUnit)) {
            return 0;
        }
        return unit.getRenderInfo();
    }

    @Override
    public void detachRenderView() {
        // The base detach runs before the handler drops the view; releaseLiveData below uses the
        // same base-then-handler order.
        super.detachRenderView();
        userShareHandler.detachRenderView();
    }

    @Override
    public void releaseLiveData() {
        super.releaseLiveData();
        userShareHandler.releaseLiveData();
    }
}
