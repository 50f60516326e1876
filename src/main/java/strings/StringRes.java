package strings;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class StringRes {
    public static final int firstName = R.string.first_name;
    public static final int lastName = R.string.last_name;

    private StringRes() {
    }
}
