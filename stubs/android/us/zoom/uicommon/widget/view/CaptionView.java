// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CaptionView extends FrameLayout {
    public CaptionView(Context p0) {
        super(p0);
    }

    public CaptionView(Context p0, AttributeSet p1) {
        super(p0, p1);
    }

    public void clearTranslatedCaption() {
    }

    public void setCaption(String p0, boolean p1) {
    }

    public void setTranslatedCaption(Object p0, String p1, Object p2) {
    }

    public void showOriginalOnly() {
    }

    public void showTranslatedOnly() {
    }
}
