package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class MapColors {
    public static final int markerOutline = R.color.marker_outline;
    public static final int markerTitle = R.color.marker_title;

    private MapColors() {
    }
}
