package d3;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class IdRes {
    public static final int bookmark = R.id.bookmark;

    private IdRes() {
    }
}
