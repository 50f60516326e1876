package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class Dimens {
    public static final int itemMargin = R.dimen.item_margin;

    private Dimens() {
    }
}
