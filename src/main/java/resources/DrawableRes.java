/*
 * Drawable ids from the app's R class for avatars, photo actions, event icons, navigation,
 * notification and scheduling states. Each field copies one R.drawable value.
 */
package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class DrawableRes {
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static final int camera = R.drawable.camera;
    public static final int delete = R.drawable.delete;
    public static final int eventIconPlaceholder = R.drawable.event_icon_placeholder;
    public static final int gallery = R.drawable.gallery;
    /**
     * modalNavigationIcon and navigationIcon are separate drawables, and both differ from the
     * navigation_default and navigation_modal drawables in Drawables.
     */
    public static final int modalNavigationIcon = R.drawable.modal_navigation_icon;
    public static final int navigationIcon = R.drawable.navigation_icon;
    public static final int notificationsOffIcon = R.drawable.notifications_off_icon;
    public static final int scheduledIcon = R.drawable.scheduled_icon;
    public static final int settings = R.drawable.settings;
    public static final int unavailableIcon = R.drawable.unavailable_icon;

    private DrawableRes() {
    }
}
