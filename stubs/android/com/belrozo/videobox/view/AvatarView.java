// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AvatarView extends FrameLayout {
    public AvatarView(Context a, AttributeSet b) {
        super(a, b);
    }

    public void setAvatar(Builder a) {
    }

    public void show(Builder a) {
    }

    public static class Builder {
        public Builder setName(String a, String b) {
            return this;
        }

        public Builder setPath(String a) {
            return this;
        }

        public Builder setResource(int a, String b) {
            return this;
        }
    }
}
