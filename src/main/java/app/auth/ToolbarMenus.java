package app.auth;

import com.clean.country.R;

/** Menus of the sign-in toolbar, as the code reads them. */
public final class ToolbarMenus {
    public static final int defaultMenu = R.menu.auth_toolbar_default;
    public static final int initialMenu = R.menu.auth_toolbar_initial;

    private ToolbarMenus() {
    }
}
