package avatars;

import com.clean.country.R;

/** Avatars of attendees, as the code reads them. */
public final class AttendeeItem {
    public static final int anonymousAvatar = R.drawable.anonymous_avatar;
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;

    private AttendeeItem() {
    }
}
