// Stand-in for the VK SDK (a sign-in service, not rebuilt): a failed API call.
package com.vk.api.sdk.exceptions;

public class VKApiException extends Exception {
    public VKApiException(String detailMessage) {
        super(detailMessage);
    }
}
