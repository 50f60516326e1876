package d3;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class MenuRes {
    public static final int attendeeDetails = R.menu.attendee_details;

    private MenuRes() {
    }
}
