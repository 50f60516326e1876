// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.popup.menupopup;

public class CommonPopupModel {
    public int getSrcResId() {
        return 0;
    }
    public int getValue() {
        return 0;
    }
}
