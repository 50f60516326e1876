package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class AttendeeResources {
    public static final int ic_email = R.drawable.ic_email;
    public static final int ic_info = R.drawable.ic_info;
    public static final int ic_message = R.drawable.ic_message;
    public static final int ic_phone = R.drawable.ic_phone;

    private AttendeeResources() {
    }
}
