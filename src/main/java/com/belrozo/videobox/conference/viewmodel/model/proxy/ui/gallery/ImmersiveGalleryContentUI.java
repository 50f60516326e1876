/*
 * Immersive gallery content controller, view mode 2, that keeps every base subscription and adds
 * two immersive-mode UI commands, each of which requests a content refresh through the callback.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui.gallery;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashMap;

import us.zoom.libtools.utils.AppDatabase;

public class ImmersiveGalleryContentUI extends BaseGalleryContentUI {
    public ImmersiveGalleryContentUI() {
        super(2);
    }

    @Override
    @NonNull
    protected String getLogTag() {
        return "ZmImmersiveGalleryContentUI";
    }

    /**
     * The base method is called first so the show/hide-myself observer stays registered; the
     * immersive commands then go in a separate map and registration call. Both update kinds
     * refresh rather than reload, and their Boolean payload is neither null-checked nor used.
     */
    @Override
    protected void observeCmds(@NonNull Fragment fragment) {
        super.observeCmds(fragment);
        HashMap hashMap = new HashMap();
        hashMap.put(ZmConfUICmdType.IMMERSE_MODE_UPDATE, new Observer<Boolean>() {
            public void onChanged(Boolean bool) {
                if (ImmersiveGalleryContentUI.this.callback != null) {
                    ImmersiveGalleryContentUI.this.callback.refreshContent();
                }
            }
        });
        hashMap.put(ZmConfUICmdType.IMMERSE_MODE_UPDATE_RELOAD, new Observer<Boolean>() {
            public void onChanged(Boolean bool) {
                if (ImmersiveGalleryContentUI.this.callback != null) {
                    ImmersiveGalleryContentUI.this.callback.refreshContent();
                }
            }
        });
        this.liveDataImpl.addConfUICmdObservers(fragment.getActivity(), AppDatabase.getLifecycleOwner(fragment), hashMap);
    }
}
