// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

public interface ShareSizeHandler {
    void bindLifecycle(FragmentActivity conversationCacheObserver, LifecycleOwner viewModelCacheValue);

    void updateShareDataSize(int confInstType, long userId);
}
