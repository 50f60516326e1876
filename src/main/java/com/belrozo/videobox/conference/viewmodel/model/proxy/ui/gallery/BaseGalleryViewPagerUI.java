/*
 * Base pager controller that tracks the gallery page count for its view mode and notifies the
 * callback only when that count changes. Binding a fragment subscribes to user UI events: events
 * without data recompute the count through MeetingBackgroundHelper, and subclasses add further
 * triggers that also call updatePageCount. The cached count starts at -1 and is reset to -1 by
 * clear, so the next non-negative count is treated as a change.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui.gallery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.UserUiEventsInfo;
import com.belrozo.videobox.utils.meeting.MeetingBackgroundHelper;

import java.util.HashMap;

import us.zoom.libtools.utils.AppDatabase;
import us.zoom.proguard.ViewPagerUI;
import us.zoom.proguard.ViewPagerUICallback;

abstract class BaseGalleryViewPagerUI implements ViewPagerUI {
    @NonNull
    protected LiveDataHolder liveDataImpl = new LiveDataHolder();
    @Nullable
    protected ViewPagerUICallback callback;
    /**
     * Holds the last count that was actually delivered to a callback, or -1 when none has been
     * delivered.
     */
    protected int currentPageCount = -1;
    private final int galleryViewMode;

    protected BaseGalleryViewPagerUI(int i) {
        this.galleryViewMode = i;
    }

    @Override
    public void clear() {
        this.liveDataImpl.clear();
        this.currentPageCount = -1;
    }

    @Override
    public void bindFragment(@NonNull Fragment fragment) {
        observeLiveData(fragment);
    }

    @Override
    public void setCallback(@Nullable ViewPagerUICallback viewPagerUICallback) {
        this.callback = viewPagerUICallback;
    }

    @Override
    public int getViewMode() {
        return this.galleryViewMode;
    }

    protected void observeLiveData(@NonNull Fragment fragment) {
        HashMap hashMap = new HashMap();
        hashMap.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<UserUiEventsInfo>() {
            public void onChanged(UserUiEventsInfo userUiEventsInfo) {
                if (userUiEventsInfo == null) {
                    // A null event throws, whereas the content controller only reports a null
                    // value.
                    throw new NullPointerException("ON_USER_UI_EVENTS");
                } else if (userUiEventsInfo.getData() == null) {
                    BaseGalleryViewPagerUI.this.updatePageCount();
                }
            }
        });
        this.liveDataImpl.addConfLiveDataObservers(fragment.getActivity(), AppDatabase.getLifecycleOwner(fragment), hashMap);
    }

    /**
     * The cache is updated only when a callback receives the value, so a change seen while no
     * callback is set gets reported later. Example: the cache is -1, the helper returns 3 and a
     * callback is set, so onPageCountChanged(3) runs and the cache becomes 3; a later result of 3
     * is skipped.
     */
    protected void updatePageCount() {
        int g = MeetingBackgroundHelper.getGalleryPageCount(getViewMode());
        if (g != this.currentPageCount) {
            ViewPagerUICallback viewPagerUICallback = this.callback;
            if (viewPagerUICallback != null) {
                viewPagerUICallback.onPageCountChanged(g);
                this.currentPageCount = g;
            }
        }
    }

    @NonNull
    public String toString() {
        return "ZmBaseGalleryViewPagerUI{mConfLiveDataImpl=" + this.liveDataImpl + ", mGalleryViewPagerUICallback=" + this.callback + ", mCurrentPageCount=" + this.currentPageCount + ", mGalleryViewMode=" + this.galleryViewMode + '}';
    }
}
