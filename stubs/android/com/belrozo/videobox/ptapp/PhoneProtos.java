// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

import java.util.List;

public class PhoneProtos {
    public static class CloudPBX {
        public List<String> getBillingPlansList() {
            return null;
        }
        public String getExtension() {
            return null;
        }
    }
    public static class CmmPBXFeatureOptionBit {
    }
    public static class CmmSIPCallRemoteMemberProto {
    }
    public static class CmmSIPEntityProto {
        public int getAttestLevel() {
            return 0;
        }
        public String getJid() {
            return null;
        }
        public String getName() {
            return null;
        }
        public String getNumber() {
            return null;
        }
    }
    public static class CmmSIPMediaFileItemProto {
    }
    public static class ConferenceParticipantEventProto {
    }
    public static class PhoneNumber {
        /**
         * newBuilder, build and toByteArray return null here, so a chained builder call throws
         * NullPointerException; protobuf returns a builder, a message and bytes.
         */
        public static PhoneNumber.Builder newBuilder() {
            return null;
        }
        public static class Builder {
            public Builder setCountryCode(String a) {
                return this;
            }

            public Builder setNationalNumber(String a) {
                return this;
            }

            public Builder setExtensionNumber(String a) {
                return this;
            }

            public Builder setRawInput(String a) {
                return this;
            }

            public PhoneNumber build() {
                return null;
            }
        }
        public byte[] toByteArray() {
            return null;
        }
    }
}
