package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class AttrRes {
    public static final int chatItemBackground = R.attr.chatItemBackground;
    public static final int meeting_item_background = R.attr.meeting_item_background;

    private AttrRes() {
    }
}
