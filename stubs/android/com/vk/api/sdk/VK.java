// Stand-in for the VK SDK (a sign-in service, not rebuilt): signs in only when a test set a result.
package com.vk.api.sdk;

import android.app.Activity;
import android.content.Intent;

import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.auth.VKScope;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * login opens nothing; the result a test set is handed on at the next activity result.
 */
public final class VK {
    private static Set<VKScope> requestedScopes = Collections.emptySet();
    private static VKAccessToken pendingToken;
    private static Integer pendingFailure;

    private VK() {
    }

    public static void login(Activity activity, Collection<VKScope> scopes) {
        requestedScopes = scopes.isEmpty() ? Collections.emptySet() : EnumSet.copyOf(scopes);
    }

    /** Hands a result that a test set to the callback; false when there is none. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKAuthCallback callback) {
        VKAccessToken token = pendingToken;
        Integer failure = pendingFailure;
        pendingToken = null;
        pendingFailure = null;
        if (token != null) {
            callback.onLogin(token);
            return true;
        }
        if (failure != null) {
            callback.onLoginFailed(failure);
            return true;
        }
        return false;
    }

    /** Test control: the next sign-in succeeds with this token. */
    public static void setLoginResult(VKAccessToken token) {
        pendingToken = token;
        pendingFailure = null;
    }

    /** Test control: the next sign-in fails with this code (1: the user cancelled). */
    public static void setLoginFailure(int errorCode) {
        pendingFailure = errorCode;
        pendingToken = null;
    }

    /** The scopes the last login asked for. */
    public static Set<VKScope> getRequestedScopes() {
        return requestedScopes;
    }
}
