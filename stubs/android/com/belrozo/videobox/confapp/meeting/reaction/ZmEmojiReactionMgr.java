// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.reaction;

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
}
