// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.popup.menupopup;

import android.content.Context;
import android.view.View;
import java.util.List;

public class MenuListPopup {
    public MenuListPopup(Context a, int b) {
    }
    public boolean isShowing() {
        return false;
    }
    public void setData(List<CommonPopupModel> a) {
    }
    public static class OnPopupFuncSelectedListener {
        public void onPopupFuncSelect(int a, int b) {
        }
    }
    public void setListener(MenuListPopup.OnPopupFuncSelectedListener a) {
    }
    public void setSelectedValue(int a) {
    }
    public void showMenubarPopup(View a, int b, int c) {
    }
}
