package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class AttendeeValue {
    public static final int unauthorizedMessage = R.string.unauthorized_message;

    private AttendeeValue() {
    }
}
