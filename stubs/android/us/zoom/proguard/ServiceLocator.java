// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class ServiceLocator {
    public static ServiceLocator getInstance() {
        return null;
    }

    public <T> T getService(Class<T> cls) {
        return null;
    }
}
