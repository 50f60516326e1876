// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.container.control;

import android.view.ViewGroup;

public class TopBarController {
    public void bindView(ViewGroup viewGroup) {
    }

    public void refresh(boolean flag, boolean flag2) {
    }

    public void release() {
    }
}
