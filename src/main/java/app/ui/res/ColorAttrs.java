package app.ui.res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ColorAttrs {
    public static final int iconTintColor = R.attr.iconTintColor;

    private ColorAttrs() {
    }
}
