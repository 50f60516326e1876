package icons;

import com.clean.country.R;

/** Icons of the tabs, as the code reads them. */
public final class TabIcons {
    public static final int questions = R.drawable.ic_questions;

    private TabIcons() {
    }
}
