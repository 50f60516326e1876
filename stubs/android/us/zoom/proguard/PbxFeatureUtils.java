// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import java.util.List;

public class PbxFeatureUtils {
    public static boolean hasFeatureBit(List<?> p0, long p1) {
        return false;
    }

    public static boolean isPbxEnabled() {
        return false;
    }

    public static boolean isPbxFeatureEnabled() {
        return false;
    }
}
