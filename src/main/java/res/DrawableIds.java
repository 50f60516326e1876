package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class DrawableIds {
    public static final int cardBackground = R.drawable.card_background;

    private DrawableIds() {
    }
}
