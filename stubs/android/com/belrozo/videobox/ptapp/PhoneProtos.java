// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class PhoneProtos {
    public static class CloudPBX {
    }
    public static class CmmPBXFeatureOptionBit {
    }
    public static class CmmSIPCallRemoteMemberProto {
    }
    public static class CmmSIPEntityProto {
    }
    public static class CmmSIPMediaFileItemProto {
    }
    public static class ConferenceParticipantEventProto {
    }
    public static class PhoneNumber {
    }
}
