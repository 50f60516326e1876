// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view;

import com.belrozo.videobox.conference.ui.container.control.StatusContainer;

public class AvatarView {
    public static class AvatarParams {
    }
    public static class Builder {
    }
    public void setAvatar(Builder a) {
    }
    public void setOnClickListener(StatusContainer a) {
    }
    public void setVisibility(int a) {
    }
}
