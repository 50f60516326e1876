package t4;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class StringRes {
    public static final int configureIntervals = R.string.configure_intervals;
    public static final int intervalsSettings = R.string.intervals_settings;

    private StringRes() {
    }
}
