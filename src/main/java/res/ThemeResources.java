package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ThemeResources {
    public static final int PopupMenuTheme = R.style.PopupMenuTheme;
    public static final int messageTheme = R.style.messageTheme;

    private ThemeResources() {
    }
}
