/*
 * Gives the strings of the login input and one-time code screens fixed Java names; every field
 * reads an auth_-prefixed R.string entry, and the private constructor keeps the class from being
 * instantiated.
 */
package app.auth;

import com.clean.country.R;

/** Strings of the login input and one-time code screens, as the code reads them. */
public final class LoginStrings {
    public static final int countryCodeFormat = R.string.auth_country_code_format;
    public static final int emailHint = R.string.auth_email_hint;
    public static final int emailSwitchButton = R.string.auth_email_switch_button;
    public static final int nextTitle = R.string.auth_next_title;
    /**
     * The four descriptions cover login and sign-up, each by email or by phone, and the two titles
     * cover login and sign-up, so picking a string takes both the flow and the contact kind.
     */
    public static final int otpDescriptionLoginEmail = R.string.auth_otp_description_login_email;
    public static final int otpDescriptionLoginPhone = R.string.auth_otp_description_login_phone;
    public static final int otpDescriptionSignUpEmail = R.string.auth_otp_description_sign_up_email;
    public static final int otpDescriptionSignUpPhone = R.string.auth_otp_description_sign_up_phone;
    public static final int otpTitleLogin = R.string.auth_otp_title_login;
    public static final int otpTitleSignUp = R.string.auth_otp_title_sign_up;
    public static final int otpValueFont = R.string.auth_otp_value_font;
    public static final int phoneHint = R.string.auth_phone_hint;
    public static final int phoneSwitchButton = R.string.auth_phone_switch_button;

    private LoginStrings() {
    }
}
