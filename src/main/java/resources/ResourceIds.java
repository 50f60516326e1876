package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ResourceIds {
    public static final int editProfileView = R.id.edit_profile_view;
    public static final int save = R.id.save;

    private ResourceIds() {
    }
}
