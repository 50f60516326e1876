// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.PTUI;

public class DeepLinkRepository {
    public void reportEvent(String event) {
    }

    public void addChatProtListener(PTUI.SinkChatProtListener listener) {
    }

    public void removeChatProtListener(PTUI.SinkChatProtListener listener) {
    }
}
