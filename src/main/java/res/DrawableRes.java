/*
 * Collects drawable ids for placeholders, meeting status icons, file, download and cancel
 * controls, retry, and error and network states.
 */
package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class DrawableRes {
    /**
     * avatarPlaceholder and avatar_placeholder hold the same drawable id, so either name reads the
     * same image.
     */
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static final int avatar_placeholder = R.drawable.avatar_placeholder;
    public static final int bg_reply_attachment = R.drawable.bg_reply_attachment;
    /**
     * cancel and ic_cancel read different drawables, and so do download and ic_download, because
     * each field reads a resource of its own name.
     */
    public static final int cancel = R.drawable.cancel;
    public static final int canceledIcon = R.drawable.canceled_icon;
    public static final int checkIcon = R.drawable.check_icon;
    public static final int dateIcon = R.drawable.date_icon;
    public static final int download = R.drawable.download;
    public static final int genericError = R.drawable.generic_error;
    public static final int ic_cancel = R.drawable.ic_cancel;
    public static final int ic_download = R.drawable.ic_download;
    public static final int ic_file = R.drawable.ic_file;
    public static final int image_placeholder = R.drawable.image_placeholder;
    public static final int list_item_background = R.drawable.list_item_background;
    public static final int needConfirmationIcon = R.drawable.need_confirmation_icon;
    /**
     * networkError, noNetwork and genericError are three separate drawables.
     * Icons.ic_network_error reads the same network_error drawable as networkError.
     */
    public static final int networkError = R.drawable.network_error;
    public static final int noNetwork = R.drawable.no_network;
    public static final int placeholder = R.drawable.placeholder;
    public static final int retry = R.drawable.retry;
    public static final int timeIcon = R.drawable.time_icon;
    public static final int waitIcon = R.drawable.wait_icon;

    private DrawableRes() {
    }
}
