package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class MenuIds {
    public static final int settings = R.menu.settings;

    private MenuIds() {
    }
}
