// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {
    public static boolean isEmpty(ArrayList<?> p0) {
        return false;
    }
    public static boolean isEmpty(Collection p0) {
        return false;
    }
    public static boolean isEmpty(List<?> p0) {
        return false;
    }
}
