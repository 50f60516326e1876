// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.bottomsheet;

public class VerifyCodeSheet {
    public boolean isAdded() {
        return false;
    }

    public void refresh() {
    }
}
