package com.syrefen.zoom;

import com.clean.country.R;

/** Names for the meeting screens' strings, as the code reads them. */
public final class MeetingStrings {
    public static final int skipWarningLabel = R.string.zoom_skip_memory_warning;
    public static final int lowMemoryMessage = R.string.zoom_low_memory_message;
    public static final int continueLabel = R.string.zoom_continue;
    public static final int positiveButton = R.string.zoom_error_ok;

    private MeetingStrings() {
    }
}
