// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class EmojiList {
    public static EmojiList getDefaultInstance() {
        return null;
    }

    public static Builder newBuilder(EmojiList a) {
        return null;
    }

    public static class Builder {
        public Builder mergeFrom(EmojiList a) {
            return this;
        }

        public EmojiList build() {
            return null;
        }

        public EmojiList buildPartial() {
            return null;
        }
    }
}
