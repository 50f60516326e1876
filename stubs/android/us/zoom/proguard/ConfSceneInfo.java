// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class ConfSceneInfo {
    public int getSceneType() {
        return 0;
    }

    public long getSceneUserId() {
        return 0;
    }
}
