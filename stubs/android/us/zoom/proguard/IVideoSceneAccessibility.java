// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.graphics.Rect;
import java.util.List;

public interface IVideoSceneAccessibility {
    int getAccessibilityVirtualViewAt(float x, float y);

    Rect getAccessibilityVirtualViewBounds(int virtualViewId);

    CharSequence getAccessibilityVirtualViewDescription(int virtualViewId);

    void getAccessibilityVisibleVirtualViews(List<Integer> virtualViewIds);

    void onAccessibilityClick(int virtualViewId);

    void onAccessibilityDisabled();

    void onAccessibilityEnabled();

    void performAccessibilityAction(int virtualViewId, int action);
}
