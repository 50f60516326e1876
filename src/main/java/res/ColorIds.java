package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ColorIds {
    public static final int placeholder = R.color.placeholder;

    private ColorIds() {
    }
}
