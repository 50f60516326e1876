package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class MenuResources {
    public static final int editProfile = R.menu.edit_profile;

    private MenuResources() {
    }
}
