// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm;

import android.view.View;

public class ZMSnackbarView {
    public void setOnClickListener(View.OnClickListener a) {
    }
    public Object setVisibility(int a) {
        return null;
    }
}
