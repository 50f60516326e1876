// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.helper;

import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmConfLTTMgr;

public class CaptionHelper {
    public static String getLanguageName(int value) {
        return null;
    }

    public static String getSpeakingLanguageName(CmmConfLTTMgr lttMgr) {
        return null;
    }

    public static String getTranslationLanguage(CmmConfLTTMgr lttMgr) {
        return null;
    }

    public static String getTranslationLanguageName(CmmConfLTTMgr lttMgr) {
        return null;
    }

    public static void setLanguageIcon(TextView textView, String text) {
    }
}
