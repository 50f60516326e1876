// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.popup.menupopup;

public class CommonPopupModel {
    public CommonPopupModel(int a, int b, int c) {
    }
    public int getSrcResId() {
        return 0;
    }
    public int getValue() {
        return 0;
    }
}
