// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel;

import android.content.Context;

public class ConfViewModel {
    private static final ConfViewModel instance = new ConfViewModel();

    public static ConfViewModel getInstance() {
        return instance;
    }

    public Object getViewModel(Context context, String name) {
        return null;
    }
}
