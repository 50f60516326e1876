// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox;

import androidx.fragment.app.Fragment;
import com.belrozo.videobox.view.IMAddrBookItem;
import us.zoom.uicommon.activity.ZMActivity;

public class AddrBookItemDetailsActivity extends ZMActivity {
    public static void startForResult(Fragment a, IMAddrBookItem b, int c) {
    }
}
