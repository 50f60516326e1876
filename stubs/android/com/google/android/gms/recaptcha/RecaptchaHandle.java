// Stand-in for reCAPTCHA (a sign-in check, not rebuilt): an open handle for one site key.
package com.google.android.gms.recaptcha;

public class RecaptchaHandle {
    private final String siteKey;

    RecaptchaHandle(String siteKey) {
        this.siteKey = siteKey;
    }
}
