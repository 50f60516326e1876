package app.quests;

import com.clean.country.R;

/** Names for the quest screens' resources, as the code reads them. */
public final class IndoorPin {
    public static final int dividerColor = R.color.divider;

    private IndoorPin() {
    }
}
