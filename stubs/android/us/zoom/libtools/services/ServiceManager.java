// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.services;

public class ServiceManager {
    public static ServiceManager getInstance() {
        return null;
    }

    public <T> T getService(Class<T> cls) {
        return null;
    }
}
