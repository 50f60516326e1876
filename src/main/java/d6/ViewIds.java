package d6;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ViewIds {
    public static final int openSchedule = R.id.open_schedule;

    private ViewIds() {
    }
}
