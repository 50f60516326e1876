// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.Fragment;

public interface ViewPagerUI {
    void bindFragment(Fragment fragment);

    void clear();

    int getViewMode();

    void setCallback(ViewPagerUICallback viewPagerUICallback);
}
