/*
 * Gives the app's layout resources fixed Java names, each field holding an R.layout entry named
 * after its file in camelCase, in alphabetical order; the private constructor keeps the class from
 * being instantiated.
 */
package app;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ResourceLayouts {
    /**
     * Shares its name with the view id ResourceIds.button but holds a layout, for inflating.
     */
    public static final int button = R.layout.button;
    public static final int editProfile = R.layout.edit_profile;
    public static final int image = R.layout.image;
    public static final int progressToolbar = R.layout.progress_toolbar;
    public static final int recyclerToolbar = R.layout.recycler_toolbar;
    public static final int scrollToolbar = R.layout.scroll_toolbar;
    public static final int settings = R.layout.settings;
    public static final int textInput = R.layout.text_input;
    public static final int textInputForm = R.layout.text_input_form;
    public static final int textInputSwitch = R.layout.text_input_switch;
    public static final int textView = R.layout.text_view;
    public static final int twoButton = R.layout.two_button;

    private ResourceLayouts() {
    }
}
