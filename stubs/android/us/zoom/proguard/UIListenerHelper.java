// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.handler.ConfInnerHandler;
import com.belrozo.videobox.conference.model.handler.ConfInnerMsgHandler;
import com.belrozo.videobox.conference.model.handler.ConfUiCmdHandler;
import java.util.HashSet;

/**
 * Every method here has an empty body and ignores all its arguments, so registering or
 * unregistering a handler records nothing in this stub. No command or message ever reaches a
 * handler, and the removeAll flag has no effect.
 */
public class UIListenerHelper {
    public static void addConfUIListener(Object owner, ZmUISessionType type, ConfUiCmdHandler<?> handler, HashSet<?> types) {
    }

    public static void removeConfUIListener(Object owner, ZmUISessionType type, ConfUiCmdHandler<?> handler, HashSet<?> types) {
    }

    public static void register(Object owner, ZmUISessionType type, ConfUiCmdHandler<?> handler, HashSet<?> types) {
    }

    public static void unregister(Object owner, ZmUISessionType type, ConfUiCmdHandler<?> handler, HashSet<?> types, boolean removeAll) {
    }

    public static void registerListener(Object owner, ZmUISessionType type, ConfUiCmdHandler<?> handler, HashSet<?> types) {
    }

    public static void registerListener(Object owner, ZmUISessionType type, ConfUiCmdHandler<?> handler, HashSet<?> types, boolean removeAll) {
    }

    public static void registerListener(Object owner, ZmUISessionType type, ConfInnerHandler<?> handler, HashSet<?> types) {
    }

    public static void unregisterListener(Object owner, ZmUISessionType type, ConfUiCmdHandler<?> handler, HashSet<?> types) {
    }

    public static void unregisterListener(Object owner, ZmUISessionType type, ConfInnerHandler<?> handler, HashSet<?> types) {
    }

    public static void registerUICommandHandler(Object owner, ZmUISessionType type, ConfUiCmdHandler<?> handler, HashSet<?> types) {
    }

    public static void unregisterUICommandHandler(Object owner, ZmUISessionType type, ConfUiCmdHandler<?> handler, HashSet<?> types, boolean removeAll) {
    }

    public static void registerInnerMsgHandler(Object owner, ZmUISessionType type, ConfInnerMsgHandler<?> handler, HashSet<?> types) {
    }

    public static void unregisterInnerMsgHandler(Object owner, ZmUISessionType type, ConfInnerMsgHandler<?> handler, HashSet<?> types, boolean removeAll) {
    }
}
