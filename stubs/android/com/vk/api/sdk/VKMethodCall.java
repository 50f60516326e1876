// Stand-in for the VK SDK (a sign-in service, not rebuilt): one call of the VK API.
package com.vk.api.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This stub has no getters, unlike the VK SDK class, so a call's method, version and args can't be
 * read back.
 */
public class VKMethodCall {
    private final String method;
    private final String version;
    private final Map<String, String> args;

    private VKMethodCall(Builder builder) {
        this.method = builder.method;
        this.version = builder.version;
        this.args = new LinkedHashMap<>(builder.args);
    }

    public static class Builder {
        private final Map<String, String> args = new LinkedHashMap<>();
        private String method;
        private String version;

        public Builder args(Map<String, String> args) {
            this.args.putAll(args);
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public VKMethodCall build() {
            return new VKMethodCall(this);
        }
    }
}
