// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view;

import com.belrozo.videobox.conference.ui.container.control.StatusContainer;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AvatarView extends FrameLayout {
    public AvatarView(Context a, AttributeSet b) {
        super(a, b);
    }
    public static class AvatarParams {
        public Object setResource(int a, Object b) {
            return null;
        }
    }
    public static class Builder {
    }
    public void setAvatar(Builder a) {
    }
}
