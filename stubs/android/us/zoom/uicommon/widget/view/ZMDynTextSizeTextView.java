// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.view;

public class ZMDynTextSizeTextView {
    public void setText(String p0) {
    }
}
