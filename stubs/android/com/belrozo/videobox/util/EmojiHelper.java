// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

import com.belrozo.videobox.ptapp.EmojiList;

public class EmojiHelper {
    public static EmojiHelper getInstance() {
        return null;
    }
    public EmojiList getEmojiList(CharSequence a) {
        return null;
    }
    public String getRealMsg(String a) {
        return null;
    }
    public CharSequence tranToShortcutText(CharSequence a, EmojiList b) {
        return null;
    }
}
