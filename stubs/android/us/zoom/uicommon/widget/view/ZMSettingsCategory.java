// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.view;

import android.view.View;

public class ZMSettingsCategory {
    public void addView(View p0) {
    }
    public void removeAllViews() {
    }
    public void setVisibility(int p0) {
    }
}
