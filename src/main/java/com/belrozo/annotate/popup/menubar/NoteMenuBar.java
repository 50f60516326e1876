/*
 * Configures the text-style menu bar for notes. Its color grid lists eight fixed entries at a span
 * count of four, the chosen color lives in the config's background color LiveData, and
 * COLOR_YELLOW is the fallback when that LiveData is empty.
 */
package com.belrozo.annotate.popup.menubar;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.annotate.NoteConfigSaver;
import com.belrozo.annotate.popup.menupopup.CommonPopupModel;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

public class NoteMenuBar extends CommonTextMenuBar {

    /**
     * Each value must equal the one in its sColorLists row, because setShowColor finds the icon by
     * exact integer match.
     */
    public static final int COLOR_BLUE   = -6701313;
    public static final int COLOR_BLACK  = -12301485;
    public static final int COLOR_WHITE  = -657931;
    public static final int COLOR_GREEN  = -4661064;
    public static final int COLOR_YELLOW = -5223;
    public static final int COLOR_ORANGE = -80231;
    public static final int COLOR_RED    = -548447;
    public static final int COLOR_PURPLE = -3165441;
    public static final int DEFAULT_COLOR = COLOR_YELLOW;

    /**
     * Each row holds a color value, a selector drawable and an accessibility string, in the order
     * getColorLists passes them to CommonPopupModel.
     */
    public static final int[][] sColorLists = {
        {COLOR_BLUE, R.drawable.zm_whiteboard_note_color_blue_selector, R.string.zm_whiteboard_accessibility_color_blue_289013},
        {COLOR_BLACK, R.drawable.zm_whiteboard_note_color_black_selector, R.string.zm_whiteboard_accessibility_color_black_289013},
        {COLOR_WHITE, R.drawable.zm_whiteboard_note_color_white_selector, R.string.zm_whiteboard_accessibility_color_white_289013},
        {COLOR_GREEN, R.drawable.zm_whiteboard_note_color_green_selector, R.string.zm_whiteboard_accessibility_color_green_289013},
        {COLOR_YELLOW, R.drawable.zm_whiteboard_note_color_yellow_selector, R.string.zm_whiteboard_accessibility_color_yellow_289013},
        {COLOR_ORANGE, R.drawable.zm_whiteboard_note_color_orange_selector, R.string.zm_whiteboard_accessibility_color_orange_289013},
        {COLOR_RED, R.drawable.zm_whiteboard_note_color_red_selector, R.string.zm_whiteboard_accessibility_color_red_289013},
        {COLOR_PURPLE, R.drawable.zm_whiteboard_note_color_purple_selector, R.string.zm_whiteboard_accessibility_color_purple_289013},
    };

    public NoteMenuBar(@NonNull Context context, NoteConfigSaver configSaver) {
        super(context, configSaver);
    }

    @Override
    protected List<CommonPopupModel> getColorLists() {
        // Fresh models are built on every call, so setShowColor and the popup never share
        // instances.
        List<CommonPopupModel> lists = new ArrayList<>();
        for (int[] item : sColorLists) {
            lists.add(new CommonPopupModel(item[0], item[1], item[2]));
        }
        return lists;
    }

    @Override
    protected MutableLiveData<Integer> getColorLiveData() {
        return configSaver.mBgColorLiveData;
    }

    @Override
    protected int getColorPopupSpanCount() {
        // Eight entries at a span count of four.
        return 4;
    }

    @Override
    protected int getDefaultColor() {
        // Returned by getColorPopupShowColor when mBgColorLiveData holds null.
        return DEFAULT_COLOR;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zm_whiteboard_note_menu;
    }
}
