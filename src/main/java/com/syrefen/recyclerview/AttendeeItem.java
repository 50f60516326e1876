package com.syrefen.recyclerview;

import com.clean.country.R;

/** Names for the expandable text's strings, as the code reads them. */
public final class AttendeeItem {
    public static final int collapsedToggleText = R.string.expandable_text_more;
    public static final int expandedToggleText = R.string.expandable_text_less;

    private AttendeeItem() {
    }
}
