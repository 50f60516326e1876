// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class GdprConfirmInfo {
    public String getMessage() {
        return null;
    }

    public String getPrivacyUrl() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getTosUrl() {
        return null;
    }
}
