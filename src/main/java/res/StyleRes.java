package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class StyleRes {
    public static final int button = R.style.button;

    private StyleRes() {
    }
}
