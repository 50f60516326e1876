/*
 * Adapts one ZmActiveUserVideoView render view to the IActiveVideoProxy calls. List, subscription,
 * visibility and update calls go to a UserVideoProxyHandler. Attach, detach and release go to both
 * the superclass and that handler. bindLifecycle binds the handler and then registers observers
 * that relayout the view, refresh the scene view model or set the backsplash image. Observers that
 * touch the view read it through getRenderView() when they fire, and they skip their work when no
 * view is attached.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.renderview;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.render.ZmAbsRenderView;
import com.belrozo.videobox.conference.model.render.ZmSingleRenderView;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.SingleRenderViewHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.UserVideoProxyHandler;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneViewModel2;
import com.belrozo.videobox.utils.meeting.MeetingBackgroundHelper;

import java.util.HashMap;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.IActiveVideoProxy;
import us.zoom.proguard.RenderUnit;
import us.zoom.proguard.UserRenderUnit;
import us.zoom.proguard.UserItem;

public class ActiveVideoViewProxy<T extends ZmActiveUserVideoView> extends SingleRenderViewHandler<T> implements IActiveVideoProxy {
    private static final String TAG = "ZmActiveVideoViewProxy";
    /**
     * Owns the list, subscription and visibility logic. Each method below that changes the
     * attached view or releases live data calls both the superclass and this handler, so both
     * track the same view.
     */
    private UserVideoProxyHandler<T> handler = new UserVideoProxyHandler<>("ZmUserVideoViewHandlerZmActiveVideoViewProxy");

    public ActiveVideoViewProxy(@NonNull String tag) {
        super(tag);
    }

    @Override
    public void restartRendering() {
        ZmActiveUserVideoView view = (ZmActiveUserVideoView) getRenderView();
        if (view == null) {
            return;
        }
        // The arguments to startRunning are read after stopRunning returns. The restart therefore
        // relies on the view keeping its conf instance type and user id through the stop. With no
        // view attached, nothing happens.
        view.stopRunning();
        view.startRunning(view.getConfInstType(), view.getUserId());
    }


    @Override
    public void bindLifecycle(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        // The handler is bound first, and the three observe helpers then receive the same activity
        // and lifecycle owner.
        handler.bindLifecycle(activity, lifecycleOwner);
        observeCmds(activity, lifecycleOwner);
        observeLiveData(activity, lifecycleOwner);
        observeUiCmds(activity, lifecycleOwner);
    }


    @Override
    public void attachRenderView(T renderView) {
        // Both the superclass and the handler receive the view. detachRenderView and
        // releaseLiveData use the same order: superclass first, then handler.
        super.attachRenderView(renderView);
        handler.attachRenderView(renderView);
    }

    /**
     * The next four overrides only delegate to the handler and never read the render view here, so
     * what they change depends on the view the handler has attached.
     */
    @Override
    public void setVideoList(List<UserItem> videoList) {
        handler.onListChanged(videoList);
    }

    @Override
    public void setSubscribingUser(ConfUserInfo usersStatusInfo) {
        handler.onActiveVideo(usersStatusInfo);
    }

    @Override
    public void setVisible(boolean visible) {
        handler.onVisibilityChanged(visible);
    }

    @Override
    public void startProxy() {
        handler.onUpdate();
    }

    @Override
    public void notifyWatermarkChanged() {
        // The rendering unit comes from the inherited accessor. When there is none, the watermark
        // change is dropped and not stored for later.
        UserRenderUnit renderingUnit = getRenderingUnit();
        if (renderingUnit == null) {
            return;
        }
        renderingUnit.onWatermarkStatusChanged();
    }

    public void setExtensionsRunning(boolean running) {
        // The rendering unit is reached through the view. A missing view or a view without a unit
        // both make this a no-op; otherwise running is passed straight through.
        ZmSingleRenderView view = (ZmActiveUserVideoView) getRenderView();
        if (view == null) {
            return;
        }
        RenderUnit renderingUnit = view.getRenderingUnit();
        if (renderingUnit == null) {
            return;
        }
        renderingUnit.startOrStopExtensions(running);
    }

    @Nullable
    @Override
    public ConfUserInfo getSubscribingUser() {
        // Builds a new ConfUserInfo on each call from the view's current conf instance type and
        // user id. It returns null only when no view is attached.
        ZmActiveUserVideoView view = (ZmActiveUserVideoView) getRenderView();
        if (view == null) {
            return null;
        }
        return new ConfUserInfo(view.getConfInstType(), view.getUserId());
    }

    @Override
    public void detachRenderView() {
        super.detachRenderView();
        handler.detachRenderView();
    }

    @Override
    public void releaseLiveData() {
        super.releaseLiveData();
        handler.releaseLiveData();
    }

    private void observeCmds(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        SparseArray<Observer> confCmdObservers = new SparseArray<>();
        observerRegistry.addConfCmdObservers(activity, lifecycleOwner, confCmdObservers);
    }

    private void observeLiveData(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        HashMap<ZmConfLiveDataType, Observer> liveDataObservers = new HashMap<>();
        liveDataObservers.put(ZmConfLiveDataType.ON_TOOLBAR_OR_RAISE_HAND_TIP_VISIBILITY, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean visible) {
                // Only a null value counts as an error. True and false both just relayout the
                // attached view.
                if (visible == null) {
                    ErrorReporter.reportError("ON_TOOLBAR_OR_RAISE_HAND_TIP_VISIBILITY");
                    return;
                }
                ZMLog.d(getLogTag(), "ON_TOOLBAR_OR_RAISE_HAND_TIP_VISIBILITY");
                ZmActiveUserVideoView activeUserVideoView = (ZmActiveUserVideoView) getRenderView();
                if (activeUserVideoView != null) {
                    activeUserVideoView.refreshLayout();
                }
            }
        });
        liveDataObservers.put(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean visible) {
                ZMLog.d(TAG, "onChanged: ON_TOOLBAR_VISIBILITY");
                if (visible == null) {
                    ErrorReporter.reportError("ON_TOOLBAR_VISIBILITY");
                    return;
                }
                // The scene view model is looked up by class name for the current fragment on
                // every event. The scene is refreshed before the view's layout, and each step is
                // skipped if its target is missing.
                SceneViewModel2 sceneViewModel = (SceneViewModel2) ConfViewModelManager.getInstance().getViewModel(
                        getFragment(), SceneViewModel2.class.getName());
                if (sceneViewModel != null) {
                    sceneViewModel.refreshScene();
                }
                ZmActiveUserVideoView activeUserVideoView = (ZmActiveUserVideoView) getRenderView();
                if (activeUserVideoView != null) {
                    activeUserVideoView.refreshLayout();
                }
            }
        });

        liveDataObservers.put(ZmConfLiveDataType.ON_FOLD_STATUS_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean visible) {
                ZMLog.d(TAG, "onChanged: ON_FOLD_STATUS_CHANGE");
                // This is handled the same way as toolbar visibility: a null value is reported,
                // and any other value refreshes the scene and then the layout.
                if (visible == null) {
                    ErrorReporter.reportError("ON_FOLD_STATUS_CHANGE");
                    return;
                }

                SceneViewModel2 sceneViewModel = (SceneViewModel2) ConfViewModelManager.getInstance().getViewModel(
                        getFragment(), SceneViewModel2.class.getName());
                if (sceneViewModel != null) {
                    sceneViewModel.refreshScene();
                }

                ZmActiveUserVideoView activeUserVideoView = (ZmActiveUserVideoView) getRenderView();
                if (activeUserVideoView != null) {
                    activeUserVideoView.refreshLayout();
                }
            }
        });

        observerRegistry.addLiveDataObservers(activity, lifecycleOwner, liveDataObservers);
    }

    private void observeUiCmds(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        HashMap<ZmConfUICmdType, Observer> uiCmdObservers = new HashMap<>();
        uiCmdObservers.put(ZmConfUICmdType.BACKSPLASH_DOWNLOAD_RESULT, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                // Only a true result applies the helper's current backsplash. False or null
                // returns without reporting anything.
                if (t == null || !t) {
                    return;
                }
                ZmAbsRenderView activeUserVideoView = (ZmActiveUserVideoView) getRenderView();
                if (activeUserVideoView == null) {
                    return;
                }
                activeUserVideoView.setBacksplash(MeetingBackgroundHelper.getBacksplash());
            }
        });
        uiCmdObservers.put(ZmConfUICmdType.SETTING_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                // Any non-null value, true or false, starts a backsplash update. This observer
                // does not touch the render view.
                if (t == null) {
                    ErrorReporter.reportError("SETTING_STATUS_CHANGED");
                    return;
                }
                MeetingBackgroundHelper.updateBacksplash(0L, true);
            }
        });
        observerRegistry.addUICmdObservers(activity, lifecycleOwner, uiCmdObservers);
    }
}
