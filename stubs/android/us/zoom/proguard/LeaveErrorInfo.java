// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class LeaveErrorInfo {
    public int getErrorCode() {
        return 0;
    }

    public String getErrorDetail() {
        return null;
    }
}
