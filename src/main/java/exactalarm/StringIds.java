package exactalarm;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class StringIds {
    public static final int message = R.string.message;
    public static final int negative = R.string.negative;
    public static final int neutral = R.string.neutral;
    public static final int positive = R.string.positive;
    public static final int title = R.string.title;

    private StringIds() {
    }
}
