package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class Attrs {
    public static final int editTextStyle = R.attr.editTextStyle;

    private Attrs() {
    }
}
