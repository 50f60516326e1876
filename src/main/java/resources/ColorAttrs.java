package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ColorAttrs {
    public static final int tint = R.attr.tint;

    private ColorAttrs() {
    }
}
