// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

/**
 * No method here has a default body, so each implementer must supply all of these callbacks.
 */
public interface UserVideoHandler {
    void bindLifecycle(FragmentActivity conversationCacheObserver, LifecycleOwner viewModelCacheValue);

    void onMyAudioTypeChanged();

    void onSpotlightStatusChanged();

    void onUserAudioStatus(UsersStatusInfo pktInfo);

    void onUserVideoQualityChanged(UsersStatusInfo pktInfo);

    void onUserVideoStatusChanged(UsersStatusInfo pktInfo);

    void onVideoFocusModeWhitelistChanged();

    void sinkActiveVideoChanged();

    void sinkAvatarPermissionChanged();

    void sinkNetworkRestrictionChanged();

    void sinkPictureReady(UsersStatusInfo pktInfo);

    void sinkSkintoneChanged(UserStatusInfo userInstTypeInfo);

    void sinkSwitchCamera(boolean isBefore);

    void sinkUserNameChanged(UserStatusInfo userInstTypeInfo);

    void sinkUserNameTagChanged(UserStatusInfo userInstTypeInfo);

    void sinkWatermarkStatusChanged();

    void updateAspectMode();
}
