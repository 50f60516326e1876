// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.widget.FrameLayout;
import us.zoom.proguard.SessionInfo;

public class MMChatsListItemView extends FrameLayout {
    public MMChatsListItemView(Context a) {
        super(a);
    }
    public void bindItem(SessionInfo a) {
    }
}
