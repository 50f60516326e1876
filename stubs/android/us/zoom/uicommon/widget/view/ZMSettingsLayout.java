// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.view;

public class ZMSettingsLayout {
    public void setVisibility(int p0) {
    }
}
