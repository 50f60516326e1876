package progress;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ProgressDrawables {
    public static final int spinner = R.drawable.spinner;

    private ProgressDrawables() {
    }
}
