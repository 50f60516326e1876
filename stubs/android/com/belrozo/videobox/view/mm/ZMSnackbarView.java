// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public class ZMSnackbarView extends LinearLayout implements BaseTransientBottomBar.ContentViewCallback {
    public ZMSnackbarView(Context a, AttributeSet b) {
        super(a, b);
    }

    public void animateContentIn(int a, int b) {
    }

    public void animateContentOut(int a, int b) {
    }
}
