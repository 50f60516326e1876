package app.ui;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class LayoutIds {
    public static final int fileItem = R.layout.file_item;
    public static final int linkItem = R.layout.link_item;

    private LayoutIds() {
    }
}
