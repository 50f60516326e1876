package app.resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class AppDrawables {
    public static final int ic_account = R.drawable.ic_account;

    private AppDrawables() {
    }
}
