// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp.mm;

public class ZoomBuddy {
    public String getJid() {
        return null;
    }
}
