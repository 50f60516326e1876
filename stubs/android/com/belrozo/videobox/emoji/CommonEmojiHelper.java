// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.emoji;

import us.zoom.core.data.emoji.ZMEmojiSpannableStringBuilder;
import us.zoom.core.interfaces.emoji.IEmojiPackageInstallListener;

/**
 * getInstance() returns null in this stub, so calling any member on its result throws
 * NullPointerException.
 */
public class CommonEmojiHelper {
    public static CommonEmojiHelper getInstance() {
        return null;
    }
    public void addListener(IEmojiPackageInstallListener a) {
    }
    public CharSequence formatImgEmojiSize(float a, CharSequence b, boolean c) {
        return null;
    }
    public void installEmoji() {
    }
    public boolean isAllEmojis(CharSequence a) {
        return false;
    }
    public void removeListener(IEmojiPackageInstallListener a) {
    }
    public ZMEmojiSpannableStringBuilder tranToEmojiText(CharSequence a) {
        return null;
    }
    public EmojiPackage getEmojiPackage() {
        return null;
    }
    public static class EmojiPackage {
        public boolean isEmojiInstalled() {
            return false;
        }

        public String unicodeToShortName(String a) {
            return null;
        }
    }
}
