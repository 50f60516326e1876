// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class GdprConfirmInfo {
    public Object getMessage() {
        return null;
    }
    public Object getPrivacyUrl() {
        return null;
    }
    public Object getTitle() {
        return null;
    }
    public Object getTosUrl() {
        return null;
    }
}
