/*
 * Colour resource ids for the accent, day backgrounds, hint tints and links, each copied from one
 * R.color field.
 */
package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ColorRes {
    public static final int accent = R.color.accent;
    public static final int dayDefaultBackground = R.color.day_default_background;
    public static final int dayEmptyBackground = R.color.day_empty_background;
    public static final int hintEmptyTint = R.color.hint_empty_tint;
    public static final int hintFullTint = R.color.hint_full_tint;
    public static final int link = R.color.link;

    /**
     * The private constructor keeps this holder from being instantiated.
     */
    private ColorRes() {
    }
}
