// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.model;

import android.view.View;

public class ZMBaseBottomSheetBehavior<T> {
    public static class BottomSheetCallback {
            public void onSlide(View bottomSheet, float slideOffset) {
            }
            public void onStateChanged(View bottomSheet, int newState) {
            }
        }
}
