// Stand-in for the VK SDK (a sign-in service, not rebuilt): what a sign-in asks access to.
package com.vk.api.sdk.auth;

public enum VKScope {
    EMAIL,
    OFFLINE
}
