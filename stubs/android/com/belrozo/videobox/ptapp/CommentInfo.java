// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class CommentInfo {
    public static CommentInfo getDefaultInstance() {
        return null;
    }

    public static Builder newBuilder(CommentInfo a) {
        return null;
    }

    public static class Builder {
        public Builder mergeFrom(CommentInfo a) {
            return this;
        }

        public CommentInfo build() {
            return null;
        }

        public CommentInfo buildPartial() {
            return null;
        }
    }
}
