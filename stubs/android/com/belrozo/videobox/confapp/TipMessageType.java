// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

public class TipMessageType {
    public static class TIP_MUlTI_SHARE_DES {
    }
}
