package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class MenuResources {
    public static final int message_error = R.menu.message_error;

    private MenuResources() {
    }
}
