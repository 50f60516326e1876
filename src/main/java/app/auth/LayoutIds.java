/*
 * Gives the sign-in screens' layout resources fixed Java names. Every field reads an R.layout
 * entry, not a view id, and is named by dropping the auth_ prefix and writing the rest in
 * camelCase; the private constructor keeps the class from being instantiated.
 */
package app.auth;

import com.clean.country.R;

/** Layouts of the sign-in screens, as the code reads them. */
public final class LayoutIds {
    public static final int attendeesHeader = R.layout.auth_attendees_header;
    public static final int enterPin = R.layout.auth_enter_pin;
    public static final int enterPinButtons = R.layout.auth_enter_pin_buttons;
    /**
     * Holds the layout auth_image_text, while app.ResourceIds.imageText holds the view id
     * image_text, a resource of a different kind even though both are ints.
     */
    public static final int imageText = R.layout.auth_image_text;
    public static final int listWithToolbar = R.layout.auth_list_with_toolbar;
    public static final int loadingForm = R.layout.auth_loading_form;
    public static final int loginInputForm = R.layout.auth_login_input_form;
    public static final int loginInputWithText = R.layout.auth_login_input_with_text;
    public static final int passwordForm = R.layout.auth_password_form;
    public static final int pinEntry = R.layout.auth_pin_entry;
    public static final int pinKeypad = R.layout.auth_pin_keypad;
    public static final int progressStatus = R.layout.auth_progress_status;
    public static final int scrollableAuth = R.layout.auth_scrollable_auth;
    public static final int socialAuthForm = R.layout.auth_social_auth_form;
    public static final int socialLogin = R.layout.auth_social_login;
    public static final int textInputForm = R.layout.auth_text_input_form;
    public static final int welcomeScreen = R.layout.auth_welcome_screen;

    private LayoutIds() {
    }
}
