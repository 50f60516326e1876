package app.ui;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class StringIds {
    public static final int completed = R.string.completed;
    public static final int downloading = R.string.downloading;
    public static final int paused = R.string.paused;

    private StringIds() {
    }
}
