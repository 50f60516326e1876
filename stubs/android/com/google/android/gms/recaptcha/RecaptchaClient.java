// Stand-in for reCAPTCHA (a sign-in check, not rebuilt): the client that runs checks.
package com.google.android.gms.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

/**
 * It opens a handle for a site key, runs checks with it and closes it; a check gives the token a test set, else
 * fails.
 */
public class RecaptchaClient {
    private final Set<RecaptchaHandle> open = new HashSet<>();
    volatile String token;

    RecaptchaClient() {
    }

    public Task<RecaptchaHandle> init(String siteKey) {
        if (siteKey == null || siteKey.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("No site key"));
        }
        RecaptchaHandle handle = new RecaptchaHandle(siteKey);
        synchronized (open) {
            open.add(handle);
        }
        return Tasks.forResult(handle);
    }

    public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
        synchronized (open) {
            if (!open.contains(handle)) {
                return Tasks.forException(new IllegalStateException("The handle is not open"));
            }
        }
        String result = token;
        if (result == null) {
            return Tasks.forException(new IllegalStateException("No reCAPTCHA service to check with"));
        }
        return Tasks.forResult(new RecaptchaResultData(result));
    }

    public Task<Boolean> close(RecaptchaHandle handle) {
        synchronized (open) {
            return Tasks.forResult(open.remove(handle));
        }
    }
}
