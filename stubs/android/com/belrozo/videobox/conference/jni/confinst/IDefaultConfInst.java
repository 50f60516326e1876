// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.confapp.CmmSessionBrandingAppearanceConfig;

public abstract class IDefaultConfInst implements IConfInst {
    public void setSessionBrandingAppearance(CmmSessionBrandingAppearanceConfig cmmSessionBrandingAppearanceConfig) {
    }
}
