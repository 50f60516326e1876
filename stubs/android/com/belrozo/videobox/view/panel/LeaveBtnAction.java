// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.panel;

public enum LeaveBtnAction {
    NORMAL_LEAVE_MEETING_BTN
}
