// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class GalleryContentUICallback {
    public void refreshContent() {
    }

    public void reloadContent() {
    }
}
