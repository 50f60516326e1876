package pollres;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ColorResources {
    public static final int correctIcon = R.color.correct_icon;
    public static final int wrongIcon = R.color.wrong_icon;

    private ColorResources() {
    }
}
