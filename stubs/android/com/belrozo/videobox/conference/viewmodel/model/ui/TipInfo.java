// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class TipInfo {
    public static class Builder {
        public Builder(String tag) {
        }

        public Builder setMessage(String text) {
            return this;
        }

        public TipInfo build() {
            return null;
        }
    }
}
