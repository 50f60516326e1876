// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.module.confinst;

import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

public class ConfInstanceManager {
    private static final ConfInstanceManager instance = new ConfInstanceManager();

    public static ConfInstanceManager getInstance() {
        return instance;
    }

    public IConfInst getConfInst() {
        return null;
    }

    public IDefaultConfContext getDefaultConfContext() {
        return null;
    }
}
