package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class AppStrings {
    public static final int emailHint = R.string.email_hint;
    public static final int emailSwitchButton = R.string.email_switch_button;
    public static final int nextButtonTitle = R.string.next_button_title;
    public static final int phoneHint = R.string.phone_hint;
    public static final int phoneSwitchButton = R.string.phone_switch_button;

    private AppStrings() {
    }
}
