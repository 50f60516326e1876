package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class IdRes {
    public static final int all_speakers_view = R.id.all_speakers_view;
    public static final int favorite_speakers_view = R.id.favorite_speakers_view;

    private IdRes() {
    }
}
