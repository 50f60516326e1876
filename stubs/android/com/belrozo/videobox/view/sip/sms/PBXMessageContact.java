// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.sip.sms;

import com.belrozo.videobox.view.IMAddrBookItem;

public class PBXMessageContact {
    public PBXMessageContact(String a, IMAddrBookItem b) {
    }
}
