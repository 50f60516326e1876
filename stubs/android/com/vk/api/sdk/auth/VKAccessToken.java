// Stand-in for the VK SDK (a sign-in service, not rebuilt): the token a sign-in gives.
package com.vk.api.sdk.auth;

public class VKAccessToken {
    private final int userId;
    private final String accessToken;
    private final String email;

    public VKAccessToken(int userId, String accessToken, String email) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.email = email;
    }

    public int getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** Null when the user shared no e-mail. */
    public String getEmail() {
        return email;
    }
}
