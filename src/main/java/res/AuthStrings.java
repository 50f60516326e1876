package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class AuthStrings {
    public static final int auth_dialog_positive = R.string.auth_dialog_positive;
    public static final int auth_invalid_email_domain = R.string.auth_invalid_email_domain;
    public static final int auth_valid_email_format = R.string.auth_valid_email_format;

    private AuthStrings() {
    }
}
