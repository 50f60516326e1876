package res;

import com.clean.country.R;

/** Dimension resources of the blank spaces between list sections, as the code reads them. */
public final class SpaceSizes {
    public static final int large = R.dimen.space_large;
    public static final int small = R.dimen.space_small;
}
