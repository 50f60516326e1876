// Stand-in for the VK SDK (a sign-in service, not rebuilt): an API call that the API or its answer failed.
package com.vk.api.sdk.exceptions;

public class VKApiExecutionException extends VKApiException {
    public VKApiExecutionException(int code, String apiMethod, boolean hasLocalizedMessage, String detailMessage) {
        super(detailMessage);
    }
}
