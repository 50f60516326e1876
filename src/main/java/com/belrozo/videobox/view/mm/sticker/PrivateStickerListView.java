/*
 * Shows stickers in a five-column grid backed by StickerAdapter, which calls back into this view
 * for clicks, long clicks and touches. A long click opens a StickerPressHelper preview over the
 * item and swaps its background. Later touch events on that same item close the preview when the
 * finger lifts or leaves the item's on-screen area. While the preview is open the grid stops
 * intercepting touches, so a scroll cannot take over the gesture. A successful download maps its
 * id back to a sticker id, refreshes that item and re-shows an open preview for it.
 */
package com.belrozo.videobox.view.mm.sticker;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.ContextUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.StickerItem;
import us.zoom.uicommon.model.GridItemDecoration;
import us.zoom.videomeetings.R;

/**
 * Sticker grid with five columns. A long click opens a press preview of the sticker, and a click
 * reports the sticker to the listener.
 */
public class PrivateStickerListView extends RecyclerView implements StickerAdapter.StickerItemListener{
    private static final String TAG = "PrivateStickerListView";

    private StickerAdapter adapter;

    /**
     * Read only once, in initView, when the GridLayoutManager is built, so changing it later does
     * not change the layout.
     */
    private int spanCount = 5;

    /**
     * Holds the open preview; its current sticker id is what onItemTouch and onStickerDownloaded
     * compare against.
     */
    private StickerPressHelper stickerPressHelper;

    private OnStickerClickListener stickerClickListener;


    public PrivateStickerListView(Context context) {
        super(context);
        initView();
    }

    public PrivateStickerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PrivateStickerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor ends here, so the adapter, the grid layout and the spacing decoration are
     * set up exactly once per instance. The spacing is 25 horizontal and 16 vertical, with no
     * spacing at the outer edges.
     */
    private void initView() {
        stickerPressHelper = new StickerPressHelper(getContext());

        adapter = new StickerAdapter(getContext());
        adapter.setOnStickerListener(this);
        setAdapter(adapter);

        setLayoutManager(new GridLayoutManager(getContext(), spanCount));

        GridItemDecoration.Builder layoutPressRender = new GridItemDecoration.Builder(getContext())
                .setColor(R.color.zm_transparent)
                .setHorizontalSpacing(25f)
                .setVerticalSpacing(16f)
                .setIncludeEdge(false);
        addItemDecoration(layoutPressRender.build());
    }

    private void selectSticker(String id){
        if(adapter != null){
            adapter.updateSticker(id);
        }
    }

    @Override
    public void onItemLongClick(View view) {
        Context context = getContext();
        if (context == null || !ContextUtils.isContextActive(context)) {
            return;
        }

        // Items carry their StickerItem as the view tag; a view without one is ignored.
        Object tag = view.getTag();
        if(tag instanceof StickerItem){
            StickerItem sticker = (StickerItem) tag;
            if(stickerPressHelper != null){
                stickerPressHelper.show(view, sticker.getStickerId());
                view.setBackgroundResource(R.drawable.zm_mm_private_sticker_press_bg);
            }
        }
    }

    @Override
    public void onItemTouch(View v, MotionEvent event){
        Object tag = v.getTag();
        if(!(tag instanceof StickerItem)){
            return;
        }
        StickerItem sticker = (StickerItem) tag;

        // Only touches on the item whose preview is currently open are handled; touches on other
        // items, or on items with a null id, are dropped.
        if(sticker.getStickerId() == null || stickerPressHelper == null || !sticker.getStickerId().equals(stickerPressHelper.getCurrentStickerId())){
            return;
        }

        // Lifting the finger always ends the press. For any other action the preview closes only
        // once the pointer leaves the item; for example, with an item spanning x 100 to 180, a raw
        // x of 190 closes it.
        if(event.getAction() == MotionEvent.ACTION_UP){
            stickerPressHelper.dismiss();
            v.setBackgroundResource(R.drawable.zm_mm_private_sticker_bg);
        }else {
            Rect rect = new Rect();
            // getGlobalVisibleRect gives screen coordinates, which is what getRawX and getRawY are
            // measured in, so the containment test compares like with like.
            v.getGlobalVisibleRect(rect);

            if(!rect.contains((int)event.getRawX(), (int)event.getRawY())){
                stickerPressHelper.dismiss();
                v.setBackgroundResource(R.drawable.zm_mm_private_sticker_bg);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event){
        // Returning false while the preview is open keeps the RecyclerView from taking the gesture
        // for scrolling, so onItemTouch keeps receiving the events.
        if(stickerPressHelper != null && stickerPressHelper.isShowing()){
            return false;
        }else {
            return super.onInterceptTouchEvent(event);
        }
    }

    public void onStickerDownloaded(String id, int result){
        // Only a result of 0 is treated as success; any other result leaves the grid unchanged.
        if(result != 0) {
            return;
        }

        ZMLog.i(TAG, "onStickerDownloaded id: %s", id);

        // The downloaded id is mapped to the grid's sticker id, trying the fallback mapping when
        // the first gives nothing; if both are empty, nothing is refreshed.
        String oriStickerId = StickerUtils.getOriginalStickerId(id);
        if(StringUtils.isEmptyOrNull(oriStickerId)){
            oriStickerId = StickerUtils.getFallbackStickerId(id);
        }
        if(StringUtils.isEmptyOrNull(oriStickerId)){
            return;
        }

        selectSticker(oriStickerId);

        if(stickerPressHelper != null
                && stickerPressHelper.isShowing()
                && StringUtils.isSameString(oriStickerId, stickerPressHelper.getCurrentStickerId())){
            // The holder is found only if the adapter reports the hash of the sticker id as that
            // item's stable id; otherwise vh is null and the preview is not refreshed.
            RecyclerView.ViewHolder vh = findViewHolderForItemId(oriStickerId.hashCode());
            if(vh != null){
                stickerPressHelper.show(vh.itemView, oriStickerId);
            }
        }
    }

    public void submitStickers(List<StickerItem> stickers){
        if(adapter != null){
            // The stickers are copied into a new list, so the adapter receives its own list
            // instance; a null argument makes addAll throw.
            ArrayList<StickerItem> newlist = new ArrayList<>();
            newlist.addAll(stickers);
            adapter.submitList(newlist);
        }
    }

    @Override
    public void onItemClick(View v) {
        // Without a listener, clicks do nothing.
        if(stickerClickListener == null){
            return;
        }

        Object tag = v.getTag();
        if(tag instanceof StickerItem){
            StickerItem sticker = (StickerItem) tag;
            stickerClickListener.onStickerClick(sticker);
        }
    }

    /**
     * Passing null turns click reporting off again, because onItemClick returns early without a
     * listener.
     */
    public void setOnStickerClickListener(OnStickerClickListener stickerClickListener) {
        this.stickerClickListener = stickerClickListener;
    }

    public interface OnStickerClickListener{
        void onStickerClick(StickerItem sticker);
    }

}
