// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

import java.util.List;

/**
 * List and string getters here return null, whereas generated protobuf getters give an empty list
 * or empty string.
 */
public class MeetingInfoProtos {
    public static class CountryCode {
        public Object getCode() {
            return null;
        }
        public String getDisplaynumber() {
            return null;
        }
        public Object getId() {
            return null;
        }
        public Object getName() {
            return null;
        }
        public Object getNumber() {
            return null;
        }
    }
    public static class MeetingInfoProto {
        public List<MeetingInfoProtos.CountryCode> getEnhancedCallinCountryCodesList() {
            return null;
        }
        public long getStartTime() {
            return 0;
        }
        public boolean getIsEventDirectMeeting() {
            return false;
        }
        public long getMeetingNumber() {
            return 0;
        }
        public String getTopic() {
            return null;
        }
    }
}
