package app.auth;

import com.clean.country.R;

/** Layouts of the sign-in screens, as the code reads them. */
public final class LayoutIds {
    public static final int attendeesHeader = R.layout.auth_attendees_header;

    private LayoutIds() {
    }
}
