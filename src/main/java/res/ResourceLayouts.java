package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ResourceLayouts {
    public static final int deleteConfirmation = R.layout.delete_confirmation;

    private ResourceLayouts() {
    }
}
