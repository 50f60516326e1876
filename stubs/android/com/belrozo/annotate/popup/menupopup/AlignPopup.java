// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.popup.menupopup;

import android.content.Context;
import android.view.View;

public class AlignPopup {
    public AlignPopup(Context a) {
    }
    public static int getToolbarResIdByAligh(int a) {
        return 0;
    }
    public boolean isShowing() {
        return false;
    }
    public void setSelectedValue(int a) {
    }
    public void setSelectedValue(Integer a) {
    }
    public void setListener(MenuListPopup.OnPopupFuncSelectedListener a) {
    }
    public void showMenubarPopup(View a, int b, int c) {
    }
}
