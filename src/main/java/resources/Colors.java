package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class Colors {
    public static final int actionSheetIconTint = R.color.action_sheet_icon_tint;
    public static final int actionSheetText = R.color.action_sheet_text;
    public static final int darkTint = R.color.dark_tint;
    public static final int lightTint = R.color.light_tint;
    public static final int pinDigit = R.color.pin_digit;

    private Colors() {
    }
}
