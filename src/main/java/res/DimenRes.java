package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class DimenRes {
    public static final int header_offset = R.dimen.header_offset;
    public static final int spacing = R.dimen.spacing;
    public static final int spacingTop = R.dimen.spacing_top;

    private DimenRes() {
    }
}
