// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.thirdparty.login;

public class LoginType {
    public static final int Sso = 0;
}
