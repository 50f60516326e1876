// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.module.data.types;

public enum ZmMeetingExternalMsgType {
    EXT_MSG_USER_CMD_BO_MODERATOR_CHANGED, EXT_MSG_USER_CMD_USER_ASSIGNCOHOST;
}
