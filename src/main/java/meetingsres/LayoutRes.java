package meetingsres;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class LayoutRes {
    public static final int locationsEmpty = R.layout.locations_empty;
    public static final int locationsLoading = R.layout.locations_loading;
    public static final int locationsRetry = R.layout.locations_retry;

    private LayoutRes() {
    }
}
