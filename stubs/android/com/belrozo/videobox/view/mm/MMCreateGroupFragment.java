// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm;

import android.os.Bundle;
import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class MMCreateGroupFragment extends DialogFragmentUtils {
    public void onFragmentResult(Bundle a) {
    }
}
