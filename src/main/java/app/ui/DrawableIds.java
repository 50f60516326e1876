package app.ui;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class DrawableIds {
    public static final int download = R.drawable.download;
    public static final int retry = R.drawable.retry;

    private DrawableIds() {
    }
}
