package app.ui.theme;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class AppDrawables {
    public static final int fileIcon = R.drawable.file_icon;
    public static final int linkIcon = R.drawable.link_icon;
    public static final int mediaIcon = R.drawable.media_icon;
    public static final int pollIcon = R.drawable.poll_icon;

    private AppDrawables() {
    }
}
