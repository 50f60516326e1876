// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import java.util.List;

public interface UserVideoHandler {
    void doRenderOperations(List<RenderOperation> operations);

    void onMyAudioTypeChanged();

    void onSpotlightStatusChanged();

    void onUserAudioStatus(UsersStatusInfo pktInfo);

    void onUserVideoQualityChanged(UsersStatusInfo pktInfo);

    void onUserVideoStatusChanged(UsersStatusInfo pktInfo);

    void onVideoFocusModeWhitelistChanged();

    void registerObservers(FragmentActivity conversationCacheObserver, LifecycleOwner viewModelCacheValue);

    void restartRunning();

    void setUserId(UserStatusInfo userInstTypeInfo);

    void sinkActiveVideoChanged();

    void sinkAvatarPermissionChanged();

    void sinkNetworkRestrictionChanged();

    void sinkPictureReady(UsersStatusInfo pktInfo);

    void sinkSkintoneChanged(UserStatusInfo userInstTypeInfo);

    void sinkSwitchCamera(boolean isBefore);

    void sinkUserNameChanged(UserStatusInfo userInstTypeInfo);

    void sinkUserNameTagChanged(UserStatusInfo userInstTypeInfo);

    void sinkWatermarkStatusChanged();

    void stopRunning(boolean stop);

    void updateAspectMode();

    void updateUnit();
}
