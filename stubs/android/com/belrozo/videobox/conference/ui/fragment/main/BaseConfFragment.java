// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.fragment.main;

import us.zoom.uicommon.fragment.ZMFragment;

public class BaseConfFragment extends ZMFragment {
}
