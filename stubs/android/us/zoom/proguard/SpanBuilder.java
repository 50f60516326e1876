// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

public class SpanBuilder {
    public Object append(String p0, ClickableSpan p1, ForegroundColorSpan p2) {
        return null;
    }
    public void append(String p0, ForegroundColorSpan p1) {
    }
}
