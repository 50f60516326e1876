// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import java.util.Locale;

public class LocaleProvider {
    public static Locale getLocale() {
        return null;
    }
}
