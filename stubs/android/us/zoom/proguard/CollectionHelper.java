// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import java.util.List;

public class CollectionHelper {
    public static boolean isEmpty(List<?> p0) {
        return false;
    }
}
