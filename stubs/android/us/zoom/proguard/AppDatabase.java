// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.deeplink.DeepLinkSessionAccessStatus;
import com.belrozo.videobox.listener.CallbackResult;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class AppDatabase {
    public void joinSession(String sessionId, Function2<String, CallbackResult, Unit> callback) {
    }

    public void openSession(String sessionId) {
    }

    public void searchMessage(String sessionId, String messageId, long serverTime, Function2<LinkResult, CallbackResult, Unit> callback) {
    }

    public boolean isChatReady() {
        return false;
    }

    public boolean verifyDeactivatedUser(String sessionId) {
        return false;
    }

    public void checkSessionAccess(String sessionId, Function2<DeepLinkSessionAccessStatus, CallbackResult, Unit> callback) {
    }

    public void queryChatInfo(String sessionId, Function2<ChatInfo, CallbackResult, Unit> callback) {
    }

    public boolean isGroup(String sessionId) {
        return false;
    }

    public ZoomBuddy getZoomBuddy(String sessionId) {
        return null;
    }

    public void checkMessageExist(String sessionId, String messageId, long timestamp, Function2<Boolean, CallbackResult, Unit> callback) {
    }
}
