/*
 * Colour resource ids for placeholders and results, each taken from one R.color field.
 */
package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ColorResources {
    public static final int optionImagePlaceholder = R.color.option_image_placeholder;
    /**
     * placeholder and placeholderColor point at two different colour resources, placeholder and
     * placeholder_color.
     */
    public static final int placeholder = R.color.placeholder;
    public static final int placeholderColor = R.color.placeholder_color;
    public static final int questionImagePlaceholder = R.color.question_image_placeholder;
    public static final int resultColor = R.color.result_color;

    private ColorResources() {
    }
}
