package theme;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class Colors {
    public static final int refreshIndicator = R.color.refresh_indicator;

    private Colors() {
    }
}
