package pollres;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class FormatStrings {
    public static final int correct = R.string.correct;
    public static final int correctOfTotal = R.string.correct_of_total;
    public static final int headline = R.string.headline;
    public static final int points = R.string.points;
    public static final int wrong = R.string.wrong;

    private FormatStrings() {
    }
}
