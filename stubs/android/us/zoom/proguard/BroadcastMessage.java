// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class BroadcastMessage {
    public BroadcastMessage(int type, Object data) {
    }

    public void sendToConfSinkIMBuddySortImpl() {
    }

    public void sinkIPCWebStartNeedForceUpdateImpl() {
    }

    public void sinkIPCWebStartNoLoginImpl() {
    }

    public void stopKubiService() {
    }
}
