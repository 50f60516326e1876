package pollres;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class Colors {
    public static final int correctColor = R.color.correct_color;
    public static final int wrongColor = R.color.wrong_color;

    private Colors() {
    }
}
