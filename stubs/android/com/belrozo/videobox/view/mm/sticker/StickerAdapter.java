// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm.sticker;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import us.zoom.proguard.StickerItem;

/**
 * Holds no items: getItemCount is 0, submitList and updateSticker ignore their input, and
 * onCreateViewHolder returns null.
 */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public StickerAdapter(Context a) {
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup a, int b) {
        return null;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder a, int b) {
    }

    public int getItemCount() {
        return 0;
    }
    public void setOnStickerListener(StickerItemListener a) {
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
