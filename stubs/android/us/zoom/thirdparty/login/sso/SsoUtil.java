// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.thirdparty.login.sso;

public class SsoUtil {
    public static String formatUrl(String p0, String p1, String p2) {
        return null;
    }
}
