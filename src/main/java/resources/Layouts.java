package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class Layouts {
    public static final int actionSheetItem = R.layout.action_sheet_item;
    public static final int itemTextInput = R.layout.item_text_input;

    private Layouts() {
    }
}
