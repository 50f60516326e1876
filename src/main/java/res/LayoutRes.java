package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class LayoutRes {
    public static final int item_meetings_placeholder = R.layout.item_meetings_placeholder;

    private LayoutRes() {
    }
}
