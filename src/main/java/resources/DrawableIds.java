package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class DrawableIds {
    public static final int editIcon = R.drawable.edit_icon;
    public static final int photoPlaceholder = R.drawable.photo_placeholder;

    private DrawableIds() {
    }
}
