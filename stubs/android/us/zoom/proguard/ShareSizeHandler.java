// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import java.util.List;

public interface ShareSizeHandler {
    void updateShareDataSize(int p0, long p1);

    void doRenderOperations(List<RenderOperation> operations);

    void registerObservers(FragmentActivity conversationCacheObserver, LifecycleOwner viewModelCacheValue);

    void restartRunning();

    void setUserId(UserStatusInfo userInstTypeInfo);

    void stopRunning(boolean stop);

    void updateUnit();
}
