package d3;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class StringRes {
    public static final int ok = R.string.ok;

    private StringRes() {
    }
}
