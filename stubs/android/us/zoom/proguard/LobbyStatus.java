// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class LobbyStatus {
    public boolean isLobbyEnabled() {
        return false;
    }

    public boolean isWebinar() {
        return false;
    }
}
