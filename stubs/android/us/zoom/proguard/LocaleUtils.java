// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import java.util.Locale;

public class LocaleUtils {
    public static Locale getLocalDefault() {
        return null;
    }

    public static Locale getLocale() {
        return null;
    }
}
