// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.confapp.CmmConfLTTMgr;

public class CaptionHelper {
    public static Object getLanguageName(int value) {
        return null;
    }

    public static Object getSpeakingLanguageName(CmmConfLTTMgr cmmConfLTTMgr) {
        return null;
    }

    public static Object getTranslationLanguage(CmmConfLTTMgr cmmConfLTTMgr) {
        return null;
    }

    public static Object getTranslationLanguageName(CmmConfLTTMgr cmmConfLTTMgr) {
        return null;
    }
}
