/*
 * Gathers color ids for chat swipe and unread indicators, text, the header, dividers, primary and
 * secondary colors, and status, so code can reach them through one class.
 */
package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ColorRes {
    public static final int chat_swipe_background = R.color.chat_swipe_background;
    public static final int chat_swipe_text = R.color.chat_swipe_text;
    public static final int chat_unread_indicator = R.color.chat_unread_indicator;
    public static final int chat_unread_indicator_muted = R.color.chat_unread_indicator_muted;
    public static final int divider = R.color.divider;
    public static final int header_text = R.color.header_text;
    public static final int primary = R.color.primary;
    public static final int primaryText = R.color.primary_text;
    public static final int secondary = R.color.secondary;
    public static final int secondaryText = R.color.secondary_text;
    /**
     * These three are color ids for canceled, confirmed and pending status. The string ids for the
     * canceled and confirmed status texts are in ErrorStrings and StringRes.
     */
    public static final int statusCanceled = R.color.status_canceled;
    public static final int statusConfirmed = R.color.status_confirmed;
    public static final int statusPending = R.color.status_pending;

    private ColorRes() {
    }
}
