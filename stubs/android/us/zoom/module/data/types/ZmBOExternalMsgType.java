// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.module.data.types;

public class ZmBOExternalMsgType {
    public static final int EXT_MSG_BO_CLEAR_BO_TIPS = 0;
}
