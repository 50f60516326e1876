/*
 * Standard gallery pager, view mode 1. On top of the base user-event trigger, it recomputes the
 * page count when the show/hide-myself UI command fires or when numeric command 5 arrives. Every
 * trigger ends in updatePageCount, which notifies the callback only when the count differs from
 * the cached one.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui.gallery;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashMap;

import us.zoom.libtools.utils.AppDatabase;
import us.zoom.proguard.UsersStatusInfo;

public class GalleryViewPagerUI extends BaseGalleryViewPagerUI {
    public GalleryViewPagerUI() {
        super(1);
    }

    private void observeShowHideMyself(@NonNull Fragment fragment) {
        HashMap hashMap = new HashMap();
        hashMap.put(ZmConfUICmdType.ACTION_SHOW_HIDE_MYSELF, new Observer<Boolean>() {
            public void onChanged(Boolean bool) {
                // The payload is neither checked nor used, so even a null value leads to a
                // recount.
                GalleryViewPagerUI.this.updatePageCount();
            }
        });
        this.liveDataImpl.addConfUICmdObservers(fragment.getActivity(), AppDatabase.getLifecycleOwner(fragment), hashMap);
    }

    private void observeVideoStatus(@NonNull Fragment fragment) {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        sparseArray.put(5, new Observer<UsersStatusInfo>() {
            public void onChanged(UsersStatusInfo usersStatusInfo) {
                if (usersStatusInfo == null) {
                    // A null status payload throws instead of being reported, so no recount
                    // happens in that case.
                    throw new NullPointerException("CMD_VIDEO_STATUS");
                }
                GalleryViewPagerUI.this.updatePageCount();
            }
        });
        this.liveDataImpl.addConfCmdObservers(fragment.getActivity(), AppDatabase.getLifecycleOwner(fragment), sparseArray);
    }

    @Override
    public void bindFragment(@NonNull Fragment fragment) {
        super.bindFragment(fragment);
        observeVideoStatus(fragment);
        observeShowHideMyself(fragment);
        observeVideoStatus(fragment);
    }
}
