package app.ui;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ColorIds {
    public static final int accent = R.color.accent;
    public static final int inactive = R.color.inactive;

    private ColorIds() {
    }
}
