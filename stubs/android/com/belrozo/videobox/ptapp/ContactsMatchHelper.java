// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

import android.content.Context;

public class ContactsMatchHelper {
    public static ContactsMatchHelper getInstance() {
        return null;
    }
    public void matchAllNumbers(Context a) {
    }
}
