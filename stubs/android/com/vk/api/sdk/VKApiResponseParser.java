// Stand-in for the VK SDK (a sign-in service, not rebuilt): turns an API response into a result.
package com.vk.api.sdk;

public interface VKApiResponseParser<T> {
    T parse(String response) throws Exception;
}
