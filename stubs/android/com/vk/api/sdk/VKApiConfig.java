// Stand-in for the VK SDK (a sign-in service, not rebuilt): what API calls are made with.
package com.vk.api.sdk;

import kotlin.Lazy;
import kotlin.LazyKt;

public class VKApiConfig {
    private final String version;
    private final String lang;
    private final Lazy<String> deviceId;

    public VKApiConfig(String version, String lang, String deviceId) {
        this.version = version;
        this.lang = lang;
        this.deviceId = LazyKt.lazyOf(deviceId);
    }

    public String getVersion() {
        return version;
    }

    public String getLang() {
        return lang;
    }

    public Lazy<String> getDeviceId() {
        return deviceId;
    }
}
