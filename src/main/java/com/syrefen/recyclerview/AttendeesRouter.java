package com.syrefen.recyclerview;

import com.clean.country.R;

/** Names for the text module's theme attributes, as the code reads them. */
public final class AttendeesRouter {
    public static final int textStyleAttr = R.attr.expandableTextStyle;

    private AttendeesRouter() {
    }
}
