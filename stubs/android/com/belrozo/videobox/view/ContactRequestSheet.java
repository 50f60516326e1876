// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view;

import androidx.fragment.app.FragmentManager;

public class ContactRequestSheet {
    public static void show(FragmentManager a, Object b) {
    }
}
