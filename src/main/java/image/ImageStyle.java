package image;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ImageStyle {
    public static final int AVATAR = R.drawable.avatar_placeholder;
}
