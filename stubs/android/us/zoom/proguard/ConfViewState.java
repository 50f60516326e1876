// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class ConfViewState {
    public Object getPrivacyState() {
        return null;
    }
    public Object getRejoinMessageRes() {
        return null;
    }
    public ConfViewState.RejoinStatus getRejoinStatus() {
        return null;
    }
    public Object getRejoinTitleRes() {
        return null;
    }
    public boolean isShowRejoinPanel() {
        return false;
    }
    public boolean isShowReturnToConf() {
        return false;
    }
    public static class RejoinStatus {
            public Object getType() {
                return null;
            }
            public Object getValue() {
                return null;
            }
        }
}
