package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class TextIds {
    public static final int date_time_format = R.string.date_time_format;
    public static final int fontFamily = R.string.font_family;
    public static final int time_format = R.string.time_format;

    private TextIds() {
    }
}
