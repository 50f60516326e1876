/*
 * Holds string ids for date, time and duration formats, a font family, a generic message, the
 * network_wifi string and five status texts.
 */
package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ErrorStrings {
    /**
     * Date formats come in long and short forms, plus separate ones for today and yesterday. The
     * time formats sit at timeFormat12 and timeFormat24.
     */
    public static final int dateFormatLong = R.string.date_format_long;
    public static final int dateFormatShort = R.string.date_format_short;
    public static final int dateFormatToday = R.string.date_format_today;
    public static final int dateFormatYesterday = R.string.date_format_yesterday;
    public static final int durationLong = R.string.duration_long;
    public static final int durationShort = R.string.duration_short;
    /**
     * fontFamily reads the same font_family string as AppResources.string.fontFamily and
     * StringRes.fontFamily.
     */
    public static final int fontFamily = R.string.font_family;
    public static final int generic = R.string.generic;
    public static final int networkWifi = R.string.network_wifi;
    public static final int statusCanceled = R.string.status_canceled;
    public static final int statusConfirmed = R.string.status_confirmed;
    public static final int statusFinished = R.string.status_finished;
    public static final int statusNeedConfirmation = R.string.status_need_confirmation;
    public static final int statusWaitConfirmation = R.string.status_wait_confirmation;
    public static final int timeFormat12 = R.string.time_format12;
    public static final int timeFormat24 = R.string.time_format24;

    private ErrorStrings() {
    }
}
