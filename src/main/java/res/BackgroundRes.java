package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class BackgroundRes {
    public static final int itemBackground = R.drawable.item_background;

    private BackgroundRes() {
    }
}
