// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.unit;

import com.belrozo.videobox.conference.model.render.RenderUnit;

public class UserUnit extends RenderUnit {
    public void removeUser() {
    }
}
