package resources;

import com.clean.country.R;

/** Navigation icons of the quest screen, by where it was opened from. */
public final class QuestIcons {
    public static final int DEFAULT = R.drawable.navigation_default;
    public static final int MENU = R.drawable.navigation_menu;

    private QuestIcons() {
    }
}
