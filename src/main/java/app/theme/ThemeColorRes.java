package app.theme;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ThemeColorRes {
    public static final int dark = R.color.theme_dark;
    public static final int darkAccent = R.color.theme_dark_accent;
    public static final int light = R.color.theme_light;
    public static final int lightAccent = R.color.theme_light_accent;

    private ThemeColorRes() {
    }
}
