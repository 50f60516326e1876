// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm;

public class MessageWithAttendee {
    public static MessageWithAttendee getInstance() {
        return new MessageWithAttendee();
    }

    public boolean isFileSending(String a) {
        return false;
    }
}
