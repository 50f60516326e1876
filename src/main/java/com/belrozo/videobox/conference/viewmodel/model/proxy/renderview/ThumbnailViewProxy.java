/*
 * Wraps a thumbnail render view and sends each lifecycle and data event to one of two inner
 * handlers: a share handler or a user-video handler, picked by a share-mode flag.
 * initAndAttachRenderView and reattachRenderView set that flag and the view's show-share state
 * together before attaching, so list, visibility and update events reach the handler that holds
 * the view. bindLifecycle needs a view to be attached first, because it reads the view's share
 * state to pick which handler to bind. It also registers toolbar and fold observers that
 * re-position the view. Detach and release always reach both handlers, whatever the mode.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.renderview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.ShareProxyHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.SingleRenderViewHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.UserVideoProxyHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.UserStatusUIListener;
import com.belrozo.videobox.view.video.VideoRenderer;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

import java.util.HashMap;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.proguard.RenderingUnit;
import us.zoom.proguard.UserItem;
import us.zoom.proguard.UserStatusInfo;

public class ThumbnailViewProxy<T extends ZmBaseThumbnailRenderView> extends SingleRenderViewHandler<T>
        implements UserStatusUIListener {

    private static final String LOG_TAG = "ZmTumbnailViewProxy";
    /**
     * Picks the handler for onListChanged, onVisibilityChanged and onUpdate; false routes to
     * userVideoHandler. Only initAndAttachRenderView and reattachRenderView change it, and each
     * time they also call view.setShowShare, so the flag and the view agree.
     */
    private boolean shareMode = false;
    /**
     * Both handlers exist for the whole life of the proxy and are not rebuilt when the mode
     * changes; only which one holds the view changes.
     */
    private UserVideoProxyHandler userVideoHandler = new UserVideoProxyHandler<>("ZmUserVideoViewHandlerZmTumbnailViewProxy");
    private ShareProxyHandler userShareHandler = new ShareProxyHandler<>("ZmUserShareViewHandlerZmTumbnailViewProxy");

    public ThumbnailViewProxy(@NonNull String tag) {
        super(tag);
    }

    /**
     * Registers two live-data observers through observerRegistry, scoped to the given activity and
     * owner. Both use the Boolean only to reject null, then call updatePosition(false, 0, 0) on
     * the current view if one is attached.
     */
    private void observeToolbarVisibility(FragmentActivity eventBus, LifecycleOwner factory) {
        HashMap<ZmConfLiveDataType, Observer> liveDataActions = new HashMap<>();
        liveDataActions.put(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean ret) {
                        if (ret == null) {
                            ErrorReporter.report("ON_TOOLBAR_VISIBILITY");
                            return;
                        }
                        // The view is read when the event fires, not captured at registration, so
                        // an observer firing after detach finds null and does nothing.
                        ZmBaseThumbnailRenderView thumbnailRenderView = getRenderView();
                        if (thumbnailRenderView != null) {
                            thumbnailRenderView.updatePosition(false, 0.f, 0.f);
                        }
                    }
                });
        liveDataActions.put(ZmConfLiveDataType.ON_FOLD_STATUS_CHANGE,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean ret) {
                        if (ret == null) {
                            ErrorReporter.report("ON_TOOLBAR_VISIBILITY");
                            return;
                        }

                        ZmBaseThumbnailRenderView thumbnailRenderView = getRenderView();
                        if (thumbnailRenderView != null) {
                            thumbnailRenderView.updatePosition(false, 0.f, 0.f);
                        }
                    }
                });
        observerRegistry.addConfLiveDataObservers(eventBus, factory, liveDataActions);
    }

    @Override
    public void onReset() {
        // Restarts the view with the conference type and user id it already holds; stopRunning
        // runs first so startRunning begins from a stopped state. The cast needs the attached view
        // to be a ZmThumbnailRenderView; a null view passes the cast and is then skipped.
        ZmThumbnailRenderView  mUserThumbNailView = (ZmThumbnailRenderView)getRenderView();
        if (mUserThumbNailView != null) {
            mUserThumbNailView.stopRunning();
            mUserThumbNailView.startRunning(mUserThumbNailView.getConfInstType(), mUserThumbNailView.getUserId());
        }
    }

    @Override
    public void onUserStatusChanged(final int confInstType, final long userId, boolean isShare) {
        // Unlike the list and update callbacks, this picks the handler from the isShare argument,
        // not from shareMode, so status can be pushed to either handler whatever the current mode.
        ZMLog.d(getLogTag(), "setUserId isShare=%b", isShare);
        if (isShare) {
            userShareHandler.onActiveVideo(new UserStatusInfo(confInstType, userId));
        } else {
            userVideoHandler.onActiveVideo(new UserStatusInfo(confInstType, userId));
        }
    }

    @Override
    public void bindLifecycle(@NonNull FragmentActivity eventBus, LifecycleOwner factory) {
        // With no view attached this reports and returns early, so neither handler nor the toolbar
        // observers are bound.
        ZmBaseThumbnailRenderView baseThumbnailRenderView = getRenderView();
        if (baseThumbnailRenderView == null) {
            ErrorReporter.report("startListener");
            return;
        }

        // Chooses by the view's own show-share state, which initAndAttachRenderView and
        // reattachRenderView set from the same value as shareMode.
        if (baseThumbnailRenderView.isShowShare()) {
             userShareHandler.bindLifecycle(eventBus, factory);
        } else {
             userVideoHandler.bindLifecycle(eventBus, factory);
        }
        observeToolbarVisibility(eventBus, factory);
    }

    @Override
    public void attachRenderView(@NonNull T view) {
        // The base class records the view first; only then is the view handed to one handler,
        // chosen by view.isShowShare, which callers must set before this call.
        super.attachRenderView(view);
        ZMLog.d(getLogTag(), "attachRenderView isShare=%b", view.isShowShare());
        if (view.isShowShare()) {
            userShareHandler.attachRenderView(view);
        } else {
            userVideoHandler.attachRenderView(view);
        }
    }

    public void initAndAttachRenderView(@NonNull T view, boolean isShow) {
        ZMLog.d(getLogTag(), "initAndattachRenderView isShare=%b", isShow);
        // The view is set up as a thumbnail renderer, then the mode is stored in both the proxy
        // and the view. The following attachRenderView reads view.isShowShare, so it routes to the
        // matching handler.
        view.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.Thumbnail, true, true);
        this.shareMode = isShow;
        view.setShowShare(isShow);
        attachRenderView(view);
    }

    @Override
    public void onListChanged(List<UserItem> list) {
        if (shareMode) {
            userShareHandler.onListChanged(list);
        } else {
            userVideoHandler.onListChanged(list);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        ZMLog.d(getLogTag(), "stopRender isShare=%b", shareMode);
        if (shareMode) {
            userShareHandler.onVisibilityChanged(visible);
        } else {
            userVideoHandler.onVisibilityChanged(visible);
        }
    }

    @Override
    public void onUpdate() {
        if (shareMode) {
            userShareHandler.onUpdate();
        } else {
            userVideoHandler.onUpdate();
        }
    }

    /**
     * Acts on the view passed in, not the attached one; a view without a rendering unit is
     * skipped. The unit receives the negation of stop, so stop=true passes false.
     */
    public void setRenderingUnitActive(@NonNull T videoNodeView, boolean stop) {
        RenderingUnit renderingUnit = videoNodeView.getRenderingUnit();
        if (renderingUnit != null) {
            renderingUnit.startOrStopExtensions(!stop);
        }
    }

    public void reattachRenderView(@NonNull T view, boolean isShow) {
        // A mode change tears the view down completely: the old mode's handler drops it, the view
        // is released and set up again, then the new mode is stored and the view is reattached.
        // Example: shareMode false and isShow true detaches from userVideoHandler and attaches to
        // userShareHandler.
        if (isShow != shareMode) {
            if (shareMode) {
                userShareHandler.detachRenderView();
            } else {
                userVideoHandler.detachRenderView();
            }
            view.release();
            view.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.Thumbnail, true, true);
            shareMode = isShow;
            view.setShowShare(isShow);
            attachRenderView(view);
        }
        // Runs after either branch; when the mode is unchanged this is the only step, and it sets
        // up a view again only if the view reports that it needs it.
        if (view.needInit()) {
            view.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.Thumbnail, true, true);
        }
    }

    @Override
    public void detachRenderView() {
        // Captured before super.detachRenderView runs and used only for the log line; both
        // handlers are then detached regardless of mode.
        boolean isShare = getRenderView() != null && getRenderView().isShowShare();
        super.detachRenderView();
        ZMLog.d(getLogTag(), "dettachRenderView isShare=%b", isShare);
        userShareHandler.detachRenderView();
        userVideoHandler.detachRenderView();
    }

    @Override
    protected String getLogTag() {
        return LOG_TAG;
    }

    @Override
    public void releaseLiveData() {
        // Releases the base observers first, then the live data of both handlers, whatever
        // shareMode is.
        super.releaseLiveData();
        userVideoHandler.releaseLiveData();
        userShareHandler.releaseLiveData();
    }

    public UserVideoProxyHandler getUserVideoHandler() {
        return userVideoHandler;
    }
}
