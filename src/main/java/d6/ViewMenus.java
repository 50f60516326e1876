package d6;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ViewMenus {
    public static final int schedule = R.menu.schedule;

    private ViewMenus() {
    }
}
