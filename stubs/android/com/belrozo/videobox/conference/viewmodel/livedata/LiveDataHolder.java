// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.livedata;

import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashMap;

import us.zoom.libtools.lifecycle.ObserverSubscription;
import us.zoom.libtools.lifecycle.ZmLiveData;

public class LiveDataHolder {
    public void add(ZmLiveData liveData, Observer observer) {
    }

    public void bind(ZmLiveData liveData, ObserverSubscription<?> subscription) {
    }

    public void unbind(ZmLiveData liveData, ObserverSubscription<?> subscription) {
    }

    public void observeLiveData(ZmLiveData liveData, Observer observer) {
    }

    public void clear() {
    }

    public void release() {
    }

    public void removeObservers() {
    }

    public void removeAllObservers() {
    }

    public void addConfLiveDataObservers(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void addConfObservers(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void addConfUICmdObservers(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void addLiveDataListeners(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void addObservers(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void addSceneObservers(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void addShareLiveDataObservers(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void addUiCmdListeners(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void bindConfUICmdLiveData(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void bindLeaveLiveData(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void bindLiveData(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void bindUICmds(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void observeAll(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void observeConfLiveData(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void observeDialogLiveData(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void observeSceneLiveData(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void observeUICmds(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void addCmdListeners(FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observers) {
    }

    public void addConfCmdObservers(FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observers) {
    }

    public void addMeetingCmdListeners(FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observers) {
    }

    public void addUserCmdObservers(FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observers) {
    }

    public void bindCmds(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void bindCmds(FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observers) {
    }

    public void bindConfCmdLiveData(FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observers) {
    }

    public void bindUserCmdLiveData(FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observers) {
    }

    public void bindUserCmds(FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observers) {
    }

    public void observeConfCmds(FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observers) {
    }

    public void observeUserCmds(FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observers) {
    }

    public ZmLiveData getConfLiveData(ZmConfLiveDataType type) {
        return null;
    }

    public ZmLiveData getLiveData(ZmConfLiveDataType type) {
        return null;
    }

    public ZmLiveData getLiveData(ZmConfDialogLiveDataType type) {
        return null;
    }

    public ZmLiveData getUICmdLiveData(ZmConfUICmdType type) {
        return null;
    }

    public ZmLiveData getUserCmdLiveData(int type) {
        return null;
    }

    public void observeUserCmdLiveData(FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observers) {
    }

    public void observeAudioCmd(FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observers) {
    }

    public void observeConfCmd(FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observers) {
    }

    public void observeConfDialogLiveData(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void observeConfUICmd(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void observeShareLiveData(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void trackObserver(ZmLiveData zmLiveData, Object obj) {
    }

    public void bindSparse(FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observers) {
    }

    public void unbindAll() {
    }

    public void addConfUICmds(FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observers) {
    }

    public void addLiveDatas(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void addShareLiveDatas(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void observeUICmdLiveData(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void observeLiveData(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void addLiveDataObservers(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void addUICmdObservers(FragmentActivity activity, LifecycleOwner owner, HashMap<?, Observer> observers) {
    }

    public void observeCmdLiveData(FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observers) {
    }
}
