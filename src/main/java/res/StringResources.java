package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class StringResources {
    public static final int confirmDialogMessage = R.string.confirm_dialog_message;
    public static final int confirmDialogNegativeButton = R.string.confirm_dialog_negative_button;
    public static final int confirmDialogPositiveButton = R.string.confirm_dialog_positive_button;
    public static final int confirmDialogTitle = R.string.confirm_dialog_title;
    public static final int divider = R.color.divider;
    public static final int errorDialogButton = R.string.error_dialog_button;
    public static final int ratingBackground = R.color.rating_background;
    public static final int ratingProgress = R.color.rating_progress;
    public static final int titleText = R.color.title_text;

    private StringResources() {
    }
}
