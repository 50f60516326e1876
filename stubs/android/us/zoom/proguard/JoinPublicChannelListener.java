// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class JoinPublicChannelListener {
    public void onJoinChannel(String groupId, boolean isPreview) {
    }

    public void onStartChat(String groupId) {
    }
}
