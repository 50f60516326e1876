// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.container.control.status;

import android.view.ViewGroup;

public class ControlStatusHelper {
    public void init(ViewGroup viewGroup) {
    }

    public void refresh() {
    }

    public void release() {
    }
}
