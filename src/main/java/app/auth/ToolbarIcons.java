package app.auth;

import com.clean.country.R;

/** Navigation icons of the sign-in toolbar, as the code reads them. */
public final class ToolbarIcons {
    public static final int defaultContextIcon = R.drawable.auth_ic_back;
    public static final int menuContextIcon = R.drawable.auth_ic_menu;

    private ToolbarIcons() {
    }
}
