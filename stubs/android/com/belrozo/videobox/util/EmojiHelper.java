// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

import com.belrozo.videobox.ptapp.ChatProtos;

public class EmojiHelper {
    public static EmojiHelper getInstance() {
        return null;
    }
    public ChatProtos.EmojiList getEmojiList(CharSequence a) {
        return null;
    }
    public String getRealMsg(String a) {
        return null;
    }
}
