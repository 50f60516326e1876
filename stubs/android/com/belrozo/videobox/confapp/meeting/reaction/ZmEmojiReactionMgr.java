// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.reaction;

import android.graphics.drawable.Drawable;

import us.zoom.proguard.UserStatusInfo;

public class ZmEmojiReactionMgr {
    private static final ZmEmojiReactionMgr instance = new ZmEmojiReactionMgr();

    public static ZmEmojiReactionMgr getInstance() {
        return instance;
    }

    public ZmEmojiReactionMgr getBulletEmojiCtrl() {
        return null;
    }

    public ZmEmojiReactionMgr getEmojiDrawableCtrl() {
        return null;
    }

    public ZmEmojiReactionMgr getVideoEmojiCtrl() {
        return null;
    }

    public Drawable getNormalVideoReactionDrawable(int value, int value2) {
        return null;
    }

    public Drawable getRaiseHandVideoReactionDrawable(int value) {
        return null;
    }

    public boolean isBulletEmojiAllowdNow() {
        return false;
    }

    public boolean isNVFVideoEmojiReactionEnabled() {
        return false;
    }

    public boolean isNormalVideoEmojiReactionEnabled() {
        return false;
    }

    public void dispatchEmojiReactionEvent(UserStatusInfo userStatusInfo) {
    }
}
