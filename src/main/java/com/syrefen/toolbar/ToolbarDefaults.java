package com.syrefen.toolbar;

import com.clean.country.R;

/** The default style attributes of the toolbar and of its menu item views. */
public final class ToolbarDefaults {
    public static final int defStyleAttr = R.attr.actionButtonStyle;
    public static final int toolbarStyle = R.attr.toolbarStyle;

    private ToolbarDefaults() {
    }
}
