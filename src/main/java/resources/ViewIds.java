package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ViewIds {
    public static final int search_schedule = R.id.search_schedule;

    private ViewIds() {
    }
}
