// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.ui;

/**
 * Setters ignore their arguments and build() returns null, so this stub never yields a tip.
 */
public class TipMessage {
    public static class Builder {
        public Builder(String tag) {
        }

        public Builder(String tag, int duration) {
        }

        public Builder setAnchorId(int value) {
            return this;
        }

        public Builder setMessage(String text) {
            return this;
        }

        public Builder setTitle(String text) {
            return this;
        }

        public Builder setContentText(String text) {
            return this;
        }

        public Builder setIconRes(int iconRes) {
            return this;
        }

        public TipMessage build() {
            return null;
        }

        public Builder setArrowDirection(int value) {
            return this;
        }

        public Builder setCustomMessage(boolean custom, String message) {
            return this;
        }
    }
}
