package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class Drawables {
    public static final int imagePlaceholder = R.drawable.image_placeholder;
    public static final int navigationDefault = R.drawable.navigation_default;
    public static final int navigationMenu = R.drawable.navigation_menu;
    public static final int navigationModal = R.drawable.navigation_modal;
    public static final int pinDot = R.drawable.pin_dot;

    private Drawables() {
    }
}
