package app.auth;

import com.clean.country.R;

/** Default style attribute of the sign-in toolbar, as the code reads it. */
public final class ToolbarDefaults {
    public static final int toolbarStyle = R.attr.toolbarStyle;

    private ToolbarDefaults() {
    }
}
