package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ResourceIds {
    public static final int backItem = R.id.back_item;
    public static final int save = R.id.save;

    private ResourceIds() {
    }
}
