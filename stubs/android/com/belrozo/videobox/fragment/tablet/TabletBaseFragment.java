// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment.tablet;

import us.zoom.uicommon.fragment.DialogFragmentUtils;

public abstract class TabletBaseFragment extends DialogFragmentUtils {
    protected abstract void onSetupEmpty();
}
