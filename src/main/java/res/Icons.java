package res;

import com.clean.country.R;

/** Names for the app's icons, as the code reads them. */
public final class Icons {
    public static final int ic_error = R.drawable.ic_error;
    public static final int ic_network_error = R.drawable.network_error;
}
