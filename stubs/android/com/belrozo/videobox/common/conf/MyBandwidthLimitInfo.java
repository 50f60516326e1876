// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.common.conf;

public class MyBandwidthLimitInfo {
    public boolean isDisableReceiveVideo() {
        return false;
    }
    public boolean isDisableSendVideo() {
        return false;
    }
}
