package n3;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class DrawableRes {
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;

    private DrawableRes() {
    }
}
