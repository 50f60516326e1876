/*
 * Static methods that each take an input listener and a text or boolean flag; their bodies are
 * empty, so calling them changes no state.
 */
package com.belrozo.videobox.fragment;

/**
 * No-op handlers for {@link MMChatInputFragment.InputListener}.
 */
public final class MMChatInputHelper {
    public static void onTextInput(MMChatInputFragment.InputListener listener, String text, boolean enabled) {}

    public static void onStateChanged(MMChatInputFragment.InputListener listener, boolean enabled) {}

    public static void onModeChanged(MMChatInputFragment.InputListener listener, boolean enabled) {}
}
