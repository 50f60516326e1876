// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.share;

import android.view.View;
import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class ZmBaseWhiteboardShareDialog extends DialogFragmentUtils {
    protected int getLayoutResId() {
        return 0;
    }
    protected void initView(View a) {
    }
}
