package app.auth;

import com.clean.country.R;

/** Ids of the sign-in screens' menu items, as the code reads them. */
public final class ResourceIds {
    public static final int CLOSE = R.id.auth_close;
    public static final int actionCancel = R.id.auth_action_cancel;
    public static final int actionSkip = R.id.auth_action_skip;
    public static final int anotherAttendeeItem = R.id.auth_another_attendee;
    public static final int editItem = R.id.auth_edit;
    public static final int menu_confirm = R.id.auth_menu_confirm;

    private ResourceIds() {
    }
}
