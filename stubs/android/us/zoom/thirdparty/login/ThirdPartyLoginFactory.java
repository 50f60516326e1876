// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.thirdparty.login;

import android.app.Activity;

public class ThirdPartyLoginFactory {
    public static ThirdPartyLoginFactory.Login build(int p0, Object p1) {
        return null;
    }

    public static Object buildEmptySsoBundle() {
        return null;
    }

    public static Object buildSsoBundle(String p0) {
        return null;
    }

    public static class Login {
        public void logout() {
        }

        public void login(Activity activity, Object callback) {
        }
    }
}
