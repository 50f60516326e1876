package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class DimenIds {
    public static final int scheduleWidth = R.dimen.schedule_width;

    private DimenIds() {
    }
}
