// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class ConfViewState {
    public int getPrivacyState() {
        return 0;
    }

    public int getRejoinMessageRes() {
        return 0;
    }

    public ConfViewState.RejoinStatus getRejoinStatus() {
        return null;
    }

    public int getRejoinTitleRes() {
        return 0;
    }

    public boolean isShowRejoinPanel() {
        return false;
    }

    public boolean isShowReturnToConf() {
        return false;
    }

    public static class RejoinStatus {
        public int getType() {
            return 0;
        }

        public int getValue() {
            return 0;
        }
    }
}
