/*
 * Configures the text-style menu bar for plain text and adds a text-size control. Tapping the size
 * label opens a size popup whose pick is written to the config's text size LiveData. An extra
 * observer, added in initObserver and removed in removeAllObserver alongside the inherited ones,
 * writes the matching size back to the label. Colors come from CommonSimpleMenuBar's list and are
 * kept in the text color LiveData, with DEFAULT_COLOR as fallback.
 */
package com.belrozo.annotate.popup.menubar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.belrozo.annotate.NoteConfigSaver;
import com.belrozo.annotate.popup.PopupShowUtils;
import com.belrozo.annotate.popup.menupopup.CommonPopupModel;
import com.belrozo.annotate.popup.menupopup.MenuTextSizePopup;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

public class TextMenuBar extends CommonTextMenuBar {

    public static final int DEFAULT_COLOR       = -14341584;
    public static final int DEFAULT_TEXT_SIZE_SHOW = 16;

    /**
     * Each pair becomes a SizePopupModel; setTextSize accepts only a value equal to some model's
     * getShow().
     */
    private static final int[][] mTextSizes = {
            {33, 12}, {44, 16}, {66, 24}, {99, 36}, {132, 48}
    };

    private TextView mTvSize;
    private MenuTextSizePopup mTextSizePopop;

    private Observer<Integer> mSizeObserver;

    public TextMenuBar(@NonNull Context context, NoteConfigSaver configSaver) {
        super(context, configSaver);
        init(context);
    }

    /**
     * Rebuilt on each call, so callers get a list they can change without affecting other calls.
     */
    public static List<MenuTextSizePopup.SizePopupModel> getSizeList() {
        List<MenuTextSizePopup.SizePopupModel> lists = new ArrayList<>();
        for (int[] item : mTextSizes) {
            lists.add(new MenuTextSizePopup.SizePopupModel(item[0], item[1]));
        }
        return lists;
    }

    /**
     * CommonTextMenuBar's init is private, so this is a separate method, not an override, and both
     * run during construction.
     */
    private void init(Context context) {
        View contentView = getContentView();
        mTvSize = contentView.findViewById(R.id.tvSize);
        if (null != mTvSize) {
            mTvSize.setOnClickListener(this);
        }
    }

    private void setTextSize(int size) {
        // Linear search over the five models; a size with no matching getShow() leaves the label
        // and the popup unchanged.
        MenuTextSizePopup.SizePopupModel curModel = null;
        for (MenuTextSizePopup.SizePopupModel model : getSizeList()) {
            if (model.getShow() == size) {
                curModel = model;
                break;
            }
        }
        if (curModel != null) {
            if (null != mTvSize) {
                mTvSize.setText(String.valueOf(curModel.getShow()));
            }
            if (null != mTextSizePopop && mTextSizePopop.isShowing()) {
                mTextSizePopop.setSelectedValue(curModel.getShow());
            }
        }
    }

    private void showTextSizePopup(Context context, View anchor) {
        // The popup, its data and its listener are set up only on first opening; later openings
        // only refresh the selection.
        if (mTextSizePopop == null) {
            mTextSizePopop = new MenuTextSizePopup(context);
            mTextSizePopop.setData(getSizeList());
            mTextSizePopop.setListener(new MenuTextSizePopup.OnPopupFuncSelectedListener() {

                @Override
                public void onPopupFuncSelect(int groupPosition, int childPosition) {
                    // The reported childPosition is stored as is; mSizeObserver then passes it to
                    // setTextSize for matching.
                    configSaver.mTextSizeLiveData.setValue(childPosition);
                }
            });
        }
        Integer size = configSaver.mTextSizeLiveData.getValue();
        // Falls back to DEFAULT_TEXT_SIZE_SHOW (16) when the LiveData is empty, so the popup
        // always receives a selection.
        if (null == size) {
            size = DEFAULT_TEXT_SIZE_SHOW;
        }
        mTextSizePopop.setSelectedValue(size);

        // As with the more popup in BaseMenuBar, the anchor's top is passed as the vertical
        // offset.
        int top = anchor.getTop();
        PopupShowUtils.showBottomPopup(mTextSizePopop, context, anchor, top, showLocX, showLocY);
    }

    @Override
    protected List<CommonPopupModel> getColorLists() {
        List<CommonPopupModel> lists = new ArrayList<>();
        for (int[] item : CommonSimpleMenuBar.sColorList) {
            lists.add(new CommonPopupModel(item[0], item[1], item[2]));
        }
        return lists;
    }

    @Override
    protected MutableLiveData<Integer> getColorLiveData() {
        return configSaver.mTextColorLiveData;
    }

    @Override
    protected int getColorPopupSpanCount() {
        return 4;
    }

    @Override
    protected int getDefaultColor() {
        return DEFAULT_COLOR;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zm_whiteboard_text_menu;
    }

    @Override
    public void initObserver() {
        // The inherited observers are registered first; the size observer is kept so
        // removeAllObserver can detach it.
        super.initObserver();
        if (mSizeObserver == null) {
            mSizeObserver = new Observer<Integer>() {
                @Override
                public void onChanged(Integer index) {
                    setTextSize(index);
                }
            };
        }
        configSaver.mTextSizeLiveData.observeForever(mSizeObserver);
    }

    @Override
    public void onClick(View v) {
        // Unlike the superclass, this calls super.onClick before its own null checks; that call
        // checks for null itself, so a null view returns in both places.
        super.onClick(v);
        if (null == v) {
            return;
        }
        Context context = v.getContext();
        if (null == context) {
            return;
        }
        // No superclass branch matches mTvSize, so this is its only handler.
        if (v == mTvSize) {
            showTextSizePopup(context, mTvSize);
        }
    }

    @Override
    public void removeAllObserver() {
        // Each observer is detached from the same LiveData it was attached to in initObserver.
        super.removeAllObserver();
        if (mSizeObserver != null) {
            configSaver.mTextSizeLiveData.removeObserver(mSizeObserver);
        }
    }
}
