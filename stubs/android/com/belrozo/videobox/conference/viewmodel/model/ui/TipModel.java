// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class TipModel {
    public static class Builder {
        public Builder(String tag, long duration) {
        }

        public Builder setAnchorId(int value) {
            return this;
        }

        public Builder setMessage(String text) {
            return this;
        }

        public Builder setType(int value) {
            return this;
        }

        public TipModel build() {
            return null;
        }
    }
}
