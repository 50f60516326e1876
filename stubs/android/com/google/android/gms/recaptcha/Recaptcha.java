// Stand-in for reCAPTCHA (a sign-in check, not rebuilt): hands out the client.
package com.google.android.gms.recaptcha;

import android.content.Context;

/**
 * A token comes only when a test sets one; until then each check fails, as it would with no reCAPTCHA service.
 */
public final class Recaptcha {
    private static final RecaptchaClient client = new RecaptchaClient();

    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Context context) {
        return client;
    }

    /** Test control: the token each later check gives, or null for checks to fail. */
    public static void setTokenResult(String token) {
        client.token = token;
    }
}
