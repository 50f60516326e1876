/*
 * Immersive gallery pager, view mode 2, that adds the two immersive-mode UI commands as page-count
 * triggers on top of the base trigger for user events without data.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui.gallery;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashMap;

import us.zoom.libtools.utils.AppDatabase;

public class ImmersiveGalleryViewPagerUI extends BaseGalleryViewPagerUI {
    public ImmersiveGalleryViewPagerUI() {
        super(2);
    }

    /**
     * Both commands ignore their payload and defer to updatePageCount, which notifies the callback
     * only when the count actually changes.
     */
    private void observeImmersiveModeCmds(@NonNull Fragment fragment) {
        HashMap hashMap = new HashMap();
        hashMap.put(ZmConfUICmdType.IMMERSE_MODE_UPDATE, new Observer<Boolean>() {
            public void onChanged(Boolean bool) {
                ImmersiveGalleryViewPagerUI.this.updatePageCount();
            }
        });
        hashMap.put(ZmConfUICmdType.IMMERSE_MODE_UPDATE_RELOAD, new Observer<Boolean>() {
            public void onChanged(Boolean bool) {
                ImmersiveGalleryViewPagerUI.this.updatePageCount();
            }
        });
        this.liveDataImpl.addConfUICmdObservers(fragment.getActivity(), AppDatabase.getLifecycleOwner(fragment), hashMap);
    }

    @Override
    public void bindFragment(@NonNull Fragment fragment) {
        super.bindFragment(fragment);
        observeImmersiveModeCmds(fragment);
    }
}
