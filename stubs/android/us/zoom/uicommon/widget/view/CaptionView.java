// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.view;

import android.content.Context;

public class CaptionView {
    public void clearTranslatedCaption() {
    }
    public Context getContext() {
        return null;
    }
    public void setCaption(String p0, boolean p1) {
    }
    public void setContentDescription(String p0) {
    }
    public void setTranslatedCaption(Object p0, String p1, Object p2) {
    }
    public void showOriginalOnly() {
    }
    public void showTranslatedOnly() {
    }
}
