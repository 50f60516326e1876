package app.theme;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ThemeAttrs {
    public static final int outlineRadius = R.attr.outlineRadius;

    private ThemeAttrs() {
    }
}
