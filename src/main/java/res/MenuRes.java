package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class MenuRes {
    public static final int notificationsSettings = R.menu.notifications_settings;

    private MenuRes() {
    }
}
