// Stand-in for reCAPTCHA (a sign-in check, not rebuilt): the name of an action, e.g. "login".
package com.google.android.gms.recaptcha;

public class RecaptchaActionType {
    private final String name;

    public RecaptchaActionType(String name) {
        this.name = name;
    }
}
