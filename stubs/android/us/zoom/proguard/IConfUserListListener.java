// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import java.util.List;

public interface IConfUserListListener {
    void onUserAudioStatusChanged(int confInstType, List<Long> list);

    void onUserAvatarChanged(int mode, List<Long> list);

    void onUserNameChanged(int type, List<Long> userIds);

    void onUserNetworkStatusChanged(int confInstType, List<Long> list);

    void onUserVideoStatusChanged(int confInstType, List<Long> list);

    void onUsersJoined(int confInstType, List<Long> list);

    void onUsersLeft(int confInstType, List<Long> list);
}
