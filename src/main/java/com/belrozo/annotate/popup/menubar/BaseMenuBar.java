/*
 * Provides the shared behaviour of a toolbar popup with a color button and a "more" button. The
 * constructor wires both buttons, when the layout has them, to onClick, which opens a lazily
 * created color grid or more-actions popup anchored to the tapped button. Subclasses supply the
 * color entries, the grid span count, the color to preselect and the reaction to a pick.
 * setShowColor maps a color back to its icon. The more popup reports delete through
 * OnMenuBarListener and toggles grouping directly on a MultiMenuBar.
 */
package com.belrozo.annotate.popup.menubar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.belrozo.annotate.popup.BaseToolbarPopup;
import com.belrozo.annotate.popup.PopupShowUtils;
import com.belrozo.annotate.popup.menupopup.CommonPopupModel;
import com.belrozo.annotate.popup.menupopup.MenuListPopup;
import com.belrozo.annotate.popup.menupopup.MenuMorePopup;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

public abstract class BaseMenuBar extends BaseToolbarPopup implements View.OnClickListener {

    /**
     * Created on the first showColorPopup call and reused afterwards, so its data and listener are
     * set only once.
     */
    private MenuListPopup mColorPopup;
    protected final ImageView mIvColor;
    protected final ImageView mIvMore;

    private OnMenuBarListener mListener;
    private MenuMorePopup     mMorePopup;

    public BaseMenuBar(@NonNull Context context) {
        super(context);
        View contentView = getContentView();
        // A subclass layout may lack either button; the null checks let construction and click
        // handling go on without it.
        mIvMore = contentView.findViewById(R.id.ivMore);
        if (null != mIvMore) {
            mIvMore.setOnClickListener(this);
        }
        mIvColor = contentView.findViewById(R.id.ivColor);
        if (null != mIvColor) {
            mIvColor.setOnClickListener(this);
        }
    }

    protected abstract List<CommonPopupModel> getColorLists();

    protected abstract int getColorPopupShowColor();

    protected abstract int getColorPopupSpanCount();

    @Override
    public void onClick(View v) {
        if (null == v) {
            return;
        }
        Context context = v.getContext();
        if (null == context) {
            return;
        }
        // Views are compared by identity, so a subclass's own buttons fall through both branches
        // untouched.
        if (v == mIvColor) {
            showColorPopup(context, mIvColor, getColorPopupShowColor());
        } else if (v == mIvMore) {
            showMorePopup(context, mIvMore);
        }
    }

    protected abstract void onColorPopupSelected(int value);

    public void setListener(OnMenuBarListener listener) {
        mListener = listener;
    }

    public void setShowColor(@ColorInt int color) {
        // -1 marks "no matching entry", so an unknown color leaves the current icon unchanged
        // instead of clearing it.
        int src = -1;
        for (CommonPopupModel item : getColorLists()) {
            if (item.getValue() == color) {
                src = item.getSrcResId();
                break;
            }
        }
        if (src != -1 && null != mIvColor) {
            mIvColor.setImageResource(src);
        }
        // Only an open popup is refreshed; a closed one gets its selection from defValue when it
        // is next shown.
        if (null != mColorPopup && mColorPopup.isShowing()) {
            mColorPopup.setSelectedValue(color);
        }
    }

    protected void showColorPopup(Context context, View anchor, @ColorInt int defValue) {
        if (mColorPopup == null) {
            mColorPopup = new MenuListPopup(context, getColorPopupSpanCount());
            List<CommonPopupModel> lists = new ArrayList<>();
            // getColorLists is read only on first creation, so the grid keeps the entries from
            // that first opening.
            mColorPopup.setData(getColorLists());
            mColorPopup.setListener(new MenuListPopup.OnPopupFuncSelectedListener() {
                @Override
                public void onPopupFuncSelect(int groupPosition, int childPosition) {
                    // groupPosition is used as the color value; setShowColor is a virtual call, so
                    // a subclass override handles it.
                    BaseMenuBar.this.setShowColor(groupPosition);
                    onColorPopupSelected(groupPosition);
                }
            });
        }
        // The selection is reset on every opening, not only on creation.
        mColorPopup.setSelectedValue(defValue);
        mColorPopup.showMenubarPopup(anchor, showLocX, showLocY);
    }

    protected void showMorePopup(Context context, View anchor) {
        if (mMorePopup == null) {
            mMorePopup = new MenuMorePopup(context);
        }
        // The popup is reused, but its multi and group state is set before each show so it
        // reflects the current group state.
        if (this instanceof MultiMenuBar) {
            mMorePopup.setMultiState(true);
            mMorePopup.setCurrentGroupState(((MultiMenuBar) this).isGroup());
        } else {
            mMorePopup.setMultiState(false);
            mMorePopup.setCurrentGroupState(false);
        }
        // A new listener replaces the old one on each opening; mListener is read at click time, so
        // a listener set later is still used.
        mMorePopup.setPopupSelfListener(new MenuMorePopup.OnMorePopupSelfListener() {
            @Override
            public void onDelete() {
                // The bar is dismissed before the listener is told, so the listener runs with the
                // bar already closed.
                BaseMenuBar.this.dismiss();
                if (null != mListener) {
                    mListener.onDeleteClick();
                }
            }

            @Override
            public void onGroupChange() {
                if (BaseMenuBar.this instanceof MultiMenuBar) {
                    MultiMenuBar menuBar = (MultiMenuBar) BaseMenuBar.this;
                    // The group state is flipped before performGroupChange so that call sees the
                    // new state.
                    menuBar.setGroupState(!menuBar.isGroup());
                    menuBar.performGroupChange();
                }
            }
        });
        int offsetY = anchor.getTop();
        PopupShowUtils.showBottomPopup(mMorePopup, context, anchor, offsetY, showLocX, showLocY);
    }

    public interface OnMenuBarListener {

        void onDeleteClick();
    }
}
