// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class ConfAppInfo {
    public String getAppId() {
        return null;
    }

    public String getIconPath() {
        return null;
    }

    public String getId() {
        return null;
    }

    public String getLearnMoreLink() {
        return null;
    }

    public String getLearnMoreUrl() {
        return null;
    }

    public String getName() {
        return null;
    }
}
