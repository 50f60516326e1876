// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.actionsheet;

import java.util.ArrayList;
import us.zoom.proguard.ActionSheetItem;
import android.content.Context;

public class ZmBaseMenuActionSheetAdapter {
    public void setData(ArrayList<ActionSheetItem> arrayList) {
    }

    public ZmBaseMenuActionSheetAdapter(Context context) {
    }
}
