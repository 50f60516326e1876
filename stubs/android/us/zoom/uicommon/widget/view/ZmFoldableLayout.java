// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.view;

import androidx.window.layout.WindowLayoutInfo;

public class ZmFoldableLayout {
    public void onWindowLayoutInfoChanged(WindowLayoutInfo p0) {
    }
}
