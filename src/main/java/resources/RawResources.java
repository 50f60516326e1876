package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class RawResources {
    public static final int mapStyle = R.raw.map_style;

    private RawResources() {
    }
}
