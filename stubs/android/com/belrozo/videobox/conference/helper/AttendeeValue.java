// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.helper;

import androidx.fragment.app.FragmentManager;

public class AttendeeValue {
    public static void update(int value, long id, long id2) {
    }

    public static void dismiss(FragmentManager fragmentManager) {
    }
}
