// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection p0) {
        return false;
    }
}
