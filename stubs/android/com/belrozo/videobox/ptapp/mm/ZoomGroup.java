// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp.mm;

import android.content.Context;
import com.belrozo.videobox.ptapp.IMProtos;

public class ZoomGroup {
    public String getGroupDisplayName(Context a) {
        return null;
    }
    public String getGroupID() {
        return null;
    }
    public IMProtos.zGroupProperty getGroupProperty() {
        return null;
    }
    public boolean isRoom() {
        return false;
    }
    public String getGroupDesc() {
        return null;
    }
    public boolean hasChatTopic() {
        return false;
    }

    public String getChatTopicDisplayNameListHelper(boolean a, int b) {
        return null;
    }

    public String getGroupClassificationID() {
        return null;
    }
}
