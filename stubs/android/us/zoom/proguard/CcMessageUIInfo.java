// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class CcMessageUIInfo {
    public int getSourceLanguage() {
        return 0;
    }

    public int getTargetLanguage() {
        return 0;
    }

    public String getText() {
        return null;
    }

    public int getTranslationStatus() {
        return 0;
    }

    public boolean isFinished() {
        return false;
    }

    public boolean isNeedAnnounce() {
        return false;
    }

    public boolean isNeedShow() {
        return false;
    }

    public boolean isShowPanel() {
        return false;
    }
}
