// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.bo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.confapp.bo.model.ZmBOStartRequestInfo;
import com.belrozo.videobox.confapp.bo.model.ZmBoStartRequestUIInfo;

public class ZmBOViewModel extends ViewModel {
    public void checkHideNewAttendeeWaitUnAssigned() {
    }

    public void endAllBO() {
    }

    public boolean ismBOControllerStopTickStarted() {
        return false;
    }

    public void onBOHelpRequestHandleResult(Integer value) {
    }

    public void onBOStartRequest(ZmBOStartRequestInfo zmBOStartRequestInfo) {
    }

    public void onBOStoppingTick(Integer value) {
    }

    public void onBOSwitchRequested(ZmBOStartRequestInfo zmBOStartRequestInfo) {
    }

    public void setmBOControllerStopTickStarted(boolean flag) {
    }

    public MutableLiveData<Integer> getBoHelpRequestHandle() {
        return null;
    }

    public MutableLiveData<Integer> getBoReturnToMainSession() {
        return null;
    }

    public MutableLiveData<ZmBOStartRequestInfo> getBoStartRequest() {
        return null;
    }

    public MutableLiveData<Integer> getBoStopRequest() {
        return null;
    }

    public MutableLiveData<ZmBOStartRequestInfo> getBoSwitchRequest() {
        return null;
    }

    public MutableLiveData<Boolean> getCloseAllBOUI() {
        return null;
    }

    public MutableLiveData<Boolean> getMasterConfHostOrBocontrolChanged() {
        return null;
    }

    public MutableLiveData<Boolean> getNeedPromptViewBOActDisclaimerDialog() {
        return null;
    }

    public MutableLiveData<Integer> getOnBoStoppingTick() {
        return null;
    }

    public MutableLiveData<Boolean> getShowBOHelpDialog() {
        return null;
    }

    public MutableLiveData<Boolean> getShowBOMeetingHasEndDialog() {
        return null;
    }

    public MutableLiveData<Boolean> getShowBORoomSelectFragment() {
        return null;
    }

    public MutableLiveData<Integer> getShowBoRuntimeUpDialogimeUpDialog() {
        return null;
    }

    public MutableLiveData<Integer> getShowBoStoppingTick() {
        return null;
    }

    public MutableLiveData<ZmBoStartRequestUIInfo> getShowBoSwitchRequestedUI() {
        return null;
    }

    public MutableLiveData<Integer> getShowEndAllBoDialogInMasterConf() {
        return null;
    }

    public MutableLiveData<Boolean> getShowHostCannotForHelpDialog() {
        return null;
    }
}
