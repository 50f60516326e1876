// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.view;

public class CaptionView {
    public void clearTranslatedCaption() {
    }
    public Object getContext() {
        return null;
    }
    public void setCaption(String p0, boolean p1) {
    }
    public void setContentDescription(String p0) {
    }
    public void showOriginalOnly() {
    }
    public void showTranslatedOnly() {
    }
}
