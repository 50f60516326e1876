// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

public class ZMPolicyDataHelper {
    public static class BooleanQueryResult {
        public boolean getResult() {
            return false;
        }
        public boolean isSuccess() {
            return false;
        }
    }
    public static ZMPolicyDataHelper getInstance() {
        return null;
    }
    public ZMPolicyDataHelper.BooleanQueryResult queryBooleanPolicy(int a) {
        return null;
    }
    public void setPolicy(int a, boolean b) {
    }
}
