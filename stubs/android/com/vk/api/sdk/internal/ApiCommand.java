// Stand-in for the VK SDK (a sign-in service, not rebuilt): a command run against the API manager.
package com.vk.api.sdk.internal;

import com.vk.api.sdk.VKApiManager;

public abstract class ApiCommand<T> {
    protected abstract T onExecute(VKApiManager manager) throws Exception;
}
