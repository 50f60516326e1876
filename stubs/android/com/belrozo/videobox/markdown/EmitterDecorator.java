// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.markdown;

import android.text.SpannableStringBuilder;
import android.widget.TextView;
import us.zoom.proguard.EmitterImageListener;

/**
 * Each emitter returns false without changing either builder, the text view or the listener, so no
 * markdown span is ever applied through this stub.
 */
public class EmitterDecorator {
    public static boolean emitterBold(SpannableStringBuilder a, SpannableStringBuilder b) {
        return false;
    }
    public static boolean emitterHyperLink(SpannableStringBuilder a, SpannableStringBuilder b, String c) {
        return false;
    }
    public static boolean emitterImage(SpannableStringBuilder a, SpannableStringBuilder b, TextView c, String d, EmitterImageListener e) {
        return false;
    }
    public static boolean emitterItalic(SpannableStringBuilder a, SpannableStringBuilder b) {
        return false;
    }
    public static boolean emitterLargeImage(SpannableStringBuilder a, SpannableStringBuilder b, TextView c, String d, EmitterImageListener e) {
        return false;
    }
    public static boolean emitterMailto(SpannableStringBuilder a, SpannableStringBuilder b, String c) {
        return false;
    }
    public static boolean emitterMentionLink(SpannableStringBuilder a, SpannableStringBuilder b, String c) {
        return false;
    }
    public static boolean emitterMonospace(int a, SpannableStringBuilder b) {
        return false;
    }
    public static boolean emitterMonospace(SpannableStringBuilder a, SpannableStringBuilder b) {
        return false;
    }
    public static boolean emitterProfileLink(SpannableStringBuilder a, SpannableStringBuilder b, String c) {
        return false;
    }
    public static boolean emitterQuotes(int a, SpannableStringBuilder b) {
        return false;
    }
    public static boolean emitterQuotes(SpannableStringBuilder a, SpannableStringBuilder b) {
        return false;
    }
    public static boolean emitterSipcall(SpannableStringBuilder a, SpannableStringBuilder b, String c) {
        return false;
    }
    public static boolean emitterStrikethrough(SpannableStringBuilder a, SpannableStringBuilder b) {
        return false;
    }
}
