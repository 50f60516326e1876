package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class Menus {
    public static final int paste = R.menu.paste;

    private Menus() {
    }
}
