// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.module.data.types;

public enum ZmBOExternalMsgType {
    EXT_MSG_BO_CLEAR_BO_TIPS;
}
