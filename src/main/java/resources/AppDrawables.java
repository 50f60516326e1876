package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class AppDrawables {
    public static final int fallback = R.drawable.fallback;
    public static final int icon = R.drawable.icon;
    public static final int iconPlaceholder = R.drawable.icon_placeholder;
    public static final int imagePlaceholder = R.drawable.image_placeholder;
    public static final int placeholder = R.drawable.placeholder;

    private AppDrawables() {
    }
}
