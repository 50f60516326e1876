package app.ui.theme;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ColorAttrs {
    public static final int iconTint = R.attr.iconTint;

    private ColorAttrs() {
    }
}
