package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class AuthStringResources {
    public static final int userNotFoundError = R.string.user_not_found_error;

    private AuthStringResources() {
    }
}
