// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm.sticker;

import java.util.ArrayList;
import us.zoom.proguard.StickerItem;

public class StickerAdapter {
    public void setOnStickerListener(PrivateStickerListView a) {
    }
    public void submitList(ArrayList<StickerItem> a) {
    }
    public void updateSticker(String a) {
    }
    public static class StickerItemListener {
    }
}
