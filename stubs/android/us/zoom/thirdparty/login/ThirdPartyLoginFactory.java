// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.thirdparty.login;

public class ThirdPartyLoginFactory {
    public static Object build(int p0, Object p1) {
        return null;
    }

    public static Object buildEmptySsoBundle() {
        return null;
    }

    public static Object buildSsoBundle(String p0) {
        return null;
    }
}
