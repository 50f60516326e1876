package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class MapStrings {
    public static final int errorDialogButton = R.string.error_dialog_button;

    private MapStrings() {
    }
}
