// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.services;

public class ServiceManager {
    public static Object getInstance() {
        return null;
    }
}
