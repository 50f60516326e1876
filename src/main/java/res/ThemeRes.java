package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ThemeRes {
    public static final int alertDialog = R.style.alertDialog;

    private ThemeRes() {
    }
}
