/*
 * Holds string ids for an event subscription dialog and an error dialog button, together with
 * color ids for a divider, rating, title text and poll options, so not every field is a string.
 */
package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class StringResources {
    public static final int confirmDialogMessage = R.string.event_subscribe_message;
    public static final int confirmDialogNegativeButton = R.string.event_subscribe_decline;
    public static final int confirmDialogPositiveButton = R.string.event_subscribe_confirm;
    public static final int confirmDialogTitle = R.string.event_subscribe_title;
    /**
     * divider, ratingBackground, ratingProgress and titleText read R.color values, and divider
     * holds the same id as ColorRes.divider.
     */
    public static final int divider = R.color.divider;
    /**
     * errorDialogButton reads the same error_dialog_button string as MapStrings.errorDialogButton.
     */
    public static final int errorDialogButton = R.string.error_dialog_button;
    public static final int ratingBackground = R.color.rating_background;
    public static final int ratingProgress = R.color.rating_progress;
    public static final int titleText = R.color.title_text;

    /**
     * Each upper-case letter field holds the same color id as the lower-case field of that letter,
     * so A and a, C and c, and the rest read the same colors.
     */
    public static final int A = R.color.poll_option_text;
    public static final int C = R.color.poll_option_right;
    public static final int D = R.color.poll_option_selected;
    public static final int F = R.color.poll_option_wrong;
    public static final int H = R.color.poll_option_stroke;
    public static final int I = R.color.poll_option_background;
    public static final int J = R.color.poll_option_right_tint;
    public static final int a = R.color.poll_option_text;
    public static final int c = R.color.poll_option_right;
    public static final int d = R.color.poll_option_selected;
    public static final int f = R.color.poll_option_wrong;
    public static final int h = R.color.poll_option_stroke;
    public static final int i = R.color.poll_option_background;
    public static final int j = R.color.poll_option_right_tint;
    private StringResources() {
    }
}
