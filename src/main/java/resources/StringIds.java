package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class StringIds {
    public static final int monthFormat = R.string.month_format;

    private StringIds() {
    }
}
