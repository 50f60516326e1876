// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.tips;

public enum TipType {
    TIP_INTERPRETATION,
    TIP_NEW_RAISE_HAND
}
