// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class ActivityResultData {
    public Object getData() {
        return null;
    }
    public Object getRequestCode() {
        return null;
    }
    public Object getResultCode() {
        return null;
    }
}
