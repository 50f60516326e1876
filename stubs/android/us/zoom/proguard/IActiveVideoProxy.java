// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import java.util.List;

public interface IActiveVideoProxy {
    ConfUserInfo getSubscribingUser();

    void notifyWatermarkChanged();

    void restartRendering();

    void setSubscribingUser(ConfUserInfo usersStatusInfo);

    void setVisible(boolean visible);

    void startProxy();

    void setVideoList(List<UserItem> list);
}
