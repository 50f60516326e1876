// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.sip;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.view.IMAddrBookItem;

/**
 * In this stub every lookup returns null, and so does getInstance, so chaining a call onto it
 * throws NullPointerException.
 */
public class ZMPhoneSearchHelper {
    public static class SearchResult {
        public ZoomBuddy getBuddy() {
            return null;
        }
        public String getName() {
            return null;
        }
        public String getNumber() {
            return null;
        }
    }
    public static ZMPhoneSearchHelper getInstance() {
        return null;
    }
    public String getDisplayNameByNumber(String a) {
        return null;
    }
    public String getDisplayNameWithCache(String a, boolean b) {
        return null;
    }
    public ZoomBuddy getBuddyByNumberWithCache(String a) {
        return null;
    }
    public IMAddrBookItem getIMAddrBookItemByNumber(String a) {
        return null;
    }
    public ZMPhoneSearchHelper.SearchResult searchByNumber(String a, boolean b, boolean c) {
        return null;
    }
}
