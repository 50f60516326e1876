// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm.message;

import com.belrozo.videobox.ptapp.ChatProtos;
import java.util.ArrayList;

public class FontStyleHelper {
    public static ChatProtos.FontStyle buildFromCharSequence(CharSequence a, ArrayList<ChatProtos.FontStyleItem> b) {
        return null;
    }
}
