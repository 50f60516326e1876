// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

public class ZMPolicyDataHelper {
    public static class BooleanQueryResult {
    }
    public static ZMPolicyDataHelper getInstance() {
        return null;
    }
    public ZMPolicyDataHelper.BooleanQueryResult queryBooleanPolicy(int a) {
        return null;
    }
    public Object setPolicy(int a, boolean b) {
        return null;
    }
}
