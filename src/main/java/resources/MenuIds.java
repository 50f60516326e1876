package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class MenuIds {
    public static final int tintLayer = R.id.tint_layer;

    private MenuIds() {
    }
}
