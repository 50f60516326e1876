/*
 * Base gallery content controller that, once bound to a fragment, subscribes to conference live
 * data, UI commands, numeric conference commands and share data, and turns those events into
 * refresh or reload requests on the current callback. All subscriptions go through one
 * LiveDataHolder, registered against the fragment's activity and the lifecycle owner obtained from
 * AppDatabase. Handlers read the callback field when an event arrives, so events that come in
 * while no callback is set are dropped. Null payloads are reported, except for one command that
 * throws. Subclasses supply the log tag and can add observers by overriding an observe method and
 * calling the base version.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui.gallery;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.UserUiEventsInfo;

import java.util.HashMap;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.AppDatabase;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.proguard.GalleryContentUI;
import us.zoom.proguard.GalleryContentUICallback;
import us.zoom.proguard.HostChangeInfo;
import us.zoom.proguard.UserStatusInfo;
import us.zoom.proguard.UsersStatusInfo;

public abstract class BaseGalleryContentUI implements GalleryContentUI {
    /**
     * Collects the registrations from every observe method, including subclass overrides, and is
     * cleared by clear.
     */
    @NonNull
    protected LiveDataHolder liveDataImpl = new LiveDataHolder();
    /**
     * Null until setCallback is called and again after clear; every handler checks it before
     * calling it.
     */
    @Nullable
    protected GalleryContentUICallback callback;
    /**
     * Fixed at construction; the immersive subclass, for example, passes 2.
     */
    private final int viewMode;

    protected BaseGalleryContentUI(int i) {
        this.viewMode = i;
    }

    @Override
    public void bindFragment(@NonNull Fragment fragment) {
        // Registers the four observer groups in this order, calling overridable methods, so a
        // subclass override runs here as well.
        observeLiveData(fragment);
        observeCmds(fragment);
        observeVideoCmds(fragment);
        observeShareData(fragment);
    }

    @Override
    public void setCallback(@Nullable GalleryContentUICallback galleryContentUICallback) {
        this.callback = galleryContentUICallback;
    }

    @Override
    public void clear() {
        // The callback is nulled before the holder is cleared, so any handler still reached finds
        // no callback and does nothing.
        this.callback = null;
        this.liveDataImpl.clear();
    }

    @Override
    public int getViewMode() {
        return this.viewMode;
    }

    /**
     * Live-data group: user UI events are routed through dispatchGroupUserEvent, while
     * active-video, deck active-video, host-change and video-order events each request a refresh;
     * a null value is reported and skipped.
     */
    protected void observeLiveData(@NonNull Fragment fragment) {
        HashMap hashMap = new HashMap();
        hashMap.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<UserUiEventsInfo>() {
            public void onChanged(UserUiEventsInfo userUiEventsInfo) {
                if (userUiEventsInfo == null) {
                    ErrorReporter.reportNull("ON_USER_UI_EVENTS");
                } else {
                    BaseGalleryContentUI.this.dispatchGroupUserEvent(userUiEventsInfo.getEventType());
                }
            }
        });
        hashMap.put(ZmConfLiveDataType.USER_ACTIVE_VIDEO_FOR_DECK, new Observer<UserStatusInfo>() {
            public void onChanged(UserStatusInfo userStatusInfo) {
                if (userStatusInfo == null) {
                    ErrorReporter.reportNull("USER_ACTIVE_VIDEO_FOR_DECK");
                } else if (BaseGalleryContentUI.this.callback != null) {
                    BaseGalleryContentUI.this.callback.refreshContent();
                }
            }
        });
        hashMap.put(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED, new Observer<UserStatusInfo>() {
            public void onChanged(UserStatusInfo userStatusInfo) {
                if (userStatusInfo == null) {
                    ErrorReporter.reportNull("ACTIVE_VIDEO_CHANGED");
                } else if (BaseGalleryContentUI.this.callback != null) {
                    BaseGalleryContentUI.this.callback.refreshContent();
                }
            }
        });
        hashMap.put(ZmConfLiveDataType.HOST_CHANGE, new Observer<HostChangeInfo>() {
            public void onChanged(HostChangeInfo hostChangeInfo) {
                if (hostChangeInfo == null) {
                    ErrorReporter.reportNull("HOST_CHANGE");
                } else if (BaseGalleryContentUI.this.callback != null) {
                    BaseGalleryContentUI.this.callback.refreshContent();
                }
            }
        });
        hashMap.put(ZmConfLiveDataType.USER_VIDEO_ORDER_CHANGED, new Observer<Boolean>() {
            public void onChanged(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNull("USER_VIDEO_ORDER_CHANGED");
                } else if (BaseGalleryContentUI.this.callback != null) {
                    BaseGalleryContentUI.this.callback.refreshContent();
                }
            }
        });
        this.liveDataImpl.addConfLiveDataObservers(fragment.getActivity(), AppDatabase.getLifecycleOwner(fragment), hashMap);
    }

    /**
     * The show/hide-myself command asks for a full reload rather than a refresh; a null value is
     * reported instead.
     */
    protected void observeCmds(@NonNull Fragment fragment) {
        HashMap hashMap = new HashMap();
        hashMap.put(ZmConfUICmdType.ACTION_SHOW_HIDE_MYSELF, new Observer<Boolean>() {
            public void onChanged(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNull("ACTION_SHOW_HIDE_MYSELF");
                } else if (BaseGalleryContentUI.this.callback != null) {
                    BaseGalleryContentUI.this.callback.reloadContent();
                }
            }
        });
        this.liveDataImpl.addConfUICmdObservers(fragment.getActivity(), AppDatabase.getLifecycleOwner(fragment), hashMap);
    }

    /**
     * Used only as the tag of the log line in dispatchGroupUserEvent; each subclass returns its
     * own name.
     */
    @NonNull
    protected abstract String getLogTag();

    /**
     * Numeric command ids go in a SparseArray rather than a map: ids 18 and 93 request a refresh,
     * and id 5 requests a reload.
     */
    protected void observeVideoCmds(@NonNull Fragment fragment) {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        sparseArray.put(18, new Observer<UsersStatusInfo>() {
            public void onChanged(UsersStatusInfo usersStatusInfo) {
                if (usersStatusInfo == null) {
                    ErrorReporter.reportNull("CMD_VIDEO_DATASIZECHANGED");
                } else if (BaseGalleryContentUI.this.callback != null) {
                    BaseGalleryContentUI.this.callback.refreshContent();
                }
            }
        });
        sparseArray.put(93, new Observer<Long>() {
            public void onChanged(Long l) {
                if (l == null) {
                    // Unlike the other handlers here, a null value throws instead of being
                    // reported, so the exception propagates out of onChanged.
                    throw new NullPointerException("CMD_USER_MULTI_STREAM_VIDEO_POSITION_CHANGED");
                } else if (BaseGalleryContentUI.this.callback != null) {
                    BaseGalleryContentUI.this.callback.refreshContent();
                }
            }
        });
        sparseArray.put(5, new Observer<UsersStatusInfo>() {
            public void onChanged(UsersStatusInfo usersStatusInfo) {
                if (usersStatusInfo == null) {
                    ErrorReporter.reportNull("CMD_VIDEO_STATUS");
                } else if (BaseGalleryContentUI.this.callback != null) {
                    BaseGalleryContentUI.this.callback.reloadContent();
                }
            }
        });
        this.liveDataImpl.addConfCmdObservers(fragment.getActivity(), AppDatabase.getLifecycleOwner(fragment), sparseArray);
    }

    /**
     * A change in the share-source video merge status requests a reload; a null value is reported
     * instead.
     */
    protected void observeShareData(@NonNull Fragment fragment) {
        HashMap hashMap = new HashMap();
        hashMap.put(ZmShareLiveDataType.SHARE_SOURCE_VIDEO_MERGE_STATUS_CHANGED, new Observer<Boolean>() {
            public void onChanged(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNull("SHARE_SOURCE_VIDEO_MERGE_STATUS_CHANGED");
                } else if (BaseGalleryContentUI.this.callback != null) {
                    BaseGalleryContentUI.this.callback.reloadContent();
                }
            }
        });
        this.liveDataImpl.addShareLiveDataObservers(fragment.getActivity(), AppDatabase.getLifecycleOwner(fragment), hashMap);
    }

    /**
     * Maps the event type to an action: 0 and 1 reload, 2 refreshes, and any other type is only
     * logged. For example, eventType 2 with a callback set makes one refreshContent call, while
     * eventType 3 leaves the callback untouched.
     */
    private void dispatchGroupUserEvent(int i) {
        // The callback is concatenated into the format string, so its toString appears in the log;
        // only the event type is substituted for %d.
        ZMLog.i(getLogTag(), "onGroupUserEvent eventType=%d mGalleryContentUICallback=" + this.callback, Integer.valueOf(i));
        if (i == 0 || i == 1) {
            GalleryContentUICallback galleryContentUICallback = this.callback;
            if (galleryContentUICallback != null) {
                galleryContentUICallback.reloadContent();
            }
        } else if (i == 2) {
            GalleryContentUICallback galleryContentUICallback2 = this.callback;
            if (galleryContentUICallback2 != null) {
                galleryContentUICallback2.refreshContent();
            }
        }
    }
}
