/*
 * Gathers drawable resource ids under short constant names so code reads them from one place. The
 * private constructor below keeps the class from being instantiated.
 */
package app.ui.res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class AppDrawables {
    public static final int audioIcon = R.drawable.audio_icon;
    public static final int coverPlaceholder = R.drawable.cover_placeholder;
    public static final int iconPlaceholder = R.drawable.icon_placeholder;
    public static final int namedItemIcon = R.drawable.named_item_icon;
    public static final int textItemIcon = R.drawable.text_item_icon;
    public static final int videoIcon = R.drawable.video_icon;

    private AppDrawables() {
    }
}
