// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class SceneCallback {
    public void updateContentSubscription() {
    }

    public void updateSubscriptionOrSwitchScene() {
    }
}
