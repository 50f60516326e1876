package com.syrefen.toolbar;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ToolbarColors {
    public static final int colorRes = R.color.color_res;

    private ToolbarColors() {
    }
}
