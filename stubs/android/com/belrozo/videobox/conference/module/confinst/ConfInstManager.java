// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.module.confinst;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import us.zoom.proguard.ConfStatus;

public class ConfInstManager {
    private static final ConfInstManager instance = new ConfInstManager();

    public static ConfInstManager getInstance() {
        return instance;
    }

    public IDefaultConfContext getDefaultConfContext() {
        return null;
    }

    public IConfInst getActiveConfContext() {
        return null;
    }

    public AudioSessionMgr getAudioObj() {
        return null;
    }

    public AudioSessionMgr getAudioSessionMgr() {
        return null;
    }

    public IConfInst getBackstageViewState() {
        return null;
    }

    public IConfInst getConfApp() {
        return null;
    }

    public IDefaultConfContext getConfContext() {
        return null;
    }

    public IConfInst getConfContext(int confInstType) {
        return null;
    }

    public IConfInst getConfInst() {
        return null;
    }

    public IConfInst getConfInst(int confInstType) {
        return null;
    }

    public IConfInst getConfInstance(int confInstType) {
        return null;
    }

    public IConfInst getConfMgr() {
        return null;
    }

    public IDefaultConfStatus getConfStatus() {
        return null;
    }

    public ConfStatus getConfStatus(int confInstType) {
        return null;
    }

    public IDefaultConfStatus getConfStatusObj() {
        return null;
    }

    public CmmUserList getConfUsers() {
        return null;
    }

    public IConfInst getCurrentConfInst() {
        return null;
    }

    public IDefaultConfInst getDefaultConfInst() {
        return null;
    }

    public IConfInst getDefaultConfInstance() {
        return null;
    }

    public IDefaultConfStatus getDefaultConfStatus() {
        return null;
    }

    public IConfInst getIdpController() {
        return null;
    }

    public ShareSessionMgr getShareObj() {
        return null;
    }

    public CmmUserList getUserList() {
        return null;
    }

    public IConfInst getConfInstByType(int confInstType) {
        return null;
    }

    public ShareSessionMgr getShareSessionMgr(int confInstType) {
        return null;
    }
}
