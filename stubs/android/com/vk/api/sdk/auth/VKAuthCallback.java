// Stand-in for the VK SDK (a sign-in service, not rebuilt): receives the sign-in result.
package com.vk.api.sdk.auth;

public interface VKAuthCallback {
    void onLogin(VKAccessToken token);

    /** errorCode 1: the user cancelled. */
    void onLoginFailed(int errorCode);
}
