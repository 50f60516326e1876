package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class AttrIds {
    public static final int background = R.attr.background;

    private AttrIds() {
    }
}
