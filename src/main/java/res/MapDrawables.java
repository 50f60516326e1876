package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class MapDrawables {
    public static final int defaultPinIcon = R.drawable.default_pin_icon;

    private MapDrawables() {
    }
}
