// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm.sticker;

import java.util.ArrayList;
import us.zoom.proguard.StickerItem;
import android.view.MotionEvent;
import android.view.View;

public class StickerAdapter {
    public void setOnStickerListener(PrivateStickerListView a) {
    }
    public void submitList(ArrayList<StickerItem> a) {
    }
    public void updateSticker(String a) {
    }
    public interface StickerItemListener {
        void onItemClick(View a);
        void onItemLongClick(View a);
        void onItemTouch(View a, MotionEvent b);
    }
}
