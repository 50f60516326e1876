/*
 * Gives the sign-in screens' string resources fixed Java names; every field reads an R.string
 * entry, and the private constructor keeps the class from being instantiated. Most entries carry
 * an auth_ prefix that the field name drops, while error_api and error_too_many_requests read
 * unprefixed strings under their own names.
 */
package app.auth;

import com.clean.country.R;

/** Strings of the sign-in screens, as the code reads them. */
public final class AppStrings {
    /**
     * The fields are sorted by character code, so the capitalised NoPhoneOrEmail names come first
     * and authPage sorts before auth_enter.
     */
    public static final int NoPhoneOrEmailContinue = R.string.auth_no_phone_or_email_continue;
    public static final int NoPhoneOrEmailMessage = R.string.auth_no_phone_or_email_message;
    public static final int NoPhoneOrEmailSwitchTo = R.string.auth_no_phone_or_email_switch_to;
    public static final int NoPhoneOrEmailTitle = R.string.auth_no_phone_or_email_title;
    public static final int authPageGoogleDescription = R.string.auth_page_google_description;
    public static final int authTaskGoogleCta = R.string.auth_task_google_cta;
    public static final int auth_enter_login_title = R.string.auth_enter_login_title;
    public static final int auth_enter_phone_title = R.string.auth_enter_phone_title;
    public static final int auth_signup_pending = R.string.auth_signup_pending;
    public static final int button_ok = R.string.auth_button_ok;
    public static final int enterPasswordDescription = R.string.auth_enter_password_description;
    public static final int enterPinDescription = R.string.auth_enter_pin_description;
    public static final int error_api = R.string.error_api;
    public static final int error_too_many_requests = R.string.error_too_many_requests;
    /**
     * fontMedium is a string resource, so it is read as text like the other fields.
     */
    public static final int fontMedium = R.string.auth_font_medium;
    public static final int loginByEmailText = R.string.auth_login_by_email_text;
    public static final int loginByPhoneText = R.string.auth_login_by_phone_text;
    public static final int noContactSubtitle = R.string.auth_no_contact_subtitle;
    public static final int pinSentTo = R.string.auth_pin_sent_to;
    public static final int welcomeTitle = R.string.auth_welcome_title;

    private AppStrings() {
    }
}
