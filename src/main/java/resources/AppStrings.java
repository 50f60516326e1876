/*
 * Maps string resource ids from the app's R class to constants for sign-in errors, PIN entry,
 * input screens and API errors. Each field copies one R.string value, and some resources appear
 * here under two names that hold the same id.
 */
package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class AppStrings {
    /**
     * authErrorBlocked and auth_error_blocked are the same id, as are the deleted, on-moderation
     * and too-many-requests pairs below, so either name reads the same string.
     */
    public static final int authErrorBlocked = R.string.auth_error_blocked;
    public static final int authErrorDeleted = R.string.auth_error_deleted;
    public static final int authErrorOnModeration = R.string.auth_error_on_moderation;
    public static final int authErrorTooManyRequests = R.string.auth_error_too_many_requests;
    public static final int auth_enter_pin_incorrect_id = R.string.auth_enter_pin_incorrect_id;
    public static final int auth_enter_pin_register = R.string.auth_enter_pin_register;
    public static final int auth_enter_pin_register_alternative = R.string.auth_enter_pin_register_alternative;
    public static final int auth_enter_pin_resend = R.string.auth_enter_pin_resend;
    public static final int auth_enter_pin_resend_countdown = R.string.auth_enter_pin_resend_countdown;
    public static final int auth_enter_pin_resend_wait = R.string.auth_enter_pin_resend_wait;
    public static final int auth_error_blocked = R.string.auth_error_blocked;
    public static final int auth_error_deleted = R.string.auth_error_deleted;
    public static final int auth_error_no_contact = R.string.auth_error_no_contact;
    public static final int auth_error_on_moderation = R.string.auth_error_on_moderation;
    /**
     * This is a different resource from the error_suspicious_activity that
     * StringResources.errorSuspiciousActivity names.
     */
    public static final int auth_error_suspicious_activity = R.string.auth_error_suspicious_activity;
    public static final int auth_error_too_many_requests = R.string.auth_error_too_many_requests;
    public static final int auth_signup_pending = R.string.auth_signup_pending;
    public static final int defaultFooter = R.string.default_footer;
    public static final int defaultSubtitle = R.string.default_subtitle;
    public static final int emailInputHint = R.string.email_input_hint;
    public static final int emailInputTitle = R.string.email_input_title;
    /**
     * errorApi and error_api hold the same id, R.string.error_api, which StringRes.error_api also
     * names.
     */
    public static final int errorApi = R.string.error_api;
    public static final int errorNotFound = R.string.error_not_found;
    public static final int error_api = R.string.error_api;
    public static final int loginInputHint = R.string.login_input_hint;
    public static final int loginInputTitle = R.string.login_input_title;
    public static final int nextButtonText = R.string.next_button_text;
    public static final int phoneInputHint = R.string.phone_input_hint;
    public static final int phoneInputTitle = R.string.phone_input_title;
    public static final int registrationButtonText = R.string.registration_button_text;

    /**
     * The constructor is private, so the class is never instantiated and is only read for its
     * static fields.
     */
    private AppStrings() {
    }
}
