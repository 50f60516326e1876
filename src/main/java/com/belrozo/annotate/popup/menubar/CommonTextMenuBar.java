/*
 * Extends the color-and-more menu bar with bold, italic, underline and alignment controls, keeping
 * their state in LiveData fields of a shared NoteConfigSaver rather than in the views. Clicks
 * write toggled or chosen values into that LiveData. Observers registered by initObserver then
 * push each value back onto the icons and any open popup, so the views also follow changes made
 * elsewhere. Subclasses choose which LiveData holds the color and its fallback. initObserver must
 * be paired with removeAllObserver, since observeForever keeps observers attached until they are
 * removed explicitly.
 */
package com.belrozo.annotate.popup.menubar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.belrozo.annotate.NoteConfigSaver;
import com.belrozo.annotate.popup.menupopup.AlignPopup;
import com.belrozo.annotate.popup.menupopup.MenuListPopup;

import us.zoom.videomeetings.R;

public abstract class CommonTextMenuBar extends BaseMenuBar {

    private ImageView mIvBold;
    private ImageView mIvItalic;
    private ImageView mIvUnderLine;
    private ImageView mIvAlign;
    private AlignPopup mAlignPopup;

    /**
     * Each observer is created once and kept, so removeAllObserver can detach the same instance
     * that was registered.
     */
    private Observer<Boolean> mBoldObserver;
    private Observer<Boolean> mItalicObserver;
    private Observer<Boolean> mUnderLineObserver;
    private Observer<Integer> mAlignObserver;
    private Observer<Integer> mColorObserver;

    protected final NoteConfigSaver configSaver;

    public CommonTextMenuBar(@NonNull Context context, NoteConfigSaver configSaver) {
        super(context);
        this.configSaver = configSaver;
        init(context);
    }

    /**
     * Runs after BaseMenuBar's constructor, so the content view and the color and more buttons are
     * already wired.
     */
    private void init(Context context) {
        View contentView = getContentView();
        mIvBold = contentView.findViewById(R.id.ivBold);
        mIvItalic = contentView.findViewById(R.id.ivItalic);
        mIvUnderLine = contentView.findViewById(R.id.ivUnderLine);
        mIvAlign = contentView.findViewById(R.id.ivAlign);
        if (null != mIvBold) {
            mIvBold.setOnClickListener(this);
        }
        if (null != mIvItalic) {
            mIvItalic.setOnClickListener(this);
        }
        if (null != mIvUnderLine) {
            mIvUnderLine.setOnClickListener(this);
        }
        if (null != mIvAlign) {
            mIvAlign.setOnClickListener(this);
        }
    }

    private void setAlign(int align) {
        // -1 means the align value has no toolbar icon; the method then returns without touching
        // the icon or an open popup.
        int resId = AlignPopup.getToolbarResIdByAligh(align);
        if (resId != -1) {
            if (null != mIvAlign) {
                mIvAlign.setImageResource(resId);
            }
        } else {
            return;
        }
        if (null != mAlignPopup && mAlignPopup.isShowing()) {
            mAlignPopup.setSelectedValue(align);
        }
    }

    private void setBold(boolean isBold) {
        if (null != mIvBold) {
            mIvBold.setSelected(isBold);
        }
    }

    private void setItalic(boolean isItalic) {
        if (null != mIvItalic) {
            mIvItalic.setSelected(isItalic);
        }
    }

    private void setUnderline(boolean isUnderline) {
        if (null != mIvUnderLine) {
            mIvUnderLine.setSelected(isUnderline);
        }
    }

    private void showAlignPopup(Context context, View anchor) {
        if (mAlignPopup == null) {
            mAlignPopup = new AlignPopup(context);
        }
        // The listener is replaced on every opening and only writes the LiveData; the icon is then
        // updated by mAlignObserver.
        mAlignPopup.setListener(new MenuListPopup.OnPopupFuncSelectedListener() {
            @Override
            public void onPopupFuncSelect(int groupPosition, int childPosition) {
                configSaver.mTextAlignLiveData.setValue(groupPosition);
            }
        });
        // If the align LiveData has no value yet, the popup keeps whatever selection it had
        // before.
        Integer align = configSaver.mTextAlignLiveData.getValue();
        if (null != align) {
            mAlignPopup.setSelectedValue(align);
        }
        mAlignPopup.showMenubarPopup(anchor, showLocX, showLocY);
    }

    protected abstract MutableLiveData<Integer> getColorLiveData();

    @Override
    protected int getColorPopupShowColor() {
        // Falls back to getDefaultColor when the color LiveData holds null, for example before any
        // color has been stored.
        if (getColorLiveData().getValue() != null) {
            return getColorLiveData().getValue();
        }
        return getDefaultColor();
    }

    protected abstract int getDefaultColor();

    /**
     * A LiveData that already holds a value delivers it to a newly added observer, so the icons
     * match the stored state as soon as this runs.
     */
    public void initObserver() {
        if (mBoldObserver == null) {
            mBoldObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean b) {
                    setBold(b);
                }
            };
        }
        configSaver.mNoteBoldLiveData.observeForever(mBoldObserver);
        if (mItalicObserver == null) {
            mItalicObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean b) {
                    setItalic(b);
                }
            };
        }
        configSaver.mNoteItalicLiveData.observeForever(mItalicObserver);
        if (mUnderLineObserver == null) {
            mUnderLineObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean b) {
                    setUnderline(b);
                }
            };
        }
        configSaver.mNoteUnderLineLiveData.observeForever(mUnderLineObserver);
        if (mAlignObserver == null) {
            mAlignObserver = new Observer<Integer>() {
                @Override
                public void onChanged(Integer i) {
                    setAlign(i);
                }
            };
        }
        configSaver.mTextAlignLiveData.observeForever(mAlignObserver);
        if (mColorObserver == null) {
            mColorObserver = new Observer<Integer>() {
                @Override
                public void onChanged(Integer i) {
                    // super.setShowColor updates the icon. Calling this class's override instead
                    // would write the LiveData again from inside its own observer.
                    CommonTextMenuBar.super.setShowColor(i);
                }
            };
        }
        getColorLiveData().observeForever(mColorObserver);
    }

    @Override
    public void onClick(View v) {
        if (null == v) {
            return;
        }
        Context context = v.getContext();
        if (null == context) {
            return;
        }
        // super.onClick handles the color and more buttons, and the branches below handle the
        // style buttons. No view matches both.
        super.onClick(v);
        if (v == mIvAlign) {
            showAlignPopup(context, mIvAlign);
        } else if (v == mIvBold) {
            // Toggling needs an existing value, so a null leaves the click without effect. The
            // icon changes only through mBoldObserver.
            Boolean isBold = configSaver.mNoteBoldLiveData.getValue();
            if (null != isBold) {
                configSaver.mNoteBoldLiveData.setValue(!isBold);
            }
        } else if (v == mIvItalic) {
            Boolean isItalic = configSaver.mNoteItalicLiveData.getValue();
            if (null != isItalic) {
                configSaver.mNoteItalicLiveData.setValue(!isItalic);
            }
        } else if (v == mIvUnderLine) {
            Boolean isUnderline = configSaver.mNoteUnderLineLiveData.getValue();
            if (null != isUnderline) {
                configSaver.mNoteUnderLineLiveData.setValue(!isUnderline);
            }
        }
    }

    @Override
    protected void onColorPopupSelected(int value) {
        // The picked color goes into the LiveData, and mColorObserver then updates the icon
        // through BaseMenuBar.setShowColor.
        getColorLiveData().setValue(value);
    }

    /**
     * Removes only the observers initObserver created; before initObserver has run it does
     * nothing.
     */
    public void removeAllObserver() {
        if (mBoldObserver != null) {
            configSaver.mNoteBoldLiveData.removeObserver(mBoldObserver);
        }
        if (mItalicObserver != null) {
            configSaver.mNoteItalicLiveData.removeObserver(mItalicObserver);
        }
        if (mUnderLineObserver != null) {
            configSaver.mNoteUnderLineLiveData.removeObserver(mUnderLineObserver);
        }
        if (mAlignObserver != null) {
            configSaver.mTextAlignLiveData.removeObserver(mAlignObserver);
        }
        if (mColorObserver != null) {
            getColorLiveData().removeObserver(mColorObserver);
        }
    }

    @Override
    public void setShowColor(int color) {
        getColorLiveData().setValue(color);
    }
}
