// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.ptvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plays nothing: each control method is empty and the given listener is dropped.
 */
public class ZmVideoPlayerView extends FrameLayout {
    public ZmVideoPlayerView(Context a, AttributeSet b) {
        super(a, b);
    }
    public static class PlaybackListener {
        public void onPlaybackCompleted() {
        }
        public void onPlaybackError() {
        }
        public void onPlaybackPaused() {
        }
        public void onPlaybackStarted() {
        }
        public void onPlaybackStopped() {
        }
    }
    public void play() {
    }
    public void release() {
    }
    public void reset() {
    }
    public void setPlayWhenReady(boolean a) {
    }
    public void setPlaybackListener(PlaybackListener a) {
    }
    public void setSource(String a, long b) {
    }
    public void setRepeatPlay(boolean a) {
    }
}
