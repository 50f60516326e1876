// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm.sticker;

import android.content.Context;
import android.view.View;

public class StickerPressHelper {
    public StickerPressHelper(Context a) {
    }
    public void dismiss() {
    }
    public boolean isShowing() {
        return false;
    }
    public void show(View a, String b) {
    }
    public String getCurrentStickerId() {
        return null;
    }
}
