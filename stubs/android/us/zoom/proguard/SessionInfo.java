// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.content.Context;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

public class SessionInfo {
    public static SessionInfo fromChatSession(ZoomChatSession p0, ZoomMessenger p1, Context p2, boolean p3) {
        return null;
    }

    public String getSessionId() {
        return null;
    }
}
