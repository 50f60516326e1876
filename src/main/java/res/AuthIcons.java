package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class AuthIcons {
    public static final int defaultFlag = R.drawable.country_flag_default;

    private AuthIcons() {
    }
}
