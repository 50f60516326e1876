package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class LayoutIds {
    public static final int dayNameItem = R.layout.day_name_item;
    public static final int notRatedPoll = R.layout.not_rated_poll;
    public static final int ratedPoll = R.layout.rated_poll;
    public static final int timeItem = R.layout.time_item;

    private LayoutIds() {
    }
}
