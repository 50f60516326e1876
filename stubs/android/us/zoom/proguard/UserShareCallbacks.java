// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.graphics.Point;
import java.util.List;

public interface UserShareCallbacks {
    boolean containsPoint(float x, float y);

    Point getOptimalSize(Point targetSize);

    long getRenderInfo();

    void onActiveVideo(UserStatusInfo userStatusInfo);

    void onListChanged(List<UserItem> list);

    void onReset();

    void onUpdate();

    void onVisibilityChanged(boolean visible);

    void onWatermarkStatusChanged();
}
