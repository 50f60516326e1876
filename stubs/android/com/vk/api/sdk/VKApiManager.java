// Stand-in for the VK SDK (a sign-in service, not rebuilt): the VK API can't be reached, so a call fails unless a test set the response it gets.
package com.vk.api.sdk;

import com.vk.api.sdk.exceptions.VKApiException;

public class VKApiManager {
    private final VKApiConfig config;
    private String response;

    public VKApiManager(VKApiConfig config) {
        this.config = config;
    }

    public VKApiConfig getConfig() {
        return config;
    }

    public <T> T execute(VKMethodCall call, VKApiResponseParser<T> parser) throws Exception {
        String body = response;
        if (body == null) {
            throw new VKApiException("The VK API can't be reached");
        }
        return parser.parse(body);
    }

    /** Test control: the response the next calls get. */
    public void setResponse(String response) {
        this.response = response;
    }
}
