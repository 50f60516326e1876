// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.model;

import android.view.View;

public class ZMBaseBottomSheetBehavior<T> {
    public void addBottomSheetCallback(ZMBaseBottomSheetBehavior.BottomSheetCallback p0) {
    }

    public void setDraggable(boolean p0) {
    }

    public void setSkipCollapsed(boolean p0) {
    }

    public void setState(int p0) {
    }

    public static class BottomSheetCallback {
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        public void onStateChanged(View bottomSheet, int newState) {
        }
    }
}
