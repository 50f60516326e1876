// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.popup.menupopup;

import android.content.Context;
import java.util.List;

public class MenuTextSizePopup {
    public MenuTextSizePopup(Context a) {
    }
    public boolean isShowing() {
        return false;
    }
    public void setSelectedValue(Integer a) {
    }
    public static class OnPopupFuncSelectedListener {
        public void onPopupFuncSelect(int a, int b) {
        }
    }
    public static class SizePopupModel {
        public SizePopupModel(int a, int b) {
        }

        public Integer getShow() {
            return null;
        }
    }
    public void setData(List<MenuTextSizePopup.SizePopupModel> a) {
    }
    public void setListener(MenuTextSizePopup.OnPopupFuncSelectedListener a) {
    }
}
