package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ResourceBools {
    public static final int HIDE_LAST_NAME = R.bool.hide_last_name;

    private ResourceBools() {
    }
}
