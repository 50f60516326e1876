// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class ConfSceneInfo {
    public Object getSceneType() {
        return null;
    }
    public Object getSceneUserId() {
        return null;
    }
}
