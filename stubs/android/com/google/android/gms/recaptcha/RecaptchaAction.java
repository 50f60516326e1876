// Stand-in for reCAPTCHA (a sign-in check, not rebuilt): what the user is checked for.
package com.google.android.gms.recaptcha;

public class RecaptchaAction {
    private final RecaptchaActionType action;

    public RecaptchaAction(RecaptchaActionType action) {
        this.action = action;
    }
}
