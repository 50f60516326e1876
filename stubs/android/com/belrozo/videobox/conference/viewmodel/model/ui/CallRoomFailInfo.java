// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class CallRoomFailInfo {
    public static class Room {
        public String getAddress() {
            return null;
        }

        public String getDisplayName() {
            return null;
        }
    }

    public int getCallType() {
        return 0;
    }

    public Room getRoom() {
        return null;
    }
}
