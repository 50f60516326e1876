// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

public class ConfAppProtos {
    public static class ActiveShareUserInfo {
        public long getActiveUserID() {
            return 0;
        }

        public int getConfInstType() {
            return 0;
        }
    }

    public static class CmmIdpIdentity {
        public String getAdn() {
            return null;
        }

        public String getEmail() {
            return null;
        }

        public boolean getIsValid() {
            return false;
        }

        public String getName() {
            return null;
        }

        public String getType() {
            return null;
        }
    }

    public static class CmmWaitingRoomSplashData {
        public String getDescription() {
            return null;
        }

        public String getLogoPath() {
            return null;
        }

        public String getTitle() {
            return null;
        }

        public int getVideoDownloadStatus() {
            return 0;
        }

        public String getVideoPath() {
            return null;
        }
    }

    public static class CustomInterpreteLanInfo {
        public String getDisplayName() {
            return null;
        }

        public String getIconContent() {
            return null;
        }
    }

    public static class MeetingInteractInfo {
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * This stub returns null, while a generated protobuf message's toByteArray returns its
         * serialized bytes, an empty array when no field is set.
         */
        public byte[] toByteArray() {
            return null;
        }

        /**
         * Each setter here ignores its argument, so build gives an empty message; a protobuf
         * builder stores each value and build copies it into the message.
         */
        public static class Builder {
            public Builder setStepName(int stepName) {
                return this;
            }

            public Builder setStepType(int stepType) {
                return this;
            }

            public Builder setEventName(int eventName) {
                return this;
            }

            public Builder setFunnel(int funnel) {
                return this;
            }

            public Builder setEventContext(int eventContext) {
                return this;
            }

            public Builder setEventContextEmoji(String emoji) {
                return this;
            }

            public MeetingInteractInfo build() {
                return new MeetingInteractInfo();
            }
        }
    }

    public static class CloudDocumentItem {
        public String getDocID() {
            return null;
        }

        public String getDocName() {
            return null;
        }

        public String getPreviewPath() {
            return null;
        }
    }
}
