// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.dialog;

import java.util.List;

import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class BaseConfUserDialog extends DialogFragmentUtils {
    public void onUserEvents(int userId, List<Long> uuidList) {
    }

    public void onUserStatusChanged(int confInstType, long userId) {
    }
}
