// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.popup.menupopup;

import android.content.Context;

public class MenuMorePopup {
    public MenuMorePopup(Context a) {
    }
    public void setCurrentGroupState(boolean a) {
    }
    public void setMultiState(boolean a) {
    }
    public static class OnMorePopupSelfListener {
        public void onDelete() {
        }
        public void onGroupChange() {
        }
    }
    public void setPopupSelfListener(MenuMorePopup.OnMorePopupSelfListener a) {
    }
}
