// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.text.SpannableStringBuilder;

public class SpanBuilder extends SpannableStringBuilder {
    public SpanBuilder append(CharSequence text, Object... spans) {
        return this;
    }
}
